/*
 * Holds one user's connection data for one host: the credentials given at construction, the
 * session values stored by populate, and a count of connections. HostConnectionsMgr keeps one
 * instance per username and host, keyed by the username's length, a colon, the username and then
 * the host, for example "5:alicehostA". It reaches the count through populate and the
 * updateConnectionCount overloads. The getters return whatever was last stored, so the session
 * fields read null and the port reads 0 until populate has run.
 */
package vrts.common.server;

/**
 *  This class contains Connectiondata for one host
 *
 */
class HostConnection
{

   /**
    * These three fields are set only by the constructor within this class.
    */
   String m_strUsername;
   String m_strPassword;
   String m_strHost;

   String m_strPathseparator;
   String m_strClientOrserverAndOS;
   String m_strTrueOrfalseOnPC;
   String m_strNBVMDirPrefix;
   String m_strHomeOrDriveTypes;
   String m_strAppAuth;

   String m_strIPCString;
   String m_strClientKey;
   String m_strServerKey;

   int m_intUserServerPort = 0; 
   int m_intConnectionCount = 0;


   /**
    * Purpose: Holds the connection data for one user on one host
    * Input: username, password and hostname
    */
   public HostConnection(String username, String password, String host) 
   {
      m_strUsername = username;
      m_strPassword = password;
      m_strHost = host;
   }




   /**
    * Purpose: Stores the session data for this host and counts one more connection
    */
    void populate(String PathSep, String ClientServerOS, String 
		  onPC, String 
		  NBVMPrefix, String 
		  HomeOrDrive, String 
		  AppAuth, int UserServerPort, String 
		  IPCString,String ClientKey,String ServerKey) 
   {
       // Every call overwrites all ten session fields and adds one to the count, so two populate
       // calls for the same host count two connections even when the data is identical.
       m_strPathseparator = PathSep;
       m_strClientOrserverAndOS = ClientServerOS;
       m_strTrueOrfalseOnPC = onPC;
       m_strNBVMDirPrefix = NBVMPrefix;
       m_strHomeOrDriveTypes = HomeOrDrive;
       
       m_intUserServerPort = UserServerPort;
       m_strIPCString = IPCString;
       m_strAppAuth = AppAuth;
       
       m_strClientKey = ClientKey;
       m_strServerKey = ServerKey;
       m_intConnectionCount++;
   }




   int getConnectionCount( ) 
   {
      return(m_intConnectionCount);
   }



   /**
    * Negative input clamps to zero: -3 gives 0, while 5 gives 5.
    */
   void updateConnectionCount( int count )
   {
       if (count < 0) 
           m_intConnectionCount = 0;
       else 
           m_intConnectionCount = count;
   }



   /**
    * True removes one without going below zero, so a count of 0 stays 0; false adds one, as
    * populate does.
    */
   void updateConnectionCount( boolean bRemove )
   {
       if (bRemove && m_intConnectionCount > 0)
           m_intConnectionCount--;
       else if (bRemove == false)
           m_intConnectionCount++;
   }



   String getUsername( )
   {
      return(m_strUsername);
   }



   String getPassword( )
   {
      return(m_strPassword);
   }



   String getHost( )
   {
      return(m_strHost);
   }



   String getNBVMDirPrefix( )
   {
      return(m_strNBVMDirPrefix);
   }



   String getHomeOrDriveTypes( )
   {
      return(m_strHomeOrDriveTypes);
   }



   String getPathSeparator( )
   {
      return(m_strPathseparator);
   }



   String getClientServerOS( )
   {
      return(m_strClientOrserverAndOS);
   }



   String getOnPC( )
   {
	return(m_strTrueOrfalseOnPC);
   }

  String getAppAuth( )
   {
	return(m_strAppAuth);
   }


   String getUserServerIPCString( )
   {
      return(m_strIPCString);
   }

   int getUserServerPort( )
   {
      return(m_intUserServerPort);
   }

   String getClientKey( )
   {
      return(m_strClientKey);
   }
   String getServerKey()
   {
      return(m_strServerKey);
   }

   /**
    * Builds a colon-separated dump of the fields for display; the password is not included, while
    * both keys are.
    */
   public String toString()
   {
       return(new StringBuffer().append("Username=").append(m_strUsername)
	      .append(":Host=").append(m_strHost)
              .append(":PathSeparator=").append(m_strPathseparator)
	      .append(":ClientServerOS=").append(m_strClientOrserverAndOS)
	      .append(":OnPC=").append(m_strTrueOrfalseOnPC)
	      .append(":NBVMPrefix=").append(m_strNBVMDirPrefix)
	      .append(":HomeOrDrives=").append(m_strHomeOrDriveTypes)
	      .append(":UserServerPort=").append(m_intUserServerPort)
	      .append(":IPC String=").append(m_strIPCString)
	      .append(":AppAuth=").append(m_strAppAuth)
	      .append(":ClientKey=").append(m_strClientKey)
	      .append(":ServerKey=").append(m_strServerKey)
	      .append(":ConnectionCount=").append(m_intConnectionCount)
	      .toString());


   }


}
