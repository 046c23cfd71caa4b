/*
 * Checks that SwingTree adds and lazily loads nodes, reports expansion and selection through item
 * events, keeps a selection after removal and honours a non-collapsible node, and that
 * SelectableTreeNodeRenderer shows the right check-mark icon. Each test builds and drives its tree
 * on the event dispatch thread through onEdt, then asserts on the results afterwards.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;

import java.awt.event.ItemEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class SwingTreeTest {

    /**
     * Collects every ItemEvent the tree sends in the first test, in arrival order, so the
     * assertions can check each event by index.
     */
    private final List<ItemEvent> events = new ArrayList<ItemEvent>();
    private SwingTree tree;

    /**
     * Adds the new node directly to the tree when parent is null (in the first test that node is
     * what getRoot returns), otherwise as a child of parent.
     */
    private SwingTreeNode node(SwingTreeNode parent, String text) {
	SwingTreeNode n = new SwingTreeNode();
	n.setText(text);
	if (parent == null)
	    tree.add(n);
	else
	    tree.add(parent, n);
	return n;
    }

    /**
     * The second, empty invokeAndWait returns only after anything r queued with invokeLater has
     * run, so state and listener events are complete before the caller asserts; an exception or
     * failed assertion inside r comes back from invokeAndWait wrapped in an
     * InvocationTargetException and fails the test.
     */
    private void onEdt(Runnable r) throws Exception {
	SwingUtilities.invokeAndWait(r);
	SwingUtilities.invokeAndWait(new Runnable() { public void run() {} });
    }

    @Test
    public void addedAndExpandedNodesAreFoundByPathAndReachTheListener() throws Exception {
	onEdt(new Runnable() { public void run() {
	    tree = new SwingTree();
	    tree.addItemListener(e -> events.add(e));
	    SwingTreeNode root = node(null, "Root");
	    node(root, "Alpha");
	    SwingTreeNode lazy = node(root, "Lazy");
	    // The test expects this loader to have run during expandNode(lazy), because the lookup
	    // that follows takes lazy's first child as the loaded node.
	    lazy.registerChildNodeLoader((t, n) -> {
		SwingTreeNode c = new SwingTreeNode();
		c.setText("Loaded");
		t.add(n, c);
	    });
	    tree.expandNode(root);
	    tree.expandNode(lazy);
	    // Maps the underlying DefaultMutableTreeNode back to the SwingTreeNode that wraps it.
	    SwingTreeNode loaded = (SwingTreeNode)SwingTreeNode.getCommonTreeNode(
		(javax.swing.tree.DefaultMutableTreeNode)lazy.getRealNode().getFirstChild());
	    tree.selectNode(loaded);
	}});
	SwingTreeNode root = (SwingTreeNode)tree.getRoot();
	assertEquals("Root", root.getText());
	// With Root expanded, the rows count from 0 as Root 0, Alpha 1, Lazy 2.
	SwingTreeNode lazy = SwingTreeNode.getNodeFromPath(
	    tree.getRealTree().getPathForRow(2));
	assertEquals("Lazy", lazy.getText());
	assertTrue(tree.isExpanded(lazy));
	SwingTreeNode loaded = (SwingTreeNode)tree.getSelectedNode();
	assertEquals("Loaded", loaded.getText());
	assertSame(loaded, SwingTreeNode.getNodeFromPath(loaded.getNodePath()));
	assertSame(lazy, loaded.getParent(true));
	assertNull(root.getParent(true));

	// Three events in order: expanding Root arrives with id NODE_TOGGLED, expanding Lazy carries
	// the state change EXPANDED, and selecting Loaded is a plain SELECTED item event; adding the
	// loaded child adds none.
	assertEquals(3, events.size());
	assertEquals(CommonTreeItemEvent.NODE_TOGGLED, events.get(0).getID());
	assertSame(root, events.get(0).getItem());
	assertEquals(CommonTreeItemEvent.EXPANDED, events.get(1).getStateChange());
	assertSame(lazy, events.get(1).getItem());
	assertEquals(ItemEvent.ITEM_STATE_CHANGED, events.get(2).getID());
	assertEquals(ItemEvent.SELECTED, events.get(2).getStateChange());
	assertSame(loaded, events.get(2).getItem());
    }

    @Test
    public void insertRemoveAndCollapseVeto() throws Exception {
	onEdt(new Runnable() { public void run() {
	    tree = new SwingTree();
	    SwingTreeNode root = node(null, "Root");
	    SwingTreeNode a = node(root, "A");
	    SwingTreeNode b = node(root, "B");
	    SwingTreeNode c = new SwingTreeNode();
	    c.setText("C");
	    // The assertion requires C to land at index 1 among Root's children, so the order becomes
	    // A, C, B.
	    tree.insert(c, a, 1);
	    assertEquals(1, root.getRealNode().getIndex(c.getRealNode()));

	    // removing the selected node selects its previous sibling
	    tree.expandNode(root);
	    // Because the order is A, C, B, the previous sibling of B is C, which is what the
	    // selection must move to.
	    tree.selectNode(b);
	    tree.remove(b);
	    assertFalse(tree.exists(b));
	    assertSame(c, tree.getSelectedNode());

	    // With collapsing turned off, the collapse request must leave Root expanded.
	    root.setCollapsible(false);
	    tree.collapseNode(root);
	    assertTrue(tree.isExpanded(root));
	    // A has no children and no loader registered, and is expected not to be expandable.
	    assertFalse(tree.isExpandable(a));
	}});
    }

    @Test
    public void selectableNodeShowsItsCheckMark() throws Exception {
	onEdt(new Runnable() { public void run() {
	    SelectableTreeNodeRenderer renderer = new SelectableTreeNodeRenderer();
	    tree = new SwingTree(renderer);
	    SelectableTreeNode marked = new SelectableTreeNode("Marked");
	    // The renderer is expected to take the check-mark icon from selIcons by selection state
	    // for a selectable node and from unselIcons for one that is not selectable.
	    marked.setSelectionState(2);
	    tree.add(marked);
	    SelectableTreeNode fixed = new SelectableTreeNode("Fixed");
	    fixed.setSelectionState(1);
	    fixed.setSelectable(false);
	    tree.add(fixed);

	    // The arguments follow TreeCellRenderer: value, then selected, expanded, leaf, row and
	    // hasFocus; the first icon inside the returned CompositeIcon is the check mark.
	    JLabel c = (JLabel)renderer.getTreeCellRendererComponent(tree.getRealTree(),
		marked.getRealNode(), false, false, true, 0, false);
	    assertEquals("Marked", c.getText());
	    Icon first = ((CompositeIcon)c.getIcon()).getFirstIcon();
	    assertNotNull(first);
	    assertSame(SelectableTreeNodeRenderer.selIcons[2], first);
	    c = (JLabel)renderer.getTreeCellRendererComponent(tree.getRealTree(),
		fixed.getRealNode(), false, false, true, 1, false);
	    assertSame(SelectableTreeNodeRenderer.unselIcons[1],
		((CompositeIcon)c.getIcon()).getFirstIcon());
	}});
    }
}
