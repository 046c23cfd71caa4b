package vrts.common.utilities;

/**
 * Told by AdjustTZDlg when the user has changed the time zone.
 * @see AdjustTZDlg#addTimeZoneListener
 */
public interface TimeZoneListener
{
	/** The default TimeZone has been replaced; times shown should be redone. */
	public void timezoneChanged();
}
