package vrts.common.utilities;

import javax.swing.SwingUtilities;

/**
 * Does a piece of work on a thread of its own: construct() runs on that
 * thread, finished() afterwards on the event dispatch thread, and get()
 * waits for the value construct() returned.
 */
public abstract class CommonWorkerHack {

    private Object value;
    private Thread thread;

    /**
     * Computes the value; runs on the worker thread.
     */
    public abstract Object construct();

    /**
     * Called on the event dispatch thread after construct() has returned.
     */
    public void finished() {
    }

    protected synchronized Object getValue() {
	return value;
    }

    private synchronized void setValue(Object x) {
	value = x;
    }

    /**
     * Interrupts the worker thread.
     */
    public void interrupt() {
	Thread t = getThread();
	if (t != null) {
	    t.interrupt();
	}
    }

    /**
     * Waits for construct() to end and returns its value, or null when
     * the waiting thread is interrupted.
     */
    public Object get() {
	while (true) {
	    Thread t = getThread();
	    if (t == null) {
		return getValue();
	    }
	    try {
		t.join();
	    } catch (InterruptedException e) {
		Thread.currentThread().interrupt();
		return null;
	    }
	}
    }

    private synchronized Thread getThread() {
	return thread;
    }

    private synchronized void clearThread() {
	thread = null;
    }

    /**
     * Starts the worker thread.
     */
    public void start() {
	Thread t = new Thread(new Runnable() {
	    public void run() {
		try {
		    setValue(construct());
		} finally {
		    clearThread();
		}
		SwingUtilities.invokeLater(new Runnable() {
		    public void run() {
			finished();
		    }
		});
	    }
	});
	synchronized (this) {
	    thread = t;
	}
	t.start();
    }
}
