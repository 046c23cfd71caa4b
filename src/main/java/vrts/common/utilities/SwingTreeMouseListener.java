package vrts.common.utilities;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Mouse listener on the JTree of a SwingTree: a press selects the node
 * under any button, a double click is reported to the tree's item listeners.
 */
class SwingTreeMouseListener extends MouseAdapter {

    private final SwingTree swingTree;

    SwingTreeMouseListener(SwingTree swingTree) {
	this.swingTree = swingTree;
    }

    public void mousePressed(MouseEvent e) {
	// Selection acts on the press, not the click, so it happens at once. Only the first press of a
	// sequence counts.
	if (e.getClickCount() == 1)
	    swingTree.processSingleClick(e);
    }

    public void mouseClicked(MouseEvent e) {
	// The first press of this double click has already selected the node.
	if (e.getClickCount() == 2)
	    swingTree.processDoubleClick(e);
    }
}
