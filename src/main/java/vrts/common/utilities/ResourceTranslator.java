package vrts.common.utilities;

import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.TimeZone;

/**
 * This class contains only static methods and a private constructor to provide textual
 * translation of internal-use strings. A default resource bundle named <code>vrts.i18n</code>
 * is assumed, and the class tries to be resilient against missing resource bundles at execution
 * time by falling back to the supplied default values. It also provides locale-aware date and
 * time formatting and parsing based on format strings read from the default resource bundle.
 */
public class ResourceTranslator
{
    /**
     * Bit 28, 268435456, is the level passed to Debug for all of this class's trace output.
     */
    public static int DEBUG_LEVEL = 1 << 28;
    /**
     * The default resource bundle name, relative to a package, where data for the default
     * locale can be found.
     */
    public static final String DEFAULT_BUNDLE_NAME = "i18n";
    public static final String DEFAULT_BUNDLE_PACKAGE_NAME = "vrts";
    public static final String DEFAULT_FULL_BUNDLE_NAME = DEFAULT_BUNDLE_PACKAGE_NAME +
    "." + DEFAULT_BUNDLE_NAME;
    private static Locale defaultLocale = Locale.getDefault();
    /**
     * The constants below call translateDefaultBundle while the class is being initialized, and
     * that call reads this cache and defaultLocale. Both fields must therefore stay declared above
     * the first translated constant; otherwise the cache is still null when it is first read.
     */
    private static Hashtable defaultLocaleBundles = new Hashtable();

    private static final boolean defaultBundleExists;
    private static final int firstDayIndex;

    private static String[] substituteStrings;

    /**
     * The <code>java.text.MessageFormat</code> pattern used to concatenate a separately defined
     * date (format <code>DATE_FORMAT</code>) and time (format <code>TIME_FORMAT</code>) into one
     * string.
     */
    public static final String CONCAT_DATE_TIME_FORMAT = translateDefaultBundle("JcMutiDatTim", "{0} {1}");

    /**
     * The string which separates the hour and minute portions of a formatted time. It is
     * retrieved from the default resource bundle with the translation key "<code>JcMutiTmSep0</code>",
     * and a default value of ":" if no such key exists.
     */
    public static final String FIRST_TIME_SEPARATOR = translateDefaultBundle("JcMutiTmSep0", ":");

    /**
     * <code>FIRST_TIME_SEPARATOR</code> as the one character the ProtoView time field
     * (<code>CommonJPVTime</code>) separates hours, minutes and seconds with; ':' if it is empty.
     */
    public static final char PROTOVIEW_TIME_SEPARATOR = FIRST_TIME_SEPARATOR.length() > 0 ? FIRST_TIME_SEPARATOR.charAt(0) : ':';

    /**
     * The string which separates the minute and second portions of a formatted time. It is
     * retrieved from the default resource bundle with the translation key "<code>JcMutiTmSep1</code>",
     * and a default value of ":" if no such key exists.
     */
    public static final String SECOND_TIME_SEPARATOR = translateDefaultBundle("JcMutiTmSep1", ":");

    /**
     * The string which follows the seconds portion of a formatted time. It is
     * retrieved from the default resource bundle with the translation key "<code>JcMutiTmSep2</code>",
     * and a default value of "", the empty string, if no such key exists.
     */
    public static final String THIRD_TIME_SEPARATOR = translateDefaultBundle("JcMutiTmSep2", "");

    /**
     * The raw time format passed to <code>java.text.MessageFormat</code> with the three time
     * separators as arguments to build <code>TIME_FORMAT</code>. The doubled quotes yield single
     * quotes around each separator so that they are taken literally by <code>SimpleDateFormat</code>.
     */
    private static final String TIME_RAW_FORMAT = translateDefaultBundle("JcMutiTimFmt", "HH\'\'{0}\'\'mm\'\'{1}\'\'ss{2}");

    /**
     * Built the same way as TIME_RAW_FORMAT. The two arguments are the separator between minutes
     * and seconds and the text after the seconds.
     */
    static final String MIN_SEC_RAW_FORMAT = translateDefaultBundle("JcMutiMinSec", "mm\'\'{0}\'\'ss{1}");

    /**
     * The <code>java.text.SimpleDateFormat</code> pattern used by methods in this class for
     * formatting a time as hours, minutes and seconds.
     */
    public static String TIME_FORMAT;

    /**
     * The date format read from the default resource bundle; defaults to month/day/year with a
     * four-digit year.
     */
    public static String DATE_FORMAT = translateDefaultBundle("JcMutiDatFmt", "MM/dd/yyyy");

