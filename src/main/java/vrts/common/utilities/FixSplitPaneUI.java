package vrts.common.utilities;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicSplitPaneUI;

/**
 * The split pane UI that SwingUI.setDefaultLookAndFeel() installs in
 * place of the look and feel's own ("SplitPaneUI" in the UI defaults):
 * the basic split pane with its plain divider, which takes the wider
 * divider size SwingUI sets.
 */
public class FixSplitPaneUI extends BasicSplitPaneUI {

    /**
     * Creates a new FixSplitPaneUI for the given split pane;
     * called by UIManager.getUI().
     */
    public static ComponentUI createUI(JComponent c) {
        return new FixSplitPaneUI();
    }

}
