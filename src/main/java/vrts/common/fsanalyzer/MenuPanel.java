/*
 * Builds the menu bar and carries out every menu command. The constructor creates each item from
 * translated text, and an icon for some, registers this panel as their listener, and fills the
 * File, Edit, View, Actions and Help menus. Items that need a standalone window are added only
 * when the owning MainPanel has no UIArgumentSupplier. The ServerData.hp1020 flag drops the print,
 * analyze and delete items and the Edit menu. actionPerformed compares each event's action command
 * with the translated labels and acts on the shared tree, the view area or the MainPanel's frame.
 */
package vrts.common.fsanalyzer;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;

import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.border.BevelBorder;

import vrts.common.utilities.CommonMenu;
import vrts.common.utilities.CommonMenuItem;
import vrts.common.utilities.HelpConstants;
import vrts.common.utilities.MenuCheckbox;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

public class MenuPanel extends JPanel implements ActionListener {
    JMenuBar mbMenuBar;
    CommonMenu mFile;
    /**
     * Stays null when ServerData.hp1020 is set, and the menu bar then leaves the Edit menu out.
     */
    CommonMenu mEdit = null;
    CommonMenu mActions;
    CommonMenu mHelp;
    CommonMenu mView;
    CommonMenuItem miLogin;
    CommonMenuItem miAnalyze;
    CommonMenuItem miExit;
    CommonMenuItem miDelete;
    CommonMenuItem miPrint;
    CommonMenuItem miHelpTopics;
    CommonMenuItem miContact;
    CommonMenuItem miAbout;
    /**
     * Created only when the MainPanel has no UIArgumentSupplier. Otherwise it stays null, and the
     * source check in actionPerformed never matches it.
     */
    MenuCheckbox miPreferences;
    CommonMenuItem miRefresh;
    /**
     * The owner: its uiarg decides which items are built, and its toolbar and jfm frame are what
     * the toolbar and exit actions act on.
     */
    MainPanel mainpanel;
    /**
     * Panel handed to the login and analyze dialogs; setPanel replaces this placeholder, and
     * MainPanel passes in its right-hand view area.
     */
    JPanel localViewArea;