    /**
     * The date format using a two-digit year, read from the default resource bundle.
     */
    private static String YY_DATE_FORMAT = translateDefaultBundle("JcMutiDat_yy",  "MM/dd/yy");

    /**
     * Combined date and time format
     */
    private static String DATE_TIME_FORMAT;

    /**
     * Combined date and time format when using a two-digit year
     */
    private static String YY_DATE_TIME_FORMAT;

    private static String zeroSeconds = "";
    private static String zeroMinutes = "";

    /**
     * Field initializers and this block run in textual order. zeroSeconds and zeroMinutes are set
     * to "" above this block, so the values assigned here survive; moving those declarations below
     * the block would reset them to "". TIME_FORMAT has to be built before getTimeFormatter() is
     * called further down, because that method applies it.
     */
    static
    {
	// Loading the bundle here also stores it in the cache, so later default-bundle translations do
	// not look it up again.
	defaultBundleExists = getDefaultLocaleBundle(DEFAULT_FULL_BUNDLE_NAME) != null;
	// The locale's first day of the week is used only when the default bundle was found; otherwise
	// Sunday is used.
	firstDayIndex = defaultBundleExists ? Calendar.getInstance().getFirstDayOfWeek() : Calendar.SUNDAY;
	// MessageFormat turns each doubled quote into a single quote. With the default separators ":",
	// ":" and "" the result is HH':'mm':'ss, which SimpleDateFormat reads as literal separators.
	TIME_FORMAT = (new MessageFormat(
					 TIME_RAW_FORMAT)).format(new String[]{FIRST_TIME_SEPARATOR, SECOND_TIME_SEPARATOR, THIRD_TIME_SEPARATOR}, new StringBuffer(), null).toString();

	if ( Debug.doDebug(DEBUG_LEVEL) )
	    {
		debugPrintln(DEBUG_LEVEL, "static initializer: TIME_FORMAT = " + TIME_FORMAT);
	    }

	DATE_TIME_FORMAT = concatDateTimeFmt(new String[]{DATE_FORMAT, TIME_FORMAT});
	YY_DATE_TIME_FORMAT = concatDateTimeFmt(new String[]{YY_DATE_FORMAT, TIME_FORMAT});

	if ( Debug.doDebug(DEBUG_LEVEL) )
	    {
		debugPrintln(DEBUG_LEVEL, "static initializer: " +
			     "DATE_TIME_FORMAT = " + DATE_TIME_FORMAT);
	    }

	SimpleDateFormat timeFmt = getTimeFormatter();

	timeFmt.applyPattern("mm");

	// Formatting 0 ms in GMT yields the locale's text for zero minutes, and below for zero
	// seconds. These are the strings parseTime appends when minutes or seconds are missing.
	zeroMinutes = timeFmt.format(new Long(0));

	timeFmt.applyPattern("ss");

	zeroSeconds = timeFmt.format(new Long(0));

	if ( Debug.doDebug(DEBUG_LEVEL) )
	    {
		debugPrintln(DEBUG_LEVEL, "static initializer: " +
			     "zeroSeconds = " + zeroSeconds + ", " +
			     "zeroMinutes = " + zeroMinutes);
	    }

	// The order matters because parseTime(String, boolean) takes these entries from the end
	// backwards. It appends the third separator first and the first separator last, rebuilding the
	// missing trailing part of TIME_FORMAT.
	substituteStrings = new String[]{FIRST_TIME_SEPARATOR, zeroMinutes,
					     SECOND_TIME_SEPARATOR, zeroSeconds, THIRD_TIME_SEPARATOR};
    }

    /**
     * No instance of this class is allowed.
     */
    private ResourceTranslator()
    {
    }

    private static String concatDateTimeFmt(String[] arguments)
    {
	return Util.format(CONCAT_DATE_TIME_FORMAT, arguments);
    }

    private static ResourceBundle getDefaultLocaleBundle(String bundleName)
    {
	// A ResourceBundle entry is a cached hit. A plain Object entry is a bundle already found
	// missing. null means the bundle has not been looked up yet.
	Object bundle = defaultLocaleBundles.get(bundleName);
	ResourceBundle rtnBundle = null;

	if ( bundle instanceof ResourceBundle )
	    {
		rtnBundle = (ResourceBundle)bundle;
	    }

	// an entry (bundle or placeholder) already exists in the cache Hashtable if the
	// get above did not return null.
	if ( bundle == null )
	    {
		if ( Debug.doDebug(DEBUG_LEVEL) )
		    {
			debugPrintln(DEBUG_LEVEL, "bundle " + bundleName + " not" +
				     " found in default cache");
		    }

		rtnBundle = getBundle(bundleName, defaultLocale);
		// store a dummy object in place of null so that a bundle not
		// found in the first attempt is not looked up again
		bundle = rtnBundle;

		if ( rtnBundle == null )
		    {
			// Hashtable does not accept null values, so a placeholder marks a bundle that failed
			// to load. Later calls then find an entry, skip the lookup and return null, because
			// the placeholder is not a ResourceBundle.
			bundle = new Object();
		    }

		defaultLocaleBundles.put(bundleName, bundle);

		if ( Debug.doDebug(DEBUG_LEVEL) )
		    {
			debugPrintln(DEBUG_LEVEL, "added " + bundleName + " to default" +
				     " cache: " + bundle);
		    }
	    }

	return rtnBundle;
    }

