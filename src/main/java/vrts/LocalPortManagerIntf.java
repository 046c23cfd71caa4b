package vrts;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;

/******************************************************************
 * LocalPortManagerIntf.java
 *
 * Interface for classes that manage a local port range.
 *
 * Creates a socket connection within the local port range
 *
 *******************************************************************/
public interface LocalPortManagerIntf {

    /**
     * Gets a socket on the local port range.
     * @param port The index of the port wanted.  If the current port 
     *        is not within the local port range, the next consecutive port 
     *        will be used.
	 * @param host The hostname of the machine to which to connect
     * @exception NoLocalPortsAvailableException Thrown if there are no ports available.
     * @exception InvalidNBJavaClientPortWinException Thrown if port range is invalid or
     *        the portNum is not in the range.
     * @exception UnknownHostException Thrown if the host is not found.
     * @exception IOException Thrown if there is a problem getting the socket.
     * @return The socket requested.
     */
    public Socket getSocket(int port, String host) throws NoLocalPortsAvailableException, InvalidNBJavaClientPortWinException, UnknownHostException, IOException;
}
