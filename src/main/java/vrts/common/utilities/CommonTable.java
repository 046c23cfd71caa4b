package vrts.common.utilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.datatransfer.Transferable;
import java.awt.event.ActionListener;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

/**
 * Abstract table component whose factory methods always return a SwingTable. Methods that take a
 * row or column position declare InvalidRowColumnException for positions the implementation
 * rejects.
 */
public abstract class CommonTable extends JComponent {

    /**
     * Copied from DebugConstants when the class loads. They are not final, so code in this package
     * can change them at run time.
     */
    static int DEBUG_LEVEL = DebugConstants.COMMON_TABLE_DEBUG_MASK;
    static int PERSISTENCE_DEBUG_LEVEL = DebugConstants.PERSISTENCE_DEBUG_MASK;
    public final static int CENTER = 0;
    public final static int LEFT = 1;
    /**
     * Alignment codes 0, 1 and 2. They differ from SwingConstants, where LEFT is 2 and RIGHT is 4,
     * so the two sets cannot be mixed.
     */
    public final static int RIGHT = 2;
    /**
     * -1, held as a long to match the long parameters that sit beside a string in getInstance and
     * loadPersistence.
     */
    public final static long DEFAULT_VERSION = -1;
    /**
     * Static, so every table shares this one monitor, and persistence work is serialized across
     * all instances rather than per table.
     */
    protected static Object persistenceLock = new Object();

    // abstract factory method
    public static CommonTable getInstance() throws ClassNotFoundException, InstantiationException, IllegalAccessException {

        // Always a new SwingTable. The declared checked exceptions are never thrown by this body,
        // yet callers still have to handle them.
        return new SwingTable();
    }

