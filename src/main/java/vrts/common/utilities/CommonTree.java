package vrts.common.utilities;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComponent;

/**
 * A tree of CommonTreeNodes that tells its item listeners of selection,
 * expansion and double-click (see CommonTreeItemEvent).
 *
 * @see SwingTree
 * @see CommonTreeNode
 */
public abstract class CommonTree extends JComponent {

    /** Add a top-level node. */
    public abstract void add(CommonTreeNode newChild);

    /** Add a child node to a parent node. */
    public abstract void add(CommonTreeNode parent, CommonTreeNode newNode);

    /** Insert a node next to an existing node. */
    public abstract void insert(CommonTreeNode newNode,
				CommonTreeNode existingNode, int index);

    /** Remove a node and its children. */
    public abstract void remove(CommonTreeNode node);

    /** The first top-level node, or null. */
    public abstract CommonTreeNode getRoot();

    public abstract CommonTreeNode getSelectedNode();

    public abstract void selectNode(CommonTreeNode node);

    public abstract void clearNodeSelection();

    public abstract void expandNode(CommonTreeNode node);

    public abstract void collapseNode(CommonTreeNode node);

    public abstract void toggleNode(CommonTreeNode node);

    public abstract boolean isExpanded(CommonTreeNode node);

    public abstract boolean isExpandable(CommonTreeNode node);

    /** Tell whether the node is still in the tree. */
    public abstract boolean exists(CommonTreeNode node);

    /** The node shown at a point of the tree, or null. */
    public abstract CommonTreeNode getNodeAtPoint(int x, int y);

    //
    // Item listeners...
    //
    public void addItemListener(ItemListener l) {
	listenerList.add(ItemListener.class, l);
    }

    public void removeItemListener(ItemListener l) {
	listenerList.remove(ItemListener.class, l);
    }

    /**
     * The number of item listeners registered.
     */
    public int getItemListenerCount() {
	return listenerList.getListenerCount(ItemListener.class);
    }

    /**
     * Hand the event to every item listener.
     */
    protected void fireItemStateChanged(ItemEvent e) {
	ItemListener[] listeners = (ItemListener[])
	    listenerList.getListeners(ItemListener.class);
	for (int i = 0; i < listeners.length; i++) {
	    listeners[i].itemStateChanged(e);
	}
    }

    //
    // Debugging...
    //
    protected void debugPrintln(int level, String message) {
	Debug.println(this, level, message);
    }

    protected void debugPrint(int level, String message) {
	Debug.print(level, getClass().getName() + "-> " + message);
    }
}
