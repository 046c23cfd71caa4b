/*
 * Runs the fsanalyze scan for each selected file system, writes the tool's output to a timestamped
 * data file, hands that file to ScanData for deposit, then deletes it. create() pushes one index
 * per file system onto a shared stack guarded by mCount and starts a thread on this same Runnable.
 * Each run() pops one index. Because run() is synchronized on the engine, the threads scan one
 * after another. The start time lTime and the server name are both taken at construction and go
 * into every deposit and result path.
 */
package vrts.common.fsanalyzer;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.Date;
import java.util.Stack;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.SystemStrings;

public class AnalyzeEngine implements Runnable {

    Mutex mRemoteExec = new Mutex();
    /**
     * Holds file-system indices waiting to be claimed; create() pushes them and each run() pops
     * one, both under mCount.
     */
    Stack stack = new Stack();
    /**
     * Static, so shared by every engine; reset by create() and incremented at the end of each
     * run(), reaching the file-system count once every thread started by create() has finished.
     */
    public static int nThreadsComplete = 0;
    String[] pszSelectedFileSystems;

    Date theDate;
    /**
     * Start time in milliseconds, fixed at construction; used as the deposit date and as a path
     * part of the result name for every file system in this engine.
     */
    Long lTime;
    String szServer;
    Thread[] pThreads;
    /**
     * Static, so the last run() to finish in any engine sets the value every engine reports.
     */
    public static String szFilename;

    Mutex mCount = new Mutex();

    public AnalyzeEngine() {
	theDate = new Date();
	lTime = new Long( theDate.getTime() );
	szServer = new String();
	// The server is captured once; later changes to ServerData.szServer do not affect this engine.
	szServer = ServerData.szServer;

	szFilename = new String("default");
    }

    public synchronized String getFilename() {
	return szFilename;
    }

    public synchronized void setFilename(String szFile) {
	szFilename = szFile;
    }

    public void setFileSystems( String[] pszFileSystems ) {
        pszSelectedFileSystems = pszFileSystems;
    }

    /**
     * Requires setFileSystems() first. Each index is pushed before the thread that pops it starts,
     * so every pop finds an entry; with a LIFO stack and free scheduling, no thread is tied to a
     * particular index.
     */
    public Thread[] create() {

	nThreadsComplete = 0;
	pThreads = new Thread[pszSelectedFileSystems.length];

	for( int i=0; i<pszSelectedFileSystems.length; ++i ) {

	    mCount.Acquire();
	    Integer loopVar = new Integer(i);
	    stack.push(loopVar);
	    mCount.Release();

	    pThreads[i]=new Thread(this);
	    pThreads[i].start();
	}
        return pThreads;
    }

