package vrts.common.utilities;

/**
 * Gives the title of the window that shows it.
 */
public interface WindowTitleProvider {

    public String getWindowTitle();
}
