package vrts.common.utilities;

import java.util.Date;
import java.util.TimeZone;

import javax.swing.JTable;

/**
 * Renders Date cells as date and time in the time zone in effect; after
 * the user changes the time zone, timezoneChanged() makes the renderer
 * use the new one.
 */
public class SwingTableDateCellRenderer extends SwingTableCellRenderer {

    private TimeZone timeZone = TimeZone.getDefault();

    protected void setValue(JTable table, Object value, int row, int column, int size) {
	if (value instanceof Date)
	    setText(ResourceTranslator.formatDateTime((Date) value, timeZone));
	else
	    super.setValue(table, value, row, column, size);
    }

    /**
     * Tells the renderer that the default time zone has changed.
     */
    public void timezoneChanged() {
	timeZone = TimeZone.getDefault();
    }
}
