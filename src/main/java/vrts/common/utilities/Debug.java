package vrts.common.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Properties;
import java.util.TimeZone;

/**
 * This class supports writing debug statements while developing a system.
 * The debug information can be disabled for production runs, and
 * output re-directed easily.
 * <pre>
 * Usage:
 * try {
 *  //do something
 * } catch (Exception ex) {
 *     if (Debug.debugOn) ex.printStackTrace(Debug.out); }
 *
 *  Debug.println ("message");
 *  Debug.print(object);
 *
 *  Redirection: Include vrts.common.utilities.DEBUG_PROPERTIES=path_to_property_file
 *   on java command-line
 *  Format: debugOn=[true|false]
 *          debugLevel=NNN    //Integer used for general prioritization
 *          debugMask=MMMMMM  //Bitmask used for categorization.
 *          useTimeStamp=[true|false]
 *          debugTimeStamp=[on|off] - These settings will turn on the time stamp only
 *          printcmds=[true|false]
 * </pre>
 *
 *  Note: Setting the Debug.debugOn field will override all other debug settings.
 *   <b> Use Case for Debug.debugOn </b>
 *       Use the debugOn flag on the Debug class if you the code block
 *       supports no partial debug settings. i.e. debugOn is the last line
 *       of defense to provide debug information. In this scenario, a user
 *       will set on Debug.debugOn=true to see any debug information.
 */

public class Debug {

	// The default state is to have logging off.
	public static boolean debugOn=false;
	public static int debugLevel = 0;
	public static int debugMask = 0;
	public static boolean useTimeStamp = false;
	public static boolean hexLevel = false;
	public static boolean printCmds = false;
	/**
	 * Autoflush is on, so every println reaches System.out at once.
	 */
	public static java.io.PrintWriter out = new PrintWriter(System.out, true);
	public static final String DEBUG_PROPERTIES_OPTION_NAME = "vrts.common.utilities.DEBUG_PROPERTIES";
	public static final String DEFAULT_DEBUG_PROPERTIES_NAME = "Debug.properties";

	public static final String DEBUG_LEVEL_TAG = "debugLevel";
	public static final String DEBUG_MASK_TAG = "debugMask";
	public static final String USE_TIME_STAMP_TAG = "useTimeStamp";
	public static final String DEBUG_TIME_STAMP_TAG = "debugTimeStamp";
	public static final String DEBUG_ON_TAG = "debugOn";
	public static final String PRINTCMDS_TAG = "printcmds";

	static {
		// The properties are read once, when the class loads. Later changes to the file have no
		// effect.
		readDebugProperties();
	}

	/**
	 * Builds the header information: the time stamp followed by the debug level
	 * enclosed in [] brackets. Returns an empty header when withTimeStamp is false.
	 */
	private static String getHeader(boolean withTimeStamp, int level) {

		// Without a timestamp the level is not printed either.
		if (!withTimeStamp) {
			return "";
		}

		String levelString = String.valueOf(level);

		if (hexLevel == true) {
			// A "0x0" prefix is added before the hex digits. For example, level 0x20 prints as
			// "0x020".
			levelString = "0x0" + Integer.toHexString(level);
		}

		String header = getTimeStamp() + "[" + levelString + "] ";

		return header;
	}
	/**
	 * Builds the header information. Time stamp
	 * can be included.
	 */
	private static String getHeader(boolean withTimeStamp) {

		// A timestamp appears only when both this flag and useTimeStamp are true.
		String header = (withTimeStamp ? getTimeStamp() : "");
		return header;
	}

	/**
	 * Returns a string representation of the Object.
	 *
	 * <ol>
	 * <li>null Object input, returns "null".
	 * <li>non-null input, returns result of toString()
	 * </ol>
	 */
	private static String toString(Object o) {
		String result = null;
		if (o == null) {
			result = "null";
		} else {
			result = o.toString();
		}
		return result;
	}
	/**
	 * The println gives an option of including a time stamp. The
	 * timeStamp feature is used to understand how long a task
	 * is taking to get somewhere.
	 */
	public static void println(String information, boolean timeStamp) {
		if (debugOn) {
			out.println (getHeader(timeStamp) + information);
		}
	}
	/**
	 * The println gives an option of including a time stamp.
	 */
	public static void println(Object o, boolean timeStamp) {
		println(toString(o), timeStamp);

	}

	/********************************************************************
	 * No level
	 */
	/**
	 * Prints out the String with the time stamp header
	 */
	public static void println(String information) {
		println(information, true);
	}
	/**
	 * Prints out the Object with the time stamp header
	 */
	public static void println(Object o) {
		println(o, true);
	}
	/********************************************************************
	 * Simple levels
	 */
	/**
	 * Prints out the String with a header information following a set criteria
	 * for simple levels.
	 */
	public static void println(int level, String information, boolean timeStamp) {
		if (doDebug(level)) {
			out.println (getHeader(timeStamp, level) + information);
		}
	}

	/**
	 * Prints out the information prefixed with the class name of the Object,
	 * following a set criteria for simple levels.
	 */
	public static void println(Object o, int level, String information) {
		// The object must not be null, because its class name is used.
		Class c = o.getClass();
		println(c, level, information);
	}

	/**
	 * Prints out the information with a header information following a set criteria
	 * for simple levels.
	 */
	public static void println(Class c, int level, String information) {
		println(level, c.getName() + "-> " + information);
	}

	/**
	 * Prints out the String with a header information following a set criteria
	 * for simple levels.
	 */
	public static void println(int level, String information) {
		println(level, information, true);
	}

