package vrts.common.fsanalyzer;

import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.net.InetAddress;

import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import vrts.URLLoader;
import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonToolBar;
import vrts.common.utilities.CommonUIFactory;
import vrts.common.utilities.CommonWorkerHack;
import vrts.common.utilities.Preferences;
import vrts.common.utilities.PreferencesDialog;
import vrts.common.utilities.ToolBarVisibility;
import vrts.common.utilities.framework.UIArgumentSupplier;

//
//      Class ServerData
//
//      All data & Sentinels go here.
//
//      Static members are set by the constructor.
//
public class ServerData {

  //sentinel for action (menu/toolbar) items to check permission
  public static boolean                        bPermissionsOk = true;
  //Supplier to hold all essential data from launching GUI
  public static UIArgumentSupplier             g_uiarg = null;

  public static JList                          list;
  public static FSApplet                       mApplet;
  /**
   * The constructor overwrites this default with an empty string.
   */
  public static String                         szServer = "localhost";
  public static String                         szLogin;
  public static String                         szPassword;
  public static String                         szLastChartPath;
  public static JTree                          tree;
  public static DefaultTreeModel               defaultTreeModel;

  public static ServerRequest                  server_request = null;

  public static URLLoader                      urlLoader = new URLLoader();


  //
  //static images
  //
  public static Image                          banner_gif = null;      // Banner - large
  public static Image                          dirclosed_gif = null;   // closed folder - directory
  public static Image                          diropen_gif = null;     // open folder - directory
  public static Image                          fsaicon_gif = null;     // fsa application logo icon
  public static Image			       logo_gif = null;	       // logo image in the about box
  public static Image                          pie_gif = null;         // pie icon - file system
  public static Image                          splash_gif = null;      // splash screen - banner
  public static Image                          watermark_gif = null;   // watermark - what if chart
  public static Image                          aboutbox_gif = null;    // about box

  /**
   * Read by ScansViewChart for the title size.
   */
  public static int nFontSize = 12; // font size of the chart title
  public static boolean hp1020 = false; // flag for HP 1020 machines

  //
  //images can have different sizes - depending on their use
  //
  public static Image                          limgAnalyze_gif = null;         // large - analyze toolbar button
  public static Image                          limgDelete_gif = null;          // large - delete toolbar button
  public static Image                          limgChangeServer_gif = null;    // large - change server toolbar button
  public static Image                          limgRefresh_gif = null;         // large - refresh toolbar button
  public static Image                          limgHelp_gif = null;            // large - on-line toolbar button
  public static Image                          simgAnalyze_gif = null;         // small - analyze toolbar button
  public static Image                          simgDelete_gif = null;          // small - delete toolbar button
  public static Image                          simgChangeServer_gif = null;    // small - change server toolbar button
  public static Image                          simgRefresh_gif = null;         // small - refresh toolbar button
  public static Image                          simgHelp_gif = null;            // small - on-line toolbar button
  public static Image                          simgPrint_gif = null;           // small - print toolbar button

    public static JPanel localViewArea = null;

    //
    // For the Calling of Preferences Function and Toolbar Visiblity
	//
	public static Preferences preferences = null;
	public static PreferencesDialog preferencesDialog = null;
	public static ToolBarVisibility toolBarVisibility = null;
	public static CommonToolBar toolbar = null;
	public static ActionToolBar toolbarpanel = null;
	/**
	 * Set by ScansViewChart.createChart and null before that.
	 */
	public static JEditorPane marketingPane = null;
	public static CommonWorkerHack preferencesDialogLoader = null;

     public static final int PREFERENCES_DIALOG_HEIGHT = 300;

