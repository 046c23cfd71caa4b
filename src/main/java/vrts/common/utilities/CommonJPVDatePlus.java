package vrts.common.utilities;

import pv.jfcx.JPVCalendar;
import pv.jfcx.JPVDatePlus;

public class CommonJPVDatePlus
	extends JPVDatePlus
{
  /**
   * Assign the calendar. A CommonJPVCalendar is created if none is given.
   */
	public void
	setCalendarObject(JPVCalendar cal)
	{
		// For null, builds a CommonJPVCalendar that uses this field's LAF colours and locale
		// setting.
		if (cal == null) {
			cal = new CommonJPVCalendar(getLAF_Colors());
			if (getUseLocale())
				cal.setLocaleStrings(true);
		}

		super.setCalendarObject(cal);
	}
}
