/*
 * Configures a locale-aware time field from the default time-zone time formatter's pattern. The
 * class loads the formatter and its AM/PM strings once, shared by every instance, and
 * `updateLocale` reads them to set seconds, 12/24-hour mode, leading zero, AM/PM text and
 * separator.
 */
package vrts.common.utilities;

import java.text.SimpleDateFormat;
import java.util.Locale;

import pv.jfcx.JPVTime;

/**
 * A common wrapper class for JPVTime
 */
public class CommonJPVTime
	extends JPVTime
{
	public
	CommonJPVTime(boolean isValidatingOnLostFocus)
	{
		super(isValidatingOnLostFocus);
		privateInit();
	}

	public
	CommonJPVTime()
	{
		super();
		privateInit();
	}

	private void
	privateInit()
	{
		setUseLocale(true);
	}

	private static final SimpleDateFormat dateFormat =
										ResourceTranslator.getDefaultTZTimeFormatter();
	private static final String[] ampm;

	static {
		String[]	foundAMPM	= null;
		try	{
			foundAMPM	= dateFormat.getDateFormatSymbols().getAmPmStrings();
		}
		catch (Exception ex)
		{
			// An empty array makes the length check in `updateLocale` skip AM/PM setup.
			foundAMPM	= new String[0];
		}
		ampm = foundAMPM;
	}

	public void
	updateLocale(Locale l)
	{
		String	pattern	= dateFormat.toPattern();
		setShowSeconds(pattern.indexOf('s') >= 0);
		char	f	= 'h';
		int	i		= pattern.indexOf(f);
		if (i < 0) {
			f	= 'H';
			i	= pattern.indexOf(f);
		}
		setTwelveHours(f == 'h');
		++i;
		// A repeated hour letter means a leading zero: for "hh:mm a", i becomes 1 and indexOf('h',
		// 1) is 1.
		if (i < pattern.length())
			setLeadingZero(pattern.indexOf(f, i) > 0);
		else
			setLeadingZero(false);
					
		if ((pattern.indexOf('a') > 0) && (ampm != null)) {
			int len	= ampm.length;
			if (len > 1) {
				len		= Math.min(2, len);
				// pad the AM/PM strings to at least two characters
				for (i	= 0; i < len; ++i) {
					// Padding changes the shared static array, so it carries over to every
					// instance.
					while (ampm[i].length() < 2){
						ampm[i]	= (new StringBuffer()).append(ampm[i]).append(' ').toString();
					}
				}
				// Joins two characters from each string, for example "AM" and "PM" into "AMPM".
				setAMPM((new StringBuffer()).append(ampm[0].substring(0, 2)).append(
				ampm[1].substring(0, 2)).toString());
			}
		}
		setSeparator(ResourceTranslator.PROTOVIEW_TIME_SEPARATOR);
	}
}
