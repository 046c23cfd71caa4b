package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.ItemSelectable;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;

import vrts.LocalizedConstants;

/**
 * This class implements a GUI component that looks like a
 * single column combo-box, or a non-editable text field with a browse button,
 * and has the following characteristics:
 *
 * <UL TYPE="DISC">
 *   <LI>appearance is a text field with a button to the right of the text field</LI>
 *   <LI>button in text field is set to match the height of the text field</LI>
 *   <LI>when button is pressed a dialog (list) opens immediately below
 *   the ColumnizedOptionBox GUI component</LI>
 *   <LI>user makes selection or presses Cancel button in the dialog</LI>
 *   <LI>dialog closes, column is selected and appears in the text field</LI>
 *   <LI>if there is one item in the list, then
 *   the program starts with that item selected in the list
 *   </LI>
 *   <LI>events describing the selection are sent to all interested
 *   listeners or handlers</LI>
 *   <LI>if the user clicks in the list, to indicate that the
 *   selection the user wants, the event handler is not called until
 *   the modal dialog is terminated with the OK button.
 *   </LI>
 * </UL>
 */
public class ColumnizedOptionBox extends JPanel 
  implements PropertyChangeListener, ItemSelectable, LocalizedConstants, FocusListener {

    private static final String BROWSE_SYMBOL = BT_Browse_Button;
    public static final int     DEBUG_LEVEL = 32;
    private static final String OK_LABEL = BT_OK;
    private static final String CANCEL_LABEL = BT_Cancel;
    private static final String DEFAULT_INPUT_TEXT_DIALOG_TITLE = " ";
    public static final String SELECTION_PROPERTY = "selectionChanged";
 
    // BT_Browse_Button is a string, not an imagename
    private CommonImageButton browseButton = null;

    private ColumnizedTextHeader[] columnHeaders;
    private InputDialog            inputTextDialog = null;
    private Window          parentWindow = null;

    // Other key fields
    private Cursor defaultCursor = null;
    private OptionDialog dialog = null;
    // label for dialog
    private CommonLabel dialogLabel = null;
    private String dialogTitle = null;
    private FocusListener focusListener = null;
    private CommonImageButton inputButton = null;
    private String inputDialogTitle = null; // currently optional
    private String inputTextDialogLabel = null;
    private ItemListener itemListener = null;
    private Frame myFrame = null;
    private ColumnizedOptionBoxListener optionBoxListener = null;
    private boolean textInputEnabled = false;
    private Cursor waitCursor = null;
    private Window myParent = null; // parent window for a component

    protected ColumnizedTextField textField = null;
    protected ColumnizedList optionList = null;

/**
 * Initializes a ColumnizedOptionBox for use as a single column combo-box
 * that requires at least one header member to be provided
 */
public ColumnizedOptionBox(String header)
{
    this(header, true); // show header
}
public ColumnizedOptionBox(String header, boolean showHeader)
{
    this(new ColumnizedTextHeader(header), showHeader);
}
public ColumnizedOptionBox(String header, boolean showHeader, String title)
{
    this(new ColumnizedTextHeader[]{new ColumnizedTextHeader(header)},
        false, showHeader, title);
}

/**
 * Initializes a ColumnizedOptionBox for use as a combo-box, using the given
 * header member
 */
public ColumnizedOptionBox(ColumnizedTextHeader h)
{
    this(h, true); // show header
}
public ColumnizedOptionBox(ColumnizedTextHeader h, boolean showHeader)
{
    this(new ColumnizedTextHeader[]{h}, false, showHeader, DEFAULT_INPUT_TEXT_DIALOG_TITLE);
}
public ColumnizedOptionBox(ColumnizedTextHeader h, boolean showHeader, 
        boolean textInputEnabled)
{
    this(new ColumnizedTextHeader[]{h}, textInputEnabled, showHeader,
        DEFAULT_INPUT_TEXT_DIALOG_TITLE);
}

/**
 * Initializes a ColumnizedOptionBox for use as a combo-box, using the given
 * header members
 */
public ColumnizedOptionBox(ColumnizedTextHeader[] members)
{
    this(members, false, true, DEFAULT_INPUT_TEXT_DIALOG_TITLE); // no input box for textfield, show header
}
public ColumnizedOptionBox(ColumnizedTextHeader[] members, boolean textInputEnabled)
{
    this(members, textInputEnabled, DEFAULT_INPUT_TEXT_DIALOG_TITLE);
}
public ColumnizedOptionBox(ColumnizedTextHeader[] members, boolean textInputEnabled,
    String title)
{
    this(members, textInputEnabled, true, title); // show header
}

private ColumnizedOptionBox(ColumnizedTextHeader[] members, boolean textInputEnabled,
    boolean showHeader, String inputTextDialogTitle)
{
    setDialogLabel(""); // default - none
    inputDialogTitle = inputTextDialogTitle;
    boolean debug = Debug.doDebug(DEBUG_LEVEL);
    if (debug) debugPrintln("constructor(): # headers = " + members.length
        + ", textInputEnabled = " + textInputEnabled
        + ", showHeaders = " + showHeader);

    // Text input is enabled only when the caller asks for it and at least one header is an input
    // column. Asking for it with no input column leaves the box non-editable and creates no input
    // button.
    if (textInputEnabled) {
        for (int k=0; k<members.length; k++) {
            if (members[k].isInputColumn()) {
                this.textInputEnabled = true;
            }
        }
    }

    GridBagLayout gridBag;
    gridBag = new GridBagLayout();
    this.columnHeaders = members;

    // Create the components used
    textField = new ColumnizedTextField(members, false);
    textField.setBorderStyle(4);
    optionList = new ColumnizedList(members);

    // Now put all the components on 'this' panel
    Container staticPanel = new JPanel();
    staticPanel.setLayout(gridBag);
    GridBagConstraints gc = new GridBagConstraints();
    gc.gridx = 0;
    gc.gridy = 0;
    gc.weightx = 1;
    gc.weighty = 1;
    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.anchor = GridBagConstraints.SOUTHWEST;

    JPanel textFieldHeaderPanel = null;
    if (showHeader) {
        if (debug) debugPrintln("constructor(): adding header panel");
        textFieldHeaderPanel = new JPanel(new BorderLayout());
        textFieldHeaderPanel.add(textField.getTextFieldHeader(), BorderLayout.CENTER);
        gridBag.setConstraints(textFieldHeaderPanel, gc);
        staticPanel.add(textFieldHeaderPanel);
        gc.gridy = 1;
    }
    JPanel comboPanel = new JPanel();
    comboPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));

    gc.fill = GridBagConstraints.HORIZONTAL;
    gc.gridwidth = 2; // occupy 2 gridbag cells (i.e. text field & browse button)
    gc.anchor = GridBagConstraints.NORTHWEST;
    gridBag.setConstraints(comboPanel, gc);
    staticPanel.add(comboPanel);

    if (this.textInputEnabled) {
        inputButton = new CommonImageButton(BROWSE_SYMBOL);
        inputButton.setDefaultCapable(false); // can only be a desired button, not the default button
        inputButton.addActionListener(
            new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    readUserInput();
                    inputButton.requestFocus();
                }
            }
        );
        // A non-zero weight would give the input button a share of the spare width.
        gc.weightx = 0; // need to set to zero or gridbag layout manager assigns some percentage
        gc.fill = GridBagConstraints.NONE;
        gc.gridx = 2; // occupy 3rd cell of gridbag
        gc.gridwidth = 1; // occupies 1 cell
        gc.anchor = GridBagConstraints.NORTHWEST; 
        gridBag.setConstraints(inputButton, gc);
        staticPanel.add(inputButton);
    }

    // insets are rationalized to the other components
    if (showHeader) {
        // The header panel is padded by the bevel insets plus the text field's own border insets,
        // so the header columns line up with the text columns below. For example, 2 px of bevel
        // and 1 px of table border give 3 px on each side.
        Insets borderInsets = comboPanel.getBorder().getBorderInsets(comboPanel);
        Insets tableInsets = textField.getCurrentBorderInsets();
        textFieldHeaderPanel.setBorder(new EmptyBorder(
            new Insets(0, 
                borderInsets.left + tableInsets.left,
                0,
                borderInsets.right + tableInsets.right
            )
        ));
    }

    // This panel has the textfield on the left side, the button on the right
    gc = new GridBagConstraints();
    gridBag = new GridBagLayout();
    comboPanel.setLayout(gridBag);
    gc.anchor = GridBagConstraints.NORTHEAST;
    gc.gridx = 0;
    gc.gridy = 0;
    gc.weightx = 1;
    gc.weighty = 1;
    gc.fill = GridBagConstraints.HORIZONTAL;
    gridBag.setConstraints(textField, gc);
    comboPanel.add(textField);

    browseButton = new CommonImageButton();
    browseButton.setDefaultCapable(false);
    browseButton.setImage(URL_GF_downArrow);
    // ColumnizedOptionBox button needs to be a bit higher than the textfield to fill up
    // the gap between the textfield and the edge of the comboPanel
    int height = textField.getPreferredSize().height + 1; 
    browseButton.setPreferredSize(new Dimension(height + 2, height)); 
    gc.anchor = GridBagConstraints.NORTHWEST;
    gc.gridx = 1; // next cell
    gc.fill = GridBagConstraints.NONE;
    gc.weightx = 0; // don't fill all horizontal space
    gridBag.setConstraints(browseButton, gc);
    comboPanel.add(browseButton);

    // set the gridBag layout manager for 'this'
    gridBag = new GridBagLayout();
    // setLayout() on this class is overridden to do nothing, so the real layout has to be
    // installed through the superclass.
    super.setLayout(gridBag); // call parent class method to bypass local operation

    gc = new GridBagConstraints();
    gc.anchor = GridBagConstraints.CENTER;
    gc.gridx = 0;
    gc.gridy = 0;
    gc.weightx = 1;
    gc.weighty = 1;
    gc.fill = GridBagConstraints.HORIZONTAL;
    gridBag.setConstraints(staticPanel, gc);
    add(staticPanel);

    // add event handlers
    browseButton.addFocusListener(this);
    browseButton.addActionListener(
        new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                doBrowse();
            }
        }
    );
    textField.getTextFieldHeader().addMouseListener(new ColumnizedOptionBoxHeaderClickListener(this));
    textField.getTable().addMouseListener(new ColumnizedOptionBoxTableClickListener(this));
    browseButton.addKeyListener(new ColumnizedOptionBoxDownKeyListener(this));

}

