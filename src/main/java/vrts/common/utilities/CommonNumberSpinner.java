package vrts.common.utilities;

import java.awt.AWTError;
import java.awt.AWTEventMulticaster;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Toolkit;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.TextListener;

import javax.swing.Box;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.EventListenerList;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
* A Number Spinner composed of a text field and a increment/decrement scrollbar.
*/

public class CommonNumberSpinner extends JPanel
{
	static public int DEBUG_LEVEL = 128;	// Public so other UI widgets can use the same debug level setting.

	// public constants
	public static final int DEFAULT_MINIMUM = 0;
	public static final int DEFAULT_MAXIMUM = 999999;
	public static final int DEFAULT_INCREMENT = 1;
	public static final int DEFAULT_COLUMNS = 5;

	// private constants
	private static final int DEFAULT_HEIGHT = 26;
	private static final int DEFAULT_WIDTH = 100;

	// data members
	private int minimumValue = DEFAULT_MINIMUM;
	private int maximumValue = DEFAULT_MAXIMUM;
	private int width = DEFAULT_WIDTH;
	private int height = DEFAULT_HEIGHT;
	private int increment = DEFAULT_INCREMENT;
	private boolean blankTextWhenDisabled = false;

	private GridBagLayout gridBagLayout;

	private SpinnerTextField inputField = null;
	CommonVerticalSpinnerControl spinner = null;

	private int currentValue = minimumValue;

	private TextListener textListener = null;

	/** List of change listeners */
	EventListenerList listenerList = new EventListenerList();

	/** Cached change event object */
	private  ChangeEvent changeEvent = null;

	/** Creates an instance of CommonNumberSpinner that has a a minimum value
	* of 0, a maximum value of 999999, and an increment size of 1.
	* @param blankTextWhenDisabled boolean Blanks the text field when disabled
	*/
	public CommonNumberSpinner(boolean blankTextWhenDisabled)  {
		this(DEFAULT_MINIMUM, DEFAULT_INCREMENT, DEFAULT_COLUMNS, blankTextWhenDisabled);
	}

	public CommonNumberSpinner() {
		this(DEFAULT_MINIMUM, DEFAULT_INCREMENT, DEFAULT_COLUMNS, false);
	}

	/** Creates an instance of CommonNumberSpinner that has a passed-in initial
	* value and an increment size
	* @param min int The initial value
	* @param incr int The increment value
	* @param maxPlaces int The number of columns of the input field
	*/
	public CommonNumberSpinner(int min, int incr, int maxPlaces) {
		this(min, incr, maxPlaces, false);
	}

	/** Creates an instance of CommonNumberSpinner that has a passed-in initial
	* value and an increment size
	* @param min int The initial value
	* @param incr int The increment value
	* @param maxPlaces int The number of columns of the input field
	* @param blankTextWhenDisabled boolean Blanks the text field when disabled
	*/
	public CommonNumberSpinner(int min, int incr, int maxPlaces, boolean blankTextWhenDisabled) {
		// setLayout is overridden to ignore changes, so set the layout through the superclass
		super.setLayout( gridBagLayout = new GridBagLayout() );

		// The text field and scrollbar must both exist before the setters below run, because
		// setCurrentValue writes to both.
		inputField = new SpinnerTextField(this, maxPlaces);
		inputField.setBackground(java.awt.Color.white);

		spinner = new CommonVerticalSpinnerControl();
		this.blankTextWhenDisabled = blankTextWhenDisabled;

		// The maximum is set before the minimum, and both before the value, so the initial value
		// is clamped against the final range. The "min" argument is really the initial value: for
		// example, -5 beeps and starts at 0, and 2000000 beeps and starts at 999999.
		setMaximumValue(DEFAULT_MAXIMUM);
		setMinimumValue(DEFAULT_MINIMUM);
		setCurrentValue(min);
		setIncrement(incr);
		
                
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.gridx = 0; gbc.gridy = 0;
		gbc.weightx = 1.0; gbc.weighty = 0.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0,0,0,0);
		gridBagLayout.setConstraints(inputField, gbc);
		add(inputField);

