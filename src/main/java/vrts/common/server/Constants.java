/*
 * Shared int and String codes used by client and server code: request type numbers that name an
 * operation, bpcd and volume manager request numbers, error codes, file locations, and operating
 * system and Windows environment names. Each exception in this package returns one of the error
 * codes from getErrorCode. For example, CantConnectException returns CANT_CONNECT_CODE, 505, and
 * builds its localized text from key JcMser00_505, so the code and the message key share a number.
 * The request and error sets overlap in value, so an int only has meaning together with the field
 * it came from.
 */
package vrts.common.server;

public interface
Constants
{
	// These are used for the request types

	public static final int EXEC_NORETURN = 0;
	/**
	 * General request types run from 0 to 13, with control and logon requests at 98 to 103 and
	 * others at 115 and 118 to 120; the values are not contiguous.
	 */
	public static final int EXEC_RETURN = 1;
	public static final int DIR_LIST = 2;
	public static final int DIR_AND_FILE_LIST = 3;
	public static final int READ_FILE = 4;
	public static final int WRITE_FILE = 5;
	public static final int WRITE_NAMED_FILE = 6;
	public static final int FILE_DETAILS = 7;
	public static final int READ_PARTIAL_FILE = 8;
	public static final int EXEC_LIST_RETURN = 9;
	public static final int EXEC_BPDBJOBS = 10;
	public static final int WRITE_NAMED_FILE_CONDITIONALLY = 11;
	public static final int DELETE_FILES = 12;
	public static final int EXEC_NOMONITOR = 13;
	public static final int SHUTDOWN = 98;
	public static final int US_SHUTDOWN = 99;
	public static final int LOGON = 100;
	public static final int LOGON_TO_MSERVER = 101;
    public static final int AUTHORIZE  = 102;
	public static final int GETENV = 103;
	public static final int REALDIR = 115;

	public static final int CONNECT_TO_BPJOBD = 119;
	public static final int DISCONNECT_FROM_BPJOBD = 120;

	/**
	 * RANDOM_KEY, 118, is listed after 119 and 120 but belongs to the same numeric run, so any new
	 * request code has to be checked against all three.
	 */
	public static final int RANDOM_KEY = 118;

	// These are the requests that will be sent to the bpcd service on NB
	public static final int BPCD_GET_GENDER = 200;
	public static final int BPCD_GET_HOST_CONFIG = 201;
	public static final int BPCD_GET_USER_CONFIG = 202;
	public static final int BPCD_GET_FILE_CONTENTS = 203;  
	public static final int BPCD_GET_SPECIAL_CONFIG_INFO = 204;
	/**
	 * These two request types are Strings placed among the int bpcd codes, so they are matched as
	 * text, not by number.
	 */
	public static final String VFM_METHODS_REQ_TYPE = "VFM_METHODS";
	public static final String VFM_METHOD_CONF_REQ_TYPE = "VFM_METHOD_CONF";
	public static final int BPCD_GET_DIR_AND_FILE_LIST = 205;
	public static final int BPCD_GET_DIR_ONLY_LIST = 206;  
	public static final int BPCD_UPDATE_HOST_CONFIG = 209;
	public static final int BPCD_UPDATE_USER_CONFIG = 210;

    // Position of the optional data in the host config update entry
	public static final int BPCD_UPDATE_HOST_NON_CONFIG_DATA_NO = 1;

    // Position of the optional data in the user config update entry
	public static final int BPCD_UPDATE_USER_NON_CONFIG_DATA_NO = 2;


	// Other non-User NB Server requests 

	public static final int BPCD_GET_STUNIT_LIST = 213;
	public static final int BPCD_EXECUTE_CMD = 214;
	public static final int BPCD_EXECUTE_CMD_W_LOG = 215;
	public static final int BPCD_EXECUTE_CMD_W_STAT = 216;
	public static final int BPCD_EXECUTE_CMD_IMMEDIATE = 217;
	public static final int BPCD_RENAME_FILE = 219;
	public static final int BPCD_WRITE_FILE = 220;
	public static final int BPCD_WRITE_FILE_W_MODE = 221;
	public static final int BPCD_GET_PROCESS_STATUS = 222;
    /**
     * These String selectors are listed under BPCD_GET_PROCESS_STATUS, and each one begins with
     * '#'.
     */
    public static final String BPCD_GET_PS_NB_PROCESSES = "#NB";
    public static final String BPCD_GET_PS_MM_PROCESSES = "#MM";
    public static final String BPCD_GET_PS_AR_PROCESSES = "#AR";
    public static final String BPCD_GET_PS_ALLBP_PROCESSES = "#ALLBP";
    public static final String BPCD_GET_PS_ANY_PROCESSES = "#ANY";
	public static final int BPCD_SEND_SIGNAL = 223;
	public static final int BPCD_SEND_SIGNAL_NON_PID_DATA_NO = 2;
    public static final int BPCD_GET_STUNIT_GROUP_UNITS = 226;
    public static final int BPCD_GET_STUNIT_GROUP_NAMES = 227;
    public static final int BPCD_GET_STUNIT_GROUP_AND_UNIT_NAMES = 228;
    public static final int BPCD_GET_STUNIT_AND_GROUP_LIST = 229;

	public static final int BPCD_GET_NB_HOST_INFO = 230;

	// VolumeManager Requests
	public static final int VM_GET_POOL_LIST = 500;
	/**
	 * Volume manager requests use 500 to 505, the same numbers as NO_PORTS_AVAILABLE_CODE through
	 * CANT_CONNECT_CODE, so a receiver has to know whether it holds a request or an error code.
	 */
	public static final int VM_GET_POOL_LIST_FROM_STUNIT = 501;
	public static final int VM_OPRD_EXTALL_RQST = 502;
	public static final int VM_OPRD_XDRAW_RQST = 503;
	public static final int VM_OPRD_HOSTINFO_RQST = 504;
	public static final int VM_INITLIST_JAVALIST_B = 505;

	// these are error codes for NB Server
	public static final int BAD_STATUS = 1000;

	// This is used as a delimeter for execution output so that the
	// client knows when the output is finished.
	public static final String CMD_OUTPUT_DELIM = "###EnD";


        // Error codes in the 500 - 599 reserved range for NB Java specific error codes
	public static final int NO_PORTS_AVAILABLE_CODE = 500;

	/**
	 * Error codes stay inside 500 to END_OF_ERROR_CODE_RANGE, 599; the highest used here is
	 * CANT_READ_CONFIG_FILE_CODE, 522.
	 */
	public static final int UNAUTHORIZED_CODE = 501;
	public static final int NO_AUTH_LEVEL_CODE = 502;
	public static final int INVALID_USER_CODE = 503;
	public static final int WRONG_PW_CODE = 504;
	public static final int CANT_CONNECT_CODE = 505;
	public static final int CANT_CONNECT_US_CODE = 506;
	public static final int CONNECTION_BROKEN_CODE = 507;
	public static final int CANT_WRITE_FILE_CODE = 508;
	public static final int CANT_EXECUTE_PROG_CODE = 509;
	public static final int FILE_ALREADY_EXISTS_CODE = 510;
	public static final int JCAVA_INTERFACE_ERROR_CODE = 511;
	public static final int JCAVA_NO_STATUS_CODE = 512;
    public static final int JCAVA_VERSION_MISMATCH_CODE = 514;
	public static final int INVALID_ARG_CODE = 515;
	public static final int SETLOCALE_FAILED_CODE = 516;
	public static final int CANT_CONNECT_VNETD_CODE = 517;
	public static final int NO_LOCAL_PORTS_AVAILABLE_CODE = 518;
	public static final int INVALID_NBJAVA_CLIENT_PORT_WIN_CODE = 519;
	public static final int INVALID_CONFIG_VALUE_CODE = 520; 
	public static final int CONFIG_FILE_DOESNT_EXIST_CODE = 521; 
	public static final int CANT_READ_CONFIG_FILE_CODE = 522; 

	public static final int END_OF_ERROR_CODE_RANGE = 599;

	/**
	 * This value is negative, so it cannot collide with any request type or error code defined
	 * here.
	 */
	public static final int LOGON_CANCELED = -999;

	// file locations
	public static final String NB_LOCATION = "/usr/openv/netbackup/";
	/**
	 * Unlike NB_LOCATION and NBVM_DIR_PRE, this has no leading '/'. Like them, it ends with '/',
	 * so a name can follow it directly.
	 */
	public static final String TMP_FILE_LOCATION = "logs/user_ops/";
	public static final String NBVM_DIR_PRE = "/usr/openv/";
	public static final String AUTH_FILE = "auth.conf";

	// operating system constants
	public static final String WIN95 = "Windows 95";
	public static final String WINNT = "Windows NT";
	public static final String OS2 = "OS/2";
	public static final String SOLARIS = "Solaris";
	public static final String WIN95_USER = "user";
	/**
	 * WIN_USERNAME through WIN_HOMEPATH hold the names of standard Windows environment variables,
	 * not their values.
	 */
	public static final String WIN_USERNAME = "USERNAME";
	public static final String WIN_HOME = "HOME";
	public static final String WIN_WINNDIR = "WINDIR";
	public static final String WIN_SYSROOT = "SYSTEMROOT";
	public static final String WIN_HOMEDRIVE = "HOMEDRIVE";
	public static final String WIN_HOMEPATH = "HOMEPATH";
	/**
	 * UNKNOWN is a plain lowercase word, distinct from every other String here.
	 */
	public static final String UNKNOWN = "unknown";

	// Constant used to decide if there are any issues regarding protocol compatibility between the client and server
	public static final int LAST_COMPATIBLE_VERSION_OF_BPJAVA = 400001; 
}
