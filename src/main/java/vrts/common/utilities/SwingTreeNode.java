package vrts.common.utilities;

import java.awt.Image;
import java.util.Enumeration;

import javax.swing.JTree;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

/**
 * Swing implementation of CommonTreeNode.  The JTree of a SwingTree holds
 * the "real" DefaultMutableTreeNode, whose user object is this node.
 *
 * @see SwingTree
 */
public class SwingTreeNode extends CommonTreeNode {

    /**
     * Makes the children of a node the first time it opens.
     */
    public interface ChildNodeLoader {
	/**
	 * Add the children of the node to the tree.
	 */
	public void loadChildren(SwingTree tree, SwingTreeNode node);
    }

    private final DefaultMutableTreeNode realNode = new RealNode();

    private ChildNodeLoader		childNodeLoader	= null;
    private TreeWillExpandListener	loaderListener	= null;
    private JTree			loaderTree	= null;

    /**
     * The node the JTree holds.
     */
    public DefaultMutableTreeNode getRealNode() {
	return realNode;
    }

    /**
     * Get the parent node.
     *
     * @param visibleOnly if true, the hidden root of a SwingTree is
     *			  not returned (null instead)
     */
    public SwingTreeNode getParent(boolean visibleOnly) {
	DefaultMutableTreeNode parent =
	    (DefaultMutableTreeNode)realNode.getParent();
	if (parent == null)
	    return null;
	SwingTreeNode parentNode = (SwingTreeNode)getCommonTreeNode(parent);
	if (visibleOnly && parent.getParent() == null &&
	    parentNode.getUserObject() instanceof SwingTree)
	    return null;
	return parentNode;
    }

    /**
     * Insert a node beside this one: at the given index among the
     * children of this node's parent.
     */
    public void insert(SwingTreeNode newNode, int index) {
	((DefaultMutableTreeNode)realNode.getParent()).
	    insert(newNode.getRealNode(), index);
    }

    /**
     * The path from the tree's root to this node.
     */
    public TreePath getNodePath() {
	return getNodePath(realNode);
    }

    public static TreePath getNodePath(DefaultMutableTreeNode node) {
	return new TreePath(node.getPath());
    }

    public static int getNodeIndex(DefaultMutableTreeNode parent,
				   DefaultMutableTreeNode child) {
	return parent.getIndex(child);
    }

    /**
     * The CommonTreeNode a real node belongs to.
     */
    public static CommonTreeNode getCommonTreeNode(DefaultMutableTreeNode node) {
	return (CommonTreeNode)node.getUserObject();
    }

    /**
     * The node at the end of a path of real nodes.
     */
    public static SwingTreeNode getNodeFromPath(TreePath path) {
	return (SwingTreeNode)getCommonTreeNode(
	    (DefaultMutableTreeNode)path.getLastPathComponent());
    }

    /**
     * Expandable unless it is a leaf.
     */
    public boolean isExpandable() {
	return !realNode.isLeaf();
    }

    public void setText(String text) {
	super.setText(text);
	SwingTree.sendNodeChanged(this);
    }

    public void setImage(Image image) {
	super.setImage(image);
	SwingTree.sendNodeChanged(this);
    }

    public void setLargeImage(Image image) {
	super.setLargeImage(image);
	SwingTree.sendNodeChanged(this);
    }

    /**
     * Have the children of this node made by the loader the first time
     * the node opens; till then the node shows as openable.  The node
     * must already be in a SwingTree.
     */
    public void registerChildNodeLoader(ChildNodeLoader loader) {
	unregisterChildNodeLoader();
	final SwingTree tree = SwingTree.getTree(this);
	childNodeLoader = loader;
	loaderTree = tree.getRealTree();
	loaderListener = new TreeWillExpandListener() {
	    public void treeWillExpand(TreeExpansionEvent event) {
		if (event.getPath().getLastPathComponent() != realNode)
		    return;
		ChildNodeLoader loader = childNodeLoader;
		unregisterChildNodeLoader();
		loader.loadChildren(tree, SwingTreeNode.this);
		if (realNode.getChildCount() == 0)
		    SwingTree.sendNodeStructureChanged(SwingTreeNode.this);
	    }
	    public void treeWillCollapse(TreeExpansionEvent event) {
		// loading is done on the way open only
	    }
	};
	loaderTree.addTreeWillExpandListener(loaderListener);
    }

    /**
     * Drop the loader of this node and of the nodes below it (when they
     * leave the tree or have been loaded).
     */
    public void unregisterChildNodeLoader() {
	if (loaderListener != null) {
	    loaderTree.removeTreeWillExpandListener(loaderListener);
	    loaderListener = null;
	    loaderTree = null;
	    childNodeLoader = null;
	}
	Enumeration children = realNode.children();
	while (children.hasMoreElements()) {
	    ((SwingTreeNode)getCommonTreeNode((DefaultMutableTreeNode)
		children.nextElement())).unregisterChildNodeLoader();
	}
    }

    /**
     * The real node: not a leaf while its children wait to be loaded.
     */
    private class RealNode extends DefaultMutableTreeNode {
	RealNode() {
	    super(SwingTreeNode.this);
	}

	public boolean isLeaf() {
	    return childNodeLoader == null && super.isLeaf();
	}
    }
}
