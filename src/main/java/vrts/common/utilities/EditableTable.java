package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.EventObject;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.EventListenerList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 *
 * <p>Simple single-column editable table.
 */
public class EditableTable extends Container implements AdjustmentListener {

    // general
    private static final Color TABLE_BACKGROUND_COLOR = Color.white;

    private JTable table;
    private JScrollPane scroller;
    private TableModel dataModel;

    // data
    private Vector tableData = new Vector();
    private EditableTableCellEditor editor;
    private EditableTableEditField editField;

    // editable state of the table
    private boolean editable = true;

    // event listeners
    private CommonEventListenerList listenerList = new CommonEventListenerList();

    // variables supporting startNewEditBeforeRow and startNewEditAtEnd
    int lastInsertRow = -1;

    private Dimension preferredSize = null;

    /**
     * Creates a new <code>EditableTable</code> object.
     *
     * @param columnLabels an array of table columns headers
     */
    public EditableTable(String[] columnLabels) {
        super();
        // Use the default BorderLayout
        setLayout(new BorderLayout());

        // set up the editor and table
        editor = new EditableTableCellEditor();
        editField = editor.editField;
        dataModel = new EditableTableModel(this);
        table = new ExtendedJTable(dataModel);
        // set default renderer for header to left-justify
        TableCellRenderer r = table.getTableHeader().getDefaultRenderer();
        if (r instanceof JLabel) {
            ((JLabel) r).setHorizontalAlignment(SwingConstants.LEFT);
        }
        // set up the default renderer for Object
        TableCellRenderer trdr = new EditableTableCellRenderer();
        table.setDefaultRenderer(Object.class, trdr);
        table.setMinimumSize(new Dimension(0, 0));
        table.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
        table.setFillsViewportHeight(true);
        table.setBackground(TABLE_BACKGROUND_COLOR);
        setColumnHeaders(columnLabels);
        table.setRowSelectionAllowed(true);
        table.setShowGrid(false);
        int adjustedHeight = 20;
        table.setRowHeight(adjustedHeight);
        table.setSelectionBackground(CommonUIConstants.SELECTION_BACKGROUND_COLOR);
        table.setSelectionForeground(CommonUIConstants.SELECTION_FOREGROUND_COLOR);
        // remove the binding for the ENTER key
        table.unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));

        // set up the scroller and border
        scroller = new JScrollPane(table);
        scroller.setBorder(new LineBorder(Color.gray));
        scroller.getVerticalScrollBar().addAdjustmentListener(this);
        scroller.getHorizontalScrollBar().addAdjustmentListener(this);

        editField.setBackground(TABLE_BACKGROUND_COLOR);
        editField.addTextListener(new TextListener() {
            // edit field events
            public void textValueChanged(TextEvent e) {
                // get the editing row's height
                Dimension d = editField.getPreferredSize();
                // resize the row
                if (d.height > table.getRowHeight()) {
                    table.setRowHeight(d.height);
                }

                // store the new value in the row object and notify the table
                int row = table.getEditingRow();
                if (row >= 0) {
                    TableRowObject trow = (TableRowObject)tableData.elementAt(row);
                    trow.setValueAt(editField.getText(), 0);
                    TableModelEvent ev = new TableModelEvent(dataModel, row);
                    table.tableChanged(ev);

                    // ensure the edit field keeps focus
                    editField.requestFocus();
                }
            }
        });

        table.getColumnModel().getColumn(0).setCellEditor(editor);
        editor.setClickCountToStart(2);

        scroller.getViewport().addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent e) {
                resizeTableToMatchViewport();
            }
        });
        // add the scroller in the center
        add("Center", scroller);
    }

    /**
     * To be used to initialize the row height. Put the table in edit mode and
     * resize it to fit the edit field
     */
    protected void initializeRowHeight() {
        // only done while the component is visible
        if (isVisible()) {
            boolean wasEditable = editable;
            setEditable(true);
            if (table.getRowCount() < 1) {
                startNewEditAtEnd();
            } else {
                startEditing(0);
            }
            // get the editing row's height
            Dimension d = editField.getPreferredSize();
            // resize the row
            if (d.height > table.getRowHeight()) {
                table.setRowHeight(d.height);
            }
            table.clearSelection();
            setEditable(wasEditable);
        }
    }

    /**
     * Adds an ActionListener
     *
     * @param alistener The feature to be added to the ActionListener attribute
     */
    public void addActionListener(ActionListener alistener) {
        editor.addActionListener(alistener);
    }

    public void adjustmentValueChanged(AdjustmentEvent e) {
        // commit any pending edit when the table is scrolled
        stopEditing();
    }

    /**
     * Sets the column header values from the given labels.
     *
     * @param labels the header labels
     */
    private void setColumnHeaders(String[] labels) {
        int l = Math.min(dataModel.getColumnCount(), labels.length);
        if (l > 0) {
            TableColumnModel cm = table.getColumnModel();
            for (int col = 0; col < l; col++) {
                cm.getColumn(col).setHeaderValue(labels[col]);
            }
            table.getTableHeader().repaint();
        }
    }

    /**
     * Removes the rows at the given indices, last to first.
     *
     * @param index the row indices to remove
     */
    public void removeRows(int[] index) {
        int l = index.length;
        if (l <= 0) {
            return;
        }
        for (int i = l - 1; i >= 0; i--) {
            removeRow(index[i]);
        }
    }

    /**
     * Removes a row from the table.
     *
     * @param row the table row index to remove
     */
    public void removeRow(int row) {
        // stop any editing
        stopEditing();
        if (row < tableData.size()) {
            // clear the row's selection
            table.removeRowSelectionInterval(row, row);
            // get rid of the row in the table data
            tableData.removeElementAt(row);
            // notify the data model
            TableModelEvent ev = new TableModelEvent(dataModel, row, row,
                    TableModelEvent.ALL_COLUMNS,
                    TableModelEvent.DELETE);
            // notify the table
            table.tableChanged(ev);
        }
    }

    /**
     * Removes all rows from the table.
     */
    public void removeAllRows() {
        // stop any editing
        stopEditing();
        int oldSize = tableData.size();
        table.clearSelection();
        tableData.removeAllElements();

        if (oldSize > 0) {
            // notify the data model
            TableModelEvent eventModel = new TableModelEvent(dataModel,
                    0, oldSize - 1,
                    TableModelEvent.ALL_COLUMNS,
                    TableModelEvent.DELETE);
            // notify the table
            table.tableChanged(eventModel);
        }
    }

    /**
     * Sets whether or not this object is enabled.
     *
     * @param enable true if the object is to be enabled, false otherwise.
     */
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        stopEditing();
        table.setEnabled(enable);
        table.setRowSelectionAllowed(enable);
        if (!enable) {
            table.setBackground(CommonUIConstants.BACKGROUND_COLOR);
        } else {
            table.setBackground(TABLE_BACKGROUND_COLOR);
        }
    }

    /**
     * Sets the editable state of the table
     *
     * @param editable true indicates the table is editable, false otherwise
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        // if the table is currently editing, stop
        stopEditing();
    }

    /**
     * Returns the editable state of the table
     *
     * @return a value of <code>true</code> if the table is editable
     */
    public boolean isEditable() {
        return editable;
    }

    /**
     * Returns the number of rows in the table.
     *
     * @return the row count
     */
    public int getRowCount() {
        return tableData.size();
    }

    /**
     * getRowObject() returns the table data for the given row. Users of this
     * class can append data here.
     *
     * @param row the row index
     * @return The rowObject value
     */
    public TableRowObject getRowObject(int row) {
        TableRowObject rowObject = (TableRowObject)tableData.elementAt(row);
        return rowObject;
    }

    /**
     * Returns the value of a specific row.
     *
     * @param row the row
     * @return the text value of the row
     */
    public String getRowDataValue(int row) {
        TableRowObject rowObject = getRowObject(row);
        return rowObject.dataValue;
    }

    /**
     * Gets the indices of the currently selected rows.
     *
     * @return an int array containing row indices
     */
    public int[] getSelectedRows() {
        return table.getSelectedRows();
    }

    /**
     * Returns the row objects of the currently selected rows.
     *
     * @return the selected row objects
     */
    public TableRowObject[] getSelectedRowObjects() {
        int[] rows = table.getSelectedRows();
        int l = rows.length;
        Vector tmp = new Vector(l);
        if (l > 0) {
            for (int idx = 0; idx < l; idx++) {
                try {
                    TableRowObject rowObject = (TableRowObject)tableData.elementAt(rows[idx]);
                    tmp.addElement(rowObject);
                } catch (ArrayIndexOutOfBoundsException aiobe) {
                }
            }
        }
        TableRowObject[] objects = new TableRowObject[tmp.size()];
        if (tmp.size() > 0) {
            tmp.copyInto(objects);
        }
        return objects;
    }

    /**
     * Inserts a new row in the table.
     *
     * @param i the index to insert the new row
     * @param s the default column value for the row
     */
    public void insertRow(int i, String s) {
        // first, stop any editing
        stopEditing();
        // insert the new row into the table data object
        TableRowObject rowObject = new TableRowObject(s);
        tableData.insertElementAt(rowObject, i);
        // notify the data model
        TableModelEvent emodel = new TableModelEvent(dataModel, i, i,
                TableModelEvent.ALL_COLUMNS,
                TableModelEvent.INSERT);
        // notify the table
        table.tableChanged(emodel);
        // make sure the component validates itself
        table.invalidate();
        validate();
    }

    /**
     * Initiates an edit operation in the given row. This ensures that only one
     * blank row is kept in the table and a blank row exists before the given
     * index.
     *
     * @param row the row to initiate the edit
     */
    public void startNewEditBeforeRow(int row) {
        // if we were editing, stop
        if (table.isEditing()) {
            stopEditing();
        }
        int count = tableData.size();
        // if there was a previous blank row that wasn't the last row, remove it.
        if (lastInsertRow >= 0 && lastInsertRow < count - 1 && lastInsertRow != row) {
            TableRowObject rowObject = (TableRowObject)tableData.elementAt(lastInsertRow);
            if ((rowObject.dataValue == null || !(rowObject.dataValue.trim().length() > 0))) {
                if (lastInsertRow != row) {
                    removeRow(lastInsertRow);
                    // if the removed row was before the given row, decrement the row index
                    if (lastInsertRow <= row) {
                        row--;
                    }
                }
            }
        }
        // store the last insert row index.
        lastInsertRow = row;
        // if the row is blank, use it
        TableRowObject rowObject = (TableRowObject)tableData.elementAt(row);
        if (rowObject.dataValue != null && rowObject.dataValue.trim().length() > 0) {
            // the row is not blank; insert a new blank row before it
            TableRowObject thisRowObject = new TableRowObject("");
            tableData.insertElementAt(thisRowObject, row);
            // notify the data model
            TableModelEvent emodel = new TableModelEvent(dataModel, row, row,
                    TableModelEvent.ALL_COLUMNS,
                    TableModelEvent.INSERT);
            // notify the table
            table.tableChanged(emodel);
        }
        // start the editing
        startEditing(row);
    }

    /**
     * Initiates an edit operation at the end of the table.
     */
    public void startNewEditAtEnd() {
        // if we were editing, stop
        if (table.isEditing()) {
            stopEditing();
        }
        int count = tableData.size();
        // if there was a blank row that wasn't the last row, remove it.
        if (lastInsertRow >= 0 && lastInsertRow < count - 1) {
            TableRowObject rowObject = (TableRowObject)tableData.elementAt(lastInsertRow);
            if (rowObject.dataValue == null || !(rowObject.dataValue.trim().length() > 0)) {
                removeRow(lastInsertRow);
                lastInsertRow = -1;
            }
        }
        int row = tableData.size() - 1;
        TableRowObject rowObject = null;
        if (row >= 0) {
            rowObject = (TableRowObject)tableData.elementAt(row);
        }
        if (row < 0 || (rowObject.dataValue != null && rowObject.dataValue.trim().length() > 0)) {
            // the last row is not blank; add a new row
            row++;
            TableRowObject thisRowObject = new TableRowObject("");
            tableData.addElement(thisRowObject);
            // notify the data model
            TableModelEvent emodel = new TableModelEvent(dataModel, row, row,
                    TableModelEvent.ALL_COLUMNS,
                    TableModelEvent.INSERT);
            // notify the table
            table.tableChanged(emodel);
        }
        // start the editing on the last row
        startEditing(tableData.size() - 1);
    }

    /**
     * Initiates an edit operation in the given row.
     *
     * @param row the row to edit
     */
    public void startEditing(int row) {
        // if we were already editing, stop
        if (table.isEditing()) {
            stopEditing();
        }
        // ensure the row is visible before we edit
        Rectangle r = table.getCellRect(row, 0, true);
        Point p;
        JViewport viewport = scroller.getViewport();
        p = viewport.getViewPosition();
        if ((r.y - r.height) < p.y) {
            Point p2 = new Point(r.x, Math.min(r.y, p.y));
            viewport.setViewPosition(p2);
        } else {
            viewport.scrollRectToVisible(r);
        }
        scroller.invalidate();
        scroller.getParent().validate();

        // select the row
        table.setRowSelectionInterval(row, row);
        // now, start editing
        table.editCellAt(row, 0);
        // tell the editor this row is selected
        editor.shouldSelectCell(null);
        // force focus on the edit field
        editField.requestFocus();
        editField.selectAll();
    }

    /**
     * Commits the current edit operation, if the table is editing.
     */
    public void stopEditing() {
        if (table.isEditing()) {
            ChangeEvent e = new ChangeEvent(this);
            table.editingStopped(e);
        }
    }

    /**
     * Processes a new selection event. Fires selection events to the table
     * selection listeners.
     *
     * @param e the table selection event to process
     */
    private void processSelectionChange(ListSelectionEvent e) {
        // fire a selection changed event
        Object[] listeners = listenerList.getListenerList();
        // Process the listeners last to first
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] == TableSelectionListener.class) {
                ((TableSelectionListener)listeners[i + 1]).selectionChanged();
            }
        }
    }

    /**
     * Adds a ListSelectionListener to the internal JTable object.
     *
     * @param l the ListSelectionListener to add
     */
    public void addSelectionListener(ListSelectionListener l) {
        // add the listener to the list
        table.getSelectionModel().addListSelectionListener(l);
    }

    /**
     * Removes a ListSelectionListener from the internal JTable object.
     *
     * @param l the ListSelectionListener to remove
     */
    public void removeSelectionListener(ListSelectionListener l) {
        table.getSelectionModel().removeListSelectionListener(l);
    }

    public Dimension getMinimumSize() {
        Dimension d = new Dimension(0, 0);
        if (table != null) {
            d = table.getMinimumSize();
        }
        return d;
    }

    /**
     * Overrides the preferred size of the table; null falls back to the
     * table's own preferred size.
     *
     * @param d a new value
     */
    public void setPreferredSize(Dimension d) {
        preferredSize = d;
    }

    public Dimension getPreferredSize() {
        Dimension d = preferredSize;
        if (d == null) {
            if (table != null) {
                d = table.getPreferredSize();
            } else {
                d = new Dimension(0, 0);
            }
        }
        return d;
    }

    /**
     * Forces the table object to be resized to the size of the viewport.
     */
    private void resizeTableToMatchViewport() {
        Dimension d = table.getSize();
        Dimension d2 = scroller.getViewport().getSize();
        if (d.width < d2.width || d.height < d2.height) {
            table.setSize(Math.max(d.width, d2.width), Math.max(d.height, d2.height));
        }
        scroller.getViewport().repaint();
    }

    class EditableTableCellEditor implements TableCellEditor {

        // members variables, etc
        EditableTableEditField editField;
        int clickCountToStart = 1;

        // event support
        private EventListenerList listenerList = new EventListenerList();
        private ChangeEvent changeEvent = null;

        /**
         * Creates a new EditableTableCellEditor object.
         */
        public EditableTableCellEditor() {
            super();
            editField = new vrts.common.utilities.EditableTable.LightTextField();
            editField.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    fireEditingStopped();
                    fireActionPerformed();
                }
            });
        }

        /**
         * Adds an ActionListener
         *
         * @param alistener The feature to be added to the ActionListener attribute
         */
        public void addActionListener(ActionListener alistener) {
            listenerList.add(ActionListener.class, alistener);
        }

        /**
         * A click count of 2 would cause editing to start on a double click
         */
        void setClickCountToStart(int clickCountToStart) {
            this.clickCountToStart = clickCountToStart;
        }

        // ----------------------------------------------------------
        // TableCellEditor implementation
        // ----------------------------------------------------------
        public Object getCellEditorValue() {
            return editField.getText();
        }

        public boolean isCellEditable(EventObject anEvent) {
            if (!isEditable()) {
                return false;
            }
            if (anEvent instanceof MouseEvent &&
                ((MouseEvent)anEvent).getClickCount() < clickCountToStart) {
                // don't allow editing to start
                return false;
            }
            // allow editing and force focus on the edit field
            editField.requestFocus();
            return true;
        }

        public boolean shouldSelectCell(EventObject anEvent) {
            if (anEvent == null ||
                    (anEvent instanceof MouseEvent && ((MouseEvent)anEvent).getClickCount() >= clickCountToStart)) {
                // force focus on the edit field
                editField.requestFocus();
            }
            return true;
        }

        public boolean stopCellEditing() {
            fireEditingStopped();
            return true;
        }

        public void cancelCellEditing() {
            fireEditingCanceled();
        }

        public void addCellEditorListener(CellEditorListener theListener) {
            listenerList.add(CellEditorListener.class, theListener);
        }

        public void removeCellEditorListener(CellEditorListener theListener) {
            listenerList.remove(CellEditorListener.class, theListener);
        }

        public Component getTableCellEditorComponent(JTable table, Object value,
                                                     boolean isSelected,
                                                     int row, int column) {
            editField.setText((value != null) ? (String)value : "");
            return (Component)editField;
        }

        private void fireEditingStopped() {
            // The change event is lazily created.
            Object[] listeners = listenerList.getListenerList();
            // Process the listeners last to first, notifying
            // those that are interested in this event
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == CellEditorListener.class) {
                    if (changeEvent == null) {
                        changeEvent = new ChangeEvent(this);
                    }
                    ((CellEditorListener)listeners[i + 1]).editingStopped(changeEvent);
                }
            }
        }

        private void fireEditingCanceled() {
            // The change event is lazily created.
            Object[] listeners = listenerList.getListenerList();
            // Process the listeners last to first, notifying
            // those that are interested in this event
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == CellEditorListener.class) {
                    if (changeEvent == null) {
                        changeEvent = new ChangeEvent(this);
                    }
                    ((CellEditorListener)listeners[i + 1]).editingCanceled(changeEvent);
                }
            }
        }

        private void fireActionPerformed() {
            Object[] listeners = listenerList.getListenerList();
            // Process the listeners last to first, notifying
            // those that are interested in this event
            ActionEvent e = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                    editField.getText());
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == ActionListener.class) {
                    ((ActionListener)listeners[i + 1]).actionPerformed(e);
                }
            }
        }
    }

    /**
     * Lightweight text field for JTable editing.
     */
    static class LightTextField extends JTextFieldFix implements EditableTableEditField, DocumentListener {
        // event support
        private TextEvent textEvent = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);

        /**
         * Default constructor.
         */
        public LightTextField() {
            super();
            getDocument().addDocumentListener(this);
        }

        /**
         * Adds a text listener to the listener list.
         *
         * @param theListener the text listener to add to the list
         */
        public void addTextListener(TextListener theListener) {
            listenerList.add(TextListener.class, theListener);
        }

        /**
         * Removes a text listener from the listener list.
         *
         * @param theListener the text listener to remove from the list
         */
        public void removeTextListener(TextListener theListener) {
            listenerList.remove(TextListener.class, theListener);
        }

        // ----------------------------------------------------------
        // DocumentListener implementation
        // ----------------------------------------------------------
        public void changedUpdate(DocumentEvent e) {
            fireTextEvent();
        }

        public void insertUpdate(DocumentEvent e) {
            fireTextEvent();
        }

        public void removeUpdate(DocumentEvent e) {
            fireTextEvent();
        }

        // ----------------------------------------------------------
        // Private member methods
        // ----------------------------------------------------------
        private void fireTextEvent() {
            Object[] listeners = listenerList.getListenerList();
            // Process the listeners last to first, notifying
            // those that are interested in this event
            for (int i = listeners.length - 2; i >= 0; i -= 2) {
                if (listeners[i] == TextListener.class) {
                    ((TextListener)listeners[i + 1]).textValueChanged(textEvent);
                }
            }
        }
    }

    /**
     * Inner class to simulate/implement a one column table model.
     */
    static class EditableTableModel extends AbstractTableModel {
        private final EditableTable editableTable;

        EditableTableModel(EditableTable editableTable) {
            this.editableTable = editableTable;
        }

        /**
         * Returns the number of columns in this data model.
         *
         * @return the number of columns in this data model
         */
        public int getColumnCount() {
            // only report one column to the table
            return 1;
        }

        /**
         * Returns the number of rows in this data model.
         *
         * @return the number of rows in this data model
         */
        public int getRowCount() {
            return editableTable.tableData.size();
        }

        /**
         * Gets the value in the given row and column.
         *
         * @param row the row to get
         * @param col the column to get
         * @return the value of the row and column
         */
        public Object getValueAt(int row, int col) {
            // return whatever value the row object has
            TableRowObject rowObject = (TableRowObject)editableTable.tableData.elementAt(row);
            Object retObj = rowObject.columnValue(col);
            return retObj;
        }

        /**
         * Sets the value in the given row and column.
         *
         * @param aValue the new value to set
         * @param row the row to set
         * @param column the column to set
         */
        public void setValueAt(Object aValue, int row, int column) {
            TableRowObject rowObject = (TableRowObject)editableTable.tableData.elementAt(row);
            rowObject.setValueAt(aValue, column);
        }

        /**
         * Determines if the given cell is editable.
         *
         * @param row the cell row
         * @param column the cell column
         * @return true if the cell is editable, false otherwise
         */
        public boolean isCellEditable(int row, int column) {
            TableRowObject rowObject = (TableRowObject)editableTable.tableData.elementAt(row);
            return rowObject.isCellEditable(column) && editableTable.editable;
        }
    }
}
