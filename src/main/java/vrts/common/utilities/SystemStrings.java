package vrts.common.utilities;

/**
 * Values are captured once at construction; only getHome and getCurrentDirectory read the
 * properties on each call.
 */
public class SystemStrings
{
	// initialized in constructor	
	private String os_name = "";
	private String os_arch = "";
	private String os_version = "";
	private String user = "";
	private String home_dir = "";
	private String java_version = "";
	private String java_class_version = "";
	private String java_vendor = "";
	private String java_vendor_url = "";
	private String java_home = "";
	private String java_classpath = "";
	private String fileSeparator = "";
	/**
	 * -1 means not yet classified; otherwise it holds one of the OS_ constants below.
	 */
	private int m_intOS = -1;  // initialized on first OS check
	
	public static final int OS_UNIX = 0;
	public static final int OS_WIN95 = 1;
	public static final int OS_WINNT = 2;
	public static final int OS_WINOS2 = 3;

	public SystemStrings()
	{
		this( true );
	}

	//--------------------------------------------------------------------
	// Function Name : SystemStrings()
	/** This is the SystemStrings constructor.  If the conditional argument
	is false, the following members will not be set : java_vendor_url,
	java_home, java_classpath, user.
	@param fullInit true completely initialize ; false partially initialize
	**/ 
	public SystemStrings(boolean fullInit)
	{
		// "unknown" is used only when reading throws. An absent property comes back as null, so
		// these fields may hold null.
		os_name = getProperty("os.name");
		os_arch = getProperty("os.arch");
		os_version = getProperty("os.version");
		fileSeparator = getProperty("file.separator");
		java_version = getProperty("java.version");
		java_class_version = getProperty("java.class.version");
		java_vendor = getProperty("java.vendor");
		// Without full init, the fields below stay "" and user stays "", so getRootUser always
		// returns false.
		if ( fullInit )
		{
			java_vendor_url = getProperty("java.vendor.url");
			java_home = getProperty("java.home");
			java_classpath = getProperty("java.class.path");

			try
			{
				// Read directly rather than through getProperty, so failures print nothing.
				user = java.lang.System.getProperty("user.name");
			}
			catch (java.lang.SecurityException sf)
			{
				user = "";
			}
			catch (java.lang.RuntimeException re)
			{
				user = "";
			}
			catch (Exception e)
			{
				user = "";
			}
			// A null, empty or "?" name is reported as "unknown".
			if ( user == null || user.equals("") || user.equals("?"))
			{
				user = "unknown";
			}
		}
	}
	// end SystemStrings()
	//--------------------------------------------------------------------
	String getProperty( String pkey)
	{
		return ( getProperty( pkey, "unknown"));
	}
	String getProperty(String pkey, String pdef)
	{
		String retval = "";
		
		try
		{
			// An absent key yields null, not pdef; pdef is used only when the read throws.
			retval = java.lang.System.getProperty(pkey);
		}
		catch (java.lang.SecurityException e)
		{
			java.lang.System.out.println("SystemStrings:"+pkey+":"+e );
			retval = pdef;
		}
		catch (java.lang.RuntimeException re)
		{
			java.lang.System.out.println("SystemStrings:"+pkey+":"+re );
			retval = pdef;
		}
		catch (Exception e)
		{
			java.lang.System.out.println("SystemStrings:"+pkey+":"+e );
			retval = pdef;
		}
		return retval;
	}
	
	// ---------------------------------------------------------------------
	// Function Name : getFileSeparator
	/** This function will get the separator used on this system when 
	defining pathnames.
	@return file separator from system
	*/
	public String getFileSeparator()
	{
		return fileSeparator;
	}
	// end getFileSeparator
	
	public String getUser()
	{
		return user;
	}


	public String getHome()
	{
		String retval = "";
		try
		{
			// Read fresh on each call; it gives "" on failure and null when the property is
			// absent.
			retval = java.lang.System.getProperty("user.home");
		}
		catch (java.lang.SecurityException se)
		{
			java.lang.System.out.println ("SystemStrings:"+se);
			retval = "";
		}
		catch (java.lang.RuntimeException re)
		{
			java.lang.System.out.println ("SystemStrings:"+re);
			retval = "";
		}
		catch (Exception e)
		{
			java.lang.System.out.println ("SystemStrings:"+e);
			retval = "";
		}
		return retval;
	}


	// --------------------------------------------------------------------
	//  Function Name : getOS
	
