/*
 * Formats and parses elapsed durations given as seconds, with an hour count that can go past 23.
 * getHourInstance builds a lenient-off, GMT instance; format renders minutes and seconds with the
 * superclass pattern, then derives the hour total from the calendar that formatting leaves behind.
 * parseTimeToSeconds splits off the hour text, zeroes it for the shared time parser, and adds the
 * hours back separately.
 */
package vrts.common.utilities;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class HourFormat extends SimpleDateFormat {

    /**
     * Built once at class load from the raw pattern with the second and third time separators
     * filled in.
     */
    public static String MIN_SEC_FORMAT = 
        Util.format( ResourceTranslator.MIN_SEC_RAW_FORMAT,
        new String[] { ResourceTranslator.SECOND_TIME_SEPARATOR,
                       ResourceTranslator.THIRD_TIME_SEPARATOR } );

    static {
        if (Debug.doDebug(8)) {
            debugPrintln(8,
                         "static initializer: MIN_SEC_FORMAT = " + MIN_SEC_FORMAT);
        }
    }

    /**
     * Creates an hour formatter for the default locale, falling back to the
     * translated locale when the default format is not a SimpleDateFormat.
     * Times are formatted in GMT.
     */
    public static HourFormat getHourInstance() throws ClassCastException {
        if (Debug.doDebug(8)) {
            debugPrintln(8,"getHourInstance()");
        }
        
        SimpleDateFormat sdf;
        Locale locale = Locale.getDefault();
        // The cast only checks that the default format is a SimpleDateFormat; sdf is not used
        // afterwards.
        try {
            sdf = (SimpleDateFormat)DateFormat.getInstance();
        } catch (ClassCastException e) {
            // The fallback locale comes from translated bundle keys, defaulting to "en" and "US".
            String language = ResourceTranslator.translateDefaultBundle("JcMutiTimLan", "en");
            String country = ResourceTranslator.translateDefaultBundle("JcMutiTimCou", "US");
            locale = new Locale(language, country);
            try {
                sdf = (SimpleDateFormat)DateFormat.getTimeInstance(DateFormat.SHORT, locale);
            } catch (ClassCastException e2) {
                errorPrintln("formatTime(): error casting to SimpleDateFormat " +
                             "using alternate locale " + language + "_" + country);
                throw e2;
            }
        }
        if (Debug.doDebug(8)) {
            debugPrintln(8, "getHourInstance(): locale = " +
                         locale.getDisplayName());
        }

        HourFormat hf = new HourFormat(ResourceTranslator.TIME_FORMAT, locale);
        // GMT keeps epoch-based seconds free of any zone offset, so calendar fields equal the
        // elapsed time.
        hf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return hf;
    }

    private HourFormat() {
    }

    private HourFormat(String pattern) {
    }

    private HourFormat(String pattern, DateFormatSymbols formatData) {
    }

    private HourFormat(String pattern, Locale locale) {
        super(pattern, locale);
        setLenient(false);
    }

    /**
     * Overridden to do nothing, so outside callers cannot replace the pattern; this class switches
     * patterns through super.applyPattern instead.
     */
    public void applyLocalizedPattern(String pattern) {
    }
    
    public void applyPattern(String pattern) {
    }
    
    public String format(long secondsPastMidnight) {
        if (Debug.doDebug(8)) {
            debugPrintln(8,"format(): secondsPastMidnight = " +
                secondsPastMidnight);
        }
        String s = "";

        // The pattern must be set before each call, because parseTimeToSeconds leaves "HH"
        // applied.
        super.applyPattern(MIN_SEC_FORMAT);
        // Formatting a Number treats it as milliseconds since the epoch, and it also sets the
        // formatter's calendar to that instant, which the hour count below reads.
        s = super.format(new Long(secondsPastMidnight*1000L)); // needs msecs
        if (Debug.doDebug(8)) {
            debugPrintln(8,"format(): value of minutes/seconds = " +
                s);
        }

        Calendar cal = getCalendar();
        // Each full day adds 24 hours: 90061 seconds is January 2 01:01:01 GMT, so 1 + 24*(2-1) =
        // 25. DAY_OF_YEAR restarts after 365 days, so longer durations wrap.
        long hour = (long) cal.get(Calendar.HOUR_OF_DAY) +
            24*(cal.get(Calendar.DAY_OF_YEAR) - 1);
        NumberFormat nf = getNumberFormat();
        // No grouping, so 1000 hours prints as "1000", not with a thousands separator.
        nf.setGroupingUsed(false);

        s = nf.format(hour) + ResourceTranslator.FIRST_TIME_SEPARATOR + s;
        if (Debug.doDebug(8)) {
            debugPrintln(8,"format(): value returned = " +
                s);
        }

        return s;
    }

    public Date parse(String text) throws ParseException {
        // Seconds are scaled to milliseconds so the Date matches what format expects.
        Date d = new Date(parseTimeToSeconds(text) * 1000L); // needs msecs
        return d;
    }

    /** Parse numeric input into seconds. Valid input text
     *  must be in the format "hh:mm:ss"
     */
    public long parseTimeToSeconds(String hourMinSec)
        throws ParseException {
        if (Debug.doDebug(8)) {
            debugPrintln(8,"parseTimeToSeconds(): hourMinSec = " +
                hourMinSec);
        }

        long totalTime = 0;

        try {
            // Only the first separator splits the text; with none, the whole input is taken as
            // hours.
            int sepIndex =
                hourMinSec.indexOf(ResourceTranslator.FIRST_TIME_SEPARATOR);
            String sHour = hourMinSec;
            if (sepIndex >= 0) {
                if (Debug.doDebug(8)) {
                    debugPrintln(8,"parseTimeToSeconds(): separatorIndex = " +
                        sepIndex);
                }
                sHour = hourMinSec.substring(0, sepIndex);
            }
            if (Debug.doDebug(8)) {
                debugPrintln(8,"parseTimeToSeconds(): hours = " +
                    sHour);
            }

            super.applyPattern("HH");
            // With "HH" in GMT, zero formats as the zero hour, so the shared parser sees only
            // minutes and seconds and cannot reject hours above 23. For "30:15:00" it receives the
            // zero hour plus "15:00".
            String s = super.format(new Long(0)) +
                ResourceTranslator.FIRST_TIME_SEPARATOR;
            if (sepIndex >= 0)
                s += hourMinSec.substring(sepIndex + 1);
            long itemTime = ResourceTranslator.parseTimeToSeconds(s, true);
            // Hours are parsed on their own and added as hr*3600, so "30" adds 108000 seconds.
            long hr = getNumberFormat().parse(sHour).longValue();

            hr = hr*60*60;
            totalTime = itemTime + hr;

        } catch (ArrayIndexOutOfBoundsException e) {
            // Only index errors are turned into a ParseException here; a ParseException from
            // number parsing passes through unchanged.
            throw new ParseException(hourMinSec, 0);
        }

        if (Debug.doDebug(8)) {
            debugPrintln(8,"parseTimeToSeconds(): returning " +
                totalTime);
        }
        return totalTime;
    }

    static void debugPrintln(int category, String message) {
        Debug.println(category,
                      HourFormat.class.getName()
                      + "-> " + message);
    }
    
    static void errorPrintln(String message) {
        // Errors go to standard output with the class name as prefix, whatever the debug settings.
        System.out.println(HourFormat.class.getName()
                           + "-> " + message);
    }

}
