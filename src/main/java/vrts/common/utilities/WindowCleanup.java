package vrts.common.utilities;

import java.awt.AWTEvent;
import java.awt.Component;

/**
 * A child window that a CommonFrame asks before it closes.
 */
public interface WindowCleanup {

    /**
     * @return true when the parent window must not close now.
     */
    public boolean vetoParentClosing();

    /**
     * @return the event to dispatch to this window when the parent closes, or null.
     */
    public AWTEvent getParentClosingEvent();

    /**
     * @return the component that receives the parent closing event, or null.
     */
    public Component getParentClosingTarget();
}
