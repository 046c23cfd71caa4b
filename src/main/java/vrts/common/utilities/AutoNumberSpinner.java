package vrts.common.utilities;

import com.klg.jclass.field.Field;
import com.klg.jclass.field.JCSpinField;
import com.klg.jclass.field.validate.AbstractValidator;
import com.klg.jclass.field.validate.JCLongValidator;
import com.klg.jclass.field.validate.JCNumberValidator;
import com.klg.jclass.field.validate.JCValidator;
import com.klg.jclass.util.swing.AbstractSpinBox;
import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueListener;
import com.klg.jclass.util.value.JCValueModel;
import com.klg.jclass.util.value.LongValueModel;

import java.awt.AWTError;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.text.JTextComponent;

import vrts.LocalizedConstants;

/**	A spin button and a text field used together to enter an integer.
*/

public class AutoNumberSpinner extends JPanel 
    implements LocalizedConstants {

    static final String oneColumn = "9";
    private Color defaultBackground = null;

    // change listener support so listeners get real time updates when
    // the spinner value changes
    private SpinnerValueListener valueListener;
    EventListenerList listenerList = new EventListenerList();
    private ChangeEvent changeEvent = null;
    
    private int blankValue; // if blank, what number to use
        	       
    // used when calling to validate the entered text.
    protected long[] allowedLongs; // list of allow longs

    private boolean validating;
    private int prevValue; // used as fallback value when user enters an invalid number
    private String enteredText;
    
    // whether an attention dialog is shown when the entered text
    // is not a valid value
    private boolean showErrorMsg = true;

    CustomJCSpinField intSpinField; // numeric field for entering numbers
    protected JCLongValidator nbrValidator;
    LongValueModel intValModel;

    // **********************************************************************
    // Constructors
    // **********************************************************************	

    public AutoNumberSpinner(int nColumns, int defNbr, int min, int max) {
	FontMetrics fm = getFontMetrics( getFont() );
	// Font height plus a 4-pixel inset at top and bottom. A 16-pixel font gives 24.
	int fontHeight = fm.getHeight() + 4 + 4; // field sets inset of 4
	int colWidth = fm.stringWidth(oneColumn);
	// Room for three digits more than nColumns. With 7-pixel digits and 5 columns this is 56; the
	// size set below adds 5, giving 61.
	int fw = colWidth * (nColumns + 3);

	setLayout(new GridBagLayout());
	
	// validator controls what value may be entered
	nbrValidator = new JCLongValidator();
	nbrValidator.setMax(max);
	nbrValidator.setMin(min);
	StringBuffer buf = new StringBuffer(10);
	for(int i = 0; i < nColumns; i++) {
	    buf.append("#");
	}
	// One '#' per column. 3 columns give "###".
	nbrValidator.setDisplayPattern( buf.toString() );
	intValModel = new LongValueModel();
	intSpinField = new CustomJCSpinField(this, intValModel, nbrValidator);
	// Saved before the field is made white, so setEnabled(false) can restore it.
	defaultBackground = ((JComponent)intSpinField).getBackground();
	intSpinField.setBackground(Color.white);
	((AbstractSpinBox)intSpinField).setContinuousScroll(true);

	// sets initial value and initializes value used as fallback value
	intSpinField.setValue( new Integer(defNbr) );
	prevValue = defNbr;

	Dimension size = new Dimension((fw + 5), fontHeight);
	((JComponent)intSpinField).setPreferredSize(size); 
	((JComponent)intSpinField).setMinimumSize(size); 	

	// right-align the text and validate on focus lost or return
	try {
	    // If the editor is not a JTextField, getInputField returns null and the exception that
	    // follows is logged. The field is then left without alignment or validation listeners.
	    JTextField tf = getInputField();
	    tf.setHorizontalAlignment(JTextField.RIGHT);
	    tf.addFocusListener(new TextFieldFocusListener());
	    tf.addKeyListener(new TextFieldKeyListener(this));
	} catch(Exception notJTextField) {
	    notJTextField.printStackTrace(Debug.out);
	}
	// value change listener
	valueListener = new SpinnerValueListener();
	intSpinField.addValueListener(valueListener);
	
	GridBagConstraints gbc = new GridBagConstraints();
	gbc.gridx = 0;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = new Insets(0, 0, 0, 0);
	((GridBagLayout)this.getLayout()).setConstraints(intSpinField, gbc);
	this.add(intSpinField);
    }


    public void requestFocus() { 
	JComponent ifield = getInputField();
	if(ifield != null) {
	    ifield.requestFocus();
	} 
    }

    public void selectAllText() {
	JTextComponent ifield = getInputField();
	if(ifield != null) { 
	    ifield.selectAll();
	} 
    }

    public void setShowErrorMsg(boolean value) {
	showErrorMsg = value;
    }

    // **********************************************************************
    // Public Methods
    // **********************************************************************	

    public void setAllowBlank(boolean allow) {
	nbrValidator.setAllowNull(allow);
    } 
    
    public boolean getAllowBlank() {
	return nbrValidator.getAllowNull();
    }

    public void setBlankValue(int v) {
  	blankValue = v;
    } 
    
    public void setBlank() {
	// Has no effect unless blanks are allowed.
	if(nbrValidator.getAllowNull()) {
	    intSpinField.setValue(null);
	}
    }

    public boolean isBlank() {
	if (intSpinField.getValue() == null)
	    return true;
	return false;
    }
    
    public void setEnabled(boolean enabled) {
	if (enabled) {
	    ((AbstractSpinBox)intSpinField).
		getEditor().getEditorComponent().
		setBackground(Color.white);
        }else {
	    ((AbstractSpinBox)intSpinField).
		getEditor().getEditorComponent().
		setBackground(defaultBackground);
        }
	
        ((AbstractSpinBox)intSpinField).setEnabled(enabled);
    }
    
    public void setMinimumValue(int min) {
	nbrValidator.setMin(min);
    }

    public void setMaximumValue(int max) {
	nbrValidator.setMax(max);
    }
    public void setValue(int value) { 
	intSpinField.setValue(new Integer(value));
	// Kept in step so a later invalid entry restores this value.
	prevValue = value;
    }

    public int getValue() {
	Number retVal = (Number)intSpinField.getValue();
	// A blank field reads as blankValue when blanks are allowed.
	if (nbrValidator.getAllowNull() && isBlank()) {
	    return blankValue;
        }
	return retVal.intValue();
    }

    // **********************************************************************
    // Other Public Methods
    // **********************************************************************	

    /*	add a change listener that is notified whenever the 
      current value of this spinner changes.
      */
    public void addChangeListener(ChangeListener l) {
	listenerList.add(ChangeListener.class, l);
    }


    public void removeChangeListener(ChangeListener l) {
	listenerList.remove(ChangeListener.class, l);
    }


    public int getCurrentValue() { 
	return getValue();
    }

    public void setCurrentValue(int v) { 
	setValue(v);
    }


    private void notifyCurrentValueChanged(int oldValue, int newValue) {
	// notify value change listeners if the value actually changed 
	if (oldValue != newValue) {
	    fireStateChanged();
	}
    }

    protected void fireStateChanged()
    {
        Object listeners[] = listenerList.getListenerList();
        // The listener list holds (class, listener) pairs, walked from the end. One ChangeEvent is
        // created on first use and reused.
        for(int i = listeners.length - 2; i >= 0; i -= 2)
            if(listeners[i] == ChangeListener.class)
            {
                if(changeEvent == null)
                    changeEvent = new ChangeEvent(this);
                ((ChangeListener)listeners[i + 1]).stateChanged(changeEvent);
            }

    }
    // **********************************************************************
    // Private Methods
    // **********************************************************************	

    protected JTextField getInputField() {
	JTextField field = null;
	try {
	    field = (JTextField)(((AbstractSpinBox)intSpinField).
				  getEditor().getEditorComponent());
	} catch(Exception notJTextField) {
	    notJTextField.printStackTrace(Debug.out);
	}
	return field;
    }


    // method called when text field loses focus or return pressed.
    private void validateDisplayedText() {
	// program may display dialog during validation and 
	// window may lose focus so don't allow reentry

	if(validating) {
	    return;
	}
	validating = true;
	JTextComponent intfield = this.getInputField();
	if ( intfield != null ) {
	    enteredText = intfield.getText();
	    // doValidate has already put the fallback value back in the field; the dialog only tells
	    // the user why, and only if showErrorMsg is set.
	    if ( !doValidate(enteredText) && showErrorMsg) {
		Number nmin = (Number)nbrValidator.getMin();
		Number nmax = (Number)nbrValidator.getMax();		

		String msg = null;
		// Four message forms: a range (min differs from max) or a single value (min equals max),
		// each with or without the list of allowed values.
		if(!nmin.equals(nmax)) {
		    if(allowedLongs != null && allowedLongs.length != 0) {
			StringBuffer list = new StringBuffer();
			String parms[] = { 
			    enteredText, 
			    nmin.toString(), 
			    nmax.toString(), 
			    null
			};
			for (int i=0; i<allowedLongs.length; i++) {
			    String longStr = (allowedLongs[i] + "");
			    list.append(longStr).append(ST_COMMA_SPACE);
			}
			// Trims the separator after the last allowed value; this removes two characters, so it
			// assumes ST_COMMA_SPACE is two characters long.
			list.setLength(list.length()-2);

			parms[3] = list.toString();
			msg = Util.format(FMT_ERR_INVALID_NUMBER_MSG2, parms );
		    } else { 
			String parms[] = { 
			    enteredText, 
			    nmin.toString(), 
			    nmax.toString(), 
			};
			msg = Util.format(FMT_ERR_INVALID_NUMBER_MSG1, parms);
		    }
		} else if (allowedLongs != null && 
			   allowedLongs.length != 0) {
		    StringBuffer list = new StringBuffer();
		    String parms[] = {
			enteredText, 
			nmin.toString(), 
			null
		    };
		    for (int i=0; i<allowedLongs.length; i++) {
			String longStr = (allowedLongs[i] + "");
			list.append(longStr).append(ST_COMMA_SPACE);
		    }
		    list.setLength(list.length()-2);
		    parms[2] = list.toString();
		    msg = Util.format(FMT_ERR_INVALID_NUMBER_MSG4, parms );		
		} else {
		    String parms[] = { 
			enteredText, 
			nmin.toString(), 
		    };
		    msg = Util.format(FMT_ERR_INVALID_NUMBER_MSG3, parms);
		}
		AttentionDialog.showMessageDialog(Util.getFrame(this), 
				   msg, 
				   ST_Invalid_Input);
	    }
	}
	validating = false;
    }


    protected boolean doValidate(String value) {

	// Empty text is accepted as blank only when the validator allows null; the model is left
	// untouched.
	if ( ((JCNumberValidator)nbrValidator).getAllowNull() &&
	     value.length() == 0) {
	    return true;
        }

	int entered = 0;

	try {
	    // Throws for non-digits, for blank text when blanks are not allowed, and for text outside
	    // the int range.
	    entered = Integer.parseInt(value);
        } catch (NumberFormatException ne) {
	    beep();
	    // Fallback is the last good value if it still passes the current limits, which may have
	    // changed since it was stored; otherwise the minimum.
	    if (isNumValid(prevValue)) {
		// setValue also stores prevValue, so the restored value becomes the new fallback.
		setValue(prevValue);
            } else {
		int min = ((Number)nbrValidator.getMin()).intValue();
		setValue(min);
            }
	    return false;
        }
	
	if (isNumValid(entered)) {
	    setValue(entered);
	    return true;
        } else {
	    beep();
	    if (isNumValid(prevValue)) {
		setValue(prevValue);
            } else {
		// Without a usable fallback, clamp to the nearer bound. With min 1, max 10 and 15 entered,
		// the field becomes 10; with -3 entered it becomes 1.
		int max = ((Number)nbrValidator.getMax()).intValue();
		if (entered > max) {
		    setValue(max);
                } else {
		    int min = ((Number)nbrValidator.getMin()).intValue();
		    setValue(min);
                }
            }
	    return false;
        }
	
	
    }
    
    private boolean isNumValid(int num) {

	boolean found = false;
	// Allowed values are checked first and are accepted even when they lie outside min..max.
	if(allowedLongs!=null)
	for (int i=0; i<allowedLongs.length; i++) {
	    if (num == allowedLongs[i]) {
		found = true;
		break;
	    }
	}
	if (found) 
	    return true;

	Number nmin = (Number)nbrValidator.getMin();
	Number nmax = (Number)nbrValidator.getMax();
	if (num < nmin.intValue()) {
	    return false;
	}
	
	if (num > nmax.intValue()) {
	    return false;
	}
	
	return true;

    }

    protected void beep() {
	try {
	    java.awt.Toolkit.getDefaultToolkit().beep();
	} catch(Exception | AWTError e) {
	    // ignore
	}
    }

    public void setAllowedLongs(long[] s) {
	allowedLongs = s;
    }

    public long[] getAllowedLongs() {
	return allowedLongs;
    }

    // ************************************************************
    // private classes
    //**************************************************************

    static class TextFieldKeyListener extends KeyAdapter { 
	private final AutoNumberSpinner owner;

	TextFieldKeyListener(AutoNumberSpinner  owner) {
	    this.owner = owner;
	}
	
	public void keyReleased(KeyEvent evt)  {
	    if (evt.getKeyCode() == KeyEvent.VK_ENTER) { 
		owner.validateDisplayedText();
	    }
	}
    }


    class TextFieldFocusListener implements FocusListener {

	public void focusGained(FocusEvent e) {
	    //
	    // pass focus gained events on
	    //
	    AutoNumberSpinner.super.
		processFocusEvent(new FocusEvent(AutoNumberSpinner.this, 
						 e.getID(), 
						 e.isTemporary()));
	}

	public void focusLost(FocusEvent e) {
	    // Validate before passing focus lost on, so panel listeners see the corrected value.
	    validateDisplayedText();

	    //
	    // pass focus lost events on
	    //
	    AutoNumberSpinner.super.
		processFocusEvent(new FocusEvent(AutoNumberSpinner.this, 
						 e.getID(), 
						 e.isTemporary()));
	}
    };



    static class CustomField extends Field {
	private final AutoNumberSpinner owner;
    
	public CustomField(AutoNumberSpinner owner, Component comp,
			   com.klg.jclass.field.validate.JCValidator val) 
	{
	    super(comp, val);
	    this.owner = owner;
	    // prevent beep here, we do it if bad number is allowed to 
	    // make it into the control
	    this.setBeepOnInvalid(false);
	}
    }

    static class CustomJCSpinField extends JCSpinField {
    
        private final AutoNumberSpinner owner;

	public CustomJCSpinField(AutoNumberSpinner owner, JCValueModel xModel, 
				 com.klg.jclass.field.validate.JCValidator val) {
	    super(xModel, val);
	    this.owner = owner;
	    checkArrowButtons();
	}

	/**
	 * Makes the spin field use CustomField, which does not beep.
	 */
	protected void createField(JCValidator  val) {
	    this.field = new CustomField(owner, this, val);
	}

	protected Object spinDown() {
	    // remember the spun value as the fallback value
	    Number n = (Number)super.spinDown();
	    if (n != null) {
		// A value reached with the arrows becomes the fallback for later invalid typing.
		owner.prevValue = n.intValue();
            }
	    return n;
        }

	protected Object spinUp() {
	    // remember the spun value as the fallback value
	    Number n = (Number)super.spinUp();
	    if (n != null) {
		owner.prevValue = n.intValue();
            }
	    return n;
        }
    }

    class SpinnerValueListener implements JCValueListener {
	public void valueChanged(JCValueEvent e) {
	    Number newValue = null;
	    Number oldValue = null;
	    // if the value is an invalid value then ignore the event
	    // invalid values may be invalid according to the allowBlank
	    // property of the validator
	    try {
		oldValue = (Number)e.getOldValue();
		newValue = (Number)e.getNewValue();
	    }  catch(ClassCastException notNumber) {
		notNumber.printStackTrace();
	    }
	    if(getAllowBlank()) {
		// if we get an event around blank, always issue our event
		// infact if blank is enabled then the user may
		// click small spinner up and down arrow a lot in which case
		// each click could have the same value.
		boolean blankEvent = false;
		// A null value means blank; blankValue stands in for it so the ints below can be compared.
		if(oldValue == null) {
		    oldValue = new Integer(blankValue);
		    blankEvent = true;
		}
		if(newValue == null) {
		    newValue = new Integer(blankValue);
		    blankEvent = true;
		}
		// if blank was involved, force the values to differ
		// so that an event is issued
		if(blankEvent && (oldValue.intValue() == newValue.intValue())) {
		    // Forces a difference so notifyCurrentValueChanged fires. With blankValue 0, going
		    // from blank to 0 gives old 0 and new 1.
		    newValue = new Integer(blankValue+1);
		}
	    } else {
		if(oldValue == null && newValue != null) {
		    // Old value unknown: make it differ from the new one so an event is still sent. New 5
		    // gives old 6.
		    oldValue = new Integer(newValue.intValue()+1);
		}
	    }
	    // no event unless both values are known
	    if(oldValue == null ||  newValue == null) {
		return;
	    }	
	    // ok, so now notify the listeners
	    int old = oldValue.intValue();
	    int curr = newValue.intValue();
	    notifyCurrentValueChanged(old, curr);
	}

	public void valueChanging(JCValueEvent e) {
	    // no change events are generated while the value is being changed
	}
    }

}
