package vrts.common.fsanalyzer;

import java.awt.Component;
import java.awt.Frame;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.common.server.ServerRequest;
import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTreeNode;
import vrts.common.utilities.HelpConstants;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;
import vrts.common.utilities.WindowTitleProvider;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;
import vrts.nbe.LocalizedConstants;
import vrts.nbe.NBEMain;

/**
 * Hosts the analyzer panel as a leaf node with no children, no popup menu and no copy. It is also
 * not allowed in a new window.
 */
public class FSAUIObject implements UIObject, WindowTitleProvider {
	protected FSApplet applval	= null; 
	protected	UIObject	parent_ = null;
	protected CommonTreeNode	ctree_ = null;	
	UIArgumentSupplier uiarg = null;
	/**
	 * g_uiarg is static, so the last instance constructed sets it for all of ServerData.
	 */
	public FSAUIObject(UIArgumentSupplier uiarg) {
		super();
		this.uiarg = uiarg;
		ServerData.g_uiarg = uiarg;
	}
	
	/**
	 * The FSApplet is built on the first call and reused after that, so its panel stays the same
	 * object.
	 */
	public Component getDisplayComponent() {
		JPanel jp = null;
		if (applval == null) {
			uiarg.getServerRequest();
			applval = new FSApplet(uiarg);
		}
		if (applval != null) {
			jp = applval.getMainPanel();
		}
		return jp;
	}

	/** 
	 *  @return whether this node has children
	*/
	public boolean hasChildren() {
		return false;
	}

	/** 
	 * @return all of the children of this node
	*/
	public UIObject[] getChildren() {
		return null;
	}
	
	/**
	 * Until the applet exists, the icon comes from the translated resource path. After that it
	 * comes from ServerData.fsaicon_gif.
	 */
	public ImageIcon getImageIcon() {
		ImageIcon ii = null;
		if (this.applval != null) {
			ii = new ImageIcon(ServerData.fsaicon_gif);
		} else {
			ii = new ImageIcon(Util.getURL(ResourceTranslator.translateDefaultBundle("JhMFA_vrts5b","vrts/common/fsanalyzer/images/fsaicon16.gif")));
		}
		return ii;
	}
	
	/**
	 *@return name of the application to be displayed in the 
	 * window's title bar
	*/
	public String getDisplayName() {
		// Translated name, also used as the first argument of the window title.
		return ResourceTranslator.translateDefaultBundle("JhMFAEUTitad","Filesystem Analyzer");
	}	

	/** Make a Copy of this UIObject for a new window
	 * @return always null; copying is not supported
	 */
	public UIObject makeCopy(UIArgumentSupplier uiarg) {
		return null;
	}	
	
    /** 
    * The object has been put into focus.
    * @param  isNewWindow  True when called from a new window 
    */
    public void activate(boolean isNewWindow) {
		
    }
	
	 /** 
	 * The object for this view has been de-activated due to drop focus or
	 * view being closed.
    * @param  isNewWindow  True when called from a new window
	*/
	public void deactivate(boolean isNewWindow) {
		
	}

	/** 
	* Tree node is being deleted or closed ( i.e., by closing the window )
	*/
	public void close() {
	}


	/** 
	 * @return true to change the server via reseting the uiarg
	*/
	public boolean allowServerChange() {
		return true;
	}
	

    /**
     * Set the tree node ( node connected to View ) for this UI object. 
     */
	public void setTreeNode(CommonTreeNode ctree) {
		ctree_	= ctree;
	}
	
    /**
     * @return the tree node ( node connected to View ) for this UI object. 
     */
    public CommonTreeNode getTreeNode() { 	
		return ctree_;
	}
	
   /**
     * @return the tool bar for this ui object
     */
    public JToolBar getAppToolBar() {
		JToolBar jo = null;
		if (applval != null) {
			jo = applval.getAppToolBar();
		}
		return jo;
    } 

