package vrts.common.utilities;

/**
 * A window that tells its menu bar when it closes.
 */
public interface SwingMenuBarParent {

    /**
     * The window calls the listener's parentWindowClosing when it is closing.
     */
    public void setMenuBarWindowListener(SwingMenuBarWindowListener listener);
}
