/*
 * A checked exception that carries a message and returns INVALID_NBJAVA_CLIENT_PORT_WIN_CODE,
 * taken from the implemented Constants interface, as its error code.
 */
package vrts;

import vrts.common.server.Constants;

/**
 * InvalidNBJavaClientPortWinException.java
 *
 */

public class InvalidNBJavaClientPortWinException extends Exception 
						 implements Constants
{
    public InvalidNBJavaClientPortWinException(String text) {
	super(text);
    }

    public int getErrorCode()
    {
	return INVALID_NBJAVA_CLIENT_PORT_WIN_CODE;
    }
}
