/*
 * Builds and sends typed requests to an administration server through one ServerInterface and
 * hands back the server's reply packets. Most request methods fill the shared SRP packet with a
 * Constants code and a positional string array, call SI.sendToServer, and then read the reply.
 * Some read it through siGetDataFromServer, which swaps the reply into SRP and may echo it; others
 * take it straight from SI.getFromServer. Logon records the remote machine type and the
 * authorization string. The path and machine-type getters return empty strings until the
 * ServerInterface reports a logged-on user. Every request rewrites the same packet object, so
 * calls on one instance share that state.
 */
package vrts.common.server;

import java.applet.Applet;
import java.io.Serializable;
import java.util.Locale;
import java.util.StringTokenizer;

import vrts.InvalidNBJavaClientPortWinException;
import vrts.common.utilities.Debug;

/**
 * ServerRequest is the class for the Server Request object.
 * Requests are sent to the server through a ServerInterface. When Logon
 * or execCommand is executed, a ServerRequestPacket object is returned
 * that holds the server's status code and output.
 */
public class ServerRequest
    implements Serializable
{
    /**
     * The connection object that every request and query delegates to. It is created once per
     * instance in the constructor and is never replaced.
     */
    private ServerInterface SI;
    /**
     * Shared packet. Request methods overwrite its pCode, dataToServer and sometimes auxData
     * before each send. siGetDataFromServer and the Jobd/host-info methods replace it with the
     * reply packet, so the next request is built on the previous reply object. It is
     * package-private, so other classes in this package can reach it directly.
     */
    ServerRequestPacket SRP;

    /**
     * Plain flag with a setter and getter. It starts true, and nothing else in this class reads
     * it.
     */
    private boolean m_blDC = true;
	/**
	 * Starts false and is only set and read through setBS and getBS.
	 */
	private boolean m_blBS = false;
	/**
	 * Cached install paths, null until getNBBinPath or getVolmgrBinPath first computes them while
	 * logged on. Once set they are never recomputed, even if a later Logon names another host.
	 */
	private String m_strNBBinPath = null;
	private String m_strVolmgrBinPath = null;
	private String m_strNBAdmincmdPath = null;
	/**
	 * First token of the fourth entry of a Logon reply. It stays null until a Logon on this
	 * instance returns status 0, and loggedIntoNBClient compares it with "client".
	 */
	private String m_strClientOrServer = null;
	/**
	 * The constructor arguments are kept so cloneMe can build a second instance with the same
	 * credentials. The config and host requests also fall back to them when given null or empty
	 * names.
	 */
	private String m_strUser = null;
	private String m_strPassword = null;
	private String m_strHost = null;
	private int m_intMSPort = 0;
	/**
	 * Copied from the ServerInterface after every Logon attempt, successful or not. It is null
	 * before the first Logon.
	 */
	private String m_strAuthString = null;

	/**
	 * The packet is created first because the ServerInterface constructor receives it, so both
	 * objects start out holding the same packet. Debug.printCmds is read once here and passed on.
	 */
	public ServerRequest(final String user, final String password,
	final String host, final int MSPort)
	{
		super();
		SRP = new ServerRequestPacket();
		SI = new ServerInterface(user, password, host, MSPort, SRP,
		Debug.printCmds);
		m_strUser = user;
		m_strPassword = password;
		m_strHost = host;
		m_intMSPort = MSPort;
		
		// Traces only when bit value 2 of the debug level is set: level 3 or 6 prints, level 1 or
		// 4 does not. The level comes from the ServerInterface, so this check must stay after that
		// object is built.
		if( (getDebugLevel() & 2) == 2 ) {
			System.out.println( "***SR-Const:After SI Inst:" +
	    		Thread.currentThread().toString() +
	    		"[" + m_strUser + "][" + m_strHost + "][" +
	    		m_intMSPort + "]" );
		}
	}


	/**
	 * Same setup as the other constructor, but it forwards the applet and options to the
	 * ServerInterface. The options are not stored here, so getOptions and cloneMe never see them.
	 */
	public ServerRequest(final Applet applet, final String user,
	final String password, final String host, final int MSPort, int options)
	{
		super();
		SRP = new ServerRequestPacket();
		SI = new ServerInterface(applet, user, password, host, MSPort,
		options, SRP, Debug.printCmds);
		m_strUser = user;
		m_strPassword = password;
		m_strHost = host;
		m_intMSPort = MSPort;

		if( (getDebugLevel() & 2) == 2 ) {
			System.out.println( "***SR-Const:After SI Inst:" +
					Thread.currentThread().toString() +
					"[" + m_strUser + "][" + m_strHost + "][" +
					m_intMSPort + "]" );
		}
	}


	public int getJCavaVersion()
	{
		return SI.getJCavaVersion();
	}

	public void StopServerIntf()
	{
		StopServerIntf(false);
	}

	/**
	 * Stops the ServerInterface, passing bKill through; the no-argument form passes false. The
	 * trace runs afterwards, so getDebugLevel is asked of the interface that was just stopped.
	 */
	public void StopServerIntf( boolean bKill )
	{
		SI.StopServerIntf(bKill);
		if( (getDebugLevel() & 2) == 2 ) {
			System.out.println( "***SR.StopServerIntf from thread: " +
			   Thread.currentThread().toString() + ":" + bKill );
		}
	}


	public String getLocalizedSeMsg( final String errorCode, Locale loc)
	{
		// Parses the code with new Integer, so a null or non-numeric string throws
		// NumberFormatException before the interface is consulted. For example, "42" becomes 42
		// and follows the same path as the int overload.
		int intErrorCode = new Integer(errorCode).intValue();
		return(SI.getLocalizedSeMsg(intErrorCode, loc));
	}

  public String getLocalizedSeMsg( final int errorCode, Locale loc)
  {
    return(SI.getLocalizedSeMsg( errorCode, loc));
  }


    public void setDC( final boolean b ){
		m_blDC = b;
		return;
	}

    public boolean getDC(){
		return m_blDC;
	}

    public void setBS( final boolean b ){
		m_blBS = b;
		return;
	}

    public boolean getBS(){
		return m_blBS;
	}

    public String getClientRandomKey()
	{
    	return(SI.getClientRandomKey());
    }

    public String getServerRandomKey()
	{
    	return(SI.getServerRandomKey());
    }

    public boolean isRandomKeySet()
	{
		return( SI.isRandomKeySet() );
	}

    /**
     * These three read from the ServerInterface, not from the fields saved by the constructor, so
     * they can differ from m_strUser and m_strHost. readFile compares its remote host against
     * getHost.
     */
    public String getUser() { return SI.getUser(); }
    public String getPassword() { return SI.getPassword(); }
    public String getHost() { return SI.getHost(); }

	public String getInitialHost() { return SI.getInitialHost(); }

	public void setDebugLevel( int i ) { SI.setDebugLevel( i ); }

	public int getDebugLevel() { return SI.getDebugLevel(); }

    /**
     * Unlike getHost, this returns the port saved at construction.
     */
    public int getMSPort() { return m_intMSPort; }

    /**
     * Always 0, even when the applet constructor was given other options.
     */
    public int getOptions() { return 0; }

    public boolean getPC() { return( SI.getPC() ); }

	public String getNBVMDirectory() { return  SI.getNBVMDirectory();  }

	/**
	 * Builds the path once. It takes the directory from getNBVMDirectory, adds a separator only if
	 * one is missing, then appends fixed segments, each followed by the separator. Example:
	 * "/opt/x" with separator "/" becomes "/opt/x/" plus the segments, while "/opt/x/" gets no
	 * extra slash. The admincmd path is the bin path plus "admincmd" and a separator.
	 */
	public String getNBBinPath()
	{
        if( siUserLoggedOn() ) {
			// if this is the first call we need to set this
			if (m_strNBAdmincmdPath == null) {
				// The second null check under the lock on this stops two threads from both
				// building the paths. Both fields are set inside this one block, so a non-null
				// admincmd path means the bin path is set too.
				synchronized(this) {
			        if (m_strNBAdmincmdPath == null) {
        				StringBuffer sb = new StringBuffer();
			    		String nbpath = this.getNBVMDirectory();
						sb.append(nbpath);
						String fs = this.getFileSeparator();
						if (!nbpath.endsWith(fs)) sb.append(fs);
						sb.append("netbackup").append(fs).append("bin").append(fs);
						m_strNBBinPath = sb.toString();
    					sb.append("admincmd").append(fs);
	    				m_strNBAdmincmdPath = sb.toString();
					}
				}
			}
		} else {
			// When no user is logged on, this prints a warning to stdout and returns the empty
			// string without touching the cache.
			System.out.println(
				"ServerRequest:getNBBinPath: Not logged in, return value suspect");
			return "";
		}
		return m_strNBBinPath;
	}


	public String getNBAdmincmdPath()
	{
        if( siUserLoggedOn() ) {
			// Called only to fill both cached paths; its return value is ignored.
			getNBBinPath();
			return m_strNBAdmincmdPath;
		} else {
			System.out.println(
				"ServerRequest:getNBAdmincmdPath: Not logged in, return value suspect");
			return "";	
		}
    }


	/**
	 * Same derivation as getNBBinPath with a different pair of fixed segments, cached on its own
	 * in m_strVolmgrBinPath.
	 */
	public String getVolmgrBinPath()
	{
        if( siUserLoggedOn() ) {
			if (m_strVolmgrBinPath == null) {
				synchronized(this) {
					if (m_strVolmgrBinPath == null) {
						StringBuffer sb = new StringBuffer();
			    		String nbpath = this.getNBVMDirectory();
						sb.append(nbpath);
						String fs = this.getFileSeparator();
						if (!nbpath.endsWith(fs)) sb.append(fs);
						sb.append("volmgr").append(fs).append("bin").append(fs);
						m_strVolmgrBinPath = sb.toString();
					}
				}
			}
		} else {
			System.out.println(
				"ServerRequest:getVolmgrBinPath: Not logged in, return value suspect");
            return "";
		}
		return m_strVolmgrBinPath;
    }

	public String getFileSeparator()
	{
		return SI.getFileSeparator();
	}

	public boolean siConnected() { return SI.siConnected(); }

    public boolean siRunning() { return SI.siRunning(); }

	/**
	 * Every path and machine-type getter in this class is gated on this answer from the
	 * ServerInterface.
	 */
	public boolean siUserLoggedOn() { return SI.siUserLoggedOn(); }

	/**
	 * Returns null when a user is logged on but no Logon on this object has succeeded, and "" when
	 * no user is logged on.
	 */
	public String getTypeOfNBMachine()
	{
        if( siUserLoggedOn() ) {
			// m_strClientOrServer is set by a successful Logon
	        return m_strClientOrServer;
		} else {
			System.out.println(
			"ServerRequest:getTypeOfNBMachine: Not logged in, return value suspect");
            return "";
		}
	}


	/**
	 * When not logged on, getTypeOfNBMachine yields "", so the result is false after the warning.
	 * When logged on, the result is true only for exactly "client". The equals call needs a type
	 * set by a successful Logon on this instance.
	 */
	public boolean loggedIntoNBClient()
	{
        if( !siUserLoggedOn() ) {
			System.out.println(
		   		"ServerRequest:loggedIntoNBClient: Not logged in, return value suspect");
		}
		if(getTypeOfNBMachine().equals("client")){
			return true;
		}else{
			return false;
		}
	}

	public boolean inFirewallEnv(){	return SI.inFirewallEnv(); }

	/**
	 * InvalidNBJavaClientPortWinException passes straight up from the ServerInterface.
	 */
	protected boolean rangeOfLocalPorts() throws InvalidNBJavaClientPortWinException
	{
    	return SI.rangeOfLocalPorts(); 
    }


	/**
	 * The locale is a field of whichever packet SRP points to at the moment. Once a request has
	 * swapped a reply into SRP, these accessors use that reply packet.
	 */
	public Locale getAppLocale() { return( SRP.appLocale ); }
	public void setAppLocale( final Locale appLoc ) { SRP.appLocale = appLoc; }


	public String getAuthString(){
		return m_strAuthString;
	}


	/** Reads the server's reply into SRP, prints it to stdout when
	*  Debug.printCmds is set, and returns it.
	*/
	private ServerRequestPacket siGetDataFromServer(final String prefix)
	{
		// Replaces the shared packet, so later requests reuse this reply object. The trace uses
		// toString(false).
		SRP = SI.getFromServer();
		if( Debug.printCmds ) {
			System.out.println( prefix + SRP.toString(false) );
		}
		return SRP;
	}


	//test to see if we can logon to a host
	public ServerRequestPacket Logon(final String host,
	   final String un, final String pw) throws ServerException
	{
	 	ServerRequestPacket tempSrp = new ServerRequestPacket();
		// The result is the packet SI.Logon returns; the shared SRP is not used by any Logon form.
		tempSrp = SI.Logon(host, un, pw);
		if (tempSrp.statusCode == 0){
			// the 4th entry of the reply tells whether the host is a client or a server
			StringTokenizer token = new StringTokenizer
						(tempSrp.dataFromServer[3]," ");
			// Example: a fourth entry of "server extra" yields "server". This needs at least four
			// reply entries and a fourth that is not blank, or the array access or nextToken
			// throws.
			m_strClientOrServer = token.nextToken();
		}
		// Read on every attempt, so a failed Logon also replaces the previous auth string.
		m_strAuthString = SI.getAuthString();
		return tempSrp;
	}


	//test to see if we can logon to a host
	public ServerRequestPacket Logon(String host) throws ServerException {
		// Passes null for the user name and password; how the interface treats nulls is up to
		// ServerInterface.Logon.
		return Logon(host,null,null);
	}


	public ServerRequestPacket Logon(final String un, final String pw)
	throws ServerException {
	    return Logon(null,un,pw);
	}


	/**
	 * All three arguments go through as null.
	 */
	public ServerRequestPacket Logon() throws ServerException {
		return Logon(null,null,null);
	}


	/**
	 * The copy uses the non-applet constructor with the credentials and port saved at
	 * construction, so applet and options are not carried over. It gets its own ServerInterface
	 * and packet. It is logged on only when this instance is connected; otherwise it is returned
	 * without a Logon.
	 */
	public ServerRequest cloneMe() throws ServerException {

		// Create a clone of ourself
		ServerRequest SR = new ServerRequest(m_strUser, m_strPassword,
		 m_strHost, m_intMSPort);

		// Log the cloned object in
		ServerRequestPacket srp = null;
		if( siConnected() ) {
		  srp = SR.Logon();
		  // A nonzero status becomes a CloneMeException that carries the server's error message
		  // and the status as its error code. The new instance is not stopped before the throw.
		  if( srp.statusCode != 0 )
		  {
	          CloneMeException se = new CloneMeException( null,
	          	srp.errorMessage, null, null );
	          // Set the error code
	          se.setErrorCode( srp.statusCode );
	          throw se;
	      }
	    }
	    return SR;
	}


	public ServerRequestPacket getAuthorization( final String app,
	final String level ) throws ServerException
	{
		// This local packet shadows the field, so the shared SRP is left alone. True from the
		// interface gives status 0 with no message; false gives UNAUTHORIZED_CODE and the
		// localized not-authorized text.
		ServerRequestPacket SRP = new ServerRequestPacket();
		if ( SI.getAuthorization(app, level) ){
			SRP.statusCode = 0;
		} else {
			// return custom code and message
			SRP.statusCode = Constants.UNAUTHORIZED_CODE;
			SRP.errorMessage = LocalizedConstants.ERR_Not_Authorized;
		}
		return SRP;
	}


	public ServerRequestPacket getRealDirName( final String path ) throws
	ServerException
	{
		// The first argument is fixed at 0. The reply comes back directly, without passing through
		// siGetDataFromServer.
		return( SI.getRealDir( 0, path ) );
    }


	private String removeQuotesInCmd(final String cmd, final String qtMark)
	{
		// Removes the first occurrence of qtMark and the next one after it. The later index is
		// deleted first so the earlier one is still valid. For '"ls -l" x' the marks sit at 0 and
		// 6, and deleting 6 then 0 leaves 'ls -l x'. Without a second mark, indexOf gives -1 and
		// deleteCharAt throws StringIndexOutOfBoundsException.
		StringBuffer sb = new StringBuffer(cmd);
		int j = cmd.indexOf(qtMark);
		//finding quote mark - cmd.startwith(qtMark)
		//finding the index of a closing quote mark
		sb.deleteCharAt( cmd.indexOf(qtMark, j+1) ); // remove the ending quote mark
		sb.deleteCharAt(j); // remove the beginning quote mark
		return sb.toString();
	}


	public ServerRequestPacket execCommand(final String cmd,
	boolean echoOutput) throws ServerException
	{
		// There are two encodings. If the user is not root and the command contains "volmgr", the
		// code is BPCD_EXECUTE_CMD with three entries. Otherwise EXEC_RETURN or EXEC_NORETURN is
		// chosen by echoOutput, with one entry. echoOutput has no effect in the first branch, and
		// m_strUser must be non-null.
		if( !m_strUser.equals("root") && cmd.indexOf("volmgr") != -1 ) {
			SRP.pCode = Constants.BPCD_EXECUTE_CMD;

			// The first 2 entries are left empty.
			// The 3rd entry is the cmd.
			SRP.dataToServer = new String[3];
			SRP.dataToServer[0] = "";
			SRP.dataToServer[1] = "";

			// This is the real cmd.
	  	    // If the original NB cmd has quotation marks around the cmd line
	 		// remove them before sending.
			if ( cmd.startsWith("\"") ) {
				// Only a leading quote triggers stripping. The matching mark is the next one of
				// the same kind anywhere later, not necessarily the last character.
				SRP.dataToServer[2] = removeQuotesInCmd(cmd, "\"");
			} else if ( cmd.startsWith("'") ){
				SRP.dataToServer[2] = removeQuotesInCmd(cmd, "'");
			} else {
				SRP.dataToServer[2] = cmd;
			}
		} else {
			if (echoOutput) SRP.pCode = Constants.EXEC_RETURN;
			else 			SRP.pCode = Constants.EXEC_NORETURN;
		    SRP.dataToServer = new String[1];
			SRP.dataToServer[0] = cmd;
		}

		// Sends the shared packet, then reads the reply, which replaces SRP.
		SI.sendToServer( SRP );
		return siGetDataFromServer("(SR)execCommand: ");
	}


	/**
	 * Code EXEC_NOMONITOR with the command as the only entry. No root or volmgr rewrite happens
	 * here.
	 */
	public ServerRequestPacket execInBackground( final String cmd )
	throws ServerException {
		SRP.pCode = Constants.EXEC_NOMONITOR;
		SRP.dataToServer = new String[1];
		SRP.dataToServer[0] = cmd;
		SI.sendToServer( SRP );
		return siGetDataFromServer("(SR)execInBackground: ");
	}

	public ServerRequestPacket execBpdbjobs( final String cmd, final Integer formats )
	throws ServerException {
		// The formats object travels in auxData. With bit 2 of the debug level set, the outgoing
		// packet is traced before sending, in addition to the reply trace.
		SRP.pCode = Constants.EXEC_BPDBJOBS;
		SRP.dataToServer = new String[1];
		SRP.dataToServer[0] = cmd;
		SRP.auxData = formats;
		if( (getDebugLevel() & 2) == 2 ) {
			System.out.println( "(SR)execBpdbjobs: " + SRP.toString() );
		}
		SI.sendToServer( SRP );
		return( siGetDataFromServer("(SR)execBpdbjobs: ") );
	}

	public ServerRequestPacket execCommand( final String [] cmds,
	boolean echoOutput ) throws ServerException
    {
	    // A null or empty array is rejected with InvalidSRArgumentException before any packet
	    // field changes.
	    if( cmds == null || cmds.length < 1 )
	    	throw new InvalidSRArgumentException( this,"Null or zero length list of cmds to execute.",
			"(SR)execCommand", null );

		int len = cmds.length;
		//check if there is any volmgr request
		boolean volmgrCmd = false;
		// One match decides the encoding for the whole batch, so the loop stops at the first hit.
		// The root test gives the same answer on every pass. A null element throws
		// NullPointerException here.
		for( int i = 0; i < len; i++ ){
			if( !m_strUser.equals("root") && cmds[i].indexOf("volmgr") != -1 ){
				volmgrCmd = true;
				break;
			}
		}

		if( volmgrCmd )
        {
        	// Two empty leading entries come first and the commands follow: three commands give a
        	// five-entry array with the commands at 2 to 4.
        	SRP.pCode = Constants.BPCD_EXECUTE_CMD;
        	int j;

        	// The first 2 entries are left empty.
			// The cmds follow.
		    SRP.dataToServer = new String[len+2];

			SRP.dataToServer[0] = "";
			SRP.dataToServer[1] = "";

    	    // If a NB cmd has quotation marks around the cmd line remove them
			// before sending.
			for( j = 0; j < len; j++ )
			{
	        	// Each command is stripped on its own, and a leading double quote is checked
	        	// before a single one.
	        	if( cmds[j].startsWith("\"") )
				{
	    			SRP.dataToServer[j+2] = removeQuotesInCmd(cmds[j], "\"");
	    		}
	    		else
	    		{
		    		if( cmds[j].startsWith("'") )
					{
		    			SRP.dataToServer[j+2] = removeQuotesInCmd(cmds[j], "'");
		    		}
		    		else
		    		{
		    			SRP.dataToServer[j+2] = cmds[j];
		    		}
				}
			}
        }
        else
        {
	        // EXEC_LIST_RETURN or EXEC_NORETURN, with the commands copied one to one into a fresh
	        // array.
	        if (echoOutput) SRP.pCode = Constants.EXEC_LIST_RETURN;
	        else 			SRP.pCode = Constants.EXEC_NORETURN;
	        SRP.dataToServer = new String[len];
	        for( int i = 0; i < len; i++ ) {
				SRP.dataToServer[i] = cmds[i];
			}
        }

        SI.sendToServer( SRP );
		return siGetDataFromServer("(SR)execCommand: ");
    }


	public ServerRequestPacket getDirectoryList( final String path,
	final boolean returnList ) throws ServerException
	{
		// returnList true picks DIR_LIST and false picks DIR_AND_FILE_LIST. The second entry is
		// the fixed pattern "*". The reply is read directly, so SRP still holds this request
		// afterwards and nothing is traced.
		if( returnList )
			SRP.pCode = Constants.DIR_LIST;
		else
			SRP.pCode = Constants.DIR_AND_FILE_LIST;

		SRP.dataToServer = new String[2];
		SRP.dataToServer[0] = path;
		SRP.dataToServer[1] = "*";
        SI.sendToServer( SRP );
		return( SI.getFromServer() );
	}


    public ServerRequestPacket getRemoteDirectoryList
	( final String directory, final String remoteHost,
	final boolean storageServer ) throws ServerException
    {
		// Both the directory and the host are checked for null or empty before any packet field
		// changes. storageServer selects the directory-only code.
		if( directory == null || directory.equals("") )
			throw new InvalidSRArgumentException( this, "Empty or null directory path (directory).",
				"(SR)getRemoteDirectoryList", null );
		else if( remoteHost == null || remoteHost.equals("") )
	    	throw new InvalidSRArgumentException( this, "Empty or null remote host name (remoteHost).",
				"(SR)getRemoteDirectoryList", null );
        if( storageServer )
			SRP.pCode = Constants.BPCD_GET_DIR_ONLY_LIST;
        else
            SRP.pCode = Constants.BPCD_GET_DIR_AND_FILE_LIST;
        SRP.dataToServer = new String[2];
        SRP.dataToServer[0] = directory;
        SRP.dataToServer[1] = remoteHost;
        SI.sendToServer( SRP );
        return( SI.getFromServer() );
    }


	public ServerRequestPacket readFile( final String path,
	final String remoteHost ) throws ServerException
	{
		// When remoteHost equals getHost(), the single-argument readFile is used, so the logged-on
		// host is read through READ_FILE. A null remoteHost throws NullPointerException. Any other
		// host goes as BPCD_GET_FILE_CONTENTS with the path and host.
		if( remoteHost.equals(getHost()) )
			return readFile( path );
		else
		{
			SRP.pCode = Constants.BPCD_GET_FILE_CONTENTS;
			SRP.dataToServer = new String[2];
			SRP.dataToServer[0] = path;
			SRP.dataToServer[1] = remoteHost;
		}
        SI.sendToServer( SRP );
		return siGetDataFromServer("(SR)readFile: ");
	}


	public ServerRequestPacket readFile(final String path)
	throws ServerException {
		SRP.pCode = Constants.READ_FILE;
		SRP.dataToServer = new String[1];
		SRP.dataToServer[0] = path;
        SI.sendToServer( SRP );
		return( SI.getFromServer() );
	}


	public ServerRequestPacket readFile(final String path,
	int start, int len)
	throws ServerException {
		SRP.pCode = Constants.READ_PARTIAL_FILE;
		SRP.dataToServer = new String[3];
		SRP.dataToServer[0] = path;
		// The offsets go as decimal strings, so start 100 and len 50 become "100" and "50". No
		// range checks are done here.
		SRP.dataToServer[1] = String.valueOf(start);
	    SRP.dataToServer[2] = String.valueOf(len);
        SI.sendToServer( SRP );
		return( SI.getFromServer() );
	}


	public ServerRequestPacket writeFile( final String[] fileData )
	throws ServerException
	{
	    // Lines are copied into a new array, so later changes to fileData do not alter the packet.
	    // This form sends no destination.
	    if( fileData == null || fileData.length < 1 )
		    throw new InvalidSRArgumentException( this, "Null for the fileData arg.",
				"(SR)writeFile", null );
		SRP.pCode = Constants.WRITE_FILE;
		int len = fileData.length;
		SRP.dataToServer = new String[len];
		for( int i = 0; i < len; i++ ) SRP.dataToServer[i] = fileData[i];
		SI.sendToServer( SRP );
		return( SI.getFromServer() );
	}

	public ServerRequestPacket writeFile( final String path,
	final String[] fileData ) throws ServerException
	{
		// forceDefaultMode defaults to true, which means WRITE_NAMED_FILE.
		return writeFile(path, fileData, true);
	}


	public ServerRequestPacket writeFile( final String path,
	final String[] fileData, final boolean forceDefaultMode  )
	throws ServerException {
	    if( fileData == null || fileData.length < 1 )
		    throw new InvalidSRArgumentException( this, "Null for the fileData arg.",
				"(SR)writeFile", null );

		if( forceDefaultMode )
		{
			SRP.pCode = Constants.WRITE_NAMED_FILE;
		}
		else
		{
        	SRP.pCode = Constants.WRITE_NAMED_FILE_CONDITIONALLY;
        }
		// The path goes in auxData; dataToServer holds only the file lines. forceDefaultMode false
		// selects WRITE_NAMED_FILE_CONDITIONALLY.
		SRP.auxData = path;
		int len = fileData.length;
		SRP.dataToServer = new String[len];
		for( int i = 0; i < len; i++ ) SRP.dataToServer[i] = fileData[i];

		SI.sendToServer( SRP );
		return( SI.getFromServer() );
	}



	public ServerRequestPacket getFileAttr( final String path )
	throws ServerException
	{
		SRP.pCode = Constants.FILE_DETAILS;
		SRP.dataToServer = new String[1];
		SRP.dataToServer[0] = path;
        SI.sendToServer( SRP );
		return( SI.getFromServer() );
	}


	public ServerRequestPacket getHostGender( final String host ) throws
	ServerException
	{
		if( host == null || host.equals("") )
			throw new InvalidSRArgumentException( this, "Empty or null host name (host).",
				"(SR)getHostGender", null );
		else
		{
			SRP.pCode = Constants.BPCD_GET_GENDER;
			SRP.dataToServer = new String[1];
			SRP.dataToServer[0] = host;

			SI.sendToServer( SRP );
			return siGetDataFromServer("(SR)getHostGender: ");
		}
	}


	public ServerRequestPacket getHostConfig( final String host ) throws
	ServerException
	{
		SRP.pCode = Constants.BPCD_GET_HOST_CONFIG;
		SRP.dataToServer = new String[1];
		// A null or empty host falls back to the host given at construction, not to getHost().
		if( host == null || host.equals("") )
			SRP.dataToServer[0] = m_strHost;
		else
			SRP.dataToServer[0] = host;
		SI.sendToServer( SRP );
		return siGetDataFromServer("(SR)getHostConfig: ");
	}


	public ServerRequestPacket getUserConfig() throws ServerException
	{
		return( getUserConfig( m_strUser, m_strHost ) );
	}


	public ServerRequestPacket getUserConfig( final String user,
	final String config ) throws ServerException
	{
		SRP.pCode = Constants.BPCD_GET_USER_CONFIG;
		SRP.dataToServer = new String[2];
		// User and config fall back to the constructor's user and host separately, so (null,
		// "cfg") sends [m_strUser, "cfg"].
		if( user == null || user.equals("") )
			SRP.dataToServer[0] = m_strUser;
		else
			SRP.dataToServer[0] = user;

		if( config == null || config.equals("") )
			SRP.dataToServer[1] = m_strHost;
		else
			SRP.dataToServer[1] = config;
        SI.sendToServer( SRP );
		return siGetDataFromServer("(SR)getUserConfig: ");
	}


	public ServerRequestPacket updateHostConfig(final String host,
	final String[] options) throws ServerException
	{
		if( options == null || options.length < 1 ) {
			throw new InvalidSRArgumentException( this,
			"Empty or null list of config options to update.",
			"(SR)updateHostConfig", null );
		}

		SRP.pCode = Constants.BPCD_UPDATE_HOST_CONFIG;
        int len = options.length;
		// Entry 0 is the host (default: the constructor host) and the options follow from index 1,
		// so two options give three entries.
		SRP.dataToServer = new String[1+len];
		if( host == null || host.equals("") )
			SRP.dataToServer[0] = m_strHost;
		else
			SRP.dataToServer[0] = host;
		for( int i = 0; i < len; i++ ) SRP.dataToServer[i+1] = options[i];
		SI.sendToServer( SRP );

		return siGetDataFromServer("(SR)updateHostConfig: ");
	}


	public ServerRequestPacket updateUserConfig( final String[] options )
	throws ServerException
	{
		return( updateUserConfig( m_strUser, m_strHost, options ) );
    }


	public ServerRequestPacket updateUserConfig( final String user,
	final String config, final String[] options ) throws ServerException
	{
		if( options == null || options.length < 1 )
			throw new InvalidSRArgumentException( this, "Empty or null list of config options to update.",
				"(SR)updateUserConfig", null );
		else
		{
			SRP.pCode = Constants.BPCD_UPDATE_USER_CONFIG;
			int len = options.length;
			// Layout is [user, config, options...]. Empty options are rejected before any default
			// is applied.
			SRP.dataToServer = new String[2+len];
			if( user == null || user.equals("") )
				SRP.dataToServer[0] = m_strUser;
			else
				SRP.dataToServer[0] = user;
			if( config == null || config.equals("") )
				SRP.dataToServer[1] = m_strHost;
			else
				SRP.dataToServer[1] = config;
			for( int i = 0; i < len; i++ ) SRP.dataToServer[i+2] = options[i];
            SI.sendToServer( SRP );

			return siGetDataFromServer("(SR)updateUserConfig: ");
		}
	}


    public ServerRequestPacket getStUnitData( final String drive )
	throws ServerException {
		return getStUnitData( null, drive );
    }


	public ServerRequestPacket getStUnitData( final String server,
		final String drive ) throws ServerException
	{
		SRP.pCode = Constants.BPCD_GET_STUNIT_LIST;
		// The array length depends on the drive. Without a drive it is one entry holding the
		// server or "". With a drive it is [server or "", drive], so (null, "d1") sends ["",
		// "d1"].
		if( drive == null || drive.equals("") )
			SRP.dataToServer = new String[1];
		else
			SRP.dataToServer = new String[2];

		if( server == null || server.equals("") )
			SRP.dataToServer[0] = "";
		else
			SRP.dataToServer[0] = server;

		if( SRP.dataToServer.length == 2 ) SRP.dataToServer[1] = drive;
        SI.sendToServer( SRP );

		return siGetDataFromServer("(SR)getStUnitData: ");
	}


    public ServerRequestPacket getStUnitsForGroup( final String server,
	 final String stgroup ) throws ServerException
	{
		// Only the server is validated. A null or empty stgroup sends just [server].
		if( server == null || server.equals("") )
			throw new InvalidSRArgumentException
			( this, "Empty or null storage group name (stgrp).",
				"(SR)getStUnitsForGroup", null );
		else
		{
			SRP.pCode = Constants.BPCD_GET_STUNIT_GROUP_UNITS;
			if( stgroup == null || stgroup.equals("") )
				SRP.dataToServer = new String[1];
			else
				SRP.dataToServer = new String[2];
			SRP.dataToServer[0] = server;
			if( SRP.dataToServer.length == 2 ) SRP.dataToServer[1] = stgroup;
            SI.sendToServer( SRP );
			return siGetDataFromServer("(SR)getStUnitsForGroup: ");
		}
    }


	public ServerRequestPacket getStUnitGroupNames( final String server )
	throws ServerException
	{
		SRP.pCode = Constants.BPCD_GET_STUNIT_GROUP_NAMES;
		// With no server a zero-length array is sent; otherwise the server is the only entry.
		if( server == null || server.equals("") )
			SRP.dataToServer = new String[0];
		else
			SRP.dataToServer = new String[1];

		if( SRP.dataToServer.length == 1 ) SRP.dataToServer[0] = server;
        SI.sendToServer( SRP );

		return siGetDataFromServer("(SR)getStUnitGroupNames: ");
    }


	public ServerRequestPacket getStUnitGroupsWithUnitNames( final String server )
	throws ServerException
	{
		SRP.pCode = Constants.BPCD_GET_STUNIT_GROUP_AND_UNIT_NAMES;
		if( server == null || server.equals("") )
			SRP.dataToServer = new String[0];
		else
			SRP.dataToServer = new String[1];

		if( SRP.dataToServer.length == 1 ) SRP.dataToServer[0] = server;
        SI.sendToServer( SRP );
		return siGetDataFromServer("(SR)getStUnitGroupWithUnitNames: ");
    }


	public ServerRequestPacket getStUnitAndGroupList( final String server,
		final String drive ) throws ServerException
	{
		// Same layout rules as getStUnitData, under its own code.
		SRP.pCode = Constants.BPCD_GET_STUNIT_AND_GROUP_LIST;
		if( drive == null || drive.equals("") )
			SRP.dataToServer = new String[1];
		else
			SRP.dataToServer = new String[2];

		if( server == null || server.equals("") )
			SRP.dataToServer[0] = "";
		else
			SRP.dataToServer[0] = server;

		if( SRP.dataToServer.length == 2 ) SRP.dataToServer[1] = drive;
        SI.sendToServer( SRP );

		return siGetDataFromServer("(SR)getStUnitAndGroupList: ");
	}


    public ServerRequestPacket getStUnitAndGroupList( final String drive )
	throws ServerException {
		return getStUnitAndGroupList( null, drive );
    }


    public ServerRequestPacket getVertexMethods( final String VCH,
		final String VCO, final String VCV, final String VM_path,
		final String cmdLocation ) throws ServerException
	{
		// The four leading strings must be non-empty and are checked in order, so the first
		// failure decides the message. cmdLocation is optional and only null drops it; an empty
		// string is still sent as a sixth entry.
		if( VCH == null || VCH.equals("") )
			throw new InvalidSRArgumentException( this, "Empty or null Vertex client hardware type (clientHW).",
				"(SR)getVertexMethods", null );
		else if( VCO == null || VCO.equals("") )
			throw new InvalidSRArgumentException( this, "Empty or null Vertex client OS type (clientOS).",
				"(SR)getVertexMethods", null );
		else if( VCV == null || VCV.equals("") )
			throw new InvalidSRArgumentException( this, "Empty or null Vertex client version (clientVersion).",
				"(SR)getVertexMethods", null );
		else if( VM_path == null || VM_path.equals("") )
			throw new InvalidSRArgumentException( this, "Empty or null Vertex server path (serverPath).",
				"(SR)getVertexMethods", null );
		else
		{
			SRP.pCode = Constants.BPCD_GET_SPECIAL_CONFIG_INFO;

			if( cmdLocation == null )
				SRP.dataToServer = new String[5];
			else
			{
				SRP.dataToServer = new String[6];
				SRP.dataToServer[5] = cmdLocation;
			}
			// The 1st entry is the cmd.
			SRP.dataToServer[0] = Constants.VFM_METHODS_REQ_TYPE;
			SRP.dataToServer[1] = VCH;
			SRP.dataToServer[2] = VCO;
			SRP.dataToServer[3] = VCV;
			SRP.dataToServer[4] = VM_path;

			SI.sendToServer( SRP );
			return siGetDataFromServer("(SR)getVertexMethods: ");
		}
	}


	public ServerRequestPacket getVertexMethodConf(final String VCH,
		final String VCO, final String VCV, final String VM, final String VM_path,
		final String cmdLocation ) throws ServerException
	{
		// Same rules as getVertexMethods, with VM inserted at index 4. That gives six required
		// entries plus an optional seventh for cmdLocation.
		if( VCH == null || VCH.equals("") )
			throw new InvalidSRArgumentException( this, "Empty or null Vertex client hardware type (clientHW).",
				"(SR)getVertexMethods", null );
		else if( VCO == null || VCO.equals("") )
			throw new InvalidSRArgumentException( this, "Empty or null Vertex client OS type (clientOS).",
				"(SR)getVertexMethods", null );
		else if( VCV == null || VCV.equals("") )
			throw new InvalidSRArgumentException( this, "Empty or null Vertex client version (clientVersion).",
				"(SR)getVertexMethods", null );
		else if( VM == null || VM.equals("") )
			throw new InvalidSRArgumentException( this, "Empty or null Vertex method (method).",
				"(SR)getVertexMethods", null );
		else if( VM_path == null || VM_path.equals("") )
			throw new InvalidSRArgumentException( this, "Empty or null Vertex server path (serverPath).",
				"(SR)getVertexMethods", null );
		else{
			SRP.pCode = Constants.BPCD_GET_SPECIAL_CONFIG_INFO;

			if( cmdLocation == null )
				SRP.dataToServer = new String[6];
			else
			{
				SRP.dataToServer = new String[7];
				SRP.dataToServer[6] = cmdLocation;
			}
			// The 1st entry is the cmd.
			SRP.dataToServer[0] = Constants.VFM_METHOD_CONF_REQ_TYPE;
			SRP.dataToServer[1] = VCH;
			SRP.dataToServer[2] = VCO;
			SRP.dataToServer[3] = VCV;
			SRP.dataToServer[4] = VM;
			SRP.dataToServer[5] = VM_path;

			SI.sendToServer( SRP );
			return siGetDataFromServer("(SR)getVertexMethodConf: ");
		}
	}


	public ServerRequestPacket getProcessStatus( final String pt )
		 throws ServerException {
		 return( getProcessStatus( pt, null ) );
	}

	public ServerRequestPacket getProcessStatus( final String pt,
		final String mm ) throws ServerException
	{
		// pt is required. mm becomes a second entry only when non-empty; writing index 1 before
		// index 0 is harmless because the array is new.
		if( pt == null || pt.equals("") )
			throw new InvalidSRArgumentException
		(this, "Invalid process type.", "(SR)getProcessStatus", null);
		else
		{
			SRP.pCode = Constants.BPCD_GET_PROCESS_STATUS;
			if( mm == null || mm.equals("") )
				SRP.dataToServer = new String[1];
			else
			{
				SRP.dataToServer = new String[2];
				SRP.dataToServer[1] = mm;
			}
			SRP.dataToServer[0] = pt;
			SI.sendToServer( SRP );
			return siGetDataFromServer("(SR)getProcessStatus: ");
		}
	}


	public ServerRequestPacket sendSignalToProcess( final int signal,
		 final String proto, final String pid) throws ServerException
	{
		// Wraps the single pid in a one-element array for the array overload.
		String[] pidString = new String[1];
		pidString[0] = pid;
		return sendSignalToProcess(signal, proto, pidString);
	}


	public ServerRequestPacket sendSignalToProcess( final int signal,
		final String proto, final String[] pid ) throws ServerException
	{
		// only signal types 1 to 8 are accepted
		if (signal != NBConstants.BPCD_SIGHUP && signal != NBConstants.BPCD_SIGINT && signal != NBConstants.BPCD_SIGKILL && signal != NBConstants.BPCD_SIGSEGV
		 && signal != NBConstants.BPCD_SIGTERM && signal != NBConstants.BPCD_SIGUSR1 && signal != NBConstants.BPCD_SIGUSR2 && signal !=NBConstants.BPCD_SIGTSTP) {
            throw new InvalidSRArgumentException (this,
                "Invalid signal type: " + signal, "(SR)sendSignalToProcess", null);
        }

		int i;
		int len = pid.length;
		// Layout is [signal as decimal, proto or "", pids...], so two pids give four entries. A
		// null pid array throws NullPointerException at length.
		SRP.dataToServer = new String[len + 2];
		SRP.pCode = Constants.BPCD_SEND_SIGNAL;
		SRP.dataToServer[0] = String.valueOf(signal);
		// A null proto becomes "", so entry 1 is never null; an empty proto passes through
		// unchanged.
		if (proto == null) {
			SRP.dataToServer[1] = "";
		} else {
			SRP.dataToServer[1] = proto;
		}
		for (i = 0; i < len; i++) {
			SRP.dataToServer[i + 2] = pid[i];
		}

		SI.sendToServer( SRP );
		return siGetDataFromServer("(SR)sendSignalToProcess: ");
	}


	//Query VM for available pool
	public ServerRequestPacket getVmPoolList(
	 final String volDbHost ) throws ServerException {
		return getVmPoolList(null, volDbHost);
    }

    public ServerRequestPacket getVmPoolList(
	 final String SUHost, final String volDbHost ) throws ServerException
	{
        SRP.pCode = Constants.VM_GET_POOL_LIST;

		// Same shape as getStUnitData: volDbHost sets the length, and index 0 holds SUHost or "".
		if (volDbHost == null || volDbHost.equals(""))
			SRP.dataToServer = new String[1];
		else
			SRP.dataToServer = new String[2];

		if (SUHost == null || SUHost.equals(""))
			SRP.dataToServer[0] = "";
		else
			SRP.dataToServer[0] = SUHost;

		if( SRP.dataToServer.length == 2 ) SRP.dataToServer[1] = volDbHost;
        SI.sendToServer( SRP );

		return siGetDataFromServer("(SR)getVmPoolList: ");
	}


	//Query Storage Unit for available pool
	public ServerRequestPacket getVmPoolListFromSU(
	 final String volDbHost ) throws ServerException {
		return getVmPoolListFromSU(null, volDbHost);
    }

    public ServerRequestPacket getVmPoolListFromSU(
	 final String SUHost, final String volDbHost ) throws ServerException
	{
        // Same layout as getVmPoolList, under the from-storage-unit code.
        SRP.pCode = Constants.VM_GET_POOL_LIST_FROM_STUNIT;

		if (volDbHost == null || volDbHost.equals(""))
			SRP.dataToServer = new String[1];
		else
			SRP.dataToServer = new String[2];

		if (SUHost == null || SUHost.equals(""))
			SRP.dataToServer[0] = "";
		else
			SRP.dataToServer[0] = SUHost;

		if( SRP.dataToServer.length == 2 ) SRP.dataToServer[1] = volDbHost;
        SI.sendToServer( SRP );

		return siGetDataFromServer("(SR)getVmPoolListFromSU: ");
	}


	public ServerRequestPacket vmOprdExtallRq( final String volDbHost )
	throws ServerException
	{
		// The four vm* requests share one shape: reject a null or empty host, then send it as the
		// only entry with their own code.
		if( volDbHost == null || volDbHost.equals("") )
			throw new InvalidSRArgumentException
		(this, "Empty or null volume DB host name (volumeDbHost).",
		 "(SR)vmOprdExtallRq", null);
		else{
			SRP.pCode = Constants.VM_OPRD_EXTALL_RQST;
			SRP.dataToServer = new String[1];
			SRP.dataToServer[0] = volDbHost;
			SI.sendToServer( SRP );
			return siGetDataFromServer("(SR)vmOprdExtallRq: ");
		}
	}


	public ServerRequestPacket vmOprdXdrawRq( final String volDbHost )
	throws ServerException
	{
		if( volDbHost == null || volDbHost.equals("") )
			throw new InvalidSRArgumentException
		(this, "Empty or null volume DB host name (volumeDbHost).",
		 "(SR)vmOprdXdrawRq", null);
		else{
			SRP.pCode = Constants.VM_OPRD_XDRAW_RQST;
			SRP.dataToServer = new String[1];
			SRP.dataToServer[0] = volDbHost;
			SI.sendToServer( SRP );
			return siGetDataFromServer("(SR)vmOprdXdrawRq: ");
		}
	}


	public ServerRequestPacket vmOprdHostinfoRq( final String volDbHost )
	throws ServerException
	{
		if( volDbHost == null || volDbHost.equals("") )
			throw new InvalidSRArgumentException
			(this, "Empty or null volume DB host name (volumeDbHost).",
		 	"(SR)vmOprdHostinfoRq", null);
		else{
			SRP.pCode = Constants.VM_OPRD_HOSTINFO_RQST;
			SRP.dataToServer = new String[1];
			SRP.dataToServer[0] = volDbHost;
			SI.sendToServer( SRP );
			return siGetDataFromServer("(SR)vmOprdHostinfoRq: ");
		}
	}


	public ServerRequestPacket vmInitlistsRq( final String volDbHost )
	throws ServerException
	{
		if( volDbHost == null || volDbHost.equals("") )
			throw new InvalidSRArgumentException
			(this, "Empty or null volume DB host name (volumeDbHost).",
			 "(SR)vmInitlistsRq", null);
		else{
			SRP.pCode = Constants.VM_INITLIST_JAVALIST_B;
			SRP.dataToServer = new String[1];
			SRP.dataToServer[0] = volDbHost;
			SI.sendToServer( SRP );
			return siGetDataFromServer("(SR)vmInitlistsRq: ");
		}
	}


	public int bpcdRenameFile( final String remoteHost, final String fromTemp,
		final String toReal, final String remoteUser )
	{
		// The bpcd file and command helpers bypass SRP and return the interface's int status,
		// tracing it when Debug.printCmds is set.
		int tmp = SI.bpcdRenameFile(remoteHost, fromTemp, toReal, remoteUser);

		if( Debug.printCmds )
		{
            System.out.println( "(SR)bpcdRenameFile: " + tmp );
        }

		return tmp;
	}

    public int bpcdWriteFile( final String remoteHost,
		final String inFilePath, final String remoteFilePath,
		final String[] remoteHostPswd )
	{
		int tmp = SI.bpcdWriteFile(remoteHost, inFilePath, remoteFilePath,
			remoteHostPswd );

		if( Debug.printCmds )
		{
            System.out.println( "(SR)bpcdWriteFile: " + tmp );
        }

		return tmp;
	}


	public int bpcdWriteFileWithMode( final String remoteHost, final String cptMode,
	   final String cptFile, final String destFile, final String[] destHostPswd )
	{
		int tmp = SI.bpcdWriteFileWithMode(remoteHost, cptMode, cptFile, destFile,
		 destHostPswd );

		if( Debug.printCmds )
		{
            System.out.println( "(SR)bpcdWriteFileWithMode: " + tmp );
        }

		return tmp;
	}


	public void bpcdExecuteCommands( final String remoteHost,
	   final String remoteUser, final String[] remoteUserCmd )
	{
		// No status is returned, and the trace prints only the label.
		SI.bpcdExecuteCommands(remoteHost, remoteUser, remoteUserCmd );

		if( Debug.printCmds ) System.out.println( "(SR)bpcdExecuteCommands: " );
	}


	public void bpcdExecuteCommand( final String remoteHost,
	    final String remoteUser, final String remoteUserCmd )
	{
		String[] s = new String[1];
		s[ 0 ] = remoteUserCmd;
		// Wraps one command for the array form. When tracing, both labels print.
		bpcdExecuteCommands(remoteHost, remoteUser, s );

		if( Debug.printCmds ) System.out.println( "(SR)bpcdExecuteCommand: " );
	}


	public int bpcdExecuteCommandsWithStat( final String remoteHost,
	   final String remoteUser, final String[] remoteUserCmd )
	{
		int tmp = SI.bpcdExecuteCommandsWithStat(remoteHost, remoteUser, remoteUserCmd);

		if( Debug.printCmds )
		{
            System.out.println( "(SR)bpcdExecuteCommandWithStat: " + tmp );
        }

		return tmp;
	}


	public int bpcdExecuteCommandWithStat( final String remoteHost,
	    final String remoteUser, final String remoteUserCmd )
	{
		String[] s = new String[1];
		s[ 0 ] = remoteUserCmd;
		// Wraps one command for the array form. When tracing, the same label and status print
		// twice, once from each method.
		int tmp = bpcdExecuteCommandsWithStat(remoteHost, remoteUser, s );

		if( Debug.printCmds )
		{
            System.out.println( "(SR)bpcdExecuteCommandWithStat: " + tmp );
        }

		return tmp;
	}


 	public ServerRequestPacket bpcdGetNBHostInfo( final String remoteHost )
		{
		// Like siGetDataFromServer, these three swap the interface's reply into SRP, so the next
		// request reuses that packet, and they trace it with toString(false).
		SRP = SI.bpcdGetNBHostInfo( remoteHost );
		if( Debug.printCmds )
		{
            System.out.println( "(SR)bpcdGetNBHostInfo: " + SRP.toString(false));
        }
        return SRP;
	}


 	public ServerRequestPacket getJobdConnectionIPCString( final String host )
		{
		SRP = SI.getJobdConnectionIPCString( host );
		if( Debug.printCmds )
		{
            System.out.println( "(SR)getJobdConnectionIPCString: " +
				SRP.toString(false));
        }
        return SRP;
	}


 	public ServerRequestPacket acknowledgeJobdConnection( final String IPCString,
 		final boolean ok )
		{
		SRP = SI.acknowledgeJobdConnection( IPCString, ok );
		if( Debug.printCmds )
		{
            System.out.println( "(SR)acknowledgeJobdConnection: " +
				SRP.toString(false));
        }
        return SRP;
	}


} // END OF ServerRequest
