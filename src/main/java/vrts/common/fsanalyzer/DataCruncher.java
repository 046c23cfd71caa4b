/*
 * Reads an analyzer data cube from a text file and turns its cells into migration figures for
 * charts. init() loads the cube from the file named by setDataFile(). create() then takes one cell
 * as the could-be-migrated count, derives the already-migrated and cannot-be-migrated totals from
 * the sibling sxs file, stores all three in pszCurrentData and writes them to pie.dat.
 * getLabelData() turns those figures into short scaled values with units plus a could-be-migrated
 * percentage. copyToTmp() separately copies a chart file to bar.tmp while picking up its unit name
 * and bar count.
 */
package vrts.common.fsanalyzer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import vrts.common.utilities.ResourceTranslator;

public class DataCruncher {

    /**
     * Indexed [x][y][z] as read by init(); until then a 1x1x1 cube holding -1.
     */
    int dataCube[][][];
    String szDataFile;
    String szBarUnits = new String();
    /**
     * Bar count, replaced by the last token of any ARRAY line that copyToTmp() sees; "10" if there
     * is none.
     */
    String szNumBars = new String("10");

    /**
     * Slot 0 holds the unit line from the sxs file (the text after its last '#' names the base
     * unit); slots 1 to 3 hold the could-be-migrated, cannot-be-migrated and already-migrated
     * figures set by create(). The constructor fills them with placeholders.
     */
    String[] pszCurrentData;
    /**
     * Row 0 holds the three scaled values and, in column 3, the percentage; row 1 holds the
     * matching unit names.
     */
    String[][] ppszLabelData;
    int nPieWrite = -1;          // the write of pie.dat this cruncher made
    /**
     * Static count of pie.dat writes across all crunchers; compared with nPieWrite so only the
     * latest writer removes the file.
     */
    static int nPieWrites = 0;

    public DataCruncher() {
	dataCube = new int[1][1][1];
	dataCube[0][0][0] = -1;
	szDataFile = new String();

	pszCurrentData = new String[5];
	pszCurrentData[0] = new String("gooBytes");
	pszCurrentData[1] = new String("500");
	pszCurrentData[2] = new String("500");
	pszCurrentData[3] = new String("500");
	pszCurrentData[4] = new String("56");

	ppszLabelData = new String[2][4];
    }

    String getBarUnits() {
	return szBarUnits;
    }

    public String[] getCurrentData() {
	return pszCurrentData;
    }

    public String[][] getLabelData() {
	updateLabelData();
	return ppszLabelData;
    }

    public void updateLabelData() {
	ppszLabelData[0][3] = new String(getPercent());

	// Columns 0 to 2 come from slots 1 to 3 of pszCurrentData, each scaled against the base unit
	// named in slot 0.
	for(int i=1; i<4; ++i) {
	    String[] modifiedSize = getModifiedSize(pszCurrentData[i], 
			pszCurrentData[0] );
	    ppszLabelData[0][i-1] = getThreeDigitValue(modifiedSize[0]);
	    ppszLabelData[1][i-1] = modifiedSize[1];
	}
    }

    /**
     * Cuts a number string to three digits, keeping a decimal point that falls within them:
     * "123.45" gives "123", "12.34" gives "12.3", "1.234" gives "1.23"; strings of three
     * characters or fewer come back unchanged.
     */
    public String getThreeDigitValue(String szInput) {
	String szOutput = new String("666");

	//only change value if length > 3
	if(szInput.length() > 3) {
	    if(szInput.charAt(2) != '.') {
		if(szInput.charAt(1) != '.') {
		    szOutput = szInput.substring(0,3);
		}
		else {
		    szOutput = szInput.substring(0,4);
		}
	    }
	    else {
		szOutput = szInput.substring(0,4);
	    }
	}
	else {
	    szOutput = szInput;
	}

	return szOutput;
    }