public ColumnizedOptionBox(ColumnizedTextHeader[] members, int n)
{
    this(members);
    optionList.setNumberVisibleRows(n); // make visible 'n' rows
}

public ColumnizedOptionBox(ColumnizedTextHeader[] members, int n, 
        boolean textInputEnabled, String inputTextDialogTitle)
{
    this(members, textInputEnabled, inputTextDialogTitle);
    optionList.setNumberVisibleRows(n);
}

public void addNotify()
{
    super.addNotify();
    defaultCursor = Cursor.getDefaultCursor();
    waitCursor = Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR);
}

public Frame getFrame() {
    // The frame is looked up once and cached. While the lookup returns null, it is retried on each
    // call.
    if (null == myFrame) {
        myFrame = Util.getFrame(this);
    }
    return myFrame;
}

public void hideTextFieldColumn(int column) {
  textField.hideColumn(column);
}
/**
 * Sets the button text for input via keyboard button when textInputEnabled=true is set.
 */
public void setInputButtonText(String s) {
    // Valid only when text input is enabled; otherwise inputButton was never created.
    inputButton.setText(s);
    inputButton.invalidate();
    validate(); // redo the layout
}
/**
 * Sets the tool tip text of the input button when textInputEnabled=true is set.
 */
public void setInputButtonTooTipText(String s) {
    inputButton.setToolTipText(s);
}
/*
 * The text may be '\n' delimited so that a label containing multiple rows is built up.
 */
public void setInputDialogText(String dialogLabel) {
    // if the text input dialog has been created already, set the text of it now
    if (null != inputTextDialog) {
        inputTextDialog.setText(dialogLabel);
    } else { // this allows the dialogLabel to be set, before the dialog is created
        inputTextDialogLabel = dialogLabel;
    }
}

/**
 * Focus requests go to the browse button because it is the component whose focus and key events
 * the box listens to.
 */
public void requestFocus() {
    browseButton.requestFocus(); // first component that will generate relevant events
}

/**
 * This override has to be present so that the default LayoutManager is not
 * used for this Panel, allowing the default GridBag layout to be used always.
 */
public void setLayout(LayoutManager mgr) {
    // ignore it
}

public void setDialogTitle(String title)
{
    dialogTitle = title;
}

public void setDialogLabel(String label)
{
    if (dialogLabel == null) {
        dialogLabel = new CommonLabel(label);
    } else {
        dialogLabel.setText(label);
        dialogLabel.invalidate(); // redo the layout
    }
}
/**
 * Focus events arrive from the browse button and are re-issued with this panel as their source,
 * for listeners added through the overridden addFocusListener().
 */
public void focusGained(FocusEvent evt)
{
    if (focusListener != null) {
        FocusEvent newEvt = getNewFocusEvent(evt);
        focusListener.focusGained(newEvt);
    }
    textField.setFocused(true);
}
public void focusLost(FocusEvent evt)
{
    if (focusListener != null) {
        FocusEvent newEvt = getNewFocusEvent(evt);
        focusListener.focusLost(newEvt);
    }
    textField.setFocused(false);
}
/**
 * For OptionDialog-related events
 */
public void propertyChange(final PropertyChangeEvent evt)
{
    debugPrintln(DEBUG_LEVEL, "propertyChange(): " + evt);
    // One dialog choice becomes two ItemEvents, in order: DESELECTED carrying the old array, then
    // SELECTED carrying the new one. The old value can be null when the text field was empty
    // before the choice.
    if (itemListener != null) {
        itemListener.itemStateChanged(new ItemEvent(this,
            ItemEvent.ITEM_STATE_CHANGED, 	// type
            evt.getOldValue(), 			// old Value
            ItemEvent.DESELECTED			// old state
        ));
        itemListener.itemStateChanged(new ItemEvent(this,
            ItemEvent.ITEM_STATE_CHANGED, 	// type
            evt.getNewValue(), 			// new Value
            ItemEvent.SELECTED			// new state
        ));
    }
}

/**
 * Returns the currently selected item of the ColumnizedOptionBox
 * as a single element array.
 */
public synchronized Object[] getSelectedObjects()
{
    // Keeping consistant with the regular combo box
    // will return the strings of the label only
    return new Object[]{ getSelectedItem() };
}
/**
 * Sets the text field to the choice passed
 */
public void setText(String choice){
    setSelectedItem(choice);
}
/**
 * Sets the text field to the choice passed
 */
public void setText(String[] choice){
    setSelectedItem(choice);
}

/**
 * Returns the text that currently appears in the textfield
 */
public synchronized String getText(){
    return textField.getText();
}

/**
 * Returns the text that currently appears in column 'm' of the textfield
 */
public synchronized String getText(int m) {
    String text = "";
    String[] a = getTextFieldArray();
    // 'm' must be non-negative. An index past the last column, or a missing text array, yields "".
    if ( (a != null) && (m < a.length) ) {
        text = a[m];
        if (null == text) {
            text = "";
        }
    }
    return text;
}

public synchronized String[] getTextFieldArray() {
    return textField.getTextArray();
}

