/*
 * Rebuilds the scan tree while keeping the user's expanded branches. Call initPathsToReExpand
 * first: it saves every node on each expanded path of the current tree. reExpandPaths then builds
 * a new model from the file system, installs it in ServerData, keeps the new nodes whose text
 * matches none of the FileNames short names, and expands those whose text matches a saved node.
 * Nodes are matched by their text, ignoring case.
 */
package vrts.common.fsanalyzer;

import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

import vrts.common.utilities.ResourceTranslator;

public class RefreshTreeExpander {

    public Vector vSavedExpandedNodes = new Vector();
    public Vector vExistingNodes = new Vector();
    public Vector vExistingNodesWhichWereExpanded = new Vector();
    public DefaultTreeModel defaultTreeModel;

    public void initPathsToReExpand() {

	JTree tree = ServerData.tree;

	defaultTreeModel =
            (DefaultTreeModel)tree.getModel();
	// start from the root node
	TreePath tp = new TreePath(defaultTreeModel.getRoot());

	// getPath adds every node on a path, so an expanded Scans→A→B saves Scans, A and B, and shared
	// ancestors are saved more than once.
	Enumeration expandedTree = tree.getExpandedDescendants(tp);

	// JTree returns null when the root itself is not expanded, and then nothing is saved.
	if (expandedTree == null)
	    return;

	while(expandedTree.hasMoreElements()) {
	  Object[] nodes =
              ((TreePath)expandedTree.nextElement()).getPath();
	  for (int i=0;i< nodes.length;i++) {
	      vSavedExpandedNodes.addElement(nodes[i]);
	  }
	}
    }

    public void reExpandPaths() {

	String szRootNodeName = ResourceTranslator.translateDefaultBundle("JhMFA__Inxd4", "Scans");

	ServerData.defaultTreeModel =
            new DefaultTreeModel(MyUserObject.getTreeNode(szRootNodeName));  	  		
		// initExistingNodes walks this field, so it must point at the new model before the steps
		// below run.
		defaultTreeModel=ServerData.defaultTreeModel;
	ServerData.tree.setModel( ServerData.defaultTreeModel);


	initExistingNodes();

	initExistingNodesWhichWereExpanded();

	reExpandExistingNodesWhichWereExpanded();

    }


    public void reExpandExistingNodesWhichWereExpanded() {

	// Each path is selected and then expanded, so the selection ends on the last node in the list.
	for (int i =0;i<vExistingNodesWhichWereExpanded.size();i++) {
	    DefaultMutableTreeNode dmtn =
                (DefaultMutableTreeNode)vExistingNodesWhichWereExpanded.elementAt(i);
	    TreeNode[] tn = dmtn.getPath();  
	    TreePath tPath = new TreePath(tn);
	    ServerData.tree.setSelectionPath(tPath);
	    ServerData.tree.expandPath(tPath);
	}

    }

    public void initExistingNodesWhichWereExpanded() {

	for (int i=0;i<vExistingNodes.size();i++) {
	    DefaultMutableTreeNode dmtc =
                (DefaultMutableTreeNode)vExistingNodes.elementAt(i);
	    for (int j=0;j<vSavedExpandedNodes.size();j++) {
		DefaultMutableTreeNode dmsn =
                    (DefaultMutableTreeNode)vSavedExpandedNodes.elementAt(j);
		// A node is added once for each matching saved entry, so duplicates are possible;
		// expanding a path twice has no further effect.
		if (dmtc.toString().equalsIgnoreCase(dmsn.toString())) {
		    vExistingNodesWhichWereExpanded.addElement(dmtc);
		}
	    }
	}

    }

    public void initExistingNodes() {

        Enumeration dfe = ((DefaultMutableTreeNode)
            defaultTreeModel.getRoot()).depthFirstEnumeration();
        FileNames f = new FileNames();
        String[] sShortnames = f.getShortNames();
        while (dfe.hasMoreElements()) {
	    boolean bNodeExists = false;
            DefaultMutableTreeNode dmtn =
                (DefaultMutableTreeNode)dfe.nextElement();
	    // Every short name is checked, with no early exit; any match keeps this node out of the
	    // list.
	    for (int i =0;i<sShortnames.length;i++) {
	        if (sShortnames[i].equalsIgnoreCase(dmtn.toString())) {
                  bNodeExists = true;
		}
	    }

	    if (!bNodeExists) {
	        vExistingNodes.addElement(dmtn);
	    }  
	}
    }
}
