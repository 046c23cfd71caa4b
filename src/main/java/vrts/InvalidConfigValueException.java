package vrts;

import vrts.common.server.Constants;

/**
 *
 * This error is thrown when the configuration value is
 * invalid.
 * 
 */

public
class InvalidConfigValueException extends Exception
					implements Constants
{
	public
	InvalidConfigValueException(String s)
        {
	    super( s );
        }
	
	public
	int getErrorCode()
	{
		// The constant comes from Constants and gives callers a numeric code for this failure.
		return INVALID_CONFIG_VALUE_CODE;
	}
}
