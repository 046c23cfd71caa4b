package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.util.Enumeration;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import vrts.LocalizedConstants;
import vrts.common.utilities.framework.BaseDialog;

/**
 * A dialog containing a header message followed by a table.
 * The class uses a VERY simple approach to resizing, where
 * the width is taken from the columns of the table, limited by
 * the minimum and maximum table widths.
 *
 */
public class TableDialog extends BaseDialog {
    /** Text is aligned left in a column. */
    public static final int LEFT = 1;
    /** Text is aligned right in a column. */
    public static final int RIGHT = 2;
    /** Text is aligned centered in a column. */
    public static final int CENTER = 0;
    /** The default warning/error image. */
    public static final Image DEFAULT_IMAGE =
	Util.getImage(LocalizedConstants.URL_GF_warning);
    
    private static final int DEFAULT_DEBUG_LEVEL = 16;
    /**
     * Warnings at this level appear when the debug level is 1 or higher.
     */
    private static final int WARNING_DEBUG_LEVEL = 1;
    /**
     * Added to the summed column widths so the vertical scrollbar does not cover the last column.
     */
    private static final int ESTIMATED_VERTICAL_SCROLLBAR_WIDTH = 5;
    private static final int PADDING = 20;// Padding at top, left, and right
    private static final int HORIZONTAL_PADDING = 2 * PADDING;
    private static final int VERTICAL_GAP = 15;
    
    
    private ActionListener actionListener =	null; // Callback object
    /**
     * Cannot be true at the same time as fitColumnWidthsToHeaders. Each setter clears the other
     * flag.
     */
    private boolean autoAdjust = false; // same meaning as SwingTable.autoAdjust()
    private JCheckBox dontShowMeAgainCheckbox =	null;
    private boolean fitColumnWidthsToHeaders = false; //fit columns to column headers' width
    private MultilineImagePanel textLabel; // Multi-line label (with optional icon)
    /**
     * Recomputed by adjustDialogSize each time the dialog is shown.
     */
    private int labelWidth = 0; // Preferred width of labels, checkbox, and table
    private JPanel mainPanel; // Main panel of this dialog (include header, table and checkbox)
    private int maxTableWidth = 400;
    private int minTableWidth = 300;
    private Window parentWindow	= null;
    /**
     * Used only after the table panel has a positive preferred width.
     */
    private int	prefTableHeight	= 200;
    private boolean showDontShowMeAgain;
    private boolean stretchDialogToFit = false; // allow stretching wider than max width
    private String[] tableHeaders = null;
    private TablePanel tablePanel; // Hold the swing table
    
    /** The Swing table that the user interacts with */
    protected SwingTable dialogTable = null;
    
    /**
     * Constructs a <code>TableDialog</code> with the default image and no
     * "Don't show me again" checkbox.
     * @param frame Parent frame (can be null) 
     * @param title Dialog title
     * @param text Message text above table
     * @param headers Table column headers
     */
    public TableDialog(Frame frame, String title, String text, String[] headers) {
		this(frame, title, DEFAULT_IMAGE, text, headers, false);
    }
    
    /**
     * Constructs a <code>TableDialog</code> with the default image and no
     * "Don't show me again" checkbox.
     * @param dialog Parent dialog (can be null) 
     * @param title Dialog title
     * @param text Message text, above the table
     * @param headers Table column headers
     */
    public TableDialog(Dialog dialog, String title, String text, String[] headers) {
		this(dialog, title, DEFAULT_IMAGE, text, headers, false);
    }

    /**
     * Constructs a <code>TableDialog</code> without a "Don't show me again" checkbox.
     * @param frame Parent frame (can be null) 
     * @param title Dialog title
     * @param image Message image
     * @param text Message text, above the table
     * @param headers Table column headers
     */
    public TableDialog(Frame frame, String title, Image image, String text, 		     String[] headers) {
		this(frame, title, image, text, headers, false);
    }

    /**
     * Constructs a <code>TableDialog</code> without a "Don't show me again" checkbox.
     * @param dialog Parent dialog (can be null) 
     * @param title Dialog title
     * @param image Message image
     * @param text Message text,	 above the table
     * @param headers Table column headers
     */
    public TableDialog(Dialog dialog, String title, Image image, String text,		     String[] headers) {
		this(dialog, title, image, text, headers, false);
    }
    
    /**
     * Constructs a <code>TableDialog</code> with the default image and an
     * optional "Don't show me again" checkbox.
     * @param frame Parent frame (can be null) 
     * @param title Dialog title
     * @param text Message text, above the table
     * @param headers Table column headers
     * @param showDontShowMeAgain <code>true</code> show a "don't show me
     * again" checkbox.
     */
    public TableDialog(Frame frame, String title, String text, String[] headers,
		       boolean showDontShowMeAgain) {
		this(frame, title, DEFAULT_IMAGE, text, headers, showDontShowMeAgain);
    }
    
