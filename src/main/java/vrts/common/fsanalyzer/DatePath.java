package vrts.common.fsanalyzer;

import java.text.DateFormat;
import java.util.Date;

//	This class gives the titles shown in the Scans tree for the folders and
//	files of a scan: a date folder is named by the scan's time in milliseconds
//	(UTC) and shows as a date and time; a report file (cxs, sxs, ..., wi)
//	shows under its short name.

public class DatePath {

    public static boolean isStringUTC(String s) {
	if( s == null || s.length() == 0 ) {
	    return false;
	}
	for( int i=0; i<s.length(); ++i ) {
	    if( !Character.isDigit( s.charAt(i) ) ) {
		return false;
	    }
	}
	return true;
    }

    public static String DateForUTC(String s) {
	Date d = new Date( Long.parseLong(s) );
	return DateFormat.getDateTimeInstance().format(d);
    }

    public static boolean isStringDataFile(String s) {
	String[] pszFiles = new FileNames().getFileNames();
	for( int i=0; i<pszFiles.length; ++i ) {
	    if( pszFiles[i].equals(s) ) {
		return true;
	    }
	}
	return false;
    }

    public static String TitleForDataFile(String s) {
	FileNames fn = new FileNames();
	String[] pszFiles = fn.getFileNames();
	String[] pszShort = fn.getShortNames();
	for( int i=0; i<pszFiles.length; ++i ) {
	    if( pszFiles[i].equals(s) ) {
		return pszShort[i];
	    }
	}
	return s;
    }
}