    private static ResourceBundle getBundle(String bundleName, Locale locale)
    {
	ResourceBundle rtnBundle = null;

	try
	    {
		// Any failure to load, including a missing bundle, leaves the result null. Callers then
		// fall back to their default translation.
		rtnBundle = ResourceBundle.getBundle(bundleName, locale);

		if ( Debug.doDebug(DEBUG_LEVEL) )
		    {
			debugPrintln(DEBUG_LEVEL, "returning new bundle " + bundleName + " for" +
				     " Locale: " + locale.getDisplayCountry() + ", " +
				     locale.getDisplayLanguage());
		    }
	    }
	catch (Exception e)
	    {
		if ( Debug.doDebug(DEBUG_LEVEL) )
		    {
			debugPrintln(DEBUG_LEVEL, "Exception loading resource bundle: " + e);
		    }
	    }

	return rtnBundle;
    }

    private static String getBundleName(Object label, String relativeBundleName)
    {
	String fullClassName = label.getClass().getName();
	// "a.b.C" with relative name "i18n" gives "a.b.i18n". A class in the unnamed package has no
	// ".", so lastIndexOf returns -1 and the prefix is empty.
	String fullPackageName = fullClassName.substring(0,
							 (1 + fullClassName.lastIndexOf(".")));
	return fullPackageName + relativeBundleName;
    }

    public static void setDefaultLocale(Locale newLocale)
    {
	// Clearing the cache makes later lookups load bundles for the new locale. Constants translated
	// during class initialization keep the values of the locale in force at that time.
	defaultLocale = newLocale;
	defaultLocaleBundles.clear();
    }

    /**
     * Writes the cache of bundles loaded for the default locale to the debug output.
     */
    public static void listDefaultLocaleBundlesToDebug()
    {
	debugPrintln(defaultLocaleBundles.toString());
    }

    /**
     * Tries to translate with the resource bundle whose default name is used for all packages.
     * @param resourceKey the key corresponding to the desired phrase within the default resource bundle
     * @param defaultTranslation the translation that should be returned if the resource bundle is
     * not found
     * @param locale the <code>java.util.Locale</code> for which a resource is requested
     * @return the translated string, or the default translation
     */
    public static String translateDefaultBundle(String resourceKey, String defaultTranslation,
						Locale locale)
    {
	return translate(resourceKey, defaultTranslation, DEFAULT_FULL_BUNDLE_NAME, locale);
    }

    private static String translate(String resourceKey, String defaultTranslation, String bundleName,
				    Locale locale)
    {
	if ( Debug.doDebug(DEBUG_LEVEL) )
	    {
		debugPrintln(DEBUG_LEVEL, "ResourceTranslator.translate(key, defaultValue," +
			     " bundleName): " + resourceKey + ", " + defaultTranslation + ", " +
			     bundleName);
	    }

	String newBundleName = bundleName;

	// A name ending in "." is treated as a package prefix: "a.b." becomes "a.b.i18n".
	if ( bundleName.endsWith(".") )
	    {
		newBundleName += DEFAULT_BUNDLE_NAME;

		if ( Debug.doDebug(DEBUG_LEVEL) )
		    {
			debugPrintln(DEBUG_LEVEL, "new bundleName: " + newBundleName);
		    }
	    }

	ResourceBundle bundle = null;

	if( locale != null )
	    {
		// An explicit locale bypasses this class's cache. A null locale uses the cached bundles of
		// defaultLocale.
		bundle = getBundle(newBundleName, locale);
	    }
	else
	    {
		bundle = getDefaultLocaleBundle(newBundleName);
	    }

	String rtnString = defaultTranslation;

	if ( bundle != null )
	    {
		try
		    {
			// A missing key or a non-string value leaves defaultTranslation in place.
			rtnString = bundle.getString(resourceKey);

			if ( Debug.doDebug(DEBUG_LEVEL) )
			    {
				debugPrintln(DEBUG_LEVEL, "resource bundle key found, value = " +
					     rtnString);
			    }
		    }
		catch (Exception e)
		    {
		    }
	    }

	return rtnString;
    }

