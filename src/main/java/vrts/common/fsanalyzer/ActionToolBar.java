package vrts.common.fsanalyzer;

import java.awt.Component;
import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

import vrts.common.utilities.CommonToolBar;
import vrts.common.utilities.CommonToolBarTool;
import vrts.common.utilities.HelpConstants;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

//	This class creates the buttons that will be located on the standard toolbar.
//	It also implements the actions associated with the toolbar buttons.

public class ActionToolBar
    extends javax.swing.JPanel
    implements java.awt.event.ActionListener
{
	vrts.common.utilities.CommonImageButton sbnAnalyze;
	vrts.common.utilities.CommonImageButton sbnDelete;
	vrts.common.utilities.CommonImageButton sbnChangeServer;
	vrts.common.utilities.CommonImageButton sbnRefresh;
	vrts.common.utilities.CommonImageButton sbnPrint;
	CommonToolBar toolBar;
	ImageIcon liiAnalyze;
	ImageIcon liiDelete;
	ImageIcon liiChangeServer;
	ImageIcon liiRefresh;
	ImageIcon liiHelp;
	ImageIcon siiAnalyze;
	ImageIcon siiDelete;
	ImageIcon siiChangeServer;
	ImageIcon siiRefresh;
	ImageIcon siiHelp;
	ImageIcon siiPrint;
	String szAnalyzeTip                = new String();	
	String szDeleteTip                 = new String();	
	String szChangeServerTip           = new String();	
	String szRefreshTip                = new String();	
	String szHelpTip                 = new String();	
        String szPrintTip                  = new String();

//	Constructor

	public ActionToolBar()
	{ 	
		// A 1x1 grid lets the single toolbar fill the whole panel.
		setLayout(new GridLayout(1,1));  	

		liiAnalyze = new ImageIcon(ServerData.limgAnalyze_gif);
		liiDelete = new ImageIcon(ServerData.limgDelete_gif);		
		liiChangeServer = new ImageIcon(ServerData.limgChangeServer_gif);
		liiRefresh = new ImageIcon(ServerData.limgRefresh_gif);
		liiHelp = new ImageIcon(ServerData.limgHelp_gif);
		siiAnalyze = new ImageIcon(ServerData.simgAnalyze_gif);
		siiDelete = new ImageIcon(ServerData.simgDelete_gif);		
		siiChangeServer = new ImageIcon(ServerData.simgChangeServer_gif);
		siiRefresh = new ImageIcon(ServerData.simgRefresh_gif);
		siiHelp = new ImageIcon(ServerData.simgHelp_gif);
		siiPrint = new ImageIcon(ServerData.simgPrint_gif);

//	Create buttons to populate the toolbar

		sbnAnalyze = new vrts.common.utilities.CommonImageButton("", siiAnalyze);
		sbnDelete = new vrts.common.utilities.CommonImageButton("", siiDelete);				
		sbnChangeServer = new vrts.common.utilities.CommonImageButton("", siiChangeServer);
		sbnRefresh = new vrts.common.utilities.CommonImageButton("", siiRefresh);
        sbnPrint = new vrts.common.utilities.CommonImageButton("", siiPrint);

//	Set the command associated with each button

		sbnAnalyze.setActionCommand("aze");
		sbnDelete.setActionCommand("del");
		sbnChangeServer.setActionCommand("chsvr");
		sbnRefresh.setActionCommand("ref");
		sbnPrint.setActionCommand("prt");

//	Add an action listener to these buttons

		sbnAnalyze.addActionListener(this);
		sbnDelete.addActionListener(this);				
		sbnChangeServer.addActionListener(this);
		sbnRefresh.addActionListener(this);
        sbnPrint.addActionListener(this);

//	Initialize the strings displayed by the tip text

		initToolTipStrings();	

		// Create the tool tip and set it in the button
                
		sbnAnalyze.createToolTip();
		sbnAnalyze.setToolTipText(szAnalyzeTip);		
		sbnDelete.createToolTip();
		sbnDelete.setToolTipText(szDeleteTip);
		sbnChangeServer.createToolTip();
		sbnChangeServer.setToolTipText(szChangeServerTip);
		sbnRefresh.createToolTip();
		sbnRefresh.setToolTipText(szRefreshTip);
                sbnPrint.createToolTip();
                sbnPrint.setToolTipText(szPrintTip);

//	Build the toolbar

		toolBar = buildToolBar();
		
//	Add the toolbar to the standard toolbar before it is rendered
		
		add(toolBar);
                // ServerData needs to know the toolbar too
                ServerData.toolbar = toolBar;
                // ServerData also needs the JPanel that has the toolbar in it
                ServerData.toolbarpanel = this;
	}

	
//////////////////////////////////////////////////////////////

 
//	This creates the toolbar added to the standard toolbar and 
//	adds the buttons to the tool bar

private CommonToolBar buildToolBar()
{
	
//	Build the tool bar and add the buttons to it

	try
	{
	CommonToolBar tools = new CommonToolBar();

//	Add tool for Change FSA Server..

    // The Change Server button is only offered when no UI argument is set
    if (ServerData.g_uiarg == null)
        tools.addTool(new CommonToolBarTool(sbnChangeServer, sbnChangeServer));

//	Add tool for Analyze..

    tools.addTool(new CommonToolBarTool(sbnAnalyze, sbnAnalyze));

//	Add tool for Delete..

	tools.addTool(new CommonToolBarTool(sbnDelete, sbnDelete));

//	Add tool for Print..

    tools.addTool(new CommonToolBarTool(sbnPrint, sbnPrint));

//	Add tool for Refresh..

	tools.addTool(new CommonToolBarTool(sbnRefresh, sbnRefresh));

	return tools;
	}

//	Handle any exception caught

	catch (Exception e)
	{
		// On failure the toolbar stays null, and getAppToolBar returns null.
		return null;
	}

}

//	This method initializes the strings displayed by the tool tips

private void initToolTipStrings()
{
	szAnalyzeTip           = ResourceTranslator.translateDefaultBundle("JhMLB__Lt000", "Analyze...");
	szDeleteTip            = ResourceTranslator.translateDefaultBundle("JhMLB__Lt001", "Delete...");
	szChangeServerTip      = ResourceTranslator.translateDefaultBundle("JhMLB__Lt002", "Change FSA Server...");
	szRefreshTip           = ResourceTranslator.translateDefaultBundle("JhMLB__Lt003", "Refresh");	
	szHelpTip              = ResourceTranslator.translateDefaultBundle("JhMLB__Lt004", "Help...");
    szPrintTip             = ResourceTranslator.translateDefaultBundle("JhMLB__Lt005", "Print...");


}

//	This performs the action when the user clicks on any of the action buttons

public void actionPerformed(java.awt.event.ActionEvent e)
{
	AnalyzeMaster aMaster;
	DeleteTree deletetree;
	RefreshTreeView refreshtree;
	RefreshTreeExpander RteExpander;
	Component frame;
	JPanel cardPanel = new JPanel();

//	Get current panel

        cardPanel = ServerData.localViewArea;

//	Get the selected command

	String cmd = e.getActionCommand();

//	Handle "Analyze" action

	if (cmd.equalsIgnoreCase("aze"))	
		{
		aMaster = new AnalyzeMaster();
		aMaster.setPanel(cardPanel);
		aMaster.create();
		cardPanel.updateUI();
		}

//	Handle print command

        if (cmd.equalsIgnoreCase("prt") && (ServerData.localViewArea != null))
		{
        		ReportPrinter printer = new ReportPrinter();
	        	printer.setPanel(ServerData.localViewArea);
        		printer.print();
		}

//	Handle "Delete" action

	if (cmd.equalsIgnoreCase("del"))	
		{
		deletetree = new DeleteTree();
		deletetree.onDelete();
		}

//	Handle "Change FSA Server..." action

	if (cmd.equalsIgnoreCase("chsvr"))	
		{

//		Get dialog title
		
		String szDialogTitle = ResourceTranslator.translateDefaultBundle("JhMFA____MP9", "Change FSA Server...");

//		Open a dialog to set change server information

		LoginDialog cs = new LoginDialog();
		cs.setPanel(cardPanel);
		cs.setTitle(szDialogTitle);
		if (cs.create())
			{
			}
		}

	// Expanded paths are recorded before the model is reset and re-expanded afterwards, so the
	// user's open branches survive the refresh.
	if (cmd.equalsIgnoreCase("ref"))	
		{
		RteExpander = new RefreshTreeExpander();
		RteExpander.initPathsToReExpand();	
		refreshtree = new RefreshTreeView();
		refreshtree.resetTreeModel();
		RteExpander.reExpandPaths();
		}

	// Handle the help action
	
        if (cmd.equalsIgnoreCase("hlp"))	
		{
		StatusMessages messageStatus = new StatusMessages();
		
		// The status shows LOADING while the help window opens and DONE afterwards.
		messageStatus.setStatus(StatusMessages.LOADING);

		// Retrieve the help topic
		String szHelpTopic = ResourceTranslator.translateDefaultBundle("JhMFAHelpx13", "FSAMain");

		// Get the enclosing frame. 
        frame = ServerData.mApplet;
        // This walks up from the applet to the nearest Frame; mApplet itself must be non-null. If
        // no Frame is found, frame is null and the help window gets no owner.
        do {
			frame = frame.getParent();
        } while ((frame != null) && !(frame instanceof java.awt.Frame)) ; 
        	
		// Call the help utility to show the help window.        	
		Util.showHelpTopic(HelpConstants.FSA_HELP_SET, szHelpTopic, false, (java.awt.Window) frame);

		messageStatus.setStatus(StatusMessages.DONE);
		
		return;
		}
}

public CommonToolBar getAppToolBar()
{
    return toolBar;
}

public void setToolBarVisible(boolean visible)
{
    toolBar.setVisible(visible);
}

public void SetServerFocus(){
	sbnChangeServer.requestFocus();
}

}
