package vrts.common.utilities;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.CharacterIterator;
import java.text.ParsePosition;
import java.text.StringCharacterIterator;

public class HostnameValidator implements InputTextValidator {

    static InetAddress[] Host1_IA_array;
    static InetAddress[] Host2_IA_array;
    private static boolean forceIPAddrLookup_p = true;

    final public static char[] invalidCharacters = 
	{
	    '@',  '$',  '\\',  '/',   '"',   ':',   ';',  '#',  '*',  ',',  '|'
	};
    
    /**
     * Determines whether the specified String is a valid host
     */
    public boolean isValid( String txt ) {

	// Null, empty and whitespace-only text are rejected before trimming, so the checks below never
	// see an empty string.
	if ( isBlank( txt ) ) {
	    return false;
	}
	txt = txt.trim();
	// A leading hyphen is rejected only after trimming, so " -host" fails too.
	if(txt.startsWith("-")){
  	    return false;
	}
	try {
	    int i = 0;
	    boolean charIsValidFlag = true;
	    // The loop stops at the first invalid character, and that character's result is returned.
	    while ( i < txt.length() &&
		    charIsValidFlag == true ) {
		char c = txt.charAt( i );
		charIsValidFlag = isValid( c, i);
		i++;
	    }
	    return charIsValidFlag;
	} catch ( StringIndexOutOfBoundsException e ) {
	};

	return true;
    }

    /**
     * Determines whether the specified String is the beginning of a valid host
     */
    public boolean isValid( String txt, ParsePosition pos ) {

	if ( isBlank( txt ) ) {
	    return false;
	}
	
	// Checking starts at pos, and pos advances by one per accepted character. On failure it is
	// left on the offending character, so the caller can see where parsing stopped.
	StringCharacterIterator iter = new StringCharacterIterator( txt, pos.getIndex() );
	char c = iter.current();
	while ( c != CharacterIterator.DONE ) {
	    if ( !isValid( c, pos.getIndex() ) ) {
		return false;
	    }
	    c = iter.next();
	    pos.setIndex( pos.getIndex() + 1 );
	}
	return true;
    }

    /**
     * Determines whether the specified character is a valid hostname character.
     * Since we don't know the position of the character, we match it with invalid characters.
     */
    public boolean isValid(char c) {

	// Do not allow any whitespace
	if ( Character.isWhitespace(c)) { 
	    return( false );
	}

	for ( int i = 0; i < invalidCharacters.length; i ++ ) {
	    if ( c == invalidCharacters[i] ) {
		return( false );
	    }
	}

	return( true );
    }

    /**
     * Determines whether the specified character is a valid hostname character.
     * Since we know the position of the character, we can have rules on valid 
     * positions for.
     */
    public boolean isValid(char c, int pos) {

	// Only position 0 restricts the hyphen. Elsewhere it passes the generic character check.
	if (((pos == 0) && (c == '-')) == true) {
	    return false;
	}

	return isValid(c);
    }

    /**
     * If a partial/total hostname is entered, verify if it is a valid host
     */
    	public static boolean isValidHost( String hostname ) {

    	    InetAddress inet1 = null;
	
	inet1 = getIPAddr(hostname.trim());	

	if ( inet1 == null ) {
	    return false;
	} else {
	    return true;
	}
    }
    
    public static InetAddress getIPAddr( String hostname) { 
	InetAddress inet1 = null;	
        final boolean debug = Debug.doDebug(DebugConstants.SAME_HOST_DEBUG_MASK);
        try {
	    if(debug) {
		StopWatch.start("getIPAddr: " + hostname);
	    }
           	// This resolves the name, which may mean a network lookup. Any failure yields null, so
           	// callers treat null as "not a host".
           	inet1 = java.net.InetAddress.getByName(hostname);
        } catch ( Exception e ) {
        }

	if(debug) {
	    StopWatch.stop("getIPAddr: " + hostname);
	}

	return inet1;
    }

    public static boolean isSameHost( String hName1, String hName2 ) {
    	if(Debug.doDebug(DebugConstants.SAME_HOST_DEBUG_MASK)){
		Debug.println(DebugConstants.SAME_HOST_DEBUG_MASK, "Host comparing " + hName1 + " and " + hName2 + ".");
	}
    	boolean result = false;
	if( Util.isBlank(hName1) || Util.isBlank(hName2) ) {
		return false;
	}
		
    	// Names equal apart from case count as the same host without any lookup.
    	if( hName1.equalsIgnoreCase(hName2) ) {
    		return true;
    	}
    	
    	if ( forceIPAddrLookup_p) {
	    boolean isValidHost1 = isValidHost(hName1);
	    boolean isValidHost2 = isValidHost(hName2);
	    if (isValidHost1 == true && isValidHost2 == true) {
		try {
		    Host1_IA_array = InetAddress.getAllByName(hName1);
		    Host2_IA_array = InetAddress.getAllByName(hName2);
		    // The hosts match if any resolved address of one equals any resolved address of the
		    // other. Any lookup exception leaves the result false.
		    for( int i=0; i < Host1_IA_array.length; i++ ) {
			for( int j=0; j < Host2_IA_array.length; j++ ) {
			    result = Host1_IA_array[i].equals(Host2_IA_array[j]);
			    if( result ) break;
			}
			if (result) break;
		    }
		} catch ( UnknownHostException ue ) {
		} catch ( IllegalArgumentException e) {
		} catch ( SecurityException se ) {
		} catch ( Exception e ) {
		}
	    } else { // one or more host names are not valid hosts at this point
		return result; // == false
	    }
    	} else {
	    // test if hName1 is a prefix for hName2
	    if(hName1.startsWith(hName2)) {
		// Without lookups, a short name matches a qualified one only when the first dot comes
		// right after the shared prefix. "host" vs "host.example.com" matches (dot at 4 == length
		// 4); "host" vs "hostx.example.com" does not.
		if (hName1.indexOf('.') == hName2.length()) {
		    result = true;
		}
	    }
	    // test if hName2 is a prefix for hName1
	    else if (hName2.startsWith(hName1)) {
		if (hName2.indexOf('.') == hName1.length()) {
		    result = true;
		}
	    }

	}
	return result;
    }

    /* A host is local when one of its addresses is a loopback address or matches one of the local host's addresses */
    public static boolean isLocalHost( String hostname ) throws UnknownHostException {
        InetAddress inet1       = getIPAddr(hostname.trim());
        boolean     isLocalHost = false;
	// An unresolvable name returns false here instead of throwing. Later lookups may still throw
	// UnknownHostException.
	if (inet1 != null) {
		InetAddress[] hostAddrs = InetAddress.getAllByName(hostname.trim());
		InetAddress[] localAddrs = InetAddress.getAllByName(java.net.InetAddress.getLocalHost().getHostName());
		for (int i = 0; i < hostAddrs.length && !isLocalHost; i++) {
		    isLocalHost = hostAddrs[i].isLoopbackAddress();
		    for (int j = 0; j < localAddrs.length && !isLocalHost; j++) {
			isLocalHost = hostAddrs[i].equals(localAddrs[j]);
		    }
		}
	}
	return isLocalHost;
    }

    private boolean isBlank( String txt ) {
	return ( txt == null || txt.trim().length() < 1 );
    }

    public static void setForceIPAddrLookup( boolean b ) {
	forceIPAddrLookup_p = b;
    }
}
