package vrts.common.utilities;

/**
 * Defines constants that identify the particular help sets that are
 * displayed in response to help requests.
 */

public class HelpConstants {

	//------------------------  Constants  ------------------------------

	/**
	 * Help language directory, looked up in the default resource bundle.
	 */
	public static final String Help_Language_Directory = ResourceTranslator.translateDefaultBundle( "JjJL10nHelpD", "en" );

	/**
	 * The location and base name of the VxHelp resource bundle.
	 */
	public static final String VxHelp_Resource_Bundle_Location =
	"vrts";
	public static final String VxHelp_Resource_Bundle_Name =
	"VxHelpUIResource";

	//--- Constants used to identify "help sets"
	public static final int BUSINESS_SERVER_HELP_SET = 0;
	/**
	 * Help-set ids run from 0 to 10 and must stay distinct; a new set needs an unused value.
	 */
	public static final int BUSINESS_SERVER_WIZARD_HELP_SET = 1;
	public static final int DATA_CENTER_HELP_SET = 2;
	public static final int DATA_CENTER_WIZARD_HELP_SET = 3;
	public static final int FSA_HELP_SET = 4;
	public static final int HSM_ADMINHELP_SET = 5;
	public static final int GDM_HELP_SET = 6;
	public static final int VAULT_HELP_SET = 7;
	public static final int CLIENT_HELP_SET = 8;
	public static final int HSM_FILEBROWSERHELP_SET = 9;
	public static final int ORACLE_HELP_SET = 10;

    /**
     * The UNIX paths use '/', and the WINDOWS variants hold a single backslash per separator after
     * Java escaping.
     */
    public static final String BUSINESS_SERVER_UNIX_PATH = "vrts/nbu/help";
    public static final String DATA_CENTER_UNIX_PATH = "vrts/nbu/helpDC";
    public static final String FSA_UNIX_PATH = "vrts/common/fsanalyzer/help";
    public static final String FSA_WINDOWS_PATH = "vrts\\common\\fsanalyzer\\help";
    public static final String HSM_UNIX_PATH = "vrts/hsm/help";
    public static final String HSM_WINDOWS_PATH = "vrts\\hsm\\help";
    public static final String GDM_UNIX_PATH = "vrts/gdm/help";
    /**
     * Vault and client help share the data-center help directory.
     */
    public static final String VAULT_UNIX_PATH = "vrts/nbu/helpDC";
    public static final String CLIENT_UNIX_PATH = "vrts/nbu/helpDC";
    public static final String CLIENT_WINDOWS_PATH = "vrts\\nbu\\helpDC";

    /**
     * These are help archive file names, looked up under the matching path constants.
     */
    public static final String BUSINESS_SERVER_UNIX_VXA =
	"NetBackup_BS_AdminHelp_Unix.vxa";

    public static final String BUSINESS_SERVER_WIZARD_UNIX_VXA =
	"NetBackup_BS_AdminWizHelp_Unix.vxa";

    public static final String DATA_CENTER_UNIX_VXA =
	"NetBackup_DC_AdminHelp_Unix.vxa";

    public static final String DATA_CENTER_WIZARD_UNIX_VXA =
	"NetBackup_DC_AdminWizHelp_Unix.vxa";

    public static final String FSA_HELP_VXA =
        "NetBackup_FSA_AdminHelp.vxa";
    
    public static final String HSM_ADMINHELP_VXA =
		"NetBackup_VSM_AdminHelp.vxa";
    public static final String HSM_FILEBROWSERHELP_VXA =
		"NetBackup_VSM_FileBrowserHelp.vxa";
    
    public static final String GDM_UNIX_VXA = "NetBackup_AdminHelp_GDM.vxa";
    public static final String VAULT_UNIX_VXA = "NetBackup_AdminHelp_Vault.vxa";
	public static final String CLIENT_UNIX_VXA = "NetBackup_ClientHelp_Unix.vxa";

	public static final String ORACLE_UNIX_VXA = "NBOracle.vxa";

    // Help window properties
    public static final int DISPLAY_X_COORDINATE = 100;  // location of main help window
    /**
     * The DISPLAY values are pixel screen coordinates of the main help window's top-left corner.
     */
    public static final int DISPLAY_Y_COORDINATE = 100;
    public static final int WIDTH = 650;                 // width of main help window
    public static final int HEIGHT = 650;                // height of main help window
    public static final String LICENSE_HELP = "LicenseHelp";
    /**
     * false means the table of contents is shown for license help.
     */
    public static final boolean LICENSE_HELP_HIDE_TOC = false;    // Do we hide the table of contents for license help?
}

//---------- End of HelpConstants ------------
