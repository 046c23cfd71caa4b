package vrts.common.server;

import java.util.Locale;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * This exception is thrown when we cannot connect to the NB-Java authentication service
 */
public class
CantConnectException
extends ServerException
implements LocalizedConstants
{
    Object entryObject;
    String errorMsg;
    String portNo;
    String host;

	/**
	 * Constructor
	 * @param entryObject Object that this function is being called on. 
	 */
	public
	CantConnectException(Object entryObject)
	{
		// Delegates with a null description, so getErrorMsg() returns null.
		this(entryObject, (String)null);
	}

	/**
	 * Constructor
	 * @param entryObject Object that this function is being called on. 
	 * @param description Additional description of the failure.
	 */
	public
	CantConnectException(Object entryObject, String description)
	{
		// The text is passed as the additional part, not the description, so errorMsg stays null
		// and getErrorMsg() returns null.
		this(entryObject, (String)null, description, (Exception)null, (String)null, (String)null);
	}

	public
	CantConnectException(Object entryObject, String description, String additional)
	{
		this(entryObject, description, additional, (Exception)null, (String)null, (String)null);
	}

	/**
	 * Constructor
	 * @param entryObject Object that this function is being called on. 
	 * @param child Thrown from another exception that needs to be 
	 * passed through to this layer. Needed to allow exceptions
	 * thrown on the server side to be passed to the client.
	 */
	public
	CantConnectException(Object entryObject, Exception child)
	{
		this(entryObject, (String)null, (String)null, child, (String)null, (String)null);
	}

	/**
	 * Constructor
	 * @param entryObject Object that this function is being called on. 
	 * @param child Thrown from another exception that needs to be 
	 * passed through to this layer. Needed to allow exceptions
	 * thrown on the server side to be passed to the client.
	 */
	public
	CantConnectException(Object entryObject, String description, String additional, Exception child, String pNo, String h)
	{
		// Only the description is kept as errorMsg. The additional text and the child reach only
		// the superclass message.
		super(ServerException.formDescription(entryObject, description, additional, child), child);
        errorMsg = description;
        portNo = pNo;
        host = h;
		this.entryObject = entryObject;
	}


	public String
	getErrorMsg(Locale locale)
	{
        // A null locale gives the raw description. Any other locale ignores the description and
        // builds the message from host and port, which stay null unless the six-argument
        // constructor set them.
        if (locale == null) 
            return errorMsg;
        else
		    return (Util.format(ResourceTranslator.translateDefaultBundle("JcMser00_505", "Can not connect to the NB-Java authentication service on {0} on the configured port - {1}.", locale), new Object[] {host, portNo}));
	}


    public String
    getErrorMsg()
    {
        return (errorMsg);
    }

	public int
	getErrorCode()
	{
		return (Constants.CANT_CONNECT_CODE);
	}
}
