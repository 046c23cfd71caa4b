/*
 * Wraps a JTable in a scroll pane and keeps its own row storage: dataVector holds one
 * RowDataVector per row, carrying the cell values, a user object and enabled/dimmed flags, and
 * DefaultDataModel exposes it to the JTable. Most public methods delegate to the JTable, its
 * column model or the data model. Row and cell changes go through DefaultDataModel, which fires
 * table events so the view repaints. Once a mouse listener is added, mouse events from the table,
 * viewport, header and title are re-sourced to this component and passed on; the custom UI turns
 * single clicks into RowClickedEvents and double clicks into DrillDownEvents. Column widths and
 * order can be saved and restored under a key through PersistenceService, and a component listener
 * spreads column widths evenly when the table is first shown, unless saved or explicit widths
 * exist.
 */
package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.text.Collator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.MouseInputListener;
import javax.swing.event.TableModelEvent;
import javax.swing.plaf.basic.BasicTableUI;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import vrts.common.utilities.framework.AbstractTableTransferable;

/**
 * Implements MouseListener so this component can be hooked onto its own inner table, viewport,
 * header and title, and re-send their mouse events as if they came from here.
 */
public class SwingTable extends CommonTable 
											implements MouseListener, CommonUIConstants, PersistenceConstants {

	// public variables and methods
	public boolean usingPersistentData = false;

	public SwingTable() { 
		// At this point jTable is still null and preferredSize has never been set, so
		// getPreferredSize falls through to a new 0×0 Dimension. That value is stored and returned
		// by getPreferredSize until setPreferredSize replaces it.
		preferredSize = getPreferredSize();

		// create the model and swing table
		jTable = new MyJTable(this, dataModel);
		// The casts in setDefaultColumnHeaderAlignment treat the header's default renderer as a
		// JLabel, so any replacement here must stay a JLabel.
		jTable.getTableHeader().setDefaultRenderer(new DefaultHeaderRenderer());
		jTable.setMinimumSize(new Dimension(10, 10));
		// Together with setDefaultEditor(Object.class, null) further down, this leaves Object
		// columns without an editor.
		jTable.setCellEditor(null);

		// Row height is a fixed 18 pixels; setRowHeight can change it later.
		jTable.setRowHeight(18);
		// AUTO_RESIZE_OFF is the only mode in which adjustColumnWidths and TableAdjustmentListener
		// spread widths; any other mode makes them return at once.
		setAutoResizeOff();

		swingTableScrollPane = new JScrollPane(jTable);
		// The border comes from the current look and feel's table scroll pane border.
		swingTableScrollPane.setBorder(UIManager.getBorder("Table.scrollPaneBorder"));
		swingTableViewPort = swingTableScrollPane.getViewport();
		// The viewport is painted the same color as the table, so the empty area below the last
		// row matches the rows. setEnabled swaps both colors together.
		swingTableViewPort.setBackground(TABLE_BACKGROUND_COLOR);
		jTable.setBackground(TABLE_BACKGROUND_COLOR);

		// set up default states
		setColumnSelectionAllowed(false);
		setRowSelectionAllowed(true);
		// true selects MULTIPLE_INTERVAL_SELECTION on the row selection model.
		setMultipleSelectionAllowed(true);
		setRowSelectionAllowed(true);
		setShowGrid(false);

		// add highlighted border
		setBorder(new LineBorder(Color.gray));
		// setBorder is overridden to go to the scroll pane, so the gray line border set just above
		// lands there. super.setBorder puts the FocusedLineBorder, which is given the table and
		// this component, on this component itself.
		super.setBorder(new FocusedLineBorder(Color.gray, 1, jTable, this));

		// set up default colors
		setDefaultSelectionBackgroundColor();

		// set up listeners
		setSortable(true);	// has to be set after jTable has been created

		// layout
		setLayout(new BorderLayout());
		// The scroll pane fills the center; addTableTitleBar later places the title label at
		// North.
		add("Center", swingTableScrollPane);

		// set UI
		jTable.setUI(new MyTableUI(this));

		// default renderers
		jTable.setDefaultRenderer(Object.class, cellRenderer);
		// Number and Date columns get their own renderers. Every other class falls back to the
		// shared cellRenderer, which is the only one the setSelection*Color methods change.
		jTable.setDefaultRenderer(Number.class, new SwingTableNumberCellRenderer());
		jTable.setDefaultRenderer(Date.class, new SwingTableDateCellRenderer());

		// default editor
		jTable.setDefaultEditor(Object.class, null);

		// remove enter key actions
		KeyStroke reg1 = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0);
		KeyStroke reg2 = KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.SHIFT_MASK);
		jTable.unregisterKeyboardAction(reg1);
		jTable.unregisterKeyboardAction(reg2);

		// install listener so that we know when table has be added to container
		addTableAdjustmentListener();

		// add focus listener
		jTable.addFocusListener(new FocusListener() {
			// Focus events from the inner JTable are rebuilt with this component as the source and
			// the same id and temporary flag. They go through the superclass handler, so focus
			// listeners on the SwingTable see the inner table gain and lose focus.
			public void focusGained(FocusEvent e) {
				SwingTable.super.processFocusEvent(new FocusEvent(SwingTable.this, e.getID(), e.isTemporary()));
			}
			public void focusLost(FocusEvent e) {
				SwingTable.super.processFocusEvent(new FocusEvent(SwingTable.this, e.getID(), e.isTemporary()));
			}
		});


	}

	/**
	 * Gives direct access to the inner Swing parts; changes made through them bypass the
	 * bookkeeping in this class.
	 */
	public JScrollPane getScrollPane() { return swingTableScrollPane; }
	public JTable getTable() { return jTable; }


	/**
	 * Created on first request and reused. TableTransferable reads the live model and selection
	 * each time data is requested, so one instance stays current.
	 */
	public Transferable getTransferable() { 
		if (transferable == null) 
			transferable = new TableTransferable(this); 

		return transferable;
	}

	// private variables and methods
	////////////////////////////////////////
	// persistence
	/////////////////

	private PersistenceElement					persistentData								= null;
	/**
	 * Set to true by TableAdjustmentListener.componentShown; nothing in this class reads it.
	 */
	private boolean											tableShown										= false;
	private static final String					SERIALIZATION_VERSION_KEY		= "serializationVersion";
	/**
	 * The saved tree is: the shared states element, then one child per key holding "version" and
	 * "columns". Under "columns" there is one "column" child per view column, each holding
	 * "width", "modelIndex" and "viewIndex".
	 */
	private static final String					MODEL_INDEX_TAG							= "modelIndex";
	private static final String					VIEW_INDEX_TAG							= "viewIndex";
	private static final String					COLUMN_TAG									= "column";
	private static final String					COLUMNS_TAG									= "columns";


	/**
	 * Called from the constructor. The listener removes itself once sizing is no longer needed;
	 * see TableAdjustmentListener.componentShown.
	 */
	private void addTableAdjustmentListener() {
		tableAdjustmentListener = new TableAdjustmentListener(this);
		addComponentListener( tableAdjustmentListener);
	}

	private void removeTableAdjustmentListener() {
		if (tableAdjustmentListener != null)
			removeComponentListener( tableAdjustmentListener);
		tableAdjustmentListener = null;
	}


	/**
	 * Spreads the component's width evenly over all columns as preferred widths, with 75 pixels as
	 * the floor. Example: 600 pixels over 4 columns gives 150 each; 200 pixels over 4 columns
	 * gives 50, which is raised to 75.
	 */
	private void adjustColumnWidths() {	

		// Saved layouts, explicit preferred widths and any auto-resize mode other than off all
		// take priority over even spreading.
		if (usingPersistentData || columnWidthsChanged || jTable.getAutoResizeMode() != JTable.AUTO_RESIZE_OFF)
			return;	

		int columnCount = getColumnCount();
		// nothing to size without columns
		if (columnCount == 0)
			return;
		// use 75 as the default minimum column width
		int w = Math.max(getSize().width / columnCount, 75);
		for (int i = 0; i < columnCount; i++) {
			try {
				// setColumnPreferredWidth sets columnWidthsChanged, so once a table with columns
				// has been spread, every later call returns at the first check.
				setColumnPreferredWidth(i, w);
			} catch (InvalidRowColumnException e) {}
		}
		refresh();

		// The layout is invalidated and the parent revalidated so the new preferred widths take
		// effect in the scroll pane at once.
		invalidate();
		if (getParent() != null)
			getParent().validate();
	}


	/**
	 * Package-level access to the row storage. Replacing the vector fires no table event, so
	 * callers must notify the model themselves.
	 */
	Vector getDataVector() { return dataVector; }

	void setDataVector(Vector newDataVector) { dataVector = newDataVector; }

	/**
	 * The table is created on first use inside a lock on this component, and the same instance is
	 * returned every time after that.
	 */
	Hashtable getDisabledImageHash() {
		if (disabledImageHash == null) {
			synchronized (this) {
				if (disabledImageHash == null)
					disabledImageHash = new Hashtable();
			}
		}

		return disabledImageHash;
	}

	public void loadPersistence( String key)
	{
		// Uses DEFAULT_VERSION as the version; saved data with any other version is thrown away.
		loadPersistence( key, DEFAULT_VERSION);
	}

	/**
	 * Restores the saved column widths and order for key when a matching version exists and the
	 * saved column count equals the current one. A count mismatch clears the saved columns
	 * instead, and a missing or stale entry creates and stores a fresh one. The element kept here
	 * is the one that updatePersistence writes into later.
	 */
	public void loadPersistence( String key, long version)
	{
		// get persistent data and see if we need to populate the table with persistent data.
		PersistenceElement persistentData = getPersistentData( key, version);


		if (persistentData != null) {		// see if we have any column information

			PersistenceElement columnsElement = persistentData.peGetChild( COLUMNS_TAG);
			List columnList = columnsElement.peGetChildren();
			int savedColumnCount = columnList.size();

			// Each saved column child describes one view position. A layout saved with a different
			// number of columns cannot be mapped, so it is dropped.
			if (savedColumnCount > 0) {		
				//	make sure we have the same number of columns as we have in the persistent store
				if (getColumnCount() == savedColumnCount) {
					// take the column widths and order that were saved before.
					Object[] modelIndexArray = new Object[savedColumnCount];
					// The current mode is saved so it can be put back after widths are applied;
					// widths are set with resizing off so JTable does not redistribute them along
					// the way.
					int tableAutoResizeMode = jTable.getAutoResizeMode();

					jTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF);
					TableColumnModel columnModel = jTable.getColumnModel();

					// set stored widths
					for (int i = 0; i < savedColumnCount; i++) {
						PersistenceElement columnElement = (PersistenceElement)columnList.get( i);
						int viewIndex = columnElement.peGetChildIntValue( VIEW_INDEX_TAG);

						// viewIndex picks the column by its current view position. Its preferred
						// width and model index are then overwritten with the saved ones.
						TableColumn column = columnModel.getColumn( viewIndex);		
						column.setPreferredWidth( columnElement.peGetChildIntValue( "width"));		

						int modelIndex = columnElement.peGetChildIntValue( MODEL_INDEX_TAG);

						column.setModelIndex( modelIndex);

						// The header text still belongs to the old model position. It is recorded
						// under the view index, which at save time equals the model index of the
						// column that owned it.
						if (viewIndex != modelIndex)
							modelIndexArray[ viewIndex] = column.getHeaderValue();
					}

					// update header values if view index and model index do not match
					for (int i = 0; i < savedColumnCount; i++) {
						// Each column takes the header recorded for its new model index. Example:
						// headers A and B, with saved view 0 showing model 1 and view 1 showing
						// model 0. The first loop records A under 0 and B under 1, and here column
						// 0 (model 1) gets B while column 1 (model 0) gets A, so each header
						// follows its data.
						TableColumn column = columnModel.getColumn( i);
						int modelIndex = column.getModelIndex();

						if (modelIndexArray[ modelIndex] != null)
							column.setHeaderValue( modelIndexArray[ modelIndex]);					
					}


					// call setAutoResizeMode to force x position of columns to be (re)calculated
					jTable.setAutoResizeMode( tableAutoResizeMode);

					// From here on, even width spreading is off for this table.
					usingPersistentData = true;
				} else
					// delete saved columns because number of columns has changed
					columnsElement.peRemoveChildren();
			}

			this.persistentData = persistentData;
		} else {
			// No usable saved state exists, so a fresh element with the version and an empty
			// "columns" child is built and placed in the shared states element straight away.
			this.persistentData = createPersistentData( key, version);
			storePersistence();
		}
	}


	/**
	 * Looks up key under the shared states element. An entry whose "version" child differs from
	 * version, or cannot be parsed (the NumberFormatException is caught), is removed from the
	 * shared element, and null is returned so the caller starts fresh.
	 */
	private PersistenceElement getPersistentData( String key, long version)
	{
		// get persistent data and see if we need to populate the table with persistent data.
		PersistenceElement persistentData = PersistenceService.getPersistentData( "vrts.common.utilities.CommonTable.states");
		PersistenceElement p = null;

		if (persistentData != null) {
			p = persistentData.peGetChild( key);

			if (p != null) {
				boolean isValid = false;

				try {
					isValid = (version == p.peGetChildLongValue( "version"));
				} catch (NumberFormatException e) {}

				if (!isValid) {
					persistentData.peRemoveChild( p);
					p = null;
				}
			}
		}

		return p; 
	}


	/**
	 * Builds key → {version, columns} with no column children; updatePersistence fills those in
	 * later.
	 */
	private PersistenceElement createPersistentData( String key, long version) {

		PersistenceElement p = PersistenceElementFactory.getInstance( key);

		p.peAddChild( PersistenceElementFactory.getInstance( "version", version));
		p.peAddChild( PersistenceElementFactory.getInstance( COLUMNS_TAG));

		return p;
	}


	// update persistent data, but do not store it yet
	void updatePersistence() {

		// Does nothing until loadPersistence has run. Columns are walked in view order. The i-th
		// saved child is reused if it exists, otherwise a new "column" child is appended, and
		// width, modelIndex and viewIndex are created on demand and overwritten. Only the
		// in-memory tree changes.
		if (persistentData != null) {

			// number of columns in table
			int columnCount = getColumnCount();

			// children containing information per column
			PersistenceElement columnsElement = persistentData.peGetChild( COLUMNS_TAG);
			List columnList = columnsElement.peGetChildren();
			int savedColumnCount = columnList.size();


			// column model 

			TableColumnModel columnModel = jTable.getColumnModel();
			PersistenceElement columnElement;

			for (int i = 0; i < columnCount; i++) {
				TableColumn column = columnModel.getColumn( i);
				int modelIndex = column.getModelIndex();

				int width;

				// The preferred width is saved, not the current width, and loadPersistence
				// restores it as the preferred width.
				width = column.getPreferredWidth();

				// get existing column element or creat a new one.
				if (i < savedColumnCount)
					columnElement = (PersistenceElement)columnList.get( i);
				else {
					columnElement = PersistenceElementFactory.getInstance( COLUMN_TAG);
					columnsElement.peAddChild( columnElement);
				}

				PersistenceElement widthElement = columnElement.peGetChild( "width");

				if (widthElement == null) {
					widthElement = PersistenceElementFactory.getInstance( "width");
					columnElement.peAddChild( widthElement);
				}
				widthElement.peSetValue( width);


				// store model index
				PersistenceElement columnIndexElement = columnElement.peGetChild( MODEL_INDEX_TAG);

				if (columnIndexElement == null) {
					columnIndexElement = PersistenceElementFactory.getInstance( MODEL_INDEX_TAG);
					columnElement.peAddChild( columnIndexElement);
				}

				columnIndexElement.peSetValue( modelIndex);


				// store view index
				columnIndexElement = columnElement.peGetChild( VIEW_INDEX_TAG);

				if (columnIndexElement == null) {
					columnIndexElement = PersistenceElementFactory.getInstance( VIEW_INDEX_TAG);
					columnElement.peAddChild( columnIndexElement);
				}

				// The view index is the column's position when this runs, so a later load puts the
				// column back in the same place.
				columnIndexElement.peSetValue( i);
			}
		}
	}


	/**
	 * Makes sure the shared states element exists in PersistenceService. Any child with this
	 * element's name is removed before it is added, so each key has one entry.
	 */
	private void storePersistence() {

		PersistenceElement p = PersistenceService.getPersistentData( "vrts.common.utilities.CommonTable.states");

		if (p == null) {
			p = PersistenceElementFactory.getInstance( "vrts.common.utilities.CommonTable.states");
			PersistenceService.setPersistentData( p);
		}

		// remove old version before adding the new one
		if (persistentData != null) {
			p.peRemoveChild( persistentData.peGetName());
		}

		p.peAddChild( persistentData);
	}


	/**
	 * Flags both the row and column selection models as adjusting, so selection listeners can
	 * ignore the steps in between and act on the final change. Any exception from the models is
	 * ignored.
	 */
	void setValueIsAdjusting( boolean flag)
	{
		try {
			jTable.getSelectionModel().setValueIsAdjusting( flag);
			jTable.getColumnModel().getSelectionModel().setValueIsAdjusting( flag);
		}
		catch (Exception e)	{}
	}


	public void setDefaultRenderer( Class columnClass, TableCellRenderer renderer) 
	{
		// Applies by value class to every column without its own renderer; setColumnRenderer sets
		// one column.
		jTable.setDefaultRenderer( columnClass, renderer);
	}


	/**
	 * column is a model index and is converted to a view position. convertColumnIndexToView gives
	 * -1 for an unknown model index, so the column lookup fails and the failure is reported as
	 * InvalidRowColumnException.
	 */
	public void setColumnRenderer(int column, TableCellRenderer renderer)
	throws InvalidRowColumnException
	{
		int col = jTable.convertColumnIndexToView( column);
		TableColumnModel columnModel = jTable.getColumnModel();

		try {
			columnModel.getColumn( col).setCellRenderer( renderer);
		}
		catch (Exception e) {
			throw new InvalidRowColumnException();
		}
	}


	public TableCellRenderer getColumnRenderer( int column) 
	throws InvalidRowColumnException
	{
		int col = jTable.convertColumnIndexToView( column);
		TableColumnModel columnModel = jTable.getColumnModel();

		try {
			return columnModel.getColumn( col).getCellRenderer();
		}
		catch (Exception e) {
			throw new InvalidRowColumnException();
		}
	}


	/**
	 * Reports false whenever sorting is off, since there is then no sort listener to ask.
	 */
	public boolean getSortBusy() 
	{ 
		boolean busy = false; 
		if (columnSortListener != null) 
			busy = columnSortListener.busy; 

		return busy; 
	}

	public void setReorderingAllowed( boolean flag) 
	{
		jTable.getTableHeader().setReorderingAllowed( flag);
	}

	/**
	 * At most one TableSortListener is installed on the header, so repeated true calls have no
	 * further effect. false removes it and drops the reference. setEnabled uses this to turn
	 * sorting off while disabled.
	 */
	public void setSortable( boolean flag) 
	{
		if (flag) {
			if (columnSortListener == null) {
				columnSortListener = new TableSortListener( jTable);
				jTable.getTableHeader().addMouseListener( columnSortListener);
			}
		} 
		else if (columnSortListener != null) {
			jTable.getTableHeader().removeMouseListener( columnSortListener);
			columnSortListener = null;
		}
	}

	private void debugPrint(String text)	{ Debug.println(this, DEBUG_LEVEL, text); }
	private void debugPrint(int level, String text)	{ Debug.println(this, level, text); }


	/**
	  set the width of the given columns to 0
	  @param columnIndexes an array of indexes starting with 0 (0 is the first column)
	  @param state if true set, else reset
	  */


	public void hideColumns( int[] columnIndexes, boolean state)
	throws InvalidRowColumnException
	{
		// A null or empty array does nothing.
		if (columnIndexes == null || columnIndexes.length < 1)
			return;

		// do not do a repaint before we set all the values
		for (int i = 0; i < columnIndexes.length; i++) {

			// Each column is changed without repainting and with header-based width restore; one
			// repaint follows once all columns are done.
			hideColumn( columnIndexes[i], state, false, true);
		}

		repaint();
	}


	/**
	  set the width of the given column to 0
	  @param columnIndex an index starting with 0 (0 is the first column)
	  @param state if true set, else reset
	  */


	public void hideColumn( int columnIndex, boolean state)
	throws InvalidRowColumnException
	{
		hideColumn( columnIndex, state, true, true);
	}


	public void hideColumn( int columnIndex, boolean state, boolean adjustWidth)
	throws InvalidRowColumnException
	{
		hideColumn( columnIndex, state, true, adjustWidth);
	}

	/**
	 * columnIndex is a view position. Hiding drops min and max to 0 before setting the width,
	 * because TableColumn clamps the width to the min/max range and keeps the max at or above the
	 * min.
	 */
	private void hideColumn( int columnIndex, boolean state, boolean repaint, boolean adjustWidth)
	throws InvalidRowColumnException
	{
		TableColumnModel columnModel = jTable.getColumnModel();
		TableColumn column = columnModel.getColumn( columnIndex);

		if (state) {
			column.setMinWidth( 0);
			column.setMaxWidth( 0);
			column.setWidth( 0);
			column.setPreferredWidth( 0);
		}
		else {
			// restore minimum and maximum width

			column.setMinWidth( 30);
			column.setMaxWidth( Integer.MAX_VALUE);

			// only calculate the width from the header text if requested
			if (adjustWidth) {
				TableCellRenderer renderer = column.getHeaderRenderer();

				if( null == renderer) {
					// fall back to the default header renderer
					renderer = jTable.getTableHeader().getDefaultRenderer();
				}

				// The renderer is asked for a component with an empty value and row -1 only to
				// find the header font; the column name is then measured in that font.
				Component comp = renderer.getTableCellRendererComponent( jTable, "", false, false, -1, columnIndex);
				FontMetrics fm = jTable.getFontMetrics(comp.getFont());
				String name = jTable.getColumnName( columnIndex);

				// add one space on each side 
				name = " " + name + " ";

				// Example: a header "Size" is measured as " Size ", so the column gets the name's
				// width plus the width of two spaces.
				int textWidth = fm.stringWidth(name);

				column.setWidth( textWidth);
				column.setPreferredWidth( textWidth);
			}
		}

		// We have to do a repaint because the width of the column has changed.
		if (repaint)
			repaint();
	}


	/**
	 * Sets each column's width and preferred width to its widest text: the header and every cell,
	 * each with padding added and measured in the table font. The first column gets "XXXX" as
	 * padding, the others "XX". Example: a header measuring 40 with padding and a widest cell
	 * measuring 95 gives 95. An empty table returns without sizing even the headers.
	 */
	public void autoAdjust()
	{
		int width, column, row;
		String rowText, padding;

		int columnCount = getColumnCount();
		int rowCount = getRowCount();

		if (rowCount < 1)
			return; 

		try {
			for (column = 0; column < columnCount; column++) {
				// Get the column heading width and set it as the initial maximum width
				rowText = jTable.getColumnName(column);
				if (column == 0)
					padding = "XXXX";
				else
					padding = "XX";

				width = getStringWidth(rowText + padding);
				int textWidth = width;
				for (row = 0; row < rowCount; row++) {
					// Use the column value to get the row text
					textWidth = getStringWidth(getValueAt(row, column) + padding);
					width = (textWidth > width) ? textWidth : width;
				}
				setColumnWidth(column, width);
				// Going through setColumnPreferredWidth sets columnWidthsChanged, so even width
				// spreading stops for good after this.
				setColumnPreferredWidth(column, width);
				refresh();

			}
		}
		catch (Exception e) {
			// Any out-of-range access ends the loop; columns sized before it keep their new
			// widths.
			Debug.println("TableAdjuster - row or column out of range.");
		}	 
	}


	/**
	 * Maps a model index to its view position; JTable returns -1 when no column shows that model
	 * index.
	 */
	public int convertColumnIndexToView( int index) throws InvalidRowColumnException  
	{ return jTable.convertColumnIndexToView( index);	} 

	public void redrawColumnHeaders()
	{  
		// The header is invalidated and the table revalidated so header renderers that have
		// changed are laid out again.
		jTable.getTableHeader().invalidate();
		jTable.validate();
	}


	public int getStringWidth(String text)
	{  

		// Measures in the table's own font, not the header font that the header-fitting methods
		// use.
		return jTable.getFontMetrics(jTable.getFont()).stringWidth( text);
	}


	/**
	 * getFont may still be null before the component is added to a container, so the bold title
	 * font is built again here. Once one has been built, getTableTitleFont keeps returning it.
	 */
	public void addNotify() {
		super.addNotify();

		Font font = getTableTitleFont();

		if (tableTitle != null)
			tableTitle.setFont( font);
	}

	public void registerKeyboardAction( ActionListener l, KeyStroke key, int flag)
	{        
		jTable.registerKeyboardAction( l, key, flag);
	}


	public void registerKeyboardAction( ActionListener l, String s, KeyStroke key, int flag) 
	{
		jTable.registerKeyboardAction( l, s, key, flag);    
	}


	public void unregisterKeyboardAction( KeyStroke key) 
	{
		jTable.unregisterKeyboardAction( key);
	}


	/**
	 * Each of these handlers passes the event on only when a user mouse listener exists, after
	 * newMouseEvent has moved it into this component's coordinates.
	 */
	public void mouseClicked( MouseEvent evt) {
		if (mouseListener != null)
			mouseListener.mouseClicked( newMouseEvent( evt));
	}

	public void mouseEntered( MouseEvent evt) {
		if (mouseListener != null)
			mouseListener.mouseEntered( newMouseEvent( evt));
	}

	public void mouseExited( MouseEvent evt) {
		if (mouseListener != null)
			mouseListener.mouseExited( newMouseEvent( evt));
	}

	public void mousePressed( MouseEvent evt) {
		if (mouseListener != null)
			mouseListener.mousePressed( newMouseEvent( evt));
	}

	public void mouseReleased( MouseEvent evt) {
		if (mouseListener != null)
			mouseListener.mouseReleased( newMouseEvent( evt));
	}


	/**
	  Creates a new event as it would have been issued for 'this' if it were the
	  source. 'this' is the SwingTable.
	  @param evt mouse event
	  @return new mouse event that is translated to be in 'this' coordinate system
	  */

	private MouseEvent newMouseEvent( MouseEvent evt) {

		// The copy keeps the original id, time, modifiers, click count and popup flag, and starts
		// with the source component's coordinates. evt's component must be this component or lie
		// inside it, because the walk up the parents stops only at this.
		MouseEvent newEvent = new MouseEvent( this, evt.getID(), evt.getWhen(), evt.getModifiers(), 
																					evt.getX(), evt.getY(), evt.getClickCount(), evt.isPopupTrigger());

		Component c = evt.getComponent();

		// Each component's location in its parent is added on the way up. Example: a click at (5,
		// 10) in a table scrolled to (0, -100) inside a viewport at (1, 20) inside a scroll pane
		// at (0, 18) becomes (6, -52) relative to this component.
		while (! c.equals( this)) {

			Point p = c.getLocation();
			newEvent.translatePoint( p.x, p.y);
			c = c.getParent();
		}

		return newEvent;
	}


	/**
	  Adds the specified mouse listener to receive mouse events from
	  this component.

	  @param  l the mouse listener
	  */

	public synchronized void addMouseListener(MouseListener l) {

		// add user listener
		mouseListener = AWTEventMulticaster.add( mouseListener, l);

		// The four MouseListener fields only record which inner parts already have this component
		// hooked on, so each part is hooked once however many user listeners are added. User
		// listeners are chained in mouseListener.
		if (tableMouseListener == null) {
			tableMouseListener = this;	
			jTable.addMouseListener( this);
			swingTableViewPort.addMouseListener( this);
		}

		// The title is hooked only if it exists at this moment. A title bar added later is hooked
		// on the next addMouseListener call.
		if ( tableTitle != null && titleMouseListener == null) {
			titleMouseListener = this;
			tableTitle.addMouseListener( this);
		}

		Component c = jTable.getTableHeader();

		if (c != null && headerMouseListener == null) {
			headerMouseListener = this;
			c.addMouseListener( this);
		}
	}

	/**
	  Removes the specified mouse listener so that it no longer
	  receives mouse events from this component. This method performs
	  no function, nor does it throw an exception, if the listener
	  specified by the argument was not previously added to this component.

	  @param   l   the mouse listener
	  */

	public synchronized void removeMouseListener( MouseListener l) {

		// The hooks on the inner parts are removed only once the last user listener is gone.
		mouseListener = AWTEventMulticaster.remove( mouseListener, l);

		// remove from swing component
		if ( mouseListener == null) {

			if ( tableMouseListener != null) {
				jTable.removeMouseListener( this);
				swingTableViewPort.removeMouseListener( this);
				tableMouseListener = null;
			}

			if ( tableTitle != null && titleMouseListener != null) {
				tableTitle.removeMouseListener( this);
				titleMouseListener = null;
			}

			Component c = jTable.getTableHeader();

			if ( c != null && headerMouseListener != null) {
				c.removeMouseListener( this);
				headerMouseListener = null;
			}
		}
	}

	/**
	 * Builds a bold version of this component's font and caches the first non-null result; before
	 * a font exists it returns null.
	 */
	private Font getTableTitleFont() {

		if (tableTitleFont == null) {

			tableTitleFont = getFont();

			if (tableTitleFont != null)
				tableTitleFont = Util.deriveFont( tableTitleFont, Font.BOLD);
		}
		return tableTitleFont;
	}


	/*****************************************************
	//
	//
	// public methods
	//
	//
	******************************************************/

	public void addColumns( String columnNames[])
	{
		// A null array adds nothing; names are added in array order, each through addColumn.
		if (columnNames != null) {
			int len = columnNames.length; 

			for (int i = 0; i < len; i++) {
				addColumn(columnNames[i]);
			}
		}
	}


	public synchronized void addColumn( String columnName) {
		if (Debug.doDebug(DEBUG_LEVEL))
			debugPrint( "addColumn(" + columnName + ")");

		// The model appends the name with left alignment, adds a null cell to every existing row
		// and fires a structure change.
		dataModel.addColumn( columnName);
	}


	public void changeColumnHeader( String newheader, int columnIndex) 
	throws InvalidRowColumnException
	{
		TableColumnModel columnModel = jTable.getColumnModel();

		// columnIndex is a view position. Only the upper bound is checked here; a negative index
		// fails inside the column model.
		if (columnIndex < columnModel.getColumnCount()) {
			columnModel.getColumn( columnIndex).setHeaderValue( newheader);        
			jTable.getTableHeader().repaint();
		}
		else
			throw new InvalidRowColumnException();
	}


	public void setColumnWidth(String columnName, int width) 
	throws InvalidRowColumnException
	{
		try {
			// JTable.getColumn throws IllegalArgumentException when no column has this identifier.
			// The width set is the current one, and TableColumn clamps it to the column's min/max.
			TableColumn column = jTable.getColumn( columnName);

			column.setWidth( width);        
			jTable.getTableHeader().repaint();
		}
		catch (IllegalArgumentException e) {        
			// almost certainly, columnName hasn't been used
			throw new InvalidRowColumnException();
		}
	}


	public void setColumnWidth( int columnIndex, int width)
	throws InvalidRowColumnException
	{
		// The index is checked against the model and used to look up the model's column name, so
		// it is a model index. The column is then found in the view by that name.
		if (columnIndex < 0 || columnIndex >= dataModel.getColumnCount())
			throw new InvalidRowColumnException();        

		String columnName = dataModel.getColumnName( columnIndex);
		setColumnWidth(columnName, width);
	}


	/**
	 * column is a view position. Any lookup failure becomes InvalidRowColumnException.
	 */
	public int getColumnWidth( int column) 
	throws InvalidRowColumnException
	{
		TableColumn col = null;
		TableColumnModel columnModel = jTable.getColumnModel();

		try {
			col = columnModel.getColumn( column);
			return col.getWidth();
		}
		catch (Exception e) {
			throw new InvalidRowColumnException();
		}
	}


	/**
	 * jTable.getColumnName takes a view position; the name found is then handed to the name-based
	 * overload.
	 */
	public void fitColumnWidthToHeaderText( int column) 
	throws InvalidRowColumnException
	{
		String columnName = jTable.getColumnName( column);
		fitColumnWidthToHeaderText( columnName);
	}

	/**
	 * Set by every setColumnPreferredWidth call, including the ones adjustColumnWidths and
	 * autoAdjust make. Once true, even width spreading and TableAdjustmentListener stop resizing.
	 */
	private boolean columnWidthsChanged = false;

	public void setColumnPreferredWidth(String columnName, int width) 
	throws InvalidRowColumnException
	{
		// The flag is set before the lookup, so even a call with an unknown name turns off
		// automatic width spreading.
		columnWidthsChanged = true;

		try {
			TableColumn column = jTable.getColumn( columnName);

			column.setPreferredWidth( width);        
			jTable.getTableHeader().repaint();
		}
		catch (IllegalArgumentException e) {        
			// almost certainly, columnName hasn't been used
			throw new InvalidRowColumnException();
		}
	}


	public void setColumnPreferredWidth( int columnIndex, int width)
	throws InvalidRowColumnException
	{
		// The index is a model index, as in setColumnWidth(int, int).
		if (columnIndex < 0 || columnIndex >= dataModel.getColumnCount())
			throw new InvalidRowColumnException();        

		String columnName = dataModel.getColumnName( columnIndex);
		setColumnPreferredWidth( columnName, width);
	}


	/**
	 * column is a view position.
	 */
	public int getColumnPreferredWidth( int column) 
	throws InvalidRowColumnException
	{
		TableColumn col = null;
		TableColumnModel columnModel = jTable.getColumnModel();

		try {
			col = columnModel.getColumn( column);
			return col.getPreferredWidth();
		}
		catch (Exception e) {
			throw new InvalidRowColumnException();
		}
	}


	/**
	 * Sets the current width, not the preferred width, to the padded header text measured in the
	 * header renderer's font. columnWidthsChanged is not touched.
	 */
	public void fitColumnWidthToHeaderText( String columnName) 
	throws InvalidRowColumnException
	{
		TableColumnModel columnModel  = jTable.getColumnModel();
		TableColumn column;
		TableCellRenderer renderer;
		int columnIndex = columnModel.getColumnIndex( columnName);

		column = columnModel.getColumn( columnIndex );
		renderer = column.getHeaderRenderer();

		if( null == renderer ) {
			// fall back to the default header renderer
			renderer = jTable.getTableHeader().getDefaultRenderer();
		}

		Component comp = renderer.getTableCellRendererComponent( jTable, "", false, false, -1, columnIndex);
		FontMetrics fm = jTable.getFontMetrics( comp.getFont());

		// add one space on each side 
		String paddedName = " " + columnName + " ";

		setColumnWidth(columnName, fm.stringWidth(paddedName));
	}


	/**
	 * The name is resolved to a view position and handed to the index overload.
	 */
	public void setColumnMinWidth( String columnName, int minWidth) 
	throws InvalidRowColumnException
	{
		TableColumnModel model = jTable.getColumnModel();
		int index = model.getColumnIndex( columnName);

		setColumnMinWidth( index, minWidth);
	}


	/**
	 * columnIndex is a view position in the column model.
	 */
	public void setColumnMinWidth( int columnIndex, int minWidth)
	throws InvalidRowColumnException
	{
		TableColumnModel model = jTable.getColumnModel();
		TableColumn column = model.getColumn( columnIndex);

		if (column == null)
			throw new InvalidRowColumnException();

		column.setMinWidth( minWidth);
	}


	public void setColumnMaxWidth( int columnIndex, int maxWidth)
	throws InvalidRowColumnException
	{
		TableColumnModel model = jTable.getColumnModel();
		TableColumn column = model.getColumn( columnIndex);

		if (column == null)
			throw new InvalidRowColumnException();

		column.setMaxWidth( maxWidth);
	}


	public void setDefaultColumnHeaderAlignment( int align)
	{
		setDefaultColumnHeaderAlignment( align, 0);
	}


	/**
	 * Changes the header's shared default renderer, so it affects every column that has no header
	 * renderer of its own. Each call with an indent wraps one more EmptyBorder around the current
	 * border; two calls with indent 4 leave 8 pixels on each side.
	 */
	public void setDefaultColumnHeaderAlignment( int align, int indent)
	{
		int alignment;

		// 1 selects left, 2 selects right, anything else centers
		switch (align) {
			case CommonTable.LEFT:
				alignment = SwingConstants.LEFT;
				break;

			case CommonTable.RIGHT:
				alignment = SwingConstants.RIGHT;
				break;

			default:
				alignment = SwingConstants.CENTER;
				break;
		}

		TableCellRenderer renderer = jTable.getTableHeader().getDefaultRenderer();

		( ( JLabel)renderer).setHorizontalAlignment( alignment);

		if (indent > 0) {
			Border border = ( ( JLabel)renderer).getBorder();

			( ( JLabel)renderer).setBorder( new CompoundBorder( border, new EmptyBorder( 0, indent, 0, indent)));
		}
	}

	public void setColumnHeaderAlignment( int column, int alignment)
	throws InvalidRowColumnException
	{
		setColumnHeaderAlignment( column, alignment, 0);
	}


	/**
	 * column is a view position. The chosen renderer replaces any header renderer the column had
	 * before.
	 */
	public void setColumnHeaderAlignment( int column, int alignment, int indent)
	throws InvalidRowColumnException
	{
		TableColumnModel model = jTable.getColumnModel();
		TableColumn c = model.getColumn( column);

		if (c == null)
			throw new InvalidRowColumnException();

		TableCellRenderer descriptionHeaderRenderer = null;

		// 1 selects left, 2 selects right, anything else centers
		int horizontalAlignment = SwingConstants.CENTER;
		switch (alignment) {
			case CommonTable.LEFT:
				horizontalAlignment = SwingConstants.LEFT;
				break;

			case CommonTable.RIGHT:
				horizontalAlignment = SwingConstants.RIGHT;
				break;

			default:
				horizontalAlignment = SwingConstants.CENTER;
				break;
		}

		// An indent needs a renderer instance of its own; otherwise a shared
		// renderer for the alignment is used.
		if (indent > 0) {
			// A fresh renderer per call keeps the indent border off the shared per-alignment
			// renderers, which other columns may be using.
			descriptionHeaderRenderer = new DefaultHeaderRenderer();
			Border border = ( ( JLabel)descriptionHeaderRenderer).getBorder();
			( ( JLabel)descriptionHeaderRenderer).setBorder( new CompoundBorder( border, new EmptyBorder( 0, indent, 0, indent)));
			( ( JLabel)descriptionHeaderRenderer).setHorizontalAlignment( horizontalAlignment);
		} else {
			// Shared renderers are reused by every column with the same alignment and no indent,
			// so changing one of them changes all of those headers.
			descriptionHeaderRenderer = getSharedHeaderRendererInstance(horizontalAlignment);
		}

		if (descriptionHeaderRenderer != null) {
			c.setHeaderRenderer( descriptionHeaderRenderer);
		}
	}

	// Provides one shared header renderer per alignment.

	private TableCellRenderer getSharedHeaderRendererInstance(int horizontalAlignment) {
		TableCellRenderer descriptionHeaderRenderer = null;

		// Despite coming first in the source, the default branch only catches values other than
		// LEFT and RIGHT, CENTER included. Each renderer is created on first use and kept.
		switch (horizontalAlignment) {
			default:
				if (headerRendererCenter == null)
					headerRendererCenter = getAlignedHeaderRenderer(SwingConstants.CENTER);
				descriptionHeaderRenderer = headerRendererCenter;
				break;
			case SwingConstants.LEFT:
				if (headerRendererLeft == null)
					headerRendererLeft = getAlignedHeaderRenderer(horizontalAlignment);
				descriptionHeaderRenderer = headerRendererLeft;
				break;
			case SwingConstants.RIGHT:
				if (headerRendererRight == null)
					headerRendererRight = getAlignedHeaderRenderer(horizontalAlignment);
				descriptionHeaderRenderer = headerRendererRight;
				break;
		}

		return descriptionHeaderRenderer;
	}


	private TableCellRenderer getAlignedHeaderRenderer(int horizontalAlignment) {
		DefaultHeaderRenderer headerRenderer = new DefaultHeaderRenderer();
		headerRenderer.setHorizontalAlignment(horizontalAlignment);
		return (headerRenderer);
	}


	/**
	 * column is a model index. The model answers LEFT for an index it cannot read.
	 */
	int getColumnAlignment( int column) {
		return dataModel.getColumnAlignment( column);
	}


	/**
	 * Cell alignment lives in the data model's columnAlignments, apart from the header alignment
	 * that setColumnHeaderAlignment sets. The name variants convert the view position to a model
	 * index; the index variants below take model indexes directly.
	 */
	public void setColumnLeftAligned( String columnName)
	throws InvalidRowColumnException
	{
		setColumnAlignment( columnName, JLabel.LEFT);
	}


	public void setColumnRightAligned( String columnName)
	throws InvalidRowColumnException
	{
		setColumnAlignment( columnName, JLabel.RIGHT);
	}


	public void setColumnCenterAligned( String columnName)
	throws InvalidRowColumnException
	{
		setColumnAlignment( columnName, JLabel.CENTER);
	}


	/**
	 * The same bounds are checked again in the private setColumnAlignment.
	 */
	public void setColumnLeftAligned( int index)
	throws InvalidRowColumnException
	{
		if (index < 0 || index >= dataModel.getColumnCount())
			throw new InvalidRowColumnException();

		setColumnAlignment( index, JLabel.LEFT);
	}


	public void setColumnRightAligned( int index)
	throws InvalidRowColumnException
	{
		if (index < 0 ||index >= dataModel.getColumnCount())
			throw new InvalidRowColumnException();

		setColumnAlignment( index, JLabel.RIGHT);
	}


	public void setColumnCenterAligned( int index)
	throws InvalidRowColumnException
	{
		if (index < 0 || index >= dataModel.getColumnCount())
			throw new InvalidRowColumnException();

		setColumnAlignment( index, JLabel.CENTER);
	}


	public int getColumnCount() 
	{
		// Counts columns in the JTable's column model, while several index checks in this class
		// compare against the data model's count.
		return jTable.getColumnCount();
	}


	/**
	 * row is a position in dataVector, which is also the displayed row order. The returned handle
	 * is the row's own RowDataVector, so it keeps pointing at the same row after moves.
	 */
	public final RowHandle setRowObject( int row, Object userObject) 
	throws InvalidRowColumnException
	{
		try {
			// Vector.elementAt throws ArrayIndexOutOfBoundsException for a bad index, which is
			// turned into InvalidRowColumnException.
			RowDataVector rowVector = (RowDataVector)dataVector.elementAt( row);
			rowVector.userObject = userObject;
			return rowVector;
		}
		catch (ArrayIndexOutOfBoundsException e) {
			throw new InvalidRowColumnException();
		}
	}


	public Object getRowObject( int row) 
	throws InvalidRowColumnException
	{
		try {
			RowDataVector rowVector = (RowDataVector)dataVector.elementAt( row);
			return rowVector.userObject;
		}
		catch (ArrayIndexOutOfBoundsException e) {
			throw new InvalidRowColumnException();
		}
	}


	/**
	 * Inserts an empty row at rowIndex + 1, so -1 inserts at the top and getRowCount() - 1
	 * appends.
	 */
	public void addRowAfter( int rowIndex) 
	throws InvalidRowColumnException
	{
		dataModel.insertRow( rowIndex + 1);
	}


	public void addRowAfter( int rowIndex, Object[]textOrDataModel, Image iconImage, boolean enabled)
	throws InvalidRowColumnException
	{
		dataModel.insertRow( rowIndex + 1, textOrDataModel, iconImage, enabled);
	}

	public void addRowAfter( int rowIndex, Object[]textOrDataModel, boolean enabled)
	throws InvalidRowColumnException
	{
		dataModel.insertRow( rowIndex + 1, textOrDataModel, null, enabled);
	}

	/**
	 * The new row sits at rowIndex + 1, so the row object is attached there and its handle
	 * returned.
	 */
	public RowHandle addRowAfter( int rowIndex, Object[]textOrDataModel, Image iconImage, Object rowObject, boolean enabled)
	throws InvalidRowColumnException
	{
		addRowAfter( rowIndex, textOrDataModel, iconImage, enabled);
		return setRowObject( rowIndex + 1, rowObject);
	}

	public RowHandle addRowAfter( int rowIndex, Object[]textOrDataModel, Object rowObject, boolean enabled)
	throws InvalidRowColumnException
	{
		addRowAfter( rowIndex, textOrDataModel, enabled);
		return setRowObject( rowIndex + 1, rowObject);
	}


	/**
	 * Goes through addRowsBefore, which also repairs the selection of the row being pushed down.
	 */
	public void addRowBefore( int rowIndex) 
	throws InvalidRowColumnException
	{
		addRowsBefore( rowIndex, 1);
	}


	public void addRowBefore( int rowIndex, Object[]textOrDataModel, Image iconImage, boolean enabled)
	throws InvalidRowColumnException
	{
		dataModel.insertRow( rowIndex, textOrDataModel, iconImage, enabled);
	}

	public void addRowBefore( int rowIndex, Object[]textOrDataModel, boolean enabled)
	throws InvalidRowColumnException
	{
		dataModel.insertRow( rowIndex, textOrDataModel, null, enabled);
	}

	public RowHandle addRowBefore( int rowIndex, Object[]textOrDataModel, Image iconImage, Object rowObject, boolean enabled)
	throws InvalidRowColumnException
	{
		addRowBefore( rowIndex, textOrDataModel, iconImage, enabled);
		return setRowObject( rowIndex, rowObject);
	}

	public RowHandle addRowBefore( int rowIndex, Object[]textOrDataModel, Object rowObject, boolean enabled)
	throws InvalidRowColumnException
	{
		addRowBefore( rowIndex, textOrDataModel, enabled);
		return setRowObject( rowIndex, rowObject);
	}


	/**
	 * Each empty row goes one place further down. Example: rowIndex 2 and 3 rows insert at 3, 4
	 * and 5, keeping them in a block after row 2.
	 */
	public void addRowsAfter( int rowIndex, int numRows) 
	throws InvalidRowColumnException
	{
		for (int i = 0; i < numRows; i++)
			addRowAfter( rowIndex + i);
	}


	/**
	 * The provider turns each data object into cell values, and each data object becomes its row's
	 * user object; see DefaultDataModel.insertRows.
	 */
	public RowHandle[] addRowsAfter( int rowIndex, TableColumnValueProvider provider, Object[] dataObjects, boolean wantRowHandles) 
	throws InvalidRowColumnException 
	{
		return dataModel.insertRows( rowIndex, dataObjects, provider, wantRowHandles);
	}


	/**
	 * Records whether the row at rowIndex is selected and how many rows are selected, inserts the
	 * new rows in front of it, and then deselects the row now at rowIndex if the selection count
	 * changed. The original row itself has moved down by numRows.
	 */
	public void addRowsBefore( int rowIndex, int numRows) 
	throws InvalidRowColumnException
	{
		boolean rowSelected = false;
		int[]sel = jTable.getSelectedRows();

		try {
			rowSelected = jTable.isRowSelected( rowIndex);
		}
		catch (Exception e)	{}

		addRowsAfter( rowIndex - 1, numRows);

		// the table may have lost the selection to our inserted row
		if (rowSelected && jTable.getSelectedRows().length != sel.length) {
			// the original row moved one lower, fix the selection status
			jTable.removeRowSelectionInterval( rowIndex, rowIndex);
		}
	}


	/**
	 * On an empty table the index passed is -1, so the row goes in at 0. A failure is printed to
	 * standard output rather than thrown.
	 */
	public void addRowLast() {
		try {
			addRowAfter( dataModel.getRowCount() - 1);
		} catch (InvalidRowColumnException e) {
			System.out.println("SwingTable.addRowLast(): InvalidRowColumnException thrown.");
		}
	}


	public void addRowLast( Object[]textOrDataModel, Image iconImage, boolean enabled) {
		try {
			addRowAfter( dataModel.getRowCount() - 1, textOrDataModel, iconImage, enabled);
		} catch (InvalidRowColumnException e) {
			System.out.println("SwingTable.addRowLast(Object[], Image, boolean): InvalidRowColumnException thrown.");
		}
	}

	public void addRowLast( Object[]textOrDataModel, boolean enabled) {
		try {
			addRowAfter( dataModel.getRowCount() - 1, textOrDataModel, enabled);
		} catch (InvalidRowColumnException e) {
			System.out.println("SwingTable.addRowLast(Object[], boolean): InvalidRowColumnException thrown.");
		}
	}

	public RowHandle addRowLast( Object[]textOrDataModel, Image iconImage, Object rowObject, boolean enabled) {
		addRowLast( textOrDataModel, iconImage, enabled);

		// After the insert the new row is the last one, at count - 1. null is returned if
		// attaching the object fails.
		int lastRow = dataModel.getRowCount();

		try {
			return setRowObject( lastRow - 1, rowObject);
		}
		catch (InvalidRowColumnException e) {}

		return null;
	}

	public RowHandle addRowLast( Object[]textOrDataModel, Object rowObject, boolean enabled) {
		addRowLast( textOrDataModel, enabled);

		int lastRow = dataModel.getRowCount();

		try {
			return setRowObject( lastRow - 1, rowObject);
		}
		catch (InvalidRowColumnException e) {}

		return null;
	}

	/**
	 * Each row is appended through addRowLast, so a failure for one row is printed and the loop
	 * goes on.
	 */
	public void addRowsLast( int numRows) {

		for (int i = 0; i < numRows; i++)
			addRowLast();
	}


	/**
	 * All rows go in at the current end with a single insert event. null is returned if the insert
	 * is rejected.
	 */
	public RowHandle[] addRowsLast( TableColumnValueProvider provider, Object[] dataObjects, boolean wantRowHandles) {
		int lastRow = dataModel.getRowCount();
		try {
			return dataModel.insertRows( lastRow, dataObjects, provider, wantRowHandles);
		}
		catch (InvalidRowColumnException e) {
			System.out.println("SwingTable.addRowsLast(TableColumnValueProvider, Object[], boolean): InvalidRowColumnException thrown.");
			return null;
		}
	}


	public int getRowCount() 
	{
		return dataModel.getRowCount();
	}


	public void scrollRowToVisible(int row)
	{
		// Uses column 0's rectangle, spacing included, to bring the row into view.
		Rectangle cellRect = jTable.getCellRect(row, 0, true);
		jTable.scrollRectToVisible(cellRect);
	}


	public void addColumnsRows( String columnNames[], int numRows)
	{
		addColumns( columnNames);
		addRowsLast( numRows);
	}


	/**
	 * row is a position in dataVector; the model checks the bounds.
	 */
	public void removeRowAt( int row) throws InvalidRowColumnException 
	{
		dataModel.removeRow( row);
	}


	public void removeRowLast() throws InvalidRowColumnException 
	{
		removeRowsLast( 1);
	}


	/**
	 * Throws when fewer than numRows rows exist; rows are cut from the end.
	 */
	public void removeRowsLast( int numRows) throws InvalidRowColumnException 
	{
		dataModel.removeLastRows( numRows);
	}


	/**
	 * All rows are dropped, but the columns are kept.
	 */
	public void removeRows() 
	{
		dataModel.removeAllRows();
	}


	/**
	 * Clears columns and rows together, since the model empties dataVector as well.
	 */
	public void removeColumns() 
	{
		dataModel.removeColumns();
	}


	public TableColumnModel getColumnModel() 
	{
		return jTable.getColumnModel();
	}


	/**
	 * See DefaultDataModel.moveRow for the index rules and a worked example.
	 */
	public void moveRow( int startIndex, int endIndex, int target)
	{
		dataModel.moveRow( startIndex, endIndex, target);
	}


	public void clearSelection() 
	{
		jTable.clearSelection();
	}


	public void setColumnSelectionAllowed(boolean flag) 
	{
		jTable.setColumnSelectionAllowed( flag);
	}


	public void setRowSelectionAllowed( boolean flag) 
	{  
		jTable.setRowSelectionAllowed( flag);
	}


	/**
	 * true sets MULTIPLE_INTERVAL_SELECTION and false sets SINGLE_SELECTION.
	 */
	public void setMultipleSelectionAllowed(boolean flag) 
	{
		jTable.getSelectionModel().setSelectionMode( flag ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION : ListSelectionModel.SINGLE_SELECTION);
	}

	public void setListSelectionMode (int mode)
	{
		jTable.getSelectionModel().setSelectionMode( mode);
	}

	public boolean getColumnSelectionAllowed() 
	{
		return jTable.getColumnSelectionAllowed();
	}


	public boolean getRowSelectionAllowed() 
	{
		return jTable.getRowSelectionAllowed();
	}


	public boolean getMultipleSelectionAllowed() 
	{
		// SINGLE_INTERVAL_SELECTION, which setListSelectionMode can set, reports false here.
		return jTable.getSelectionModel().getSelectionMode() == ListSelectionModel.MULTIPLE_INTERVAL_SELECTION;
	}


	public int getSelectedRow() 
	{
		return jTable.getSelectedRow();
	}


	public int[] getSelectedRows() 
	{
		return jTable.getSelectedRows();
	}


	public int getSelectedColumn() 
	{
		return jTable.getSelectedColumn();
	}


	public int[] getSelectedColumns() 
	{
		return jTable.getSelectedColumns();
	}


	public int getSelectedColumnCount() 
	{
		return jTable.getSelectedColumnCount();
	}


	public boolean isRowSelected( int row) 
	{
		return jTable.isRowSelected( row);
	}


	public boolean isColumnSelected( int column) 
	{
		return jTable.isColumnSelected( column);
	}


	public void setSortNumbersBeforeText( boolean flag) 
	{  
		// Read by RowDataVector.compare when exactly one of the two cells being compared is a
		// Number.
		sortNumbersBeforeText = flag; 
	}


	public void  sortByColumn( int column, boolean ascending, boolean toggle)
	{
		jTable.sortByColumn( column, ascending, toggle);
	}


	public int getSortColumnIndex() 
	{
		int sortColumn = jTable.getSortColumnIndex();

		return sortColumn;
	}


	public boolean getSortOrder()
	{
		return jTable.getSortOrder();
	}


	public void setShowGrid(boolean flag) 
	{
		jTable.setShowGrid( flag);
	}


	public void setShowHorizontalLines( boolean flag) 
	{
		jTable.setShowHorizontalLines( flag);
	}


	public void setShowVerticalLines( boolean flag) 
	{
		jTable.setShowVerticalLines( flag);
	}


	public boolean getShowHorizontalLines( ) 
	{
		return jTable.getShowHorizontalLines();
	}


	public boolean getShowVerticalLines( ) 
	{
		return jTable.getShowVerticalLines();
	}


	public void setGridColor( Color color) throws IllegalArgumentException
	{
		jTable.setGridColor( color);
	}


	public Color getGridColor() 
	{
		return jTable.getGridColor();
	}


	public void setRowHeight( int height) throws IllegalArgumentException
	{
		jTable.setRowHeight( height);
	}


	public int getRowHeight() 
	{
		return jTable.getRowHeight();
	}


	/**
	 * Only in this mode do adjustColumnWidths and TableAdjustmentListener spread column widths.
	 */
	public void setAutoResizeOff() 
	{
		jTable.setAutoResizeMode( JTable.AUTO_RESIZE_OFF);
	}


	public void setAutoResizeLastColumn() 
	{
		jTable.setAutoResizeMode( JTable.AUTO_RESIZE_LAST_COLUMN);
	}


	public void setAutoResizeAllColumns() 
	{
		jTable.setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS);
	}


	public void sizeColumnsToFit( int columnToStartFrom) 
	{
		jTable.sizeColumnsToFit( columnToStartFrom);
	}


	/**
	 * Goes to the scroll pane, not to this component; the constructor uses super.setBorder to
	 * reach this component's own border.
	 */
	public void setBorder(Border border) 
	{
		swingTableScrollPane.setBorder( border);
	}


	/**
	 * The name is resolved in the view's column model and converted to a model index before
	 * writing.
	 */
	public void setValueAt( Object value, int row, String columnName)
	throws InvalidRowColumnException
	{
		TableColumnModel model = jTable.getColumnModel();
		int index = model.getColumnIndex(columnName);

		if (index == -1 || row >= dataModel.getRowCount())
			throw new InvalidRowColumnException();

		// always use view index and map it to the data model index
		int columnViewIndex = index;
		int modelIndex = jTable.convertColumnIndexToModel( columnViewIndex);

		dataModel.setCellValue( value, row, modelIndex); 
	}


	/**
	 * column is checked against the view column count but passed to the model as it is, so it
	 * addresses the model's column order.
	 */
	public void setValueAt( Object value, int row, int column)
	throws InvalidRowColumnException
	{
		if (row < 0 ||
				column < 0 ||
				column >= jTable.getColumnCount() || 
				row >= dataModel.getRowCount()) 

			throw new InvalidRowColumnException();

		dataModel.setCellValue( value, row, column); 
	}


	/**
	 * The values fill consecutive columns starting at column and must all fit. Example: with 5
	 * columns, starting at 3 with 2 values passes (3 + 2 = 5), while 3 values are rejected.
	 */
	public void setValueAt( Object[]values, int row, int column)
	throws InvalidRowColumnException
	{
		int numberOfColumns = jTable.getColumnCount();
		if (row < 0 ||
				column < 0 ||
				column >= numberOfColumns || 
				row >= dataModel.getRowCount() ||
				column + values.length > numberOfColumns) 

			throw new InvalidRowColumnException();	 

		dataModel.setCellValue( values, row, column); 
	}


	/**
	 * Returns the cell's toString text, or null for an empty cell.
	 */
	public String getValueAt( int row, String columnName)
	throws InvalidRowColumnException
	{
		TableColumnModel model = jTable.getColumnModel();
		int index = model.getColumnIndex(columnName);

		if (index == -1 || row >= dataModel.getRowCount() || row < 0)
			throw new InvalidRowColumnException();

		return dataModel.getCellValue( row, jTable.convertColumnIndexToModel( index));		 
	}


	/**
	 * column is a model index, checked against the model's column count.
	 */
	public String getValueAt( int row, int column)
	throws InvalidRowColumnException
	{
		if (row < 0 ||
				column < 0 ||
				column >= dataModel.getColumnCount() || 
				row >= dataModel.getRowCount()) 

			throw new InvalidRowColumnException();	 

		return dataModel.getCellValue( row, column);		 
	}


	/**
	 * The cell keeps its text and gains the image; an empty cell gets empty text with the image.
	 */
	public void setImageAt( Image image, int row, String columnName)
	throws InvalidRowColumnException
	{
		TableColumnModel model = jTable.getColumnModel();
		int index = model.getColumnIndex( columnName);

		if (row < 0 || index == -1 || row >= dataModel.getRowCount())
			throw new InvalidRowColumnException();

		dataModel.setCellImage( image, row, jTable.convertColumnIndexToModel( index)); 
	}


	public void setImageAt( Image image, int row, int column)
	throws InvalidRowColumnException
	{
		if (row < 0 ||
				column < 0 ||
				column >= dataModel.getColumnCount() || 
				row >= dataModel.getRowCount()) 

			throw new InvalidRowColumnException();	 

		dataModel.setCellImage( image, row, column);
	}


	/**
	 * Only the dimmed flag changes. setEnabled sets both flags, with dimmed always the reverse of
	 * enabled.
	 */
	public void setDimmed( boolean state, int row)
	throws InvalidRowColumnException
	{
		if (row < 0 || row >= dataModel.getRowCount())
			throw new InvalidRowColumnException();	 

		RowDataVector rowVector = (RowDataVector)dataVector.elementAt( row);
		rowVector.dimmed = state;

		jTable.refresh( row);
	}


	public void setEnabled( boolean state, int row)
	throws InvalidRowColumnException
	{
		if (row < 0 || row >= dataModel.getRowCount())
			throw new InvalidRowColumnException();	 

		RowDataVector rowVector = (RowDataVector)dataVector.elementAt( row);
		rowVector.enabled = state;
		rowVector.dimmed = !state;

		jTable.refresh( row);
	}


	public boolean isDimmed( int row)
	throws InvalidRowColumnException
	{
		if (row < 0 || row >= dataModel.getRowCount())
			throw new InvalidRowColumnException();	 

		RowDataVector rowVector = (RowDataVector)dataVector.elementAt( row);
		return rowVector.dimmed;
	}


	public boolean isEnabled( int row)
	throws InvalidRowColumnException
	{
		if (row < 0 || row >= dataModel.getRowCount())
			throw new InvalidRowColumnException();	 

		RowDataVector rowVector = (RowDataVector)dataVector.elementAt( row);
		return rowVector.enabled;
	}


	/**
	 * Only the shared renderer for Object columns changes, so Number and Date columns keep their
	 * own selection colors.
	 */
	public void setSelectionBackgroundColor( Color c)
	{
		cellRenderer.setSelectedBackgroundColor( c);
		jTable.refresh();
	}


	public void setDefaultSelectionBackgroundColor()
	{
		cellRenderer.setDefaultSelectedBackgroundColor();
		jTable.refresh();
	}


	public void setSelectionForegroundColor( Color c)
	{
		cellRenderer.setSelectedForegroundColor( c);
		jTable.refresh();
	}


	public void setDefaultSelectionForegroundColor()
	{
		cellRenderer.setDefaultSelectedForegroundColor();
		jTable.refresh();
	}


	public Color getSelectionBackgroundColor()
	{ return cellRenderer.getSelectedBackgroundColor();	}


	public Color getSelectionForegroundColor()
	{ return cellRenderer.getSelectedBackgroundColor(); }


	public Dimension getIntercellSpacing() 
	{  
		return jTable.getIntercellSpacing();
	}


	public void setIntercellSpacing(Dimension d) 
	{
		jTable.setIntercellSpacing(d);
	}


	/**
	 * Listeners are kept in order and called in that order by sendRowClickedEvent.
	 */
	public void addRowClickedListener( RowClickedListener rowClickedListener)
	{
		rowClickedListeners.addElement( rowClickedListener);
	}


	public boolean removeRowClickedListener( RowClickedListener rowClickedListener)
	{
		return rowClickedListeners.removeElement( rowClickedListener);
	}


	/**
	 * Called in order when processClick sees a click count other than 1.
	 */
	public void addDrillDownListener( DrillDownListener drillDownListener)
	{
		drillDownListeners.addElement( drillDownListener);
	}


	public boolean removeDrillDownListener( DrillDownListener drillDownListener)
	{
		return drillDownListeners.removeElement( drillDownListener);
	}


	public void refresh()
	{
		jTable.refresh();
	}


	public void refreshRow( int row)
	{
		jTable.refresh(row);
	}


	/**
	 * Goes through the model's event, while refreshRow and refresh go through MyJTable.
	 */
	public void refreshRows( int firstRow, int lastRow)
	{
		dataModel.fireTableRowsUpdated( firstRow, lastRow);
	}


	public void refreshColumn( int column)
	{
		// The event covers every row of one model column; on an empty table the last row is -1.
		TableModelEvent evt = new TableModelEvent( dataModel, 0, dataModel.getRowCount() -1, column);
		dataModel.fireTableChanged(evt);
	}


	public void refreshColumn( int column, int start, int last)
	{
		TableModelEvent evt = new TableModelEvent( dataModel, start, last, column);
		dataModel.fireTableChanged(evt);
	}


	/**
	 * Marks one cell as changed so the JTable repaints it.
	 */
	public void refreshCell(int aRow, int aColumn)
	{
		dataModel.fireTableCellUpdated( aRow,aColumn);
	}


	/*****************************************************
	//
	//
	// private methods
	//
	//
	******************************************************/


	private void setColumnAlignment(String columnName, int alignment)
	throws InvalidRowColumnException
	{
		// The name is resolved to a view position and converted to a model index before the bounds
		// check in the index overload.
		TableColumnModel model = jTable.getColumnModel();
		int index = model.getColumnIndex(columnName);

		if (index == -1)
			throw new InvalidRowColumnException();

		setColumnAlignment( jTable.convertColumnIndexToModel( index), alignment);
	}


	private void setColumnAlignment( int columnIndex, int alignment)
	throws InvalidRowColumnException
	{
		if (columnIndex < 0 || columnIndex >= dataModel.getColumnCount())
			throw new InvalidRowColumnException();

		dataModel.setColumnAlignment( columnIndex, alignment);
	}


	/**
	 * point is in table coordinates. A point below the last row gives -1, and the selection is
	 * then left alone.
	 */
	private void selectRowAtPoint( Point point) {
		int row = jTable.rowAtPoint( point);
		if( row >= 0) {
			setRowSelectionInterval ( row, row);
		}
	}


	/**
	 * The source must be the MyJTable, since this is called from the custom mouse handler.
	 */
	private void processClick( MouseEvent evt) 
	{
		MyJTable	table = (MyJTable)evt.getSource();
		Point     point = evt.getPoint();

		int		  row = table.rowAtPoint( point);
		int			column = table.columnAtPoint( point);

		if (row >= 0 && column >= 0) {

			// A click count of 1 sends a RowClickedEvent with the model column and the x offset
			// inside the cell. Any other count sends a DrillDownEvent whose point holds the view
			// column as x and the row as y.
			if (evt.getClickCount() == 1) {
				int modelColumn = table.convertColumnIndexToModel( column);				
				Rectangle rect = table.getCellRect( row, column,true);
				// Example: a press at x = 130 in a column whose cell starts at x = 100 gives an
				// offset of 30.
				int xInCell = point.x - rect.x;

				sendRowClickedEvent( table, row, modelColumn, xInCell);
			} 
			else {
				// double click
				Point drillDownPoint = new Point( column, row);
				DrillDownEvent ddEvt = new DrillDownEvent( table, drillDownPoint);

				for (int idx = 0; idx < drillDownListeners.size(); idx++) {
					DrillDownListener listener = (DrillDownListener)drillDownListeners.elementAt(idx);
					listener.processDrillDownEvent( ddEvt);
				}
			}
		}
	}


	void sendRowClickedEvent( MyJTable table, int row, int column, int xInCell)
	{
		// The event's source is the JTable, not this component; listeners are called in the order
		// they were added.
		RowClickedEvent evt = new RowClickedEvent( table, row, column, xInCell);

		for (int idx = 0; idx < rowClickedListeners.size(); idx++) {
			RowClickedListener listener = (RowClickedListener)rowClickedListeners.elementAt(idx);
			listener.processRowClickedEvent( evt);
		}
	}


	public Dimension getMinimumSize()
	{
		return jTable.getMinimumSize();
	}


	public Dimension getPreferredSize()
	{
		// After the constructor, preferredSize holds the 0×0 Dimension stored there, so the
		// JTable's size is used only after setPreferredSize(null).
		Dimension dim = preferredSize;

		if (dim == null) {

			if (jTable != null)
				dim = jTable.getPreferredSize();

			if (dim == null)
				dim = new Dimension( 0, 0);
		}

		return dim;
	}


	/**
	 * The size is stored here and also pushed into the JTable; passing null makes both fall back
	 * to the JTable's computed size.
	 */
	public void setPreferredSize( Dimension dim) {
		preferredSize = dim;
		jTable.setPreferredSize( dim);
	}


	public void addRowSelectionInterval( int index0, int index1)
	{
		jTable.addRowSelectionInterval( index0, index1);
	}


	public int getSelectedRowCount()
	{
		return jTable.getSelectedRowCount();
	}


	public void removeRowSelectionInterval( int index0, int index1)
	{
		jTable.removeRowSelectionInterval( index0, index1);
	}


	/**
	 * Adds every row to the current selection; an empty table does nothing.
	 */
	public void selectAll() { if (dataModel.getRowCount() > 0) jTable.addRowSelectionInterval( 0, dataModel.getRowCount() - 1); }


	public void setRowSelectionInterval( int index0, int index1)
	{
		jTable.setRowSelectionInterval( index0, index1);
	}


	/**
	 * Kept here and handed out through getSelectionListeners to the code that sends selection
	 * events.
	 */
	public void addSelectionListener( TableSelectionListener listener) {
		selectionListeners.addElement( listener);
	}


	public void removeSelectionListener( TableSelectionListener listener) {
		selectionListeners.removeElement( listener);
	}


	Vector getSelectionListeners() { return selectionListeners; }

	Vector getRowOrderListeners() { return rowOrderListeners; }

	public void addRowOrderListener( TableRowOrderListener listener) {
		rowOrderListeners.addElement( listener);
	}


	public void removeRowOrderListener( TableRowOrderListener listener) {
		rowOrderListeners.removeElement( listener);
	}


	/**
	 * The label is created and placed at North only once; later calls keep the old text but still
	 * turn auto-highlight on.
	 */
	public void addTableTitleBar( String title) {

		if ( tableTitle == null) {
			tableTitle = new JLabel();
			tableTitle.setOpaque( true);
			tableTitle.setText( title);
			Font font = getTableTitleFont();
			if ( font != null)
				tableTitle.setFont( font);
			Border border = tableTitle.getBorder();
			tableTitle.setBorder( new CompoundBorder( border, new EmptyBorder(1,5,1,5)));
			tableTitle.setForeground( TABLE_TITLE_FOREGROUND);
			tableTitle.setBackground( TABLE_TITLE_BACKGROUND);
			add("North", tableTitle);
		}

		setTableTitleAutoHighlight(true);
	}


	/**
	 * With no title bar yet, one is created; otherwise the text changes and the layout is redone
	 * so the label's size matches.
	 */
	public void setTableTitleText(String t) {
		if ( tableTitle == null)
			addTableTitleBar( t);
		else {
			tableTitle.setText( t);
			tableTitle.invalidate();
			validate();
		}
	}


	public void setTableTitleAutoHighlight(boolean state) {
		tableTitleAutoHighlight = state;
	}


	public void setTableTitleHighlight( boolean state) {
		// Needs an existing title bar, since tableTitle is used without a check.
		tableTitle.setBackground( state ? TABLE_TITLE_HIGHLIGHT : TABLE_TITLE_BACKGROUND);
		tableTitle.repaint();
	}

	/**
	 * While auto-highlight is on, the title is highlighted whenever at least one row is selected.
	 */
	void processTableTitleHighlight() {
		if (tableTitle != null && tableTitleAutoHighlight)
			setTableTitleHighlight( getSelectedRows().length > 0);
	}

	public boolean isUsingPersistentData() {
		return usingPersistentData;
	}


	/**
	 * Disabling saves the reordering, row and column selection and sorting flags, turns them off
	 * and grays the background. Enabling restores the saved flags only if the table was disabled
	 * at least once, so a first enable leaves the defaults alone. Each disable overwrites the
	 * saved flags with the current ones.
	 */
	public void setEnabled( boolean enabled) {
		jTable.setEnabled( enabled);
		// Column resizing through the header follows the enabled state directly and is not saved.
		jTable.getTableHeader().setResizingAllowed( enabled);

		if (enabled) {
			if( disabledAtLeastOnce) {
				setReorderingAllowed( stateReorderingAllowed);
				setRowSelectionAllowed( stateRowSelectionAllowed);
				setColumnSelectionAllowed( stateColumnSelectionAllowed);
				setSortable( stateSortable);
			}

			jTable.setBackground( TABLE_BACKGROUND_COLOR);
			swingTableViewPort.setBackground( TABLE_BACKGROUND_COLOR);
		}
		else {
			disabledAtLeastOnce = true;

			stateReorderingAllowed = jTable.getTableHeader().getReorderingAllowed();
			stateRowSelectionAllowed = jTable.getRowSelectionAllowed();
			stateColumnSelectionAllowed = jTable.getColumnSelectionAllowed();
			stateSortable = columnSortListener != null;

			setReorderingAllowed( false);
			setRowSelectionAllowed( false);
			setColumnSelectionAllowed( false);
			setSortable( false);

			jTable.setBackground( CommonUIConstants.BACKGROUND_COLOR);
			swingTableViewPort.setBackground( CommonUIConstants.BACKGROUND_COLOR);
		}
	}


	// local variables

	private JScrollPane								swingTableScrollPane	= null;
	private JViewport								swingTableViewPort		= null;
	/**
	 * The table subclass whose refresh, sorting and sort-order methods this class delegates to.
	 */
	private MyJTable									jTable								= null;
	/**
	 * Built in a field initializer, before the constructor body runs. The model keeps a reference
	 * to this component and reads dataVector each time it is asked.
	 */
	private DefaultDataModel							dataModel							= new DefaultDataModel( this);
	private JLabel										tableTitle						= null;
	private boolean										bMultiSelection;
	private Transferable							transferable;
	private boolean										stateReorderingAllowed;
	private boolean										stateRowSelectionAllowed;
	private boolean										stateColumnSelectionAllowed;
	private boolean										stateSortable;
	private boolean										disabledAtLeastOnce;

	private Vector											drillDownListeners				= new Vector();
	/**
	 * Vectors of listeners, notified in the order they were added.
	 */
	private Vector											rowClickedListeners				= new Vector();
	private Vector											selectionListeners				= new Vector();
	private Vector											rowOrderListeners				= new Vector();

	/**
	 * The shared default renderer for Object cells; the selection color setters change this one
	 * only.
	 */
	private SwingTableCellRenderer		cellRenderer 							= new SwingTableCellRenderer();

	private Dimension											preferredSize;

	/**
	 * These three record whether this component is hooked onto the table and viewport, the title
	 * and the header; when set they always hold this.
	 */
	private MouseListener									tableMouseListener				= null;
	private MouseListener									titleMouseListener				= null;
	private MouseListener									headerMouseListener				= null;
	/**
	 * Chain of user mouse listeners built with AWTEventMulticaster; null when none are registered.
	 */
	private MouseListener									mouseListener					= null;
	private TableSortListener								columnSortListener				= null;
	private TableAdjustmentListener							tableAdjustmentListener			= null;

	private static final Color								TABLE_TITLE_BACKGROUND			= WIDGET_TITLE_BACKGROUND;
	private static final Color								TABLE_TITLE_FOREGROUND			= WIDGET_TITLE_FOREGROUND;
	private static final Color								TABLE_TITLE_HIGHLIGHT			= WIDGET_TITLE_HIGHLIGHT;

	/**
	 * One RowDataVector per row. The model reads rows by position in this vector, so its order is
	 * the displayed row order.
	 */
	private Vector											dataVector						= new Vector();
	private Hashtable										disabledImageHash				= null;	
	/**
	 * When true, numbers sort before non-numbers in ascending order.
	 */
	private boolean										sortNumbersBeforeText		= true;
	private Font											tableTitleFont				= null;

	private TableCellRenderer 						headerRendererRight 					= null;
	private TableCellRenderer 						headerRendererLeft 		= null;
	private TableCellRenderer						headerRendererCenter	= null;

	/**
	 * Starts out false; addTableTitleBar turns it on.
	 */
	private boolean												tableTitleAutoHighlight;

	/**
	 * Shared boxed alignment values stored per column in DefaultDataModel.columnAlignments.
	 */
	private static Integer LEFT_ALIGNED	= new Integer( SwingConstants.LEFT);
	private static Integer CENTER_ALIGNED =new Integer( SwingConstants.CENTER);
	private static Integer RIGHT_ALIGNED =new Integer( SwingConstants.RIGHT);

	private static final Color TABLE_BACKGROUND_COLOR = Color.white;

	/**
	 * Table model over the owning table's dataVector. Column names and alignments live in two
	 * parallel vectors here, with one entry each per column, and rows are RowDataVector elements
	 * of the owner's dataVector.
	 */
	static class DefaultDataModel extends AbstractTableModel 
	{
		private final SwingTable swingTable;

		DefaultDataModel(SwingTable swingTable) {
			this.swingTable = swingTable;
			columnIdentifiers = new Vector();
			columnAlignments = new Vector();
		}


		// access methods
		//
		///////////////////////////////////////////////////////////////////

		public String getColumnName( int column) 
		{
			// A null identifier is shown as an empty name.
			Object id = columnIdentifiers.elementAt( column);
			return (id != null) ? id.toString() : "";
		}


		public int getColumnCount() 
		{
			return columnIdentifiers.size();
		}


		public int getRowCount() 
		{
			return swingTable.dataVector.size();
		}


		/**
		 * Returns the cell's toString text; an empty cell gives null through the caught
		 * NullPointerException.
		 */
		String getCellValue( int rowIndex, int columnIndex)
		{
			Object o = getValueAt( rowIndex, columnIndex);

			try {
				return o.toString();
			}
			catch (NullPointerException e) {
				return null;
			}
		}


		public Object getValueAt( int rowIndex, int columnIndex)
		{
			return ((RowDataVector)(swingTable.dataVector.elementAt( rowIndex))).elementAt( columnIndex);
		}


		// modification methods
		//
		///////////////////////////////////////////////////////////////////

		void addColumn( Object columnName) {
			// Every existing row gets a null cell, so all rows keep one element per column; new
			// columns start left aligned.
			columnIdentifiers.addElement( columnName);
			columnAlignments.addElement( LEFT_ALIGNED);
			int count = swingTable.dataVector.size();

			for (int row = 0; row < count; row++) {
				RowDataVector rowVector = (RowDataVector)swingTable.dataVector.elementAt( row);
				rowVector.addElement(null);
			}

			fireTableStructureChanged();
		}


		void removeColumns() 
		{
			// The rows are dropped together with the columns, and the single structure-change
			// event covers both.
			swingTable.dataVector.setSize(0);
			columnIdentifiers.setSize(0);
			columnAlignments.setSize(0);

			fireTableStructureChanged();
		}


		/**
		 * Any value other than LEFT or RIGHT is stored as CENTER. A data-changed event follows so
		 * renderers repaint with the new alignment.
		 */
		void setColumnAlignment(int column, int alignment) 
		{
			Integer x;
			if (alignment == JLabel.LEFT)
				x = LEFT_ALIGNED;
			else if (alignment == JLabel.RIGHT)
				x = RIGHT_ALIGNED;
			else
				x = CENTER_ALIGNED;

			columnAlignments.setElementAt (x, column);
			fireTableDataChanged();
		}


		/**
		 * An index out of range, or an entry that is not an Integer, gives LEFT.
		 */
		int getColumnAlignment( int column) {
			try {
				return ((Integer)columnAlignments.elementAt( column)).intValue();
			}
			catch (Exception e) {
				return JLabel.LEFT;
			}
		}


		void removeRow( int row) 
		throws InvalidRowColumnException
		{
			if (row < 0 || row >= getRowCount())
				throw new InvalidRowColumnException();	 

			swingTable.dataVector.removeElementAt( row);
			fireTableRowsDeleted( row, row);

			// The whole component is repainted as well when the table is no taller than the
			// viewport.
			if (swingTable.jTable.getHeight() <= swingTable.swingTableViewPort.getHeight()) {
				swingTable.repaint();
			}
		}


		void removeLastRows( int numRows) 
		throws InvalidRowColumnException 
		{
			int rows = getRowCount();

			if (rows < numRows) 
				throw new InvalidRowColumnException();

			// Example: 10 rows with 3 removed cuts the vector to 7 and reports rows 7 to 9 as
			// deleted.
			int index = rows - numRows;

			swingTable.dataVector.setSize( index);        
			fireTableRowsDeleted( index, rows - 1);
		}


		void removeAllRows() 
		{
			int count = getRowCount();

			swingTable.dataVector.setSize(0);

			// No event is fired when the table was already empty.
			if (count > 0) {
				fireTableRowsDeleted( 0, count - 1);
				swingTable.repaint();
			}
		}


		/**
		 * Moves rows start to end as a block. The range must be valid and ordered, and a target
		 * inside the range does nothing. Moving toward the top, the block starts at to; moving
		 * toward the bottom, to is read after each row is taken out, so the block ends there.
		 */
		public void moveRow( int start, int end, int to)
		{
			if (start < 0 || start >= getRowCount())
				throw new ArrayIndexOutOfBoundsException(start);

			if (end < 0 ||end >= getRowCount())
				throw new ArrayIndexOutOfBoundsException(end);

			if (start > end)
				throw new ArrayIndexOutOfBoundsException();

			if (start <= to && to <= end)
				return;

			// rows moving to a lower index need an advancing target position
			boolean down = to < start; 

			// Example toward the top: [A,B,C,D,E] with start 2, end 3, to 0 gives [C,D,A,B,E].
			// Toward the bottom: start 0, end 1, to 4 gives [C,D,E,A,B], because the row at start
			// is taken each time and reinserted at index 4.
			for (int i = start; i <= end; i++) {
				// get row object
				Object rowObject = swingTable.dataVector.elementAt(down ? i : start);

				// delete from old position
				swingTable.dataVector.removeElementAt(down ? i : start);

				// move it to the new position
				swingTable.dataVector.insertElementAt( rowObject,to);

				// advance the target position only when moving to a lower index
				if (down) 
					to++;
			}

			// One data-changed event covers the whole reordering.
			fireTableDataChanged();
		}


		/**
		 * row may equal the row count, which appends. The row gets one cell per JTable column.
		 * String values are wrapped in SwingCellDataModel, column 0 carries iconImage, and other
		 * values are stored as they are.
		 */
		void insertRow(int row, Object[]textOrDataModel, Image iconImage, boolean enabled) throws InvalidRowColumnException 
		{
			if (row < 0 || row > getRowCount())
				throw new InvalidRowColumnException();	 

			// store whether is was selected or not
			boolean rowSelected = false;

			// get previous selection state
			int [] sel = swingTable.jTable.getSelectedRows();

			// The selection state is read before inserting, so the check after the insert can tell
			// whether the new row took the selection of the row it pushed down.
			try {
				rowSelected = swingTable.jTable.isRowSelected( row);
			}
			catch (Exception e)	{}

			int size = swingTable.jTable.getColumnCount();
			// The capacity is the column count, or 10 when there are no columns yet.
			RowDataVector v = new RowDataVector( swingTable, size > 0 ? size : 10);

			for (int col = 0; col < size; col++) {
				Object elem = null;

				// use data from arguments if we have enough of it
				try {
					// A short array leaves the remaining cells null, and a null array leaves every
					// cell null because the exception from reading it is caught.
					if (col < textOrDataModel.length)
						elem = textOrDataModel[col];
				}
				catch (Exception e) {
					elem = null;
				}

				// create new data model
				// use image only if we are in the first column
				if (elem instanceof String ||
						col == 0 && iconImage != null) {
					elem = col == 0 ? new SwingCellDataModel( elem.toString(), iconImage) : new SwingCellDataModel( elem.toString());
				}

				v.addElement(elem);
			}

			// A row inserted as disabled is also marked dimmed.
			v.enabled = enabled;
			v.dimmed = !enabled;
			swingTable.dataVector.insertElementAt( v, row);
			fireTableRowsInserted( row, row);

			// the table may have lost the selection to our inserted row
			if (rowSelected && swingTable.jTable.getSelectedRows().length != sel.length) {
				// the original row moved one lower, fix the selection status
				swingTable.jTable.removeRowSelectionInterval( row, row);
			}
		}


		/**
		 * Every cell is null and the row stays enabled with no user object. Unlike the other
		 * insert, no selection repair is done.
		 */
		void insertRow(int row) throws InvalidRowColumnException 
		{
			if (row < 0 || row > getRowCount())
				throw new InvalidRowColumnException();	 

			int size = swingTable.jTable.getColumnCount();
			RowDataVector v = new RowDataVector( swingTable, size > 0 ? size : 10);

			for (int i = 0; i < size; i++) {
				Object elem = null;
				v.addElement(elem);
			}

			swingTable.dataVector.insertElementAt( v, row);
			fireTableRowsInserted( row, row);        
		}


		/**
		 * Builds one row per data object from the provider's values and stores the object as its
		 * user object. Everything is inserted from rowIndex down, followed by a single insert
		 * event. Handles are returned in input order only when asked for.
		 */
		RowHandle[] insertRows( int rowIndex, Object[] dataObjects, TableColumnValueProvider provider, boolean returnRowHandles) throws InvalidRowColumnException {
			// do some sanity checks
			if (rowIndex < 0 || rowIndex > getRowCount())
				throw new InvalidRowColumnException();	 

			// Capacity is reserved up front so the inserts do not regrow the vector one row at a
			// time.
			swingTable.dataVector.ensureCapacity( swingTable.dataVector.size() + dataObjects.length);
			RowHandle[] retVal = null;
			if (returnRowHandles) {
				retVal = new RowHandle[dataObjects.length];
			}

			// store whether is was selected or not
			boolean rowSelected = false;

			// get previous selection state
			int [] sel = swingTable.jTable.getSelectedRows();

			try {
				rowSelected = swingTable.jTable.isRowSelected( rowIndex);
			}
			catch (Exception e)	{}

			int size = swingTable.jTable.getColumnCount();
			int capacity = size > 0 ? size : 10;
			int workingRow = rowIndex;

			for (int i = 0; i < dataObjects.length; i++) {
				RowDataVector v = new RowDataVector( swingTable, capacity);
				// The provider may return null or a short array; the missing cells stay null.
				Object []textOrDataModel = provider.getColumnValues( dataObjects[i]);

				for (int col = 0; col < size; col++) {
					Object elem = null;

					// use data from arguments if we have enough of it
					try {
						if (textOrDataModel != null) {
							if (col < textOrDataModel.length) {
								elem = textOrDataModel[col];
							}
						}
					}
					catch (Exception e) {
						elem = null;
					}

					// create new data model
					if (elem instanceof String) {
						elem = new SwingCellDataModel( (String)elem);
					}

					v.addElement(elem);
				}

				v.userObject = dataObjects[i];
				swingTable.dataVector.insertElementAt( v, workingRow);
				workingRow++;

				// remember the handle of the new row
				if (returnRowHandles)
					retVal[i] = v;
			}


			// Example: rowIndex 4 with 3 objects fills rows 4 to 6 and reports that range.
			fireTableRowsInserted( rowIndex, workingRow - 1);

			// the table may have lost the selection to our inserted rows
			if (rowSelected && swingTable.jTable.getSelectedRows().length != sel.length) {
				// the original row moved lower, fix the selection status
				swingTable.jTable.removeRowSelectionInterval( rowIndex, workingRow - 1);
			}

			return retVal;
		}
		
		/**
		 * A String can only be written into a cell that is empty or already holds a
		 * SwingCellDataModel, whose text is then replaced and its image kept; the cast fails for
		 * other content. Any other value replaces the cell, image included.
		 */
		void setCellValue( Object value, int row, int col)
		{
			// we have to handle SwingCellDataModel independently
			Vector rowVector = (RowDataVector)swingTable.dataVector.elementAt( row);
			
			if (value instanceof String) {
				SwingCellDataModel model = (SwingCellDataModel)(rowVector.elementAt(col));   // our model may have contained an image before

				if (model != null)
					model.setString( (String)value);
				else
					rowVector.setElementAt( new SwingCellDataModel( (String)value), col);
			} else
				rowVector.setElementAt( value, col);
			fireTableCellUpdated(row,col);			
		}
		
		/**
		 * Writes the values into consecutive cells from col, by the same rules as the single-value
		 * form, then reports the whole row as updated.
		 */
		void  setCellValue( Object[] value, int row, int col)
		{
			// we have to handle SwingCellDataModel independently
			Vector rowVector = (RowDataVector)swingTable.dataVector.elementAt( row);
			
			for (int i = 0; i < value.length; i++) {
				if (value[i] instanceof String) {
					SwingCellDataModel model = (SwingCellDataModel)(rowVector.elementAt(col + i));   // our model may have contained an image before

					if (model != null)
						model.setString( value[i].toString());
					else
						rowVector.setElementAt( new SwingCellDataModel( (String)value[i]), col + i);
				} else
					rowVector.setElementAt( value[i], col + i);
				
			}
			fireTableRowsUpdated(row,row);			
		}



		void setCellImage( Image image, int row, int col)
		{
			// The cell must be empty or hold a SwingCellDataModel. An empty cell gets empty text
			// with the image.
			SwingCellDataModel model = (SwingCellDataModel)SwingTable.DefaultDataModel.this.getValueAt( row, col);
			if (model != null)
				model.setImage( image);
			else
				((RowDataVector)swingTable.dataVector.elementAt( row)).setElementAt( new SwingCellDataModel( "", image), col);
			this.fireTableCellUpdated(row,col);
		}


		// local variables
		//
		///////////////////////////////////////////////////////////////////

		Vector columnIdentifiers;
		/**
		 * Parallel to columnIdentifiers: one boxed SwingConstants alignment per column.
		 */
		Vector columnAlignments;
	}


	/**
	 * One table row: the cell values in model column order, plus the user object and flags. The
	 * object itself is the RowHandle given to callers.
	 */
	static class RowDataVector extends Vector implements RowHandle
	{
		private final SwingTable swingTable;

		public RowDataVector(SwingTable swingTable){
			super();
			this.swingTable = swingTable;
			userObject = null;
			enabled = true;
			dimmed = false;
		}


		/**
		 * size is the vector's initial capacity, not a count of cells.
		 */
		public RowDataVector(SwingTable swingTable, int size){
			super(size);
			this.swingTable = swingTable;
			userObject = null;
			enabled = true;
			dimmed = false;
		}


		public RowDataVector( SwingTable swingTable, int size, int inc){
			super(size,inc);
			this.swingTable = swingTable;
			userObject = null;
			enabled = true;
			dimmed = false;
		}


		/**
		 * The position is searched for in dataVector on each call, so it reflects moves; a removed
		 * row throws InvalidRowColumnException.
		 */
		public int getRow() throws InvalidRowColumnException {
			// find the row in the vector
			int row = swingTable.dataVector.indexOf( this);

			if (row < 0)
				throw new InvalidRowColumnException();

			return row;
		}


		/**
		 * Compares one column's cells of two rows. Nulls sort first, and mutually Comparable
		 * values use compareTo. SortKey, the row-object comparison interfaces, numbers, dates and
		 * booleans each have their own branch, and anything else compares its toString text with
		 * the default-locale Collator.
		 */
		int compare(RowDataVector y, int col) {
			Object a = elementAt(col);
			Object b = y.elementAt(col);
			if (a == null)
				return (b == null) ? 0 : -1;
			if (b == null)
				return 1;
			// This check comes first, so the type-specific branches below are reached only when at
			// least one side is not Comparable.
			if (a instanceof Comparable && b instanceof Comparable)
				return ((Comparable)a).compareTo( b);

			if (a instanceof SortKey) 
				return ((SortKey)a).getKey().compareTo( ((SortKey)b).getKey());

			if (a instanceof ComparableRowObject)
				return ((ComparableRowObject)a).compareTo( b, col);

			if (a instanceof ComparableTableRowObject)
				return ((ComparableTableRowObject)a).compareTo( swingTable.jTable, b, col);

			if (a instanceof Float) {
				float fa = ((Float)a).floatValue();
				float fb = ((Float)b).floatValue();

				if (fa < fb)
					return -1;

				if (fa > fb)
					return 1;

				// When a and b are both NaN they are equal.
				// (needed to be consistent with equals().)
				int ia = Float.floatToIntBits( fa);
				// After equal float values, comparing the raw bit patterns makes two NaN values
				// equal, and orders NaN or signed zeros in a fixed way.
				int ib = Float.floatToIntBits( fb);

				return (ia == ib) ? 0 : (ia < ib) ? -1 : 1;
			}

			// direct comparison of numbers, with given priority to numbers
			if (a instanceof Number) {
				if (b instanceof Number) {
					double da = ((Number)a).doubleValue();
					double db = ((Number)b).doubleValue();

					if (da < db)
						return -1;

					if (da > db)
						return 1;

					return 0;
				}
				else {
					// Example: a = 5 and b not a number, with sortNumbersBeforeText true, gives
					// -1, so 5 comes first in ascending order.
					return swingTable.sortNumbersBeforeText ? -1 : 1;
				}
			} 

			if (b instanceof Number) 
				return swingTable.sortNumbersBeforeText ? 1 : -1;

			if (a instanceof Date) {
				long da = ((Date)a).getTime();
				long db = ((Date)b).getTime();

				if (da < db)
					return -1;

				if (da > db)
					return 1;

				return 0;
			}

			if (a instanceof Boolean) {
				boolean ba = ((Boolean)a).booleanValue();
				boolean bb = ((Boolean)b).booleanValue();

				if (ba == bb)
					 return 0;

				// false sorts before true.
				return ba ? 1 : -1;
			}

			String sa = a.toString();
			String sb =  b.toString();

			return Collator.getInstance().compare( sa, sb);
		}

		/**
		 * The caller's object for this row, set through setRowObject or insertRows.
		 */
		Object userObject;
		/**
		 * Set together by setEnabled(state, row), which keeps dimmed the reverse of enabled;
		 * setDimmed changes dimmed alone.
		 */
		boolean enabled;
		boolean dimmed;
	}


	/**
	 * Table UI that installs MyMouseInputHandler in place of the default mouse handling.
	 */
	static class MyTableUI extends BasicTableUI 
	{
		// need to keep the parent class in mind because we use its instance variables
		private final SwingTable swingTable;

		MyTableUI( SwingTable swingTable)
		{
			this.swingTable = swingTable;
		}

		protected MouseInputListener createMouseInputListener() 
		{
			return new MyMouseInputHandler(this);
		}

		static class MyMouseInputHandler extends BasicTableUI.MouseInputHandler
		{
			MyMouseInputHandler( MyTableUI tableUI)
			{
				// MouseInputHandler is an inner class of BasicTableUI, so its constructor needs
				// the enclosing UI instance through this qualified super call.
				tableUI.super();
				this.tableUI = tableUI;
			}


			// ignore dragging
			public void mouseDragged( MouseEvent evt) {}

			/**
			 * The default handler updates the selection first. Then a left press, or a press with
			 * at most one row selected, goes to processClick. A non-left press while two or more
			 * rows are selected leaves the selection as it is and sends no click events.
			 */
			public void mousePressed( MouseEvent evt)
			{
				// a non-left button selects the row under the pointer; the press is
				// passed on to the table listeners
				super.mousePressed( evt);

				if ( SwingUtilities.isLeftMouseButton( evt) ||
						tableUI.swingTable.jTable.getSelectedRowCount() <= 1) {

					if ( !SwingUtilities.isLeftMouseButton( evt)) {
						// mark the selection as adjusting while selecting the row under the pointer
						tableUI.swingTable.setValueIsAdjusting( true);

						// evt comes from the table itself, so its point is already in table
						// coordinates.
						tableUI.swingTable.selectRowAtPoint( evt.getPoint());

						tableUI.swingTable.setValueIsAdjusting( false);
					}

					tableUI.swingTable.processClick( evt);
				}
			}


			private MyTableUI tableUI;
		}
	}


	/**
	 * Spreads column widths evenly once the table has a real size. The listener removes itself
	 * when a saved layout, explicit widths, an auto-resize mode or a width above 75 pixels make
	 * further tries unneeded.
	 */
	private static class TableAdjustmentListener extends ComponentAdapter {
		private final SwingTable swingTable;

		private TableAdjustmentListener(SwingTable swingTable) {
			this.swingTable = swingTable;
		}

		/**
		 * A resize to a positive width is handled the same as the component being shown.
		 */
		public void componentResized( ComponentEvent evt) 
		{
			if (swingTable.getSize().width > 0)
				componentShown( evt); 
		}


		public void componentShown( ComponentEvent evt)
		{
			swingTable.tableShown = true;
			Dimension size = swingTable.getSize();

			// automatic column adjustment is only needed if we don't use persistent data
			if (swingTable.usingPersistentData || swingTable.columnWidthsChanged || swingTable.jTable.getAutoResizeMode() != JTable.AUTO_RESIZE_OFF
					|| (size != null && size.width > 75))
				// no further adjustment needed once the table is wider than the minimum width
				swingTable.removeTableAdjustmentListener();

			// adjustColumnWidths runs even when the listener has just removed itself, and its own
			// checks decide whether anything changes. Example: a first show at 600 pixels removes
			// the listener and spreads the columns once.
			swingTable.adjustColumnWidths();
		}
	}


	/**
	 * Builds transfer data from this table. The accessors read currentModel, which is set only
	 * while getTransferData runs, so they work only during that call.
	 */
	private static class TableTransferable extends AbstractTableTransferable {
		private final SwingTable swingTable;

		private TableTransferable(SwingTable swingTable) {
			this.swingTable = swingTable;
		}

		public Object getTransferData( DataFlavor argFlavor)
		throws UnsupportedFlavorException, IOException
		{
			// The live model is captured for the duration of the superclass's data building and
			// cleared afterward.
			currentModel = swingTable.jTable.getModel();

			Object returnValue = super.getTransferData( argFlavor);

			// set it back to null
			currentModel = null;

			return returnValue;
		}


		/**
		 * Gives null when the table has no title bar.
		 */
		public String getTitle() 
		{
			String title = null;

			if (swingTable.tableTitle != null)
				title = swingTable.tableTitle.getText();

			return title;
		}


		public int getColumnCount() 
		{
			return currentModel.getColumnCount();
		}


		/**
		 * columnIndex is a view position and is converted so names follow the displayed column
		 * order.
		 */
		public String getColumnName( int columnIndex)
		{
			int index = swingTable.jTable.convertColumnIndexToModel( columnIndex);
			return currentModel.getColumnName( index);
		}


		public int getRowCount() 
		{
			return currentModel.getRowCount();
		}


		/**
		 * Renders the cell with the table's own renderer at view coordinates and takes the
		 * JLabel's text, so exported text matches what is shown, for example formatted numbers and
		 * dates. Other components fall back to the model value's toString.
		 */
		public String getStringValueAt( int rowIndex, int columnIndex)
		{
			int index = swingTable.jTable.convertColumnIndexToModel( columnIndex);
			TableCellRenderer renderer = swingTable.jTable.getCellRenderer( rowIndex, columnIndex);
			Component component = renderer.getTableCellRendererComponent( swingTable.jTable,
					currentModel.getValueAt( rowIndex, index),
					false, false, rowIndex, columnIndex);

			String retVal;

			if( component instanceof JLabel)
				retVal = ((JLabel)component).getText();
			else
				retVal = currentModel.getValueAt( rowIndex, index).toString();

			return retVal;
		}


		/**
		 * Returns the selected rows as view positions, which equal model rows here.
		 */
		public int[] getSelectedRows() 
		{
			return swingTable.jTable.getSelectedRows();
		}


		private TableModel currentModel;
	}


}
