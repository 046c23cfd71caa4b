package vrts;

import java.awt.Font;

/**
 * Public interface AboutDialogConstants
 */
public interface AboutDialogConstants
{
    String LOGO_IMAGE_FILE_NAME = "images/vrts_logo.gif";
    String WATERMARK_IMAGE_FILE_NAME = "images/about_watermark.gif";
    String TRADEMARK_STRING_SUB1 = "Acme, ACME SYSTEMS, the Acme logo, ";
    String TRADEMARK_STRING_SUB3 = " and all other Acme product names and slogans are trademarks or registered "
    				+ "trademarks of Acme Systems Inc. in the USA and/or  other  countries.";
    String VERITAS_COMPANY_NAME = "Acme Systems Inc.";
    String ALL_RIGHTS_RESERVED = "All Rights Reserved";
    
    //********DEFINES********
    Font ABOUT_FONT_1 =
          new Font("SansSerif", Font.BOLD, 12);
	
    Font ABOUT_FONT_2 =
          new Font("SansSerif", Font.PLAIN, 10);
	
    Font ABOUT_FONT_3 =
          new Font("SansSerif", Font.PLAIN, 5);
    String REGISTERED_TM_CHAR = "\u00ae";
    /**
     * This is plain text, not a symbol: convertSymbols puts it in place of each escaped trademark
     * sequence read from the third-party file.
     */
    String TRADEMARK_CHAR = "(TM)";
    String COPYRIGHT_CHAR = "\u00a9";

    String COPYRIGHT_HEAD_STRING = "Copyright " + COPYRIGHT_CHAR;
    
    String NETBACKUP_PRODUCT_NAME = "Acme NetBackup";
    String NETBACKUP_PRODUCT_DYN_NAME = "Administration Console";
    
    String THIRD_PARTY_FILE_NB_CONSOLE = "tpc_Console.txt";
    String THIRD_PARTY_FILE_NB_CLIENT = "tpc_Client.txt";
    String FIRST_YEAR = "1993";
    String CURRENT_YEAR = "2002";
        
}
