package vrts;

import vrts.common.server.Constants;

/**
 * Thrown if there are no more opens left in the configured port range.
 */
public class NoLocalPortsAvailableException extends Exception
                                 implements Constants
{
    public NoLocalPortsAvailableException(String mess)
    {
        super(mess);
    }

    /**
     * Every instance reports the same code from Constants, whatever its message.
     */
    public int getErrorCode()
    {
        return NO_LOCAL_PORTS_AVAILABLE_CODE;
    }
}