		gbc.gridx = 1;
		gbc.weightx = 0.0;
		gbc.anchor = GridBagConstraints.EAST;	// align the scrollbar with the text field
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gridBagLayout.setConstraints(spinner, gbc);
		add(spinner);

		// Force the scrollbar to snug to the top/upper 1/2 of the panel:
		java.awt.Component vglue = Box.createVerticalGlue();
		gbc.gridx = 0; gbc.gridy = 1;
		gbc.weightx = 0.0; gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.VERTICAL;
		gridBagLayout.setConstraints(vglue, gbc);
		add(vglue);

		// UP ARROW and DOWN ARROW functionality
		inputField.addKeyListener(new KeyAdapter() {
			public void keyPressed(KeyEvent e) {
				// Arrow keys move the scrollbar, so the value changes through the adjustment
				// listener below.
				if (e.getKeyCode() ==  KeyEvent.VK_UP)
					spinner.increment();
				else if (e.getKeyCode() == KeyEvent.VK_DOWN)
					spinner.decrement();
			}
		});

		spinner.addAdjustmentListener(new AdjustmentListener() {
			public void adjustmentValueChanged(AdjustmentEvent e) {
				if (Debug.doDebug(DEBUG_LEVEL))
					Debug.println(DEBUG_LEVEL, "CommonNumberSpinner scrollbar event: " + e);

				// Only events from this spinner's own scrollbar change the value.
				if (e.getAdjustable().equals(spinner)) {
					int newValue = e.getValue();

					// An unchanged value means the scrollbar could not move past a bound, so it
					// beeps and notifies no change listener.
					if (newValue == getCurrentValue()) {
						beep();	// Eat the event - we're stuck at max or min val
					} else {
						// The old value is captured before setCurrentValue so listeners fire only
						// on a real change.
						int oldValue = currentValue;
						setCurrentValue(newValue);
						notifyCurrentValueChanged(oldValue, currentValue);
					}

					// Focus returns to the text field so the arrow keys keep working after a
					// scrollbar click.
					inputField.requestFocus();
				}
			}
		});
	}

	public void selectAllText() {
		inputField.selectAll();
	}

	/**
	 * Intentionally empty so the grid bag layout built in the constructor cannot be replaced.
	 */
	public void setLayout(LayoutManager mgr) { }

	// accessors
	public void setCurrentValue(int value) {
		// An out-of-range value beeps but is still accepted after clamping; for example, 150 with
		// range 0..100 stores and shows 100. This setter never notifies change listeners.
		if (value > maximumValue || value < minimumValue) {
			beep();
		}
		int newValue = Math.min(maximumValue, value);
		newValue = Math.max(minimumValue, newValue);
		currentValue = newValue;

		// The scrollbar is only written when it differs from the clamped value.
		if (spinner.getValue() != newValue) {
			if (Debug.doDebug(DEBUG_LEVEL))
				Debug.println(DEBUG_LEVEL, "changing scrollbar value: " + newValue);

			spinner.setValue(newValue);
		}

		if (Debug.doDebug(DEBUG_LEVEL))
			Debug.println(DEBUG_LEVEL, "CommonNumberSpinner.setCurrentValue: new currentValue = " + newValue);

		// trustedSetText bypasses the document's insert and remove checks, so showing the value
		// does not parse and notify again.
		inputField.trustedSetText(String.valueOf(newValue));
	}

	public int getCurrentValue() {
		return currentValue;
	}

	public void setIncrement(int incr) {
		if (spinner != null)
			spinner.setUnitIncrement(incr);
		increment = incr;
	}

	public int getIncrement() {
		return increment;
	}

	public void setMinimumValue(int min) {
		// Have to set the minimum value on the scrollbar, BEFORE the NumberSpinner's value:
		spinner.setMinimum(min);
		// No check keeps the minimum at or below the maximum. The value is clamped up without
		// notifying change listeners.
		minimumValue = min;

		// If our current value is less than the new minimum, update current value:
		if (getCurrentValue() < min) {
			setCurrentValue(min);
		}
	}

	public int getMinimumValue() {
		return minimumValue;
	}

	public void setMaximumValue(int max) {
		// Have to set the maximum value on the scrollbar, BEFORE the NumberSpinner's value:
		spinner.setMaximum(max);
		// The value is clamped down without notifying change listeners.
		maximumValue = max;

		// If our current value is greater than the new maximum, update current value:
		if (getCurrentValue() > max) {
			setCurrentValue(max);
		}
	}
	public int getMaximumValue() {
		return maximumValue;
	}

	public void setEditable(boolean editable) {
		inputField.setEditable(editable);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		inputField.setEnabled(enabled);
		spinner.setEnabled(enabled);
		inputField.setBackground( enabled ? java.awt.Color.white : CommonUIConstants.BACKGROUND_COLOR );

		// For a field marked as blank, hide the value when disabled and show it when enabled:
		if (blankTextWhenDisabled) {
			// A single space is shown while disabled. A later setBlankTextWhenDisabled call only
			// takes effect on the next setEnabled.
			inputField.trustedSetText( enabled ? Integer.toString( currentValue ) : " " );
		}
	}

	/** Sets whether or not the text field should be blanked out when the field is disabled
	* @param value boolean Blanks text field
	*/
	public void setBlankTextWhenDisabled(boolean value) {
		blankTextWhenDisabled = value;
	}

	/** Asks the UI widget to grab the focus
	*/
	public void requestFocus() {
		if (inputField != null) {
			inputField.requestFocus();
		}
	}

	/** Returns whether the text field is editable
	*/
	public boolean isEditable() {
		return inputField.isEditable();
	}

	/** Always returns false; focus traverses to the input field only
	*/
	public boolean isFocusTraversable() {
		// Focus goes to the inner text field, which is traversable only while enabled.
		return false;	// focus traverses to the inputField ONLY
	}

	/** Sets the number of columns of the input field.
	* This has no effect on actual valid values.
	* Does not notify an event handler upon a change
	* @param count int The optimal width of the input field in columns.
	*/
	public void setColumns(int count) {
		inputField.setColumns(count);
	}

	/** Gets the number of columns of the input field.
	* This has no effect on actual valid values.
	* @return int	The number of columns
	*/
	public int getColumns() {
		return inputField.getColumns();
	}

	/** Returns the preferred size of this component, at least large enough
	* for the input field and the spinner.
	*/
	public Dimension getPreferredSize() {
		// width and height act only as lower bounds. The extra 18 pixels leave room for the
		// scrollbar: a 60-pixel-wide field gives max(100, 78) = 100.
		Dimension myDim = new Dimension(width, height);
		Dimension inputDim = inputField.getPreferredSize();

		myDim.width = Math.max(myDim.width, inputDim.width + 18);
		myDim.height = Math.max(myDim.height, Math.max(inputDim.height, DEFAULT_HEIGHT));

		if (Debug.doDebug(DEBUG_LEVEL))
			Debug.println(DEBUG_LEVEL, "CommonNumberSpinner.getPreferredSize returning: " + myDim.width + ", " + myDim.height);

		return myDim;
	}

	/** Sets the preferred size of this component.
	* DOES NOT immediately update the UI accordingly
	*/
	public void setPreferredSize(Dimension dim) {
		// This only stores the floor used by getPreferredSize and getMinimumSize. The superclass
		// setter is not called.
		width = dim.width;
		height = dim.height;
	}

	/** Returns the minimum size of this component, at least large enough
	* for the input field and the spinner.
	*/
	public Dimension getMinimumSize() {
		// The preferred-size floor also applies here, so the minimum size is never below width x
		// height.
		Dimension myDim = new Dimension(width, height);

               Dimension inputDim = inputField.getMinimumSize();

                myDim.width = Math.max(myDim.width,inputDim.width + 18);
                myDim.height = Math.max(myDim.height, inputDim.height);

		if (Debug.doDebug(DEBUG_LEVEL))
			Debug.println(DEBUG_LEVEL, "CommonNumberSpinner.getMinimumSize returning: " + myDim.width + ", " + myDim.height);

		return myDim;
	}

	/**
	 * Adds the specified textlistener.
	 * If l is null, no exception is thrown and
	 * no action is performed.
	 *
	 * @param         l the textlistener
	 * @see           java.awt.event.TextEvent
	 * @see           java.awt.event.TextListener
	 * @see           java.awt.AWTEventMulticaster
	 * @see           CommonNumberSpinner#removeTextListener
	*/
	public void addTextListener(TextListener l) {
		textListener = AWTEventMulticaster.add(textListener, l);
	}

	/**
	 * Removes the specified textlistener.
	 * This call has no effect if l is null, or is not
	 * a current registered textlistener.
	 *
	 * @param         l the textlistener
	 * @see           java.awt.event.TextEvent
	 * @see           java.awt.event.TextListener
	 * @see           java.awt.AWTEventMulticaster
	 * @see           CommonNumberSpinner#addTextListener
	 */
	public void removeTextListener(TextListener l) {
		textListener = AWTEventMulticaster.remove(textListener, l);
	}

	/**
	 * Adds the specified changeListener to receive
	 * change events from this number spinner.
	 *
	 * @param         l the changelistener
	 * @see           javax.swing.event.ChangeEvent
	 * @see           javax.swing.event.ChangeListener
	 * @see           CommonNumberSpinner#removeChangeListener
	 */
	public void addChangeListener(ChangeListener l) {
		listenerList.add(ChangeListener.class, l);
	}

	/**
	 * Removes the specified changelistener so that it no
	 * longer receives change events from this number spinner.
	 * This call has no effect if l is null, or is not
	 * a current registered changelistener.
	 *
	 * @param         l the changelistener
	 * @see           javax.swing.event.ChangeEvent
	 * @see           javax.swing.event.ChangeListener
	 * @see           CommonNumberSpinner#addChangeListener
	 */
	public void removeChangeListener(ChangeListener l) {
		listenerList.remove(ChangeListener.class, l);
	}

	/**
	 * Listeners hear only real changes, never a no-op or a beep at a bound.
	 */
	private void notifyCurrentValueChanged(int oldValue, int newValue) {
		if (oldValue != newValue) {
			fireStateChanged();
		}
	}

	protected void fireStateChanged() {
		// Guaranteed to return a non-null array
		Object[] listeners = listenerList.getListenerList();
		// Process the listeners last to first, notifying
		// those that are interested in this event
		for (int i = listeners.length-2; i>=0; i-=2) {
			if (listeners[i]==ChangeListener.class) {
				if (changeEvent == null) {
					changeEvent = new ChangeEvent(this);
				}
				((ChangeListener)listeners[i+1]).stateChanged(changeEvent);
			}
		}
	}

	private void beep() {
		// Toolkit failures, for example in a headless environment, are swallowed so a beep can
		// never break a value update.
		try {
			Toolkit.getDefaultToolkit().beep();
		} catch(Exception | AWTError ExBeepBug) {
		} // else ignore it
	}

	/** This handles what to do when the user enters text into the widget.
	* Currently, whenever the text is modified, it is evaluated as an Integer and
	* clamped to the valid range; the scrollbar is then updated and, if the value
	* had to be clamped, the clamped number is displayed
	*/
	private static class SpinnerTextField extends JTextFieldFix {
		SpinnerTextField thisTF = null;
		boolean dontCheckInsert = false;
		boolean dontCheckRemove = false;
		private final CommonNumberSpinner owner;

		SpinnerTextField(CommonNumberSpinner spinner, int maxPlaces) {
			super( maxPlaces );
			this.owner = spinner;
			thisTF = this;
		}

		public boolean isFocusTraversable() {
			return isEnabled();
		}

		/** Overridden method to prevent people from pasting illegal characters
		*/
		@Override
		public void replaceSelection(String newText) {
			// Only text that parses as a whole int, sign included, is pasted. Anything else,
			// including the empty string and values beyond the int range, is silently dropped.
			boolean legalInt = false;
			try {
				Integer.parseInt(newText);
				legalInt = true;
			} catch (NumberFormatException nfe) { };
			if (legalInt) {
				// The removal of the old selection skips remove checks, so the field is not
				// rewritten or snapped halfway through a replace. The insert is still checked.
				dontCheckRemove = true;
				super.replaceSelection(newText);
				dontCheckRemove = false;
			}
		}

		/** Sets the text without the document's checks, so it can be used
		* from inside the document's insert and remove handling.
		*/
		public void trustedSetText(String newText) {
			// Both flags stay set only for this call and are cleared afterwards.
			dontCheckInsert = true;
			dontCheckRemove = true;
			super.setText(newText);
			dontCheckInsert = false;
			dontCheckRemove = false;
		}

		@Override
		protected Document createDefaultModel() {
			return new SpinnerDocument(this);
		}

		private static class SpinnerDocument extends PlainDocument {
			private final SpinnerTextField field;

			private SpinnerDocument(SpinnerTextField owner) {
				this.field = owner;
			}
			@Override
			public void insertString(int offs, String str, AttributeSet a)
							throws BadLocationException
			{
				// Text set through trustedSetText is inserted as is.
				if (field.dontCheckInsert) {
					super.insertString(offs, str, a);
					return;
				}
				String newStr = str;
				int newValue;
				boolean legalInt = false;
				String oldStr = field.thisTF.getText();
				int oldField = field.owner.currentValue;
				try {
					Integer.parseInt(str);
					legalInt = true;
				} catch (NumberFormatException nfe) { };
				// A non-integer insert puts the current value's digits at offs instead.
				if (!legalInt) {
					// Not a number: insert the current value instead
					newStr = Integer.toString(field.owner.currentValue);
				}

				// Do the insertion
				super.insertString(offs, newStr, a);
				// The whole resulting text is parsed, not just the inserted part. If it no longer
				// parses, for example "1-52" or more digits than an int holds, the text stays and
				// currentValue is unchanged.
				str = field.thisTF.getText();
				try {
					newValue = Integer.parseInt(str);
					if (newValue < field.owner.minimumValue) {
						field.owner.currentValue = field.owner.minimumValue;
					} else if (newValue > field.owner.maximumValue) {
						field.owner.currentValue = field.owner.maximumValue;
					} else {
						field.owner.currentValue = newValue;
					}

					field.owner.spinner.setValue(field.owner.currentValue);

					// When clamping changed the number, the clamped value replaces the text and is
					// selected, so the next keystroke overwrites it.
					if (field.owner.currentValue != newValue) {
						field.thisTF.trustedSetText(Integer.toString(field.owner.currentValue));
						field.thisTF.selectAll();
					}
				} catch (NumberFormatException nfe) { };

				field.owner.notifyCurrentValueChanged(oldField, field.owner.currentValue);
			}

			public void remove(int offs, int len) throws BadLocationException {
				// The removal happens first; the checks below look at the text left afterwards.
				super.remove(offs,len);
				if (field.dontCheckRemove) return;

				String oldStr = field.thisTF.getText();
				// newValue starts at the maximum, so an emptied or unparseable field is always
				// rewritten below unless currentValue already equals the maximum.
				int newValue = field.owner.maximumValue;
				int oldField = field.owner.currentValue;

				// Check for emptied field:
				if (oldStr.length() == 0) {
					// An emptied field becomes the minimum; with range 0..999999, clearing the
					// text shows "0" selected.
					field.owner.currentValue = field.owner.minimumValue;
				} else {
					try {
						newValue = Integer.parseInt(oldStr);
						if (newValue < field.owner.minimumValue) {
							field.owner.currentValue = field.owner.minimumValue;
						} else if (newValue > field.owner.maximumValue) {
							field.owner.currentValue = field.owner.maximumValue;
						} else
							field.owner.currentValue = newValue;
					} catch (NumberFormatException nfe) { };
				}

				field.owner.spinner.setValue(field.owner.currentValue);

				if (field.owner.currentValue != newValue) {
					field.thisTF.trustedSetText(Integer.toString(field.owner.currentValue));
					field.thisTF.selectAll();
				}

				field.owner.notifyCurrentValueChanged(oldField, field.owner.currentValue);
			}
		}
	}
}
