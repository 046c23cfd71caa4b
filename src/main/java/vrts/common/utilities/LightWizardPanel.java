package vrts.common.utilities;

import java.awt.Cursor;
import java.net.URL;

import javax.swing.JPanel;

import vrts.LocalizedConstants;

/**
 * The base class of panels which are to be used with a LightWizard.
 */
public class LightWizardPanel
        extends JPanel {

    /** Unique ID within the wizard. */
    protected int id;
    /** Indicates whether the panel has been shown yet. */
    protected boolean firstTimeShown;

    /** Maintain the ID of the panel that preceeds this panel. */
    private int previousPanelID;

    /** Default cursor. */
    protected Cursor defaultCursor = null;
    /** Wait cursor. */
    protected Cursor waitCursor = null;

    /** Reference to the next button. */
    protected CommonImageButton nextButton;
    /** Reference to the back button. */
    protected CommonImageButton backButton;
    /** Reference to the cancel button. */
    protected CommonImageButton cancelButton;
    /** Reference to the finish button. */
    protected CommonImageButton finishButton;
    /** Reference to the help button. */
    protected CommonImageButton helpButton;

    /**
     * Construct a new LightWizardPanel with specified id.
     * Note that ID of zero is allowable.
     * <p>Negative ID values are not allowed.  They can cause problems
     * with the framework.
     * @param newId         The ID of the panel.
     *    This value is the same as the panel's integer index.
     */
    public LightWizardPanel( int newId) {
        // A negative ID is only logged here. LightWizard.addWizardPanel is what refuses to
        // register it.
        if( newId < 0) {
                errorPrint( "<constructor>:  "+
                    "ERROR - negative ID -- " +newId);
        }
        // -1 means no previous panel, which is what disables Back in LightWizard.showWizardPanel.
        previousPanelID = -1; // indicates no previous ID set.
        id = newId;
        this.firstTimeShown = true;
    }

    /** Get the panel's ID.
     * @return The ID of this panel.
     */
    public int getID() {
        return id;
    }

    /** Set the ID of the panel that preceeds this panel.
     * @param previousPanelID The ID of the panel that preceeds this panel.
     */
    public void setPreviousPanel(int previousPanelID) {
        debugPrint( "setPreviousPanel("+previousPanelID+")");
        this.previousPanelID = previousPanelID;
    }

    /** Use wait cursor during panel initialization.
     * @param waitCursorMode Set to true to use wait cursor, false to use default one.
     */
     public void setWaitCursor( boolean waitCursorMode) {

    if ( !isVisible() ) {
        return;
    }

    if ( waitCursorMode ) {
        setCursor( waitCursor);
    } else {
        setCursor( defaultCursor);
    }

     }

    /**
     * Set the enabled state of the specified button,
     * Note that this specifies enabled/disabled, and not visible/hidden states.
     * @param button       The button of interest: 8100 help, 8101 cancel,
     *        8102 next, 8103 back, 8104 finish.
     * @param newState     A new state specified for the button.
     */
    public void setEnabled( int button, boolean newState) {
        CommonImageButton b = null;
        String buttonName = "unknown";
        switch (button) {
            case 8100:
                buttonName = "HELP";
                b = helpButton;
                // Without a Help button this returns quietly, where the other buttons log an error
                // when missing. The tooltip explains a disabled Help button.
                if( null == b ) return;
                b.setToolTipText( newState?null:LocalizedConstants.TT_No_help_available);
                break;
            case 8101:
                buttonName = "CANCEL";
                b = cancelButton;
                break;
            case 8102:
                buttonName = "NEXT";
                b = nextButton;
                break;
            case 8103:
                buttonName = "BACK";
                b = backButton;
                break;
            case 8104:
                buttonName = "FINISH";
                b = finishButton;
                break;
            default:
                // If this message appears, then we probably have the button
                // argument type being set with something undesirable.
                errorPrint( "setEnabled("+
                        "button="+button+","+newState+
                        "): ERROR - unknown button.");
                return;
        }
        // The button fields are null until LightWizard.addWizardPanel assigns them, so calling
        // this earlier lands here.
        if( null == b) {
            // This should never happen, or else it's probably a result of
            // completely unusual situation.
            errorPrint( "setEnabled(button="+button+","+newState+
                    "): ERROR - Button object is null.");
            return;
        }

        debugPrint( "setEnabled("+
            "button="+buttonName+","+newState+")");
        b.setEnabled( newState );

    }

    /**
    * Prepare the panel for display.
    * Override this method to prepare your panel for display.
    * Note that this is the place to create the content of your panel.
    * If you have expensive components, or data does not or cannot change,
    * consider doing what this does: query firstTimeShown
    * and the initialize them all at once.
    *
    * @param argObject Any arguments to be passed to the panel.
    */
    public void initialize( Object argObject) {
    }

        /**
         * This is called after the AWT component is created, so
         * a Toolkit exists which can return the graphic object for
         * wait and default cursors, etc.
         */
        public void addNotify() {
                // Cursors are created only once the peer exists; before addNotify both fields are
                // null.
                super.addNotify();
                // Use default AWT cursor as description says: "Changes no
                // visual properties of the cursor when active."
                defaultCursor = Cursor.getDefaultCursor();

                // Use waiting/hourglass cursor.
                waitCursor = Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR);
        }

    /**
    * @return the id of the next panel to be shown, or -1 if there is
    * no next panel.
    */
    public int getNextPanel() {
        // The default -1 disables Next. Subclasses return a real ID to let the user move forward.
        return -1;
    }

    /**
    * @return the id of the panel that preceeds this panel, or -1 if
    * there is none.
    */
    public int getPreviousPanel() {
        return previousPanelID;
    }

        /**
        * If the wizard must handover some data to the next panel,
        * then return this data.  It will be subsequently made available
        * to the next panel's initialize() method.
        */
    public Object getNextArgument() {
        return null;
    }

    /**
    * @return true if the panel can be exited at this instant, false otherwise.
    * While false is being returned, the Finish button will be disabled.
    * When true is returned, the finish button can be enabled and activated.
    */
    public boolean canFinishHere() {
        // The default false keeps Finish disabled on this panel.
        return false;
    }

    /**
    * @return true if a help page is available for this panel.
    */
    public boolean helpPageAvailableHere() {
        // The default true enables Help, and clears its tooltip, whenever the panel is shown.
        return true;
    }

    /**
    * Set whether the panel has been shown before or not.
    */
    public void setFirstTimeShown(boolean first) {
        // LightWizard sets this back to true each time the wizard reopens and never clears it, so
        // a panel must reset it itself after its one-time setup.
        firstTimeShown = first;
    }

    /** Return the Help pathName path.
        @return                 Help pathName URL (or null).
        */
    public URL getHelpURL() {
        return null;
    }

    /**
    * Return the specifics of the Help system of
    * the wizard's current location within the help system.
    * Note that a returned value <b>null</b> is a signal that
    * there is no specific help for the current location of the wizard.
    *@return Information regarding the help system at the
    *       current location of the help system.
    */
    public HelpTopicInfo getHelpTopicInfo( ) {
        return null;
    }

    // DEBUGGING

    /**
    * Print an error message w/ source info. Highest debug level.
    * @param msg The message to be printed.
    */
    private void errorPrint( String msg) {
        debugPrint( 1, msg);
    }

    /**
    * Print a debug message w/ source info and panelNumber number.
    * @param msg The message to be printed.
    */
    private void debugPrint( String msg) {
        debugPrint( 64, msg);
    }

    /**
     * Print a debug message w/ source info and panelNumber number
     * if the specified debug level is equal to the currently
     * chosen debug level.
     * @param debugLevel   Debug level for the current debug message.
     * @param msg The message to be printed.
     */
    private void debugPrint( int debugLevel, String msg) {
        Debug.println( debugLevel,
                "MM.mhdrives.LightWizardPanel-> "+
                "ID="+id+
                "  "+msg, true);
    }

}
