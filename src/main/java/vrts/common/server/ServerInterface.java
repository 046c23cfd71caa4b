/*
 * Runs one connection to a remote administration server on its own thread. Callers build a
 * ServerRequestPacket and hand it over through sendToServer. The run() loop then writes it to the
 * socket as a fixed-width header line plus data lines, and reads the reply back into the same
 * packet. A full Logon connects to the login service on msvcPort_ and may first exchange random
 * keys so the password goes out mangled. It then receives a per-user service port, or -1 plus an
 * IPC string for the VNETDPort_ handshake, reconnects there and sends the real LOGON. Caller
 * threads and the run thread share SRP and the ToServerB/FromServerB flags under this object's
 * monitor, and later sessions for the same user and host reuse details kept by HostConnectionsMgr.
 */
package vrts.common.server;

import java.applet.Applet;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.SecureRandom;
import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import vrts.InvalidNBJavaClientPortWinException;
import vrts.LocalPortManagerIntf;
import vrts.NbjConfig;
import vrts.NoLocalPortsAvailableException;
import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * One socket and one request in flight at a time: the monitor of this Thread object guards SRP and
 * both handoff flags, and the synchronized run() gives it up only inside its wait(1000) calls.
 */
class ServerInterface extends Thread implements LocalizedConstants,
	LocalPortManagerIntf {
	/**
	 * Null until the first full logon whose LOGON reply has status 0. While it is null, every
	 * constructor rewrites the static settings below, so the values from the latest construction
	 * before that logon win.
	 */
	private static String initialHost_ = null;
	private static boolean initialLoginComplete_ = false;
	/**
	 * When false and debugLevel_ is 0, getArrayFromJCava replaces the sent request lines with a
	 * one-element array once a good reply arrives, so callers must not read dataToServer after the
	 * exchange.
	 */
	private static boolean dontTruncateSRPData_ = false;
	/**
	 * Bit mask tested throughout: the bit with value 2 turns on connection and protocol tracing,
	 * and the bit 0x200 (512) turns on per-request tracing. Both are static, so a change reaches
	 * every instance.
	 */
	private static int debugLevel_ = 0;
	// port of VNETD
	private static int VNETDPort_ 	= 0;
	/**
	 * Port of the login service; Logon connects here only when the host entry shows no open
	 * connection, and the CANT_CONNECT message reports this port.
	 */
	private static int msvcPort_ 	= 0;

	// for NBJava IPC
	private static NbjConfig nbjConfig_ 		  = null;
	/**
	 * Read from NbjConfig. When true, reconnects to a running user service go through VNETDPort_
	 * with an IPC string, the login packet's version line gets a suffix, and authorization lines
	 * are read from index 2 instead of 1.
	 */
	private static boolean   firewallEnv_	      = false;
	private static int		 startingPort_	      = 0;  // for use in the first getSocket
	private static int		 begPort_			  = 0;  // the lowest port in the range
	private static int		 endPort_			  = 0;  // the highest port in the range
	/**
	 * While false, rangeOfLocalPorts re-reads the range setting and its bounds from NbjConfig on
	 * each call.
	 */
	private static boolean   localRangeOfPortsInUseChk_ = false;
	private static boolean   localRangeOfPortsInUse_    = false;
	/**
	 * Local interface address resolved on the first range-bound socket and reused for every later
	 * bind, in any instance.
	 */
	private static InetAddress localHostInetAddr_ = null;

	// lowest server version this application can work with
	private int m_intLastCompatibleServer = Constants.LAST_COMPATIBLE_VERSION_OF_BPJAVA;

	// LOCAL VARIABLES:
	private boolean ToServerB = true; // Determines if data is to be sent to server
	/**
	 * Handoff pair with ToServerB: ToServerB true means a packet waits in SRP for run(), and
	 * FromServerB true means run() has finished and SRP holds the reply. ToServerB starts true, so
	 * no caller can hand over a packet until run() has started and cleared it.
	 */
	private boolean FromServerB = false; // Determines if data was received from
	// server
	private HostConnectionsMgr hostConnectionsMgr; // contains all the host connections
                                         // data
	int localPort;	// local port of the last socket created from the port range

	/**
	 * Keeps the run() loop alive. Logon sets it before start(), and clearing it ends the loop
	 * within about a second, since run() rechecks it after each wait(1000).
	 */
	private boolean ServerInterfaceRun = false; // Indicates a server request in
	// progress
	private boolean m_blLoggedOn = false; // Indicates if current user is logged on
	// to this host
	private boolean m_blHostUserPWChanged = false;
	/**
	 * Non-null only while a connection is open. shutdown nulls it along with the reader and
	 * writer, which are rebuilt lazily from it on the next exchange.
	 */
	private transient Socket Sock = null; // Socket for connection to server
	private String siThreadName = ""; // The name of this thread(Used for debug)

	private String m_strNBVMLocation = "/usr/openv/"; // The directory where the BPDBM
	// is running
	private String m_strUserHome = ""; // This user's home directory on the host
	private String m_strFileSepChar = "/"; // The sep. char for the Host file system
	private String m_strClientOrServer_OSName = "";
	private String m_strPC = "false"; // Determines if running on PC or not
	private String m_strHome = "/";
	private int m_intAppVersion = NBConstants.RELEASE_NUM; // The integer format of the app's version
	/**
	 * Replaced by the second token of the login service's first reply line; 450000 remains only
	 * until a logon gets that far.
	 */
	private int m_intServerVersion = 450000;// The integer format of the server's
	// version
	private String m_strAppVersion = "4.5GA"; // The string format of the apps version
	 // for communicating to the user service - the version format is different
	private String m_strAppVer 	= null;
	/**
	 * Space-separated entries of the form app=level+level, taken from this user's line (or a "*"
	 * line) of the login reply. getAuthorization searches it, and an empty result ends the logon
	 * with NO_AUTH_LEVEL_CODE.
	 */
	private String m_strAuth = ""; // Holds the auth. string from the auth.conf
	// file
	private int m_intPort = 0; // The port number that this user is attached to(the
	// UserService)
	private String m_strIPCString = null; // this holds the IPC string, unique for a host
	/**
	 * Set true only when the login reply's first line has a third token equal to "true";
	 * getAuthorizationString then matches user names ignoring case.
	 */
	private boolean m_blPC = false; // Indicates if running on PC
	private String m_strUser = ""; // The current user (for this thread)
	private String m_strPassword = ""; // The password for this user
	/**
	 * Both keys are hex strings. The client key is generated for each exchange and the server key
	 * comes from the RANDOM_KEY reply; both are stored in, and restored from, the HostConnection
	 * for reused sessions.
	 */
	private String m_strClientRandomKey="";
	private String m_strServerRandomKey="";
	/**
	 * True only after a RANDOM_KEY reply with status 0 and a mangle call that did not throw;
	 * logon() then sends m_strMPassword instead of the plain password.
	 */
	private boolean m_blRandomKeySet=false;
	private String m_strHost = ""; // a host (for this thread) see setHostUserPW
	private String m_strConfFile = "auth.conf"; // a config file (for this thread)
	private String RealHostName = ""; // The real host name of this server
	private int m_intAuthLevel = -2;
	private int m_intOptions = 0;
	/**
	 * The packet currently being exchanged. sendToServer replaces it with the caller's packet,
	 * run() fills in the reply fields of that same object, and the request methods return it or
	 * read its status afterwards.
	 */
	private ServerRequestPacket SRP = null; // A reference to the object used for
	// communication (Communication Object)
	private transient BufferedReader Sockin = null; // Buffered input stream
	/**
	 * Auto-flushing writer over Sock's output stream; null means the next send builds one over the
	 * current socket.
	 */
	private transient MyPrintWriter Sockout = null; // output stream
	private String[] DataToServer; // Array variable to hold the administrative
	// server command required data
	private String[] DataFromServer; // Array variable to hold the administrative
	// server returned data
	private String m_strMPassword = ""; // Mangled password

	/**
	 * Takes an applet and option flags as well, but passes only the remaining arguments on to the
	 * second constructor.
	 */
	protected ServerInterface(Applet thisApplet, String strUser,
		String strPassword, String strHost, int portNum, int optionFlags,
		ServerRequestPacket inSRP, boolean dontTruncateSRPData) {
		this(strUser, strPassword, strHost, portNum, inSRP, dontTruncateSRPData);

	}

	// do not truncate the Server Request Packet data unless debugging is on
	protected ServerInterface(String strUser, String strPassword,
		String strHost, int portNum, ServerRequestPacket inSRP,
		boolean dontTruncateSRPData) {

		// These variables will be set only the first time they are passed in to
		// life
		setHostUserPW(strHost, strUser, strPassword);
		// Static settings are loaded only until the first full logon sets initialHost_; instances
		// built after that keep the ports and debug level already in place.
		if (initialHost_ == null) {
			dontTruncateSRPData_ = dontTruncateSRPData;
			msvcPort_ = portNum;
			debugLevel_ = Debug.debugLevel;
		// for getting the port range
			nbjConfig_ = NbjConfig.getInstance();
			firewallEnv_ = nbjConfig_.inFirewallEnv();
			VNETDPort_  = nbjConfig_.getVnetdPort();
		}
		if ((debugLevel_ & 2) == 2) {
			System.out.println("SI:Constructor:" + toString() + ":" + m_strUser
				+ ":" + m_strHost + ":" + portNum + ":" + initialHost_);
		}

		// Shared manager holding, per user and host, the open-connection count and the port, IPC
		// string, keys and host details of the running user service.
		hostConnectionsMgr = HostConnectionsMgr.getInstance();

		SRP = inSRP;
	}

	/**
	 * Reports only whether a socket object is held, not whether the peer still answers.
	 */
	protected boolean siConnected() {
		if (Sock == null) {
			return (false);
		} else {
			return (true);
		}
	}

	protected boolean siRunning() {
		return (ServerInterfaceRun);
	}

	protected boolean siUserLoggedOn() {
		return (m_blLoggedOn);
	}

	/**
	 * Turns a status code into a message. When a locale is given and differs from SRP.appLocale,
	 * the text is translated from the default bundle by key, with the English text as fallback.
	 * Otherwise the preloaded constant is returned. Every call within this class passes null, so
	 * the constant branch is taken there. Connection messages fill in m_strHost and the port field
	 * that belongs to the failed step.
	 */
	protected String getLocalizedSeMsg(int errorNumber, Locale locale) {

		String serverErrorNumMessagePfx = "";
		// Codes not listed fall to the default case, which joins the interface-error prefix with
		// the unknown-code text.
		switch (errorNumber) {

			// Also used by run() when the login reply carries no usable port number.
			case Constants.NO_PORTS_AVAILABLE_CODE:
				if (locale != null && !locale.equals(SRP.appLocale)) {
					return (ResourceTranslator
						.translateDefaultBundle(
							"JcMser00_500",
							"NB-Java application server not accessible - maximum number of connections exceeded.",
							locale));
				} else {
					return (ERR_Max_Connections_Exceeded);
				}

			case Constants.UNAUTHORIZED_CODE:
				if (locale != null && !locale.equals(SRP.appLocale)) {
					return (ResourceTranslator.translateDefaultBundle(
						"JcMser00_501",
						"You are not authorized to use this application.",
						locale));
				} else {
					return (ERR_Not_Authorized);
				}
			case Constants.NO_AUTH_LEVEL_CODE:
				if (locale != null && !locale.equals(SRP.appLocale)) {
					return Util
						.format(ResourceTranslator
							.translateDefaultBundle(
								"JcMser00_502",
								"No authorization entry exists in the auth.conf file for username {0}.  None of the NB-Java applications are available to you.",
								locale), m_strUser);
				} else {
					return Util.format(ERR_No_Auth_Level, m_strUser);
				}
			case Constants.INVALID_USER_CODE:
				if (locale != null && !locale.equals(SRP.appLocale)) {
					return (ResourceTranslator.translateDefaultBundle(
						"JcMser00_503", "Invalid username.", locale));
				} else {
					return (ERR_Invalid_User);
				}
			case Constants.WRONG_PW_CODE:
				if (locale != null && !locale.equals(SRP.appLocale)) {
					return (ResourceTranslator.translateDefaultBundle(
						"JcMser00_504", "Incorrect password.", locale));
				} else {
					return (ERR_Incorrect_Password);
				}
			// Names msvcPort_, the login-service port, not the per-user port.
			case Constants.CANT_CONNECT_CODE:
				if (locale != null && !locale.equals(SRP.appLocale)) {
					return Util
						.format(
							ResourceTranslator
								.translateDefaultBundle(
									"JcMser00_505",
									"Can not connect to the NB-Java authentication service on {0} on the configured port - {1}.",
									locale), new Object[] { m_strHost,
								String.valueOf(msvcPort_) });
				} else {
					return Util.format(ERR_Cannot_Connect_On_Port,
						new Object[] { m_strHost, String.valueOf(msvcPort_) });
				}

			// Names m_intPort, the per-user service port learned at logon or taken from the host
			// entry.
			case Constants.CANT_CONNECT_US_CODE:
				if (locale != null && !locale.equals(SRP.appLocale)) {
					return Util
						.format(
							ResourceTranslator
								.translateDefaultBundle(
									"JcMser00_506",
									"Can not connect to the NB-Java user service on {0} on port {1}.",
									locale), new Object[] { m_strHost,
								String.valueOf(m_intPort) });
				} else {
					return Util.format(
						ERR_User_Connection_Problem, new Object[] {
							m_strHost, String.valueOf(m_intPort) });
				}
			case Constants.CONNECTION_BROKEN_CODE:
				if (locale != null && !locale.equals(SRP.appLocale)) {
					return (ResourceTranslator
						.translateDefaultBundle(
							"JcMser00_507",
							"Socket connection to the NB-Java user service has been broken.  Please retry your last operation.",
							locale));
				} else {
					return (ERR_Socket_Connection_Broken);
				}
			case Constants.CANT_WRITE_FILE_CODE:
				if (locale != null && !locale.equals(SRP.appLocale)) {
					return (ResourceTranslator.translateDefaultBundle(
						"JcMser00_508", "Can not write file.", locale));
				} else {
					return (ERR_Cant_Write_File);
				}
			case Constants.CANT_EXECUTE_PROG_CODE:
				if (locale != null && !locale.equals(SRP.appLocale)) {
					return (ResourceTranslator.translateDefaultBundle(
						"JcMser00_509", "Can not execute program.", locale));
				} else {
					return (ERR_Cant_Execute_Program);
				}
			case Constants.FILE_ALREADY_EXISTS_CODE:
				if (locale != null && !locale.equals(SRP.appLocale)) {
					return (ResourceTranslator.translateDefaultBundle(
						"JcMser00_510", "File already exists:", locale));
				} else {
					return (ERR_File_Already_Exists);
				}
			case Constants.JCAVA_INTERFACE_ERROR_CODE:
				if (locale != null && !locale.equals(SRP.appLocale)) {
					return (ResourceTranslator.translateDefaultBundle(
						"JcMser00_511",
						"NB-Java application server interface error: ", locale));
				} else {
					return (ERR_JCava_Interface_Error);
				}
			case Constants.JCAVA_NO_STATUS_CODE:
				if (locale != null && !locale.equals(SRP.appLocale)) {
					return (ResourceTranslator
						.translateDefaultBundle(
							"JcMser00_512",
							"Internal error - a bad status packet was returned by NB-Java application server that did not contain an exit status code.",
							locale));
				} else {
					return (ERR_JCava_No_Status);
				}
			case Constants.JCAVA_VERSION_MISMATCH_CODE:
				if (locale != null && !locale.equals(SRP.appLocale)) {
					return Util
						.format(
							ResourceTranslator
								.translateDefaultBundle(
									"JcMser00_514",
									"NB-Java: bpjava-msvc is not compatible with this application version ({0}).  You may try login to a different NetBackup host or exit the application.  The remote NetBackup host will have to be configured with the same version of NetBackup as the host you started the application on.",
									locale), m_strAppVersion);
				} else {
					return Util.format(
						ERR_JCava_Version_Mismatch, m_strAppVersion);
				}
			// The message names the locale carried by the current SRP.
			case Constants.SETLOCALE_FAILED_CODE:
				if (locale != null && !locale.equals(SRP.appLocale)) {
					return Util
						.format(
							ResourceTranslator
								.translateDefaultBundle(
									"JcMser00_516",
									"Could not recognize or initialize the requested locale - {0}.",
									locale), SRP.appLocale);
				} else {
					return Util.format(ERR_Setlocale_Failure,
						SRP.appLocale);
				}

				// unable to connect to the user service via VNETD
			case Constants.CANT_CONNECT_VNETD_CODE:
				// Names VNETDPort_, because this failure happens on the connection made to that
				// port.
				if (locale != null && !locale.equals(SRP.appLocale)) {
					return Util
							.format(
								ResourceTranslator
									.translateDefaultBundle(
										"JcMser00_517",
										"Can not connect to the NB-Java user service via VNETD on {0} on port {1}.",
										locale), new Object[] { m_strHost,
												String.valueOf(VNETDPort_) });
				} else {
					return Util.format(
							ERR_VNETD_Connection_Problem, new Object[] {
								m_strHost, String.valueOf(VNETDPort_) });
				}

			default:
				if (locale != null && !locale.equals(SRP.appLocale)) {
					serverErrorNumMessagePfx = (ResourceTranslator
						.translateDefaultBundle(
							"JcMser00_511",
							"NB-Java application server interface error: ",
							locale));
					return serverErrorNumMessagePfx
						+ ResourceTranslator.translateDefaultBundle(
							"JcMserUnkErr",
							"\nUnknown error code was returned by "
								+ "the NB-Java application server.", locale);
				} else {
					serverErrorNumMessagePfx = ERR_JCava_Interface_Error;
					return serverErrorNumMessagePfx
						+ ERR_JCava_Unknown_Error_Code;
				}
		}

	}

	/**
	 * Copies each non-null argument that differs from the current value and raises
	 * m_blHostUserPWChanged. Null arguments leave the field as it is, so Logon(host) keeps the
	 * stored user and password. The flag is cleared only when Logon completes, and while it is
	 * raised Logon will not answer from cached host data.
	 */
	private void setHostUserPW(String strHost, String strUser,
		String strPassword) {

		if (strHost != null && !strHost.equals(m_strHost)) {
			m_strHost = strHost;
			m_blHostUserPWChanged = true;
		}
		if (strUser != null && !strUser.equals(m_strUser)) {
			m_strUser = strUser;
			m_blHostUserPWChanged = true;
		}
		if (strPassword != null && !strPassword.equals(m_strPassword)) {
			m_strPassword = strPassword;
			m_blHostUserPWChanged = true;
		}

	}

	/**
	 * Logs on with the stored user and password, since null arguments change nothing in
	 * setHostUserPW.
	 */
	protected synchronized ServerRequestPacket Logon(String strHost)
		throws ServerException {
			return Logon(strHost, null, null);
	}

	/**
	 * Takes one of three paths: it answers from cached state, reuses a running user service for
	 * this user and host, or runs the full two-stage login. The cached and reused paths fill SRP
	 * with five lines: directory prefix, home or drive types, path separator, OS name and on-PC
	 * flag. The full path leaves the server's LOGON reply in SRP. Connection failures are thrown,
	 * while a refused login comes back in SRP.statusCode.
	 */
	protected synchronized ServerRequestPacket Logon(String strHost,
		String strUser, String strPassword) throws ServerException {

		int connectionCount = 0;

		setHostUserPW(strHost, strUser, strPassword);

		if ((debugLevel_ & 2) == 2) {
			System.out.println("LOGON BEGIN-THREAD:" + this.toString()
				+ ":Host=" + m_strHost + ":User=" + m_strUser + ":Port="
				+ m_intPort + ":MSPort=" + msvcPort_);
			System.out.println("LOGON - initial host=" + initialHost_);

			System.out.println("LOGON BEGIN-m_blLoggedOn="
				+ m_blLoggedOn
				+ ":m_blHostUserPWChanged="
				+ m_blHostUserPWChanged);
		}
		// Already logged on with unchanged credentials: there is no network traffic, and the reply
		// is rebuilt from the fields saved at the last logon.
		if (m_blLoggedOn && !m_blHostUserPWChanged) {
			SRP.pCode 			= Constants.LOGON;
			SRP.statusCode 		= 0;
			SRP.dataFromServer 	= new String[5];

			SRP.dataFromServer[0] = m_strNBVMLocation;
			SRP.dataFromServer[1] = m_strUserHome;
			SRP.dataFromServer[2] = m_strFileSepChar;
			SRP.dataFromServer[3] = m_strClientOrServer_OSName;
			SRP.dataFromServer[4] = m_strPC;

			if ((debugLevel_ & 2) == 2) {
				timeStamp("m_blLoggedOn:TRUE:Why called is the question??");
				System.out.println("m_blLoggedOn:" + m_blLoggedOn);
				System.out.println("ServerInterfaceRun:"
					+ ServerInterfaceRun);

			}
		} else { // We haven't logged in yet or we are not/incompletely logged in to
			// this host
			//
			// Get the hostConnection for this user and this host from the
			// HostConnectionsMgr.
			connectionCount = 0;

			HostConnection hostConnection = hostConnectionsMgr
				.getHostConnection(m_strUser, m_strHost, m_strPassword);
			// A count of 0 means no live connection for this user and host, so the full login
			// through msvcPort_ is needed. A positive count means a user service is already
			// running, and its saved port or IPC string is used directly.
			connectionCount = hostConnection.getConnectionCount();

			if ((debugLevel_ & 2) == 2) {
				System.out.println("hostConnection Count="
					+ connectionCount + "\n" + hostConnection.toString());
			}

			// Starts the run() loop on first use. Because run() is synchronized, the new thread
			// only proceeds once this method releases the monitor in one of its wait calls.
			if (!siRunning()) {
				ServerInterfaceRun = true;
				start();
			}

			// Drops any socket left from an earlier login before opening a new one. shutdown also
			// reports the closed connection to the manager and clears m_blLoggedOn.
			if (siConnected()) {
				shutdown(false);
			}

			if ((debugLevel_ & 2) == 2) {
				System.out.println("ServerInterface:Logon:ME="
					+ this.toString() + ":SI=" + siThreadName
					+ ":HostConnection="
					+ hostConnection.toString());
			}

			// Get a socket to the Host
			int numAttempts = 0;

			try {
				// connect socket
				if (Sock == null) {
					// With no live connection, connect to the login service. Otherwise reconnect
					// to the running user service, either directly on its saved port or, in a
					// firewall environment, through VNETDPort_ with the saved IPC string.
					if (connectionCount < 1) {
						// Try and connect to the bpjava-msvc, using a local port
						// of the local port range if it is in use
						Sock = getSocket(msvcPort_, m_strHost);

						if (Sock == null) {
							throw new NullPointerException(
								ERR_NULL_Socket);
						}
					} else // Try to get the port number created for this user
						// and connect to the user service, via vnetd in a firewall
						// environment
						if (!firewallEnv_) {
							m_intPort = hostConnection.getUserServerPort();
							Sock = getSocket(m_intPort, m_strHost);
							if (Sock == null) {
								throw new NullPointerException(
								ERR_NULL_Socket);
							}
						} else {
							// connect to the vnetd
							Sock = getSocket(VNETDPort_, m_strHost);
							if (Sock == null) {
								throw new NullPointerException(
								ERR_NULL_Socket);

							}
							// obtain the IPC string
							m_strIPCString = hostConnection.getUserServerIPCString();

							// negotiate the port with vnetd
							connectToUserServiceViaVNETD(m_strIPCString);
						}
				} // end of if Sock==null
			} catch (Exception e) {

				System.out.println("ServerInterface:Logon: " + e);
				System.out.println(
					"ServerInterface:Logon - Initial host:" + initialHost_ +
					", Current host:" + m_strHost +
					", Firewall Env:" + firewallEnv_ +
					", MS port:" + msvcPort_ +
					", VNETD:" + VNETDPort_+
					", m_intPort:" + m_intPort +
					", localPort:" + localPort +
					", range use:" + localRangeOfPortsInUse_
				);

				// Closes any half-opened socket first. The exception type then follows which of
				// the three targets was being tried: login service, user service, or VNETDPort_.
				if (siConnected()) {
					shutdown(false);
				}

				if (connectionCount < 1) {
					String message = getLocalizedSeMsg(Constants.CANT_CONNECT_CODE, null)
						+ ERR_Exception_Name + e
						+ ERR_Exception_Message + e.getMessage();
					throw new CantConnectException(null, message, null,
						e, Integer.toString(msvcPort_), m_strHost);
				}

				if (!firewallEnv_) {
					String message = getLocalizedSeMsg(Constants.CANT_CONNECT_US_CODE, null)
						+ ERR_Exception_Name + e
						+ ERR_Exception_Message + e.getMessage();
					throw new CantConnectToUSException(null, message,
						null, e, Integer.toString(m_intPort),
						m_strHost);
				} else {
					String message = getLocalizedSeMsg(Constants.CANT_CONNECT_VNETD_CODE, null)
						+ ERR_Exception_Name + e
						+ ERR_Exception_Message + e.getMessage();
					throw new CantConnectToUSviaVNETDException(null, message,
							null, e, Integer.toString(VNETDPort_),
							m_strHost);

				}
			}
			// Reuse path: copies the host details saved in the HostConnection into SRP and the
			// instance fields, together with the authorization string and both random keys,
			// without sending any request.
			if (connectionCount > 0) {

				SRP.pCode = Constants.LOGON;
				SRP.statusCode = 0;

				SRP.dataFromServer = new String[5];
				SRP.dataFromServer[0] = hostConnection.getNBVMDirPrefix();
				SRP.dataFromServer[1] = hostConnection
					.getHomeOrDriveTypes();
				SRP.dataFromServer[2] = hostConnection.getPathSeparator();
				SRP.dataFromServer[3] = hostConnection
					.getClientServerOS();
				SRP.dataFromServer[4] = hostConnection.getOnPC();

				// Reports the reused connection to the manager with a false flag; shutdown later
				// makes the matching call with true.
				hostConnectionsMgr.updateHostConnectionCount(
					hostConnection, false);
				// update our si data  with correct nbvm location etc
				updateInstanceHostData(SRP);

				// GET ON PC  return
				m_strPC = SRP.dataFromServer[4];
				m_strAuth = hostConnection.getAppAuth();
				m_strClientRandomKey = hostConnection.getClientKey();
				m_strServerRandomKey = hostConnection.getServerKey();
				m_blLoggedOn = true;
				m_blHostUserPWChanged = false;
			} else {
				// The key exchange runs before the login request, so that logon() can send the
				// mangled password once m_blRandomKeySet is true; without the native routine the
				// plain password is sent.
				if (this.isMangleJNIAvailable()) {
					exchangeRandomKey();
				}
				// Set before the request goes out; if the login fails, run() calls shutdown, which
				// clears m_blLoggedOn again.
				m_blLoggedOn = true;
				m_blHostUserPWChanged = false;

				// Queues LOGON_TO_MSERVER for run(). On success, run() reconnects to the user
				// service and queues the LOGON packet itself without raising FromServerB. This
				// wait therefore ends only once the LOGON reply, or a failure, is in SRP; wait()
				// releases the monitor so run() can work meanwhile.
				logon(Constants.LOGON_TO_MSERVER);

				try {
					// Wait for a response
					while (FromServerB == false) {
						wait(1000);
					}
				} catch (InterruptedException e) {
					if ((debugLevel_ & 2) == 2) {
						System.out.println("THREAD:"
							+ this.toString()
							+ "ServerInterface:Logon: "
							+ e);
					}
				}

				// When it gets here the m_intPort should be set to a number
				if ((debugLevel_ & 2) == 2) {
					System.out.println("THREAD:" + this.toString()
						+ ":Host=" + m_strHost + ":User="
						+ m_strUser + ":Port=" + m_intPort);
				}

				// SRP here is the LOGON packet on success, or the LOGON_TO_MSERVER packet on
				// failure. Only status 0 records the new connection in the manager for later
				// reuse.
				if (SRP.statusCode == 0) {
					// update our si data  with correct nbvm location
					// etc
					updateInstanceHostData(SRP);

					// add a new Host Connection
					hostConnectionsMgr.populateHostConnection(hostConnection,
						m_strFileSepChar, m_strClientOrServer_OSName,
						m_strPC, m_strNBVMLocation, m_strUserHome,
						m_strAuth, m_intPort, m_strIPCString,
						m_strClientRandomKey, m_strServerRandomKey);

					initialLoginComplete_ = true;

					// The first host to complete a full logon becomes the initial host, which also
					// freezes the static settings taken in the constructor.
					if (initialHost_ == null) {
						initialHost_ = m_strHost;
					}
				} // end of good statusCode
			} // end of connection count = 0
		} // end of m_blLoggedOn
		if ((debugLevel_ & 2) == 2) {
			System.out.println("ServerInterface:END OF Logon:"
				+ SRP.toString());
		}

		return (SRP);

	}

	/**
	 * Probes the native mangle routine with dummy arguments. Any Error thrown means it is treated
	 * as unavailable, while exceptions are not caught here.
	 */
	protected boolean isMangleJNIAvailable() {
		try {
			VMangle.mangle("1", "1", "1");
		} catch (Error e) {
			System.out
				.println("WARNING: Mangle JNI is not available!");
			return false;
		}
		return true;
	}

	/**
	 * Draws a random non-negative 128-bit number and prints it in lowercase hex without leading
	 * zeros. The result has up to 32 characters, fewer when the top bits are zero; for example, 31
	 * characters when the first hex digit would be 0.
	 */
	protected String generateRandomInHex() {
		SecureRandom rand = new SecureRandom();
		BigInteger bi = new BigInteger(128, rand);
		return bi.toString(16);
	}

	/**
	 * Sends the client key as a RANDOM_KEY packet and waits until run() has stored the server key.
	 * It is called only from the synchronized Logon, which holds the monitor that wait() needs.
	 */
	private void exchangeRandomKey() {
		m_strClientRandomKey = generateRandomInHex();
		// sends Client Random Key
		if ((debugLevel_ & 0x200) == 512) {
			System.out.println("ServerInterface:exchangeRandom():["
				+ m_strUser + "][" + m_strHost + "][" + m_intPort
				+ "][" + m_strConfFile + "][" + initialHost_
				+ "]");
		}
		ServerRequestPacket inSRP = new ServerRequestPacket();
		inSRP.dataToServer = new String[1];
		inSRP.pCode = Constants.RANDOM_KEY;
		inSRP.dataToServer[0] = m_strClientRandomKey;
		// Uses the private sendToServer, which does not check m_blLoggedOn, so no nested logon
		// starts while this logon is in progress.
		sendToServer(inSRP, false);
		// get Server Random Key from server
		try {
			while (FromServerB == false) {
				wait(1000);
			}
		} catch (InterruptedException e) {
			if ((debugLevel_ & 0x200) == 512) {
				System.out.println("THREAD:" + this.toString()
					+ "ServerInterface:exchangeRandomKey: " + e);
			}
		}
	}

	protected String getClientRandomKey() {
		return m_strClientRandomKey;
	}

	protected String getServerRandomKey() {
		return m_strServerRandomKey;
	}

	protected boolean isRandomKeySet() {
		return m_blRandomKeySet;
	}


	/**
	 * Sends a rename request with lines host, user, old name and new name, blocks until run() has
	 * the reply, and returns SRP.statusCode. Like the other bpcd requests, it uses the private
	 * sendToServer, so it does not log on first and the caller must already be logged on.
	 */
	protected synchronized int bpcdRenameFile(String hostname, String username,
		String filename, String newfilename) {

		if ((debugLevel_ & 0x200) == 512) {
			System.out
				.println("ServerInterface:bpcdRenameFile():[" + hostname
					+ "][" + username + "][" + filename + "]"
					+ "][" + newfilename + "]");
		}

		ServerRequestPacket inSRP = new ServerRequestPacket();
		inSRP.dataToServer = new String[4];
		inSRP.pCode = Constants.BPCD_RENAME_FILE;

		// Null host or user names are sent as empty lines, so each field keeps its fixed line
		// position.
		if (hostname == null) {
			inSRP.dataToServer[0] = "";
		} else {
			inSRP.dataToServer[0] = hostname;
		}
		if (username == null) {
			inSRP.dataToServer[1] = "";
		} else {
			inSRP.dataToServer[1] = username;
		}
		inSRP.dataToServer[2] = filename;
		inSRP.dataToServer[3] = newfilename;

		sendToServer(inSRP, false);
		try {
			while (FromServerB == false) {
				wait(1000);
			}
		} catch (InterruptedException e) {
			if ((debugLevel_ & 2) == 2) {
				System.out.println("THREAD:" + this.toString()
					+ "ServerInterface:bpcdRenameFile: " + e);
			}
		}
		if ((debugLevel_ & 0x200) == 512) {
			System.out.println("\nEND OF writeFile() ");
		}
		return (SRP.statusCode);
	}

	/**
	 * Sends host, user and file name, then one line per element of extraData. For example, two
	 * extra elements give a five-line request with the extras at indexes 3 and 4; a null extraData
	 * sends only the three header lines.
	 */
	protected synchronized int bpcdWriteFile(String hostname, String username,
		String filename, String[] extraData) {

		if ((debugLevel_ & 0x200) == 512) {
			System.out
				.println("ServerInterface:bpcdWriteFile():[" + hostname
					+ "][" + username + "][" + filename + "]");
		}

		ServerRequestPacket inSRP = new ServerRequestPacket();
		int numExtraLines;
		int firstExtraLine;
		int totalExtraLines;
		int index;

		numExtraLines = 0;
		firstExtraLine = 3;

		if (extraData != null) {
			numExtraLines = extraData.length;
		}
		totalExtraLines = firstExtraLine + numExtraLines;
		inSRP.dataToServer = new String[totalExtraLines];
		inSRP.pCode = Constants.BPCD_WRITE_FILE;

		if (hostname == null) {
			inSRP.dataToServer[0] = "";
		} else {
			inSRP.dataToServer[0] = hostname;
		}
		if (username == null) {
			inSRP.dataToServer[1] = "";
		} else {
			inSRP.dataToServer[1] = username;
		}

		inSRP.dataToServer[2] = filename;

		// extraData is non-null whenever this loop body runs, since totalExtraLines equals
		// firstExtraLine when it is null.
		for (index = firstExtraLine; index < totalExtraLines; index++) {
			inSRP.dataToServer[index] = extraData[index - firstExtraLine];
		}

		sendToServer(inSRP, false);
		try {
			while (FromServerB == false) {
				wait(1000);
			}
		} catch (InterruptedException e) {
			if ((debugLevel_ & 2) == 2) {
				System.out.println("THREAD:" + this.toString()
					+ "ServerInterface:bpcdWriteFile: " + e);
			}
		}
		if ((debugLevel_ & 0x200) == 512) {
			System.out.println("\nEND OF bpcdWriteFile() ");
		}
		return (SRP.statusCode);
	}

	protected synchronized int bpcdWriteFileWithMode(String hostname,
		String username, String filename, String fileMode,
		String[] extraData) {

		if ((debugLevel_ & 0x200) == 512) {
			System.out
				.println("ServerInterface:bpcdWriteFileWithMode():["
					+ m_strUser + "][" + m_strHost + "]["
					+ m_intPort + "][" + m_strConfFile + "]["
					+ initialHost_ + "]");
		}

		ServerRequestPacket inSRP = new ServerRequestPacket();
		int numExtraLines;
		int firstExtraLine;
		int totalExtraLines;
		int index;

		numExtraLines = 0;
		firstExtraLine = 4;

		if (extraData != null) {
			numExtraLines = extraData.length;
		}
		totalExtraLines = firstExtraLine + numExtraLines;
		inSRP.dataToServer = new String[totalExtraLines];
		inSRP.pCode = Constants.BPCD_WRITE_FILE_W_MODE;

		if (hostname == null) {
			inSRP.dataToServer[0] = "";
		} else {
			inSRP.dataToServer[0] = hostname;
		}
		if (username == null) {
			inSRP.dataToServer[1] = "";
		} else {
			inSRP.dataToServer[1] = username;
		}

		inSRP.dataToServer[2] = filename;
		// A null mode is sent as "000".
		if (fileMode == null) {
			inSRP.dataToServer[3] = "000";
		} else {
			inSRP.dataToServer[3] = fileMode;
		}

		for (index = firstExtraLine; index < totalExtraLines; index++) {
			inSRP.dataToServer[index] = extraData[index - firstExtraLine];
		}

		sendToServer(inSRP, false);
		try {
			while (FromServerB == false) {
				wait(1000);
			}
		} catch (InterruptedException e) {
			if ((debugLevel_ & 2) == 2) {
				System.out
					.println("THREAD:"
						+ this.toString()
						+ "ServerInterface:bpcdWriteFileWithMode: "
						+ e);
			}
		}
		if ((debugLevel_ & 0x200) == 512) {
			System.out.println("\nEND OF bpcdWriteFileWithMode() ");
		}
		return (SRP.statusCode);
	}

	/**
	 * Sends host, user and one line per command, waits for the reply and returns nothing; the
	 * status can still be read from SRP afterwards.
	 */
	protected synchronized void bpcdExecuteCommands(String hostname,
		String user, String[] commands) {

		if ((debugLevel_ & 0x200) == 512) {
			System.out.println("ServerInterface:bpcdExecuteCommands:["
				+ m_strUser + "][" + m_strHost + "]");
			if (commands != null) {
				for (int i = 0; i < commands.length; i++) {
					System.out.println("[" + commands[i] + "]");
				}
			}
		}

		ServerRequestPacket inSRP = new ServerRequestPacket();
		int numExtraLines;
		int firstExtraLine;
		int totalExtraLines;
		int index;

		numExtraLines = 0;
		firstExtraLine = 2;

		if (commands != null) {
			numExtraLines = commands.length;
		}
		totalExtraLines = firstExtraLine + numExtraLines;
		inSRP.dataToServer = new String[totalExtraLines];
		inSRP.pCode = Constants.BPCD_EXECUTE_CMD;

		if (hostname == null) {
			inSRP.dataToServer[0] = "";
		} else {
			inSRP.dataToServer[0] = hostname;
		}
		if (user == null) {
			inSRP.dataToServer[1] = "";
		} else {
			inSRP.dataToServer[1] = user;
		}
		for (index = firstExtraLine; index < totalExtraLines; index++) {

			inSRP.dataToServer[index] = commands[index - firstExtraLine];

		}

		sendToServer(inSRP, false);
		try {
			// Wait for a response
			while (FromServerB == false) {
				wait(1000);
			}
		} catch (InterruptedException e) {
			if ((debugLevel_ & 2) == 2) {
				System.out.println("THREAD:" + this.toString()
					+ "ServerInterface:bpcdExecuteCommands: " + e);
			}
		}
		if ((debugLevel_ & 0x200) == 512) {
			System.out.println("\nEND OF bpcdExecuteCommands() ");
		}
		inSRP = null;
		return;
	}

	/**
	 * Same request layout as bpcdExecuteCommands under its own code, returning the reply status.
	 */
	protected synchronized int bpcdExecuteCommandsWithStat(String hostname,
		String user, String[] commands) {

		if ((debugLevel_ & 0x200) == 512) {
			System.out
				.println("ServerInterface:bpcdExecuteCommandsWithStat:["
					+ m_strUser + "][" + m_strHost + "]");
			if (commands != null) {
				for (int i = 0; i < commands.length; i++) {
					System.out.println("[" + commands[i] + "]");
				}
			}
		}

		ServerRequestPacket inSRP = new ServerRequestPacket();
		int numExtraLines;
		int firstExtraLine;
		int totalExtraLines;
		int index;

		numExtraLines = 0;
		firstExtraLine = 2;

		if (commands != null) {
			numExtraLines = commands.length;
		}
		totalExtraLines = firstExtraLine + numExtraLines;
		inSRP.dataToServer = new String[totalExtraLines];
		inSRP.pCode = Constants.BPCD_EXECUTE_CMD_W_STAT;

		if (hostname == null) {
			inSRP.dataToServer[0] = "";
		} else {
			inSRP.dataToServer[0] = hostname;
		}
		if (user == null) {
			inSRP.dataToServer[1] = "";
		} else {
			inSRP.dataToServer[1] = user;
		}
		for (index = firstExtraLine; index < totalExtraLines; index++) {
			inSRP.dataToServer[index] = commands[index - firstExtraLine];
		}

		sendToServer(inSRP, false);
		try {
			// Wait for a response
			while (FromServerB == false) {
				wait(1000);
			}
		} catch (InterruptedException e) {
			if ((debugLevel_ & 2) == 2) {
				System.out.println("THREAD:" + this.toString()
					+ "ServerInterface:bpcdExecuteCommands: " + e);
			}
		}
		if ((debugLevel_ & 0x200) == 512) {
			System.out.println("\nEND OF bpcdExecuteCommands() ");
		}
		inSRP = null;
		return (SRP.statusCode);
	}

	/**
	 * Sends a one-line request holding the user name (empty when null) and returns the shared SRP
	 * with the reply lines in dataFromServer.
	 */
	protected synchronized ServerRequestPacket bpcdGetNBHostInfo(String user) {

		if ((debugLevel_ & 0x200) == 512) {
			System.out.println("ServerInterface:bpcdGetNBHostInfo:["
				+ m_strUser + "][" + m_strHost + "]");
		}

		ServerRequestPacket inSRP = new ServerRequestPacket();
		inSRP.dataToServer = new String[1];
		inSRP.pCode = Constants.BPCD_GET_NB_HOST_INFO;

		if (user == null) {
			inSRP.dataToServer[0] = "";
		} else {
			inSRP.dataToServer[0] = user;
		}

		sendToServer(inSRP, false);
		try {
			// Wait for a response
			while (FromServerB == false) {
				wait(1000);
			}
		} catch (InterruptedException e) {
			if ((debugLevel_ & 2) == 2) {
				System.out.println("THREAD:" + this.toString()
					+ "ServerInterface:bpcdExecuteCommands: " + e);
			}
		}
		if ((debugLevel_ & 0x200) == 512) {
			System.out.println("\nEND OF bpcdExecuteCommands() ");
		}
		inSRP = null;
		return (SRP);
	}

	// get the IPC string from the jobd, to be used for IPC with the user service
	protected synchronized ServerRequestPacket getJobdConnectionIPCString(String jobdConn) {

		if ((debugLevel_ & 0x200) == 512) {
			System.out.println("ServerInterface:getJobdConnectionIPCString:["
				+ m_strUser + "][" + m_strHost + "]");
		}

		// Sends jobdConn (empty when null) as a CONNECT_TO_BPJOBD request; the IPC string comes
		// back in the shared SRP's reply lines.
		ServerRequestPacket inSRP = new ServerRequestPacket();
		inSRP.dataToServer = new String[1];
		inSRP.pCode = Constants.CONNECT_TO_BPJOBD;

		if (jobdConn == null) {
			inSRP.dataToServer[0] = "";
		} else {
			inSRP.dataToServer[0] = jobdConn;
		}

		sendToServer(inSRP, false);
		try {
			// Wait for a response
			while (FromServerB == false) {
				wait(1000);
			}
		} catch (InterruptedException e) {
			if ((debugLevel_ & 2) == 2) {
				System.out.println("THREAD:" + this.toString()
					+ "ServerInterface:getJobdConnectionIPCString: " + e);
			}
		}
		if ((debugLevel_ & 0x200) == 512) {
			System.out.println("\nEND OF getJobdConnectionIPCString() ");
		}
		inSRP = null;
		return (SRP);
	}

	// acknowledge that  the jobd connection has been established
	protected synchronized ServerRequestPacket acknowledgeJobdConnection(String jobdConn, boolean ack) {

		if ((debugLevel_ & 0x200) == 512) {
			System.out.println("ServerInterface:acknowledgeJobdConnection:["
				+ m_strUser + "][" + m_strHost + "]");
		}

		ServerRequestPacket inSRP = new ServerRequestPacket();
		inSRP.dataToServer = new String[2];
		inSRP.pCode = Constants.DISCONNECT_FROM_BPJOBD;

		inSRP.dataToServer[0] = jobdConn;
		if (ack) {
			inSRP.dataToServer[1] = "0";
		} else {
			inSRP.dataToServer[1] = "1";
		}

		sendToServer(inSRP, false);
		try {
			// Wait for a response
			while (FromServerB == false) {
				wait(1000);
			}
		} catch (InterruptedException e) {
			if ((debugLevel_ & 2) == 2) {
				System.out.println("THREAD:" + this.toString()
					+ "ServerInterface:acknowledgeJobdConnection: " + e);
			}
		}
		if ((debugLevel_ & 0x200) == 512) {
			System.out.println("\nEND OF acknowledgeJobdConnection() ");
		}
		inSRP = null;
		return (SRP);
	}

	/**
	 * Copies the first four reply lines into the host fields; m_strPC is not touched here.
	 */
	private void updateInstanceHostData(ServerRequestPacket inSRP) {
		m_strNBVMLocation = inSRP.dataFromServer[0];
		m_strUserHome = inSRP.dataFromServer[1];
		m_strFileSepChar = inSRP.dataFromServer[2];
		m_strClientOrServer_OSName = inSRP.dataFromServer[3];

	}

	protected int getMSPort() {
		return msvcPort_;
	}

	/**
	 * Before any logon this still returns its initial false.
	 */
	protected boolean getPC() {
		if (!m_blLoggedOn) {
			System.out
				.println("SI:getPC: Not logged in, getPC value suspect!");
		}

		return (m_blPC);
	}

	protected String getFileSeparator() {
		if (!m_blLoggedOn) {
			System.out
				.println("SI:getFileSeparator: "
					+ "Not logged in, getFileSeparator value suspect!");
		}
		return (m_strFileSepChar);
	}

	protected String getNBVMDirectory() {
		if (!m_blLoggedOn) {
			System.out
				.println("SI:getNBVMDirectory: "
					+ "Not logged in, getNBVMDirectory value suspect!");
		}
		return (m_strNBVMLocation);
	}

	protected String getPassword() {
		return (m_strPassword);
	}

	protected String getUser() {
		return (m_strUser);
	}

	/**
	 * Null until the first full logon completes.
	 */
	protected String getInitialHost() {
		return (initialHost_);
	}

	protected String getHost() {
		return (m_strHost);
	}

	protected int getJCavaVersion() {
		return (m_intServerVersion);
	}

	// for communicating to the user service, the version format is different
	private String getAppVersion(int appVer) {
		// Cached on first use, so later calls return the first version converted, whatever appVer
		// they pass.
		if (m_strAppVer == null) {
			m_strAppVer = Integer.toString(appVer);
		}
		return m_strAppVer;
	}

	// if local ports range should be in use.
	protected boolean rangeOfLocalPorts() throws InvalidNBJavaClientPortWinException 	{
		// Reads range use and the bounds begPort_..endPort_ from NbjConfig, whose checked
		// exception passes on to getSocket's caller.
		if (!localRangeOfPortsInUseChk_) {
			localRangeOfPortsInUse_ = nbjConfig_.rangeOfLocalPorts();
			begPort_ = nbjConfig_.getStartingLocalPort();
			endPort_ = nbjConfig_.getEndingLocalPort();
		}
		return localRangeOfPortsInUse_;
	}

	// is this a firewall environment
	protected boolean inFirewallEnv() {
		return firewallEnv_;
	}


	/**
	 * Runs a byte handshake on the already connected Sock. It sends a two-byte greeting, requires
	 * a reply whose first byte is '1', then sends a confirmation, a two-byte request and the
	 * NUL-terminated IPC string. It then requires a status whose first byte is '0'. Any other
	 * reply closes the streams and throws ConnectException carrying the raw reply bytes as text.
	 */
	private void connectToUserServiceViaVNETD (String msIPCString) throws IOException, ConnectException {
		Socket sock = null;

		DataInputStream is = null;
		DataOutputStream	os;

		// VNETD try connect with some default service.
		byte [] byte_msg={'1',0x00};
		byte [] byte_reply = new byte[2];
		byte [] byte_conf={'1',0x00};										// confirmation
		byte [] byte_error = {'-','1',0x00};								// error message
		byte [] sr_byte_msg = new byte[128];								// service request
		byte [] byteArray ={'2',0x00};
		byte [] byte_status = new byte[2];									// service request reply

		// Wraps the socket's raw streams directly; Sockin and Sockout are null at this point and
		// are built later over the same socket.
		os = new DataOutputStream(Sock.getOutputStream());
		is = new DataInputStream(Sock.getInputStream());

		os.write(byte_msg,0,2);											// send message

		// A read may return fewer bytes than asked for; only the first byte decides, and -1 at end
		// of stream fails the len >= 1 test.
		int len = is.read(byte_reply,0,2);
		if(len >=1 && byte_reply[0] == '1') {
			// continue
		} else {
			// server incompatable or error reply
			String err = Util.format(ERR_VNETD_Incompatible, new String(byte_reply));
			System.out.println(err);
			// Closing a socket's stream closes the socket too, so the caller's error handling must
			// replace Sock before any further use.
			os.write(byte_error,0,2);		// send error message
			os.close();
			is.close();
			throw new ConnectException(err);
		}

		// The confirmation, the request and the IPC string go out back to back; only the final
		// status is read.
		os.write(byte_conf,0,2);										// respond VNETD message
		os.write(byteArray,0,2);

		// getBytes uses the platform default charset, so non-ASCII characters in the IPC string
		// depend on the client's encoding.
		byteArray =msIPCString.getBytes();

		len=byteArray.length;
		sr_byte_msg = new byte[len+1];
		for (int i =0 ;i < len ; ++i) {
			sr_byte_msg[i] = byteArray[i];
		}
		// The IPC string is terminated by a NUL byte; for example, "abc" goes out as 'a', 'b',
		// 'c', 0.
		sr_byte_msg[len] = 0;

		os.write(sr_byte_msg, 0,sr_byte_msg.length);						// service name request

		len = is.read(byte_status,0,2);
		if(len >=1 && byte_status[0] == '0') {
				// all is fine
		} else {
			String err = Util.format(ERR_VNETD_Unsuccessful,
					new String(byte_status));
			System.out.println(err);
			os.close();
			is.close();
			throw new ConnectException(err);
		}
	}

	/**
	 * Get a connected socket to the specified host and port using a supplied local port
	 * @param portNum port on server
	 * @param serverName Name of server to which to connect
	 *
	 */

	public Socket getSocket(int portNum, String serverName)
		throws NoLocalPortsAvailableException,
			   InvalidNBJavaClientPortWinException, UnknownHostException, IOException {
		// With a range configured, tries each local port from the next suggested one up to
		// endPort_ and then, at most once, from begPort_ again. Without a range, the system
		// chooses the local port.
		Socket sock = null;
		boolean socket_created = false;
		boolean restart = false;

		if (this.rangeOfLocalPorts()) { // use local port range in sockets
			// starting Port
			startingPort_ = nbjConfig_.getNextLocalPort();

			// Resolved once into the static field, so every range-bound socket binds to the same
			// local address.
			if (this.localHostInetAddr_ == null) { // create the host interface address
				localHostInetAddr_ = InetAddress.getLocalHost();
			}

		  if ((debugLevel_ & 2) == 2) {
			System.out.println("getSocket start: startingPort_ = "
					+ startingPort_);
		  }

			// Example with range 5000..5005 and next port 5003: the first pass tries 5003 to 5005.
			// If all fail, startingPort_ becomes 5000, and the second pass, now with restart set,
			// tries 5000 to 5005 and then gives up. A search that starts at begPort_ gets only one
			// pass.
			while (!socket_created) { // try to create a socket using a port in the range
				// if we're trying the first port then there are none available
				if (startingPort_ == begPort_) {
					// A pass that begins at the bottom of the range covers every port, so its
					// failure ends the search.
					restart = true;
				}
				for (int localPortToTry = startingPort_; localPortToTry <= endPort_; localPortToTry++ ) {
					if ((debugLevel_ & 2) == 2) {
						System.out.println("getSocket beg for loop: " +
								"startingPort_ = " + startingPort_);
						System.out.println("getSocket beg for loop: " +
								"localPortToTry = " + localPortToTry);
					}
					try {
						// Binds and connects in one constructor call. ConnectException is a
						// SocketException too, so a refused connection also moves on to the next
						// local port; a host that refuses every attempt ends in
						// NoLocalPortsAvailableException. Other IOExceptions, such as
						// UnknownHostException, leave the method at once.
						sock = new Socket(serverName, portNum,
								this.localHostInetAddr_, localPortToTry);
						if (sock != null) {
							if ((debugLevel_ & 2) == 2) {
								System.out.println("getSocket: sock CREATED: localPortToTry = "
										+ localPortToTry);
							}
							socket_created = true;
							localPort = localPortToTry;
							// Advances the shared next-port suggestion, so the following range
							// search starts one above this port.
							nbjConfig_.setNextLocalPort(localPort + 1);
							break;
						}
					} catch (SocketException e)	{  // port probably in use
						if ((debugLevel_ & 2) == 2) {
							System.out.println(e);
							System.out.println("getSocket exception for port = "
									+ localPortToTry);
						}
						continue;  // try the next port
					}
				} // end for loop of the port range
				if (!socket_created && restart) {
					break;
				}
				// After a failed pass that did not begin at begPort_, wrap around to the bottom of
				// the range for exactly one more pass.
				if (!restart){
					startingPort_ = begPort_;
				}
			}  // end while loop

			// Both passes failed, because every port in the range failed either the bind or the
			// connection.
			if (!socket_created) {
				String strError = Util.format(vrts.LocalizedConstants.FMT_ERR518_No_Local_Ports_Available,
						new Object[]{String.valueOf(begPort_), String.valueOf(endPort_)});
				System.out.println(strError);
				throw new NoLocalPortsAvailableException(strError);
			}

		} else { // A local port range not being used

			// Without a range, localPort keeps the value from the last range-bound socket.
			sock = new Socket(serverName, portNum);
		}

		return sock;
	}

	private void logon(int pCode) {

		if ((debugLevel_ & 0x200) == 512) {
			System.out.println("ServerInterface:logon(" + pCode + "):["
				+ m_strUser + "][" + m_strHost + "]" + "["
				+ m_intPort + "][" + m_strConfFile + "]["
				+ initialHost_ + "]");
		}

		ServerRequestPacket inSRP = new ServerRequestPacket();

		// Every code other than LOGON gets the six-line form; in this class the other code used is
		// LOGON_TO_MSERVER.
		if (pCode == Constants.LOGON) {
			inSRP.dataToServer = new String[5];
		} else {
			inSRP.dataToServer = new String[6];

			// this tells whether or not this connection should
			// be over VNETD
			 if (!firewallEnv_) {
				 // In a firewall environment the version gets " IPC" appended; for example,
				 // version 500000 is sent as "500000 IPC".
				 inSRP.dataToServer[5] = getAppVersion(m_intAppVersion);
			 }	else {
				 // to distinguish between the vnetd conn and others
				 inSRP.dataToServer[5] = getAppVersion(m_intAppVersion)+ " IPC";
			 }
		}

		 inSRP.pCode = pCode;
		 inSRP.dataToServer[0] = m_strUser; // user
		 inSRP.dataToServer[1] = m_strHost; // host
		 inSRP.dataToServer[2] = inSRP.appLocale.toString(); //locale
		 if (isRandomKeySet()) {
		 	inSRP.dataToServer[3] = m_strMPassword; //user's password
		 } else {
			 inSRP.dataToServer[3] = m_strPassword; //user's password
		}
		 inSRP.dataToServer[4] = m_strConfFile; // auth.conf

		sendToServer(inSRP, false);
		if ((debugLevel_ & 0x200) == 512) {
			System.out.println("END OF logon: " + pCode);
		}

	}

	/**
	 * Asks the server to resolve dirName and waits for the reply. Any failure, including a failed
	 * automatic logon, is rethrown as ConnectionBrokenException.
	 */
	protected ServerRequestPacket getRealDir(int handler_ID,
		String dirName) throws ServerException {

		ServerRequestPacket inSRP = new ServerRequestPacket();
		inSRP.dataToServer = new String[1];
		inSRP.pCode = Constants.REALDIR;

		// Build SRP packet to send to server
		inSRP.dataToServer[0] = dirName;

		try {
			// The public sendToServer logs on first when needed; getFromServer then blocks with no
			// timeout until run() raises FromServerB.
			sendToServer(inSRP);
			return (getFromServer());
		}
		// check for error message it throws an exception
		catch (Exception e) {
			String errorMsg = getLocalizedSeMsg(Constants.CONNECTION_BROKEN_CODE, null);
			if ((debugLevel_ & 0x200) == 512) {
				System.out.println("ServerInterface:getRealDir: "
					+ errorMsg + " " + e);

			}

			throw new ConnectionBrokenException(null, errorMsg, null, e);
		}
	}

	/**
	 * Static, so the new level applies at once to every instance.
	 */
	protected void setDebugLevel(int level) {
		debugLevel_ = level;
		if (debugLevel_ > 0) {
			System.out.println("ServerInterface:setDebugLevel:" + level);

		}
	}

	protected int getDebugLevel() {
		return (debugLevel_);
	}

	/**
	 * Entry point for callers. It logs on first when this instance is not logged on, for example
	 * after a connection error made run() call shutdown. It then clears the packet's status and
	 * error text and hands the packet to run(). It does not wait for the reply; pair it with
	 * getFromServer.
	 */
	protected synchronized void sendToServer(ServerRequestPacket inSRP)
		throws ServerException {
		if ((debugLevel_ & 2) == 2) {
			System.out.println("ServerInterface:sendToServer:BEGIN");
		}
		if (!m_blLoggedOn) {
			if ((debugLevel_ & 2) == 2) {

				System.out.println("ServerInterface:sendToServer:NEEDED TO LOGON.");
			}
			Logon(m_strHost, m_strUser, m_strPassword);
		}
		inSRP.errorMessage = "";
		inSRP.statusCode = 0;
		sendToServer(inSRP, false);
	}

	/**
	 * Waits until run() has taken the previous packet (ToServerB false), installs the new packet
	 * as SRP, lowers FromServerB, raises ToServerB and wakes the run thread. run() may call this
	 * from inside its own loop only after clearing ToServerB itself, as the LOGON_TO_MSERVER case
	 * does.
	 */
	private synchronized void sendToServer(ServerRequestPacket inSRP,
		boolean fromRun) {
		if ((debugLevel_ & 2) == 2) {
			System.out.println("ServerInterface:sendToServer(private).");
		}

		// This thread waits until the previous request has been taken
		try {
			// An interrupt ends the wait early, and the packet is handed over anyway.
			while (ToServerB == true)
				wait(1000);
		} catch (InterruptedException e) {
			if ((debugLevel_ & 2) == 2) {
				System.out.println("THREAD:" + this.toString()
					+ "ServerInterface:InterruptedException (sendToServer): "
					+ e);
				e.printStackTrace();
			}
		}

		SRP = inSRP;
		FromServerB = false;
		ToServerB = true;

		// Wakes up the other thread
		notify();
	}

	/**
	 * Waits with no timeout until run() raises FromServerB, then returns SRP: the packet given to
	 * the last sendToServer, with the reply filled in.
	 */
	protected synchronized ServerRequestPacket getFromServer() {
		if ((debugLevel_ & 0x200) == 512) {
			System.out.println("ServerInterface:getFromServer Start.");

		}
		try {
			while (FromServerB == false) {
				wait();
			}
		} catch (InterruptedException e) {
			if ((debugLevel_ & 2) == 2) {
				System.out.println("THREAD:" + this.toString()
					+ "ServerInterface:InterruptedException (getFromServer): "
					+ e);
				e.printStackTrace();
			}
		}
		if ((debugLevel_ & 0x200) == 512) {
			System.out.println("ServerInterface:getFromServer End.");
		}

		return SRP;
	}

	// STOP the ServerInterface Thread
	protected void StopServerIntf() {

		StopServerIntf(false);
	}

	/**
	 * With now set and a live logon, sends SHUTDOWN, waits for the answer, then closes the socket
	 * and stops the loop. Otherwise it only clears ServerInterfaceRun, and run() closes the socket
	 * itself when its loop ends.
	 */
	protected void StopServerIntf(boolean now) {

		if ((debugLevel_ & 2) == 2) {
			System.out.println("$%$% ServerInterface:StopServerIntf:"
				+ m_strHost + ":" + m_intPort + ":" + now
				+ ":" + siThreadName);
		}

		if (m_blLoggedOn && now) {
			ServerRequestPacket inSRP = new ServerRequestPacket();
			inSRP.pCode = Constants.SHUTDOWN;
			try {
				sendToServer(inSRP);
				getFromServer();
			}
			// check for error message it throws an exception
			catch (Exception e) {
				System.out.println(
					"ServerInterface:StopServerIntf Exception: " + e);
			}
			shutdown(true);
		} else {
			ServerInterfaceRun = false;

		}

	}

	/**
	 * Checks the authorization string for an application and an optional sub-level, comparing
	 * case-insensitively. With m_strAuth "APP1=all APP2=X+Y", ("app2", "y") and ("APP1", "Z")
	 * return true, ("APP2", "Z") returns false, and ("APP3", "") returns false. An empty level
	 * matches any entry for the application, and an empty authorization string always gives false.
	 */
	protected boolean getAuthorization(String app, String level)
		throws ServerException {

		StringTokenizer inner_t;
		if ((debugLevel_ & 0x200) == 512) {
			System.out.println("getAuthorization:[" + app + "][" + level
				+ "][" + m_strAuth + "]");
		}
		boolean found = false;
		// tokenizer is made up of applets separated by blanks
		if (m_strAuth.length() > 0) {
			StringTokenizer tokenizer = new StringTokenizer(m_strAuth, " ");

			// The inner breaks leave only the level loop, so later entries are still scanned;
			// found can only become true, so the result is unchanged.
			while (tokenizer.hasMoreTokens()) {
				String app_Levels = tokenizer.nextToken();

				// inner_t is composed of applet_name = app_Levels
				inner_t = new StringTokenizer(app_Levels, "=");
				// Are we on the right applet?
				if (inner_t.hasMoreTokens()
					&& inner_t.nextToken().equalsIgnoreCase(app)) {
					// Are we requesting top-level applet or sub-applets?
					if (level.length() == 0) {
						found = true;
						break;
					}
					// tokenize sub-applet privilege
					if (inner_t.hasMoreTokens()) {
						app_Levels = inner_t.nextToken();
						// Does this applet have all sub-applets?
						inner_t = new StringTokenizer(app_Levels, "+");
						// Levels are separated by '+'; "all" grants every sub-level.
						while (inner_t.hasMoreTokens()) {
							String app_level = inner_t.nextToken();
							if (app_level.equalsIgnoreCase("all")) {
								found = true;
								break;
							}
							// Do we have the right sub-applet?
							if (app_level.equalsIgnoreCase(level)) {
								found = true;
								break;
							}
						}
					}
				}
			}
		}
		if ((debugLevel_ & 0x200) == 512) {
			System.out.println("getAuthorization:[" + app + "][" + level
				+ "][" + m_strAuth + "]:" + found);
		}
		return (found);
	}

	protected String getAuthString() {

		return (m_strAuth);
	}

	/**
	 * Returns the level tokens of this user's line in the login reply, joined by single spaces
	 * with a trailing space; for example, "user1 APP1=all  APP2=X" gives "APP1=all APP2=X ". When
	 * no line names the user, the last "*" line found supplies the levels, and with neither the
	 * result is "". On a PC host the user-name match ignores case.
	 */
	private String getAuthorizationString(ServerRequestPacket inSRP,
		String user, boolean PC) {
		String level = "";
		if ((debugLevel_ & 2) == 2) {
			timeStamp("getAuthorizationString:[" + user + "]"
				+ inSRP.toString());
		}

		boolean found = false;
		int len;
		int begDataPos =1;
		if (firewallEnv_)  {
			begDataPos =2;
		}
		boolean wild_card_found = false;
		String wild_card_level = "";
		len = inSRP.dataFromServer.length;
		for (int i = begDataPos; i < len; i++) {
			String data = inSRP.dataFromServer[i];
			StringTokenizer tokenizer = new StringTokenizer(data, " ");
			// A line with fewer than two tokens throws NoSuchElementException and is skipped after
			// being printed.
			try {
				String name = new String(tokenizer.nextToken());
				String levels = new String(tokenizer.nextToken() + " ");
				while (tokenizer.hasMoreTokens()) {
					level = tokenizer.nextToken();
					levels = levels + level + " ";
				}
				level = levels;
				if (PC == true) {
					if (name.equalsIgnoreCase(user)) {
						found = true;
						break;
					}
				} else {
					if (name.equals(user)) {
						found = true;
						break;
					}
				}
				if ((found == false) && (name.equals("*"))) {
					wild_card_found = true;
					wild_card_level = level;
				}
			} catch (NoSuchElementException ee) {
				System.out.println("getAuthorizationString: " + ee);
			}
		}
		// If we didn't find a user name then check for wild card
		// match for any user
		if (found == false) {
			if (wild_card_found == true) {
				level = wild_card_level;
			} else {
				level = "";
			}
		}
		if ((debugLevel_ & 2) == 2) {
			timeStamp("End getAuthorizationString:[" + user + "] Level:[" + level
				+ "]");

		}
		return (level);
	}

	/**
	 * Prints the label after the current date and time, in the default locale's format and the
	 * default time zone.
	 */
	static void timeStamp(String label) {
		// Get the current date.
		Date date = new Date();
		// Using DateFormat format the Date.
		DateFormat formatter = DateFormat.getDateTimeInstance();
		formatter.setTimeZone(TimeZone.getDefault());
		System.out.print(formatter.format(date) + " ");
		System.out.println(label);
	}

	/**
	 * Closes the socket, forgets both stream wrappers and marks this instance logged off; with
	 * finalShutdown set, it also stops the run() loop. The manager call with true is made even
	 * when no socket is open.
	 */
	private void shutdown(boolean finalShutdown) {
		hostConnectionsMgr.updateHostConnectionCount(m_strUser, m_strHost,
			true);
		if (Sock != null) {

			if ((debugLevel_ & 2) == 2) {
				HostConnection hostConnection = hostConnectionsMgr
					.getHostConnection(m_strUser, m_strHost,
						m_strPassword);
				System.out.println("##shutdown:Closing socket on "
					+ m_intPort + " for " + m_strUser + " on "
					+ m_strHost + "\n" + " HC= "
					+ hostConnection.toString());
			}

			try {
				Sock.close();
			} catch (IOException e) {
				if ((debugLevel_ & 2) == 2) {
					System.out.println("ServerInterface:shutdown: " + e);
				}
			}

		} else {
			if ((debugLevel_ & 2) == 2) {
				System.out
					.println("##shutdown:socket already closed (Sock=null)"
						+ m_intPort + " for " + m_strUser + " on "
						+ m_strHost);
			}

		}
		// Nulling the wrappers makes the next exchange rebuild them over whatever socket is opened
		// next.
		Sockin = null;
		Sockout = null;
		Sock = null;
		m_blLoggedOn = false;
		if (finalShutdown) {
			// Turn thread off
			ServerInterfaceRun = false;
		}
	}

	// This function gets called upon start() and waits for requests from
	// the client
	public synchronized void run() {
		// Declared outside the switch because the LOGON_TO_MSERVER case reads the port, version
		// and PC-flag tokens of one reply line across several steps.
		StringTokenizer tokenizer = null;
		// NOTE: Lock is already set at this point
		ToServerB = false;
		if ((debugLevel_ & 2) == 2) {
			System.out.println("ServerInterface:run:ToServerB:"
				+ ToServerB);
			System.out.println("ServerInterface:run:main loop");
		}

		// Let the previous thread go
		notify();

		if ((debugLevel_ & 2) == 2) {

			System.out.println("+++Thread started(run):siThreadName:"
				+ siThreadName);

			siThreadName = this.toString();
			System.out.println("+++Thread started(run): " + siThreadName);
		}
		// Each pass waits in one-second steps for a packet, then dispatches on its pCode. In every
		// case except a successful LOGON_TO_MSERVER, it raises FromServerB and clears ToServerB so
		// the waiting caller can take the reply.
		while (ServerInterfaceRun) {
			try {
				while (ToServerB != true && ServerInterfaceRun) {
					wait(1000);
					if (!ServerInterfaceRun) {
						break;
					}
				}
				if (!ServerInterfaceRun) {
					break;
				}
			} catch (InterruptedException e) {
				if ((debugLevel_ & 2) == 2) {
					System.out.println("ServerInterface:run:"
						+ "InterruptedException: " + e);
				}
			}

			// Saved for the EXEC_BPDBJOBS check made after the reply has been read.
			int pCodeTmp = SRP.pCode;

			// Most codes are a plain request and reply. Three codes get a count line added, and
			// the two login-related codes do extra work after the reply.
			switch (SRP.pCode) {
				case Constants.EXEC_NORETURN:
				case Constants.EXEC_RETURN:
				case Constants.DIR_LIST:
				case Constants.DIR_AND_FILE_LIST:
				case Constants.READ_FILE:
				case Constants.WRITE_FILE:
				case Constants.FILE_DETAILS:
				case Constants.READ_PARTIAL_FILE:
				case Constants.EXEC_LIST_RETURN:
				case Constants.EXEC_NOMONITOR:
				case Constants.SHUTDOWN:
				case Constants.LOGON:
				case Constants.AUTHORIZE:
				case Constants.GETENV:
				case Constants.REALDIR:
				case Constants.CONNECT_TO_BPJOBD:
				case Constants.DISCONNECT_FROM_BPJOBD:
				case Constants.BPCD_GET_GENDER:
				case Constants.BPCD_GET_HOST_CONFIG:
				case Constants.BPCD_GET_USER_CONFIG:
				case Constants.BPCD_GET_FILE_CONTENTS:
				case Constants.BPCD_GET_SPECIAL_CONFIG_INFO:
				case Constants.BPCD_GET_DIR_AND_FILE_LIST:
				case Constants.BPCD_GET_DIR_ONLY_LIST:
				case Constants.BPCD_UPDATE_HOST_CONFIG:
				case Constants.BPCD_UPDATE_USER_CONFIG:
				case Constants.BPCD_GET_STUNIT_LIST:
				case Constants.BPCD_EXECUTE_CMD:
				case Constants.BPCD_EXECUTE_CMD_W_STAT:
				case Constants.BPCD_EXECUTE_CMD_IMMEDIATE:
				case Constants.BPCD_RENAME_FILE:
				case Constants.BPCD_WRITE_FILE:
				case Constants.BPCD_WRITE_FILE_W_MODE:
				case Constants.BPCD_GET_PROCESS_STATUS:
				case Constants.BPCD_SEND_SIGNAL:
				case Constants.BPCD_GET_STUNIT_GROUP_UNITS:
				case Constants.BPCD_GET_STUNIT_GROUP_NAMES:
				case Constants.BPCD_GET_STUNIT_GROUP_AND_UNIT_NAMES:
				case Constants.BPCD_GET_STUNIT_AND_GROUP_LIST:
				case Constants.BPCD_GET_NB_HOST_INFO:
				case Constants.VM_GET_POOL_LIST:
				case Constants.VM_GET_POOL_LIST_FROM_STUNIT:
				case Constants.VM_OPRD_EXTALL_RQST:
				case Constants.VM_OPRD_XDRAW_RQST:
				case Constants.VM_OPRD_HOSTINFO_RQST:
				case Constants.VM_INITLIST_JAVALIST_B:

					// Send the data to the JCAVA side get the expected
					// return code back and set the FromServer Boolean

					if ((debugLevel_ & 2) == 2) {
						System.out.println(SRP.toString());
					}
					try {
						// Write the object through the front door
						sendArrayToJCava();

						// Returns through the front door
						getArrayFromJCava();
					} catch (Exception e) {
						if ((debugLevel_ & 2) == 2) {

							System.out.println("#$#$# Exception: " + e);
							System.out.println(SRP.toString());
						}

						// I/O failures leave the socket unusable and are reported as
						// CONNECTION_BROKEN_CODE; any other exception, such as a non-numeric
						// header, is reported as an interface error. Either way shutdown clears
						// m_blLoggedOn, so the next public sendToServer logs on again.
						if (e instanceof IOException) {
							SRP.statusCode = Constants.CONNECTION_BROKEN_CODE;
							SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,
								null)
								+ ERR_Exception_Name
								+ e
								+ ERR_Exception_Message
								+ e.getMessage();
						} else {
							SRP.statusCode = Constants.JCAVA_INTERFACE_ERROR_CODE;
							SRP.errorMessage = getLocalizedSeMsg(
								SRP.statusCode, null)
								+ ERR_Exception_Name
								+ e
								+ ERR_Exception_Message
								+ e.getMessage();
						}
						shutdown(false);
					}
					// Always at least send back status
					catch (Error e) {
						if ((debugLevel_ & 2) == 2) {
							System.out.println("#$#$# Error: " + e);
							System.out.println(SRP.toString());
						}
						SRP.statusCode = Constants.JCAVA_INTERFACE_ERROR_CODE;
						SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode, null)
							+ ERR_Exception_Name
							+ e
							+ ERR_Exception_Message
							+ e.getMessage();
						shutdown(false);
					}

					// The reply, or the error status set above, is always delivered; clearing
					// ToServerB lets the next sendToServer proceed.
					FromServerB = true;
					ToServerB = false;
					notify();
					break;

				case Constants.WRITE_NAMED_FILE:
				case Constants.EXEC_BPDBJOBS:
				case Constants.WRITE_NAMED_FILE_CONDITIONALLY:
					// These requests carry a count in SRP.auxData, which must be non-null; it
					// travels as an extra first line, so {"a", "b"} with auxData 3 is sent as
					// {"3", "a", "b"}.
					int lenTmp = SRP.dataToServer.length;

					String protocolLineTmp[] = new String[lenTmp];
					// Copy the data sent in (except for auxData)
					for (int i = 0; i < lenTmp; i++) {
						protocolLineTmp[i] = SRP.dataToServer[i];
					}

					// Create a new array and add one element
					SRP.dataToServer = new String[lenTmp + 1];

					// Have to use the auxData field because of limited number
					// of protocol lines for pdrm so stick number of array
					// elements in the first element and fix it back up here
					// in the Java also
					SRP.dataToServer[0] = SRP.auxData.toString();

					// Copy all of the old array elements back in to give
					// us one extra before we return to pdrm
					for (int i = 0; i < lenTmp; i++) {
						SRP.dataToServer[i + 1] = protocolLineTmp[i];
					}
					protocolLineTmp = null;

					try {
						// Write the object through the front door
						sendArrayToJCava();

						// Returns through the front door
						getArrayFromJCava();

					}
					 // check for error message it throws an exception
					catch (Exception e) {
						if ((debugLevel_ & 2) == 2) {

							System.out.println("#$#$# Exception: " + e);
							System.out.println(SRP.toString());
						}

						if (e instanceof IOException) {
							SRP.statusCode = Constants.CONNECTION_BROKEN_CODE;
							SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,
								null)
								+ ERR_Exception_Name
								+ e
								+ ERR_Exception_Message
								+ e.getMessage();
						} else {
							SRP.statusCode = Constants.JCAVA_INTERFACE_ERROR_CODE;
							SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,
								null)
								+ ERR_Exception_Name
								+ e
								+ ERR_Exception_Message
								+ e.getMessage();
						}
						shutdown(false);
					}
					// Always at least send back status
					catch (Error e) {
						if ((debugLevel_ & 2) == 2) {
							System.out.println("#$#$# Error: " + e);
							System.out.println(SRP.toString());
						}
						SRP.statusCode = Constants.JCAVA_INTERFACE_ERROR_CODE;
						SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode, null)
							+ ERR_Exception_Name
							+ e
							+ ERR_Exception_Message
							+ e.getMessage();
						shutdown(false);
					}

					// Figure out the new array element count of the return packet
					// and then fix it back up.
					int lenReturned = SRP.dataFromServer.length;

					// Special processing for EXEC_BPDBJOBS
					if (pCodeTmp == Constants.EXEC_BPDBJOBS && SRP.statusCode == 0 &&
						lenReturned != 0) {
						// A successful EXEC_BPDBJOBS reply carries its count as the first line:
						// {"2", "x", "y"} leaves auxData 2 and dataFromServer {"x", "y"}. If that
						// line is not a number, the status becomes an interface error, but the
						// remaining lines are still shifted down.
						String protocolLineReturned[] = new String[lenReturned -
							1];

						try {
							SRP.auxData = new Integer(SRP.dataFromServer[0]);
						} catch (Exception e) {
							SRP.statusCode = Constants.JCAVA_INTERFACE_ERROR_CODE;
							SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,
								null)
								+ ERR_Exception_Name
								+ e
								+ ERR_Exception_Message
								+ e.getMessage();
						}

						// Copy all of the old array elements back in to fix
						// the number of array elements returned
						for (int i = 1; i < lenReturned; i++) {
							protocolLineReturned[i - 1] = SRP.dataFromServer[i];
						}
						SRP.dataFromServer = new String[lenReturned - 1];
						for (int i = 0; i < lenReturned - 1; i++) {
							SRP.dataFromServer[i] = protocolLineReturned[i];
						}
						protocolLineReturned = null;
					}
					if ((debugLevel_ & 2) == 2) {
						System.out.println("AFTER EXEC_BPDBJOBS:" + SRP.toString());
					}

					FromServerB = true;
					ToServerB = false;
					notify();
					break;

				// Stage one of the full login. The first reply line holds the service port, the
				// server version and optionally the PC flag, such as "5000 500000 true". On
				// success the login-service socket is replaced by one to the user service, the
				// authorization string is picked from the reply, and the LOGON packet is queued
				// from here.
				case Constants.LOGON_TO_MSERVER:

					// This section gets executed to perform the logon of the
					// MSServer connection
					if ((debugLevel_ & 2) == 2) {
						System.out.println("ServerInterface: LOGON_TO_MSERVER");
					}

					try {
						// Write the object through the front door
						sendArrayToJCava();
						// Returns through the front door
						getArrayFromJCava();
					}
					 // check for error message it throws an exception
					catch (Exception e) {
						if ((debugLevel_ & 2) == 2) {
							System.out.println("$$- Exception (LOGON_TO_MSERVER): "
								+ e);
						}
						// Any exchange failure here means the login service could not be reached.
						SRP.statusCode = Constants.CANT_CONNECT_CODE;
						SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode, null)
							+ ERR_Exception_Name
							+ e
							+ ERR_Exception_Message
							+ e.getMessage();
					}
					// Always at least send back status
					catch (Error e) {
						if ((debugLevel_ & 2) == 2) {
							System.out.println("$$- Error (LOGON_TO_MSERVER): "
								+ e);
						}
						SRP.statusCode = Constants.CANT_CONNECT_CODE;
						SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode, null)
							+ ERR_Exception_Name
							+ e
							+ ERR_Exception_Message
							+ e.getMessage();
					}

					if ((debugLevel_ & 2) == 2) {
						System.out.println("RETURNED from JCava:"
							+ SRP.toString());
					}
					int tokenCount = 0;
					if (SRP.statusCode == 0) {
						try {
							tokenizer = new StringTokenizer(SRP.dataFromServer[0],
								" ");
							tokenCount = tokenizer.countTokens();
							int p = 0;
							// A missing or non-numeric port token turns the login into
							// NO_PORTS_AVAILABLE_CODE.
							p = new Integer(tokenizer.nextToken()).intValue();
							m_intPort = p;
						}

						catch (Exception e) {
							System.out
								.println("Internal error:LOGON_TO_MSERVER: No port number returned");
							SRP.statusCode = Constants.NO_PORTS_AVAILABLE_CODE;
							SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode, null);

						}
					} else {
						// Status 43 from the login service is reported with the version-mismatch
						// message naming the application version.
						if (SRP.statusCode == 43) {
							SRP.statusCode = Constants.JCAVA_VERSION_MISMATCH_CODE;
							SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,
								null);
						}
					}
					// If we received a version from MS, compare it to
					// the version of the client application.  If not
					// compatible then notify user
					if (SRP.statusCode == 0) {

						// A reply without a version token is treated as incompatible.
						if (tokenCount < 2) {
							SRP.statusCode = Constants.JCAVA_VERSION_MISMATCH_CODE;
							SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode, null);

						} else {
							try {
								m_intServerVersion = (new Integer(tokenizer
									.nextToken())).intValue();
								// The server version must lie between m_intLastCompatibleServer
								// and this application's version, inclusive. With an application
								// at 500000 and a lowest compatible 450000, a server at 460000
								// passes, while 510000 or 440000 fail.
								if (m_intServerVersion > m_intAppVersion || m_intServerVersion < m_intLastCompatibleServer) {
									SRP.statusCode = Constants.JCAVA_VERSION_MISMATCH_CODE;
									SRP.errorMessage = getLocalizedSeMsg(
										SRP.statusCode, null);
								}

							} catch (Exception e) {
								SRP.statusCode = Constants.JCAVA_VERSION_MISMATCH_CODE;
								SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,
									null);

							}
						}
					}
					// Fix up service port
					if (SRP.statusCode == 0 ) {
						if (m_intPort == -1) { // it came over IPC
							m_strIPCString = SRP.dataFromServer[1];
						}

						// we need to close the original
						try {
							// The login-service connection and its wrappers are dropped so that
							// the lazily built reader and writer attach to the new socket.
							Sockin.close();
							Sockin = null;
							Sockout.close();
							Sockout = null;
							Sock.close();
							Sock = null;
						} catch (IOException e) {

							System.out.println("ServerInterface:: " + e);
						}
						try {
							if (m_intPort == -1) { // bring up VNETD and request new port
								Sock = getSocket(VNETDPort_, m_strHost);
								if (Sock == null) {
									throw new NullPointerException(ERR_NULL_Socket);
								}
								connectToUserServiceViaVNETD(m_strIPCString);

							} else {  // connect directly to the service
								Sock = getSocket(m_intPort, m_strHost);
								if (Sock == null) {
									throw new NullPointerException(ERR_NULL_Socket);
								}
							}
						} catch (Exception e) {
							System.out.println("ServerInterface:run: " + e);
							System.out.println("ServerInterface:run - Initial host=" + initialHost_
									 + ":Current host=" + m_strHost
									 + ":Firewall Env=" + firewallEnv_
									 + ":MS port=" + msvcPort_
									 + ":VNETD=" + VNETDPort_
									 + ":m_intPort=" + m_intPort
									 + ":localPort=" + localPort
									 + ":range use=" + localRangeOfPortsInUse_
									);

							// The error names the target being tried: VNETDPort_ when the port was
							// -1, otherwise the service port.
							if (m_intPort == -1) {
								SRP.statusCode = Constants.CANT_CONNECT_VNETD_CODE;
								// connection to vnetd  problem;
								SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,
										null)
										+ ERR_Exception_Name
										+ e
										+ ERR_Exception_Message
										+ e.getMessage();

							} else {
								SRP.statusCode = Constants.CANT_CONNECT_US_CODE;
								SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,
										null)
										+ ERR_Exception_Name
										+ e
										+ ERR_Exception_Message
										+ e.getMessage();
							}
						}
					} // end of adjusting to vnetd
					if (SRP.statusCode == 0) {
						// Only a three-token first line updates the PC flag; with two tokens,
						// m_strPC and m_blPC keep their earlier values.
						if (tokenCount == 3) {

							m_strPC = new String(tokenizer.nextToken());

							if (m_strPC.equals("true")) {
								m_blPC = true; // Determines if running on PC or not
							}
						}

						// Now find and assign auth.conf string for this user
						m_strAuth = getAuthorizationString(SRP, m_strUser, m_blPC);
						if (m_strAuth == "") {
							SRP.statusCode = Constants.NO_AUTH_LEVEL_CODE;
							SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode,
								null);

						} else { // No error logon to proper host
							// ToServerB is cleared first because logon() hands its packet over
							// through sendToServer, which waits while ToServerB is true; this
							// thread would otherwise wait on itself with nobody to clear it. On
							// the next loop pass run() picks up the LOGON packet and sends it over
							// the new socket.
							ToServerB = false;
							logon(Constants.LOGON);
						}
					}

					// On any failure the caller is released with the error in SRP. No notify
					// follows, so the caller's one-second wait loop sees the flag within a second.
					if (SRP.statusCode != 0) {
						shutdown(false);
						ToServerB = false;
						FromServerB = true;
					}
					break;

				// Key exchange sent by exchangeRandomKey. The reply's first line is the server
				// key, and both keys plus the password are mangled into m_strMPassword for
				// logon().
				case Constants.RANDOM_KEY:

					// This section gets executed to exchange random key with the server
					if ((debugLevel_ & 0x200) == 512) {
						System.out.println("ServerInterface: RANDOM_KEY");
					}
					try {
						// Write the object through the front door
						sendArrayToJCava();
						// Returns through the front door
						getArrayFromJCava();
					}
					 // check for error message it throws an exception
					catch (Exception e) {
						if ((debugLevel_ & 0x200) == 512) {
							System.out.println("$$- Exception (RANDOM_KEY): "
								+ e);
						}
						SRP.statusCode = Constants.CANT_CONNECT_CODE;
						SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode, null)
							+ ERR_Exception_Name
							+ e
							+ ERR_Exception_Message
							+ e.getMessage();
						m_blRandomKeySet = false;
					}
					// Always at least send back status
					catch (Error e) {
						if ((debugLevel_ & 0x200) == 512) {
							System.out.println("$$- Error (RANDOM_KEY): " + e);
						}
						SRP.statusCode = Constants.CANT_CONNECT_CODE;
						SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode, null)
							+ ERR_Exception_Name
							+ e
							+ ERR_Exception_Message
							+ e.getMessage();
						m_blRandomKeySet = false;
					}
					if ((debugLevel_ & 0x200) == 512) {
						System.out
							.println("RETURNED from JCava:" + SRP.toString());
					}
					if (SRP.statusCode == 0) {
						m_strServerRandomKey = SRP.dataFromServer[0];
						m_blRandomKeySet = true;
						try {
							// If the native call throws an exception, the key stays unset and
							// logon() sends the plain password.
							m_strMPassword = VMangle.mangle(m_strClientRandomKey,
								m_strServerRandomKey, m_strPassword);
						} catch (Exception e) {
							System.out
								.println(" WARNING!!! Can't use mangle jni function: \n"
									+ e);
							m_blRandomKeySet = false;
						}
					}
					ToServerB = false;
					FromServerB = true;
					// Unlike the other cases this wakes every waiter; each one rechecks its own
					// flag in its loop.
					notifyAll();
					break;

				// Unknown codes are answered at once with FromServerB raised and no server
				// contact, so the caller gets back its own packet with its status unchanged.
				default:
					System.out.println("ServerInterface:UnknownCode:"
						+ SRP.pCode);
					ToServerB = false;
					FromServerB = true;
					notify();
					break;
			}
		}

		// Reached when ServerInterfaceRun is cleared; closes the socket and logs this instance
		// off.
		shutdown(false);
		if ((debugLevel_ & 2) == 2) {
			System.out.println("---Thread stopped: " + this.toString());
			siThreadName = "";
		}
	}

	/**
	 * Builds the header line: the code right-aligned in four characters, then the line count
	 * right-aligned in the next seven. For example, pCode 5 with 12 lines gives "   5     12". A
	 * count of more than seven digits leaves only the padded code.
	 */
	private String createPLine(int pCode, int lines) {
		String protocolLine;
		String pCodePadded = null;
		Integer pCodeInt = new Integer(pCode);
		int pCodeLen = pCodeInt.toString().length();
		int linesLen = new Integer(lines).toString().length();

		switch (pCodeLen) {
			case 1:
				pCodePadded = new String("   " + pCode);
				break;
			case 2:
				pCodePadded = new String("  " + pCode);
				break;
			case 3:
				pCodePadded = new String(" " + pCode);
				break;
			case 4:
				pCodePadded = pCodeInt.toString();
				break;
			default:
				break;
		}

		switch (linesLen) {
			case 0:
				protocolLine = pCodePadded + "       ";
				break;
			case 1:
				protocolLine = pCodePadded + "      " + lines;
				break;
			case 2:
				protocolLine = pCodePadded + "     " + lines;
				break;
			case 3:
				protocolLine = pCodePadded + "    " + lines;
				break;
			case 4:
				protocolLine = pCodePadded + "   " + lines;
				break;
			case 5:
				protocolLine = pCodePadded + "  " + lines;
				break;
			case 6:
				protocolLine = pCodePadded + " " + lines;
				break;
			case 7:
				protocolLine = pCodePadded + "" + lines;
				break;
			default:
				protocolLine = pCodePadded;
				break;
		}
		return (protocolLine);
	}

	// Writes the protocol line and the request data of SRP to the socket
	private void sendArrayToJCava() throws Exception {

		// The header's count equals the number of data lines written after it; each line goes out
		// with println and the whole request is flushed once.
		int lines = SRP.dataToServer.length;
		String pLine = createPLine(SRP.pCode, lines);

		if (Sockout == null) {
			if ((debugLevel_ & 2) == 2) {
				System.out.println("sendArrayToJCava: Creating Sockout");
			}

			Sockout = new MyPrintWriter(Sock.getOutputStream(), true);
		}
		// Send the array to other side one line at a time
		if ((debugLevel_ & 2) == 2) {
			timeStamp("sendArrayFromJCava:Start sending data to JCava:");
			System.out.println("THREAD:" + this.toString()
				+ "Intf:Out:PROTOCOL line=" + pLine);
		}
		Sockout.println(pLine);
		for (int i = 0; i < lines; i++) {

			Sockout.println(SRP.dataToServer[i]);
			if ((debugLevel_ & 2) == 2) {
				if (i == 1 && SRP.pCode == Constants.AUTHORIZE) {
					System.out.println("Intf:Out:" + i + "=<users_pw>");
				}
				else if (i == 3
					&& (SRP.pCode == Constants.LOGON_TO_MSERVER || SRP.pCode == Constants.LOGON)) {
					System.out.println("Intf:Out:" + i + "=<users_pw>");
				} else {
					System.out.println("THREAD:" + this.toString()
						+ "Intf:Out:" + i + "=" + SRP.dataToServer[i]);
				}
			}
		}
		Sockout.flush();

		// Minimize the memory used to make the call
		if (debugLevel_ == 0) {
			// Without debugging, the previous reply is dropped here to release its memory before
			// the new one is read.
			SRP.dataFromServer = new String[1];
			SRP.dataFromServer[0] = "";
		}
		if ((debugLevel_ & 2) == 2) {
			timeStamp("sendArrayToJCava:Finished sending data to JCava:");

		}
	}

	// Reads the reply to the last request from the socket into SRP
	private void getArrayFromJCava() throws Exception {
		// Reads the header, then as many lines as it announces. A normal header refills
		// dataFromServer and resets the status; a BAD_STATUS header is followed by the status
		// line, then an optional message and further lines.
		String protocolLine = null;
		StringTokenizer tokenizer;
		String data = new String("");
		int pCode = -99;
		int lines = 0;
		Vector dataArrayReturn = new Vector();

		if (Sockin == null) {
			if ((debugLevel_ & 2) == 2) {
				System.out.println("getArrayFromJCava: Creating Sockin");
			}

			Sockin = new BufferedReader(new InputStreamReader(Sock.getInputStream()));
			if ((debugLevel_ & 2) == 2) {
				System.out.println(
					"getArrayFromJCava:Just after creating Sockin");
			}

		}
		if ((debugLevel_ & 2) == 2) {
			timeStamp(
				"getArrayFromJCava:Before reading first line from socket:");
		}
		// Get the array from other side
		protocolLine = new String(Sockin.readLine());
		if ((debugLevel_ & 2) == 2) {
			timeStamp("getArrayFromJCava:Start getting data from JCava:");
			System.out.println("THREAD:" + this.toString()
				+ "PROTOCOL line=" + protocolLine);

		}

		// At end of stream readLine returns null, so the String copy above throws
		// NullPointerException, which run() reports as an interface error. A header with only a
		// code token means zero lines follow.
		tokenizer = new StringTokenizer(protocolLine);
		pCode = new Integer(tokenizer.nextToken()).intValue();
		if (tokenizer.hasMoreTokens()) {
			lines = new Integer(tokenizer.nextToken()).intValue();
		}

		// Reset the error message and status code
		if (pCode != Constants.BAD_STATUS) {
			// Minimize memory used
			if (debugLevel_ == 0 && !dontTruncateSRPData_) {
				// With no debugging and dontTruncateSRPData_ false, the request lines are dropped
				// once a good reply starts.
				SRP.dataToServer = new String[1];
			}
			SRP.statusCode = 0;
			SRP.errorMessage = "";

			// Each announced line is read with readLine; at end of stream the remaining entries
			// are stored as null.
			SRP.dataFromServer = new String[lines];
			for (int i = 0; i < lines; i++) {
				SRP.dataFromServer[i] = Sockin.readLine();
				if ((debugLevel_ & 2) == 2) {
					System.out.println("THREAD:" + this.toString()
						+ "Intf:In:" + i + "=" + SRP.dataFromServer[i]);
				}

				// Empty lines of a file read become a single space, so no file line arrives as an
				// empty string.
				if (SRP.pCode == Constants.READ_FILE) {
					// Don't let string be all blanks or it will be trimmed
					if (SRP.dataFromServer[i].length() == 0) {
						SRP.dataFromServer[i] = " ";
					}
				}
			}
		} else {
			if (lines > 0) {
				// The status line must be a decimal integer; otherwise NumberFormatException
				// reaches run(), which reports an interface error.
				SRP.statusCode = new Integer(Sockin.readLine()).intValue();
				if ((debugLevel_ & 2) == 2) {
					System.out.println("Intf:In:SRP.statusCode="
						+ SRP.statusCode);
				}

				if (lines > 1) {
					// The first data line is taken as the error message,
					// except for pCode 9
					SRP.dataFromServer = new String[lines - 1];
					// The announced count includes the status line. A BAD_STATUS header announcing
					// 3 lines therefore brings a status, a message and one more line, stored as a
					// two-element dataFromServer.
					SRP.dataFromServer[0] = Sockin.readLine();
					// For EXEC_LIST_RETURN the first line stays data only, and errorMessage is not
					// changed.
					if (SRP.pCode != Constants.EXEC_LIST_RETURN) {
						SRP.errorMessage = SRP.dataFromServer[0];
					}
					if ((debugLevel_ & 2) == 2) {
						System.out.println("Intf:In:0="
							+ SRP.dataFromServer[0]);
					}

					for (int i = 1; i < lines - 1; i++) {
						SRP.dataFromServer[i] = Sockin.readLine();
						if ((debugLevel_ & 2) == 2) {
							System.out.println("Intf:In:" + i
								+ "=" + SRP.dataFromServer[i]);
						}
					}
				} else {
					// Make sure an error message is placed in
					// the SRP
					if ((SRP.statusCode >= 500) && (SRP.statusCode <= 599)) {
						// With only a status and no message, codes 500 to 599 get this class's own
						// text; other codes leave errorMessage as it was.
						SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode, null);
					} else {
						if ((debugLevel_ & 2) == 2) {
							System.out.println("SI:getArrayFromJCava:No error message for statusCode= "
								+ SRP.statusCode);

						}
					}
				}
			} else {
				// A BAD_STATUS header with no lines at all becomes JCAVA_NO_STATUS_CODE, and
				// nothing is read into dataFromServer.
				SRP.statusCode = Constants.JCAVA_NO_STATUS_CODE;
				SRP.errorMessage = getLocalizedSeMsg(SRP.statusCode, null);
				if ((debugLevel_ & 2) == 2) {
					System.out
						.println("JCava returned BAD_STATUS with no status code or error message!!");
					System.out.println("Last communique sent to JCava:"
						+ SRP.toString());
				}
				return;
			}
		}

		if ((debugLevel_ & 2) == 2) {
			timeStamp("getArrayFromJCava: End of data from JCava server.");
			System.out.println("THREAD: " + this.toString()
				+ SRP.toString());

		}
	}
}