	/********************************************************************
	 * Print without lines...
	 */
	/**
	 * Prints out the String with a header information.
	 */
	public static void print(String information, boolean timeStamp) {
		if (debugOn) {
			out.print(getHeader(timeStamp) + information);
		}
	}

	/**
	 * Prints out the String with a header information.
	 */
	public static void print(String information) {
		print(information, true);
	}

	/**
	 * Prints out the Object with a header information.
	 */
	public static void print(Object o, boolean timeStamp) {
		print(toString(o), timeStamp);
	}

	/**
	 * Prints out the Object with a header information.
	 */
	public static void print(Object o) {
		print(o, true);
	}

	/**
	 * Prints out the String with a header information following a set criteria
	 * for simple levels and appending the time stamp.
	 */
	public static void print(int level, String information, boolean timeStamp) {
		if (doDebug(level)) {
			out.print(getHeader(timeStamp, level) + information);
		}
	}

	/**
	 * Prints out the String with a header information following a set criteria
	 * for simple levels and appending the time stamp.
	 */
	public static void print(int level, String information) {
		print(level, information, true);
	}
	/**
	 * Prints out the Object with a header information following a set criteria
	 * for simple levels and appending the time stamp.
	 */
	public static void print(int level, Object o, boolean timeStamp) {
		print(level, toString(o), timeStamp);
	}
	/**
	 * Prints out the Object with a header information following a set criteria
	 * for simple levels and appending the time stamp.
	 */
	public static void print(int level, Object o) {
		print(level, o, true);
	}
	/********************************************************************
	 * Decide whether we should do a debug statement or not.
	 */

	/**
	 * Given a input level, this method determines whether a debug statement
	 * should be produced.
	 */
	public static boolean doDebug(int level) {
		// Printed when debugOn is set, when level is below debugLevel, or when every bit of level
		// is in debugMask. For example, mask 0x600 passes level 0x200 but not 0x800. Level 0 never
		// passes through the mask.
		return (debugOn ||
				(level < debugLevel ) ||
		(((debugMask & level) == level) && (level != 0)));
	}

	/*******************************************************************
	   'Magic' behind the scenes.
   */
	/** This method returns a Timestamp or nothing
	 */
	private static String getTimeStamp() {
		String stampWithBrackets = "";

		if (useTimeStamp) {
			Date date = new Date();
			DateFormat format = DateFormat.getDateTimeInstance(
                    DateFormat.SHORT, 
                    DateFormat.LONG, 
                    Locale.US);
			format.setTimeZone(TimeZone.getDefault());
			// The epoch milliseconds inside braces allow exact timing differences between lines.
			String dateStamp = format.format(date) + " {" + date.getTime() + "}";
			stampWithBrackets = "[" + dateStamp + "] ";
		}
		return stampWithBrackets;
	}

	/**
	 * Read the property file if we have one.
	 */
	private static void readDebugProperties() {
		Properties prop = new Properties();
		String propFileName = System.getProperty(DEBUG_PROPERTIES_OPTION_NAME);
		File propFile = null;

		// have a name, so see if we can open the file
		if(propFileName != null && propFileName.length() > 0) {
			propFile = new File(propFileName);
			// A missing or unreadable file named by the system property falls back to
			// Debug.properties in the working directory.
			if(!propFile.exists() || !propFile.canRead()) {
				propFile = null;
			}
		}
		// use the default name, if we have to
		if(propFile == null) {
			propFile = new File(DEFAULT_DEBUG_PROPERTIES_NAME);
		}
		// If the file exists, read it. Else just leave and ignore this stage.
		if(propFile.exists() && propFile.canRead()) {
			try {
				FileInputStream ifStream = new FileInputStream(propFile);
				prop.load(ifStream);
				ifStream.close();
			} catch(IOException ioe) {
				// On a read error no flags change.
				return;
			}
		} else {
			return;
		}
		setDebugFlags(prop);
		return;
	}

	/**
	 * This method use the properties to set the appropriate flags
	 */
	private static void setDebugFlags(Properties prop) {
		String propertyValue = prop.getProperty(DEBUG_ON_TAG);
		if(propertyValue != null && propertyValue.length() > 0) {
			debugOn = "true".equalsIgnoreCase(propertyValue);
		}
		propertyValue = prop.getProperty(DEBUG_LEVEL_TAG);
		if(propertyValue != null && propertyValue.length() > 0) {
			try {
				// Integer.decode accepts decimal, "0x" or "#" hex, and leading-zero octal. A
				// malformed value keeps the previous setting.
				debugLevel = (Integer.decode(propertyValue)).intValue();
			} catch(NumberFormatException nfe) {
			}
		}
		propertyValue = prop.getProperty(DEBUG_MASK_TAG);
		if(propertyValue != null && propertyValue.length() > 0) {
			try {
				debugMask = (Integer.decode(propertyValue)).intValue();
			} catch(NumberFormatException nfe) {
			}
		}
		propertyValue = prop.getProperty(USE_TIME_STAMP_TAG);
		if(propertyValue != null && propertyValue.length() > 0) {
			useTimeStamp = "true".equalsIgnoreCase(propertyValue);
		}
		// Setting on this property will only get you the time stamp portion.
		propertyValue = prop.getProperty(DEBUG_TIME_STAMP_TAG);
		if(propertyValue != null && propertyValue.length() >0) {
			useTimeStamp = "on".equalsIgnoreCase(propertyValue);
		}
		// Once printCmds is true, the file cannot turn it off.
		if (!printCmds) {
			// Should only be set once.
			propertyValue = prop.getProperty(PRINTCMDS_TAG);
			if(propertyValue != null && propertyValue.length() >0) {
				printCmds = "true".equalsIgnoreCase(propertyValue);
			}
		}
		return;
	}
}