public void setFont(Font f)
{
    getFont();
    if (browseButton != null && ! f.equals(browseButton.getFont()))
        browseButton.setFont(f);
    if (textField != null && ! f.equals(textField.getFont()))
        textField.setFont(f);
    if (optionList != null && ! f.equals(optionList.getFont()))
        optionList.setFont(f);
    if (dialog != null && ! f.equals(dialog.getFont()))
        dialog.setFont(f);
    super.setFont(f); // update most of the later contents
} // setFont(Font f)

/**
 * Returns boolean status whether text input is allowed or not
 */
public boolean isEditable() {
    return textInputEnabled;
}

/**
 *   see Component.isEnabled() method
 */
public boolean isEnabled() {
    return textField.isEnabled();
}
/**
 * see Component.setEnabled(boolean enable) method
 */
public void setEnabled(boolean enable)
{
    textField.setEnabled(enable); // ensure the JTextField is enabled
    browseButton.setEnabled(enable); // ensure browse button is enabled
    if (null != inputButton) {
        inputButton.setEnabled(enable); // ensure input button is enabled
    }
    super.setEnabled(enable);
}
/**
 * Keep ItemListener stuff to yourself
 */
public void addItemListener(ItemListener l) { 
    itemListener = AWTEventMulticaster.add(itemListener, l);
}
public void removeItemListener(ItemListener l) { 
    itemListener = AWTEventMulticaster.remove(itemListener, l);
}
/**
 * Keep FocusListener stuff to yourself
 */
public void addFocusListener(FocusListener fl) {
    // These listeners are held here rather than in Component's own list, so they hear only the
    // re-sourced browse-button focus events.
    focusListener = AWTEventMulticaster.add(focusListener, fl);
}
public void removeFocusListener(FocusListener fl) {
    focusListener = AWTEventMulticaster.remove(focusListener, fl);
}
/**
 * Adds the item to ColumnizedOptionBox
 */
public void addItem(String item)
{
    String[] prevSelection = textField.getTextArray();
    optionList.addItem(item);
    errorPrintln("addItem(String): optionList.getItemCount() = " + optionList.getItemCount());
    errorPrintln("addItem(String): previousSelection = " + prevSelection);
    // Only the first item added to an empty list, while the text field is also empty, is selected
    // automatically. Later additions leave the current selection unchanged.
    if ( (optionList.getItemCount() == 1) && (prevSelection == null) ) {
        // need to have at least one item from the options always in the textField
        // so the very first addition to an empty optionList will have to be selected.
        setSelectedItem(item);
    }
    // no action required if the last selection is made
}
/**
 * Adds the item array to ColumnizedOptionBox
 */
public void addItem(String[] itemArray)
{
    String[] prevSelection = textField.getTextArray();
    optionList.addItem(itemArray);
    if ( (optionList.getItemCount() == 1) && (prevSelection == null) ) {
        // need to have at least one item from the options always in the textField
        // so the very first addition to an empty optionList will have to be selected.
        setSelectedItem(itemArray);
    }
    // no action required if the last selection is made
}
public void addItem(Image key, String item)
{
    addItem(item);
}
/**
 * adds the selection to columnized selector.
 */
public void addItems(String[] items) {
    // A null or empty array is ignored. Otherwise an existing text field value is re-applied; it
    // is re-matched against the enlarged list. With no value yet, items[0] is selected.
    if(items == null || items.length < 1)
        return;
    int i=0;
    for(i=0;i<items.length;i++){
        optionList.addItem(items[i]);		
    }
    String[] currentSelection = getTextFieldArray();
    if (currentSelection == null) {
        if (Debug.doDebug(DEBUG_LEVEL)) debugPrintln(DEBUG_LEVEL, 
            "addItems(): setting currentSelection to: <" + items[0] + ">");
        setSelectedItem(items[0]); // select the first item
    } else {
        setSelectedItem(currentSelection); // restore the last selection
    }
}


/**
 * Clears the current entry in the textfield and unselects the
 *  highlighted item in the list
 */
public void clearSelection()
{
    // Nothing is cleared unless a list row is selected. Use clearTextField() to clear
    // unconditionally.
    if (optionList.getSelectedIndex() >= 0) { // row is selected
        textField.clear();
        optionList.clearSelection();
    }
}
/**
 * Clears the current entry in the textfield and unselects the
 * selection in the list. 
 */
public void clearTextField()
{
    textField.clear();
    optionList.clearSelection();
}

/**
 * Returns the number of items in ColumnizedOptionBox
 */
public int getItemCount()
{
    int n = optionList.getItemCount();
    return n;
}
/**
 * Returns the item at 'rowIndex' in ColumnizedOptionBox as a String
 */
public String getItem(int rowIndex) 
	throws InvalidRowColumnException { 
    String item = null;
    // An out-of-range index yields null instead of an exception.
    if ( (rowIndex >= 0) && (rowIndex < getItemCount()) ) {
        item = optionList.getItem(rowIndex);
    }
    return item;
}
/**
 * Returns the item at 'rowIndex' in ColumnizedOptionBox as a String[]
 */
public String[] getItemArray(int rowIndex)
	throws InvalidRowColumnException
{
    String[] itemArray = null;
    if ( (rowIndex >= 0) && (rowIndex < getItemCount()) ) {
        itemArray = optionList.getItemArray(rowIndex);
    }
    return itemArray;
}
/**
 * Sets the text field and corresponding item in the the list to
 * the value at 'rowIndex'. If rowIndex invalid, or out of range,
 * then ColumnizedOptionBox will be considered empty
 */
public void setSelectedIndex( int rowIndex )
	throws InvalidRowColumnException {
    optionList.select(rowIndex);
    String[] sa = optionList.getSelectedItemArray();
    textField.setText(sa);
    // A negative index is clamped to 0 only for scrolling. The list selection and the text field
    // still use the original rowIndex.
    int row = (rowIndex < 0) ? 0 : rowIndex; // for display purposes only
    optionList.makeVisible(row);
}
/**
 * Sets the item as the current selection, if it is a valid
 * selection or text input is allowed.
 */
public void setSelectedItem(String text)
{
    // select a [single] item specified by 'text'
    optionList.clearSelection(); // remove existing selection
    if (null != text) {
        text = text.trim(); // ensure the text is a trimmed string
        debugPrintln(DEBUG_LEVEL, "setSelectedItem(): text = <" + text + ">");

        optionList.select(text);
        boolean isNotEmpty = true;
        int rowIndex = optionList.getSelectedIndex();
        debugPrintln(DEBUG_LEVEL, "setSelectedItem(): selectedIndex = " + rowIndex);
        isNotEmpty = optionList.isValidRowIndex(rowIndex);

        if (isNotEmpty) {
            try {
                optionList.makeVisible(rowIndex); // show the last selection
            } catch (InvalidRowColumnException e) {
                errorPrintln("setSelectedItem(String): ERROR - InvalidRowColumnException thrown, selectedIndex = " + rowIndex);
            }
        }
  
        // Text that matches no row is still written to the text field when the box is editable.
        // When it is not editable the call changes nothing visible, but the list selection has
        // already been cleared.
        if ( isNotEmpty || isEditable() ) {
            debugPrintln(DEBUG_LEVEL, "setSelectedItem(): setting text field text to " + text);

            textField.setText(text);

        } // else do nothing
    } // else do nothing
} // setSelectedItem(String text)

/**
 * Sets the item as the current selection, if it is a valid
 * selection or text input is allowed.
 */