    private static String translate(String resourceKey, String defaultTranslation,
				    String bundleName)
    {
	return translate(resourceKey, defaultTranslation, bundleName, (Locale)null);
    }

    /**
     * Tries to translate with the resource bundle whose default name is used for all packages.
     * @param resourceKey the key corresponding to the desired phrase within the default resource bundle
     * @param defaultTranslation the translation that should be returned if the resource bundle is
     * not found
     * @return the translated string, or the default translation
     */
    public static String translateDefaultBundle(String resourceKey, String defaultTranslation)
    {
	return translate(resourceKey, defaultTranslation, DEFAULT_FULL_BUNDLE_NAME);
    }

    /**
     * Tries to translate with the given resource bundle if that resource bundle
     * contains the resource key.
     * @param resourceKey the key corresponding to the desired phrase within the resource bundle
     * @param defaultTranslation the translation that should be returned if the resource bundle is
     * not found
     * @param fullBundleName the fully qualified name of the resource bundle
     * @return the translated string, or the default translation
     */
    public static String translateBundle(String resourceKey, String defaultTranslation,
					 String fullBundleName)
    {
	return translate(resourceKey, defaultTranslation, fullBundleName);
    }

    /**
     * Translates the key and formats the result with <code>MessageFormat</code> using the given arguments.
     * @param resourceKey the key corresponding to the desired phrase within the resource bundle
     * @param defaultTranslation the translation that should be returned if the resource bundle is
     * not found
     * @param arguments message arguments
     * @param bundleName the name of the resource bundle
     * @param locale the locale, or null for the default locale
     * @return translated string
     */
    private static String translate(String resourceKey, String defaultTranslation,
				    String[] arguments, String bundleName, Locale locale)
    {
	// Both the translation and the default text are MessageFormat patterns. A literal single quote
	// must be written as two quotes, and braces are argument placeholders.
	MessageFormat fmt = new MessageFormat(
					      translate(resourceKey, defaultTranslation,
							bundleName, locale));

	return fmt.format(arguments, new StringBuffer(), null).toString();
    }

    /**
     * Translates the key and formats the result with <code>MessageFormat</code> using the given arguments.
     * @param resourceKey the key corresponding to the desired phrase within the resource bundle
     * @param defaultTranslation the translation that should be returned if the resource bundle is
     * not found
     * @param arguments message arguments
     * @param bundleName the name of the resource bundle
     * @return translated string
     */
    private static String translate(String resourceKey, String defaultTranslation,
				    String[] arguments, String bundleName)
    {
	return translate(resourceKey, defaultTranslation, arguments, bundleName, null);
    }

    /**
     * Translates the key with the default bundle and formats the result with
     * <code>MessageFormat</code> using the given arguments.
     * @param resourceKey the key corresponding to the desired phrase within the resource bundle
     * @param defaultTranslation the translation that should be returned if the resource bundle is
     * not found
     * @param arguments message arguments
     * @return translated string
     */
    public static String translateDefaultBundle(String resourceKey, String defaultTranslation,
						String[] arguments)
    {
	return translate(resourceKey, defaultTranslation, arguments, DEFAULT_FULL_BUNDLE_NAME);
    }

    /**
     * Translates the key and formats the result with <code>MessageFormat</code> using a single argument.
     * @param resourceKey the key corresponding to the desired phrase within the resource bundle
     * @param defaultTranslation the translation that should be returned if the resource bundle is
     * not found
     * @param argument message argument
     * @param bundleName the name of the resource bundle
     * @param locale the locale, or null for the default locale
     * @return translated string
     */
    private static String translate(String resourceKey, String defaultTranslation,
				    String argument, String bundleName, Locale locale)
    {
	return translate(resourceKey, defaultTranslation, new String[]{argument}, bundleName, locale);
    }

    /**
     * Translates the key and formats the result with <code>MessageFormat</code> using a single argument.
     * @param resourceKey the key corresponding to the desired phrase within the resource bundle
     * @param defaultTranslation the translation that should be returned if the resource bundle is
     * not found
     * @param argument message argument
     * @param bundleName the name of the resource bundle
     * @return translated string
     */
    private static String translate(String resourceKey, String defaultTranslation,
				    String argument, String bundleName)
    {
	return translate(resourceKey, defaultTranslation, argument, bundleName, null);
    }