    /**
     * Resets shared static state, so constructing a second instance replaces the tree, the view
     * area and the strings. It blocks until every listed image has finished loading or failed.
     */
    public ServerData( FSApplet applet ){

        localViewArea = new JPanel();
        tree = new JTree();
        szServer = new String();
        szLogin = new String();
        szLastChartPath = new String();
        szPassword = new String();

        CommonUIFactory.setUIDefaults();
        //
        //read all images
        //
        MediaTracker tracker = new MediaTracker(applet);
        // Each image gets its own id, and the wait loop covers ids 0 to id-1. Every added image
        // must therefore increment id, or it is never waited for.
        int id = 0;

	Toolkit toolKit = Toolkit.getDefaultToolkit();
	//  each addImage call gets the next id so that all the images get loaded

      limgAnalyze_gif = (toolKit.getImage(
      urlLoader.getURL("JhMFA_vrts0b","vrts/common/fsanalyzer/images/fsaicon32.gif",applet,applet)));
      tracker.addImage(limgAnalyze_gif, id++);

      if ( limgAnalyze_gif == null )
          System.out.println("Image is null");

      limgDelete_gif = (toolKit.getImage(
      urlLoader.getURL("JhMFA_vrts1b","vrts/common/fsanalyzer/images/deletetooll.gif",applet,applet)));
      tracker.addImage(limgDelete_gif, id++);


      limgChangeServer_gif = (toolKit.getImage(
      urlLoader.getURL("JhMFA_vrts2b","vrts/common/fsanalyzer/images/server32.gif",applet,applet)));
      tracker.addImage(limgChangeServer_gif, id++);


      limgRefresh_gif = (toolKit.getImage(
      urlLoader.getURL("JhMFA_vrts3b","vrts/common/fsanalyzer/images/refreshtooll.gif",applet,applet)));
      tracker.addImage(limgRefresh_gif, id++);

      limgHelp_gif = (toolKit.getImage(
      urlLoader.getURL("JhMFA_vrts4b","vrts/common/fsanalyzer/images/helptooll.gif",applet,applet)));
      tracker.addImage(limgHelp_gif, id++);


      simgAnalyze_gif = (toolKit.getImage(
      urlLoader.getURL("JhMFA_vrts5b","vrts/common/fsanalyzer/images/fsaicon16.gif",applet,applet)));
      tracker.addImage(simgAnalyze_gif, id++);

      simgDelete_gif = (toolKit.getImage(
      urlLoader.getURL("JhMFA_vrts6b","vrts/common/fsanalyzer/images/deletetools.gif",applet,applet)));
      tracker.addImage(simgDelete_gif, id++);


      simgChangeServer_gif = (toolKit.getImage(
      urlLoader.getURL("JhMFA_vrts7b","vrts/common/fsanalyzer/images/server16.gif",applet,applet)));
      tracker.addImage(simgChangeServer_gif, id++);


      simgRefresh_gif = (toolKit.getImage(
      urlLoader.getURL("JhMFA_vrts8b","vrts/common/fsanalyzer/images/refreshtools.gif",applet,applet)));
      tracker.addImage(simgRefresh_gif, id++);


      simgHelp_gif = (toolKit.getImage(
      urlLoader.getURL("JhMFA_vrts9b","vrts/common/fsanalyzer/images/helptools.gif",applet,applet)));
      tracker.addImage(simgHelp_gif, id++);

      simgPrint_gif = (toolKit.getImage(
      urlLoader.getURL("JhMFA_vrts9x","vrts/common/fsanalyzer/images/print.gif",applet,applet)));
      tracker.addImage(simgPrint_gif, id++);


      banner_gif = (toolKit.getImage(
      urlLoader.getURL("JhMFA_vrts_b","vrts/common/fsanalyzer/images/banner.gif",applet,applet)));
      tracker.addImage(banner_gif, id++);


      splash_gif = (toolKit.getImage(
      urlLoader.getURL("JhMFA_splash","vrts/common/fsanalyzer/images/splash.gif",applet,applet)));
      tracker.addImage(splash_gif, id++);


      watermark_gif = (toolKit.getImage(
      urlLoader.getURL("JhMFA_vrts_w","vrts/common/fsanalyzer/images/watermark.gif",applet,applet)));
      tracker.addImage(watermark_gif, id++);


	    logo_gif = (toolKit.getImage(
      urlLoader.getURL("JhMFA___logo","vrts/common/fsanalyzer/images/logo.gif",applet,applet)));
	    tracker.addImage( logo_gif, id++ );


	    fsaicon_gif = (toolKit.getImage(
      urlLoader.getURL("JhMFA_vrts_i","vrts/common/fsanalyzer/images/fsaicon.gif",applet,applet)));
	    tracker.addImage( fsaicon_gif, id++ );


      pie_gif = (toolKit.getImage(
      urlLoader.getURL("JhMFA____pie","vrts/common/fsanalyzer/images/pie.gif",applet,applet)));
      tracker.addImage(pie_gif, id++);


      diropen_gif = (toolKit.getImage(
      urlLoader.getURL("JhMFA_vrtsdo","vrts/common/fsanalyzer/images/diropen.gif",applet,applet)));
      tracker.addImage(diropen_gif, id++);

      dirclosed_gif = (toolKit.getImage(
      urlLoader.getURL("JhMFA_vrtsdc","vrts/common/fsanalyzer/images/dirclosed.gif",applet,applet)));
      tracker.addImage(dirclosed_gif, id++);

      aboutbox_gif = (toolKit.getImage(
      urlLoader.getURL("JhMFA__about","vrts/common/fsanalyzer/images/aboutbox.gif",applet,applet)));
      tracker.addImage(aboutbox_gif, id++);



      //  wait for all images to load

      for(int i=0; i<id; i++)
      try {
	 // An interrupt only skips waiting for this image; the loop goes on with the rest, and the
	 // interrupt status is not restored. Load errors do not throw here.
	 tracker.waitForID(i);
      } catch (InterruptedException e) { ; }
    }

        //
        //purpose
        // Check whether the server name is local host?
        //
        //input
        //@param - server name
        //
        //output
        //@return - true/false
        //
	public static boolean isServerLocalHost( final String name ){
	    // Any lookup failure, such as an unknown host or a denied lookup, yields false. A null or
	    // empty name resolves to the loopback address and so yields true.
	    boolean bResult = false;
	    try{
		InetAddress addr = InetAddress.getByName(name);
		// Only the first resolved address is tested, against the single address from getLocalHost,
		// so a name for another local interface yields false. Both lookups may block on name
		// resolution.
		if( addr.isLoopbackAddress() || InetAddress.getLocalHost().equals(addr) )
		    bResult = true;
	    }catch( Exception e ){
		bResult = false;
	    }
	   return bResult;
	}
}
