package vrts.common.utilities;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/**
 * Focus listener on the JTree of a SwingTree: the title bar is
 * highlighted while the tree has the focus.
 */
class SwingTreeFocusListener implements FocusListener {

    private final SwingTree swingTree;

    SwingTreeFocusListener(SwingTree swingTree) {
	this.swingTree = swingTree;
    }

    public void focusGained(FocusEvent e) {
	swingTree.setTreeTitleHighlight(true);
    }

    /**
     * Without this the title would stay highlighted after the focus leaves the tree.
     */
    public void focusLost(FocusEvent e) {
	swingTree.setTreeTitleHighlight(false);
    }
}