    /**
     * @return the menu bar for this ui object ( if it is an application )
     */
    public JMenuBar getAppMenuBar() {
		JMenuBar  jmb = null;
		jmb = applval.getAppMenuBar();	
		return jmb;
    } 


    /**
     * @return the popup menu for this ui object
     */
    public CommonPopupMenu getPopupMenu() {
		return null;
    } 

    /** 
     * @param action perform the action for the UI
     */
    public void doAction(int action) {
    }  	

	/**
	 * Reset the parent
	 */
	public void setParent(UIObject parent_) {
		this.parent_ = parent_;	
	}	

	/**
	 * Get the parent
	 */
	public UIObject getParent() {
		return this.parent_;
	}

	/** 
	 * change in shield status does not require change to children
	 */
	public void updateChildren() {
	}

	/** if the UI can be allowed to be launched in a new window
	*/
	public boolean  allowNewWindow(){
		return false;
	}

    /** if user is authorized to use this UI object. 
     *	root or administrator is checked for Admin/FSA authorization,
     *	any other user for FSA/ALL authorization.
     */
    public boolean isAuthorized() {
        // The user name must be exactly "root" on a "/" separator, but "administrator" may be in
        // any case on "\\". Only those users are checked against Admin/FSA; all others are checked
        // against FSA/ALL. Status 0 means granted. A null request or any exception gives false.
        try {
            ServerRequest sr = uiarg.getServerRequest();
            if (sr != null) {
                String domain_admin="Admin", operation="FSA";
                String	userName = sr.getUser();
		String s = sr.getFileSeparator();
		boolean admin = false;
                if (s.equals("/") && userName.equals("root")) 	
                        admin = true;
		else if (s.equals("\\") && userName.equalsIgnoreCase("administrator")) 	
			admin = true;
			
		if(admin)
                    return sr.getAuthorization(domain_admin, operation).statusCode == 0;
		return sr.getAuthorization("FSA", "ALL").statusCode == 0;
            }
        } catch (Exception e) {
        }
        return false;
       }



    /** Auto expanding of this uio is allowed if the uio is installed through plugin
	*/
	public boolean autoExpandNode() {
		return false;
	}


    /**
    * Update the menu bar when the frame is brought into focus
    * ( called from ui object get activated )
    * @param isNewWindow not used
    */
    public void updateMenuBar(boolean isNewWindow) {
        ((PropertyChangeListener) uiarg).propertyChange(new PropertyChangeEvent(this,"get_menu", this, null));
    }

	/**
	 * bring up the help browser on the FSA topic
	 * @param uiCode      not used
	 * @param parent      not used; the frame holding the main panel is the parent
	 */
    public void showHelpTopic(int uiCode, Window parent) 
	{
		String jmHelp = "JhMFAHelpx13";
		String uiHelpTopic = null;
		boolean bSysIndex = false;
		
		jmHelp = ResourceTranslator.translateDefaultBundle(jmHelp, "FSAMain"); 
		uiHelpTopic = jmHelp;
		// Help appears only after the applet has been built and its panel sits inside a Frame;
		// otherwise the call does nothing.
		if (applval != null) {
			Component c = applval.getMainPanel();
			do c = c.getParent(); while (c != null && !(c instanceof Frame));
			if (c != null) {
				Util.showHelpTopic(HelpConstants.FSA_HELP_SET, uiHelpTopic, bSysIndex, (Window)(c));		
			}
		}
	}


	public boolean supportsHostType(int hostType) {
        return false;	
	}
	private String windowTitle = null;
	/**
	 * The title is built once and cached, so a later server change does not update it. uiarg must
	 * be an NBEMain here.
	 */
	public String getWindowTitle(){
	    if (windowTitle==null){
	        String[] title_argvs = new String[3];
	        title_argvs[0] = getDisplayName();
	        title_argvs[1] = uiarg.getServerName();
	        title_argvs[2] = ((NBEMain)uiarg).getApplicationTitle();
	        windowTitle = Util.format(LocalizedConstants.FMT_Application_Title, title_argvs);
	    } 	  
	    return windowTitle;  
	}
    
}
