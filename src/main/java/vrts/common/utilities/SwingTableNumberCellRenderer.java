package vrts.common.utilities;

import java.text.NumberFormat;

import javax.swing.JTable;

/**
 * Renders Number cells in the number format of the locale
 * (with grouping separators).
 */
public class SwingTableNumberCellRenderer extends SwingTableCellRenderer {

    private NumberFormat format = NumberFormat.getInstance();

    protected void setValue(JTable table, Object value, int row, int column, int size) {
	if (value instanceof Number)
	    setText(format.format(value));
	else
	    super.setValue(table, value, row, column, size);
    }
}
