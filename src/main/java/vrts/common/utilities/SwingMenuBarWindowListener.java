package vrts.common.utilities;

/**
 * A menu bar that is told when the window holding it closes.
 */
public interface SwingMenuBarWindowListener {

    /**
     * Called by the SwingMenuBarParent window when it is closing.
     */
    public void parentWindowClosing();
}
