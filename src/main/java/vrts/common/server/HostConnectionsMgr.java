package vrts.common.server;

import java.util.Hashtable;

/**
 * This class is a reciver of all JAVA classes to check
 * HostConnections data and the total amount of Host - Connections.
 * Purpose: Manage all HostConnectionData
 */
class HostConnectionsMgr
{

   /** Instance for this Class **/
      
   private static HostConnectionsMgr instance = null;

   /** Hashtable that contains all username, hostname, connectionData.
     */
   private static Hashtable connectionDataHashtable = null;



    /**
     * The table is static but only created here, so it is null until getInstance has run once.
     */
    private
    HostConnectionsMgr()
    {
       // Create Hashtable
       connectionDataHashtable = new Hashtable();

    }

   /**
   * Purpose: To get only one instace of this class
   * Input: nothing
   * Output: returns the only instance of this class
   */

   protected static HostConnectionsMgr
   getInstance() 
   {
      // The second check inside the lock stops a thread that waited on the lock from replacing an
      // instance another thread just created.
      if(instance == null) 
      {  
	synchronized( HostConnectionsMgr.class)
	{
	   if(instance == null)
	   {
	     instance = new HostConnectionsMgr();
	   } //instance
	} // synchronized
       
      } // instance
      return(instance);
         
   } // getInstance()

   protected HostConnection getHostConnection(String strUsername, String strHost, String
	       strPassword)

   {  
      HostConnection oHostConnection = null;
      //Key for Hashtable = length-prefixed username + host
      
      StringBuffer sbuffArrayKey = new StringBuffer();
      // The length prefix keeps apart pairs that concatenate the same: ("ab","c") gives "2:abc"
      // and ("a","bc") gives "1:abc". A null username becomes "4:null".
      sbuffArrayKey.append(String.valueOf(strUsername).length()).append(':').append(strUsername).append(strHost);
      String strArrayKey = new String(sbuffArrayKey.toString());
      
      String connectionsHT_key = strArrayKey;
      // The password is not part of the key. An existing entry is returned with its stored
      // password, and the one passed here is ignored.
      if (connectionDataHashtable.containsKey( connectionsHT_key)) { //check if HT contains a connectionData obj
		   
         oHostConnection = (HostConnection)connectionDataHashtable.get(connectionsHT_key);
      }
      else {
         oHostConnection = new HostConnection(strUsername,strPassword,strHost);
         connectionDataHashtable.put(connectionsHT_key,oHostConnection); 
      }
     
      
      return oHostConnection;
       
   }

   protected void populateHostConnection(HostConnection hostConnection, 
				  String PathSep, 
                                  String ClientServerOS,
		                  String onPC,
                		  String NBVMPrefix,
				  String HomeOrDrive,
                		  String AppAuth,
                		  int UserServerPort,
		                  String IPCString,
				  String ClientKey,
				  String ServerKey)  {

       hostConnection.populate(PathSep,ClientServerOS,
	      onPC,NBVMPrefix,HomeOrDrive,
	      AppAuth,UserServerPort,IPCString,
	      ClientKey,ServerKey);
   }

   protected void updateHostConnectionCount(String strUsername, String strHost, boolean bRemove)
   {

       StringBuffer sbuffArrayKey = new StringBuffer();

       //Key for Hashtable = length-prefixed username + host
       sbuffArrayKey.append(String.valueOf(strUsername).length()).append(':').append(strUsername).append(strHost);
       String strArrayKey = new String(sbuffArrayKey.toString());
       String connectionsHT_key = strArrayKey;

       // An unknown user and host pair is only printed. No entry is created and no count changes.
       if (connectionDataHashtable.containsKey( connectionsHT_key)) {
         HostConnection hc = (HostConnection)connectionDataHashtable.get(connectionsHT_key);
         hc.updateConnectionCount(bRemove);
      }
      else {
	 System.out.println(new StringBuffer().append("HostConnectionsMgr:updateHostConnectionCount:HostConnection nonexistent:").append(strUsername).append(" ").append(strHost).toString());
      }
   }

   protected void updateHostConnectionCount(HostConnection hostConnection, boolean bRemove)
   {

	 hostConnection.updateConnectionCount(bRemove);
   }

   protected void updateHostConnectionCount(HostConnection hostConnection, int count)
   {
	 hostConnection.updateConnectionCount(count);
   }

   protected String printHCHashtable()
   {
     return(connectionDataHashtable.toString());
   }
 
}
