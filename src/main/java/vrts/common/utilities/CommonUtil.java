package vrts.common.utilities;

import java.lang.reflect.InvocationTargetException;

import javax.swing.SwingUtilities;

/**
 * Runs code on the event dispatch thread.
 */
public class CommonUtil {

    private CommonUtil() {
    }

    public static void invokeLater(Runnable r) {
	SwingUtilities.invokeLater(r);
    }

    /**
     * Runs the runnable on the event dispatch thread and waits for it;
     * on that thread it runs at once.
     */
    public static void invokeAndWait(Runnable r)
	throws InterruptedException, InvocationTargetException {
	if (SwingUtilities.isEventDispatchThread()) {
	    r.run();
	} else {
	    SwingUtilities.invokeAndWait(r);
	}
    }
}
