package vrts.common.server;

/**
 * Thrown when the connection to the server breaks during a request.
 */
public class
ConnectionBrokenException
extends ServerException
{
    /** The error code of a broken connection. */
    public static final int CONNECTION_BROKEN = 507;

    Object entryObject;
    String errorMsg;

	/**
	 * Constructor
	 * @param entryObject Object that this function is being called on.
	 * @param child The exception that broke the connection.
	 */
	public
	ConnectionBrokenException(Object entryObject, String description, String additional, Exception child)
	{
		super(ServerException.formDescription(entryObject, description, additional, child), child);
		errorMsg = description;
		this.entryObject = entryObject;
	}


	public String
	getErrorMsg(java.util.Locale locale)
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
		return (CONNECTION_BROKEN);
	}
}