    /**
     * Scales by powers of 1024 to a number under 1024 and picks the unit that many steps above the
     * base. At least one step is always taken: 500 bytes gives 0.48828125 kbytes, while 5000000
     * bytes divides once in the loop (4882.8125), steps again on exit and shows 4.7683716 Mbytes.
     */
    String[] getModifiedSize(String szData, String szUnits) {
	int modifier = 0;
	// The base unit is the text after the last '#', or the whole string if it has none.
	String szCompUnit = szUnits.substring(szUnits.lastIndexOf("#")+1,szUnits.length());

	Float fData = new Float(szData);

	String[] pszUnits = new String[6];
	int unitCounter = 0; // this int from low to high of bytes --> pbytes
	String[] pszValues = new String[3];

	while(true) {
	    if( (fData.floatValue()/1024) >=1024 ) {
		++modifier;
		fData = new Float( fData.floatValue()/1024 );
	    }	
	    else {
		++modifier;
		break;
	    }
	}

	Float valueToShow = new Float( fData.floatValue()/1024 );

	pszUnits[0] = ResourceTranslator.translateDefaultBundle("JhMFA__DFeu0", 
                     "bytes");
	pszUnits[1] = ResourceTranslator.translateDefaultBundle("JhMFA__DFeu1", 
                     "kbytes");
	pszUnits[2] = ResourceTranslator.translateDefaultBundle("JhMFA__DFeu2", 
                     "Mbytes");
	pszUnits[3] = ResourceTranslator.translateDefaultBundle("JhMFA__DFeu3", 
                     "Gbytes");
	pszUnits[4] = ResourceTranslator.translateDefaultBundle("JhMFA__DFeu4", 
                     "Tbytes");
	pszUnits[5] = ResourceTranslator.translateDefaultBundle("JhMFA__DFeu5", 
                     "Pbytes");

	/**
         * need to see if compUnit same as base unit, if yes then set num 
         *   between 1 and LT 1024, else use normal
         */

	for(int i=0; i<6; ++i) {
	    // Matching ignores case and uses the translated names; a unit that matches none leaves the
	    // base at bytes.
	    if( szCompUnit.equalsIgnoreCase(pszUnits[i]) ) {
		unitCounter = i;	
	    }
	}

	// There is no unit past Pbytes, so both results are null.
	if( (modifier+unitCounter) > 5 ) {
	    pszValues[0] = null;
	    pszValues[1] = null;
	}
	else {
	    pszValues[0] = valueToShow.toString();
	    pszValues[1] = pszUnits[modifier+unitCounter];
	}

	return pszValues;
    }

    /**
     * Could-be-migrated as a truncated whole percentage of all three figures: 500, 500, 500 gives
     * 33. If all three are zero the ratio is NaN, which intValue() turns into 0.
     */
    private String getPercent() {
	String szPercent = new String("0");

	Float couldBeMigrated = new Float(pszCurrentData[1]);
	Float cousNotBeMigrated = new Float(pszCurrentData[2]);
	Float alreadyMigrated = new Float(pszCurrentData[3]);

	float fMigrh = couldBeMigrated.floatValue();
	float fCNBM = cousNotBeMigrated.floatValue();
	float fAM = alreadyMigrated.floatValue();

	float fWhatIf = fMigrh/(fMigrh+fCNBM+fAM);	
	Float fPercent = new Float( fWhatIf*100 );
	Integer iPercent = new Integer( fPercent.intValue() );
	return iPercent.toString();
    }

    /**
     * Deletes pie.dat only if this cruncher made the most recent write, so collecting an older
     * cruncher leaves a newer chart file in place.
     */
    public void finalize() {
        File fData = new File("pie.dat");
        if(fData.exists() && nPieWrite == nPieWrites) {
	    boolean bDel = fData.delete();
	}
    }

    public void setDataFile( String szFileName ) {
	szDataFile = szFileName;
    }

    /**
     * Blank lines are skipped before the first value; the next three lines give the X, Y and Z
     * sizes.
     */
    public void init() {
	try {
	    String szLine = new String();

	    BufferedReader br = new BufferedReader(new FileReader(szDataFile));

	    boolean bFirstLineFound = false;
	    while(!bFirstLineFound) {
		szLine = br.readLine();
		if(szLine.length()>0) {
		    bFirstLineFound = true;
		}
	    }

	    Integer iX = new Integer( szLine );
	    szLine = br.readLine();
	    Integer iY = new Integer( szLine );
	    szLine = br.readLine();
	    Integer iZ = new Integer( szLine);

	    dataCube = new int[iX.intValue()][iY.intValue()][iZ.intValue()];

	    // Then come Z*Y non-blank rows, with blank lines skipped; row j of block i holds X
	    // whitespace-separated integers filling dataCube[k][j][i] for k from 0 to X-1.
	    for(int i=0; i<iZ.intValue(); ++i)
	    for(int j=0; j<iY.intValue(); ++j) {
		boolean bFoundLine = false;	
		while(!bFoundLine) {
		    szLine = br.readLine();	
		    if(szLine.length()>0) {
			bFoundLine = true;
		    }
		}

		StringTokenizer st = new StringTokenizer(szLine);

		for(int k=0; k<iX.intValue();++k) {
		    Integer element = new Integer(st.nextElement().toString());	
		    dataCube[k][j][i] = element.intValue();
		}
	    }

	    br.close();

	} catch(Exception e) {
	    // Any failure, including running out of lines, too few tokens or a non-numeric token,
	    // surfaces as an IllegalStateException naming the file.
	    throw new IllegalStateException("Cannot read data file " + szDataFile, e);
	}
    }

