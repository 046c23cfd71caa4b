package vrts.common.fsanalyzer;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JDesktopPane;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import vrts.common.utilities.ResourceTranslator;

public class Index extends JPanel
	implements MouseListener, ActionListener, PopupMenuListener,KeyListener,TreeSelectionListener
{
	JPanel panViewArea;
	File root;
	JTree tree;
	JPopupMenu pop;
	JMenuItem miHelp;
	JMenuItem miDelete;
	String [] pszMenuPath;

	String szLogin;
	String szPassword;
	String szServer;

/*
* --------------------------------------------------------------------
*    $name: Index
*
* $Description: This function sets up some preliminaries:
*				- creating the scan directory, if it doesn't yet exist
*				- creating the popup menu
*				- setting up variables
*
* $parameters:
* --------------------------------------------------------------------
*/
public Index ()
{
	// Trees pick up the UIManager icons when they are built, so these puts must run before
	// createTree makes the JTree. They change the defaults for every tree created afterwards in
	// the application, not just this one.
	this.setBackground (Color.white);
	// The Scans directory is made before the popup exists, so later relative paths under "Scans"
	// resolve against the working directory.
	this.createDirStructure();
	// pszMenuPath holds the display text of the last right-clicked path, one entry per tree level.
	// Its length picks the onHelp message, so it starts as a one-level path.
	this.pszMenuPath = new String[1];
	this.pszMenuPath[0] = "default";
	pop = new JPopupMenu();
	String pszMenuItem = ResourceTranslator.translateDefaultBundle("JhMFA___Inx1", "What's this...?");
	pop.add(miHelp = new JMenuItem(pszMenuItem));
	miHelp.addActionListener(this);

	pop.addSeparator();
	pszMenuItem = ResourceTranslator.translateDefaultBundle("JhMFA___Inx2", "Delete");
	pop.add(miDelete = new JMenuItem(pszMenuItem));
	miDelete.addActionListener(this);

	pszMenuItem = ResourceTranslator.translateDefaultBundle("JhMFA___Inx3", "Options...");
	pop.setLabel(pszMenuItem);
	pop.setBorder(new BevelBorder(BevelBorder.RAISED));
	pop.addPopupMenuListener(this);

	// These icon keys are global look-and-feel defaults. Here leaves show the pie image and
	// folders show the open or closed directory image.
	UIManager.put("Tree.leafIcon", new ImageIcon(ServerData.pie_gif));
	UIManager.put("Tree.openIcon", new ImageIcon(ServerData.diropen_gif));
	UIManager.put("Tree.closedIcon", new ImageIcon(ServerData.dirclosed_gif));
	panViewArea = new JPanel();
} // end of Index()


/*
* --------------------------------------------------------------------
*    $name: createDirStructure
*
* $Description: This function, called from the Index constructor, will create the Scans folder if it does not
* 				yet exist.
*
* $parameters:
* --------------------------------------------------------------------
*/
public void createDirStructure()
{
	// The folder name is the localized string, so it is a single relative path under the working
	// directory. mkdir makes only that one level, and its result is not checked.
	String pszMenuItem = ResourceTranslator.translateDefaultBundle("JhMFA___Inx4", "Scans");
	File file = new File (new String (pszMenuItem));
	if (!file.exists())
		file.mkdir();
} // end of createDirStructure


/*
* --------------------------------------------------------------------
*    $name: checkPopup
*
* $Description: This function is called on a right mouse click, and will make the popup menu visible
*
* $parameters: event The mouse event for a right-click
*				void
* --------------------------------------------------------------------
*/
private void checkPopup (MouseEvent event)
{
  	// The popup is placed in this panel's coordinates using the press location.
  	pop.show(this, event.getX(), event.getY());

} // end of checkPopup()


/*
* --------------------------------------------------------------------
*    $name: popupMenuWillBecomeVisible
*
* $Description: This class implements a PopupMenuListener; nothing is done here.
*
* $parameters: event A PopupMenuEvent
*				void
* --------------------------------------------------------------------
*/
public void popupMenuWillBecomeVisible(PopupMenuEvent event)
{
} // end of popupMenuWillBecomeVisible()


/*
* --------------------------------------------------------------------
*    $name: popupMenuWillBecomeInvisible
*
* $Description: This class implements a PopupMenuListener.
*
* $parameters: event A PopupMenuEvent
*				void
* --------------------------------------------------------------------
*/
public void popupMenuWillBecomeInvisible(PopupMenuEvent event)
{
}


/*
* --------------------------------------------------------------------
*    $name: popupMenuCanceled
*
* $Description: This class implements a PopupMenuListener. When the popup menu is canceled,
* 				we reset the menu path to its default value.
*
* $parameters: event A PopupMenuEvent
*				void
* --------------------------------------------------------------------
*/
public void popupMenuCanceled(PopupMenuEvent event)
{
	// update pszMenuPath to initialized value
	pszMenuPath[0] = "default";

} // end of popupMenuCanceled()


/*
* --------------------------------------------------------------------
*    $name: actionPerformed
*
* $Description: Handles a menu selection and calls the appropriate function.
*
* $parameters: ActionEvent A JMenuItem selection event
*				void
* --------------------------------------------------------------------
*/
public void actionPerformed (ActionEvent event)
{
	// Menu items are matched by their translated label, not by source object, so the labels
	// compared here must translate the same way as those built in the constructor.
	String pzLable = new String( event.getActionCommand() );
	String pszMenuItem = ResourceTranslator.translateDefaultBundle("JhMFA___Inx5", "What's this...?");
	if ( pzLable.equalsIgnoreCase(new String(pszMenuItem)) )
		onHelp();
	pszMenuItem = ResourceTranslator.translateDefaultBundle("JhMFA___Inx2", "Delete");
	if ( pzLable.equalsIgnoreCase(pszMenuItem))
	{
		DeleteTree dt = new DeleteTree();
		dt.onDelete();
	}

} // end of actionPerformed()


/*
* --------------------------------------------------------------------
*    $name: onHelp
*
* $Description: This displays a help message for the tree level last right-clicked.
*
* $parameters: void
*				void
* --------------------------------------------------------------------
*/
public void onHelp()
{
	String pszMsg = new String();
	// The message depends on how deep the right-clicked node was. 1 is the root, 2 is a host, 3 is
	// a file system, 4 is a date and 5 is a report or What If. Any deeper path gets the generic
	// text.
	switch (pszMenuPath.length) {
		case 1:
			{
			String pszMenuItem = ResourceTranslator.translateDefaultBundle("JhMFA_InxMs1", " contains the results of previously executed scans.");
			pszMsg = pszMenuPath[0] + pszMenuItem;
			break;
			}

		case 2:
			{
			String pszMenuItem = ResourceTranslator.translateDefaultBundle("JhMFA_InxMs2", " is a server on which a scan was executed.");
			pszMsg = pszMenuPath[1] + pszMenuItem;
			break;
			}
		case 3:
			{
			String pszMenuItem = ResourceTranslator.translateDefaultBundle("JhMFA_InxMs3", "This is a file system on which a scan was executed.");
			pszMsg = pszMenuItem;
			break;
			}
		case 4:
			{
			String pszMenuItem = ResourceTranslator.translateDefaultBundle("JhMFA_InxMs4", "This is a date on which a scan was executed.");
			pszMsg = pszMenuItem;
			break;
			}
		case 5:
			{
			String pszMenuItem = ResourceTranslator.translateDefaultBundle("JhMFA_InxMs5", "What If");
			// At level five the leaf name decides between the fixed What If text and a per-report
			// sentence that starts with the leaf's own name.
			if ( pszMenuPath[4].equalsIgnoreCase(pszMenuItem) ) {
				pszMenuItem = ResourceTranslator.translateDefaultBundle("JhMFA_InxMs6", "What If allows you to experiment with different configurations to see which would be most effective for configuration VSM.");
				pszMsg = pszMenuItem;
			}
			else {
				pszMenuItem = ResourceTranslator.translateDefaultBundle("JhMFA_InxMs7", " is a graphical representation of the data collected during a previously executed analysis.");
				pszMsg = pszMenuPath[4]+pszMenuItem;
			}
			break;
			}
		default:
		{
			String pszMenuItem = ResourceTranslator.translateDefaultBundle("JhMFA_InxMs8", "Please select the About item in the tree on the left for more information.");
			pszMsg = pszMenuItem;
		}
	}

	String pszMenuItem = ResourceTranslator.translateDefaultBundle("JhMFA_InxMs9", "What's this...?");
	JOptionPane.showMessageDialog (new JDesktopPane(), pszMsg, pszMenuItem, JOptionPane.INFORMATION_MESSAGE);
}// end of onHelp()


/*
* --------------------------------------------------------------------
*    $name: createTree
*
* $Description: Sets up the tree view and its default model, and adds the tree to this panel.
*
* $parameters: void
*				void
* --------------------------------------------------------------------
*/
public void createTree()
{
	// A 1x1 grid makes the tree fill the whole panel.
	setLayout (new GridLayout (1, 1));
	String pszRootName = ResourceTranslator.translateDefaultBundle("JhMFA__Inxd4", "Scans");
	tree = new JTree();
	tree.addTreeSelectionListener(this);

	// The model and the tree are published through ServerData so that other classes can reach
	// them.
	DefaultTreeModel dtm = new DefaultTreeModel (MyUserObject.getTreeNode (pszRootName));

	ServerData.defaultTreeModel = dtm;

	// create and add the tree
	tree.setModel (dtm);
	tree.addMouseListener(this);
	tree.setBackground(this.getBackground());
	DefaultTreeCellRenderer rend = new DefaultTreeCellRenderer();
	rend.setBackgroundNonSelectionColor(this.getBackground());
	tree.setCellRenderer(rend);
	ServerData.tree = tree;
	this.add(tree);	// add the tree to this panel
} // end of createTree()


/*
* --------------------------------------------------------------------
*    $name: setViewArea
*
* $Description: Associates a panel with this panel.
*
* $parameters: panViewArea The panel to be associated
*
* --------------------------------------------------------------------
*/
public void setViewArea (JPanel panViewArea)
{
	this.panViewArea = panViewArea;
} // end of setViewArea()


// ********** Mouse Handling **********

public void mouseEntered(MouseEvent event)
{
}

public void mouseExited(MouseEvent event)
{
}


/*
* --------------------------------------------------------------------
*    $name: HandleSelection
*
* $Description: This function is called from mouseClicked and valueChanged. It checks
*				bPermissionsOk and displays warnings or messages, then builds the path to
*				the selected data file. For a report node the results charts are displayed
*				in the view on the right hand side of the Analyze GUI; for the What If node
*				the What If chart is displayed there.
*
*
* $parameters: tree Handle to the tree
*				path Path selected
*				void
* --------------------------------------------------------------------
*/
void HandleSelection(JTree tree,TreePath path)
{
	// The explicit returns below must reset the cursor themselves. The reset at the end runs after
	// the catch, not in a finally block.
	Cursor hourglassCursor = new Cursor(Cursor.WAIT_CURSOR);
	Cursor normalCursor = Cursor.getDefaultCursor();

	try {


		ServerData.mApplet.setCursor(hourglassCursor);
		// A null path, such as a click on empty space, throws here. The catch then ends the method
		// with only the cursor reset.
		path.getLastPathComponent();
		Object [] path2=path.getPath ();


		  // Cannot go forward without bPermissions
		if(ServerData.bPermissionsOk  == false)
		{
			DataFiles.evilPermissionsWarning();
			ServerData.mApplet.setCursor(normalCursor);
			return;
		}

		  // At root node, with no scans
		if (path2.length == 1 && ((DefaultMutableTreeNode)path2[0]).isLeaf()) {
			String pszMsg = ResourceTranslator.translateDefaultBundle("JhMFA_ScxMs8", "No scans have been executed. To execute a scan, choose the Analyze option from the Actions menu.");
			String pszTitle = ResourceTranslator.translateDefaultBundle("JhMFA_ScxMs9", "No Scans");

			JDesktopPane jd = new JDesktopPane();
			JOptionPane.showMessageDialog (jd, pszMsg, pszTitle, JOptionPane.INFORMATION_MESSAGE);
		}


		/*
		* Build Path to charts
		*/
		if(path2.length == 5) {

			String home = ResourceTranslator.translateDefaultBundle("JhMFA_PrtMs0", "Host: ");

			String fs_name =ResourceTranslator.translateDefaultBundle("JhMFA_PrtMs1", "  File System: ");
			String date =ResourceTranslator.translateDefaultBundle("JhMFA_PrtMs2", "  Date: ");
			String report =ResourceTranslator.translateDefaultBundle("JhMFA_PrtMs3", "  Report Type: ");

			// For example, nodes hostA, fs1, D and R give "Host: hostA  File System: fs1  Date: D
			// Report Type: R". The labels come from translated strings.
			String szNewPath = new StringBuffer().append(home).append(path2[1].toString()).append(fs_name).append(path2[2].toString()).append(date).append(path2[3].toString()).append(report).append(path2[4].toString()).toString();

			ServerData.szLastChartPath = szNewPath;
		}
		FileNames fn = new FileNames ();
		String []pszLocalitems;
		pszLocalitems = fn.getShortNames();
		String [] pszfn = fn.getFileNames();

		String szFN = new String ();

		String sztp = new String (path2[4].toString());

		// The last case-insensitive match wins. With no match, szFN stays empty and the data file
		// path ends in "/".
		for ( int i=0;i<pszLocalitems.length;i++){
			if (sztp.equalsIgnoreCase( pszLocalitems[i] ) ){
				szFN = pszfn[i];
			}
		}
		MyUserObject mut  = new MyUserObject();
		DefaultMutableTreeNode dmtNode = new DefaultMutableTreeNode();
		// The date level's user object gives the on-disk folder name, which can differ from the
		// label shown in the tree.
		dmtNode = (DefaultMutableTreeNode)path2[3];
		mut =(MyUserObject)dmtNode.getUserObject();
		String szDate = new String (mut.getFilename());
		mut =null;
		dmtNode = null;

		mut  = new MyUserObject();
		dmtNode = new DefaultMutableTreeNode();
		dmtNode = (DefaultMutableTreeNode)path2[2];
		mut  =(MyUserObject)dmtNode.getUserObject();
		String szFS = new String();
		szFS = mut.getFilename();
		// A file-system node whose filename is "default" uses its title as the folder name
		// instead.
		if ( szFS.equalsIgnoreCase("default")  )
			szFS= mut.getTitle();
		// For example, root Scans, host hostA, file system fs1, date folder D and file f.dat give
		// "Scans/hostA/fs1/D/f.dat".
		String szDataFile =  new String (path2[0].toString()+"/"+path2[1].toString()+"/"+szFS+"/"+szDate+"/"+szFN);

		// A leaf matching short name 6 takes the What If branch below. Every other report is
		// checked for all-zero data first and is never drawn if that check fails.
		if(new String(path2[4].toString()).equalsIgnoreCase(pszLocalitems[6]) == false)
		{
			if(DataFiles.isZeroData(szDataFile))
			{
				DataFiles.evilZeroDataWarning();
				ServerData.mApplet.setCursor(normalCursor);
				return;
			}
		}

		if(new String(path2[4].toString()).equalsIgnoreCase(pszLocalitems[6]) == false)
		{
			StatusMessages status = new StatusMessages();
			status.setStatus(StatusMessages.LOADING);	// update the status bar

			String pszSearchFS = new String();
			String pszTitle = new String ();

			pszSearchFS = new String(path2[4].toString());

			String [] pszShort = fn.getShortNames();
			String [] pszLong = fn.getLongNames();

			pszTitle = new String();

			for (int i=0;i<pszShort.length;i++){
				if (pszSearchFS.equalsIgnoreCase( pszShort[i] ))
				{
					pszTitle = pszLong[i];
				}
			}

			ResultsCharts resultscharts = new ResultsCharts();

            // set datafile and title for resultscharts
            resultscharts.setDataFile(szDataFile);
            resultscharts.setTitle(pszTitle);
            // set background for resultscharts
            resultscharts.setBackground(Color.white);
            resultscharts.createCharts();

            // The view area shows one chart panel at a time. The old one is removed and updateUI
            // makes the swap visible.
            panViewArea.removeAll();
            panViewArea.setLayout (new java.awt.GridLayout (1,1));
            panViewArea.add(resultscharts);
            panViewArea.updateUI();
            status.setStatus(StatusMessages.DONE);	// update the status bar
		}
		else // build whatif charts
		{
			if((new File(szDataFile)).exists())
			{
				StatusMessages status = new StatusMessages();
				status.setStatus(StatusMessages.LOADING);	// update the status bar

				ScansViewChart wc = new ScansViewChart();
				wc.setDataFile(szDataFile);
				String pszMenuItem = ResourceTranslator.translateDefaultBundle("JhMFA__Inxd6", "What If Scenarios");

            	// set title for summary charts
            	wc.setTitle(new String(pszMenuItem));
            	wc.createChart();

            	panViewArea.removeAll();
            	// now try displaying pie chart on right of Scans banner
            	String szExistingFileName = new String("pie.dat");
            	boolean bAllZeros = true;
            	// pie.dat is read relative to the working directory, not from the scan's data
            	// folder.
            	File fPie = new File(szExistingFileName);
            	bAllZeros = DataFiles.isZeroData(szExistingFileName);
            	// When pie.dat is all zeros the view area stays empty, because removeAll already
            	// ran, and the status is left at LOADING.
            	if(bAllZeros) //if pie.dat has all zeros don't show
            	{
            		DataFiles.evilZeroDataWarning();
					ServerData.mApplet.setCursor(normalCursor);
            		return;
            	}
            	else
            	{
            		panViewArea.add(wc);
            		panViewArea.updateUI();
            	}
            	status.setStatus(StatusMessages.DONE);	// update the status bar
			}
			else
			{
				// The What If branch also shows the zero-data warning when its data file does not
				// exist at all.
				DataFiles.evilZeroDataWarning();
			}
		}
		// Reached only on success paths, so the tree scrolls to the selection after its charts are
		// shown.
		tree.scrollPathToVisible(path);

	}
	catch (Exception exception) {
		// errors here are not reported to the user
	} // end of catch ()
	ServerData.mApplet.setCursor(normalCursor);
}


public void mouseClicked(MouseEvent event)
{
	JTree tree = (JTree) event.getSource();
	TreePath path = tree.getPathForLocation (event.getX(), event.getY());
	HandleSelection(tree,path);
}


/*
* --------------------------------------------------------------------
*    $name: mousePressed
*
* $Description: This function is called on mouse clicks and here we handle the right-button click to
*				present the popup menu.
*
* $parameters: event The mouse event
*
* --------------------------------------------------------------------
*/

public void mousePressed(MouseEvent event)
{
	// The full modifier mask must equal BUTTON3_MASK. A right press with Shift, Ctrl or another
	// button held down does not open the popup.
	if (event.getModifiers() == InputEvent.BUTTON3_MASK) {
		try {
			JTree tree = (JTree) event.getSource();
			TreePath path = tree.getPathForLocation (event.getX(), event.getY());
			path.getLastPathComponent();
			// Selecting the pressed node also fires valueChanged, and so HandleSelection, before
			// the popup appears.
			tree.setSelectionPath(path);	// the pop-up's Delete works on the selected node
			Object [] path2=path.getPath ();

			pszMenuPath = new String[path2.length];

			for ( int i=0;i<path2.length;i++){
				DefaultMutableTreeNode dmtNode = new DefaultMutableTreeNode();
				dmtNode = (DefaultMutableTreeNode)path2[i];
				MyUserObject mut  = new MyUserObject();
				mut =(MyUserObject)dmtNode.getUserObject();

				String temp = new String(mut.getFilename());
				// Date levels store a UTC string as their filename. That string is kept in place
				// of the display text, which is why the help text for levels 3 and 4 does not use
				// the path.
				if ( DatePath.isStringUTC(temp) )
					pszMenuPath[i] = temp;
				else
					pszMenuPath[i] = path2[i].toString();
				mut =null;
			}

			// if root level or the name of the data file
			// disable delete menu option

		if( (path2.length == 1) || (path2.length ==5) ) // if root or the data files level
			miDelete.setEnabled(false);
		else
			miDelete.setEnabled(true);


			// A null path, from a press off any node, throws above and is swallowed, so no popup
			// appears.
			checkPopup (event);
		}
		catch (Exception exception) {

		} // end of catch ()
	}

	return;
} // end of mousePressed ()


public void mouseReleased(MouseEvent event)
{
}


// ********** Keyboard Listener Methods **********

/*
* --------------------------------------------------------------------
*    $name: keyPressed
*
* $Description: This method is called when the key is pressed.
*
* $parameters: event The keyboard event
*
* --------------------------------------------------------------------
*/
public void keyPressed(KeyEvent event)
{
}

/*
* --------------------------------------------------------------------
*    $name: keyTyped
*
* $Description: This method is called when a key is typed.
*
* $parameters: event The keyboard event
*
* --------------------------------------------------------------------
*/
public void keyTyped(KeyEvent event)
{
}

/*
* --------------------------------------------------------------------
*    $name: keyReleased
*
* $Description: This function is called when a key is released and will check to see if the
*				Delete key was pressed, and if so it will run the delete dialog.
*
* $parameters: event The keyboard event
*				void
* --------------------------------------------------------------------
*/
public void keyReleased(KeyEvent event)
{
	// Delete acts on whatever node is selected. The key works even where the popup would disable
	// Delete, at the root or at level five.
	if(event.getKeyCode() == KeyEvent.VK_DELETE)
	{
		DeleteTree dt = new DeleteTree();
		dt.onDelete();
	}
}


/*
* --------------------------------------------------------------------
*    $name: valueChanged
*
* $Description: This function should handle what happens when a new tree leaf is selected. We
*				call HandleSelection.
*
* $parameters: event The tree selection event
*				void
* --------------------------------------------------------------------
*/
public void valueChanged(TreeSelectionEvent event)
{
	// Fires on every selection change, including the one set by a right press in mousePressed.
	HandleSelection(tree, tree.getSelectionPath());
}

}