public void setSelectedItem(String[] textArray)
{
    final boolean debug = Debug.doDebug(DEBUG_LEVEL);

    optionList.clearSelection(); // remove existing selection
    if (null != textArray) {
    
        String[] trimmedText = new String[textArray.length];
        String text = "";
        for (int k=0; k<textArray.length; k++) {
            // Every element must be non-null, because each one is trimmed. The trimmed copy is
            // used for both the list match and the text field.
            trimmedText[k] = textArray[k].trim(); // ensure below the textField is a trimmed string
            if (debug) {
                if ( (k > 0) && (k < textArray.length -1) ) { text += ","; }
                text += textArray[k];
            }
        }
        if (debug) { debugPrintln("setSelectedItem(): text = <" + text + ">"); }

        optionList.select(trimmedText);
        boolean isNotEmpty = true;
        int rowIndex = optionList.getSelectedIndex();
        isNotEmpty = optionList.isValidRowIndex(rowIndex);

        if (isNotEmpty) {
            try {
                optionList.makeVisible(rowIndex); // show the last selection
            } catch (InvalidRowColumnException e) {
                errorPrintln("setSelectedItem(String[]): ERROR InvalidRowColumnException thrown, selectedIndex = " + rowIndex);
            }
        }
  
        if ( isNotEmpty || isEditable() ) {
            textField.setText(trimmedText);
        } // else do nothing
    } // else do nothing
} // setSelectedItem( String[] textArray )

/**
 * Selects the first row whose column 'columnIndex' contains 'selectedItem'.
 *
 * @return - 'null' if unsuccessful in making the selection
 */
public synchronized String[] setSelectedItem(int columnIndex, String selectedItem)
	throws InvalidRowColumnException
{
    String[] sa = null;
    // A null item, or one found in no row, returns null and leaves the current selection
    // untouched.
    if (selectedItem != null) {
        int rowIndex = optionList.getFirstRowContaining(columnIndex, selectedItem);
        if (optionList.isValidRowIndex(rowIndex)) {
            try {
                setSelectedIndex(rowIndex); // sets the textField and list selection to the specified row
                sa = getTextFieldArray();
            } catch (InvalidRowColumnException e) {
                errorPrintln("setSelectedItem(int,String): ERROR InvalidRowColumnException thrown, rowIndex = " + rowIndex);
            }
        } // else optionList.isValidRowIndex == false -> ignore call leaving current selection intact
    }
    return sa;
} // setSelectedItem(int columnIndex, String selectedItem)

/**
 * Returns the index position of the currently selected item
 * (as a result of a valid selection or user input)
 *
 * @return - integer index of the selection or -1, if there
 *           is no selection or the ColumnizedOptionBox is empty
 */
public int getSelectedIndex() {
    // resynchronize the list selection with the text field contents first
    setSelectedItem(getTextFieldArray());
    return optionList.getSelectedIndex();
}
/**
 * Returns the text of the currently selected item
 */
public String getSelectedItem()
{
    return getText();
}
/**
 * Returns the columns of the currently selected item
 */
public String[] getSelectedItemArray()
{
    return getTextFieldArray();
}

/**
 * Removes the item at 'rowIndex'					
 */
public void removeItemAt(int rowIndex) 
  throws InvalidRowColumnException {
    int selectedIndex = optionList.getSelectedIndex();
    optionList.removeItemAt(rowIndex);
    if (optionList.getItemCount() == 0) { // ColumnizedOptionBox is empty
        textField.clear();
    } else {
        // make sure that the top item is selected in the option list
        if (selectedIndex == rowIndex) {
            try {
	        setSelectedIndex(0); // select the first row
	    } catch (InvalidRowColumnException e) {
		errorPrintln("removeItemAt(int): ERROR InvalidRowColumnException thrown, rowIndex = 0");
	    }
        }
    }
}

/**
 * Removes all the items from ColumnizedOptionBox
 */
public void removeAllItems() {
    optionList.removeAll();
    // An editable box keeps its text because typed values need not come from the list. A
    // non-editable box is cleared, since no row remains to match the text.
    if (! isEditable()) { // don't disturb text if text editing allowed
        textField.clear();
    }
}


/**
 * Removes the item matching 'item' and returns its index.
 * Clears the text field if the ColumnizedOptionBox becomes empty.
 */
public int removeItem(String item) {
    int rowIndex = -1;
    int previousSelection = optionList.getSelectedIndex();
    rowIndex = optionList.removeItem(item);
    if (rowIndex != -1) { // was found
        if (optionList.getItemCount() == 0) { // ColumnizedOptionBox empty
            textField.clear();
        } else {
            // make sure that the top item is selected in the option list
            if (previousSelection == rowIndex) {
                try {
	            setSelectedIndex(0);
	        } catch (InvalidRowColumnException e) {
		    errorPrintln("removeItem(String): ERROR InvalidRowColumnException thrown, rowIndex = 0");
	        }
            }
        }
    }
    return rowIndex; // index of item or -1 if not found
}

/**
 * Removes the item in column 'columnIndex' matching 'item' and returns its index
 */
public synchronized int removeItem(int columnIndex, String item)
    throws InvalidRowColumnException
{
    int rowIndex = -1;
    int previousSelection = optionList.getSelectedIndex();
    rowIndex = optionList.removeItem(columnIndex, item);
    if (rowIndex != -1) { // was found
        if (optionList.getItemCount() == 0) { // ColumnizedOptionBox empty
            textField.clear();
        } else {
            // make sure that the top item is selected in the option list
            if (previousSelection == rowIndex) {
                try {
	            setSelectedIndex(0);
	        } catch (InvalidRowColumnException e) {
		    errorPrintln("removeItem(int,String): ERROR InvalidRowColumnException thrown, rowIndex = 0");
	        }
            }
        }
    }
    return rowIndex; // index of item or -1 if not found
}

/**
 * Inserts the item specified by 'newItem' at the 'indexPosition'
 * in ColumnizedOptionBox.
 */
public void insertItemAt(String newItem, int indexPosition)
	throws InvalidRowColumnException 
{
    String[] prevSelection = textField.getTextArray();
    optionList.addItem(newItem, indexPosition);
    if ((optionList.getItemCount() == 1) && (prevSelection == null) ) {
        // need to have at least one row selected to enable textfield to be shown
        setSelectedItem(newItem);
    }
}
/**
 * Inserts the item specified by 'newItemArray' at the 'indexPosition'
 * in ColumnizedOptionBox.
 */
public void insertItemAt(String[] newItemArray, int indexPosition)
	throws InvalidRowColumnException
{
    String[] prevSelection = textField.getTextArray();
    optionList.addItem(newItemArray, indexPosition);
    if ((optionList.getItemCount() == 1) && (prevSelection == null) ) {
        setSelectedItem(newItemArray);
    }
}

/**
 * Sets the listener notified when the option dialog is about to be shown
 */
public void addColumnizedOptionBoxListener(ColumnizedOptionBoxListener columnizedOptionBoxListener)
{
    optionBoxListener = columnizedOptionBoxListener;		
}

/**
 * Returns the first row containing the item in 'columnIndex'.
 *
 * @return index of row containing the item or -1
 */
protected synchronized int getFirstRowContaining(int columnIndex, String item)
{
    int rowIndex = -1;
    // The search always starts at row 0, so only the first match is found.
    rowIndex = optionList.getNextRowContaining(0, columnIndex, item);
    return rowIndex;
}
/**
 * Used if text input is allowed in the ColumnizedOptionBox
 */
