package vrts.common.utilities;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * An entry in the StopWatch table.
 *
 */

class StopWatchEntry {

    /**
     * created with actual start time
     */
    public StopWatchEntry(String id) {
        // The entry starts running from the moment it is constructed.
        this(id, getCurrentTime());
    }

    /**
     * create with a custom start time
     */
    public StopWatchEntry(String id, long start_time) {
        ms_start = start_time;
        ms_total_elapsed = 0;
        identifier = id;
        running = true;
    }

    /**
     * Wall-clock milliseconds from currentTimeMillis, so a change to the system clock can make an
     * interval negative.
     */
    long ms_start;
    long ms_total_elapsed;
    boolean running = false;
    String identifier;

    /**
     * Get current time in ms
     * @return the current time, in ms
     */
    private static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    public void restart() {
        this.running = true;
        this.ms_start = getCurrentTime();
    }

    /**
     * Stop entry and add time elapsed to entries total running time.
     * @return   time elapsed since the last start.
     */
    public long stop() {
        this.running = false;
        long now = getCurrentTime();
        // Example: start 1000 and now 3500 returns 2500, and the total grows by 2500.
        long elapsed = (now - this.ms_start);
        this.ms_total_elapsed += elapsed;
        return elapsed;
    }

    /**
     * "SS" pads milliseconds to at least two digits: 5 ms prints "05" and 123 ms prints "123".
     */
    private static SimpleDateFormat dateFormat
        = new SimpleDateFormat("MM/dd/yy  HH:mm:ss:SS");

    public static String dateToString(Date date) {
        String s = dateFormat.format(date);
        return s;
    }

    /**
     * Get String representation of StopWatchEntry.
     * @return  String for entry
     */
    public String toString() {
        String s = "";

        s += "Start=[" + ms_start + "]";

        s += ("  \"" + identifier + "\" ");

        s += " Elapsed=[" + ms_total_elapsed + "]";

        return s;
    }

    public String startToString() {
        String s = dateToString(new Date(ms_start));
        return s;
    }

    public static String nowToString() {
        String s = dateToString(new Date());
        return s;
    }

    /**
     * The pretty form shows the formatted start time and the identifier but leaves out the total;
     * the plain form shows the raw millisecond values.
     */
    public String toString(boolean prettyPrint) {
        if (!prettyPrint) {
            return this.toString();
        }

        String s = "";

        s += "Start=[" + startToString() + "]";
        s += (" \"" + identifier + "\" ");

        return s;
    }

}