    /**
     * Reads mp.uiarg during construction, so the MainPanel must store its argument supplier before
     * it creates this panel, as its constructor does.
     */
    public MenuPanel(MainPanel mp) {
	super();

    mainpanel = mp;  

    localViewArea = new JPanel();  
            
	this.setLayout(new GridLayout(1,1));
	

	this.setBorder(new BevelBorder(BevelBorder.RAISED));

	String sLogin = ResourceTranslator.translateDefaultBundle("JhMFA____MP1",
            "Change FSA Server...|C|");

	miLogin = new CommonMenuItem(sLogin);
	miLogin.addActionListener(this);

	String sAnalyze = ResourceTranslator.translateDefaultBundle("JhMFA____MP2",
            "Analyze...|N|");
	URL resURL = null;

        resURL = Util.getURL(ResourceTranslator.translateDefaultBundle(
		"JhMFA_vrts5b", "vrts/common/fsanalyzer/images/fsaicon16.gif"));
	miAnalyze = new CommonMenuItem(sAnalyze, resURL);
	miAnalyze.addActionListener(this);


	String sDelete = ResourceTranslator.translateDefaultBundle("JhMFA____xP2",
            "Delete|D|DELETE");
	URL resURL2 = null;

        resURL2 = Util.getURL(ResourceTranslator.translateDefaultBundle(
		"JhMFA_vrts6b", "vrts/common/fsanalyzer/images/deletetools.gif"));
	miDelete = new CommonMenuItem(sDelete, resURL2);
	miDelete.addActionListener(this);


	String sExit = ResourceTranslator.translateDefaultBundle("JhMFA____MP3",
            "Exit|X|");
	miExit = new CommonMenuItem(sExit);
	miExit.addActionListener(this);


	String sPrint = ResourceTranslator.translateDefaultBundle("JhMFA___PMP3",
            "Print|P|");

	URL resURL3 = null;

        resURL3 = Util.getURL(ResourceTranslator.translateDefaultBundle(
		"JhMFA_vrts9x", "vrts/common/fsanalyzer/images/print.gif"));

	miPrint = new CommonMenuItem(sPrint, resURL3);
	miPrint.addActionListener(this);

	String sHelpTopics =
            ResourceTranslator.translateDefaultBundle("JhMFA___SMP4",
            "Help Topics...|H|");

	URL resURL4 = null;

        resURL4 = Util.getURL(ResourceTranslator.translateDefaultBundle(
		"JhMFA_vrts9b", "vrts/common/fsanalyzer/images/helptools.gif"));

	miHelpTopics = new CommonMenuItem(sHelpTopics, resURL4);
	miHelpTopics.addActionListener(this);

	String sContacts =
            ResourceTranslator.translateDefaultBundle("JhMFA____MP5",
            "Introduction|I|");
	miContact = new CommonMenuItem(sContacts);
	miContact.addActionListener(this);

	String sAbout =
            ResourceTranslator.translateDefaultBundle("JhMFA____MP6",
            "About File System Analyzer...|A|");
	miAbout = new CommonMenuItem(sAbout);
	miAbout.addActionListener(this);

	String sRefresh =
            ResourceTranslator.translateDefaultBundle("JhMFA____M76",
            "Refresh|R|F5");

	URL resURL5 = null;

        resURL5 = Util.getURL(ResourceTranslator.translateDefaultBundle(
		"JhMFA_vrts8b", "vrts/common/fsanalyzer/images/refreshtools.gif"));

	miRefresh = new CommonMenuItem(sRefresh, resURL5);
	miRefresh.addActionListener(this);


	miRefresh.addActionListener(this);
	String sFile = ResourceTranslator.translateDefaultBundle("JhMFA____MF7",
            "File|F|");
	mFile = new CommonMenu(sFile);
	String sActions = ResourceTranslator.translateDefaultBundle("JhMFA____MP7",
            "Actions|A|");
	mActions = new CommonMenu(sActions);
	String sView = ResourceTranslator.translateDefaultBundle("JhMFA____M98",
            "View|V|");
	mView = new CommonMenu(sView);
    // The Show Toolbar checkbox starts checked because MainPanel adds the toolbar in the same
    // standalone case.
    if (mainpanel.uiarg == null) {
        miPreferences = mView.addCheckbox(
          ResourceTranslator.translateDefaultBundle("JhMFA___M76a", 
            "Show Toolbar|S|"), 
         true);
        miPreferences.addActionListener(this);
        mView.addSeparator();
    }
	String sHelp = ResourceTranslator.translateDefaultBundle("JhMFA____MP8",
            "Help|H|");
	mHelp = new CommonMenu(sHelp);

	// Add sub menu items.
	// --------------------------------------------------------------------------
	if (!ServerData.hp1020) {
        if (mainpanel.uiarg == null) {
	    mFile.add(miLogin);
        }
	mFile.add(miPrint);
	mActions.add(miAnalyze);
            // Edit is created only here, so mEdit being non-null is what adds it to the bar below.
            mEdit = new CommonMenu(ResourceTranslator.translateDefaultBundle("JhMFA___Edit","Edit|E"));
	mEdit.add(miDelete);
	}

    if (mainpanel.uiarg == null) {
	mFile.add(miExit);
    }
	mView.add(miRefresh);
    mHelp.add(miHelpTopics);
    if (mainpanel.uiarg == null) {
	  mHelp.add(miAbout);
    }

	// --------------------------------------------------------------------
	// end sub menu items.
	mbMenuBar = new JMenuBar();
	mbMenuBar.add(mFile);
    // Keeps the order File, Edit, View, Actions, Help; Edit is skipped when it was never built.
    if (!(mEdit == null)) {
	  mbMenuBar.add(mEdit);
    }
	mbMenuBar.add(mView);
	mbMenuBar.add(mActions);
	mbMenuBar.add(mHelp);
	this.add(mbMenuBar);
        
    }