private void readUserInput() 
{
    boolean debug = Debug.doDebug(DEBUG_LEVEL); 
    InputDialog dialog = null;
    // textInputEnabled is fixed in the constructor, so a box built without input never opens the
    // dialog.
    if (! isEditable()) { // a static parameter; once true is always true
        return; // not required to do anything
    }
    setWaitCursor(true);

    if (null == inputTextDialog) { // null if not initialized already
        Container theContainer = this;
        Window window = null;
        // The walk can end without finding a Window if the box is not yet attached to one.
        // InputDialog then centers on its own parent instead.
        while ( null != (theContainer = theContainer.getParent()) ) {
            // components may not be hooked to the containment hierarchy
            // down to the window level yet.
            if (theContainer instanceof Window) {
                window = (Window) theContainer;
                break;
            }
        }
        inputTextDialog = new InputDialog(this, window, inputDialogTitle);
        if (null != inputTextDialogLabel) {
            inputTextDialog.setText(inputTextDialogLabel); 
        }
    }

    dialog = inputTextDialog;
    dialog.setVisible(true); // centers itself relative to its owner window
    if ( dialog.OK == dialog.getResult() ) {
        // The dialog fields cover input columns only, so 'index' and 'k' move at different rates.
        // With headers [input, plain, input], dialog field 0 fills column 0, column 1 gets "", and
        // dialog field 1 fills column 2. This relies on InputDialog building its fields in header
        // order.
        int numHeaders = columnHeaders.length;
        int index = 0;
        String[] userInput = new String[numHeaders];
        for (int k=0; k<numHeaders; k++) {
            if (! columnHeaders[k].isInputColumn()) {
                userInput[k] = "";
            } else {
                userInput[k] = dialog.getInputText(index++).trim(); // trim any white space
            }
        }
        processUserInputText(userInput);
    } // else user cancelled -> do nothing
    setWaitCursor(false);
}
protected void doBrowse()
{
    if (optionBoxListener != null) { optionBoxListener.onSelect(this); }
    // When inputDialogTitle is set, it replaces any title given through setDialogTitle() on every
    // browse.
    if (inputDialogTitle != null) {
        dialogTitle = inputDialogTitle; 
    }
    showDialog();
    requestFocus(); // ColumnizedOptionBox button needs to be the component with focus
}

protected void processUserInputText(String[] userInput)
{
    setText(userInput);
}
/**
 * Shows or hides the dialog depending on its state.  Registers the
 * 'this' panel as a listener (property change) upon creation of the
 * dialog.
 */
protected void showDialog()
{
    // A Frame is needed only as an owner for the dialog. The stand-alone Frame created here is
    // used when the box has none.
    if (dialog == null) {	
        Frame frame = Util.getFrame(this);
        if (frame == null) { 
            // no frame was found. The only reason to create a dummy frame is because the
            // Swing dialog cannot just take a null argument instead.
            frame = new Frame();
        }
        // The dialog is created lazily on first use and kept afterwards. This box registers as its
        // property listener exactly once.
        dialog = new OptionDialog(this, frame);
        dialog.setTitle(" "); // default text unless overridden
        dialog.addPropertyChangeListener(this);
    }
    // The same call toggles the dialog: it shows it when hidden and hides it when showing,
    // returning focus to the text field.
    if (! dialog.isShowing()) {
        // get position and dimensions of the textField holding the chosen value.
        // Dialog is positioned right under the textField.
        Point theLocation = textField.getLocationOnScreen();
        // The dialog's top-left corner is placed at the text field's bottom-left corner on screen.
        // getLocationOnScreen() needs the field to be showing.
        theLocation.y = theLocation.y + textField.getBounds().height;
        if ( dialogTitle != null ) {
            dialog.setTitle(dialogTitle);
            // A title set through setDialogTitle() is used once and then cleared. Later openings
            // keep whatever title the dialog already has, unless doBrowse() sets one again from
            // inputDialogTitle.
            dialogTitle = null;
        }
        // restore the selection from the text field contents
        String[] restoredSelection = getTextFieldArray();
        // The list selection is re-synchronised from the text field before showing, so the list
        // highlights the current value, including one typed through the input dialog.
        setSelectedItem(restoredSelection); // restore the last selection if there was one
        dialog.setLocation(theLocation.x, theLocation.y);
        dialog.setVisible(true);
        dialog.requestFocus();
    } else {
        dialog.setVisible(false);
        textField.requestFocus();
    }
}
/**
 * Returns the parent window
 */
private Window getMyParent() {
    Component c = getParent();
    while ( (null != c) && ! (c instanceof Window) ) { 
        c = c.getParent(); 
    }
    return (Window) c;
}
/**
 * Creates a copy of the focus event with this component as its source
 */
private FocusEvent getNewFocusEvent(FocusEvent evt) 
{
    // The ID and the temporary flag are kept. The opposite component is not carried over.
    return new FocusEvent(this, evt.getID(), evt.isTemporary()); 
}

private void setWaitCursor(boolean flag) {
    // The parent window is searched for again on each call until one is found. Cursors are set in
    // addNotify(), so they are null before this box is added to a displayed container.
    if (null == myParent) {
        myParent = getMyParent();
    }
    if (flag) {
        if (null != myParent) { myParent.setCursor(waitCursor); }
    } else {
        if (null != myParent) { myParent.setCursor(defaultCursor); }
    }
}

//
//  INNER CLASS OptionDialog
//
static class OptionDialog extends CommonDialog implements ActionListener {

    JPanel buttonPanel;
    JPanel innerButtonPanel;
    JPanel mainPanel;
    CommonImageButton okButton;
    CommonImageButton cancelButton;
    private int preferredWidth;
    private int preferredHeight;
    private ColumnizedOptionBoxWindowAdapter windowAdapter;
    int saveSelection;
    String[] saveSelectionArray;
    private PropertyChangeSupport changes;
    private final ColumnizedOptionBox optionBox;

    /**
     * Creates a popup dialog for ColumnizedOptionBox
     */
    public OptionDialog(ColumnizedOptionBox columnizedOptionBox, Frame f)
    {
        // Modal, so showDialog() does not return until the dialog is hidden again.
        super(f, true); // modal dialog
        optionBox = columnizedOptionBox; 

        preferredWidth = 250;
        preferredHeight = 150;
        windowAdapter = new ColumnizedOptionBoxWindowAdapter(optionBox);

        // used to report selection changes to the listeners
        changes = new PropertyChangeSupport(this);
        setFont(optionBox.getFont());
        setBackground(optionBox.getBackground());

        Insets insets = getInsets();
        setSize(insets.left + insets.right + preferredWidth,
            insets.top + insets.bottom + preferredHeight);

        setLayout(new BorderLayout());
        mainPanel = new JPanel();
        GridBagConstraints gbc = new GridBagConstraints();
        mainPanel.setLayout(new GridBagLayout());
        GridBagConstraints gbct = new GridBagConstraints();
        gbct.gridx = 0;
        gbct.gridy = 0;
        gbct.weightx = 1.0;
        gbct.anchor = GridBagConstraints.NORTHWEST;

        // setDialogLabel("") in the outer constructor creates this label, so the list is placed in
        // the row below it.
        if (optionBox.dialogLabel != null) {
            gbct.weighty = 0;
            gbct.insets = new Insets(10, 15, 0, 5);
            gbct.fill = GridBagConstraints.HORIZONTAL;
            ((GridBagLayout)mainPanel.getLayout()).setConstraints(optionBox.dialogLabel, gbct);
            mainPanel.add(optionBox.dialogLabel);
            gbct.gridy = 1;
            gbct.insets = new Insets(3, 15, 15, 5);
        } else {
            gbct.insets = new Insets(15, 15, 15, 5);
        }
        gbct.weighty = 1.0;
        gbct.fill = GridBagConstraints.BOTH;
        ((GridBagLayout)mainPanel.getLayout()).setConstraints(optionBox.optionList, gbct);
        // The same list instance lives inside the dialog rather than inside this panel. Selections
        // made in the dialog therefore act directly on the box's optionList.
        mainPanel.add(optionBox.optionList);

        // Add the button panel on the right
        buttonPanel = new JPanel();
        buttonPanel.setLayout(new BorderLayout());

        add("East", buttonPanel);

        // Construct the OK and Cancel buttons
        innerButtonPanel = new JPanel();
        innerButtonPanel.setLayout(new GridBagLayout());

        okButton = new CommonImageButton(OK_LABEL);
        setDefaultButton(okButton); // to recognize enter key
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.insets = new Insets(10, 10, 10, 10);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        ((GridBagLayout)innerButtonPanel.getLayout()).setConstraints(okButton, gbc);
        innerButtonPanel.add(okButton);

        cancelButton = new CommonImageButton(CANCEL_LABEL);
        cancelButton.setDefaultCapable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.insets = new Insets(0, 10, 10, 10);
        gbc.fill = GridBagConstraints.HORIZONTAL;
        ((GridBagLayout)innerButtonPanel.getLayout()).setConstraints(cancelButton, gbc);
        innerButtonPanel.add(cancelButton);
        buttonPanel.add("North", innerButtonPanel);
 
        // put these together
        add("East", buttonPanel);
        add("Center", mainPanel);
        addWindowListener(windowAdapter);
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
        // An action event from the list, such as a double click, is treated the same as pressing
        // OK.
        optionBox.optionList.addActionListener(this); // to capture double click
        // Resolves and caches optionBox.parentWindow, which windowDeactivated() reads to decide
        // whether to cancel.
        getParentWindow();
        pack();
    } // constructor(ColumnizedOptionBox columnizedOptionBox, Frame f)

