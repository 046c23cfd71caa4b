/*
 * Stand-in for the backup console's (package vrts.nbe) localized strings:
 * only the window title format that FSAUIObject uses.
 */
package vrts.nbe;

public interface LocalizedConstants {

    /** {0} application name, {1} server name, {2} console title */
    String FMT_Application_Title = "{2} - {0} ({1})";
}