    /**
     * Synchronized on the engine, so only one thread scans at a time while the rest wait to enter.
     */
    public synchronized void run () {
	int nStack=0;
	mCount.Acquire();
	Integer itoAnalyze = (Integer)stack.pop();
	nStack = itoAnalyze.intValue();
	mCount.Release();

	String[] pszCommand = new String[3];
	String szCurrentDirectory = new String();

	// Output goes to ./data.<millis> in the working directory, stamped when this thread starts,
	// e.g. ./data.1000 for time 1000.
	String szDataFilename = new String( "./data." );
	Date d = new Date();
	Long datafileTime = new Long( d.getTime() );

	StringBuffer sbData = new StringBuffer( szDataFilename );
	sbData.append( datafileTime.toString() );

        // The scan runs locally when the engine's server matches the bundle's local host name
        // (default "localhost", ignoring case); otherwise RemoteExec writes the output file.
        String szThisServer = ResourceTranslator.translateDefaultBundle
                           ("JhMFA_AzLHst", "localhost");
        String szThisServ = new String(szThisServer);

	boolean bExecOk = true;
	if (szServer.equalsIgnoreCase(szThisServ)) {

	    String[] pszDebugCommand = new String[2];	    
	    int nDebug = 0;
	    SystemStrings st = new SystemStrings(false);
	    String szFileSeparator = st.getFileSeparator();
	    // A backslash separator selects the Windows path, using fsanalyze.exe from the current
	    // directory.
	    if(szFileSeparator.equals("\\")) {
		szCurrentDirectory = st.getCurrentDirectory();
		String szCommand = "fsanalyze.exe";

		int nOS = st.getOS();

		// pszCommand is built with an OS-specific start prefix, but because nDebug is set to 1
		// below, exec runs pszDebugCommand: the exe path and the file system as two separate
		// arguments.
		if(nOS == SystemStrings.OS_WIN95) {
		    pszCommand[0] = "start";
		    pszCommand[1] = "/m";
		}
		else {
		    pszCommand[0] = "cmd.exe /c start";
		    pszCommand[1] = "/min";
		}

		StringBuffer sb = new StringBuffer( szCurrentDirectory );
		sb.append( szFileSeparator );
		sb.append( szCommand );
		sb.append( " " );
		sb.append( pszSelectedFileSystems[nStack] );

		pszCommand[2] = sb.toString();

		sb = new StringBuffer( szCurrentDirectory );
		sb.append( szFileSeparator );
		sb.append( szCommand );
		pszDebugCommand[0] = sb.toString();
		pszDebugCommand[1] = pszSelectedFileSystems[nStack];
		nDebug = 1;
	    }
	    else {
		// On other platforms the fixed fsanalyze binary path runs with the file system as its only
		// argument.
		pszCommand = new String[2];
		pszCommand[0] = "/usr/openv/netbackup/bin/fsanalyze";
		pszCommand[1] = pszSelectedFileSystems[nStack];
	    }

	    try {
		Runtime r=Runtime.getRuntime();
		Process p=null;
		if( nDebug != 0 ) {
		    p = r.exec( pszDebugCommand );
		}
		else {
		    p = r.exec( pszCommand );
		}

		InputStream is=p.getInputStream();
		BufferedReader br=new BufferedReader(new InputStreamReader(is));
		PrintWriter psw = new PrintWriter( new BufferedWriter(
			new FileWriter( sbData.toString() )));

		String szLine;
		// Copies the tool's standard output line by line into the data file until the stream ends;
		// standard error is not read.
		while( ( szLine=br.readLine() )!=null ) {
		    psw.println(szLine);
		}

		psw.flush();
		psw.close();
		br.close();
		is.close();
		File outfile = new File(sbData.toString());
	    }
	    catch(Exception e) {
		// A failure to start the tool or write the file skips the deposit for this file system;
		// the remote branch never clears this flag.
		bExecOk = false;
		e.printStackTrace();
	    }
	}
	else {
	    RemoteExec rexec = new RemoteExec();
	    rexec.setOutFile( sbData.toString() );
	    rexec.setFileSystem( pszSelectedFileSystems[nStack ] );
	    rexec.run();
	}

	// Deposits under the server, file system and engine start time, then deletes the data file
	// whether or not the deposit ran.
	ScanData sd = new ScanData();
	sd.setServer( szServer );
	sd.setFileSystem( pszSelectedFileSystems[nStack] );
	sd.setDate( lTime.toString() );
	sd.setDataFile( sbData.toString() );
	if( bExecOk ) {
	    sd.depositData();
	}

	File data = new File( sbData.toString() );
	if( data.exists() ) {
	    boolean bDel = data.delete();
	}

	/******************************************************
	this code is used to convert fs spec into directory 
	spec that is used on whichever underlying platform
	******************************************************/

	String szReturn = new String( pszSelectedFileSystems[nStack] );
	// Slashes and backslashes become dots and everything from the first colon is dropped, e.g.
	// "/usr/local" gives ".usr.local" and "C:\" gives "C".
	szReturn = szReturn.replace('/','.');
	szReturn = szReturn.replace('\\','.');
	if(szReturn.indexOf(":")!=-1){
	    szReturn=szReturn.substring(0,szReturn.indexOf(":"));
	}

	String szScansDir =ResourceTranslator.translateDefaultBundle(
                           "JhMFA_AzeScn", "Scans");

	// The name takes the form Scans/<server>/<mapped name>/<lTime>/sxs, e.g.
	// Scans/host1/.usr.local/1000/sxs, with the first part taken from the bundle.
	StringBuffer sb = new StringBuffer();
	sb.append( szScansDir );
	sb.append( "/" );
	sb.append( szServer );
	sb.append( "/" );
	sb.append( szReturn );
	sb.append( "/" );
	sb.append( lTime.toString() );
	sb.append( "/" );
	sb.append( "sxs" );

	setFilename( sb.toString() );

	// Counted last, after the data file is removed and the name is set.
	nThreadsComplete++;
    } 

    /**
     * True when more than one file system is selected or the first entry is non-null, so a single
     * null selection gives false; an empty array throws ArrayIndexOutOfBoundsException at the
     * index 0 check.
     */
    boolean goodToGo() {
	boolean ret = false;

	if( pszSelectedFileSystems.length > 1 ) {
	    ret = true;
	}

	if( pszSelectedFileSystems[0] != null ) {
	    ret = true;
	}

	return ret;
    }
}