    public void setPanel (JPanel jp) {
            localViewArea = jp;
    }

    // This method is the main action listener attached to each of the menu
    // items and checkboxes that accepts whichever action the user has
    // performed and then performs the required action.
    public void actionPerformed (java.awt.event.ActionEvent evtAction) {

        // If the Show Toolbar checkbox was chosen then either show or hide
        // the toolbar depending on the option the user has selected.
        if (evtAction.getSource() == miPreferences) {
            // MainPanel.setToolBarVisible adds or removes the toolbar from its top panel and lays
            // it out again, so the checkbox state and the toolbar stay in step.
            if (miPreferences.isSelected()) {
                mainpanel.setToolBarVisible(true);
            } // end if it has been selected.
            else {
                mainpanel.setToolBarVisible(false);
            }
        } // end if the action was performed on the Show Toolbar menu checkbox.

	// Each command below is tested by its own if with no else, and labels are compared ignoring
	// case, so an event runs every branch whose label matches its action command.
	String SRefresh = ResourceTranslator.translateDefaultBundle("JhMFA__2_MP9",
        "Refresh");

	if (evtAction.getActionCommand().equalsIgnoreCase(new String(SRefresh))) {
	   // The expanded paths must be recorded before the tree model is replaced, because they are
	   // read from the tree's current model; reExpandPaths then rebuilds the model and expands the
	   // matching nodes again.
	   RefreshTreeExpander rte = new RefreshTreeExpander();
	   rte.initPathsToReExpand();
	   RefreshTreeView rtv = new RefreshTreeView();
	   rtv.resetTreeModel();
           rte.reExpandPaths();
	}


        // Print the currently active panel.
	String StrPrint = ResourceTranslator.translateDefaultBundle("JhMFA__SPMP3",
        "Print");
	// Printing needs the shared view area, which MainPanel sets to its right-hand panel; with none
	// set, nothing is printed.
	if ( evtAction.getActionCommand().equalsIgnoreCase(new String(StrPrint)) &&
             vrts.common.fsanalyzer.ServerData.localViewArea != null) {
	   ReportPrinter pv = new ReportPrinter();
           pv.setPanel(vrts.common.fsanalyzer.ServerData.localViewArea);
           pv.print();	   
	}

	// If the delete menu item has been pressed, delete the selected node.
	String StrDel = ResourceTranslator.translateDefaultBundle("JhMFA__2_xn9",
        "Delete");
	if (evtAction.getActionCommand().equalsIgnoreCase(  StrDel ) ) {
	   new DeleteTree().onDelete();
	}

	// The two labels differ only by a trailing dot, which is how the branches below tell the first
	// server change from later ones.
	String StrChg = ResourceTranslator.translateDefaultBundle("JhMFA____MP9",
        "Change FSA Server...");
        String StrSrv = ResourceTranslator.translateDefaultBundle("JhMFA___MP10",
        "Change FSA Server....");
        // Display the login window if the change server option has been chosen.
        if ( evtAction.getActionCommand().equalsIgnoreCase(new String(StrChg))) {
            LoginDialog ld = new LoginDialog();
            ld.setPanel(localViewArea);
            ld.setTitle(StrChg);
            // After the first successful login the item is relabeled, for example from "Change FSA
            // Server..." to "Change FSA Server....", so later clicks take the next branch, which
            // leaves the label as it is.
            if (ld.create() == true) {
                miLogin.setText(StrSrv);
            }
        }
    
        if (evtAction.getActionCommand().equalsIgnoreCase(new String(StrSrv))) {
            LoginDialog ld = new LoginDialog();        
            ld.setTitle(StrSrv);
            ld.setPanel(localViewArea);
            ld.create();
        }

	String StrAna = ResourceTranslator.translateDefaultBundle("JhMFA___MP11",
        "Analyze...");
	if ( evtAction.getActionCommand().equalsIgnoreCase(new String(StrAna))) {
            AnalyzeMaster am = new AnalyzeMaster();
            am.setPanel(localViewArea);
            am.create();
            // Redraws the view area after the analyze dialog returns, so panels it changed are
            // shown.
            localViewArea.updateUI();
	}
	String SExit = ResourceTranslator.translateDefaultBundle("JhMFA___MP12",
        "Exit");
	if ( evtAction.getActionCommand().equalsIgnoreCase(new String(SExit))) {
	    // Deletes the temporary data files in the current working directory before leaving; files
	    // that do not exist are skipped.
	    File f = new File("pie.dat");
	    if ( f.exists() ) f.delete();
	    f = new File("fslist.dat");
	    if ( f.exists() ) f.delete();
	    f = new File("data.dat");
	    if ( f.exists() ) f.delete();
	    f = new File("flag.tmp");
	    if ( f.exists() ) f.delete();
	    f = new File("bar.tmp");
	    if ( f.exists() ) f.delete();
            // Without a host frame, exit ends the whole JVM; with one, only that frame is hidden
            // and disposed.
            if (mainpanel.jfm == null) {
              System.exit(0);
            } else if (mainpanel.jfm != null) {
                mainpanel.jfm.setVisible(false);
                mainpanel.jfm.dispose();
            }
	}

    String SHelpTopics = ResourceTranslator.translateDefaultBundle("JhMFA___SMP5",
        "Help Topics...");
     if ( evtAction.getActionCommand().equalsIgnoreCase(new String(SHelpTopics))) {
         StatusMessages smsg = new StatusMessages();   
         smsg.setStatus(StatusMessages.LOADING);        
         String shelptopic = ResourceTranslator.translateDefaultBundle("JhMFAHelpx13",
            "FSAMain");

         // Walks up from the applet to its nearest Frame ancestor so the help window has an owner.
         Component comp = vrts.common.fsanalyzer.ServerData.mApplet;
		 
		 while((comp = comp.getParent()) != null) {
			if (comp instanceof Frame) {
                               break;
			}
		 }
		 // When no ancestor is a Frame, the loop ends with comp null, and a null window is passed
		 // on.
		 Window win = (Window)comp;
		 	
	Util.showHelpTopic( HelpConstants.FSA_HELP_SET , shelptopic,false, win);
         // The status is set to DONE only after showHelpTopic returns.
         smsg.setStatus(StatusMessages.DONE);

     }

	String SContact = ResourceTranslator.translateDefaultBundle("JhMFA___MP14",
        "Introduction");
	// The same as Help Topics, except that the topic name comes from another resource key, with
	// the same default.
	if ( evtAction.getActionCommand().equalsIgnoreCase(new String(SContact))) {
      StatusMessages smsg = new StatusMessages();   
      smsg.setStatus(StatusMessages.LOADING);        
     String shelptopic = ResourceTranslator.translateDefaultBundle("JhMFAMktngHp",
            "FSAMain");

     Component comp = vrts.common.fsanalyzer.ServerData.mApplet;

     while((comp = comp.getParent()) != null) {
        if (comp instanceof Frame) {
                       break;
        }
     }
     Window win = (Window)comp;

            Util.showHelpTopic( HelpConstants.FSA_HELP_SET ,shelptopic,false,win);
            smsg.setStatus(StatusMessages.DONE);
    }


	String SAbout = ResourceTranslator.translateDefaultBundle("JhMFA___MP15",
        "About File System Analyzer...");
	// The status shows LOADING while the about view is built and DONE afterwards.
	if ( evtAction.getActionCommand().equalsIgnoreCase(new String(SAbout))) {
       StatusMessages smsg = new StatusMessages();   
       smsg.setStatus(StatusMessages.LOADING);
        AboutView av = new AboutView();
	av.create();
       smsg.setStatus(StatusMessages.DONE);
	}



    }// -action performed.

    /**
     * MainPanel.getAppMenuBar returns this bar so that a host frame can install it.
     */
    public JMenuBar getAppMenuBar() {
        return mbMenuBar;
    }
}// - class