	//  Description   : This function determines what type of /PC/ operating system is being used.
	//                : This function will call getPC if the OS has not been determined
	//  Arguments     : N/A
	//  Returns       : will return the type of operating system
	public int getOS()
	{
		// The result is cached after the first call, though every getPC call reclassifies and
		// overwrites it.
		if ( m_intOS == -1 )
		{
			getPC();
		}
		return m_intOS;
	}

	// end getOS
	// --------------------------------------------------------------------

	//--------------------------------------------------------------------
	//  Function Name	: getPC
	
	//  Description     : This function determines what type of /PC/ operating system is being used.
	//  				: The PC/ operating system types include Win95, OS/2 and WinNT.
	//					: This function will set m_intOS to the proper type.
	//  Arguements      : N/A
	//  Returns         : true - OS is PC/
	//                  : false - OS is UNIX
	public boolean getPC()
	{
		boolean returnVal;

		// The exact 9x names must be tested before the "Windows" prefix, or 95, 98 and Me would be
		// classed as NT.
		if (os_name.equals("Windows 95") || os_name.equals("Windows 98") || os_name.equals("Windows Me"))
		{
			returnVal = true;
			m_intOS = OS_WIN95;
		}
		else if (os_name.startsWith("Windows"))
		{
			returnVal = true;
			m_intOS = OS_WINNT;
		}
		else if (os_name.equals("OS/2"))
		{
			returnVal = true;
			m_intOS = OS_WINOS2;
		}
		else
		{
			// Any name that is neither Windows nor OS/2 counts as UNIX.
			returnVal = false;
			m_intOS = OS_UNIX;
		}

		return returnVal;
	}
	// end getPC
	// --------------------------------------------------------------------

	//--------------------------------------------------------------------
	//  Function Name : getRootUser
	
	//  Description   : This function is called to determine if the user is root
	//                : (or administrator on a PC).
	//  Arguments     : N/A
	//  Returns       : true - if the user is root
	//                : false - if the user is not root
	public boolean getRootUser()
	{
		// Calls getPC each time, which also refreshes m_intOS. Name matches are case-sensitive
		// apart from the two spellings of administrator.
		if (getPC())
		{
			if ((user.equals("administrator")) ||		
				(user.equals("Administrator")) )
			{
				return true;
			}
		}
		else
		{
			if (user.equals("root"))
			{
				return true;
			}
		}
		return false;
	}
	// end getRootUser
	// --------------------------------------------------------------------

	// --------------------------------------------------------------------
	// Function Name : getSystemDetails
	/** This function will return a string detailing the OS we are 
	running on.
	@return String : the string is in the format: 
	Architecture:<os arch> Version:<os version> Name:<OS name>
	*/
	public String getSystemDetails()
	{
		return ( "Architecture:"+ os_arch + " Version:" + os_version + " Name:" + os_name);
	}
	// end getSystemDetails
	
	// --------------------------------------------------------------------
	// Function Name : getVendorDetails
	/** This function will return a string detailing the Java VM
	we are running on.
	@return String : the string is in the format: 
	Vendor:<java vendor> Ver:<java version> ClassVer:<java class version> 
	URL:<java vendor url>
	*/
	public String getVendorDetails()
	{
		return ( "Vendor:" + java_vendor + " Ver:" + java_version + 
			" ClassVer:" + java_class_version + " URL:" + java_vendor_url);
	}
	// end getVendorDetails

	public String getJavaSetup()
	{
		return ( "JavaHome:" + java_home + " ClassPath:" +java_classpath);
	}
	
	public String getUserSetup()
	{
		return ( "Home:" +home_dir + " User:" +  user);
	}

	// --------------------------------------------------------------------
	// Function Name : getVendor
	/** This function will return the vendor string of the Java VM
	the GUI is running under
	@return String : the java.vendor property
	*/
	public String getVendor()
	{
		return java_vendor;
	}
	// end getVendor

	// --------------------------------------------------------------------
	// Function Name : getCurrentDirectory
	/** This function will return the current working directory.  The
	current working directory is the user.dir property from the 
	system properties.
	@return String : the string is in the format:  <user.dir property>
	*/
	public String getCurrentDirectory()
	{
		String retval = "";
		try
		{
			retval = java.lang.System.getProperty("user.dir");
		}
		catch (java.lang.SecurityException se)
		{
			java.lang.System.out.println ("SystemStrings:"+se);
			retval = "";
		}
		catch (java.lang.RuntimeException re)
		{
			java.lang.System.out.println ("SystemStrings:"+re);
			retval = "";
		}
		catch (Exception e)
		{
			java.lang.System.out.println ("SystemStrings:"+e);
			retval = "";
		}
		return retval;
	}
	// end getCurrentDirectory

}
