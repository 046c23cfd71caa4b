package vrts.common.utilities.resettable;

import java.awt.LayoutManager;

import javax.swing.JPanel;

/**
 * The panel that holds a widget together with its label
 * (see GUIHelper.createLabelWidgetPanel).
 */
public class WidgetPanel extends JPanel {

    /**
     * Creates a WidgetPanel with the given layout manager.
     */
    public WidgetPanel(LayoutManager layout) {
        super(layout);
    }

}
