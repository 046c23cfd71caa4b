/*
 * Maps a status code from 0 to 9 to a localized message and shows it through
 * ServerData.mApplet.showStatus, showing nothing when that field is null. Each message is looked
 * up once, when an instance is built, with ResourceTranslator.translateDefaultBundle given a key
 * and an English fallback text. setStatus then only picks among these prepared strings.
 */
package vrts.common.fsanalyzer;

import vrts.common.utilities.ResourceTranslator;

public class
StatusMessages
{
	/**
	 * These values are the case labels in setStatus; any code outside 0 to 9 falls to the default
	 * branch.
	 */
	public static final int READY = 0;
	public static final int DONE = 1;
	public static final int SCAN_IN_PROGRESS = 2;
	public static final int LOADING = 3;
	public static final int SCAN_COMPLETE = 4;
	public static final int SCAN_CANCELED = 5;
	public static final int AUTH = 6;
	public static final int AUTH_SUCCESS = 7;
	public static final int AUTH_FAILURE = 8;
	public static final int INIT_LOCALHOST = 9;

	/**
	 * These are instance fields rather than static ones, so each new StatusMessages repeats all
	 * eleven lookups.
	 */
	String szReady = ResourceTranslator.translateDefaultBundle(
		"JhMLB__St001", "Ready . . .");

	String szDone = ResourceTranslator.translateDefaultBundle(
		"JhMLB__St002", "Done.");

	String szScanning = ResourceTranslator.translateDefaultBundle(
		"JhMLB__St003", "Scan in progress . . .");

	/**
	 * Loading
	 */
	String szLoading = ResourceTranslator.translateDefaultBundle(
		"JhMLB__St004", "Loading . . .");

	/**
	 * Crashed
	 */
	String szCrashed = ResourceTranslator.translateDefaultBundle(
		"JhMLB__St011", "Crashed!!!");

	/**
	 * Scan complete.
	 */
	String szScanComplete = ResourceTranslator.translateDefaultBundle(
		"JhMLB__St005", "Scan complete.");

	/**
	 * Scan canceled.
	 */
	String szScanCanceled = ResourceTranslator.translateDefaultBundle(
		"JhMLB__St006", "Scan canceled.");

	/**
	 * Authenticating.
	 */
	String szAuth = ResourceTranslator.translateDefaultBundle(
		"JhMLB__St007", "Authenticating . . .");

	/**
	 * Authentication succeeded.
	 */
	String szAuthSuccess = ResourceTranslator.translateDefaultBundle(
		"JhMLB__St008", "Authentication succeeded.");

	/**
	 * Authentication failed.
	 */
	String szAuthFailure = ResourceTranslator.translateDefaultBundle(
		"JhMLB__St009", "Authentication failed.");

	/**
	 * Current server is localhost.
	 */
	String szInitLocalhost = ResourceTranslator.translateDefaultBundle(
		"JhMLB__St010", "Current server is localhost.");

	/**
	 * Sets the application's status message.
	 */
	public void
	setStatus(int status)
	{
		String message = "";
		message = new String(" ");

		// For example, setStatus(4) selects szScanComplete. Every branch, default included,
		// assigns message, so the blank set just above is always replaced.
		switch(status)
		{
		case StatusMessages.READY:
			message = szReady;
			break;
		case StatusMessages.DONE:
			message = szDone;
			break;
		case StatusMessages.SCAN_IN_PROGRESS:
			message = szScanning;
			break;
		case StatusMessages.LOADING:
			message = szLoading;
			break;
		case StatusMessages.SCAN_COMPLETE:
			message = szScanComplete;
			break;
		case StatusMessages.SCAN_CANCELED:
			message = szScanCanceled;
			break;
		case StatusMessages.AUTH:
			message = szAuth;
			break;
		case StatusMessages.AUTH_SUCCESS:
			message = szAuthSuccess;
			break;
		case StatusMessages.AUTH_FAILURE:
			message = szAuthFailure;
			break;
		case StatusMessages.INIT_LOCALHOST:
			message = szInitLocalhost;
			break;
		// Any unknown code, such as -1 or 10, shows the crashed text rather than failing.
		default:
			message = szCrashed;
			break;
		}

		// When the field is null, the chosen message is simply dropped.
		if(ServerData.mApplet != null)
			ServerData.mApplet.showStatus(message);
	}
}
