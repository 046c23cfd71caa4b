package vrts.common.utilities;

import java.util.Date;
import java.util.TimeZone;

import javax.swing.JTable;

/**
 * Renders Date cells as date and time in the time zone in effect; when
 * the user changes the time zone in AdjustTZDlg, the renderer is told
 * (timezoneChanged()) and uses the new one.
 */
public class SwingTableDateCellRenderer extends SwingTableCellRenderer implements TimeZoneListener {

    private TimeZone timeZone = TimeZone.getDefault();

    public SwingTableDateCellRenderer() {
	super();
	AdjustTZDlg.addTimeZoneListener(this);
    }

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
