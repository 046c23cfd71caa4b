package vrts.common.server;

import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.MultiHash;

/**
 * NBConf is the interface class between the local NB-J GUI and
 * the remote server.
 * This class is passed the one and only instance of ServerRequest
 *   that is used to access the server, and fills the configuration
 *   table from the data the server returns.
 */

public class NBConf extends vrts.common.server.Conf {

    private ServerRequest SR = null;
    private ServerRequestPacket SRP  = null;
    private int htSize;
    private int status = 0;
    private String masterServer;
    private String[] slaveServers;

    /**
     * SRP starts as an empty packet, so getSRP never returns null before the first fetch.
     */
    public NBConf(ServerRequest V) {
        SR  = V;
        SRP = new ServerRequestPacket();
    }

    public String getNBMServer() {
        return masterServer;
    }

    public String[] getNBSlaveServers() {
        return slaveServers;
    }

    public ServerRequestPacket getSRP() {
        return SRP;
    }

    /**
     * Returns 0 on success, -1 when the request throws or returns no lines, otherwise the server's
     * status. On failure confTable becomes an empty table, but masterServer and slaveServers keep
     * their earlier values.
     */
    public int getConfData(String key) {
        status = 0;
        try {
            SRP    = SR.execCommand(key, true);
            status = SRP.statusCode;
            if (status == 0) {
                if (SRP.dataFromServer.length < 1)
                    status = -1;
                // we shouldn't see this, as no such conf will return valid
                // for every conf file (ERROR, not null confdata)
            }
        } catch (vrts.common.server.ServerException E) {
            status = -1;
        }
        if (status == 0) {
            htSize    = SRP.dataFromServer.length;
            confTable = new MultiHash(htSize);
            confTable  = updateHT(SRP);

            // SERVER entries list the master first and then the slaves. For example, [a, b, c]
            // gives master a and slaves [b, c]. A single entry gives null slaves.
            Vector nbservers = getOptionValue("SERVER");
            if (nbservers != null) {
                try {
                    // An empty vector throws here and leaves masterServer as it was.
                    masterServer = (String)nbservers.elementAt(0);
                } catch (ArrayIndexOutOfBoundsException ae) {
                }
            }
            // only set it if a value is returned:
            if (nbservers == null)
                // be sure they are explicitly null:
                slaveServers = null;
            else if ((nbservers.size()-1) < 1)
                // be sure they are explicitly null:
                slaveServers = null;
            else{
                // can't be one, because that is the master.
                slaveServers = new String[nbservers.size() - 1];
                try {
                    for (int i = 0; i < (nbservers.size() - 1); i++){
                        // 0 is the master, 1..n are the slaves:
                        slaveServers[i] = (String) nbservers.elementAt(i+1);
                    }
                } catch (ArrayIndexOutOfBoundsException ae) {
                    ae.printStackTrace(Debug.out);
                }
            }
        } else {
            confTable = new MultiHash(1);
        }
        return status;
    }

    /**
     * No-op that always reports 0.
     */
    public int seedHT(){
        return 0;
    }

    /**
     * No-op that always reports 0. The arguments are ignored.
     */
    public int updateConf(String key, String[] firstAndLastLines){
        return 0;
    }
}
