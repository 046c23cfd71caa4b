package vrts.common.utilities.framework;

import vrts.common.server.ServerRequest;

/**
 * What the console hands to the applications it loads.
 */
public interface UIArgumentSupplier {

    /**
     * @return the logged-on connection to the server.
     */
    public ServerRequest getServerRequest();

    /**
     * @return the name of the server the console works on.
     */
    public String getServerName();

    /**
     * Shows a message in the console's status line.
     */
    public void showStatus(String message);
}
