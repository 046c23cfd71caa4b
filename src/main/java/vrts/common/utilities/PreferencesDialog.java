package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.LocalizedConstants;

/**
 * <P>This is the dialog box which pops up to allow the user to set his/her
 * personalized preferences.
 * The key features are:</P>
 * <UL><LI>The preferences are small or large buttons on the tool bar,
 * toolbar visibility, and optionally the status bar and persistent sort
 * <LI>These settings are obtained with the method getPreferences() of this
 * class
 * <LI>Whenever the user changes a setting the registered listeners are notified with
 * an event object of class PreferencesEvent</LI>
 * <LI>The dialog is initialized according to the Preferences object passed
 * to its constructor.
 * </LI>
 * </UL>
*/

public class PreferencesDialog extends CommonDialog
implements ItemListener, CommonUIConstants, LocalizedConstants
{

    private JCheckBox[]  cboxToolBars = null;
    private Vector 	listeners = new Vector(3);

    //default preferred size
    private int	preferredWidth=310;
    private int	preferredHeight=425;

    protected CommonTabbedPane tabPanel;

    /** Small or large */
    private ButtonGroup Group1;
    private JRadioButton rbuttonSmall;
    private JRadioButton rbuttonLarge;

    private JCheckBox   cboxToolTips;
    private JCheckBox   cboxStatusBar;
    private JCheckBox   cboxPersistentSort;

    private boolean allowStatusBarPreference = false;
    private boolean allowPersistentSortPreference = false;
    private Frame	parentFrame;

    /** some constant values for the inset values **/
    private static final int INSET1 = 8;


    // Buttons

    protected CommonImageButton buttonClose;
    protected CommonImageButton buttonHelp;

    private static HelpTopicInfo helpTopicInfo = null;


    public PreferencesDialog(Frame PrevFrame, Preferences prefs) {
	this(PrevFrame, prefs, prefs.getToolBars(), false, false);
    }
    public PreferencesDialog (Preferences prefs){
	this ( (Frame) null, prefs);
    }



    public PreferencesDialog(Frame PrevFrame,
			     Preferences prefs,
			     boolean doStatusBar) {
	this(PrevFrame, prefs, prefs.getToolBars(), doStatusBar, false);
    }
    public PreferencesDialog (Preferences prefs, boolean doStatusBar){
	this ( (Frame) null, prefs, doStatusBar );
    }



    public PreferencesDialog(Frame PrevFrame, Preferences prefs,
			     ToolBarVisibility tbv [] ){
	this( PrevFrame, prefs, tbv, false, false );
    }
    public PreferencesDialog (Preferences prefs, ToolBarVisibility tbv []){
	this ( (Frame) null, prefs, tbv);
    }



    public PreferencesDialog(Frame PrevFrame, Preferences prefs,
			     ToolBarVisibility tbv[], boolean doStatusBar) {
        this(PrevFrame, prefs, tbv, doStatusBar, false);
    }

    public PreferencesDialog(Preferences prefs, ToolBarVisibility tbv[],
			     boolean doStatusBar) {
        this( (Frame) null, prefs, tbv, doStatusBar );
    }



    public PreferencesDialog(Frame PrevFrame, Preferences prefs,
			     boolean doStatusBar, boolean doPersistentSort) {
        this(PrevFrame, prefs, prefs.getToolBars(), doStatusBar,
	     doPersistentSort);
    }
    public PreferencesDialog (Preferences prefs, boolean doStatusBar,
			      boolean doPersistentSort){
	this ( (Frame) null, prefs, doStatusBar, doPersistentSort);
    }



    public PreferencesDialog(Preferences prefs, ToolBarVisibility tbv[],
			     boolean doStatusBar, boolean doPersistentSort) {
        this( (Frame) null, prefs, tbv, doStatusBar, doPersistentSort);
    }


    /**
     * Create a preference dialog with ToolBar visibility selected
     * according to the given toolbars (or the preferences' own toolbars if
     * none are given). The status bar and persistent sort options are only
     * shown if requested.
     */
    public PreferencesDialog(Frame PrevFrame,
			     Preferences prefs,
			     ToolBarVisibility tbv[],
			     boolean doStatusBar,
			     boolean doPersistentSort) {

        // The dialog is modal only when a parent frame is given.
        super(PrevFrame, PrevFrame!=null);
        setTitle(MN_Preferences);
        setVisible(false);

	allowStatusBarPreference = doStatusBar;
	allowPersistentSortPreference = doPersistentSort;

        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent ev) {
                setVisible(false);
            }
        });

        // The size is fixed at 310 by 425, and getMinimumSize returns the same value.
        setSize(getPreferredSize());

	ToolBarVisibility [] tbVisibility ;
	// A given toolbar array also replaces the toolbars of the caller's prefs object. With null,
	// the prefs' own toolbars are used, or the single default entry when it has none.
	if ( tbv == null ){
	    tbVisibility = prefs.getToolBars(); // USE defaults
	}else{
	    tbVisibility = tbv;
	    prefs.setToolBarVisibility(tbv);
	}

        setLayout(new GridBagLayout());

        // The checkboxes and radio buttons must exist before setPreferences below, which reads and
        // sets them.
        constrain(createTabPanel(tbVisibility), this, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.BOTH,
                  new Insets(INSET1, INSET1, INSET1, INSET1),
                  1.0, 1.0, GridBagConstraints.REMAINDER, 1);

        constrain(createButtonPanel(), this, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.HORIZONTAL,
                  new Insets(0, INSET1, INSET1, INSET1),
                  1.0, 0.0, GridBagConstraints.REMAINDER, 1);

         // No listener can be registered yet, so the item events this may fire notify no one.
         setPreferences( prefs );

        pack();

    }


    public void setParentFrame(Frame f){
	parentFrame = f;
    }



    public void setVisible(boolean tfValue ){

	if ( tfValue ){

	    // An explicit parent frame wins. Otherwise the owner is used if it is a Frame, and a
	    // failed cast leaves the dialog at its default position.
	    Frame pFrame = parentFrame;
	    if ( pFrame == null ){
		try {
		    pFrame = (Frame)getParent();
		} catch (Exception e){
		}
	    }

	    if ( pFrame != null ){
		setLocationRelativeTo( pFrame );
	    }
	}

	super.setVisible(tfValue);

    }

    public boolean vetoParentClosing(){
	return false;
    }

    private Component createTabPanel(ToolBarVisibility[] tbv) {
        // create the first panel
        Container panel1 = new JPanel();
        panel1.setLayout( new GridBagLayout() );

        Component comp = createToolSizePanel();
        constrain(comp, panel1, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.HORIZONTAL,
                  new Insets(INSET1, INSET1, INSET1, INSET1),
                  1.0, 0.0, 0, 1);

        comp = createShowCheckBoxes(tbv);
        constrain(comp, panel1, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.HORIZONTAL,
                  new Insets(0, INSET1, INSET1, INSET1),
                  1.0, 1.0, 0, 1);

        String panelText = ST_Display_Options;
        int panelIndex = 0;
        tabPanel = new CommonTabbedPane();
        tabPanel.addTab(panelText, panel1, null);
        tabPanel.setSelectedIndex(panelIndex);

        // Add the tab panel-only doing the visual layout
        JPanel stubPanel = new JPanel();
        stubPanel.setLayout(new GridBagLayout());
        constrain(tabPanel, stubPanel, GridBagConstraints.CENTER,
                  GridBagConstraints.BOTH, new Insets(0, 0, 0, 0),
                  1.0, 1.0, 0, 0);

        // finish the dialog
        return stubPanel;
    }


    private Component createShowCheckBoxes(ToolBarVisibility [] tbv) {
    // create the display tab
    Container pan = new JPanel();
    pan.setLayout( new GridBagLayout() );

    cboxToolTips = new JCheckBox (ST_Show_tool_tips);
    cboxStatusBar = new JCheckBox (ST_Show_status_bar);
    cboxPersistentSort = new JCheckBox (ST_Persistent_sort);

    cboxToolTips.addItemListener( this );
    cboxStatusBar.addItemListener( this );
    cboxPersistentSort.addItemListener( this );

    GridBagConstraints c = new GridBagConstraints();
    c.fill = GridBagConstraints.NONE;
    c.insets = new Insets(0,0,0,0);
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.anchor= GridBagConstraints.NORTHWEST;

    // With no toolbars, one checked "show-toolbar" checkbox stands in. Checkbox names must equal
    // ToolBarVisibility names, because setToolbarCheckboxState matches by name.
    if( tbv == null || tbv.length <= 0)  {

        cboxToolBars = new JCheckBox[1];
	cboxToolBars[0] = new JCheckBox ( ST_Show_toolbar , true);
	cboxToolBars[0].setName("show-toolbar");
	cboxToolBars[0].addItemListener( this );
	((GridBagLayout)pan.getLayout()).setConstraints(cboxToolBars[0],c);
	pan.add( cboxToolBars[0] );

    }else{


	cboxToolBars = new JCheckBox[tbv.length];

        for ( int i =0; i< tbv.length; i++ ){

	    // A null entry in tbv is not skipped here.
	    cboxToolBars [i] = new JCheckBox(tbv[i].getLabel(), tbv[i]
					     .getVisibility());

	    cboxToolBars[i].setName(tbv[i].getName());
	    cboxToolBars[i].addItemListener( this );

	    ((GridBagLayout)pan.getLayout()).setConstraints(cboxToolBars[i],c);
	    pan.add( cboxToolBars[i] );
	}
    }

    ((GridBagLayout)pan.getLayout()).setConstraints(cboxToolTips,c);
    pan.add( cboxToolTips );
    // The status bar and persistent sort checkboxes are always created and read by getPreferences;
    // these flags only decide whether they are shown.
    if ( allowStatusBarPreference ){
	c.insets = new Insets(0,  0 , 0, 0);
	((GridBagLayout)pan.getLayout()).setConstraints(cboxStatusBar,c);
	pan.add( cboxStatusBar );
    }

    if ( allowPersistentSortPreference ){
	c.insets = new Insets(0,  0 , 0, 0);
	((GridBagLayout)pan.getLayout()).setConstraints(cboxPersistentSort,c);
	pan.add( cboxPersistentSort );
    }

    Container pan2 = new JPanel();
    pan2.setLayout( new FlowLayout(FlowLayout.LEFT) );
    pan2.add( pan );
    return pan2;

    }


	// Other (non panel) Buttons

        public void closeButton_clicked(){
	    setVisible(false);
	}

	public void setHelpURL(URL url){
	}

        public void helpButton_clicked(){
	    showHelp();
	}


    private Component createButtonPanel() {
        Container buttons = new JPanel();
        buttons.setLayout(new GridBagLayout());

	buttonClose = new CommonImageButton( BT_Close );
	buttonHelp  = new CommonImageButton( BT_Help );

	// Add the close button listener
	buttonClose.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		closeButton_clicked();
	    }});


	// Add the help button listener
	buttonHelp.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent evt) {
		helpButton_clicked();
	    }});


        // close and help are separated by an empty spacer panel
        constrain(buttonClose, buttons, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0.35,
                  1.0, 1, 1);
        Component strut = new JPanel();
        constrain(strut, buttons, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0.3,
                  1.0, 1, 1);

       constrain(buttonHelp, buttons, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.HORIZONTAL, new Insets(0, 0, 0, 0), 0.35,
                  1.0, GridBagConstraints.REMAINDER, 1);
        return buttons;
    }


    /**
     *  Version whose constraints have most general applicability
     */
    protected static void constrain(Component c, Container p, int anchor,
                                    int fill, Insets inset,
                                    double weightx, double weighty,
                                    int gridwidth, int gridheight) {
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.anchor     = anchor;
	gridBagConstraints.fill       = fill;
	gridBagConstraints.insets     = inset;
	gridBagConstraints.weightx    = weightx;
	gridBagConstraints.weighty    = weighty;
	gridBagConstraints.gridwidth  = gridwidth;
	gridBagConstraints.gridheight = gridheight;
        ((GridBagLayout)p.getLayout()).setConstraints(c, gridBagConstraints);
        p.add(c);
    }


    /**
     * Set the help topic info used for the help of locale topics
     */
    public void setHelpTopicInfo(HelpTopicInfo hti) {
	// The field is static, so this sets the help topic for every PreferencesDialog. showHelp needs
	// it set first.
	helpTopicInfo = hti;
    }


    /**
     * Pop up the help topic shown as currently specified
     */
    public void showHelp(){

	// show help

	Util.showHelpTopic(helpTopicInfo.helpSet,
			   helpTopicInfo.helpTopic,
			   helpTopicInfo.hideContent,
			   Util.getWindow(this));
    }

    /**
     *	Gets the preferredSize of this
     *  dialog.
     */
    public Dimension getPreferredSize() {
	return new Dimension( preferredWidth, preferredHeight );
    }

    public Dimension getMinimumSize() {
	return getPreferredSize();
    }

    /**
     *	Creates the tool size panel.
     *	<ul><ul>
     *	<li>	User will be able to select <b>small</b> or <b>big</b>
     *		tool icon(s).
     *	</ul></ul>
    */
    private Component createToolSizePanel(){

	JPanel panel = new JPanel();
	panel.setBorder(
	    new TitledBorder(new EtchedBorder(), ST_Toolbar_size,
                             TitledBorder.LEFT,
                             TitledBorder.TOP) );

	// group
	Group1 = new ButtonGroup();
	rbuttonSmall = new JRadioButton( ST_small, false );
	Group1.add( rbuttonSmall );
	// Large starts selected, matching the default tool size 5.
	rbuttonLarge = new JRadioButton( ST_large, true );
	Group1.add( rbuttonLarge );

	rbuttonSmall.addItemListener( this );
	rbuttonLarge.addItemListener( this );

        Container panel2 = new JPanel();
        panel2.setLayout( new GridBagLayout() );
	constrain(rbuttonSmall, panel2, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 0.0, 0.0,
                  0, 1);
	constrain(rbuttonLarge, panel2, GridBagConstraints.NORTHWEST,
                  GridBagConstraints.NONE, new Insets(0, 0, 0, 0), 1.0, 1.0,
                  0, 1);

	panel.setLayout(new FlowLayout(FlowLayout.LEFT, INSET1, INSET1));
	panel.add( panel2 );

	return panel;
    }

    /**
     * Add a tabbed panel
     *
     * @param label is the label for the tabbed panel
     * @param panel is the tabbed panel to be added
     */
    public void addTabbedPanel (String label, Component panel) {
        tabPanel.addTab(label, panel, null);
        // Repaints at once so the new tab appears without waiting for the next paint.
        paint(getGraphics());
    }


    /**
     * Show (make current the visible property) of the tabbed panel with
     * the specified index (origin 0)
     *
     * @param index - the position of the panel to become visible (default is 0)
     */
    public void showTabbedPanel (int index) {
        tabPanel.setSelectedIndex(index);
    }

    /**
     *	Gives this dialog the settings from the
     *	parameter prefs.
     *
     *	If the value for a setting has already been set
     *	to p's value then that setting will be left alone.
     *	Otherwise, the specified setting will be changed
     *	to p's value.
     */
    public void setPreferences(Preferences p){

	if ( p == null ){
	    return ;
	}

        // A checkbox is set only when its state differs. Each real change fires itemStateChanged,
        // which notifies listeners with a fresh snapshot.
        if (cboxToolTips.isSelected() != p.getToolTipsVisibility()) {
            cboxToolTips.setSelected(p.getToolTipsVisibility());
        }

        if (cboxStatusBar.isSelected() != p.getStatusBarVisibility()) {
            cboxStatusBar.setSelected(p.getStatusBarVisibility());
        }

        if (cboxPersistentSort.isSelected() != p.getPersistentSort()) {
            cboxPersistentSort.setSelected(p.getPersistentSort());
        }

	// A tool size other than 3 or 5 leaves the radio buttons as they are.
	switch ( p.getToolSize() ){
	  case 3:
	      if (!rbuttonSmall.isSelected()) {
                  rbuttonSmall.setSelected(true);
              }
	      break;

	  case 5:
	      if (!rbuttonLarge.isSelected()) {
                  rbuttonLarge.setSelected(true);
              }
	      break;

	  default:
	      break;
	}

	ToolBarVisibility tbv [] = p.getToolBars();

	if ( tbv != null ){
	    for (int i = 0 ; i < tbv.length ; i++ ){

		if ( tbv[i] != null ){
		    setToolbarCheckboxState( tbv[i].getName(),
					     tbv[i].getVisibility());
		}else{
		    debugPrint( "setPreferences: preferences.getToolBars() " +
				"returned non-null  but index ["+i+"] is null");
		}
	    }
	}
    }


    /**
     *    Switches the checkbox state (on/off) for the named toolbar as specified
     */
    private void setToolbarCheckboxState(String tbvName,
					 boolean tbvState ){
	// The first checkbox with a matching name is set. A name with no checkbox is only logged.
	for ( int i = 0 ; i< cboxToolBars.length; i++ ){

	    if ( cboxToolBars[i] == null ){
		debugPrint ( "INCONSISTENCY: cboxToolBars[" + i +"]"
			     + " is null");
		continue;
	    }


	    if ( cboxToolBars[i].getName().equals(tbvName) ){

		if ( cboxToolBars[i].isSelected() != tbvState ){
		    cboxToolBars[i].setSelected(tbvState);
                }
		return;
	    }
	}

	debugPrint( "setToolbar(" + tbvName + ", " + tbvState +")  -- NO" +
		    " CHECKBOX FOUND");
    }


    /**
     *	Add a listener to this preferences dialog.
     */
    public void addPreferencesListener( PreferencesListener pl ){
	listeners.addElement( pl );
    }


    /**
     *	Notifies the listeners that the preferences
     *	have changed to the given settings.
     */
    public void notifyListeners( Preferences p ){
	// Every listener gets the same event object, in the order they were added; a listener added
	// twice is called twice.
	PreferencesEvent pe= new PreferencesEvent( p, this );
	for( Enumeration e = listeners.elements();
	     e.hasMoreElements(); ) {
	    PreferencesListener pl =(PreferencesListener) e.nextElement();
	    pl.preferencesChanged(pe);
	}
    }


    /**
     *	Called when the user changes a value in this dialog.
     */
    public void itemStateChanged(ItemEvent e) {
	// Deselection fires item events as well as selection, so one radio switch notifies listeners
	// more than once. Each time, a new snapshot is read from the controls.
	notifyListeners( getPreferences() );
    }


    /**
     *	Gets the current setting on the Preferences form.
     */
    public Preferences getPreferences( ){

	Preferences prefs = new Preferences();

	// -11 stands for "neither radio selected". setToolSize rejects it, so the snapshot keeps the
	// default 5.
	prefs.setToolSize(
			  (rbuttonSmall.isSelected()    ) ? 3 :
			  (
			    (rbuttonLarge.isSelected()) ? 5 : -11
			   ) );

	prefs.setStatusBarVisibility ( cboxStatusBar.isSelected() );
	prefs.setToolTipsVisibility( cboxToolTips.isSelected() );
	prefs.setPersistentSort(cboxPersistentSort.isSelected());

	if( cboxToolBars != null ){
	    for ( int i =0; i< cboxToolBars.length; i++ ){
		// The checkbox name carries the toolbar name and its text the label, so the snapshot
		// round-trips through setPreferences.
		prefs.addToolBar(new ToolBarVisibility(cboxToolBars[i].getName(),
						       cboxToolBars[i].getText(),
						       cboxToolBars[i].isSelected()));
	    }
	}

	debugPrint ( "getPreferences(): returning " + prefs );
	return prefs;
    }

    /**
     *	Debug print
     */
    private void debugPrint( String string ){
	Debug.println(512,
		      "PreferencesDialog-> " + string, true);
    }

    /**
     * Flag that determines if this dialog box is allowed to set
     * the parent frame's icon image. Presently turned off.
     */
    private boolean allowSettingIcon = false;

    public void setIconImage(Image image) {
	// The owner's icon changes only when allowSettingIcon is true. An owner that is not a Frame is
	// ignored.
	if ( allowSettingIcon ) {
	    try {
	      ((Frame)getParent()).setIconImage(image);
	    } catch (Exception e){
		//Ignore
	    }
	}
    }


}