    /**
     * Uses cell [i][j][k] as the could-be-migrated count, so init() should run first or the cell
     * is the -1 placeholder. getCannotBeMigrated() also refreshes slot 0, so label data reflects
     * real units only after this runs. Write failures are ignored, which can leave pie.dat absent
     * or partial.
     */
    public void create(int i, int j, int k) {
	Integer count = new Integer(dataCube[i][j][k]);

        String szPercentage = new String();
        String szFilesGood = new String();
        String szVolumes = new String();

        String szHot = new String();
        String szMigr = new String();
	String szNMigr = new String();

	szHot = count.toString();
	szMigr = getAlreadyMigrated();
	szNMigr = getCannotBeMigrated(count.intValue());

	pszCurrentData[1] = szHot;
	pszCurrentData[2] = szNMigr;
	pszCurrentData[3] = szMigr;

	try {

	    // Recorded before the write so finalize() can tell whether this cruncher owns the current
	    // pie.dat.
	    nPieWrite = ++nPieWrites;
	    File f = new File("pie.dat");
	    if( f.exists() ) {
		boolean b = f.delete();
	    }

	    PrintWriter pw = new PrintWriter(new BufferedWriter(new FileWriter("pie.dat")));

	    String szStatus = ResourceTranslator.translateDefaultBundle("JhMLB__svc50", 
		"File Status");	
	    String szFstat1 = ResourceTranslator.translateDefaultBundle("JhMLB__svc51", 
		"Could Be Migrated");	
	    String szFstat2 = ResourceTranslator.translateDefaultBundle("JhMLB__svc52", 
		"Are Already Migrated");	
	    String szFstat3 = ResourceTranslator.translateDefaultBundle("JhMLB__svc53", 
		"Cannot Be Migrated");	

	    // pie.dat holds an ARRAY header with the quoted title and sizes 3 1, then a 1.0 line, then
	    // each quoted category label followed by its value line.
	    pw.append("ARRAY '").append(szStatus).append("'").append(" 3 1").println();
	    pw.println("1.0");
	    pw.append("'").append(szFstat1).append("'").println();
	    pw.println(szHot);
	    pw.append("'").append(szFstat2).append("'").println();
	    pw.println(szMigr);
	    pw.append("'").append(szFstat3).append("'").println();
	    pw.println(szNMigr);
	    pw.close();

	} catch( Exception e ) {
	}
    }

    /**
     * Finds the sxs file by dropping as many trailing characters from the data file path as the
     * translated "wi" has and appending the translated "sxs", e.g. ".../1000/wi" becomes
     * ".../1000/sxs". It then sums the sixth line after its first token, truncating each value:
     * "row 1.5 2.7" gives 3. Any failure returns "666".
     */
    private String getAlreadyMigrated() {
	String szTotalFile = new String(ResourceTranslator.translateDefaultBundle
                         ("hMFSA_WhatIf", "wi"));
	String szSizeBySize = new String(ResourceTranslator.translateDefaultBundle
                         ("hMFSA_SzBySz", "sxs"));

	String szStub = new String( szDataFile.substring(0,szDataFile.length()-szTotalFile.length()));
	StringBuffer sb = new StringBuffer();
	sb.append(szStub).append(szSizeBySize);

	try {
	    int total = 0;	
	    String szLine = new String();
	    BufferedReader br = new BufferedReader( new FileReader (sb.toString()) );

	    for(int i=0;i<6; ++i) {
	        szLine = br.readLine();
	    }

	    StringTokenizer st = new StringTokenizer(szLine);
	    st.nextToken(); // skip the row label

	    while( st.hasMoreTokens() ) {
		Float f = new Float( st.nextToken() );
		total += f.intValue();
	    }

	    Integer localTotal = new Integer(total);

	    br.close();

	    return localTotal.toString();

	} catch( Exception e ) {
	}

	return "666";
    }

