/*
 * Checks that a refresh rebuilds the Scans tree from the folders on disk while keeping expanded
 * nodes expanded. It uses a scratch Scans/refreshtest.host folder whose dot-named subfolders show
 * as slash-named nodes, so .var appears as /var.
 */
package vrts.common.fsanalyzer;

import static org.junit.Assert.*;

import java.io.File;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class RefreshTreeViewTest {

    /** Refresh as View > Refresh does it. */
    static void refresh() {
	// Expanded paths are recorded before the model is rebuilt and reopened after it, because a new
	// model leaves the tree collapsed.
	RefreshTreeExpander rte = new RefreshTreeExpander();
	rte.initPathsToReExpand();
	new RefreshTreeView().resetTreeModel();
	rte.reExpandPaths();
    }

    /**
     * Returns the first direct child whose displayed text equals the title, or null if none does.
     */
    static DefaultMutableTreeNode child(Object parent, String title) {
	DefaultMutableTreeNode p = (DefaultMutableTreeNode) parent;
	for (int i = 0; i < p.getChildCount(); i++)
	    if (p.getChildAt(i).toString().equals(title))
		return (DefaultMutableTreeNode) p.getChildAt(i);
	return null;
    }

    @Test
    public void picksUpFoldersMadeAndRemovedOutsideAndKeepsExpansion() {
	File host = new File("Scans", "refreshtest.host");
	new File(host, ".home").mkdirs();
	try {
	    // A fresh JTree goes into the shared static field, so the test needs no main window.
	    ServerData.tree = new JTree();
	    new RefreshTreeView().resetTreeModel();
	    Object root = ServerData.tree.getModel().getRoot();
	    ServerData.tree.expandPath(new TreePath(child(root, "refreshtest.host").getPath()));

	    new File(host, ".var").mkdirs();	// made outside the program
	    refresh();
	    DefaultMutableTreeNode h = child(ServerData.tree.getModel().getRoot(), "refreshtest.host");
	    assertNotNull(child(h, "/var"));
	    // The host node is a new object after each refresh, so it is looked up again and its
	    // expansion is checked through its path.
	    assertTrue(ServerData.tree.isExpanded(new TreePath(h.getPath())));

	    new File(host, ".var").delete();	// removed outside the program
	    refresh();
	    h = child(ServerData.tree.getModel().getRoot(), "refreshtest.host");
	    assertNull(child(h, "/var"));
	    assertNotNull(child(h, "/home"));
	} finally {
	    new File(host, ".var").delete();
	    new File(host, ".home").delete();
	    host.delete();
	}
    }
}