    /**
     * Constructs a <code>TableDialog</code> with the default image and an
     * optional "Don't show me again" checkbox.
     * @param dialog Parent dialog (can be null) 
     * @param title Dialog title
     * @param text Message text, above the table
     * @param headers Table column headers
     * @param showDontShowMeAgain <code>true</code> show a "don't show me
     * again" checkbox.
     */
    public TableDialog(Dialog dialog, String title, String text, String[] headers,
		       boolean showDontShowMeAgain) {
		this(dialog, title, DEFAULT_IMAGE, text, headers, showDontShowMeAgain);
    }

    /**
     * Constructs a <code>TableDialog</code> with an optional "Dont show me
     * again" checkbox.
     * @param frame Parent frame (can be null) 
     * @param title Dialog title
     * @param image Message image
     * @param text Message text, above the table
     * @param headers Table column headers
     * @param showDontShowMeAgain <code>true</code> show a "don't show me
     * again" checkbox.
     */
    public TableDialog(Frame frame, String title, Image image, String text,
		       String[] headers, boolean showDontShowMeAgain) {
		this(frame, title, image, text, headers, showDontShowMeAgain,
		     (ActionListener)null);
    }

    /**
     * Constructs a <code>TableDialog</code> with an optional "Dont show me
     * again" checkbox.
     * @param dialog Parent dialog (can be null) 
     * @param title Dialog title
     * @param image Message image
     * @param text Message text, above the table
     * @param headers Table column headers
     * @param showDontShowMeAgain <code>true</code> show a "don't show me
     * again" checkbox.
     */
    public TableDialog(Dialog dialog, String title, Image image, String text,
		       String[] headers, boolean showDontShowMeAgain) {
		this(dialog, title, image, text, headers, showDontShowMeAgain,
		     (ActionListener)null);
    }

    /**
     * Constructs a <code>TableDialog</code> with an optional "Dont show me
     * again" checkbox and an optional action listener.
     * @param frame Parent frame (can be null) 
     * @param title Dialog title
     * @param image Message image
     * @param text Message text, above the table
     * @param headers Table column headers
     * @param showDontShowMeAgain <code>true</code> show a "don't show me
     * again" checkbox.
     * @param addActionListener action listener for Ok button
     */
    public TableDialog(Frame frame, String title, Image image, String text,
		       String[] headers, boolean showDontShowMeAgain,
		       ActionListener addActionListener) {
		this (frame, title, image, text, headers, showDontShowMeAgain,
		      addActionListener, false);		 
    }

    /**
     * Constructs a <code>TableDialog</code> with an optional "Dont show me
     * again" checkbox and an optional action listener.
     * @param dialog Parent dialog (can be null) 
     * @param title Dialog title
     * @param image Message image
     * @param text Message text, above the table
     * @param headers Table column headers
     * @param showDontShowMeAgain <code>true</code> show a "don't show me
     * again" checkbox.
     * @param addActionListener action listener for Ok button
     */
    public TableDialog(Dialog dialog, String title, Image image, String text,
		       String[] headers,boolean showDontShowMeAgain,
		       ActionListener addActionListener) {
    	this (dialog, title, image, text, headers, showDontShowMeAgain,
	    addActionListener, false);		 
	}
    
    /**
     * Constructs a <code>TableDialog</code> with an optional "Dont show me
     * again" checkbox, optional row selection and an optional action listener.
     * @param frame Parent frame (can be null) 
     * @param title Dialog title
     * @param image Message image
     * @param text Message text, above the table
     * @param headers Table column headers
     * @param showDontShowMeAgain <code>true</code> show a "don't show me
     * again" checkbox.
     * @param addActionListener action listener for Ok button
     * @param rowSelectionAllowed <code>true</code> to allow selection of rows
     */
    public TableDialog(Frame frame, String title, Image image, String text,
		       String[] headers, boolean showDontShowMeAgain,
		       ActionListener addActionListener, boolean rowSelectionAllowed) {
    	// All fields and components are built in init after the superclass constructor. Until init
    	// returns, dialogTable and the panels are null.
    	super(frame, title, true, addActionListener);
    	init(frame, image, text, headers, showDontShowMeAgain, addActionListener, rowSelectionAllowed);
    }
   
    /**
     * Constructs a <code>TableDialog</code> with an optional "Dont show me
     * again" checkbox, optional row selection and an optional action listener.
     * @param dialog Parent dialog (can be null) 
     * @param title Dialog title
     * @param image Message image
     * @param text Message text, above the table
     * @param headers Table column headers
     * @param showDontShowMeAgain <code>true</code> show a "don't show me
     * again" checkbox.
     * @param addActionListener action listener for Ok button
     * @param rowSelectionAllowed <code>true</code> to allow selection of rows
     */
    public TableDialog(Dialog dialog, String title, Image image, String text,
		       String[] headers, boolean showDontShowMeAgain,
		       ActionListener addActionListener, boolean rowSelectionAllowed) {
	    super(dialog, title, true, addActionListener);
    	init(dialog, image, text, headers, showDontShowMeAgain, addActionListener, rowSelectionAllowed);
	}
    
