/*
 * Message strings for server connection, login and file errors, each computed once when the
 * interface is initialized by passing a key and English text to
 * ResourceTranslator.translateDefaultBundle. The {0} and {1} markers are positional placeholders
 * that a caller fills in before showing the text.
 */
package vrts.common.server;

import vrts.common.utilities.ResourceTranslator;

/**
 * Extending vrts.LocalizedConstants lets any class implementing this interface use both sets of
 * constants by simple name.
 */
public interface LocalizedConstants extends vrts.LocalizedConstants {

    public static final String ERR_Max_Connections_Exceeded = ResourceTranslator.translateDefaultBundle ("JcMser00_500",
            "NB-Java application server not accessible - maximum number of connections exceeded.");
    public static final String ERR_Not_Authorized = ResourceTranslator.translateDefaultBundle ("JcMser00_501",
            "You are not authorized to use this application.");
    /**
     * The single placeholder {0} takes the username that has no auth.conf entry.
     */
    public static final String ERR_No_Auth_Level = ResourceTranslator.translateDefaultBundle ("JcMser00_502",
            "No authorization entry exists in the auth.conf file for username {0}.  None of the NB-Java applications are available to you.");
    public static final String ERR_Invalid_User = ResourceTranslator.translateDefaultBundle ("JcMser00_503",
            "Invalid username.");
    public static final String ERR_Incorrect_Password = ResourceTranslator.translateDefaultBundle ("JcMser00_504",
            "Incorrect password.");
    /**
     * {0} is the host and {1} the port; the same order holds for the user service and VNETD
     * messages below.
     */
    public static final String ERR_Cannot_Connect_On_Port = ResourceTranslator.translateDefaultBundle ("JcMser00_505",
            "Can not connect to the NB-Java authentication service on {0} on the configured port - {1}.");
    public static final String ERR_User_Connection_Problem = ResourceTranslator.translateDefaultBundle ("JcMser00_506",
            "Can not connect to the NB-Java user service on {0} on port {1}.");
    public static final String ERR_Socket_Connection_Broken = ResourceTranslator.translateDefaultBundle ("JcMser00_507",
            "Socket connection to the NB-Java user service has been broken.  Please retry your last operation.");
    public static final String ERR_Cant_Write_File = ResourceTranslator.translateDefaultBundle ("JcMser00_508",
            "Can not write file.");
    public static final String ERR_Cant_Execute_Program = ResourceTranslator.translateDefaultBundle ("JcMser00_509",
            "Can not execute program.");
    /**
     * The text ends with a colon and has no placeholder, so any file name has to be concatenated
     * after it.
     */
    public static final String ERR_File_Already_Exists = ResourceTranslator.translateDefaultBundle ("JcMser00_510",
            "File already exists:");
    /**
     * The trailing ": " and lack of a placeholder mean details must be concatenated after this
     * prefix.
     */
    public static final String ERR_JCava_Interface_Error = ResourceTranslator.translateDefaultBundle ("JcMser00_511", "NB-Java application server interface error: ");
    public static final String ERR_JCava_No_Status = ResourceTranslator.translateDefaultBundle ("JcMser00_512", "Internal error - a bad status packet was returned by NB-Java application server that did not contain an exit status code.");
    /**
     * {0} takes the application version named in the message.
     */
    public static final String ERR_JCava_Version_Mismatch = ResourceTranslator.translateDefaultBundle ("JcMser00_514", "NB-Java: bpjava-msvc is not compatible with this application version ({0}).  You may try login to a different NetBackup host or exit the application.  The remote NetBackup host will have to be configured with the same version of NetBackup as the host you started the application on.");
    public static final String ERR_Setlocale_Failure = ResourceTranslator.translateDefaultBundle ("JcMser00_516", "Could not recognize or initialize the requested locale - {0}.");
    /**
     * These strings start with newlines, so they read as separate lines when appended to another
     * message.
     */
    public static final String ERR_Exception_Name = ResourceTranslator.translateDefaultBundle( "JcMserExName", "\n\nException: " );
    public static final String ERR_Exception_Message = ResourceTranslator.translateDefaultBundle( "JcMserExcMsg", "\nException message: " );
    public static final String ERR_JCava_Unknown_Error_Code = ResourceTranslator.translateDefaultBundle( "JcMserUnkErr", "\nUnknown error code was returned by the NB-Java application server." );
	/**
	 * Without modifiers, interface fields are still implicitly public, static and final, so this
	 * and the constants below behave like those above.
	 */
	String ERR_VNETD_Connection_Problem = ResourceTranslator.translateDefaultBundle ("JcMser00_517",
	    "Can not connect to the NB-Java user service via VNETD on {0} on port {1}.");
    String ERR_NULL_Socket = ResourceTranslator.translateDefaultBundle( "JcMserNull_S", "Null Socket instance." );
    /**
     * {0} takes the VNETD version that was found incompatible.
     */
    String ERR_VNETD_Incompatible= ResourceTranslator.translateDefaultBundle( "JcMserVnetdI", "Incompatible VNETD version: {0}." );
    /**
     * {0} takes the status value reported for the failed VNETD connection.
     */
    String ERR_VNETD_Unsuccessful= ResourceTranslator.translateDefaultBundle( "JcMserVnetdU", "Connection to user service via VNETD is unsuccessful - status: {0}." );
}
