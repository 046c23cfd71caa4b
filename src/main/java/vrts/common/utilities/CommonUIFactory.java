package vrts.common.utilities;

/**
 * Sets up the product's look and feel, colors and fonts (SwingUI)
 * before the first window is built.
 */
public class CommonUIFactory {

    private static boolean uiDefaultsSet = false;

    private CommonUIFactory() {
    }

    public static synchronized void setUIDefaults() {
	if (uiDefaultsSet) {
	    return;
	}
	uiDefaultsSet = true;
	SwingUI.setDefaultLookAndFeel();
	SwingUI.setDefaultColors();
	SwingUI.setDefaultFonts();
    }
}