    // abstract factory method
    public static CommonTable getInstance(String s, long l) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        // Both arguments are ignored and the table comes back with nothing loaded, so
        // loadPersistence has to be called separately.
        return getInstance();
    }

    // abstract factory method
    public static CommonTable getInstance(String s) throws ClassNotFoundException, InstantiationException, IllegalAccessException {
        // The argument is ignored, as above.
        return getInstance();
    }

    // fill table from persistent storage
    public abstract void loadPersistence(String s);

    // fill table from persistent storage
    public abstract void loadPersistence(String s, long l);

    // set default display renderer of cells in table
    public abstract void setDefaultRenderer(Class class1, TableCellRenderer tablecellrenderer);

    // set renderer of cells in table column
    public abstract void setColumnRenderer(int i, TableCellRenderer tablecellrenderer) throws InvalidRowColumnException;

    // get renderer of cells in table column
    public abstract TableCellRenderer getColumnRenderer(int i) throws InvalidRowColumnException;

    public abstract void setReorderingAllowed(boolean flag);

    public abstract void setSortable(boolean flag);

    public abstract void sortByColumn(int i, boolean flag, boolean flag1);

    public abstract void setSortNumbersBeforeText(boolean flag);

    public abstract int getSortColumnIndex();

    public abstract boolean getSortOrder();

    public abstract boolean getSortBusy();

    // associate an object with the row
    public abstract RowHandle setRowObject(int i, Object obj) throws InvalidRowColumnException;

    // return an object previously associated with the row
    public abstract Object getRowObject(int i) throws InvalidRowColumnException;

    // add columns to table
    public abstract void addColumns(String as[]);

    public abstract void addColumn(String s);

    public abstract void hideColumn(int i, boolean flag) throws InvalidRowColumnException;

    public abstract void hideColumn(int i, boolean flag, boolean flag1) throws InvalidRowColumnException;

    public abstract void hideColumns(int[] ai, boolean includeHeaders) throws InvalidRowColumnException;

    /**
     * Declares an exception for a bad index, unlike JTable's method of the same name, which
     * returns -1.
     */
    public abstract int convertColumnIndexToView(int j) throws InvalidRowColumnException;

    public abstract void autoAdjust();

    public abstract void changeColumnHeader(String newHeader, int column) throws InvalidRowColumnException;

    public abstract void setColumnWidth(String s, int i) throws InvalidRowColumnException;

    public abstract void setColumnWidth(int i, int j) throws InvalidRowColumnException;

    public abstract int getColumnWidth(int i) throws InvalidRowColumnException;

    public abstract void setColumnPreferredWidth(String s, int i) throws InvalidRowColumnException;

    public abstract void setColumnPreferredWidth(int i, int j) throws InvalidRowColumnException;

    public abstract int getColumnPreferredWidth(int i) throws InvalidRowColumnException;

    public abstract void fitColumnWidthToHeaderText(String colName) throws InvalidRowColumnException;

    public abstract void fitColumnWidthToHeaderText(int i) throws InvalidRowColumnException;

    public abstract void setColumnMinWidth(String s, int i) throws InvalidRowColumnException;

    public abstract void setColumnMinWidth(int i, int j) throws InvalidRowColumnException;

    public abstract void setColumnMaxWidth(int i, int j) throws InvalidRowColumnException;

    public abstract void setColumnHeaderAlignment(int i, int j) throws InvalidRowColumnException;

    public abstract void setColumnHeaderAlignment(int i, int j, int k) throws InvalidRowColumnException;

    public abstract void setDefaultColumnHeaderAlignment(int i);

    public abstract void setDefaultColumnHeaderAlignment(int i, int j);

    public abstract void setColumnLeftAligned(String colName) throws InvalidRowColumnException;

    public abstract void setColumnRightAligned(String colName) throws InvalidRowColumnException;

    public abstract void setColumnCenterAligned(String colName) throws InvalidRowColumnException;

    public abstract void setColumnLeftAligned(int i) throws InvalidRowColumnException;

    public abstract void setColumnRightAligned(int i) throws InvalidRowColumnException;

    public abstract void setColumnCenterAligned(int i) throws InvalidRowColumnException;

    // return the number of columns
    public abstract int getColumnCount();

    // add row to table after specified row
    public abstract void addRowAfter(int i) throws InvalidRowColumnException;

    public abstract void addRowAfter(int i, Object aobj[], Image image, boolean flag) throws InvalidRowColumnException;

    public abstract void addRowAfter(int i, Object aobj[], boolean flag) throws InvalidRowColumnException;

    // add row after a particular row and associate an object with the row
    public abstract RowHandle addRowAfter(int i, Object aobj[], Image image, Object rowObject, boolean flag) throws InvalidRowColumnException;

    /**
     * Only the overloads that take a row object return a RowHandle; the others return nothing.
     */
    public abstract RowHandle addRowAfter(int i, Object aobj[], Object rowObject, boolean flag) throws InvalidRowColumnException;

    public abstract void addRowBefore(int i) throws InvalidRowColumnException;

    public abstract void addRowBefore(int i, Object aobj[], Image image, boolean flag) throws InvalidRowColumnException;

    public abstract void addRowBefore(int i, Object aobj[], boolean flag) throws InvalidRowColumnException;

    // add row before specified row and associate an object with the row
    public abstract RowHandle addRowBefore(int i, Object aobj[], Image image, Object rowObject, boolean flag) throws InvalidRowColumnException;

    public abstract RowHandle addRowBefore(int i, Object aobj[], Object rowObject, boolean flag) throws InvalidRowColumnException;

    public abstract void addRowsAfter(int i, int j) throws InvalidRowColumnException;

    /**
     * Adds several rows in one call and returns one RowHandle per row added.
     */
    public abstract RowHandle[] addRowsAfter(int i, TableColumnValueProvider tablecolumnvalueprovider, Object aobj[], boolean flag) throws InvalidRowColumnException;

    public abstract void addRowsBefore(int i, int j) throws InvalidRowColumnException;

    // add row last
    public abstract void addRowLast();

    /**
     * The append methods declare no InvalidRowColumnException, since they take no position to
     * check.
     */
    public abstract void addRowLast(Object aobj[], Image image, boolean flag);

    public abstract void addRowLast(Object aobj[], boolean flag);

    // add row last and associate an object with the row
    public abstract RowHandle addRowLast(Object aobj[], Image image, Object rowObject, boolean flag);

    public abstract RowHandle addRowLast(Object aobj[], Object rowObject, boolean flag);

    public abstract void scrollRowToVisible(int i);

    public abstract void addRowsLast(int i);

    /**
     * Same as addRowsAfter but appends, so no position is checked.
     */
    public abstract RowHandle[] addRowsLast(TableColumnValueProvider tablecolumnvalueprovider, Object aobj[], boolean flag);

    // get the number of rows
    public abstract int getRowCount();

    // add multiple columns and rows
    public abstract void addColumnsRows(String as[], int i);

    // delete row
    public abstract void removeRowAt(int i) throws InvalidRowColumnException;

    // deletes last row
    public abstract void removeRowLast() throws InvalidRowColumnException;

    public abstract void removeRowsLast(int i) throws InvalidRowColumnException;

    public abstract void removeRows();

    // deletes all the columns in the table
    public abstract void removeColumns();

    public abstract TableColumnModel getColumnModel();

    // deselects any rows or cells that may be selected.
    public abstract void clearSelection();

    public abstract void setColumnSelectionAllowed(boolean flag);

    public abstract void setRowSelectionAllowed(boolean flag);

    public abstract void setMultipleSelectionAllowed(boolean flag);

    // set the list selection mode
    public abstract void setListSelectionMode(int i);

    public abstract boolean getColumnSelectionAllowed();

    public abstract boolean getRowSelectionAllowed();

    public abstract boolean getMultipleSelectionAllowed();

    // get the index of the selected row. -1 if none selected.
    public abstract int getSelectedRow();

    // returns the indexes of all selected rows
    public abstract int[] getSelectedRows();

    // get the index of the selected column. -1 if none selected.
    public abstract int getSelectedColumn();

    // returns the indexes of all selected columns
    public abstract int[] getSelectedColumns();

    // get the number of selected columns.
    public abstract int getSelectedColumnCount();

    /**
     * Declares no exception, unlike isColumnSelected, which declares
     * ArrayIndexOutOfBoundsException rather than InvalidRowColumnException.
     */
    public abstract boolean isRowSelected(int i);

    // returns if the column is currently selected
    public abstract boolean isColumnSelected(int i) throws ArrayIndexOutOfBoundsException;

    public abstract void setShowGrid(boolean flag);

    public abstract boolean getShowHorizontalLines();

    public abstract boolean getShowVerticalLines();

    /**
     * Declared to refuse a color with IllegalArgumentException.
     */
    public abstract void setGridColor(Color itemcolor) throws IllegalArgumentException;

    public abstract Color getGridColor();

    /**
     * JTable itself refuses row heights below 1 with IllegalArgumentException, and this
     * declaration passes that on.
     */
    public abstract void setRowHeight(int i) throws IllegalArgumentException;

    public abstract int getRowHeight();

    // turn off auto-resizing of child columns
    public abstract void setAutoResizeOff();

    public abstract void setAutoResizeLastColumn();

    // turn on proportionally auto-resizing of child columns
    public abstract void setAutoResizeAllColumns();

    public abstract void sizeColumnsToFit(int i);

    public abstract void setValueAt(Object obj, int i, String colName) throws InvalidRowColumnException;

    // set value of an item in a row
    public abstract void setValueAt(Object obj, int i, int j) throws InvalidRowColumnException;

    // set the value of items left to right in a row
    public abstract void setValueAt(Object aobj[], int i, int j) throws InvalidRowColumnException;

    // get value of an item in a row
    public abstract String getValueAt(int i, String colName) throws InvalidRowColumnException;

    public abstract String getValueAt(int i, int j) throws InvalidRowColumnException;

    // set cell icons.
    public abstract void setImageAt(Image image, int i, String colName) throws InvalidRowColumnException;

    public abstract void setImageAt(Image image, int i, int j) throws InvalidRowColumnException;

    // set the row to disabled or enabled state
    public abstract void setDimmed(boolean flag, int i) throws InvalidRowColumnException;

    /**
     * Overloads JComponent.setEnabled(boolean). The one-argument form acts on the whole component,
     * while this one acts on a single row.
     */
    public abstract void setEnabled(boolean flag, int i) throws InvalidRowColumnException;

    // queries to see if row is disabled or enabled
    public abstract boolean isDimmed(int i) throws InvalidRowColumnException;

    /**
     * Likewise distinct from JComponent.isEnabled(), which reports on the component, not a row.
     */
    public abstract boolean isEnabled(int i) throws InvalidRowColumnException;

    public abstract void setSelectionBackgroundColor(Color itemcolor);

    public abstract void setDefaultSelectionBackgroundColor();

    public abstract void setSelectionForegroundColor(Color itemcolor);

    public abstract void setDefaultSelectionForegroundColor();

    public abstract Color getSelectionBackgroundColor();

    public abstract Color getSelectionForegroundColor();

    public abstract Dimension getIntercellSpacing();

    public abstract void setIntercellSpacing(Dimension dimension);

    // add a RowClicked listener for the table
    public abstract void addRowClickedListener(RowClickedListener rowclickedlistener);

    // remove a RowClicked listener for the table
    public abstract boolean removeRowClickedListener(RowClickedListener rowclickedlistener);

    // add a DrillDown listener for the table
    public abstract void addDrillDownListener(DrillDownListener drilldownlistener);

    // remove a DrillDown listener for the table
    public abstract boolean removeDrillDownListener(DrillDownListener drilldownlistener);

    public abstract void refresh();

    public abstract void refreshRow(int i);

    public abstract void refreshRows(int i, int j);

    public abstract void refreshColumn(int j);

    public abstract void refreshColumn(int j, int k, int l);

    public abstract void refreshCell(int i, int j);

    public abstract void addRowSelectionInterval(int i, int j);

    public abstract int getSelectedRowCount();

    public abstract void removeRowSelectionInterval(int i, int j);

    public abstract void selectAll();

    public abstract void setRowSelectionInterval(int i, int j);

    /**
     * Redeclared abstract, so every subclass must supply its own setPreferredSize instead of
     * inheriting JComponent's.
     */
    public abstract void setPreferredSize(Dimension dimension);

    // add a TableSelection listener for the table
    public abstract void addSelectionListener(TableSelectionListener tableselectionlistener);

    // remove a TableSelection listener for the table
    public abstract void removeSelectionListener(TableSelectionListener tableselectionlistener);

    // add a TableRowOrder listener for the table
    public abstract void addRowOrderListener(TableRowOrderListener tableroworderlistener);

    // remove a TableRowOrder listener for the table
    public abstract void removeRowOrderListener(TableRowOrderListener tableroworderlistener);

    // add title to table
    public abstract void addTableTitleBar(String title);

    public abstract void setTableTitleText(String title);

    public abstract void setTableTitleAutoHighlight(boolean flag);

    public abstract void setTableTitleHighlight(boolean flag);

    // forces header to be redrawn (for use in translation)
    public abstract void redrawColumnHeaders();

    /**
     * Registers the specified key stroke as a keyboard action.
     *
     * @param   anAction  the listener to be registered
     * @param   command  the command string associated with the action
     * @param   aKeyStroke  the <code>KeyStroke</code> to
     *                      associate with <code>anAction</code>
     * @param   aCondition  one of the following values: <ul>
     *                      <li><code>JComponent.WHEN_FOCUSED</code>
     *                      <li><code>JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT</code>
     *                      <li><code>JComponent.WHEN_IN_FOCUSED_WINDOW</code>
     *                     </ul>
     */
    public abstract void registerKeyboardAction(ActionListener anAction,
            String command,
            KeyStroke aKeyStroke,
            int aCondition);

    /**
     * Registers <code>anAction</code> for the key stroke
     * <code>aKeyStroke</code>.
     *
     * @param anAction           the listener to register
     * @param aKeyStroke aKeyStroke to associate with <code>anAction</code>
     * @param aCondition   one of <code>JComponent.WHEN_FOCUSED</code>,
     *                   <code>JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT</code>
     *                   or <code>JComponent.WHEN_IN_FOCUSED_WINDOW</code>
     */
    public abstract void registerKeyboardAction(ActionListener anAction,
            KeyStroke aKeyStroke,
            int aCondition);

    /**
     * Removes any previously registered action for the specified key stroke.
     *
     * @param aKeyStroke the key stroke whose action is removed
     */
    public abstract void unregisterKeyboardAction(KeyStroke aKeyStroke);

    public abstract int getStringWidth(String s);

    public abstract boolean isUsingPersistentData();

    public abstract JScrollPane getScrollPane();

    public abstract JTable getTable();

    public abstract Transferable getTransferable();
}
