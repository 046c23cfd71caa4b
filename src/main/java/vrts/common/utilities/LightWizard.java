package vrts.common.utilities;

import java.awt.AWTError;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.CardLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;

import vrts.nbu.LocalizedConstants;

/**
 * A lightweight wizard implementation using CardLayout.
 */
public class LightWizard
        extends CommonDialog
        implements LocalizedConstants, ChildOperation {

    /** Handles the listening for button clicks. */
    private ButtonListener buttonListener;

    /** Image canvas which displays the image. */
    LightImageCanvas imageCanvas = null;
    /** Button to the open the help topic. */
    private CommonImageButton helpButton = null;

    /** The wizard's navigation buttons. */
    private CommonImageButton cancelButton, nextButton,
    backButton, finishButton;
    /** The panel which displays the buttons. */
    private JPanel buttonPanel;
    /** Contains children of LightWizardPanel. */
    private LightWizardPanel[] wizardPanels;
    /** The integer ID of the current panel. -1 for no panel is shown. */
    private int currentPanel;
    /** The integer ID of the previous panel. -1 for no panel is shown. */
    private int previousPanel;

    /** Height of the button panel. */
    private final static int buttonPanelHeight = 43;
    /** Preferred width of dialog box. */
    private int preferredWidth = 50;
    /** Preferred height of dialog box. */
    private int preferredHeight = 50;
    /** The width available to location subcomponents within the wizard.
     *  (The preferredWidth minus the space for insets and image.)
     *  Do 'preferredPanelWidth = getPreferredPanelWidth()' before
     *  performing layout operations.
     */
    private int preferredPanelWidth = 0;
    /** The frame on which this wizard is displayed. */
    private Frame frame;
    /** Default cursor. */
    private Cursor defaultCursor = null;
    /** Wait cursor. */
    private Cursor waitCursor = null;

    /** Help path. */
    private HelpTopicInfo helpTopicInfo = null;
    /** Layout manager to control which panel is shown. */
    private CardLayout cardLayout;
    // Panel displaying the instructions and content.
    private JPanel mainPanel;

    /** The ID of the last button pressed, -1 if none. */
    private int lastButtonPressed = -1;

    /**
     * The location where the wizard should be placed when it
     * is popped up.
     * If this parameter is <code>null</code> then the wizard is positioned
     * centred within the parent.
     */
    private Point location;

    /** The ID of the default panel to display first. We set it to show
     *  the zeroth panel by default.
     */
    private static final int DEFAULT_FIRST_PANEL = 0;

    /** The listeners to receive events for when this wizard finishes. */
    protected Vector childOperationListeners;

    /** Construct a dialog, optionally adding a 'Help' button. */
    public LightWizard(Frame frame,
            boolean modal,
            Image image,
            int maxPanels,
            int preferredWidth,
            int preferredHeight,
            boolean addHelpButton) {
        super(frame, modal);
        this.frame = frame;
        init( image, maxPanels,
                preferredWidth, preferredHeight, addHelpButton);
    }

    /** Construct a dialog and add a 'Help' button by default. */
    public LightWizard(  Frame frame,
            boolean modal,
            Image image,
            int maxPanels,
            int preferredWidth,
            int preferredHeight) {
        this(frame, modal, image, maxPanels,
                preferredWidth, preferredHeight, true);
    }

    /** Construct a dialog, optionally adding a 'Help' button. */
    public LightWizard( Dialog dialog,
            boolean modal,
            Image image,
            int maxPanels,
            int preferredWidth,
            int preferredHeight,
            boolean addHelpButton) {
        super(dialog, modal);
        init( image, maxPanels,
                preferredWidth, preferredHeight, addHelpButton);
    }

    /** Construct a dialog and add a 'Help' button by default. */
    public LightWizard( Dialog dialog,
            boolean modal,
            Image image,
            int maxPanels,
            int preferredWidth,
            int preferredHeight) {
        this(dialog, modal, image, maxPanels,
                preferredWidth, preferredHeight, true);
    }

    private void init(Image image,
            int     maxPanels,
            int     preferredWidth,
            int     preferredHeight,
            boolean addHelpButton) {

        // Initialize...
        currentPanel = -1;
        previousPanel = -1;
        // At least one slot even when maxPanels is zero or negative, so panel ID 0 can always be
        // stored and the loops over wizardPanels are safe. A panel's ID is its index here, so IDs
        // must be below this length.
        wizardPanels = new LightWizardPanel[ Math.max( maxPanels, 1) ];

        // Create mainPanel with CardLayout
        mainPanel = new JPanel();
        cardLayout = new CardLayout();
        mainPanel.setLayout( cardLayout );

        // Button listener.
        buttonListener = new ButtonListener();

        // Buttons
        cancelButton = new CommonImageButton( vrts.LocalizedConstants.BT_Cancel);
        nextButton = new CommonImageButton( vrts.LocalizedConstants.BTw_Next);
        backButton = new CommonImageButton( vrts.LocalizedConstants.BTw_Back);
        finishButton = new CommonImageButton( vrts.LocalizedConstants.BT_Finish);
        if (addHelpButton) {
            helpButton = new CommonImageButton( vrts.LocalizedConstants.BT_Help);
            helpButton.setName("Help");
            helpButton .addActionListener( buttonListener );
        }
        // Set names for debugging purposes.
        nextButton.setName("Next");
        backButton.setName("Back");
        finishButton.setName("Finish");
        cancelButton.setName("Cancel");
        // Add action listeners
        cancelButton.addActionListener( buttonListener );
        nextButton.addActionListener( buttonListener );
        backButton.addActionListener( buttonListener );
        finishButton.addActionListener( buttonListener );

        buttonPanel = new JPanel();

        GridBagLayout gridBag = new GridBagLayout();
        buttonPanel.setLayout(gridBag);

        int numOfButtons = 4;

        if (addHelpButton) {
            numOfButtons++;
        }

        buttonPanel.setLayout(new GridLayout(1, numOfButtons, 5, 0));
        if (addHelpButton) {
            buttonPanel.add( helpButton );
        }
        buttonPanel.add( cancelButton );
        buttonPanel.add( backButton );
        buttonPanel.add( nextButton );
        buttonPanel.add( finishButton );

        // preferred size
        this.preferredWidth = Math.max( 50, preferredWidth);
        // Starts at the full width. The reduction happens once the image and gaps are known.
        this.preferredPanelWidth = this.preferredWidth;
        this.preferredHeight = Math.max( 50, preferredHeight);

        // size of the dialog
        this.setSize( this.getInsets().left + this.getInsets().right +
                this.preferredWidth,
                this.getInsets().top + this.getInsets().bottom +
                this.preferredHeight);

        this.setLayout( new GridBagLayout() );

        JPanel containerPanel = new JPanel();
        containerPanel.setLayout(new BorderLayout(10, 0));
        Insets BRInsets = new Insets(10,10,0,10);
        // gridWidth 0 is GridBagConstraints.REMAINDER, so the container panel ends its row. It is
        // the only piece with weightY 1.0, so it takes all the extra height.
        constrain(containerPanel,
                this,
                GridBagConstraints.NORTH,
                GridBagConstraints.BOTH,
                BRInsets,
                1, 1.0, 0, 1);

        // Add image canvas on left. It is the only graphics elements
        // of the wizard.
        if (null != image) {
            imageCanvas = new LightImageCanvas( image, this);
            containerPanel.add( BorderLayout.WEST, imageCanvas );
        }

        // Main panel is CardLayout w/ WizardPanels in the center.
        containerPanel.add( BorderLayout.CENTER, mainPanel);

        int imageWidth;
        if( null == imageCanvas ) {
            imageWidth = 0;
        } else {
            imageWidth = imageCanvas.getSize().width;
        }

        // preferredPanelWidth is what remains for panel content once the outer insets, the border
        // gap, the dialog insets and the image are taken off. For example, with width 400,
        // BRInsets 10+10, hgap 10, dialog insets 2+2 (the extra from getInsets() alone) and a 100
        // pixel image: 400 - 20 - 10 - 4 - 100 = 266.
        this.preferredPanelWidth -=
                (BRInsets.left + BRInsets.right) +
                ((BorderLayout)containerPanel.getLayout()).getHgap()+
                (this.getInsets().left + this.getInsets().right) +
                imageWidth;
        if (Debug.doDebug(64)) {
            debugPrint( "<init>: "+
                    "preferredWidth = " +this.preferredWidth+
                    ", preferredPanelWidth = "+preferredPanelWidth
            );
        }
        // Line
        constrain(new LightEtchedLine(230, LightEtchedLine.HORIZONTAL, true),
                this,
                GridBagConstraints.WEST,
                GridBagConstraints.HORIZONTAL,
                new Insets(10,10,0,10),
                1.0, 0.0, 0, 1);

        // Button Panel
        constrain( buttonPanel,
                this,
                GridBagConstraints.SOUTHEAST,
                GridBagConstraints.NONE,
                new Insets(5,10,10,10),
                1.0, 0.0, 0, 0);

        // size of the dialog
        this.setSize( this.getInsets().left + this.getInsets().right +
                this.preferredWidth,
                this.getInsets().top + this.getInsets().bottom +
                this.preferredHeight);

        // Initialize the ChildOperationListeners list.
        childOperationListeners = new Vector(5);
    }

    /** Apply the constraints to the component being added
     *  to the container.
     */
    public void constrain(Component compToAdd, Container container,
            int anchor, int fill,
            Insets insets,
            double weightX, double weightY,
            int gridWidth, int gridheight) {
        // Apply the constraints to the component.
        GridBagConstraints constraints = new GridBagConstraints();
        constraints.anchor = anchor;
        constraints.fill = fill;
        constraints.insets = insets;
        constraints.weightx = weightX;
        constraints.weighty = weightY;
        constraints.gridwidth = gridWidth;
        constraints.gridheight= gridheight;
        ((GridBagLayout)container.getLayout()).setConstraints(compToAdd, constraints);
            container.add(compToAdd);
    }
    /** Add a panel to the wizard.
     *  <p>Note that the panels' 'id' corresponds to its index.
     * @param wizardPanel The panel to add.
     */
    public void addWizardPanel( LightWizardPanel wizardPanel) {
        if( null == wizardPanel ) {
            errorPrint( "addWizardPanel(): ERROR - null "+
                    "LightWizardPanel argument.");
            return;
        }

        if( wizardPanel.getID() < 0 ) {
            errorPrint( "addWizardPanel(): ERROR - negative "+
                    "LightWizardPanel ID.");
            return;
        }

        debugPrint( "addWizardPanel("+
                wizardPanel.getID()+")");

        // Give WizardPanel references to the buttons.
        wizardPanel.nextButton = nextButton;
        wizardPanel.cancelButton = cancelButton;
        wizardPanel.helpButton = helpButton;
        wizardPanel.finishButton = finishButton;
        wizardPanel.backButton = backButton;

        // Place into array where we can get it at any time.
        try {
            // An ID beyond the constructor's maxPanels is still added to the CardLayout below.
            // getPanel() cannot find it, though, so showWizardPanel(int, Object) cannot reach it.
            // A second panel with the same ID replaces the first in this array.
            wizardPanels[wizardPanel.getID()] = wizardPanel;
        } catch (ArrayIndexOutOfBoundsException e) {
            // An occurence of this exception is not fatal, because
            // the code can continue running without an indiviual
            // panel added.  So if a problem occurs, we just add an
            // error message and continue.
            e.printStackTrace( Debug.out);
            errorPrint( "addWizardPanel("+wizardPanel.getID()+
                    "): ERROR - "+
                    " Panel ID exceeds limit specified in constructor (" +
                    (wizardPanels == null ? 0 : wizardPanels.length) + ")"
            );
        }
        // Place into CardLayout mainPanel.
        mainPanel.add(wizardPanel, Integer.toString(wizardPanel.getID()));
    }

    /** Get a wizard panel with the specified id.
     * @param id The panel's ID.
     * @return The wizard panel with the specified ID.
     */
    public LightWizardPanel getPanel( int id) {
        LightWizardPanel panel = null;
        try {
            panel = wizardPanels[ id];
        } catch (ArrayIndexOutOfBoundsException e) {
            errorPrint( "getWizardPanel("+id+
                    "): ERROR - no WizardPanel w/ that ID");
            return null;
        }
        return panel;
    }

    /** Prepare the specified panel to be displayed and then
     *  show it.
     * @param id The ID of the desired panel.
     */
    public void showWizardPanel( int id, Object argument) {
        LightWizardPanel panel = getPanel( id);
        if (null == panel) {
            errorPrint( "showWizardPanel("+id+
                    "): ERROR - invalid ID");
            return;
        }

        showWizardPanel( panel, argument, true);
    }

    /** Prepare the specified panel to be displayed and then
     *  show it.
     * @param panel            The panel which is to be shown.
     * @param argument         Any data passed to the panel.
     * @param initializeNeeded Specifies whether panel.initialize() is to
     *                         be called or not.
     */
    private void showWizardPanel( LightWizardPanel panel,
            Object argument,
            boolean initializeNeeded) {
        if( null == panel ) {
            errorPrint( "showWizardPanel(): WARNING - null "+
                    "WizardPanel argument.");
            return;
        }

        debugPrint( "showWizardPanel("+
                panel.getID()+")");

        // Set the ID of this panel's previous panel
        previousPanel = panel.getPreviousPanel();
        currentPanel = panel.getID();

        // Enable/disable the buttons as indicated by this panel.
        backButton.setEnabled( panel.getPreviousPanel() != -1);
        nextButton.setEnabled( panel.getNextPanel() != -1);
        finishButton.setEnabled( panel.canFinishHere());

        // Prepare the panel to be displayed... A hook which
        // child-classes can override.
        if( initializeNeeded) {
            // switch to wait cursor
            setWaitCursor( true);
            panel.initialize(argument);
            // switch back to default cursor
            setWaitCursor( false);
        }

        // Determine if the "Help pathName" is available.
        if (null != helpButton) {
            // Enable the help button, if the command, Controls/Help
            // to this panel will bring up some help.
            boolean isThereSomethingHere = panel.helpPageAvailableHere();
            helpButton.setEnabled( isThereSomethingHere );
            String helpMessage = isThereSomethingHere ? null : vrts.LocalizedConstants.TT_No_help_available;
            helpButton.setToolTipText( helpMessage );
        }

        // Show this panel.
        cardLayout.show( mainPanel, Integer.toString( panel.getID()) );
        // Set the default button even if we don't activate it (the button)
        // because we want it to have the default look.
        setDefaultButton();
        // Focus is best effort. If the cast or the root pane call throws, the panel is still
        // shown, just without focus moved to the default button.
        try {
            	    JComponent defaultButton = ((JDialog)this).getRootPane().getDefaultButton();
            	    if (defaultButton != null)
            	    	defaultButton.requestFocus();
        } catch (Exception ex) {
        }

    }

    /** Set the default button for this dialog. It does not set
     * the default focus.
     */
    public void setDefaultButton() {
        // Priority is Finish, then Next, then Back, and Cancel when nothing else is enabled.
        CommonImageButton defaultButton = null;
        if( finishButton.isEnabled() ) {
            defaultButton = finishButton;
        } else if (nextButton.isEnabled()) {
            defaultButton = nextButton;
        } else if (backButton.isEnabled()) {
            defaultButton = backButton;
        } else {
            defaultButton = cancelButton;
        }
        setDefaultButton( defaultButton);
    }

    /** Return the current wizard panel.
     * @return The current wizard panel object.
     */
    public LightWizardPanel getCurrentPanel() {
        return getPanel( currentPanel );
    }

    /** Return the last wizard panel.
     * @return The last wizard panel object.
     */
    private LightWizardPanel getPreviousPanel() {
        return getPanel( previousPanel);
    }

    /** Take care of the situation when the "Next" button is clicked.
     *  This method can be overridden by subclasses to perform additional
     *  actions.
     */
    public void nextButton_clicked() {
        // Determine the next panel ID
        LightWizardPanel current = getCurrentPanel();

        if( null == current ) {
            debugPrint( "nextButton_clicked(): WARNING - null "+
                    "current panel.");
            return;
        }

        Object       argument = current.getNextArgument();
        int          nextPanelID = current.getNextPanel();

        debugPrint( "nextButton_clicked(): Show panel: "+
                nextPanelID);

        if( -1 == nextPanelID ) {
            // Next panel's ID isn't known... Do nothing.
            debugPrint( "nextButton_clicked(): WARNING - "+
                    "end of the line.  "+
                    "Next button should have been disabled.");
            return;
        }

        // Set the next point to return to.
        LightWizardPanel next = getPanel( nextPanelID);
        if( null != next ) {
            next.setPreviousPanel( current.getID());
        }

        showWizardPanel( nextPanelID, argument);
    }

    /** Take care of the situation when the "Back" button is clicked. */
    public void backButton_clicked() {
        LightWizardPanel current = getCurrentPanel();

        if( null == current ) {
            return;
        }
        int previousPanelID = current.getPreviousPanel();

        debugPrint( "backButton_clicked(): Show previous panel: "+
                previousPanelID);

        // Going back passes initialize false and a null argument, so the earlier panel keeps the
        // state the user left in it.
        showWizardPanel( getPanel( previousPanelID), null, false);
    }

    /** Take care of the situation when the "Finish" button is clicked. */
    public void finishButton_clicked() {
    }

    /** Take care of the situation when the "Cancel" button is clicked. */
    public void cancelButton_clicked() {
        setVisible( false);
    }

    /** Get the Help pathName path.
     * @return The Help pathName URL.
     */
    public URL getHelpURL() {
        return null;
    }

    /** Sets the Help pathName path.
     * @param url The Help pathName URL.
     */
    public void setHelpURL( URL url) {
    }

    /**
     * Called when the help button is clicked.
     */
    public void helpButton_clicked() {
        HelpTopicInfo helpTopicInfo = getHelpTopicInfo();
        Util.showHelpTopic( helpTopicInfo.helpSet, helpTopicInfo.helpTopic,
            helpTopicInfo.hideContent, Util.getWindow ( this ) );
    }

    /**
     * This returns the help topic info for the
     * currently displayed wizard page.
     * @return the currently displayed wizard page.
     */
    public HelpTopicInfo getHelpTopicInfo() {
        return helpTopicInfo;
    }

    /**
     * This sets the help topic info for the
     * currently displayed wizard page.
     * @param newHelpTopicInfo Help topic information for the
     *            currently displayed wizard page.
     */
    public void setHelpTopicInfo( HelpTopicInfo newHelpTopicInfo ) {
        this.helpTopicInfo = newHelpTopicInfo;
        }
    // OVERRIDDEN METHODS

    /** Obtain new Cursor objects. */
    public void addNotify() {
        // Cursors are fetched once the peer exists; until then both fields are null.
        super.addNotify();
        // Use default AWT cursor as description says: "Changes no
        // visual properties of the cursor when active."
        defaultCursor = Cursor.getDefaultCursor();

        // Use waiting/hourglass cursor.
        waitCursor = Cursor.getPredefinedCursor( Cursor.WAIT_CURSOR);
        }

        /** Add an empty border to the space that Swing uses
         * for its "decorations".
         */
        public Insets getInsets() {
                // Adds 5 on top and 2 on the other sides to the decoration insets. The sizing in
                // init() and preferredPanelWidth include these extra pixels.
                Insets insets = super.getInsets();
                // Add what we think is appropriate for an empty border.
                 return new Insets( insets.top + 5,
                    insets.left + 2,
                    insets.bottom + 2,
                    insets.right + 2);
        }

        /** Use wait cursor during panel initialization.
     * @param enabled true to set wait cursor, false to set the default.
     */
    public void setWaitCursor(boolean enabled) {

        // While the wizard is hidden the cursor is left alone. So the first panel, initialized by
        // setVisible(int, Object) before the dialog appears, runs without a wait cursor.
        if (!isVisible() ) {
            return;
        }
        if (enabled) {
            setCursor( waitCursor);
        } else {
            setCursor( defaultCursor);
        }

    }
    /** Handle button clicks or other button-related events.
     */
    class ButtonListener
            implements ActionListener {
        /** Constructor */
        public ButtonListener() {
        }

        /** Returns true when there is an operation active. */
        private boolean busyState = false;

        /** Lock to be used for locking access to accessong busyState.
         *  Booleans are immutable, so a dummy object is used
         *  as the lock instead of the value of busyState.
         */
        private Object busyLock = new Object();

        // IMPLEMENTATION OF THE ActionListener INTERFACE

        /** Handle an ActionEvent, most likely a button being clicked.
         */
        public void actionPerformed( ActionEvent e) {
            doAction(e.getSource());
        }
        // HANDLER METHODS
        /** Handle button activation. */
        private void doAction(Object sourceOfThisEvent) {
            if(null == sourceOfThisEvent) {
                return; // Not sure if this ever happens.
            }

            String buttonName = "";
            if (sourceOfThisEvent instanceof Button) {
                buttonName = ((Button)sourceOfThisEvent).getName();
            }

            // Clicks delivered after the wizard was hidden must not start navigation on a closed
            // dialog.
            if( !isVisible() ) {
                // Probably can happen when the dialog is disposed of while a
                // button click is buffered by the system.
                debugPrint( "doAction("+buttonName+
                        "): Ignoring click that is processed after dialog hidden.");
                return;
            }

            // setBusy returns the previous state under the lock, so the check and the set are a
            // single step. A click that arrives while a handler is still running, for example one
            // dispatched while a modal dialog opened by the handler is up, is refused with a beep.
            // The flag stays set for the running handler.
            if( setBusy( true) ) {
                debugPrint( "doAction(): Blocking a click on "+buttonName+
                        " button while another button's "+
                        "operation is in progress...");
                beep();
                return; // Don't do anything.
            }
            // Button IDs: 8100 help, 8101 cancel, 8102 next, 8103 back, 8104 finish.
            try {
                if ((null != helpButton) &&
                        (sourceOfThisEvent == helpButton) ) {
                    // lastButtonPressed is set before the handler runs. A handler that hides the
                    // wizard therefore lets getOperationOutcome() see which button caused it.
                    lastButtonPressed = 8100;
                    helpButton_clicked();
                } else if(sourceOfThisEvent == cancelButton) {
                    lastButtonPressed = 8101;
                        cancelButton_clicked();
                } else if(sourceOfThisEvent == nextButton) {
                        // Show next panel in main panel.
                    lastButtonPressed = 8102;
                        nextButton_clicked();
                } else if(sourceOfThisEvent == backButton) {
                        // Show previous panel.
                    lastButtonPressed = 8103;
                        backButton_clicked();
                } else if(sourceOfThisEvent == finishButton) {
                    lastButtonPressed = 8104;
                        finishButton_clicked();
                } else {
                        lastButtonPressed = -1;
                        debugPrint( "doAction(Object): "+
                                "ERROR - Unknown obj: "+sourceOfThisEvent);
                        // This indicates that an assumption in this class might
                        // no longer hold true (and that could lead to an unknown
                        // run time error.)
                        // For example, we may not be listening for an event on an
                        // object that we added to the panel.
                }
        } catch( Exception ee) {
                // Exceptions thrown here would likely indicate a
                // run time error that applies to single button press.
            ee.printStackTrace( Debug.out);
                debugPrint( "doAction(): Exception occurred "+
                        "in one of the XXButton_clicked() methods.");
            }
            // Reached after both normal completion and a caught Exception, so the next click is
            // accepted.
            setBusy( false);
        }

        /** Set the state of this thread.  Returns previous state.*/
        private boolean setBusy( boolean busyFlag) {
            synchronized( busyLock) {
                boolean oldState = busyState;
                busyState = busyFlag;
                return oldState;
            }
        }

        /** Beep! */
        protected void beep() {
            try {
                Toolkit.getDefaultToolkit().beep();
            } catch (Exception  e) {
            } catch( AWTError e) {
            }
        }

        /** Print a debug message w/ source info. chosen debug level.
         * @param msg The message to be printed.
         */
        private void debugPrint( String msg) {
            Debug.println( "MM.mhdrives.Wizard$ButtonListener-> "+
                    msg);
        }
    }

        /** This will make the wizard start running, always starting
         *  with the default panel.
         * @param startDialogID Not used; the default panel is always
         *          the starting panel.
         * @param argObject Any argument to be passed to the panel.
         */
        public void startChildOperation( Object argObject,
                                         int startDialogID  ) {
                // startDialogID is ignored; the wizard always opens on panel 0.
                setVisible( DEFAULT_FIRST_PANEL, argObject);
        }

        /** Makes the wizard so that it is displaying the specified
         *  starting panel and then show itself.
         * @param startingPanelID Specifies the panel that is to be shown
         *          when the wizard is shown.
         * @param argObject Any data that is to be passed to the first panel.
         */
         public void setVisible(  int    startingPanelID,
                 Object argObject ) {

                // Check to see if this is a normal, non-error situation
                // to get this message.
                if (this.isVisible()) {
                        debugPrint( "setVisible("+
                                    startingPanelID +
                                    "): "+
                                    "ERROR - wizard is already visible.");
                        return;
                }

                // Notification of show of a particular panel.
                debugPrint( "setVisible("+
                        "true"+
                        "): Showing wizard with initial panel #"+
                        startingPanelID);

                // Get the panel ready for display and display it.
                showWizardPanel( startingPanelID,
                    argObject);

        // Show the whole wizard.
        setVisible(true);
    }

    /** Overridden version of setVisible() to perform various tasks associated
     *  with wizard showing/hiding.
     * @param visibility true to make the wizard visible, false to hide it.
     */
    public void setVisible( boolean visibility) {
        if( visibility) {
            if (null == location) {
                // Get parent's properties to center the dialog.
                Container parent = getParent();
                Rectangle parentRect = parent.getBounds();
                Point parentLoc = parent.getLocation();

                // Put the dialog in the center of the parent.
                Rectangle bounds = getBounds();
                // Before the first layout the bounds may be 0, so the preferred size is used. For
                // example, a parent 800 wide and a dialog 400 wide give offsetX 200. A dialog
                // larger than its parent gets a negative offset and sticks out to the left or top.
                int width = (bounds.width == 0) ? preferredWidth : bounds.width;
                int height = (bounds.height == 0) ? preferredHeight : bounds.height;
                int offsetX = (parentRect.width-width)/2;
                int offsetY = (parentRect.height-height)/2;
                super.setLocation( parentLoc.x + offsetX, parentLoc.y + offsetY);
            } else {
                super.setLocation( location.x, location.y);
            }
            // force all panels to be refreshed if this is the first
            // time the wizard is being shown.
            if( !isVisible() ) {
                for( int i = 0; i < wizardPanels.length; i++) {
                    if( null != wizardPanels[i]) {
                        wizardPanels[i].firstTimeShown = true;
                    }
                }
            }
        } else { // going invisible
            // Make sure to set back to default cursor when the dialog is
            // hidden because even when the dialog is hidden the
            // "wait" cursor will (an this is kind of a trick) be stuck
            // to the mouse.
            setWaitCursor(false);
        }

        // Make sure a panel is showing when the wizard opens up.
        if( currentPanel < 0 && visibility ) {
            // Used when the wizard is shown without first choosing a panel: the lowest registered
            // ID is shown with a null argument.
            for( int i = 0; i < wizardPanels.length; i++) {
                if( null != wizardPanels[i]) {
                        currentPanel = i;
                        showWizardPanel(i, null);
                        debugPrint( "setVisible(true): ERROR RECOVERY - "+
                            "showing panel " +
                            i);
                    break;
                }
            }
        }

        // Notification of show of current panel.
        debugPrint( 64,
            "setVisible(" + visibility + ")");
        super.setVisible( visibility);
        // let the listeners know if we are done with the Child stuff.
        if (!visibility) {
                // Every setVisible(false) notifies, even when the wizard was already hidden, and
                // each notification consumes the outcome.
                notifyChildOperationListeners();
        }

    }
    // UTILITY METHODS

    /** Print an error message w/ source info. Highest debug level.
     * @param msg The message to be printed.
     */
    private void errorPrint( String msg) {
        debugPrint(  1,  msg);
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
                "utils.LightWizard-> "+
                "CURRENT="+currentPanel+
                "  "+msg);
    }
    //
    // HANDLING THE ChildOperation INTERFACE.
    //

    public void addChildOperationListener( ChildOperationListener listener ) {
        debugPrint( "addChildOperationListener(): adding "+listener);
        childOperationListeners.addElement( listener );
    }

    public void removeChildOperationListener( ChildOperationListener listener ) {
        debugPrint( "removeChildOperationListener(): removing "+listener);
        childOperationListeners.removeElement( listener );
    }

    /**
     * Notifies all listeners unless the event is to be sunk.
     */
    public void notifyChildOperationListeners( boolean sinkEvent ) {
        if (!sinkEvent) {
                notifyChildOperationListeners();
        }
    }

    /**
     * Notifies all listeners that this Child operation is done.
     */
    public void notifyChildOperationListeners() {
        // Iterating a copy lets a listener add or remove listeners during childOperationFinished
        // without disturbing this loop.
        Vector myListeners = (Vector)childOperationListeners.clone();

        ChildOperationEvent coe =
            new ChildOperationEvent( LightWizard.this,
                                     getOperationOutcome()
                                     );

        Enumeration e = myListeners.elements();

        // Walk through the list and notify all the listeners.
        //
        while( e.hasMoreElements() ) {
            ChildOperationListener l = (ChildOperationListener)e.nextElement();
            debugPrint( "notifyChildOperationListeners(): notifying "+l);
            l.childOperationFinished( coe );
        }
    }

    /** Return the status of the operation and reset the last button pressed.
     * @return 0 if the wizard was finished with the Finish button,
     * 1 otherwise.
     */
    protected int getOperationOutcome() {
        int result = OPERATION_CANCELLED;
        // Only a Finish click counts as completed. Cancel, closing the window and unknown sources
        // (-1) all report cancelled.
        if( 8104 == lastButtonPressed) {
            result = OPERATION_COMPLETED;
        }
        // Reading the outcome clears it, so a second call without a new click reports cancelled.
        lastButtonPressed = -1;

        return result;

    }

    /** Set the location where this wizard should display itself.
     * @param newLocation The point at which to locate the top left
     *              corner of this dialog.
     */
    public void setLocation( Point newLocation) {
        this.location = newLocation;
    }

    /**
    * Gets the width of area in the wizard which can be used to locate
    * subcomponents. This is the width from the left edge of the wizard (not
    * including the border) to the right edge of the wizard (not including the
    * right-edge border).
    * @return the available width of subcomponents.
    */
    public int getPreferredPanelWidth () {
        return this.preferredPanelWidth;
    }

}
