package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.LocalizedConstants;

/**
 * A Modal InputTextDialog is generally used to prompt the user
 * for free-form text input and offer an OK/Cancel button pair.
 *
 * An optional byproduct of the dialog is that an arbitrary
 * text validator may be added that is to be used to determine if
 * the free-form text input results in a valid object or not.
 *
 * Two types of validator(s) are supported:
 *     (1) validator - validates the text field with no side effects
 *     (2) emptyTextValidator - only ensures that the text field is not empty
 */
public class InputTextDialog extends CommonDialog 	
							 implements LocalizedConstants {

    //Result values
    public static final int OK = 0;
    public static final int CANCEL = 1;

    /**
     * Starts as CANCEL and is reset to CANCEL on every show, so only OK with input that passes
     * every validator reports OK.
     */
    private int result = CANCEL; //assume CANCEL

    //Title and labels
    private static final String DIALOG_TITLE_INVALID_INPUT = LocalizedConstants.ST_Invalid_Input;
    private static final String LABEL_OK = LocalizedConstants.BT_OK;
    private static final String LABEL_CANCEL = LocalizedConstants.BT_Cancel;

    //Controls normal minimum dimensions
    private int preferredWidth = 250;
    private int preferredHeight = 80;
    private int buttonWidth = 60;
    private int buttonHeight = 25; 
    private String errorTitle; //title part of the attention dialog displayed upon error
    
    private boolean blockInput = false;

    /**
     * Validators run in the order they were added, and the same list is applied to every editable
     * field.
     */
    private Vector validators = new Vector(3);

    //Controls
    private CommonTextField[] textField;
    private CommonImageButton okButton;
    private CommonImageButton cancelButton;

    //Constructors

    /**
     * Creates a dialog without a text prompt
     */
    public InputTextDialog(Dialog parent, String title, boolean modal) {
        this(parent, title, (String)null, modal);
    }

    /**
     * Creates a modal dialog with a text prompt
     */
    public InputTextDialog(Dialog parent, String title, String prompt) {
        this(parent, title, prompt, true);
    }

    /**
     * Creates a dialog with a text prompt
     */
    public InputTextDialog(Dialog parent, String title, String prompt, boolean modal) {
        super(parent, modal);
        // A single prompt becomes a one-element array. A null prompt still gets a text field, just
        // with no label.
        String[] prompts = {prompt};
        createInputTextDialog(title, prompts, modal);
    }

    /**
     * Creates a dialog with more than one text prompt
     */
    public InputTextDialog(Dialog parent, String title, String [] prompts, boolean modal) {
        super(parent, modal);
        createInputTextDialog(title, prompts, modal);
    }

    /**
     * Creates a frame-owned dialog without a text prompt.
     */
    public InputTextDialog(Frame parent, String title, boolean modal) {
        this(parent, title, (String)null, modal);
    }

    /**
     * Creates a frame-owned modal dialog with a text prompt.
     */
    public InputTextDialog(Frame parent, String title, String prompt) {
        this(parent, title, prompt, true);
    }

    /**
     * Creates a frame-owned dialog with a text prompt.
     */
    public InputTextDialog(Frame parent, String title, String prompt, boolean modal) {
        super(parent, modal);
        String[] promptLabel = {prompt};
        createInputTextDialog(title, promptLabel, modal);
    }

    /**
     * Creates a frame-owned dialog with more than one text prompt.
     */
    public InputTextDialog(Frame parent, String title, String [] prompts, boolean modal) {
        super(parent, modal);
        createInputTextDialog(title, prompts, modal);
    }
   
    /*
     *  Prompt is used to specify labels for each textfield
     */
    private void createInputTextDialog(String title, String[] prompts, boolean modal) { 

	setTitle(title);
        setLayout(new BorderLayout(0,0));
        setVisible(false);
        setSize(getInsets().left+getInsets().right+preferredWidth, 
                getInsets().top+getInsets().bottom+preferredHeight);
      

	//Button Panel
        JPanel BottomPanel = new JPanel();
        BottomPanel.setLayout(new BorderLayout(0, 0));
        BottomPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        BottomPanel.setBounds(getInsets().left+205, getInsets().top+0, buttonWidth+10, this.preferredHeight);
        add(BottomPanel, BorderLayout.SOUTH);

	//Text Panel 
        JPanel InputPanel = new JPanel();
        GridBagLayout g2 = new GridBagLayout();

        // errorTitle is used for title in the attention dialog box
        errorTitle = DIALOG_TITLE_INVALID_INPUT ;

        //Button Panel
        JPanel p7 = new JPanel();
        p7.setLayout(new GridLayout(1, 0, 10, 0));

     	okButton = new CommonImageButton(LABEL_OK);
        okButton.setActionCommand("button");
	okButton.setBounds(5, 10, buttonWidth, buttonHeight);
        p7.add(okButton);
       
	cancelButton = new CommonImageButton(LABEL_CANCEL);
        cancelButton.setActionCommand("button");
        cancelButton.setBounds(5, 10+28, buttonWidth, buttonHeight);
	p7.add(cancelButton);

	BottomPanel.add(p7, BorderLayout.EAST);

	//Text Label
	JPanel labelPanel = new JPanel();
	labelPanel.setLayout(new GridBagLayout());
	labelPanel.setBounds(getInsets().left+0, 
			     getInsets().top+0, 
			     200 + 5, 
			     81);
        add(labelPanel, BorderLayout.CENTER);


        // This one constraints object is reused for every label and field.
        // GridBagLayout.setConstraints stores a copy, so changing it afterwards leaves earlier
        // components unaffected.
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL ;

	// There is one field per prompt entry, null entries included. An empty prompts array leaves no
	// fields, and the index-0 accessors then throw.
	textField = new CommonTextField[prompts.length];

	Component component;
	for(int i=0; i<prompts.length; i++) {
 	    String prompt = prompts[i];
    	    if (prompt != null) {
		// Labels get a 10 pixel top inset and fields a 10 pixel bottom inset, so each label sits
		// tight above its own field.
		gridBagConstraints.insets = new Insets(10, 15, 0, 20);
            	component = new CommonLabel(prompt) ;
		component.setBounds(15, 10, 200 - 30, 23);
            	((GridBagLayout)labelPanel.getLayout()).setConstraints(component, gridBagConstraints);
	    	labelPanel.add(component);
	    }
   	
    	    textField[i] = new CommonTextField("");
    	    textField[i].setBounds(15, 40, 200 - 30, 23);

    	    textField[i].setMargin(new Insets(4, 4, 4, 4));
         
	    // After the first component, RELATIVE stacks each following label or field below the
	    // previous one in column 0.
	    gridBagConstraints.gridy=GridBagConstraints.RELATIVE ;	

    	    gridBagConstraints.insets = new Insets(0, 15, 10, 20);
            ((GridBagLayout)labelPanel.getLayout()).setConstraints(textField[i], gridBagConstraints);
    	    labelPanel.add(textField[i]);
	}

        setResizable(true);

        //Listeners

        //
        // Process window close
        //
        this.addWindowListener(
	    new WindowAdapter() {
                public void windowClosing(WindowEvent e) {
                    // Closing the window disposes the dialog. The Cancel button only hides it, so
                    // the dialog can be shown again.
                    closeDialog();
                }
            }
        );
	
        //
        // Process button click
        //
        okButton.addActionListener(
	    new ActionListener() {
                public void actionPerformed(ActionEvent e) {
		    okButton_clicked(); 
                }
            }
        );

        cancelButton.addActionListener(
	    new ActionListener() {
                public void actionPerformed(ActionEvent e) {
		    cancelButton_clicked(); 
	        }
            }
        );
 
        // The dialog is not showing yet, so this only registers a one-shot window listener that
        // focuses the first field once the window opens.
        requestInputFocus(); // request input focus
    	pack();

    }

    public void closeDialog() {
        result = CANCEL;
        this.setVisible(false);
        dispose();
    }
    
    public void cancelButton_clicked() {
        result = CANCEL;
        this.setVisible(false);
    }

    public void okButton_clicked() {

        // Non-editable fields are skipped. The first failing validator on any field stops the
        // whole check and keeps the dialog open with the result unchanged.
        for(int j=0; j<textField.length; j++) {
	    if(textField[j].isEditable()) {
		debugPrint("Starting validation of textField["+j+"]");
 		// This validator counter is used only in debug output.
 		int i = 1;
        	try {
            	    String text = textField[j].getText();
            	    Enumeration en = validators.elements();
            	    while (en.hasMoreElements()) {
                        // The wait cursor is shown only while each validator runs. If isValid
                        // throws, the reset at the end of the method restores the cursor.
                        setCursor(new Cursor(Cursor.WAIT_CURSOR));
                        Validator v = (Validator)(en.nextElement());
                        debugPrint("Performing validation #"+i+"...  (Error Message: "+v.errorMessage+")");
                        boolean is_Valid;
                        is_Valid = v.validator.isValid(text);
                        setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
                        if (!is_Valid ) {
                            AttentionDialog attnDlg = new AttentionDialog(this, v.errorMessage, errorTitle);
                            AttentionDialog.resizeDialog(attnDlg); 
                            Rectangle myBounds = this.getBounds();
                            Rectangle dlgBounds = attnDlg.getBounds();
                            // This centers the attention dialog over this one. For example, this
                            // dialog at x=100 with width 300 and an attention dialog 200 wide
                            // gives x = 100 + 50 = 150.
                            attnDlg.setLocation(myBounds.x + (myBounds.width - dlgBounds.width)/2 , 
                                                      myBounds.y + (myBounds.height - dlgBounds.height)/2 );
                            attnDlg.setModal(true);
                            // The attention dialog is modal, so setVisible(true) blocks until it
                            // is dismissed. Keeping this dialog disabled in the meantime stops it
                            // taking input until the message is acknowledged.
                            this.setEnabled(false);
                            attnDlg.setVisible(true);
                            this.setEnabled(true);
                            // This selects the rejected text in the failing field so the user can
                            // retype it directly.
                            textField[j].setCaretPosition(0);
                            textField[j].selectAll();
                            textField[j].requestFocus();
                            return;
                        }
                        i++;
            	    }
        	} catch (Exception e) { 
	    	    e.printStackTrace();
		    debugPrint("okButton_clicked: "+e);
		}
		debugPrint("Ending validation of textField["+j+"]");
	    }
        }

        this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
        result = OK;
        this.setVisible(false);
    }

    public void addNotify() {
        // The size is captured before the peer exists. Insets are only known after
        // super.addNotify(), so they are added to it afterwards.
        Dimension d = getSize();
        super.addNotify();
        // The inset adjustment of size and child positions happens at most once, even if addNotify
        // runs again after dispose.
        if (fComponentsAdjusted)
            return;
        // Adjust components according to the insets
        setSize(getInsets().left+getInsets().right + d.width, 
                getInsets().top+getInsets().bottom + d.height);
        Component components[] = getComponents();
        for (int i = 0; i < components.length; i++) {
            Point p = components[i].getLocation();
            p.translate(getInsets().left, getInsets().top);
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }

    boolean fComponentsAdjusted = false;


    /**
     * @see java.awt.Component#getMinimumSize
     */
    public Dimension getMinimumSize() {
        Dimension dim = new Dimension(getInsets().left+getInsets().right+preferredWidth, 
                                        getInsets().top+getInsets().bottom+preferredHeight);
        debugPrint("getMinimumSize: "+dim);
        return dim;
    }

    private void debugPrint(String s) {
        Debug.println(512, "InputTextDialog-> "+s);
    }
    public void setSize(Dimension d) {
        // Sizes are never allowed below insets plus 250x80. The passed Dimension itself is
        // modified.
        d.width  = Math.max(d.width, getInsets().left+getInsets().right+preferredWidth);
        d.height = Math.max(d.height, getInsets().top+getInsets().bottom+preferredHeight);
        super.setSize(d);
    }

    public void setVisible(boolean visible) {
	if (visible) {
	    // Each show resets the result, centers the dialog on its parent and schedules focus for
	    // the first field again.
	    result = CANCEL;
    	    setLocationRelativeTo(getParent());
	    requestInputFocus(); // request input focus
	    // Make the OK button the default button
	    setDefaultButton(okButton);
	}
	super.setVisible(visible);
    }

    /**
     * Set text in text box.
     */
    public void setInputText(String text) {
	// This throws ArrayIndexOutOfBoundsException when the dialog has no text fields.
	textField[0].setText(text);
    }

    public void setInputText(String text, int index) {
	textField[index].setText(text);
    }

    /**
     * Get text in text box.
     */
    public String getInputText() {
	return textField[0].getText();
    }

    public String getInputText(int index) {
	return textField[index].getText();
    }

    public void selectAllInputText() {
        // A dialog with no text fields makes index 0 invalid, and that case is silently ignored.
        try {
            selectAllInputText(0);
        } catch(ArrayIndexOutOfBoundsException ignored) { }
    }

    public void selectAllInputText(int index) throws ArrayIndexOutOfBoundsException {
	final CommonTextField field = textField[index];
	// Selection is deferred until the field next gains focus. The listener then removes itself, so
	// it acts only once per call.
	field.addFocusListener( 
	    new FocusAdapter() {
                public void focusGained(FocusEvent fe) {
                    if(field.equals(fe.getSource())){
                        field.setCaretPosition(0);
                        field.selectAll();
                        field.removeFocusListener(this);
                        field.requestFocus();
              	    }
         	}
            }
	);
    }

   public void requestInputFocus() {
        try {
            requestInputFocus(0);
        } catch(ArrayIndexOutOfBoundsException ignored) { }
    }

    /**
     * Request focus for the text box after the window has been
     * opened.  Does not use requestFocus directly because this
     * call can be called before the window has been opened and in
     * this case the text box does not correctly get focus.
     */
    public void requestInputFocus(int index) throws ArrayIndexOutOfBoundsException {
	// An out-of-range index throws here, before any listener is added.
	final CommonTextField field = textField[index];
	// if showing for whatever reason, just request focus
	if (isShowing()) {
	    field.requestFocus();
	} else {
 	    // Each call made while the dialog is hidden adds its own listener. Whichever of opened or
 	    // activated fires first requests focus and removes that listener.
 	    addWindowListener(
		new WindowAdapter() {
		    public void windowOpened(WindowEvent we) {
			doIt(we);
		    }
		    public void windowActivated(WindowEvent we) {
			doIt(we);
		    }
		    private void doIt(WindowEvent we) {
			field.requestFocus();
			removeWindowListener(this);
		    }
		}
	    );
	}
    }

    /**
     * Return the result chosen by the user.  Can be either OK or
     * CANCEL.  Returning CANCEL will always be returned until either
     * the CANCEL button is pressed or the OK button is pressed
     * and valid input exists.
     * @see #OK
     * @see #CANCEL
     * @return Result pressed by the user, initialized to CANCEL
     */
    public int getResult() {
	return result;
    }

    /**
     * Return the text field associate with this dialog.
     */
    public CommonTextField getTextField() {
	return getTextField(0);
    }

    public CommonTextField getTextField(int index) {
	try {
  	    // Unlike the text accessors, an out-of-range index returns null instead of throwing.
  	    return textField[index];
	} catch(ArrayIndexOutOfBoundsException e) {
	    return null;
	}
    }

    /**
     * Add validator to the list of validators that will be checked if
     * the user presses the OK button.  All text validators are satisfied
     * before the dialog closes when OK is pressed.
     * Order of validations performed corresponds to the order they are added
     * to the list.
     * @see InputTextValidator
     */
    public void addValidator(InputTextValidator validator, String errorMessage) {
	validators.addElement(new Validator(validator, errorMessage));
    }

    /**
     * Adds an empty string validator.  Empty text is rejected when OK is pressed.
     */
    public void addEmptyStringValidator(String errorMessage) {
        validators.addElement(new Validator(new EmptyStringValidator(), errorMessage));
    }

    class Validator {
	InputTextValidator validator;
        String errorMessage;
        public Validator(InputTextValidator validator, 
                         String errorMessage) {
            this.validator = validator;
            this.errorMessage = errorMessage;
	}
    }
}