    private Window getParentWindow() {
        if (null == optionBox.parentWindow) {
            Component c = optionBox.getParent();
            while ( (null != c) && ! (c instanceof Window) ) { 
                c = c.getParent(); 
            }
            optionBox.parentWindow = (Window) c;
        }
        return optionBox.parentWindow;
    }

    private void addParentWindowListener( ) {
        if (null == optionBox.parentWindow) {
            Window window = getParentWindow();
            if (null != window) {
                boolean isModalDialog = false;
                if (window instanceof Dialog) {
                    isModalDialog = ((Dialog) window).isModal();
                }
                if (! isModalDialog) {
                    optionBox.debugPrintln(DEBUG_LEVEL, "addParentWindowListener(): adding component "
                        + "listener to " + window);
                    optionBox.parentWindow.addComponentListener(new ColumnizedOptionBoxParentHiddenListener(this));
                } // else, it's a modal dialog - skip this step
            }
        }
    } // addParentWindowListener()

    public void setVisible(boolean flag) {
        if (flag) {
            // Snapshot of the selection at the moment the dialog opens. okButtonSelected()
            // compares against saveSelectionArray to decide whether to fire, and cancel leaves it
            // unused.
            saveSelection = optionBox.optionList.getSelectedIndex();
            saveSelectionArray = optionBox.getTextFieldArray();

            optionBox.optionList.invalidate();
            mainPanel.validate(); // refreshes itself and its subcomponents
            pack();
        }
        if (!flag) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {}
        }
    
        super.setVisible(flag);

        if (flag) optionBox.optionList.requestFocus();
    }
    /**
     * The width is the largest of: the insets plus 250, the text field's current width, and this
     * box's preferred width plus the button panel's width. The height is at least the insets plus
     * 150. Example: with zero insets, a 300 px text field and a 260+80 box-plus-buttons width, the
     * width comes out as 340.
     */
    public void setSize(Dimension d) {
        Insets insets = getInsets();
        d.width = Math.max(d.width, insets.left + insets.right + preferredWidth);
	Dimension textFieldD = optionBox.textField.getSize();
        if (textFieldD != null)
            d.width = Math.max(d.width, textFieldD.width);
        Dimension preferredSize = optionBox.getPreferredSize();
        Dimension buttonPanelSize = buttonPanel.getSize();
        if (preferredSize != null && buttonPanelSize != null) {
            int width = preferredSize.width + buttonPanelSize.width;
            d.width = Math.max(d.width, width);
        }
        d.height = Math.max(d.height, insets.top + insets.bottom + preferredHeight);
        super.setSize(d);
    }
    /**
     * Activity that can be called by the ActionListener detection
     */
    public void actionPerformed(ActionEvent evt)
    {
        Object source = evt.getSource();
        if (source.equals(okButton) || source.equals(optionBox.optionList)) {
            okButtonSelected();
        } else if (source.equals(cancelButton)) {
            cancelButtonSelected();
	}
    }
    /** 
     * Button has been pressed / action on optionList -> the user
     * has indicated what option is wanted.
     */
    void okButtonSelected() {
        if (isVisible()) {
            // Closing comes first because the dialog is modal: hiding it lets the thread that
            // opened it return from its wait before listeners run. The text field is then updated
            // before the property change fires, so a listener that calls getText() already sees
            // the new choice.
            setVisible(false); // close DIALOG first (synchronously) then broadcast event
            final String[] a = optionBox.optionList.getSelectedItemArray();
            if (a != null) {
                // A change is judged against the snapshot taken when the dialog was shown.
                // Pressing OK on the row that was already selected updates nothing and notifies no
                // one.
                if (! stringArraysEqual(a, saveSelectionArray)) {
                    // inform the listeners only if the selection has changed
                    optionBox.textField.setText(a);
                    changes.firePropertyChange(SELECTION_PROPERTY, saveSelectionArray, a);
                }
            } // else ignore, the user hasn't made a selection
        } // else dialog is not even visible
    }
    /**
     * Cancels the selection of the dialog
     */
    void cancelButtonSelected()
    {
        setVisible(false);
    }

    public void addPropertyChangeListener(PropertyChangeListener pcl) {
        changes.addPropertyChangeListener(pcl);
    }

    public void removePropertyChangeListener(PropertyChangeListener pcl) {
        changes.removePropertyChangeListener(pcl);
    }

    /**
     * Two null arrays are equal; one null array is not. Elements of 'a' must be non-null, and
     * arrays of different lengths are never equal.
     */
    private boolean stringArraysEqual(String[] a, String[] b) {
        boolean areEqual = true; // initialize for loop start
        if (null == a) {
            areEqual = (null == b);
        } else if (null == b) {
            areEqual = (null == a);
        } else {
            int length = a.length;
            if (length == b.length) {
                for (int k = 0; k < length; k++) {
                    if (! a[k].equals(b[k])) {
                        areEqual = false;
                        break;
                    }
                }
            } else {
                areEqual = false;
            }
        }
        return areEqual;
    }
}  // class OptionDialog

static class ColumnizedOptionBoxWindowAdapter extends WindowAdapter 
{
    private final ColumnizedOptionBox optionBox;

    ColumnizedOptionBoxWindowAdapter(ColumnizedOptionBox columnizedOptionBox)
    {
        optionBox = columnizedOptionBox;
    }
    public void windowClosing(WindowEvent evt)
    {
        // Closing the window through its frame decoration counts as Cancel: the selection is not
        // applied and no event is fired.
        if (evt.getSource().equals(optionBox.dialog)) optionBox.dialog.cancelButtonSelected();
    }
    public void windowDeactivated(WindowEvent evt) {
        if (evt.getSource().equals(optionBox.dialog)) {
            optionBox.debugPrintln(DEBUG_LEVEL, "windowDeactivated(): " + evt.paramString());
            // The dialog is cancelled on deactivation only when the window holding the box is not
            // a Frame; under a Frame it stays open. For 200 ms the browse button is disabled, and
            // afterwards it goes back to the enabled state it had before, not simply to enabled.
            if (! (optionBox.parentWindow instanceof Frame) ) {
                if (optionBox.dialog.isShowing()) {
                    boolean isAlreadyEnabled = optionBox.browseButton.isEnabled();
                    if (isAlreadyEnabled) {
                        optionBox.browseButton.setEnabled(false); // temporarily disable browse button
                    }
                    optionBox.dialog.cancelButtonSelected();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                    }
                    optionBox.browseButton.setEnabled(isAlreadyEnabled);
                }
            }
        }
    }
} // class ColumnizedOptionBoxWindowAdapter

