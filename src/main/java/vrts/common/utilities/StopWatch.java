package vrts.common.utilities;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Utility for "stopwatch" timing of tasks. provides methods to start and stop
 * multiple individual stopwatches, differentiating them by "identifier"
 * keys. Debug output and logging is performed.
 * (Time use of a task.  Similar to concept of a pocket stopwatch).
 *
 */
public final class StopWatch {

    /**
     * Passed to Debug.println for every message this class prints.
     */
    private static final int TIMER_DEBUG_LEVEL = 67108864;

    /**
     * control pretty printing of output, logging, etc
     */
    public static boolean prettyPrint = true;

    /**
     * All entries managed in a Hashtable
     */
    private static Hashtable hashtable = new Hashtable(25);

    /**
     * override default (public) constructor since static class. In case anyone
     * creates instance, make it private.  The whole point of creating a
     * default constructor here is to be sure we've overridden the *public*
     * settings.
     */
    private StopWatch() {
    }

    /**
     * destination of log file
     */
    private static FileWriter logfile = null;

    /**
     * Specify an name for a log file in which
     * to save info about stopwatch events in
     * "append" mode.
     * <p>
     * This method may be called multiple times.
     */
    public static void setLogFile(String logfilename) {
        // whenever setting a new log file, first
        // close any old log file
        closeLogFile();

        // Opened in append mode, so earlier entries in the file are kept. On failure logfile stays
        // null, because closeLogFile cleared it, and logPrint then writes nothing.
        try {
            logfile = new FileWriter(logfilename, true);
        } catch (IOException ie) {
            ie.printStackTrace(Debug.out);
            debugPrint("setLogFile(logfilename=" + logfilename + "):"
                + " ERROR -"
                + " Unable to open log file."
                + " error: " + ie.getMessage());
        }
    }

    /**
     * Start a stopwatch entry. A new entry is always created, replacing any
     * existing entry for the specified identifier.
     * @param   identifier unique identifier for stopwatch entry
     */
    static synchronized public void start(String identifier) {
        // Rejected here because Hashtable.put throws NullPointerException on a null key.
        if ((identifier == null) || (identifier.length() < 1)) {
            debugPrint(" start(identifier=" + identifier + ")"
                           + "  ERROR - null/empty identifier");
            return;
        }
        StopWatchEntry sw = new StopWatchEntry(identifier);
        debugPrint("START " + sw.toString(prettyPrint));
        // This replaces any existing entry for the identifier and discards its accumulated total.
        hashtable.put(identifier, sw);
    }

    /**
     * Stop stopwatch entry for specified identifier. Debug output and logging is performed.
     * @param identifier   unique identifier for stopwatch entry
     * @return   number of milliseconds elapsed during this time period.  0 if error condition.
     */
    static synchronized public long stop(String identifier) {
        // An unknown or invalid identifier returns 0, which callers cannot tell apart from an
        // interval of zero length.
        StopWatchEntry sw = getEntry(identifier);
        if (sw == null) {
            return 0;
        }

        // Returns only this interval. The stop does not check whether the entry is running, so a
        // second stop without restart measures from the same start and adds that time to the total
        // again.
        long elapsed = sw.stop();
        String msg = sw.toString(prettyPrint)
            + " ELAPSED=[" + elapsedToString(elapsed) + "]";
        debugPrint("STOP  " + msg);
        // The log line carries the raw identifier rather than the entry's toString form.
        logPrint("[" + elapsedToString(elapsed) + "]  " + sw.identifier);
        return elapsed;
    }

    /**
     * Stop stopwatch entry for specified identifier. Debug output and logging is performed.
     * @param identifier   unique identifier for stopwatch entry
     * @param note a note that will be appended to the debug output and log entry for this stopwatch.
     * @return   number of milliseconds elapsed during this time period.  0 if error condition.
     */
    static synchronized public long stop(String identifier, String note) {
        StopWatchEntry sw = getEntry(identifier);
        if (sw == null) {
            return 0;
        }

        long elapsed = sw.stop();
        String msg = sw.toString(prettyPrint)
            + " ELAPSED=[" + elapsedToString(elapsed) + "]";
        // The note is appended as given; a null note prints as "null".
        debugPrint("STOP  " + msg + "  " + note);
        logPrint("[" + elapsedToString(elapsed) + "]  "
                     + sw.identifier + "  " + note);
        return elapsed;
    }

