package vrts.common.utilities;

import java.util.Enumeration;
import java.util.Vector;

import vrts.LocalizedConstants;

/**
 *	<P>
 *  Holds the various preference choices
 *  for a Preference object and provides a
 *  few utility methods for manipulating them.
 */
public class Preferences implements CommonUIConstants, LocalizedConstants
{
    protected boolean showToolTips;
    protected boolean showStatusBar;
    protected int toolSize;
    protected Vector showToolBars;
    private ToolBarVisibility defaultTBV = null;
    protected boolean persistentSort = false;


    /**
     *	Creates a new Preferences object
     *  with the standard defaults.
     */
    public Preferences()
    {
	// setDefaults runs before showToolBars exists, so it may only touch the scalar settings.
	// persistentSort gets its false default from its field initializer.
	setDefaults();
	 showToolBars = new Vector(5);
        defaultTBV = new ToolBarVisibility("show-toolbar", ST_Show_toolbar,
					   true);
    }
    /**
     * Copy Constructor
     */
    public Preferences ( Preferences otherPreferences){

        // this() supplies defaults and an empty toolbar list. Each setter below then overwrites
        // one value; a source tool size other than 3 or 5 leaves 5 here.
        this();
        this.setToolTipsVisibility(otherPreferences.getToolTipsVisibility());
        this.setStatusBarVisibility(otherPreferences.getStatusBarVisibility());
        this.setToolSize(otherPreferences.getToolSize());
        this.setPersistentSort(otherPreferences.getPersistentSort());

        // getToolBars never returns null. For a source with no toolbars it returns one copy of the
        // default "show-toolbar" entry, so the copy ends up with one explicit toolbar rather than
        // none.
        ToolBarVisibility[] tb = otherPreferences.getToolBars();
        if ( tb != null) {

	    for ( int i = 0 ; i < tb.length; i++){
                if ( tb[i] != null ) {
                    // A new ToolBarVisibility per entry keeps visibility changes on this copy from
                    // reaching the source's entries.
                    this.addToolBar(new ToolBarVisibility(tb[i].getName(),
                                                          tb[i].getLabel(),
                                                          tb[i].getVisibility()));
                }
	    }//end
	}
    }

    /**
     *	Adds a new toolbar with the ToolBarVisibility value
     */
    public void addToolBar( ToolBarVisibility vis){

	// Nulls are dropped, so the list never holds a null entry.
	if ( vis == null ){
	    return ;
	}

	showToolBars.addElement(vis);
    }

    /**
     *	Gets the list of all current ToolBarVisibility states.
     */
    public ToolBarVisibility[] getToolBars() {
	ToolBarVisibility tbv [];
	// A non-empty list returns the stored objects themselves, so changing them changes this
	// Preferences. An empty list yields a one-element array with a fresh copy of the default, so
	// callers never see null or an empty array.
	if( 0 < showToolBars.size() ) {
	    tbv= new ToolBarVisibility[getToolBarCount()];
	    int i =0;
	    for (Enumeration e = showToolBars.elements(); e.hasMoreElements() ;) {
		tbv[i++] = (ToolBarVisibility) e.nextElement();
	    }
	    return tbv;
	}

	tbv = new ToolBarVisibility[1];
	tbv[0] = new ToolBarVisibility (defaultTBV.getName(),
					defaultTBV.getLabel(),
					defaultTBV.getVisibility());
	return tbv;
    }


    private void setDefaults(){
	setToolTipsVisibility ( true );
	setStatusBarVisibility( true );
	setToolSize( 5 );
    }

    /**
     *	Sets tool tips visibility.
     */
    public void setToolTipsVisibility( boolean tfValue ){
	showToolTips = tfValue;
    }

    /**
     *	Sets ALL toolbars to the specified
     *  tfValue
     */
    public void setToolBarVisibility( boolean tfValue ){

	for (Enumeration e = showToolBars.elements(); e.hasMoreElements() ;) {
	    ((ToolBarVisibility )e.nextElement()).setVisibility(tfValue);
	}

	// The default is updated too, so the fallback entry returned when no toolbars are listed
	// follows this setting.
	defaultTBV.setVisibility(tfValue);

    }

    /**
     *	Sets the toolbar visibilites the specified values
     */
    public void setToolBarVisibility(ToolBarVisibility[] tbv) {
	// The list is cleared before the null check. A null argument therefore leaves no toolbars, and
	// getToolBars falls back to the default entry.
	showToolBars.removeAllElements();

	if ( tbv == null ){
	    return ;
	}

	for ( int i= 0 ; i < tbv.length; i ++){
	    addToolBar(tbv[i]);
	}

    }

    /**
     *	Sets status bar visibility.
     */
    public void setStatusBarVisibility( boolean tfValue ){
	showStatusBar = tfValue;
    }

    public void setPersistentSort(boolean p) {
	persistentSort = p;
    }

    /**
     *  Sets the tool size.
     *	@param iValue
     *		This should be one of the
     *		the following values:
     *		<UL>
     *		<LI> 3 (small)
     *		<LI> 5 (large)
     *		</UL>
     */
    public void setToolSize( int iValue ){

	// Only 3 (small) and 5 (large) are stored. Any other value is logged and the previous size is
	// kept.
	switch ( iValue ){
	case 3: case 5:
	    toolSize = iValue;
	    break;
	default:
	    debugPrint ( "setToolSize(" +iValue +") invalid size");
	    break;
	}

    }

    /**
     *	Gets the number of toolbars to have.
     */
    public int getToolBarCount(){
	return showToolBars.size();
    }

    /**
     *	Gets the current tool size (small or large).
     *	@return this value should match one these:
     *		<UL>
     *		<LI> 3 (small)
     *		<LI> 5 (large)
     *		</UL>
     */
    public int getToolSize(){
	return toolSize;
    }

    /**
     *	Gets the tool tip visiblity.
     */
    public boolean getToolTipsVisibility(){
	return showToolTips;
    }

    /**
     *	Gets the status bar visibility.
     */
    public boolean getStatusBarVisibility(){
	return showStatusBar;
    }

    /**
     * Gets the persistent-sort setting
     */
    public boolean getPersistentSort() {
	return persistentSort;
    }

    /**
     *	Private utility for printing out an error message.
     */
    private void errorPrint( String string ){
	Debug.println(512,
		      "Preferences-> " + string, true);
    }

    /**
     *	Private utility for printing out a debug message.
     */
    private void debugPrint( String string ){
	Debug.println(512,
		      "Preferences-> " + string, true);
    }

    /**
     *	Prints out the preferences as a string.
     */
    public String toString() {
	String retVal="";

	retVal = retVal + "vrts.common.utilities.Preferences\n";
	retVal = retVal + "  PersistentSort:" +
	    (( getPersistentSort() ) ? "true" : "false" ) +"\n";

	retVal = retVal + (( getStatusBarVisibility() ) ? "  StatusBar:show\n"
			   : "  StatusBar:hidden\n"
			   );

	retVal = retVal + (( getToolTipsVisibility() ) ? "  ToolTips:show\n"
			   : "  ToolTips:hidden\n"
			   );

	retVal = retVal +
	    "  ToolSize:" +
	    ( ((getToolSize() == 3) ) ? ("small")
	      : (  (  (getToolSize() == 5) ) ? ("large")
		   : "???"
		   )
	      )+ "\n";

	ToolBarVisibility[] tbv = getToolBars() ;
	if ( tbv != null ){

	    for ( int i= 0 ; i < tbv.length ; i++ ){
		retVal = retVal + "  ToolBar=[" + tbv[i] + "]\n" ;
	    }
	}

	return retVal;
    }
}
