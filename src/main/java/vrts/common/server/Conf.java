package vrts.common.server;

import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;
import java.util.Vector;

import vrts.common.utilities.Debug;
import vrts.common.utilities.MultiHash;

/**
 * This abstract class provides common mechanisms to update and provide access
 * to configuration options.
 */

public abstract class
Conf
{
	/**
	 * Neither field is set in this class, so a subclass must create confTable before any method
	 * below is used.
	 */
	MultiHash confTable = null;
	Vector optNames = null;

	public Enumeration
	getOptionNames()
	{
		return (confTable.keys());
	}

	public Vector
	getOptionValue(String name)
	{
		return (confTable.get(name));
	}

    /**
	 * Inserts key = value type entries from a declarative config file into the hashtable.
	 * @param sp The ServerRequestPacket passed from the service request containing
	 *           the attribute list from NB.
     * @param flag This is a toggle boolean : if false, then a call to put() is made;
     *             if it is true, then the hashTable is purged of the key in the 
     *             sp passed in and then the call to put() is made.
	 * @return The updated hashtable containing the configuration entries.
	 */
	protected MultiHash
	updateHT(ServerRequestPacket sp, boolean flag)
	{
        Vector v;
		String  key;
		String  value;
		StringTokenizer st;
		String  sp_line;

		for (int i_str = 0; i_str < sp.dataFromServer.length; i_str++)
        {
			sp_line = sp.dataFromServer[i_str];

			if (validLine(sp_line))
            {
				// Splitting on '=' keeps only the text between the first and second '=' as the
				// value. For example, "a=b=c" stores "b" under "a".
				st = new StringTokenizer(sp_line, "=");
				try
                {
					key = st.nextToken().trim();
					try
                    {
						v = null;
						value = st.nextToken().trim();

                        // With flag set, every value already held for the key is removed first, so
                        // the line replaces them. Without the flag, a repeated key adds another
                        // value.
                        if (flag == true)
                        {
                            v = getOptionValue(key);
                            int size = v.size();
                            for(int i=0; i < size; i++)
                            {
                               confTable.remove(key, v.elementAt(i));
                            } // for
                        } // if

						// place key and value in hashtable
						confTable.put(key, value);
					}
                    catch ( NoSuchElementException e)
                    {
						// catch the nextToken() exception
						Debug.println(1024, "No value specified on line : " + sp_line);
					} // try
				} 
                catch ( NoSuchElementException e)
                {
					// catch the nextToken() exception
					Debug.println(1024, "No key specified on line : " + sp_line);
				} // try


			} // if

		} // for

		return (confTable);
	} // updateHT()


    /**
     * @see updateHT
     */
	protected MultiHash
	updateHT(ServerRequestPacket sp)
	{
        return updateHT(sp, false);
    }


	// lines that are empty or start with '#' or a space are skipped
	private boolean
	validLine(String line)
	{
		// An empty line is rejected. Lines starting with a tab still count as valid.
		boolean retValue = false;
		int ls = line.length();
		if (ls > 0)
        {
			retValue = ((line.charAt(0) != '#') && (line.charAt(0) != ' '));
        }
		return(retValue);
	}


	public abstract int getConfData(String fileReq);
	public abstract int updateConf(String mod, String optsIn[]);
	public abstract int seedHT();	
}
