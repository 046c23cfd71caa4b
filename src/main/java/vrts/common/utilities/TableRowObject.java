package vrts.common.utilities;

import vrts.common.utilities.framework.RenderableObject;

/**
 * A row of a one-column editable table: its text value.
 */
public class TableRowObject implements RenderableObject {

    /** The row's value. */
    public String dataValue;

    public TableRowObject(String dataValue) {
	this.dataValue = dataValue;
    }

    public Object columnValue(int column) {
	return dataValue;
    }

    public void setValueAt(Object value, int column) {
	dataValue = (value == null) ? null : value.toString();
    }

    public boolean isCellEditable(int column) {
	return true;
    }

    public String toString() {
	return dataValue;
    }
}