    /**
     * Translates the key with the default bundle and formats the result with
     * <code>MessageFormat</code> using a single argument.
     * @param resourceKey the key corresponding to the desired phrase within the resource bundle
     * @param defaultTranslation the translation that should be returned if the resource bundle is
     * not found
     * @param argument message argument
     * @return translated string
     */
    public static String translateDefaultBundle(String resourceKey, String defaultTranslation,
						String argument)
    {
	return translate(resourceKey, defaultTranslation, argument, DEFAULT_FULL_BUNDLE_NAME);
    }

    /**
     * Formats a number of seconds as a time string in TIME_FORMAT, using the GMT time zone.
     * @param convertSeconds The time value in seconds to be formatted into a time string.
     * @return The formatted time string.
     */
    public static String formatTime(long convertSeconds) throws ClassCastException
    {
	// Seconds are treated as an offset from the epoch in GMT, so only the time of day is shown.
	// 3661 gives "01:01:01" and 90000 wraps to "01:00:00" with the default format.
	Long milliSeconds = new Long(convertSeconds * 1000L);

	return getTimeFormatter().format(milliSeconds);
    }

    /**
     * Formats a Date to a string containing only the time, in TIME_FORMAT and the default
     * time zone.
     * @param time The time value to be formatted into a time string.
     * @return The formatted time string.
     */
    public static String formatTime(Date time) throws ClassCastException
    {
	// Unlike formatTime(long), this uses the default time zone, so the same instant can show a
	// different hour.
	SimpleDateFormat df = getTimeFormatter(TimeZone.getDefault());

	return df.format(time);
    }

    /**
     * Parses a String in TIME_FORMAT to a java.util.Calendar, using the GMT time zone.
     * @param expectedTimeFormat The time string whose format is expected to fit TIME_FORMAT.
     * @return The java.util.Calendar object that derives from the parsed String expectedTimeFormat
     * @exception java.text.ParseException If the string does not conform to TIME_FORMAT.
     * @exception java.lang.ClassCastException if the SimpleDateFormat object cannot be retrieved
     * @see #parseTimeToSeconds
     */
    public static Calendar parseTime(String expectedTimeFormat) throws ParseException, ClassCastException
    {
	// The result is a Calendar in GMT holding the parsed time on the epoch date. A parse failure
	// surfaces as the ParseException raised by parseDateTime.
	return parseDateTime(getTimeFormatter(), expectedTimeFormat, TimeZone.getTimeZone("GMT"));
    }

    /**
     * Parses a String in TIME_FORMAT to a java.util.Calendar, using the GMT time zone.
     * If substitutions are allowed and parsing fails, missing trailing parts of the time are
     * appended one by one (separators and zero minutes/seconds) and parsing is retried. For
     * example, "00" will be recognized as "00:00:00".
     * @param expectedPartialTime The time string, possibly missing trailing parts of TIME_FORMAT.
     * @param allowSubstitutions whether missing trailing parts may be appended
     * @return The java.util.Calendar object that derives from the parsed String
     * @exception java.text.ParseException the first <code>ParseException</code>, if no attempt succeeds
     * @exception java.lang.ClassCastException if the SimpleDateFormat object cannot be retrieved
     * @see #parseTimeToSeconds
     */
    public static Calendar parseTime(String expectedPartialTime, boolean allowSubstitutions)
	throws ParseException, ClassCastException
    {
	Calendar time = null;
	boolean firstPassException = true;
	String tryTimeStr = "";
	ParseException thrown = null;

	// The loop is tried at most substituteStrings.length + 1 times. Each failure prepends the next
	// missing piece from the end of substituteStrings. With the default ":" separators and "00"
	// zeros, "00" is tried as "00", "00", "0000", "00:00", "0000:00" and finally "00:00:00". The
	// loop ends either on a successful parse or by throwing the first ParseException once the
	// pieces run out. With allowSubstitutions false it throws after the first attempt.
	for(int i = substituteStrings.length; firstPassException && i >= 0; )
	    {
		try
		    {
			if ( Debug.doDebug(DEBUG_LEVEL) )
			    {
				debugPrintln(DEBUG_LEVEL, "parseTime(String,boolean): trying to parse "
					     + expectedPartialTime + tryTimeStr);
			    }

			time = parseTime(expectedPartialTime + tryTimeStr);

			firstPassException = false;
		    }
		catch(java.text.ParseException e)
		    {
			if(thrown == null)
			    {
				thrown = e;
			    }

			if(--i < 0 || !allowSubstitutions)
			    {
				throw thrown;
			    }

			tryTimeStr = substituteStrings[i] + tryTimeStr;
		    }
		catch(java.lang.ClassCastException e)
		    {
			throw e;
		    }
	    }

	return time;
    }

