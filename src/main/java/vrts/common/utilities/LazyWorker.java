package vrts.common.utilities;

/**
 * A lazy worker class
 */
public abstract class LazyWorker implements DebugConstants  {

    CommonWorkerHack worker = null;
    Object product = null;
    boolean useThread = true;

    /**
     * When true, no instance uses a worker thread
     */
    private static boolean neverUseThread = false;

    // On any platform, set this property to true to never use threads; you can also set this for a single
    // instance of LazyWorker by passing 'false' to the constructor
    static {
	try {	
	    // The property is read once, at class load. If reading it fails, for example with a
	    // SecurityException, the value stays false.
	    neverUseThread =
		Boolean.valueOf(System.getProperty("vrts.common.utilities.LazyWorker.NEVER_USE_THREADS","false")).booleanValue();
	} catch (Exception e) {
	    // security exception, stick with default
	}

    }
    
    public LazyWorker() {
    }

    public LazyWorker(boolean useThread) {
	this.useThread = useThread;
    }
    
    /**
     * Called once to get the product
     */
    protected abstract Object doWork();

    /**
     * Attempt to get product ready.
     */
    public synchronized void wakeup() { 
	// At most one worker is ever started per instance. It is used only when both this instance and
	// the system property allow threads.
	if (useThread && !neverUseThread && worker == null) {
	    synchronized (this) {
		if (worker == null) {
		    if (Debug.doDebug(TIMING_DEBUG_MASK))
			Debug.println(LazyWorker.class, TIMING_DEBUG_MASK, "creating worker");
		    worker = new CommonWorkerHack() {
			public Object construct() {
			    try {
				Object o = doWork();
				if (Debug.doDebug(TIMING_DEBUG_MASK))
				    Debug.println(LazyWorker.class, TIMING_DEBUG_MASK, "finished doing work");
				return o;
			    } catch (Exception e) {
				// print and discard the exception
				e.printStackTrace(System.out);
			    }
			    // A failed doWork yields a null product, so later getProduct calls ask again.
			    return null;
			}
		    };
		    worker.start();
		}
	    }
	}
    }

    /**
     * Get the product.
     */
    protected Object getProduct() {
	wakeup();
	if (product == null) {
	    synchronized (this) {
		if (product == null) {
		    // Without a worker, doWork runs on the calling thread, and runs again on each call for
		    // as long as it returns null.
		    if (worker != null) product = worker.get();
		    else                product = doWork();
		}
	    }
	}
	return product;
    }
 
}
