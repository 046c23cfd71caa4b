package vrts.common.utilities;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the rows of an EditableTable: the row's text, in the table's
 * selection colors when selected, without a focus border.
 */
public class EditableTableCellRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value,
						   boolean isSelected, boolean hasFocus,
						   int row, int column) {
	return super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
    }
}