    /**
     * Parses a time string and converts the hours, minutes and seconds of the resulting
     * Calendar to a number of seconds.
     * @param expectedTimeFormat The time string whose format is expected to fit TIME_FORMAT,
     * possibly missing trailing parts if partials are tried.
     * @param tryPartials whether missing trailing parts may be appended
     * @return the time of day in seconds
     * @exception java.text.ParseException If the string cannot be parsed.
     * @exception java.lang.ClassCastException if the SimpleDateFormat object cannot be retrieved
     * @see #parseTime
     */
    public static long parseTimeToSeconds(String expectedTimeFormat, boolean tryPartials)
	throws ParseException, ClassCastException
    {
	Calendar time = parseTime(expectedTimeFormat, tryPartials);
	// The calendar is in GMT, so no daylight-saving shift affects the fields. "01:02:03" gives 3 +
	// 2*60 + 1*3600 = 3723.
	long seconds = (long)time.get(Calendar.SECOND);

	seconds += time.get(Calendar.MINUTE) * 60;
	seconds += time.get(Calendar.HOUR_OF_DAY) * 60 * 60;

	return seconds;
    }

    private static SimpleDateFormat getTimeFormatter(TimeZone timeZone) throws ClassCastException
    {
	// The cast below needs a SimpleDateFormat so a pattern can be applied. If the default locale
	// does not provide one, the locale named by JcMutiTimLan/JcMutiTimCou is tried, and a second
	// failure is rethrown as ClassCastException.
	DateFormat nextDf = DateFormat.getTimeInstance(DateFormat.MEDIUM);
	SimpleDateFormat sdf = null;

	try
	    {
		sdf = (SimpleDateFormat)nextDf;
	    }
	catch(ClassCastException e)
	    {
		String lang = translateDefaultBundle("JcMutiTimLan", "en");
		String country = translateDefaultBundle("JcMutiTimCou", "US");
		// Only the formatting symbols of this locale are used, because the pattern is replaced
		// below.
		nextDf = DateFormat.getTimeInstance(DateFormat.MEDIUM,
						    new Locale(lang,country));

		try
		    {
			sdf = (SimpleDateFormat)nextDf;
		    }
		catch(ClassCastException f)
		    {
			errorPrintln("formatTime(): error casting to SimpleDateFormat" +
				     " using alternate locale " + lang + "_" + country);

			throw f;
		    }
	    }

	sdf.setTimeZone(timeZone);
	sdf.applyPattern(TIME_FORMAT);
	// Non-lenient parsing rejects out-of-range fields such as minute 61 instead of rolling them
	// over.
	sdf.setLenient(false);

	return sdf;
    }

    private static SimpleDateFormat getTimeFormatter() throws ClassCastException
    {
	return getTimeFormatter(TimeZone.getTimeZone("GMT"));
    }

    /**
     * Returns the current date/time in the default time zone, formatted with the date/time format.
     * @return The formatted date/time string.
     * @exception java.lang.ClassCastException if the SimpleDateFormat object cannot be retrieved
     */
    public static String formatDateTime() throws ClassCastException
    {
	return formatDateTime(false);
    }

    /**
     * Returns the current date/time in the default time zone, formatted with the date/time format.
     * @param useYY whether to use the two-digit year format
     * @return The formatted date/time string.
     * @exception java.lang.ClassCastException if the SimpleDateFormat object cannot be retrieved
     */
    public static String formatDateTime(boolean useYY) throws ClassCastException
    {
	return formatDateTime(new Date(), TimeZone.getDefault(), useYY);
    }

    /**
     * Returns the current date in the default time zone, formatted with the date format.
     * @return The formatted date string.
     * @exception java.lang.ClassCastException if the SimpleDateFormat object cannot be retrieved
     */
    public static String formatDate() throws ClassCastException
    {
	return formatDate(false);
    }

    /**
     * Returns the current date in the default time zone, formatted with the date format.
     * @param useYY whether to use the two-digit year format
     * @return The formatted date string.
     * @exception java.lang.ClassCastException if the SimpleDateFormat object cannot be retrieved
     */
    public static String formatDate(boolean useYY) throws ClassCastException
    {
	return formatDate(new Date(), TimeZone.getDefault(), useYY);
    }

    public static String formatDateTime(Date dateTime) throws ClassCastException
    {
	return formatDateTime(dateTime, false);
    }

    public static String formatDateTime(Date dateTime, boolean useYY) throws ClassCastException
    {
	return formatDateTime(dateTime, TimeZone.getDefault(), useYY);
    }

    public static String formatDate(Date date) throws ClassCastException
    {
	return formatDate(date, false);
    }

