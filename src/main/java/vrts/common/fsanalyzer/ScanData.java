package vrts.common.fsanalyzer;

import java.io.File;

import vrts.common.utilities.ResourceTranslator;

//	This class keeps the output of one fsanalyze run: it makes the folder
//	Scans/<server>/<file system>/<date>/ and has DataFiles write the report
//	files (cxs, sxs, cxa, sxa, cxm, sxm, wi) into it.

public class ScanData {

    String szServer = new String();
    String szFileSystem = new String();
    String szDate = new String();
    String szDataFile = new String();

    public ScanData() {
    }

    public void setServer(String s) {
	szServer = s;
    }

    public void setFileSystem(String s) {
	szFileSystem = s;
    }

    public void setDate(String s) {
	szDate = s;
    }

    public void setDataFile(String s) {
	szDataFile = s;
    }

    public void depositData() {
	if( !new File( szDataFile ).exists() ) {
	    return;	// the scan gave no output
	}

	// file system spec to folder name, as AnalyzeEngine names it
	String szDir = new String( szFileSystem );
	szDir = szDir.replace('/','.');
	szDir = szDir.replace('\\','.');
	if(szDir.indexOf(":")!=-1){
	    szDir=szDir.substring(0,szDir.indexOf(":"));
	}

	String szScansDir = ResourceTranslator.translateDefaultBundle(
                           "JhMFA_AzeScn", "Scans");

	StringBuffer sb = new StringBuffer();
	sb.append( szScansDir );
	sb.append( "/" );
	sb.append( szServer );
	sb.append( "/" );
	sb.append( szDir );
	sb.append( "/" );
	sb.append( szDate );

	File path = new File( sb.toString() );
	path.mkdirs();

	DataFiles df = new DataFiles();
	df.setInputFile( szDataFile );
	df.setPath( sb.toString() );
	df.createDataFiles();
    }
}
