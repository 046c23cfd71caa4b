package vrts.common.server;

import java.util.Locale;

/**
 * This exception is thrown in order to pass back exceptions from one service to be moved to another service.
 */
public class
CloneMeException
extends ServerException
{
    Object entryObject;
    String errorMsg;
    /**
     * No constructor assigns this, so it stays 0 until setErrorCode is called.
     */
    int errorCode;

	/**
	 * Constructor
	 * @param entryObject Object that this function is being called on. 
	 * @param child Thrown from another exception that needs to be 
	 * passed through to this layer. Needed to allow exceptions
	 * thrown on the server side to be passed to the client.
	 */
	public
	CloneMeException(Object entryObject, String description, String additional, Exception child)
	{
		super(ServerException.formDescription(entryObject, description, additional, child), child);
        errorMsg = description;
		this.entryObject = entryObject;
	}


    protected void
    setErrorCode(int code)
    {
		errorCode = code;
	}


	/**
	 * The locale is ignored and the description comes back as given.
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
		return (errorCode);
	}
}