//
//   MY DEBUGGING ROUTINES
//
private void debugPrintln(int debugLevel, String s) {
    Debug.println(debugLevel, getClass().getName() + "-> " + s);
}
private void debugPrintln(String s) { debugPrintln(DEBUG_LEVEL, s); }
/**
 * Level -1 is passed for error messages.
 */
private void errorPrintln(String s) { debugPrintln(-1, s); }

/**
 * Dialog for entering the values of the input columns.
 */
static class InputDialog extends CommonDialog {

    private int BUTTON_HEIGHT = 25;
    private int BUTTON_WIDTH = 60;
    private final int PREFERRED_HEIGHT = 80;
    private final int PREFERRED_WIDTH = 285;
    /**
     * getResult() returns one of these two values.
     */
    public final int OK = 0;
    public final int CANCEL = 1;

    private String errorTitle;
    private Vector inputComponents;
    private CommonImageButton okButton;
    private CommonImageButton cancelButton;
    private Window owner = null;
    private int result = CANCEL;
    private MultilineLabel textLabel = null;
    private Vector validators = new Vector(3);
    private final ColumnizedOptionBox optionBox;

    public InputDialog(ColumnizedOptionBox optionBox, Window owner, String title) {
        super(optionBox.getFrame(), title, true);
        this.optionBox = optionBox;
        this.owner = owner;
        setLayout(new BorderLayout(0, 0));
        setVisible(false);
        setSize(getInsets().left + getInsets().right + PREFERRED_WIDTH, 
            getInsets().top + getInsets().bottom + PREFERRED_HEIGHT);

        addButtonsEast();
        addInputComponentsCenter();
        setResizable(true);
        addWindowListener(new ColumnizedOptionBoxInputCloseListener(this));
        pack();

    }

    public void setText(String text) {
        addTextNorth(text);
    }
    private void addTextNorth(String s) {
        if (null == textLabel) {
            JPanel panel = new JPanel(new BorderLayout());
            panel.setBorder(
                new EmptyBorder(new Insets(20, 20, 20, 20)));
            textLabel = new MultilineLabel(s);
            // The width leaves room for the 20 px border on each side. The height of 1 is only a
            // starting value for the label's own sizing.
            textLabel.setSize(getSize().width - 40, 1); //sets the width of the label only
            panel.add(textLabel, BorderLayout.NORTH);
            add(panel, BorderLayout.NORTH);
        } else {
            textLabel.setText(s);
            textLabel.invalidate(); // redo the layout
        }
    }

    private void addInputComponentsCenter() {
        JPanel panel = new JPanel();
        GridBagLayout gridBag = new GridBagLayout();
        panel.setLayout(gridBag);
        panel.setBounds(getInsets().left + 0, getInsets().top + 0, 205, PREFERRED_HEIGHT + 1);
        add(panel, BorderLayout.CENTER);
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTHWEST;
        gbc.fill = GridBagConstraints.HORIZONTAL;

        inputComponents = new Vector(optionBox.columnHeaders.length);
        for (int i = 0; i < optionBox.columnHeaders.length; i++) {
            if (optionBox.columnHeaders[i].isInputColumn()) {
                InputComponentData data = 
                    new InputComponentData(optionBox.columnHeaders[i]);
                inputComponents.addElement(data);
                if (null != data.inputLabel) {
                    gbc.insets = new Insets(10, 15, 0, 20);
                    gridBag.setConstraints(data.inputLabel, gbc);
                    panel.add(data.inputLabel);
                    gbc.insets = new Insets(0, 15, 10, 20);
                } else {
                    gbc.insets = new Insets(10, 15, 10, 20);
                }
                data.inputComponent.setBounds(15, 40, 170, 22 + 1);
                gbc.gridy = GridBagConstraints.RELATIVE;
                gridBag.setConstraints(data.inputComponent, gbc);
                panel.add(data.inputComponent);
            }
        } // end of for loop adding input fields
    } // addInputComponentCenter

    private void addButtonsEast() {
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout(0, 0));
        panel.setBounds(
            getInsets().left + 205, getInsets().top + 0, 
            BUTTON_WIDTH + 5*2, PREFERRED_HEIGHT);
        add(panel, BorderLayout.EAST);

        Container buttonPanel = new JPanel();
        buttonPanel.setLayout(new GridBagLayout());
        panel.add(buttonPanel, BorderLayout.SOUTH);
        errorTitle = ST_Invalid_Input;
        okButton = new CommonImageButton(BT_OK);
        getRootPane().setDefaultButton(okButton); // ensures this button is highlighted and activated if the enter key is pressed
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(10, 5, 0, 15);
        ((GridBagLayout)buttonPanel.getLayout()).setConstraints(okButton, gbc);
        buttonPanel.add(okButton);

        cancelButton = new CommonImageButton(BT_Cancel);
        cancelButton.setDefaultCapable(false);
        gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 1;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.NORTH;
        gbc.fill = GridBagConstraints.HORIZONTAL;
        gbc.insets = new Insets(5, 5, 10, 15);
        ((GridBagLayout)buttonPanel.getLayout()).setConstraints(cancelButton, gbc);
        buttonPanel.add(cancelButton);
        okButton.addActionListener(new ColumnizedOptionBoxInputOkListener(this));

        cancelButton.addActionListener(new ColumnizedOptionBoxInputCancelListener(this));

        okButton.addKeyListener(new ColumnizedOptionBoxInputOkKeyListener(this));

