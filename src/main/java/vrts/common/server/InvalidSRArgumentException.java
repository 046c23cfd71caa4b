package vrts.common.server;

import java.util.Locale;

/**
 * This exception is thrown when bad arguments are passed to a SR constructor
 */
public class
InvalidSRArgumentException
extends ServerException
implements LocalizedConstants
{
    Object entryObject;
    String errorMsg;

	/**
	 * Constructor
	 * @param entryObject Object that this function is being called on. 
	 * @param child Thrown from another exception that needs to be 
	 * passed through to this layer. Needed to allow exceptions
	 * thrown on the server side to be passed to the client.
	 */
	public
	InvalidSRArgumentException(Object entryObject, String description, String additional, Exception child)
	{
		super(ServerException.formDescription(entryObject, description, additional, child), child);
        errorMsg = description;
		this.entryObject = entryObject;
	}


	/**
	 * The locale is ignored and the description is returned as given. The error code is always
	 * INVALID_ARG_CODE (515).
	 */
	public String
	getErrorMsg(Locale locale)
	{
        return (errorMsg);
	}


    public String
    getErrorMsg()
    {
        return (errorMsg);
    }

	public int
	getErrorCode()
	{
		return (Constants.INVALID_ARG_CODE);
	}
}
