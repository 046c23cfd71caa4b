package vrts.common.fsanalyzer;

import javax.swing.tree.DefaultTreeModel;

import vrts.common.utilities.ResourceTranslator;

//	This class rebuilds the Scans tree from the Scans folder, so that scans
//	added or removed outside the program appear or disappear. The caller
//	re-expands the nodes with RefreshTreeExpander.

public class RefreshTreeView
{

/*
* --------------------------------------------------------------------
*    $name: resetTreeModel
*
* $Description: Reads the Scans folder again and sets the new model in the tree.
*
* $parameters: void
*				void
* --------------------------------------------------------------------
*/
public void resetTreeModel()
{
	StatusMessages status = new StatusMessages();
	status.setStatus(StatusMessages.LOADING);	// update the status bar

	String szRootNodeName = ResourceTranslator.translateDefaultBundle("JhMFA__Inxd4", "Scans");
	// The whole model is replaced rather than updated, so nodes held from the old model no longer
	// belong to the tree and the expanded state is lost.
	ServerData.defaultTreeModel = new DefaultTreeModel(MyUserObject.getTreeNode(szRootNodeName));
	ServerData.tree.setModel(ServerData.defaultTreeModel);

	status.setStatus(StatusMessages.DONE);	// update the status bar
} // end of resetTreeModel()

}
