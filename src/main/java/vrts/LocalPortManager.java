package vrts;

/******************************************************************
 * LocalPortManager.java
 *
 * Singleton class that manages the local port range.
 *
 *******************************************************************/
class LocalPortManager {
    // Port range - inclusive
    private static LocalPortManager instance_ = null;
    /**
     * These fields are static, so the range and cursor are shared process-wide and set only by the
     * single constructor call.
     */
    private static int begPort_;
    private static int endPort_;
    private static int nextPort_;

    /**
     * Private constructor.  Only allow construction of LocalPortManager through
     * a general singleton.
     * @param begPort is the beginning of the port range.
     * @param endPort is the end of the port range.
     */
    private LocalPortManager(int begPort, int endPort) {
	begPort_ = begPort;
	endPort_ = endPort;
	nextPort_ = begPort_;
    }

    /**
     * Gets an instance of the LocalPortManager object.
     * @param begPort is start of the port range.
     * @param endPort is end of the port range.
     * @return the singleton instance.
     */
    protected static LocalPortManager getInstance(int begPort, int endPort) {
	// The range arguments take effect only on the first call. Later calls get the existing
	// instance, and their begPort and endPort are ignored.
	if (instance_ == null) {
	    synchronized (LocalPortManager.class) {
		if (instance_ == null)
		    instance_ = new LocalPortManager(begPort, endPort);
	    }
	}
	return instance_;
    }

    /**
     * Gets next available port from the pool.  If the next port is past
     * endPort, wrap around to the beginning of the range.
     * @return the next available port
     */
    protected int getNextPort() {
	// For example, with range 5000-5002 the calls return 5000, 5001 and 5002. The next call sees
	// 5003 past the end and returns 5000, leaving 5001 to come next.
	int returnPort = nextPort_;
	if (nextPort_ > endPort_) {
	    // past end of range.  Reset to and return the first in range.
	    nextPort_ = begPort_;
	    returnPort = nextPort_;
	    nextPort_++;
	} else {
	    nextPort_++;
	}

	return returnPort;
    }

    /**
     * Sets value of next port to return.  This method should be used with 
     *   caution because other threads might use the same port to
     *   open a socket.
     * @param portNum is the new port number
     */
    protected void setNextPort(int portNum) {
	// The check is on the current nextPort_, not on portNum. When the cursor is already past the
	// end, portNum is ignored and the range restarts. Otherwise portNum is stored unchecked and
	// returned by the next getNextPort if it is at most endPort_.
	if (nextPort_ > endPort_) {
	    // past end of range.  Reset to first in range.
	    nextPort_ = begPort_;
	} else {
	    nextPort_ = portNum;
	}
    }
}
