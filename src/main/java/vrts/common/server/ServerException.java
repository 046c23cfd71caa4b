package vrts.common.server;

import java.util.Locale;
import java.util.Vector;

/* ServerException is the abstract superclass for server exceptions.
 *    It can carry a prior exception, so that exceptions can be chained.
 */
public abstract class ServerException extends Exception {

    /**
	 * The Exception that caused this exception to be thrown.  This allows
	 * "chained" exceptions -- each exception between the original and the
	 * one called has a prior exception.
	 */
    public Exception priorException;

    /**
	 * Constructs a <TT>ServerException</TT> object with a null detailed
	 * message and a null prior exception.
	 * @see java.lang.Exception
	 * @see #ServerException(String)
	 * @see #ServerException(String,Exception)
	 */
    public ServerException() {
        // The null resolves to the one-argument String constructor, so both message and prior
        // exception end up null.
        this(null);
    }

    /**
	 * Constructs a <TT>ServerException</TT> object with a given detailed
	 * message and a null prior exception.  The detailed message is saved
	 * for later retrieval by the Exception.getMessage() method.
	 *
	 * @param s		the detailed message
	 *
	 * @see java.lang.Exception
	 * @see #ServerException()
	 * @see #ServerException(String,Exception)
	 */
    public ServerException(String s) {
        this(s, null);
    }

    /**
	 * Constructs a <TT>ServerException</TT> object with a given detailed
	 * message and a given prior exception.  The detailed message is saved
	 * for later retrieval by the Exception.getMessage() method.  The prior
	 * exception can be retrieved via the getPriorException() method.
	 *
	 * @param s		the detailed message
	 * @param e		the exception that caused this one (may be null)
	 *
	 * @see java.lang.Exception
	 * @see #getPriorException()
	 * @see #getPriorExceptions()
	 * @see #ServerException()
	 * @see #ServerException(String)
	 */
    public ServerException(String s, Exception e) {
        super(s);
        priorException = e;
    }

    /**
	 * Returns the exception that caused THIS one to be thrown.
	 *
	 * @return	the exception that caused THIS one to be thrown
	 */
    public Exception getPriorException() {
        return priorException;
    }

    /**
	 * Returns the chain of exceptions that caused this one to be thrown.
	 *
	 * @return	the prior exception followed by its own prior exceptions,
	 *			when it is a ServerException -- returns null when no prior
	 *			exception exists
	 * @see #getPriorException()
	 */
    public Exception[] getPriorExceptions() {
        // Flattens the chain depth first, but follows links only through ServerException. Example:
        // B (a ServerException) with prior C gives [B, C]. Returns null, not an empty array, when
        // nothing is chained. The chain must not loop back on itself, or the recursion never ends.
        Vector tmp = new Vector();
        Exception[]	   allCause = null;
        if (priorException!=null) {
            tmp.addElement(priorException);
            if (priorException instanceof ServerException) {
                Exception[] e = ((ServerException) priorException).getPriorExceptions();
                if (e!=null) {
                    for (int i = 0;i<e.length;i++)
                        tmp.addElement(e[i]);
                }
            }
            allCause = new Exception[tmp.size()];
            tmp.copyInto(allCause);
        }
        return allCause;
    }

    /**
     * Appends to priorMsg. A null priorMsg with either suffix starts the result with "null".
     * Example: "Failed.", "X" and a String give "Failed. The exception was thrown from X
     * (java.lang.String).". With both className and E null, priorMsg comes back unchanged.
     */
    protected static String formDescription(Object E, String priorMsg, String className, Exception e) {
        String priorDescr = priorMsg;
        // append where the exception was thrown from and the class of E
        if (className!=null)
            priorDescr += " The exception was thrown from " + className + " ";
        if (E!=null)
            priorDescr += "(" + E.getClass().getName() + ").";
        return priorDescr;
    }

    /**
     * Subclasses supply the localized text and numeric code.
     */
    public abstract String getErrorMsg(Locale l);

    public abstract String getErrorMsg();

    public abstract int getErrorCode();
}
