package vrts.common.utilities;

import java.awt.Component;

/**
 * A tool of a CommonToolBar: the component shown with large tools and
 * the one shown with small tools (they may be the same).
 */
public class CommonToolBarTool {

    private final Component largeTool;
    private final Component smallTool;

    public CommonToolBarTool(Component largeTool, Component smallTool) {
	this.largeTool = largeTool;
	this.smallTool = smallTool;
    }

    /**
     * @param toolSize 5 (large) or 3 (small), as Preferences.getToolSize() gives it.
     */
    public Component getTool(int toolSize) {
	return (toolSize == SMALL) ? smallTool : largeTool;
    }

    public static final int SMALL = 3;
    public static final int LARGE = 5;
}
