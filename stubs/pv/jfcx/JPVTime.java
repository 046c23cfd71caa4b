// Stand-in for ProtoView JFCX's JPVTime (pv.jfcx), which can't be had:
// own code written from the callers in vrts.common.utilities.
package pv.jfcx;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.swing.JFormattedTextField;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatterFactory;

/**
 * A time-of-day field; its value is a Date. How the time is written (12 or 24 hours,
 * leading zero, seconds, separator, AM/PM strings) can be set one by one or taken
 * from a locale. Typed text that isn't a time is reverted on leaving the field when
 * the field validates on lost focus.
 */
public class JPVTime extends JFormattedTextField {
	private boolean showSeconds = true;
	private boolean twelveHours = false;
	private boolean leadingZero = true;
	private char separator = ':';
	private String amPm = "AMPM";

	public JPVTime() {
		this(true);
	}

	public JPVTime(boolean isValidatingOnLostFocus) {
		setFocusLostBehavior(isValidatingOnLostFocus ? COMMIT_OR_REVERT : COMMIT);
		setColumns(8);
		updateFormat();
		setValue(new Date());
	}

	/** Takes the time format from the default locale. */
	public void setUseLocale(boolean locale) {
		if (locale)
			updateLocale(Locale.getDefault());
	}

	/** Takes how the time is written from the locale's time format. */
	public void updateLocale(Locale l) {
		String pattern = ((SimpleDateFormat)DateFormat.getTimeInstance(DateFormat.MEDIUM, l)).toPattern();
		showSeconds = pattern.indexOf('s') >= 0;
		twelveHours = pattern.indexOf('h') >= 0;
		leadingZero = pattern.contains("hh") || pattern.contains("HH");
		int m = pattern.indexOf('m');
		if (m > 0 && !Character.isLetter(pattern.charAt(m - 1)) && pattern.charAt(m - 1) != '\'')
			separator = pattern.charAt(m - 1);
		String[] s = new DateFormatSymbols(l).getAmPmStrings();
		amPm = pad(s[0]) + pad(s[1]);
		updateFormat();
	}

	private static String pad(String s) {
		return (s + "  ").substring(0, 2);
	}

	public void setShowSeconds(boolean show) {
		showSeconds = show;
		updateFormat();
	}

	public void setTwelveHours(boolean twelve) {
		twelveHours = twelve;
		updateFormat();
	}

	public void setLeadingZero(boolean zero) {
		leadingZero = zero;
		updateFormat();
	}

	/** @param s the AM string's first two characters followed by the PM string's */
	public void setAMPM(String s) {
		amPm = s;
		updateFormat();
	}

	public void setSeparator(char c) {
		separator = c;
		updateFormat();
	}

	private void updateFormat() {
		String hour = twelveHours ? "h" : "H";
		String sep = "'" + separator + "'";
		String pattern = (leadingZero ? hour + hour : hour) + sep + "mm"
			+ (showSeconds ? sep + "ss" : "") + (twelveHours ? " a" : "");
		DateFormatSymbols symbols = new DateFormatSymbols();
		symbols.setAmPmStrings(new String[] {amPm.substring(0, 2).trim(), amPm.substring(2).trim()});
		SimpleDateFormat format = new SimpleDateFormat(pattern, symbols);
		format.setLenient(false);
		Object value = getValue();
		setFormatterFactory(new DefaultFormatterFactory(new DateFormatter(format)));
		setValue(value);
	}
}