    /**
     * Restart stopwatch entry for specified identifier. Entry must exist
     * for specified identifier
     * @param   identifier unique identifier for stopwatch entry
     */
    static synchronized public void restart(String identifier) {
        StopWatchEntry sw = getEntry(identifier);
        if (sw == null) {
            return;
        }
        debugPrint("RESTART " + sw.toString(prettyPrint));
        // Resets the start time but keeps the total, so successive restart and stop spans add up
        // in getTotalElapsed.
        sw.restart();
    }

    /**
     * Get total elapsed ms for specified identifier. entry must exist for
     * specified identifier
     * @param   identifier unique identifier for stopwatch entry
     * @return  Total milliseconds elapsed for this stopwatch.
     */
    static synchronized public long getTotalElapsed(String identifier) {
        StopWatchEntry sw = getEntry(identifier);
        if (sw == null) {
            return 0;
        }
        // Holds completed intervals only; time since the last start or restart is not included
        // until stop.
        return sw.ms_total_elapsed;
    }

    /**
     * Get stopwatch entry for specified identifier. entry must exist for
     * specified identifier
     * @param   identifier   unique identifier for stopwatch entry
     * @return  entry for identifier, null if no entry exists for the specified identifier
     */
    static synchronized private StopWatchEntry getEntry(String identifier) {
        if ((identifier == null) || (identifier.length() < 1)) {
            String msg = "getEntry(identifier=" + identifier + ")"
                + " ERROR - null/empty identifier.";
            debugPrint(msg);
            return null;
        }

        Object obj = hashtable.get(identifier);

        if (obj == null) {
            String msg = "getEntry(identifier=" + identifier + ") "
              + "ERROR - entry does not exist for specified identifier.";
            debugPrint(msg);
            return null;
        }

        StopWatchEntry sw = (StopWatchEntry) obj;
        return sw;
    }

    /**
     * Format ms into a mins/secs/ms string.
     * @param   ms     elapsed ms
     * @return  String for ms
     */
    static public String elapsedToString(long ms) {
        long total_ms = ms;

        // Example: 125432 ms gives 125 secs and 432 ms, then 2 mins and 5 secs, printed as "2mins
        // 5secs 432ms". Minutes never roll over into hours.
        long total_secs = (total_ms / 1000);
        long secs_ms = total_ms - (1000 * total_secs);

        long mins = (total_secs / 60);
        long secs = total_secs - (60 * mins);
        long ms_extra = secs_ms;

        String buf = "" + mins + "mins " + secs + "secs " + ms_extra + "ms";
        return new String(buf);
    }


    /**
     * Convert the Stopwatch entries to String.
     * @return   String representation for StopWatch.
     *
     */
    public String toString() {
        String s = "== StopWatch Hashtable ==================";
        for (Enumeration e = hashtable.elements() ; e.hasMoreElements() ;) {
            StopWatchEntry sw = (StopWatchEntry) e.nextElement();
            s += (sw + "\n");
        }
        return s;
    }

    private static void debugPrint(String msg) {
        Debug.println(TIMER_DEBUG_LEVEL, "StopWatch->" + msg, true);
    }

    /**
     * Print to log file
     */
    public static void logPrint(String msg) {
        if (logfile != null) {
            try {
                logfile.write(StopWatchEntry.nowToString()
                                  + "  " + msg + "\n");
                // Each line is flushed so that it reaches the file even if closeLogFile is never
                // called.
                logfile.flush();
            } catch (IOException ie) {
                ie.printStackTrace(Debug.out);
            }
        }
    }

    /**
     * Call this method to close an opened log file.
     */
    public static void closeLogFile() {
        if (logfile != null) {
            try {
                logfile.close();
            } catch (IOException io) {
                io.printStackTrace(Debug.out);
            }
            // Cleared even when close failed, so a later setLogFile always opens a new writer.
            logfile = null;
        }
    }

    /**
     * Closes the log file if one is opened.
     */
    static void classFinalize() throws Throwable {
        debugPrint("classFinalize() - closing log file ");
        if (logfile != null) {
            debugPrint("classFinalize() - closing log file ");
            closeLogFile();
        }
    }

}  // public final class StopWatch
