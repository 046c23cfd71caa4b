package vrts.common.utilities;

import java.util.Vector;

import javax.swing.JToolBar;

/**
 * A tool bar whose tools are shown large or small.
 */
public class CommonToolBar extends JToolBar {

    private final Vector tools = new Vector();
    private int toolSize = CommonToolBarTool.LARGE;

    public CommonToolBar() {
	setFloatable(false);
    }

    public void addTool(CommonToolBarTool tool) {
	tools.addElement(tool);
	add(tool.getTool(toolSize));
    }

    /**
     * Shows the tools in the given size: 5 (large) or 3 (small).
     */
    public void showToolSize(int size) {
	if (size == toolSize) {
	    return;
	}
	toolSize = size;
	removeAll();
	for (int i = 0; i < tools.size(); i++) {
	    add(((CommonToolBarTool) tools.elementAt(i)).getTool(toolSize));
	}
	revalidate();
	repaint();
    }
}