        cancelButton.addKeyListener(new ColumnizedOptionBoxInputCancelKeyListener(this));

    } // addButtonsEast

    public void closeDialog() {
        result = CANCEL;
        setVisible(false);
    }

    public void cancelButton_clicked() {
        result = CANCEL;
        setVisible(false);
    }

    public void okButton_clicked() {
        // OK does nothing while any field fails validation; an error dialog has already been shown
        // for the first failure.
        if (invalidInputExists())
            return;
        setCursor(Cursor.getDefaultCursor());
        result = OK;
        setVisible(false);
    }

    boolean fComponentsAdjusted = false;
    public void addNotify() {
        Dimension d = getSize();
        super.addNotify();
        // The shift by the insets happens only on the first addNotify. A later addNotify, for
        // example after a dispose, would otherwise offset the components a second time.
        if (fComponentsAdjusted) return;
        setSize(getInsets().left + getInsets().right + d.width,
            getInsets().top + getInsets().bottom + d.height);
        Component[] components = getComponents();
        for (int i = 0 ; i < components.length ; i++) {
            Point p = components[i].getLocation();
            p.translate(getInsets().left, getInsets().top);
            components[i].setLocation(p);
        }
        fComponentsAdjusted = true;
    }

    public Dimension getMinimumSize() {
        Dimension d = new Dimension(getInsets().left + getInsets().right + PREFERRED_WIDTH,
            getInsets().top + getInsets().bottom + PREFERRED_HEIGHT);
        debugPrintln("getMinimumSize: " + d);
        return d;
    }

    public int getResult() {
        return result;
    }

    private void debugPrintln(String s) {
        Debug.println(DEBUG_LEVEL, "InputDialog-> " + s);
    }
    public void setSize(Dimension d)
    {
        d.width = Math.max(d.width, getInsets().left + getInsets().right + PREFERRED_WIDTH);
        d.height = Math.max(d.height, getInsets().top + getInsets().bottom + PREFERRED_HEIGHT);
        super.setSize(d);
    }

    public void setVisible(boolean flag)
    {
        if (flag == true) {
            // The result is reset on every show. Any way of closing other than a successful OK,
            // including the window close button, therefore reads as CANCEL.
            result = CANCEL;
            Rectangle r;
            if (null != owner) {
                r = owner.getBounds();
            } else {
                // With no owner window, the dialog centers on the bounds of its parent instead.
                r = getParent().getBounds();
            }
            Rectangle us = getBounds();
            // Centers the dialog on its owner. Example: an owner at x=100 that is 800 wide and a
            // dialog 300 wide give x = 250 + 100 = 350.
            setLocation((r.width - us.width) / 2 + r.x, (r.height - us.height) / 2 + r.y);
            resetAllFields();
            pack();
        }
        super.setVisible(flag);
    }

    /**
     * 'index' counts input components only, in header order, not header columns. A component of
     * any type other than the two handled yields "".
     */
    public String getInputText(int index) {
        Component c = ((InputComponentData)inputComponents.elementAt(index)).inputComponent;
        if (c instanceof CommonTextField) {
            return ((CommonTextField)c).getText();
        } else if (c instanceof ColumnizedOptionBox) {
            return ((ColumnizedOptionBox)c).getText();
        } else {
            return "";
        }
    } // end of getInputText(int index)

    private boolean invalidInputExists() {
        final String methodName = "invalidInputExists(): ";
        boolean debug = Debug.doDebug(DEBUG_LEVEL);
        int n = inputComponents.size();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        InputComponentData data;
        for (int i = 0 ; i < n ; i++) {
            data = (InputComponentData)inputComponents.elementAt(i);
            if (data.inputComponent instanceof CommonTextField) {
                CommonTextField inputTextField = (CommonTextField)data.inputComponent;
                // Only required, editable CommonTextFields are checked. Option-box fields and
                // optional fields are accepted as they are.
                if (data.inputRequired && inputTextField.isEditable()) {
                    if (debug) debugPrintln(methodName + "Starting validation of inputTextField[" + i + "]");
                    try {
                        String input = inputTextField.getText().trim(); // trim leading/trailing whitespace
                        // first step - validate any character requirements are met
                        Enumeration e2 = data.getCharValidators();
                        CharValidator cvalidator;
                        while (e2.hasMoreElements()) {
                            cvalidator = (CharValidator)e2.nextElement();
                            if (debug) debugPrintln(methodName
                                + "char validator = " + cvalidator);
                            boolean isValid = true;
                            // break if the CharValidator says the input is invalid
                            for (int j = 0 ; isValid && j < input.length() ; j++) {
                                if (! cvalidator.isValid(input.charAt(j), j) ) { 
                                    isValid = false;
                                    showInvalidInputDialog(inputTextField, cvalidator, data.getLabel(), input.charAt(j));
                                    setCursor(Cursor.getDefaultCursor());
                                    return true;
                                }
                            }
                        } // while stepping through each CharValidator  

                        // next step - validate any string requirements are met
                        Enumeration e = data.getInputTextValidators();
                        InputTextValidator validator;
                        while (e.hasMoreElements()) {
                            validator = (InputTextValidator)e.nextElement();
                            if (debug) debugPrintln(methodName 
                                + "validator = " + validator);
                            if (! validator.isValid(input)) { 
                                showInvalidInputDialog(inputTextField, validator, data);
                                setCursor(Cursor.getDefaultCursor());
                                return true;
                            }
                        } // while stepping through each text validator
                    } catch (Exception ex) {
                        // An exception thrown while validating a field is logged, and that field
                        // is then treated as valid.
                        ex.printStackTrace();
                        debugPrintln("invalidInput: " + ex);
                    }
                    if (debug) debugPrintln(methodName 
                        + "Ending validation of inputTextField[" + i + "]");
                }
            }
        }
        setCursor(Cursor.getDefaultCursor());
        return false;
    } // end of invalidInputExists()

    private void resetAllFields() {
        int n = inputComponents.size();
        InputComponentData data;

        for (int i = 0 ; i < n ; i++) {
            data = (InputComponentData)inputComponents.elementAt(i);
            data.resetFields();
        }
        // defer getting focus in case the window is not yet visible
        if (n > 0) {
            // Focus is requested once immediately and again through invokeLater after a 400 ms
            // pause on the calling thread.
            final Component comp = ((InputComponentData)inputComponents.elementAt(0)).inputComponent;
            comp.requestFocus();
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) { }
            CommonUtil.invokeLater(new ColumnizedOptionBoxFocusRequest(this, comp));
        }
    } // resetAllFields

    private void showInvalidInputDialog(CommonTextField textField, InputTextValidator validator, InputComponentData data)
    {
        String message=data.getValidatorErrorMessage(validator);
        showInvalidInputDialog(textField, validator, message);
    }

    private void showInvalidInputDialog(CommonTextField textField,
        InputTextValidator validator,
        String label,
        char invalidCharacter) {
        String message=Util.format(FMT_InvalidCharacterForField, new Object[] {
            label, new Character(invalidCharacter)});
        showInvalidInputDialog(textField, validator, message);
    }

    private void showInvalidInputDialog(CommonTextField textField,
        InputTextValidator validator,
        String message) {
        AttentionDialog dialog = 
            new AttentionDialog(optionBox.getFrame(), message, errorTitle);
        dialog.pack();
        dialog.setSize(dialog.getPreferredSize());
        Rectangle r = getBounds();
        Rectangle us = dialog.getBounds();
        dialog.setLocation((r.width - us.width) / 2 + r.x, (r.height - us.height) / 2 + r.y);
        dialog.setModal(true);
        // The input dialog is disabled while the error dialog is up. Afterwards the offending
        // field gets focus with its whole text selected for retyping.
        setEnabled(false);
        dialog.setVisible(true);
        setEnabled(true);
        textField.setCaretPosition(0);
        textField.selectAll();
        textField.requestFocus();	
    } // showInvalidInputDialog(CommonTextField, InputTextValidator, String)

    class InputComponentData 
    {
        public final Component inputComponent;
        public final boolean inputRequired;
        public final CommonLabel inputLabel;
        private final ChoiceSupplier choiceSupplier;

        ColumnizedTextHeader info;

        public InputComponentData(ColumnizedTextHeader info) {
            this.info = info;
            this.choiceSupplier = info.getChoiceSupplier();
            this.inputLabel = new CommonLabel(Util.format(FMT_Label, info.getColumnLabel()));
            // A column with a choice supplier gets a drop-down option box instead of a free text
            // field. getInputText() and resetFields() handle both kinds.
            if (null != choiceSupplier) {
                inputComponent = new ColumnizedOptionBox(
                    info.getColumnLabel(),
                    false, // don't show the header
                    info.getColumnLabel()
                    );
                addChoices((ColumnizedOptionBox)inputComponent);
            } else {
                inputComponent = new CommonTextField("");
            }
            // A field is treated as required only when the header's input type is INPUT_REQUIRED,
            // and only required fields are validated.
            inputRequired = (ColumnizedTextHeader.INPUT_REQUIRED == info.getInputType());
        }

        public Enumeration getCharValidators() {
            return info.getCharValidators();
        }
        public String getLabel() {
            return info.getColumnLabel();
        }
        public String getValidatorErrorMessage(InputTextValidator validator) {
            return info.getValidatorErrorMessage(validator);
        }
        public Enumeration getInputTextValidators() {
            return info.getInputTextValidators();
        }

        /**
         * Option boxes are emptied and refilled from the supplier every time the dialog is shown,
         * so the choices reflect the supplier's current list.
         */
        public void resetFields() {
            if (inputComponent instanceof CommonTextField) {
                CommonTextField ct = (CommonTextField)inputComponent;
                ct.setText("");
            } else if (inputComponent instanceof ColumnizedOptionBox) {
                ColumnizedOptionBox cob = (ColumnizedOptionBox)inputComponent;
                cob.removeAllItems();
                addChoices(cob);
            }
        }

        private void addChoices(ColumnizedOptionBox cob) {
            String[] sa = choiceSupplier.getChoices();
            for(int k=0; k<sa.length; k++) {
                cob.addItem(new String[]{sa[k]});
            }
        }
    } // end of inner class InputComponentData
} // end of inner class InputDialog
} // ColumnizedOptionBox