    /**
     * Adds a row to the table using the data retrieved from
     * the row value.
     * @param row Row data to add. 
     */
    public void addRow(TableDialogRowValue row) {
		try {
		    if (!isOkayToAddRow()) {
				return;
		    }
		    
		    int nColumns = dialogTable.getColumnCount();
		    Object[] rowData = new Object[nColumns];
		    for (int i=0; i < nColumns; i++) {
		    	// Column values are requested by index, from 0 to the table's column count minus
		    	// 1.
		    	rowData[i] = row.getTableDialogColumnValue(i);
		    }
		    dialogTable.addRowLast(rowData, true);
		} catch (Exception e) {
		    // Failures are printed to Debug.out and not rethrown, so the caller gets no sign that
		    // the row was not added.
		    e.printStackTrace(Debug.out);
		}
    }
    
    /**
     * Adds a row to the table using the data retrieved from
     * the array.
     * <p>Warning: no check is done to determine if the row has a value
     * for every column in the table, although a warning is issued if
     * the debug level is {@link Debug#L1} or higher.
     * @param rowData Row data (objects) to add.
     */
    public void addRow(Object[] rowData) {
		try {
		    if (!isOkayToAddRow()) {
				return;
	    	}
		    
		    int nColumns = dialogTable.getColumnCount();
		    // A null array is passed on without a warning. A length mismatch is only logged and
		    // does not stop the row from being added.
		    if ( (null != rowData) && (rowData.length != nColumns) ) {
				debugPrintln(WARNING_DEBUG_LEVEL, "addRow(Object[]): WARNING - #columns in table = "
					 + nColumns + ", #elements in array = " + rowData.length);
		    }
	    	dialogTable.addRowLast(rowData, true);
		} catch (Exception e) {
		    e.printStackTrace(Debug.out);
		}
    }
    
    /**
     * Adds a row to the bottom of the table. By default the call assumes
     * a single column in the table.  If there is more than one column
     * the object is put in the first column of the table.  Warnings
     * are printed in this case if the debug level is {@link Debug#L1} or higher.
     * Use {#setRows(Enumeration)} or {@link #setRows(Object[][])} to specify data for each column.
     * @param rowData Row data (object) to add.
     */
    public void addRow(Object rowData) {
		try {
		    if (!isOkayToAddRow()) {
				return;
		    }
		    
		    int nColumns = dialogTable.getColumnCount();
		    // The object always goes into the first column. With more columns, only a warning is
		    // logged.
		    if (nColumns != 1) {
		    	debugPrintln(WARNING_DEBUG_LEVEL, "populateTable(Object): WARNING - more than " + "one column in table");
		    }
		    
		    dialogTable.addRowLast(new Object[] { rowData }, true);
		} catch (Exception e) {
		    e.printStackTrace(Debug.out);
		}
    }
    
    /**
     * Insert rows to the bottom of the table.
     * @param table Array of the rows (object arrays) which contain row elements.
     * Each element in the rows array is in turn an array of row elements.
     * Warning: no check is done to determine if each row has a value
     * for every column in the table, although a warning is issued if
     * the debug level is {@link Debug#L1} or higher.
     */
    public void addRows(Object[][] table) {
		// A null table is ignored, and the table is left unchanged.
		if (null == table) {
		    return;
		} else {
		    populateTable(table, false);
		}
    }

    /**
     * Adds multiple rows to the table using the data retrieved from
     * the enumeration.
     * @param e Enumeration which contains the rows. Each element is a
     * <code>TableDialogRowValue</code> or a row object.
     */
    public void addRows(Enumeration e) {
		populateTable(e, false);
    }
    
    /**
     * Clears any selected rows, but does not remove the rows
     * from the table.
     */
    public void clearSelectedRows() {
		// Has no effect on tables built without row selection.
		if (dialogTable.getRowSelectionAllowed()) {
		    dialogTable.clearSelection();
		}
    }
    
    /**
     * Gets whether or not to show the dialog again.
     * @return A wrapped <code>Boolean</code> object, or <code>null</code>
     * if no checkbox is displayed.
     */
    public Boolean getDontShowMeAgain() {
		Boolean b =	null;
		if (null != dontShowMeAgainCheckbox)	{
		    // Returns null rather than FALSE when no checkbox was created, so callers can tell
		    // "not offered" apart from "unchecked".
		    b = new Boolean(dontShowMeAgainCheckbox.isSelected());
		}
		return b;
    }
    
    /**
     * Gets the intercell spacing between the table cells.
     * @return The intercell spacing in a <code>Dimension</code>
     * object, the width value is the intercell spacing between
     * columns and the height value is the intercell spacing between
     * rows.
     */
    public Dimension getIntercellSpacing() {
		return dialogTable.getIntercellSpacing();
    }
    
    /**
     * Gets the 0-based indices of the selected rows.
     * @return An array of selected row indices, or an empty array
     * if no rows are selected.
     */
    public int[] getSelectedRowIndices() {
		return dialogTable.getSelectedRows();
    }
    
    /**
     * Removes all rows from the table
     */
    public void removeRows() {
		dialogTable.removeRows();
    }
    
