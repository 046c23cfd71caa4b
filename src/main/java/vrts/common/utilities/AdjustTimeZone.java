package vrts.common.utilities;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.HashMap;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The time-zone rule shown and edited by AdjustTZDlg: the offset from GMT and the
 * daylight-saving start and end rules, as SimpleTimeZone takes them (methods are
 * SimpleTimeZone's rule modes, days and days of week as it keeps them, times in
 * milliseconds of wall-clock time). The rule is read from the saved file or from the
 * default TimeZone; a SimpleTimeZone is saved as its description, one line of text,
 * in the user's .nbjava folder.
 */
public class AdjustTimeZone
{
	/** SimpleTimeZone's rule mode for "day of week in month" (first or last). */
	private static final int DOW_IN_MONTH_MODE = 2;
	private static final int STANDARD_TIME = 1;
	private static final int UTC_TIME = 2;
	private static final int ONE_DAY = 24*60*60*1000;

	private static final String TZ_FILE = ".nbjava" + File.separator + "timezone";
	private static final String RULE_START = "SimpleTimeZone[";
	private static final Pattern KEY_VALUE = Pattern.compile("(\\w+)=(-?\\d+|true|false)");

	int rawOffset;
	boolean useDST;
	int startMethod;
	int startMonth;
	int startDay;
	int startDayOfWeek;
	int startTime;
	int endMethod;
	int endMonth;
	int endDay;
	int endDayOfWeek;
	int endTime;

	/** The file the rule is saved in, under the user's home
	* (or the folder named by the property vrts.common.utilities.USER_HOME).
	*/
	public String getPath() {
		String home = System.getProperty("vrts.common.utilities.USER_HOME");
		if (home == null || home.length() == 0)
			home = System.getProperty("user.home");
		return new File(home, TZ_FILE).getPath();
	}

	/** Saves the rule of stz; false if the file can't be written. */
	public boolean saveTimeZone(SimpleTimeZone stz) {
		File file = new File(getPath());
		file.getParentFile().mkdirs();
		try (Writer out = new FileWriter(file)) {
			out.write(stz.toString());
			out.write('\n');
			return true;
		} catch (IOException e) {
			return false;
		}
	}

	/** Reads the saved rule; false if there is none or it can't be read. */
	public boolean loadTZFromFile() {
		File file = new File(getPath());
		if (!file.isFile())
			return false;
		try (BufferedReader in = new BufferedReader(new FileReader(file))) {
			String line = in.readLine();
			return line != null && load(line);
		} catch (IOException e) {
			return false;
		}
	}

	/** Reads the rule of the default TimeZone (for a zone with history, its current rule). */
	public boolean loadCurrent() {
		return load(TimeZone.getDefault().toString());
	}

	/** Whether method is the rule mode for the first or last day of week in a month. */
	public boolean isDOW(int method) {
		return method == DOW_IN_MONTH_MODE;
	}

	/** Takes the values of a SimpleTimeZone's description (or of a zone describing its last rule, if it has one). */
	private boolean load(String description) {
		int rule = Math.max(description.lastIndexOf(RULE_START), 0);
		Map<String, String> values = new HashMap<>();
		Matcher m = KEY_VALUE.matcher(description.substring(rule));
		while (m.find())
			values.put(m.group(1), m.group(2));
		if (!values.containsKey("offset") || !values.containsKey("useDaylight"))
			return false;
		rawOffset = Integer.parseInt(values.get("offset"));
		useDST = Boolean.parseBoolean(values.get("useDaylight"));
		if (!useDST)
			return true;
		int savings = Integer.parseInt(values.get("dstSavings"));
		startMethod = Integer.parseInt(values.get("startMode"));
		startMonth = Integer.parseInt(values.get("startMonth"));
		startDay = Integer.parseInt(values.get("startDay"));
		startDayOfWeek = Integer.parseInt(values.get("startDayOfWeek"));
		startTime = wallTime(Integer.parseInt(values.get("startTime")), Integer.parseInt(values.get("startTimeMode")), 0);
		endMethod = Integer.parseInt(values.get("endMode"));
		endMonth = Integer.parseInt(values.get("endMonth"));
		endDay = Integer.parseInt(values.get("endDay"));
		endDayOfWeek = Integer.parseInt(values.get("endDayOfWeek"));
		endTime = wallTime(Integer.parseInt(values.get("endTime")), Integer.parseInt(values.get("endTimeMode")), savings);
		return true;
	}

	/** A rule time given in standard or UTC time, as wall-clock time when savings apply. */
	private int wallTime(int time, int mode, int savings) {
		if (mode == STANDARD_TIME)
			time += savings;
		else if (mode == UTC_TIME)
			time += rawOffset + savings;
		return ((time % ONE_DAY) + ONE_DAY) % ONE_DAY;
	}
}
