package vrts.common.utilities.framework;

import java.awt.Component;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders a RenderableObject cell with the value the object gives for
 * the cell's column: an Icon as an icon, anything else as text.
 */
public class TableRowObjectRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value,
						   boolean isSelected, boolean hasFocus,
						   int row, int column) {
	if (value instanceof RenderableObject) {
	    value = ((RenderableObject) value).columnValue(table.convertColumnIndexToModel(column));
	}
	super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
	if (value instanceof Icon) {
	    setIcon((Icon) value);
	    setText("");
	} else {
	    setIcon(null);
	}
	return this;
    }
}