    public static String formatDate(Date date, boolean useYY) throws ClassCastException
    {
	return formatDate(date, TimeZone.getDefault(), useYY);
    }

    public static String formatDateTime(Date dateTime, TimeZone timeZone) throws ClassCastException
    {
	return formatDateTime(dateTime, timeZone, false);
    }

    public static String formatDateTime(Date dateTime, TimeZone timeZone, boolean useYY) throws ClassCastException
    {
	return getDateTimeFormatter(timeZone, useYY).format(dateTime);
    }

    public static String formatDate(Date date, TimeZone timeZone) throws ClassCastException
    {
	return formatDate(date, timeZone, false);
    }

    public static String formatDate(Date date, TimeZone timeZone, boolean useYY) throws ClassCastException
    {
	return getDateFormatter(timeZone, useYY).format(date);
    }

    public static Calendar parseDateTime(String dateStr, String timeStr)
	throws ParseException, ClassCastException
    {
	return parseDateTime(dateStr, timeStr, false);
    }

    public static Calendar parseDateTime(String dateStr, String timeStr, boolean useYY)
	throws ParseException, ClassCastException
    {
	// The two parts are joined with CONCAT_DATE_TIME_FORMAT, so the string has the same layout as
	// DATE_TIME_FORMAT.
	return parseDateTime(concatDateTimeFmt(new String[]{dateStr, timeStr}), false);
    }

    public static Calendar parseDateTime(String expectedDateTimeFormat) throws ParseException, ClassCastException
    {
	return parseDateTime(expectedDateTimeFormat, false);
    }

    public static Calendar parseDateTime(String expectedDateTimeFormat, boolean useYY) throws ParseException, ClassCastException
    {
	return parseDateTime(expectedDateTimeFormat, TimeZone.getDefault(), useYY);
    }

    public static Calendar parseDate(String dateStr) throws ParseException, ClassCastException
    {
	return parseDate(dateStr, false);
    }

    public static Calendar parseDate(String dateStr, boolean useYY) throws ParseException, ClassCastException
    {
	return parseDate(dateStr, TimeZone.getDefault(), useYY);
    }

    public static Calendar parseDateTime(String dateTimeStr, TimeZone timeZone) throws ParseException, ClassCastException
    {
	return parseDateTime(dateTimeStr, timeZone, false);
    }

    public static Calendar parseDateTime(String dateTimeStr, TimeZone timeZone, boolean useYY)
	throws ParseException, ClassCastException
    {
	return parseDateTime(getDateTimeFormatter(timeZone, useYY), dateTimeStr, timeZone);
    }

    public static Calendar parseDate(String dateStr, TimeZone timeZone) throws ParseException, ClassCastException
    {
	return parseDate(dateStr, timeZone, false);
    }

    public static Calendar parseDate(String dateStr, TimeZone timeZone, boolean useYY)
	throws ParseException, ClassCastException
    {
	return parseDateTime(getDateFormatter(timeZone, useYY), dateStr, timeZone);
    }

    /**
     * Parses with the given formatter; if parsing with a four-digit year format fails or yields
     * a year below 100, parsing is retried with the two-digit year format.
     */
    private static Calendar parseDateTime(SimpleDateFormat sdf, String dateTimeStr, TimeZone timeZone) throws ParseException
    {
	Date nextDate = null;
	boolean isException = false;
	String dfFmt = sdf.toPattern();

	try
	    {
		nextDate = sdf.parse(dateTimeStr);

		// This changes the formatter's pattern only so the parsed year can be read back. The
		// original pattern was saved in dfFmt before this point.
		sdf.applyPattern("yyyy");

		// A four-digit "yyyy" pattern takes a typed two-digit year literally, so "01/02/23" parses
		// as year 23. A year below 100 is therefore reparsed with the two-digit-year format, which
		// puts it into the current century window.
		if(Integer.parseInt(sdf.format(nextDate)) < 100)
		    {
			// Recursion only happens when the formatter used the four-digit format and the
			// two-digit format actually differs. In the recursive call dfFmt is the two-digit
			// pattern, so it cannot recurse again. If both formats were equal, this check is what
			// stops endless recursion.
			if(DATE_TIME_FORMAT.equals(dfFmt) &&
			   !DATE_TIME_FORMAT.equals(YY_DATE_TIME_FORMAT))
			    {
				return parseDateTime(dateTimeStr, timeZone, true);
			    }
			else if(DATE_FORMAT.equals(dfFmt) &&
				!DATE_FORMAT.equals(YY_DATE_FORMAT))
			    {
				return parseDate(dateTimeStr, timeZone, true);
			    }
		    }
	    }
	catch(Exception e)
	    {
		isException = true;
	    }

	// Any exception, including one from reading the year back, gets one retry with the
	// two-digit-year format. A pattern that matches neither the date nor the date/time format,
	// such as TIME_FORMAT from parseTime, is reported as a new ParseException carrying the input
	// text and offset 0.
	if(isException)
	    {
		if(DATE_TIME_FORMAT.equals(dfFmt) &&
		   !DATE_TIME_FORMAT.equals(YY_DATE_TIME_FORMAT))
		    {
			return parseDateTime(dateTimeStr, timeZone, true);
		    }
		else if(DATE_FORMAT.equals(dfFmt) &&
			!DATE_FORMAT.equals(YY_DATE_FORMAT))
		    {
			return parseDate(dateTimeStr, timeZone, true);
		    }
		else
		    {
			throw new ParseException(dateTimeStr, 0);
		    }
	    }

	Calendar rtnCal = Calendar.getInstance();

	// The time zone is set before the time so that the calendar fields are computed in the
	// requested zone.
	rtnCal.setTimeZone(timeZone);
	rtnCal.setTime(nextDate);

	return rtnCal;
    }