    /**
     * Reads the same sxs file, but returns the fifth line's total minus count, e.g. 40 and 15 give
     * "25". The first line, minus its first character, becomes the unit line in slot 0. On failure
     * "314" is returned.
     */
    private String getCannotBeMigrated( int count ) {
	String szTotal = new String("314");

	String szTotalFile = new String(ResourceTranslator.translateDefaultBundle
                         ("hMFSA_WhatIf", "wi"));
	String szSizeBySize = new String(ResourceTranslator.translateDefaultBundle
                         ("hMFSA_SzBySz", "sxs"));

	String szStub = new String( szDataFile.substring(0,szDataFile.length()-szTotalFile.length()));
	StringBuffer sb = new StringBuffer();
	sb.append(szStub).append(szSizeBySize);

	try {
	    int total = 0;	
	    String szLine = new String();
	    BufferedReader br = new BufferedReader( new FileReader (sb.toString()) );

	    for(int i=0;i<5; ++i) {
	        szLine = br.readLine();
		if(i==0) {
		    pszCurrentData[0] = new String(szLine.substring(1,szLine.length()));
		}
	    }

	    StringTokenizer st = new StringTokenizer(szLine);
	    st.nextToken(); // skip the row label

	    while( st.hasMoreTokens() ) {
		Float f = new Float( st.nextToken() );
		total += f.intValue();
	    }

	    Integer localTotal = new Integer(total - count);

	    szTotal = localTotal.toString();
	    br.close();
	    return szTotal;

	} catch( Exception e ) {
	}

	return szTotal;
    }

    public void displayCube() {
	// Reads cells for indices 0 to 14 in each dimension, so a cube smaller than 15 in any
	// dimension throws ArrayIndexOutOfBoundsException.
	for(int i=0; i<15; ++i){
	    for(int j=0; j<15; ++j) {
		for(int k=0; k<15; ++k) {
		    Integer temp = new Integer(dataCube[k][j][i]);
		}
	    }
	}
    }

    public String getNumBars() {
	return szNumBars;
    }

    /**
     * True when the path contains any of the names at indices 0, 2 or 4 of
     * FileNames.getFileNames().
     */
    boolean isFileUnits(String szData) {
	boolean bReturn = false;
	FileNames fn = new FileNames();

	String[] pszFiles = fn.getFileNames();

	if(szData.indexOf(pszFiles[0]) != -1) { bReturn = true;}
	if(szData.indexOf(pszFiles[4]) != -1) { bReturn = true;}
	if(szData.indexOf(pszFiles[2]) != -1) { bReturn = true;}

	return bReturn;
    }

    public void copyToTmp(String sz) {
	int linecount = 0;

	// For such files the bar units are the translated " Files" rather than a unit read from the
	// file.
	boolean bFile = isFileUnits(sz);
	if(bFile) { szBarUnits = ResourceTranslator.translateDefaultBundle("JhMLB__mvck6", 
                                 " Files");}

	// Any exception ends the copy silently, which can leave bar.tmp partial and the fields as last
	// set.
	try {
	    String szCurrentLine = new String();
	    BufferedReader br = new BufferedReader(new FileReader(sz));
	    PrintWriter pw = new PrintWriter(new BufferedWriter( new FileWriter("bar.tmp")));
	    
	    while( szCurrentLine != null ) {
		if( szCurrentLine.length() > 0 ) {
		    int delim = 0;
		    if( (delim = szCurrentLine.lastIndexOf("#"))!=-1 ) {
			if(szCurrentLine.length() > 1 ) {
			    String szCompUnit = szCurrentLine.substring(delim+1,szCurrentLine.length());
			    // For non-file data, the unit after the last '#' on the last such line wins.
			    if(!bFile) {szBarUnits = szCompUnit;}
			}
		    }

		    if( szCurrentLine.indexOf("ARRAY") != -1 ) {
			StringTokenizer st = new StringTokenizer(szCurrentLine);	
			while(st.hasMoreTokens()) {
			    // The last token of an ARRAY line becomes the bar count, e.g. a line ending "3 12"
			    // gives "12".
			    szNumBars = st.nextToken();
			} 
		    }
		}

		szCurrentLine = br.readLine();
		if( szCurrentLine != null ) {
		    pw.println(szCurrentLine);
		}
	    }

	    br.close();
	    pw.close();
	} catch( Exception e ) {}
    }
}
