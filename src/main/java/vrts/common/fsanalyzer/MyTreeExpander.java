package vrts.common.fsanalyzer;

import java.util.StringTokenizer;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

//	This class opens the Scans tree on a new scan: given the path of one of
//	its report files (Scans/<server>/<file system>/<date>/<report>), it finds
//	the nodes of that path, expands the scan's date node so its reports show,
//	and selects it.

public class MyTreeExpander {

    String szFileName = new String();

    public MyTreeExpander() {
    }

    public void setFileName(String s) {
	szFileName = s;
    }

    public void create() {
	JTree tree = ServerData.tree;
	DefaultMutableTreeNode node =
	    (DefaultMutableTreeNode)tree.getModel().getRoot();
	DefaultMutableTreeNode scan = null;

	StringTokenizer st = new StringTokenizer( szFileName, "/" );
	if( st.hasMoreTokens() ) {
	    st.nextToken();	// the root, Scans
	}

	// server, file system, date: the folder names the nodes were built from
	for( int level=0; level<3 && node != null && st.hasMoreTokens(); ++level ) {
	    node = findChild( node, st.nextToken() );
	    scan = node;
	}
	if( scan == null ) {
	    return;
	}

	TreePath path = new TreePath( scan.getPath() );
	tree.expandPath( path );
	tree.setSelectionPath( path );
    }

    DefaultMutableTreeNode findChild(DefaultMutableTreeNode parent, String szName) {
	for( int i=0; i<parent.getChildCount(); ++i ) {
	    DefaultMutableTreeNode child =
		(DefaultMutableTreeNode)parent.getChildAt(i);
	    MyUserObject mut = (MyUserObject)child.getUserObject();
	    String szNode = mut.getFilename();
	    if( szNode.equalsIgnoreCase("default") ) {
		szNode = mut.getTitle();
	    }
	    if( szNode.equals( szName ) ) {
		return child;
	    }
	}
	return null;
    }
}
