package vrts.common.utilities;

import java.io.IOException;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * A list of "name=value" parameters separated by '|', as the default
 * styles in the localized constants are written
 * (e.g. "SortAnimation.imageWidth=34|SortAnimation.imageHeight=36").
 */
public class ParameterList {

    private Hashtable parameters = new Hashtable();

    /**
     * @param list the "name=value|name=value" list
     * @throws IOException if an entry of the list is not "name=value"
     */
    public ParameterList(String list) throws IOException {
	StringTokenizer st = new StringTokenizer(list, "|");
	while (st.hasMoreTokens()) {
	    String parmTemp = st.nextToken();
	    int equalSign = parmTemp.indexOf("=");

	    if (equalSign <= 0)
		throw new IOException("malformed parameter \"" + parmTemp + "\" in \"" + list + "\"");

	    String value = parmTemp.substring(equalSign + 1).trim();
	    String parm = parmTemp.substring(0, equalSign).trim();
	    parameters.put(parm, value);
	}
    }

    /**
     * @return the value of the parameter as an integer, or defaultValue if
     *         the parameter isn't in the list or isn't an integer
     */
    public int getIntParameter(String name, int defaultValue) {
	String value = (String) parameters.get(name);
	if (value == null)
	    return defaultValue;
	try {
	    return Integer.parseInt(value);
	} catch (NumberFormatException e) {
	    return defaultValue;
	}
    }
}