    /**
     * Automatically adjust column widths to the data in the table
     * before the dialog is shown.
     * @param auto <code>true</code> to set autoadjusting.
     * 
     */
    public void setAutoAdjust(boolean auto) {
		if (autoAdjust != auto) {
		    autoAdjust = auto;
		    // autoAdjust and fitColumnWidthsToHeaders exclude each other, and enabling either one
		    // clears the other. Turning a mode off changes only the flag, not the current column
		    // widths.
		    if (autoAdjust) {
		    	// turn off fitting of columns' width 
		    	fitColumnWidthsToHeaders = false;
		    	dialogTable.autoAdjust();
		    }
		}
    }

    /**
     * Sets the default column head alignment.
     * (individual columns, if any, override the default alignment).
     * Does not change the size of the header.
     * Default is <code>SwingTable.LEFT</code>.
     * @param newDefaultColumnHeaderAlignment New default alignment.
     */
    public void setDefaultColumnHeaderAlignment(int newDefaultColumnHeaderAlignment) {
		dialogTable.setDefaultColumnHeaderAlignment(newDefaultColumnHeaderAlignment);
    }
    
    /**
     * Sets alignment for a particular column header.
     * @param col Column number for the column.
     * All columns are centered by default, and the alignment does not
     * affect the size of the column header.
     * @param just One of<br>
     * <code>SwingTable.NOT_SPECIFIED</code>, <br>
     * <code>SwingTable.LEFT</code>, <br>
     * <code>SwingTable.RIGHT</code> <br>
     * or <code>SwingTable.CENTER</code>.
     */
    public void setColumnHeaderAlignment(int col, int just) {
		try {
		    dialogTable.setColumnHeaderAlignment(col, just);
		} catch (InvalidRowColumnException e) {
		    // ignore, but print the stack trace when debugging
		    if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
				e.printStackTrace(Debug.out);
		    }
		}
    }
    
    /**
     * Automatically adjust column widths for the header labels in the table
     * before the dialog is shown.
     * @param enable <code>true</code> to fit the columns to their headers.
     * 
     */
    
    public void setFitColumnWidthsToHeaders(boolean enable){
		if (fitColumnWidthsToHeaders != enable) {
	    	fitColumnWidthsToHeaders = enable;
	    	if (fitColumnWidthsToHeaders) {
	    	    //turn off autoAdjust
	    		autoAdjust = false;
		    	try{
			    	// Each column's fitted header width is stored as its preferred width. The loop
			    	// stops at the first column that throws, and the remaining columns keep their
			    	// widths.
			    	for (int i = 0; i < tableHeaders.length; i++){
				    	dialogTable.fitColumnWidthToHeaderText(tableHeaders[i]);
				    	dialogTable.setColumnPreferredWidth( i, 
				    			dialogTable.getColumnWidth(i));
			    	}
		    	} catch ( InvalidRowColumnException irce){
		    		irce.printStackTrace(Debug.out);
		    	}
	    	}
    	}
    }
    
    /**
     * Sets the intercell spacing between the table cells.
     * @param intercellSpacingIn <code>Dimension object' width value is the
     * intercell spacing between columns and the height value is the
     * intercell spacing between rows.
     */
    public void setIntercellSpacing(Dimension intercellSpacingIn) {
    	dialogTable.setIntercellSpacing(intercellSpacingIn);
    }

    /**
     * Sets the maximum width of the table.  By default, the dialog housing
     * the table will not be made wider than this width, unless a minimum table
     * width is set and the calculated minimum width is greater than the max.
     * @param mw The maximum width for the tables, default is 400.
     */
    public void setMaxTableWidth(int mw) {
		maxTableWidth =	mw;
    }

    /**
     * Sets the minimum width of the table.  The table is stretched to
     * this width if its calculated width is less.
     * @param mw The minimum width for the tables, default is 300.
     */
    public void setMinTableWidth(int mw) {
		minTableWidth =	mw;
    }
    
    /**
     * Sets the preferred height of the table.
     *
     * @param height Preferred height of table, in pixels.
     */
    public void setPreferredTableHeight(int height) {
		prefTableHeight = height;
    }
    
    /**
     * Removes all existing rows from the table, and then adds the
     * rows from the enumeration.
     * @param e Enumeration which contains the rows.
     */
    public void setRows(Enumeration e) {
		populateTable(e, true);
    }
    
    /**
     * Removes all existing rows from the table, and then adds the rows
     * containing the specified elements.
     * @param table A table (array of arrays) which contains the row
     * elements. Each element in the rows array is in turn an array of
     * row elements. There is no requirement that
     * the number of elements in each sub-array be the same.
     */
    public void setRows(Object[][] table) {
		// A null table returns before populateTable, so setRows(null) does not clear the existing
		// rows.
		if (null == table) {
		    return;
		} else {
		    populateTable(table, true);
		}
    }
    
    /**
     * Highlights all the rows in the table that can be selected.
     */
    public void selectAllRows() {
		// Has no effect on tables built without row selection, so nothing is highlighted.
		if (dialogTable.getRowSelectionAllowed()) {
		    dialogTable.selectAll();
		}
    }
    
    /**
     * Sets whether or not the dialog is allowed to grow beyond the maximum table
     * width. If the calculated dialog width is greater than the max table width,
     * and this property is <code>false</code>, then the dialog will be as wide as
     * the max table width. The default setting is <code>false</code>.
     * @param stretchDialogToFit <code>true</code> if the dialog is allowed to grow
     * beyond the maximum table width.
     */
    public void setStretchDialogToFit(boolean stretchDialogToFit) {
		if (this.stretchDialogToFit != stretchDialogToFit) {
		    this.stretchDialogToFit = stretchDialogToFit;
		}
    }
    
    /**
     * Sets the PRIMARY message text for the dialog.
     * The text appears above the table.
     * @param primaryMessage Primary message text.
     */
    public void setText(String primaryMessage) {
		textLabel.setLongText(primaryMessage);
    }
    
    /**
     * Shows or hides the dialog.
     * @param b <code>true</code> to show the dialog,
     * and <code>false</code> to hide it.
     * If the "Don't show me again" checkbox is checked, the
     * dialog is not shown.
     */
    public void setVisible(boolean b) {
		try {
		    // The size is recomputed every time the dialog is shown, so rows added since the last
		    // show affect its width. Hiding skips all of this and goes straight to
		    // super.setVisible(false).
		    if (b == true) {
				debugPrintln("setVisible(" + b + "): dontShowMeAgain() = "		 + dontShowMeAgain());
				// A checked "Don't show me again" box makes a show request a no-op, and the dialog
				// stays hidden.
				if (dontShowMeAgain())
				    return;
				
				adjustDialogSize();
				// Centers the dialog on the constructor's parent if one was given. Otherwise it
				// centers on the first Window found above it.
				Window w = getWindow();
				if (null != w) {
				    setLocationRelativeTo(w);
				}
				super.okButton_.requestFocus();
				setDefaultButton(super.okButton_);
		    }
		    super.setVisible(b);
		} catch (Exception e) {
		    e.printStackTrace(Debug.out);
		}
    }
    
    /**
     * Gets the preferred width for a particular column.
     * Called when the dialog is made visible.
     * By default, the widths of columns are based on the overall width
     * of the table (the average width of the columns).
     * @param columnId Column for which to determine the preferred width.
     * @return The preferred width in pixels, or a value &lt;= 0 if not specified.
     * In this case the current width of the column is kept.
     */
    protected int getColumnPreferredWidth(int columnId) {
		// Gives every column the same share of the midpoint between the minimum and maximum table
		// widths, using integer division. With the defaults and 3 headers: (300 + 400) / 2 / 3 =
		// 116, so the columns sum to 348, plus 5 for the scrollbar gives 353. Overrides may return
		// 0 or less to keep a column's current width.
		return (minTableWidth + maxTableWidth) / 2 / tableHeaders.length;
    }

    /**
     * Gets the value of a column.
     * This method should be overriden for tables where the row
     * object is not one-to-one with a column value.
     * <h3>Important</h3>
     * There should be an instanceOf() call in this method to deal with
     * the various kinds of rows that can be added to the table.
     * @param row Row object.
     * @param column Column for which to retrieve the value.
     * @return The value of the column, or <code>null</code> if not available.
     */
    protected Object getTableDialogColumnValue(Object row, int column) {
		Object o =	null;
		// By default, assume there is a one-to-one relationship between
		// the column value and the row (the designer of this class
		// should ensure this will be the case).
		if (column == 0) {
		    o =	row;
		}
		return o;
    }
    
    /**
     * Calls the <code>ActionListener</code> method to deal with
     * a click of the button (if one exists).
     * Otherwise the dialog is hidden.
     */
    protected void okButton_clicked() {
		// When a listener was supplied, this method leaves the dialog showing. Only without a
		// listener does OK hide it.
		if (this.actionListener != null) {
		    // Callback
		    fireOkButtonClicked();
		} else {
		    setVisible(false);
		}
    }

    /**
     * Adds the table to this dialog.
     */
    private void addTableToDialog(boolean doSelection) {
		createTable(doSelection); // Create table
		tablePanel = new TablePanel(this);
		tablePanel.setLayout(new BorderLayout());
		mainPanel.add(tablePanel, BorderLayout.CENTER);
		tablePanel.add(dialogTable, BorderLayout.CENTER);
		pack();	
    }
    
    /**
     * Adjusts the width of the dialog to the larger of:<br>
     * <UL>
     * <LI>The width the of the "Don't show me again" box, if
     * it exists</li>
     * <li>The width of the table (i.e., the sum of the
     * widths of the columns and the scrollbar width).</li>
     * </UL>
     * but also obeys the minimum and maximum table sizes.
     * Unless autoAdjust or fitColumnWidthsToHeaders is set, each column
     * is given its preferred width from {@link #getColumnPreferredWidth(int)}.
     */
    private void adjustDialogSize() {
		int dialogWidth = 0;
		// Auto-adjusting must run before the column widths are read below, so that the dialog
		// width reflects the adjusted columns.
		if (autoAdjust) {
			dialogTable.autoAdjust();
		}
		
		int nColumns = dialogTable.getColumnCount();
		try {
		    for (int i = 0; i <	nColumns; i++) {
		    	// Per-column preferred widths are applied only when neither sizing mode is on.
		    	// Otherwise the widths those modes already set are kept and just summed.
		    	if (!fitColumnWidthsToHeaders && !autoAdjust) {
		    		int tw = getColumnPreferredWidth(i);
		    		if (tw > 0) {
		    			dialogTable.setColumnPreferredWidth(i, tw);
		    			dialogTable.setColumnWidth(i, tw);
		    		}
		    	}
		    	dialogWidth += dialogTable.getColumnWidth(i);
		    }
		    
		    // Add in width of the vertical scrollbar
		    dialogWidth += ESTIMATED_VERTICAL_SCROLLBAR_WIDTH;
		} catch (Exception e) {
		    e.printStackTrace(Debug.out);
		    // If reading or setting a column width fails, a fixed width of 400 is used, and the
		    // minimum and maximum checks below still apply to it.
		    dialogWidth = 400; // Just to make it look okay
		}
		// Take the max of all the basic widths
		labelWidth = Math.max(dialogWidth,
			      dontShowMeAgainCheckbox != null ? dontShowMeAgainCheckbox.getPreferredSize().width : 0);
		// Do we need to stretch the columns to the min table width?
		if (labelWidth < minTableWidth) {
		    debugPrintln("adjustDialogSize(): labelWidth < minTableWidth, so stretching, "
			     + "labelWidth = " + labelWidth	+ ", minTableWidth = " + minTableWidth);
		    dialogTable.setAutoResizeLastColumn();
		    labelWidth = minTableWidth;
		} else {
		    dialogTable.setAutoResizeOff();
		    // Without stretchDialogToFit, wider content is cut to maxTableWidth, and the table
		    // keeps its column widths with auto-resize off.
		    if (!stretchDialogToFit && (labelWidth > maxTableWidth)) {
			debugPrintln("adjustDialogSize(): labelWidth > maxTableWidth, so truncating, "
				 + "labelWidth = " + labelWidth + ", maxTableWidth = "		 + maxTableWidth);
			labelWidth = maxTableWidth;
	    	}
		}
		// The label and the table panel get the same preferred width, so the header text wraps to
		// the table's width. pack() then sizes the dialog to them.
		textLabel.setPreferredWidth(labelWidth);
		tablePanel.setPreferredWidth(labelWidth);
		debugPrintln("adjustDialogSize(): labelWidth = " + labelWidth);
		pack();
    }

    /**
     * Creates the panel which contains the header text/image.
     * @param image Image to use in panel.
     * @param text Text to use in panel.
     */
    private MultilineImagePanel createHeaderLabel(Image image, String text) {
		MultilineImagePanel headerPanel	= new MultilineImagePanel(image, text, 
			       image != null ? 10 : 0);
		headerPanel.setBorderStyle(MultilineImagePanel.BORDER_NONE);
		return headerPanel;
    }

    /**
     * Creates the table shown in the dialog.
     */
    private void createTable(boolean doSelection) {
		try {
		    // Create table
	    	dialogTable	= new SwingTable();
	    	dialogTable.setRowSelectionAllowed(doSelection);
	    	dialogTable.setColumnSelectionAllowed(false);
	    	// Creates the header columns with no rows. The column count used by every addRow and
	    	// populateTable call comes from this.
	    	dialogTable.addColumnsRows(tableHeaders, 0);
	    	
	    	// Set the table "look"
	    	dialogTable.setShowGrid(false);
	    	// Must run after setRowSelectionAllowed, because the background color depends on
	    	// whether rows can be selected.
	    	updateTableBackground();
	    	// Left justify the columns
	    	for (int i = 0; i < tableHeaders.length; i++) {
	    		// Every column starts left-aligned, whatever header alignment is set later.
	    		dialogTable.setColumnLeftAligned(i);
	    	}
		} catch (Exception e) {
		    e.printStackTrace(Debug.out);
		}
    }

    /**
     * Adds a component to a grid bag container, with no internal padding.
     */
    private void constrain(Component comp, Container container,
			   int align, int fill, Insets insets, double wx, double wy, int gw, int gh) {
		constrain(comp, container, align, fill, insets, wx, wy, gw, gh, 0, 0);
    }
    
    /**
     * Adds a component to a grid bag container with the given constraints.
     */
    private void constrain(Component comp, Container container,
			   int align, int fill, Insets insets,
			   double wx, double wy, int gw, int gh, int ipadx, int ipady) {
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.anchor = align;
		constraints.fill = fill;
		constraints.insets = insets;
		constraints.weightx	= wx;
		constraints.weighty	= wy;
		constraints.gridwidth =	gw;
		constraints.gridheight = gh;
		constraints.ipadx =	ipadx;
		constraints.ipady =	ipady;
		((GridBagLayout) container.getLayout()).setConstraints(comp, constraints);
		container.add(comp);
    }
    
    /**
     * Creates a panel for the buttons, and optionally a
     * "Don't show me again" checkbox if <code>showDontShowMeAgain</code>
     * is <code>true</code>.
     */
    private JPanel createSouthPanel(boolean doSelection) {
		JPanel southPanel =	new	JPanel();
		southPanel.setLayout(new GridBagLayout());
		if (this.showDontShowMeAgain)	{
		    dontShowMeAgainCheckbox = new JCheckBox(LocalizedConstants.LB_Dont_show_again);
		}
		
		// Create buttons for the dialog
		JPanel buttonPanel;
		// Without row selection, only an OK button is created. With selection, the other
		// createButtonPanel overload builds the buttons.
		if (!doSelection)
		    buttonPanel = createButtonPanel("OK", "none", "none", "none", "none");
		else
		    buttonPanel = createButtonPanel(false,false);

		setDefaultButton(getButton("OK"));
		if (dontShowMeAgainCheckbox != null) {
		    // REMAINDER ends the grid row at the checkbox, so the button panel goes on the row
		    // below it, separated by VERTICAL_GAP.
		    constrain(dontShowMeAgainCheckbox, southPanel, GridBagConstraints.SOUTH,GridBagConstraints.NONE, new Insets(0,0,VERTICAL_GAP,0),1.0, 1.0, GridBagConstraints.REMAINDER, 1);
		}
		// Internal padding of 25 by 4 pixels enlarges the button panel. The southeast anchor keeps
		// it in the bottom-right corner.
		constrain(buttonPanel, southPanel, GridBagConstraints.SOUTHEAST,GridBagConstraints.NONE, new Insets(0,0,0,0), 1.0, 0.0, 0, 0, 25, 4);
		
		return southPanel;
    }
    
    private void debugPrintln(String s) { Debug.println(this, DEFAULT_DEBUG_LEVEL, s); }
    private void debugPrintln(int level, String s) { Debug.println(this, level, s); }
    /**
     * Always false when the dialog was built without the checkbox.
     */
    private boolean dontShowMeAgain() {
		return (dontShowMeAgainCheckbox != null &&dontShowMeAgainCheckbox.isSelected());
    }
    private void errorPrintln(String s) { Debug.println(this, -1, s); }
    
    /**
     * Gets the table in a Swing "SwingTable", which is the component
     * of the table that actually receives mouse events and displays data.
     * The top-level calling container is usually a table.
     * @return The Swing table component, or <code>null</code> if not found.
     */
    private JTable getJTable(Container parent) {
		Component[] ca = parent.getComponents();
		if (isEmpty(ca)) {
		    return null;
		}
		
		// Depth-first search that returns the first JTable found under the component. Nested
		// containers are searched before later siblings.
		for (int i = 0; i < ca.length; i++) {
		    if (ca[i] instanceof JTable) {
			return (JTable) ca[i];
		    } else if (ca[i] instanceof Container) {
			JTable t =	getJTable((Container) ca[i]);
			if (null != t) {
			    return t;
			}
		    }
		}
		return null;
    }
    
    /**
     * Gets the viewport containing the table.
     * @return The Swing viewport component, or <code>null</code> if not found.
     */
    private JViewport getJViewport(Container parent) {
		Component[] ca = parent.getComponents();
		if (isEmpty(ca)) {
		    return null;
		}
		
		// Same depth-first search as getJTable, but for the first JViewport, so the area below the
		// last row gets the same color.
		for (int i = 0; i < ca.length; i++) {
		    if (ca[i] instanceof JViewport) {
			return (JViewport) ca[i];
		    } else if (ca[i] instanceof Container) {
			JViewport t = getJViewport((Container) ca[i]);
			if (null != t) {
			    return t;
			}
		    }
		}
		return null;
    }


    /**
     * Gets the parent window of this dialog.
     */
    private Window getWindow() {
		// The result is cached only when a Window is found. A null result leads to a fresh walk up
		// the parents on the next call.
		if (null == parentWindow) {
	    	Component w = getParent();
	    	
	    	// Traverse up the window hierarchy
	    	while ((w != null)	&& !(w instanceof java.awt.Window)) {
	    		w = w.getParent();
	    	}
			parentWindow = (Window) w;
		}
		return parentWindow;
    }
    
     
    private void init(Window window, Image image, String text,
		      String[] headers, boolean showDontShowMeAgain,
		      ActionListener addActionListener, boolean doSelection) {
	    actionListener = addActionListener; // Java callback
	    // May be null. getWindow then finds the window by walking up the parents.
	    parentWindow = window; // Used for centering dialog
	    this.showDontShowMeAgain = showDontShowMeAgain;
	    this.tableHeaders = headers;
	    
	    // Build the dialog
	    setLayout(new BorderLayout());
	    mainPanel =	new	JPanel(new BorderLayout(0, VERTICAL_GAP));
	    EmptyBorder b = new EmptyBorder(new Insets(PADDING, PADDING, PADDING, PADDING));
	    mainPanel.setBorder(b);
	    textLabel =	createHeaderLabel(image, text);
	    mainPanel.add(textLabel, BorderLayout.NORTH);
	    // The south panel is built before the table. It creates the checkbox, whose width
	    // adjustDialogSize later compares with the table width.
	    mainPanel.add(createSouthPanel(doSelection), BorderLayout.SOUTH);
	    addTableToDialog(doSelection);
	    add(mainPanel, BorderLayout.CENTER);
    }
    
    private boolean isEmpty(Object[] o) { return (o ==	null ||	o.length ==	0); }
    /**
     * Rows are dropped only when the dialog is hidden and the "Don't show me again" box is
     * checked, because setVisible(true) will then refuse to show it. While the dialog is on
     * screen, rows are always accepted.
     */
    private boolean isOkayToAddRow() { return isVisible() || !dontShowMeAgain(); }
    
    private void populateTable(Enumeration e, boolean removeAllFirst) {
	if (!isOkayToAddRow()) {
	    return;
	}

	try {
	    int nColumns	= dialogTable.getColumnCount();
	    // One array is allocated before the loop and refilled for every row, so the same array
	    // object is passed to addRowLast on each pass.
	    Object[] rowData = new Object[nColumns];
	    if (removeAllFirst) {
	    	// Existing rows are removed only after the add check passes, so a rejected setRows
	    	// call leaves the old rows in place.
	    	dialogTable.removeRows();
	    }
	    while (e.hasMoreElements()) {
		Object o = e.nextElement();
		// Null elements are skipped and add no row.
		if (o == null) {
		    continue;
		}
		
		try {
		    // Elements that are not a TableDialogRowValue fall through to the overridable
		    // getTableDialogColumnValue(Object, int). By default that puts the whole object in
		    // column 0 and null in the other columns.
		    TableDialogRowValue row = (TableDialogRowValue) o;
		    for (int i=0; i < nColumns; i++) {
		    	rowData[i] = row.getTableDialogColumnValue(i);
		    }	
		} catch (ClassCastException cce) {
		    // Not a TableDialogRowValue
		    for (int i=0; i < nColumns; i++) {
		    	rowData[i] = getTableDialogColumnValue(o,i);
		    }
		}
		
		dialogTable.addRowLast(rowData, true);
	    } // while
	} catch (Exception ex) {
	    ex.printStackTrace(Debug.out);
	}
    }
    
    private void populateTable(Object[][] data, boolean removeAllFirst) {
		if (!isOkayToAddRow()) {
		    return;
		}
		
		try {
		    if (removeAllFirst) {
		    	dialogTable.removeRows();
		    }
		    int nColumns	= dialogTable.getColumnCount();
		    for (int i=0; i < data.length; i++) {
			Object[] rowData = data[i];
			// Rows of any length, and null rows, are still added. A mismatch only produces a
			// warning at WARNING_DEBUG_LEVEL.
			if ( (null != rowData) && (nColumns !=	rowData.length) ) {
			    debugPrintln(WARNING_DEBUG_LEVEL, "populateTable(Object[][]): WARNING - #columns in table = "
				 + nColumns + ", #columns in array "+ i + " = " + rowData.length);
			}
			dialogTable.addRowLast(rowData, true);
		    }
		} catch (Exception ex) {
		    ex.printStackTrace(Debug.out);
		}	    
    }
    
    private void updateTableBackground() {
		// Selectable tables get a white background. Others use the look and feel's TextArea
		// background, so a read-only list matches surrounding text areas.
		Color color = dialogTable.getRowSelectionAllowed() ?
		    Color.white : (Color)UIManager.get("TextArea.background");
		
		JTable t = getJTable(dialogTable);
		if (null != t) {
		    t.setBackground(color);
		}
		
		JViewport vp = getJViewport(dialogTable);
		if (null != vp) {
		    vp.setBackground(color);
		}
    }
    
    /**
     * A JPanel that implements its preferred size internally.
     */
    static class TablePanel extends JPanel {
    	/**
    	 * A value of 0 or less means the panel reports the layout's own preferred size.
    	 */
    	int prefWidth;
    	private final TableDialog dialog; // Owning dialog, supplies the preferred table height
    	
    	public TablePanel(TableDialog dialog) {
    	    // -1 marks "no preferred width yet".
    	    this(dialog, -1);
    	}
    	
    	public TablePanel(TableDialog dialog, int width) {
    	    super();
    	    this.dialog = dialog;
    	    prefWidth = width;
    	}
    	
    	public Dimension getPreferredSize() {
    	    Dimension d;
    	    // prefWidth stays at -1 until adjustDialogSize sets it, so the layout's own size is
    	    // used before the first show. After that, the height is read from the dialog on every
    	    // call, so setPreferredTableHeight takes effect at the next pack.
    	    if (prefWidth > 0) {
    		d = new Dimension(prefWidth, dialog.prefTableHeight);
    	    } else {
    		d = super.getPreferredSize();
    	    }
    	    return d;
    	}
    	
    	public void setPreferredWidth(int width) { prefWidth = width; }
    	
    }
}