    public static SimpleDateFormat getDefaultTZTimeFormatter()
    {
	return getTimeFormatter(TimeZone.getDefault());
    }

    public static SimpleDateFormat getDateFormatter()
    {
	return getDateFormatter(TimeZone.getDefault(), false);
    }

    public static SimpleDateFormat getDateTimeFormatter()
    {
	return getDateTimeFormatter(TimeZone.getDefault(), false);
    }

    private static SimpleDateFormat getDateTimeFormatter(TimeZone timeZone, boolean useYY) throws ClassCastException
    {
	String fmtStr = DATE_TIME_FORMAT;

	if(useYY)
	    {
		fmtStr = YY_DATE_TIME_FORMAT;
	    }

	return getCommonDateFormatter(timeZone, fmtStr);
    }

    private static SimpleDateFormat getDateFormatter(TimeZone timeZone, boolean useYY) throws ClassCastException
    {
	String fmtStr = DATE_FORMAT;

	if(useYY)
	    {
		fmtStr = YY_DATE_FORMAT;
	    }

	return getCommonDateFormatter(timeZone, fmtStr);
    }

    private static SimpleDateFormat getCommonDateFormatter(TimeZone timeZone,
							   String dateFormatStr) throws ClassCastException
    {
	// The same fallback as getTimeFormatter. Each call returns a new formatter, so the
	// applyPattern calls in parseDateTime do not affect other callers.
	DateFormat nextDf = DateFormat.getDateTimeInstance();
	SimpleDateFormat sdf = null;

	try
	    {
		sdf = (SimpleDateFormat)nextDf;
	    }
	catch(ClassCastException e)
	    {
		String lang = translateDefaultBundle("JcMutiTimLan", "en");
		String country = translateDefaultBundle("JcMutiTimCou", "US");
		nextDf = DateFormat.getDateTimeInstance(DateFormat.MEDIUM,
							DateFormat.MEDIUM, new Locale(lang,country));

		try
		    {
			sdf = (SimpleDateFormat)nextDf;
		    }
		catch(ClassCastException f)
		    {
			errorPrintln("getCommonDateFormatter(): error casting to SimpleDateFormat" +
				     " using alternate locale " + lang + "_" + country);

			throw f;
		    }
	    }

	sdf.setTimeZone(timeZone);
	sdf.applyPattern(dateFormatStr);
	sdf.setLenient(false);

	return sdf;
    }

    /**
     * Returns whether the default resource bundle vrts.i18n was found for the default
     * locale when this class was initialized.
     */
    static boolean doesDefaultLocaleBundleExist()
    {
	return defaultBundleExists;
    }

    /**
     * Gets the first day of the week of the default locale's calendar if the default resource
     * bundle vrts.i18n was found, otherwise <code>java.util.Calendar.SUNDAY</code>.
     * @return the integer representation of the java.util.Calendar.* (day) constant for the first day of the week
     */
    public static int getFirstDayOfWeek()
    {
	return firstDayIndex;
    }

    static void debugPrintln(String outputStr)
    {
	Debug.println(ResourceTranslator.class.getName() + "-> " + outputStr);
    }

    static void debugPrintln(int debugLevel, String outputStr)
    {
	Debug.println(debugLevel, ResourceTranslator.class.getName() + "-> " + outputStr);
    }

    static void errorPrintln(String outputStr)
    {
	// This writes straight to System.out, bypassing Debug, so the message appears whatever the
	// debug level.
	System.out.println(ResourceTranslator.class.getName() + "-> " + outputStr);
    }
}
