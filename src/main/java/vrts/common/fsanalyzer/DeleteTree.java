package vrts.common.fsanalyzer;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JOptionPane;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.common.utilities.ResourceTranslator;

//	This class deletes the server, file system or scan selected in the Scans
//	tree: its folder under Scans and its node in the tree.

public class DeleteTree
{

/*
* --------------------------------------------------------------------
*    $name: onDelete
*
* $Description: Asks the user to confirm, then removes the folder of the selected
*				node (level 2 server, 3 file system, 4 scan date) from the Scans
*				folder and the node from the tree. The root and the report nodes
*				are not deleted.
*
* $parameters: void
*				void
* --------------------------------------------------------------------
*/
public void onDelete()
{
	if (ServerData.bPermissionsOk == false)
	{
		DataFiles.evilPermissionsWarning();
		return;
	}

	TreePath path = ServerData.tree.getSelectionPath();
	if (path == null)
		return;
	Object [] nodes = path.getPath();
	if (nodes.length < 2 || nodes.length > 4)	// root or report node
		return;

	// build the folder of the node: Scans/<server>/<file system>/<date>
	File file = new File(((DefaultMutableTreeNode)nodes[0]).toString());
	for (int i = 1; i < nodes.length; i++)
	{
		MyUserObject mut = (MyUserObject)((DefaultMutableTreeNode)nodes[i]).getUserObject();
		String szName = mut.getFilename();
		if (szName.equalsIgnoreCase("default"))
			szName = mut.getTitle();
		file = new File(file, szName);
	}

	String pszMsg = ResourceTranslator.translateDefaultBundle("JhMFA_DelMs1", "Are you sure you want to delete ");
	String pszTitle = ResourceTranslator.translateDefaultBundle("JhMFA_DelMs2", "Delete");
	int nAnswer = JOptionPane.showConfirmDialog(ServerData.mApplet,
		pszMsg + nodes[nodes.length - 1].toString() + "?", pszTitle, JOptionPane.YES_NO_OPTION);
	if (nAnswer != JOptionPane.YES_OPTION)
		return;

	deleteFile(file);

	// remove the node from the tree and clear the chart that may show it
	DefaultTreeModel dtm = (DefaultTreeModel)ServerData.tree.getModel();
	dtm.removeNodeFromParent((DefaultMutableTreeNode)nodes[nodes.length - 1]);
	if (ServerData.localViewArea != null)
	{
		ServerData.localViewArea.removeAll();
		ServerData.localViewArea.updateUI();
	}
	ServerData.szLastChartPath = new String();
} // end of onDelete()


/*
* --------------------------------------------------------------------
*    $name: deleteFile
*
* $Description: Deletes a file, or a folder with everything in it (a link is
*				removed, not followed).
*
* $parameters: file The file or folder to delete
*				void
* --------------------------------------------------------------------
*/
private void deleteFile(File file)
{
	File [] files = Files.isSymbolicLink(file.toPath()) ? null : file.listFiles();
	if (files != null)
		for (int i = 0; i < files.length; i++)
			deleteFile(files[i]);
	file.delete();
} // end of deleteFile()

}
