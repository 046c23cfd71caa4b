/*
 * A JTable whose constructors pass their arguments straight to JTable; its only change is that
 * isManagingFocus reports false.
 */
package vrts.common.utilities;

import java.util.Vector;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

// A JTable whose isManagingFocus is false.
public
class ExtendedJTable extends JTable {

    public ExtendedJTable() {
	super();
    }

    public ExtendedJTable(TableModel dm) {
	super(dm);
    }

    public ExtendedJTable(TableModel dm, TableColumnModel cm) {
	super(dm, cm);
    }

    public ExtendedJTable(
	TableModel dm, 
        TableColumnModel cm,
        ListSelectionModel sm) {
	super(dm, cm, sm);
    }

    public ExtendedJTable(int numRows, int numColumns) {
	super(numRows, numColumns);
    }

    public ExtendedJTable(Vector rowData, Vector columnNames) {
	super(rowData, columnNames);
    }

    public ExtendedJTable(Object[][] rowData, Object[] columnNames) {
	super(rowData, columnNames);
    }

    /**
     * Reporting false tells Swing's older focus scheme that the table does not keep the
     * focus-traversal keys, so they can move focus out of it.
     */
    public boolean isManagingFocus() {
	return (false);
    }
}
