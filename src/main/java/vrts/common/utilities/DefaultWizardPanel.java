package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Wizard panel with a main header and an indented subheader stacked above the body. Its margins
 * and label widths come from the argument supplier.
 */
public abstract class DefaultWizardPanel extends LightWizardPanel 
{

    /* the debugging level used by debugPrintln(String) */
    private static final int DEBUG_LEVEL_DEFAULT = 64;
   
    /**
     * These values index wizardHeaderData, and NUM_HEADER_TYPES is its length. Keep them as 0..N-1
     * if a header type is added.
     */
    protected static final int MAIN_HEADER = 0;
    protected static final int SUB_HEADER = 1;
    protected static final int NUM_HEADER_TYPES = 2;
    /**
     * Convenience constant
     */
    protected static final Insets NO_INSETS = new Insets(0, 0, 0, 0);

    /**
     * The gap between the header panel and the body of stuff
     */
    protected int headerBodyGap;
    
    /*
     * The argument supplier, useful for getting primitive data about the
     * environment, which may effect the way the wizard behaves.
     */
    private DefaultWizardPanelArgSupplier argSupplier;


    /**
     * The panel containing all the header information
     */
    private JPanel headerPanel = null;

    /**
     * A margin to use when allocating space.
     */
    private Insets panelMargin;

    /* 
     * A convenience class containing all the necessary data for managing text
     * on the wizard panel. A list of these should be stored in 
     * <b>wizardHeaderData</b> member.
     */
    
    class WizardTextData 
    {
	/**
	 * Set by setProperties. The subheader gets a 20 pixel left indent, which is also taken off its
	 * label width.
	 */
	public Insets insets;		// the insets for indenting the text
	/**
	 * Null means the label keeps the font it was created with, since setJComponentFontStyle
	 * returns early on null.
	 */
	public Integer fontStyle;	// the font style
	public MultilineLabel label = null;
	public int	id;
	public JPanel panel;		// the panel for holding the label
	public String text;		// the text to display
	
	
	/**
	 * The panel is created before the label so that createWizardLabel has a container to add the
	 * label to.
	 */
	public WizardTextData(String text, int id) {
	    this.text = text;
	    this.id = id;
	    panel = createWizardLabelPanel();
	    setProperties(id);
	}
	
	/**
	 * Sets the properties for the wizard text field, including
	 * the insets and font style.
	 * @param	id	the id of the wizard text field (likely a static
	 *			constant in this conteext
	 */
	protected final void setProperties(int id) {
	    switch (id) {
	    case SUB_HEADER:
		insets = new Insets(0, 20, 0, 0);
		fontStyle = DefaultWizardConstants.SUBHEADER_FONT_STYLE;
		break;
	    case MAIN_HEADER:
		insets = new Insets(0, 0, 0, 0);
		fontStyle = DefaultWizardConstants.MAIN_HEADER_FONT_STYLE;
		break;
	    default:
		// Unknown ids get no indent and no style change.
		insets = NO_INSETS;
		fontStyle = null;
	    }
	}
	
	public String toString() {
	    StringBuffer retBuf = new StringBuffer("WizardTextData[id=");
	    retBuf.append(getIdString());
	    retBuf.append(",insets=").append(insets);
	    retBuf.append(",fontStyle=");
	    if (null != fontStyle) {
	        retBuf.append(Util.getFontStyleString(fontStyle.intValue()));
	    }
	    else {
		retBuf.append("null");
	    }
	    retBuf.append(",text=").append(text);
	    retBuf.append(",label=").append(label);
	    retBuf.append(",panel=").append(panel);
	    retBuf.append("]");
	    return retBuf.toString();
	}

	protected String getIdString() {
	    switch (id) {
	    case MAIN_HEADER:
		return "MAIN_HEADER";
	    case SUB_HEADER:
	        return "SUB_HEADER";
	    default:
	        return Integer.toString(id);
	    }	    
	}	
    }
    
    /*
     * The text data for the headers, which can be changed by the user.
     */
    private WizardTextData [] wizardHeaderData =
	new WizardTextData[NUM_HEADER_TYPES];
	
    /**
     * Most parameters are wrappers for super's method
     * 
     * @param panelType			the type of panel
     * @param argSupplier		interface to a class that contains
     *					miscellaneous data for this wizard
     * @param mainHeader		the main header of the dialog (may be null)
     * @param subHeader			the subheader of the dialog (may be null)
     * @param margin			the margin to use around this panel
     * @param headerBodyGap		the space between the header panel and the
     *					body of this panel
     */
    public DefaultWizardPanel(int panelType,
			      DefaultWizardPanelArgSupplier argSupplier, 
			      String mainHeader,
			      String subHeader,
			      Insets margin,
			      int headerBodyGap) 
    {
	// The super call has to come first, so the try block below cannot catch failures from it.
	super(panelType);

	// sanity check the parameters
	try { 
	    // Any exception in this block is printed to Debug.out and the constructor still returns.
	    // Fields set after the failing step keep their defaults, and the header panel may not
	    // exist.
	    this.argSupplier = argSupplier;
 
	    /* the value cannot be negative */
	    this.headerBodyGap = Math.max(0, headerBodyGap);
	    
	    // create the data holders for the main and sub headers
	    wizardHeaderData[MAIN_HEADER] = new WizardTextData(mainHeader,
						MAIN_HEADER);
	    // Both header entries are filled here, even for null text. Later code reads these entries
	    // without a null check.
	    wizardHeaderData[SUB_HEADER] = new WizardTextData(subHeader,
						SUB_HEADER);

	    // A null supplier is logged, and the panel falls back to the default margin. Widths then
	    // use 400 pixels.
	    if (null == argSupplier) {
		errorPrintln("<init>: ERROR - argSupplier is null");
		this.panelMargin = DefaultWizardConstants.DEFAULT_PANEL_MARGIN;
	    }
	    else if (argSupplier.isWizardUsingCommonImage()) {
		this.panelMargin = 
				DefaultWizardConstants.DEFAULT_PANEL_MARGIN;
	    }
	    else {
		this.panelMargin =
			    DefaultWizardConstants.DEFAULT_PANEL_MARGIN_NO_IMAGE;
	    }
	
	    // now, we might have passed in a margin
	    if (null != margin) {
		// The passed margin can only widen the default, never shrink it. For example, a default
		// left of 12 combined with a margin left of 5 keeps 12, and a margin left of 30 gives 30.
		this.panelMargin = new Insets(
			    Math.max(panelMargin.top, margin.top),
			    Math.max(panelMargin.left, margin.left),
			    Math.max(panelMargin.bottom, margin.bottom),
			    Math.max(panelMargin.right, margin.right));
	    }

	    // panelMargin must be final before createHeaderPanel, because label widths are worked out
	    // from it.
	    setBorder(new EmptyBorder(panelMargin));

	    // do this last, since all data should be created
	    createHeaderPanel();
	}
	catch (Exception e) {
	    e.printStackTrace(Debug.out);
	}
    }
    
    /**
     * Most parameters are wrappers for super's method
     * 
     * @param panelType			the type of panel
     * @param argSupplier		interface to a class that contains
     *					miscellaneous data for this wizard
     */
    public DefaultWizardPanel(int panelType, 
			      DefaultWizardPanelArgSupplier argSupplier) {
	// Chains down to the full constructor with no headers, no extra margin and a header-body gap
	// of 10.
	this(panelType, argSupplier, null, null);
    }
    
    /**
     * Most parameters are wrappers for super's method
     * 
     * @param panelType			the type of panel
     * @param argSupplier		interface to a class that contains
     *					miscellaneous data for this wizard
     * @param mainHeader		the main header of the dialog (may be null)
     */
    public DefaultWizardPanel(int panelType, 
			      DefaultWizardPanelArgSupplier argSupplier, 
			      String mainHeader) {
	this(panelType, argSupplier, mainHeader, null);
    }

    /**
     * Most parameters are wrappers for super's method
     * 
     * @param panelType			the type of panel
     * @param argSupplier		interface to a class that contains
     *					miscellaneous data for this wizard
     * @param mainHeader		the main header of the dialog (may be null)
     * @param subHeader			the subheader of the dialog (may be null)
     */
    public DefaultWizardPanel(int panelType,
			      DefaultWizardPanelArgSupplier argSupplier, 
			      String mainHeader, 
			      String subHeader) {
	this(panelType, argSupplier, mainHeader, subHeader, null);
    }

    /**
     * Most parameters are wrappers for super's method
     * 
     * @param panelType			the type of panel
     * @param argSupplier		interface to a class that contains
     *					miscellaneous data for this wizard
     * @param mainHeader		the main header of the dialog (may be null)
     * @param subHeader			the subheader of the dialog (may be null)
     * @param margin			a margin for this panel
     */
    public DefaultWizardPanel(int panelType,
			      DefaultWizardPanelArgSupplier argSupplier, 
			      String mainHeader, 
			      String subHeader,
			      Insets margin) {
	this(panelType, argSupplier, mainHeader, subHeader, margin, 10);
    }
    
    /**
     * Returns the space between the header and the body of the panel.
     * @return	the space between the header panel and the body of this panel
     */
    public int getHeaderBodyGap() {
	return headerBodyGap;
    }

    /**
     * Returns the margin used for this panel
     * @return	the margin used around this panel.
     */
    public Insets getPanelMargin() {
	// Returns a copy, so a caller cannot change this panel's margin through the result.
	return (Insets)panelMargin.clone();
    }

    /** 
     * Indiactes that any MultilineLabels laid out in subclasses need
     * to be reset in size for the new preferred size (usually due to
     * a change in actual panel size).
     */
    public void invalidateMultilineLabels() {
	// Relies on both header entries existing, which the constructor provides.
	for (int i = 0; i < wizardHeaderData.length; i++) {
	    if (null != wizardHeaderData[i].label) {
		wizardHeaderData[i].label.invalidate();
	    }
	}
    }

     // convenience method for changing the main header text.
    public void setMainHeader(String text) {
	setWizardText(text, wizardHeaderData[MAIN_HEADER]);
    }
    
    /**
     * Gives the header components fixed, distinct background colours, so that their bounds can be
     * seen. A null component is skipped but still uses up a colour, so each position always keeps
     * the same colour.
     */
    public void setPanelColors() {
	Color [] colors = { Color.green, 
			    Color.red, 
			    Color.blue, 
			    Color.pink, 
			    Color.magenta, 
			    Color.white};
	int j = 0;
	Component [] comps = {headerPanel,
			      wizardHeaderData[SUB_HEADER].label,
			      wizardHeaderData[SUB_HEADER].panel,
			      wizardHeaderData[MAIN_HEADER].label,
			      wizardHeaderData[MAIN_HEADER].panel};
	
	for (int i = 0; i < comps.length; i++) {
	    if (j >= colors.length) {
		j = 0;
	    }
	    if (null != comps[i]) {
	        comps[i].setBackground(colors[j]);
	    }
	    j++;
	}
    }

    /** 
     * Convenience method for changing the text for the subheader; see
     * also {@link  #setWizardText(String, WizardTextData) 
     *                setWizardText}.
     * @param	text	the new text for the subheader
     */
    public void setSubHeader(String text) {
	setWizardText(text, wizardHeaderData[SUB_HEADER]);
    }
 
    /*
     * get around some irritating things with GridBagLayout :)
     */
    protected static void constrain(Component c,
				     Container panel, 
				     int fill, 
				     Insets insets,
				     double wx, 
				     double wy, 
				     int gridwidth, 
				     int gridheight)						{
	// Anchors to the top left by default.
	constrain(c, panel, GridBagConstraints.NORTHWEST, fill, insets, wx, wy, gridwidth, gridheight);
    }

    /*
     * get around some irritating things with GridBagLayout :)
     */
    protected static void constrain(Component c,
				     Container panel, 
				     int anchor, 
				     int fill, 
				     Insets insets,
				     double wx, 
				     double wy, 
				     int gridwidth, 
				     int gridheight) {
	constrain(c, panel, anchor, fill, insets, wx, wy, 
			gridwidth, gridheight, 0, 0);
    }


    /*
     * get around some irritating things with GridBagLayout :)
     */
    protected static void constrain(Component c,
				     Container panel, 
				     int anchor, 
				     int fill, 
				     Insets insets,
				     double wx, 
				     double wy, 
				     int gridwidth, 
				     int gridheight,
				     int ipadx,
				     int ipady) { 
	// GridBagLayout keeps its own copy of these constraints, so a new object for each call is not
	// shared between components. The panel's layout must be a GridBagLayout, otherwise the cast
	// throws ClassCastException.
	GridBagConstraints constraints = new GridBagConstraints();
	constraints.anchor = anchor;
	constraints.fill = fill;
	constraints.insets = insets;
	constraints.weightx = wx;
	constraints.weighty = wy;
	constraints.gridwidth = gridwidth;
	constraints.gridheight = gridheight;
	constraints.ipadx = ipadx;
	constraints.ipady = ipady;

	((GridBagLayout)panel.getLayout()).setConstraints(c, constraints);
	// The constraints are registered before the component is added, so the component is laid out
	// with them.
	panel.add(c);
    }


    /**
     * Returns the header panel, which may be used to customize the 
     * header in a subclass.
     * @return	the header panel.
     */
    protected JPanel getHeaderPanel() {
	return headerPanel;
    }

    /**
     * Returns the preferred width of the panel, less the horizontal margins.
     * @return the preferred width
     */
    protected int getPreferredWidth() {
	int width;
	if (null == argSupplier) {
	    errorPrintln("<init>: ERROR - argSupplier is null");
	    width = 400;	// some default
	}
	else {
	    // The supplier's width minus the left and right margins. For example, 500 - (10 + 10) =
	    // 480.
	    width = argSupplier.getPreferredPanelWidth() -
		(panelMargin.left + panelMargin.right);
	}
	
	return width;
    }

    /**
     * Sets the JComponent's font style.
     * @param c		the component to set
     * @param style	one of the values in Font.{ BOLD, ITALIC or PLAIN}
     */
    protected void 
    setJComponentFontStyle(JComponent c, Integer style) {
	if (null == style) {
	    return;		// don't set it
	}

	setJComponentFontStyle(c, style.intValue());
    }

    /**
     * Sets the JComponent's font style.
     * @param c		the component to set
     * @param style	one of the values in Font.{ BOLD, ITALIC or PLAIN}
     */
    protected void setJComponentFontStyle(JComponent c, int style) {

	// The style is checked before the component, so an invalid style is logged even when c is
	// null.
	if (Util.isInvalidFontStyle(style)) {
	    errorPrintln("setJComponentFontStyle(): ERROR - " +
			 "invalid font style: " + style);
	    return;
	}
	if (c == null) return;
	Font cFont = c.getFont();
	if (null == cFont) {
	    errorPrintln("setJComponentFontStyle(): ERROR - " +
			"could not set style, font is null");
	}
	else if (cFont.getStyle() != style) {
	    c.setFont(Util.deriveFont(cFont, style));
	}
    }


    /**
     * Creates the header panel
     */
    private void createHeaderPanel() {
	// add the label panels and the header panel, if applicable.
	createWizardLabel(wizardHeaderData[MAIN_HEADER]);

	// Labels are built before the header panel, and only for non-null text. A null header leaves
	// its panel empty.
	createWizardLabel(wizardHeaderData[SUB_HEADER]);
	
	headerPanel = createWizardLabelPanel();
	// The bottom border is what creates the gap between the header and the body.
	headerPanel.setBorder(new EmptyBorder(new Insets(0, 0,
							headerBodyGap, 0)));
	
	// Gridwidth 0 is GridBagConstraints.REMAINDER, so each header panel ends its row and the two
	// stack. The main header has weighty 0 and the subheader weighty 1, so extra height goes under
	// the subheader and the main header stays on top.
	constrain(wizardHeaderData[MAIN_HEADER].panel, headerPanel,
		    GridBagConstraints.HORIZONTAL, 
		    wizardHeaderData[MAIN_HEADER].insets, 
		    1.0, 0.00, 0, 1); 
	constrain(wizardHeaderData[SUB_HEADER].panel, headerPanel, 
		    GridBagConstraints.HORIZONTAL, 
		    wizardHeaderData[SUB_HEADER].insets, 
		    1.0, 1.00, 0, 1); 
	
    }

    /**
     * A convenience method. Wrapper for <b>setMultilineLabelSize(MultilineLabel, int)</b>.
     * Sets the label's width field to that of the body of this panel
     * @param	label	the label to resize
     */
    private void setMultilineLabelSize(MultilineLabel label) {
	setMultilineLabelSize(label, 0);
    }

    /**
     * A convenience method. Sets the label's width field to that of the
     * body of this panel, after applying insets
     * @param	label	the label to resize
     * @param	horizontalInsets	the <b>total</b> horizontal insets which
     *				the label will have, which is left.
     */
    private void setMultilineLabelSize(MultilineLabel label,
				       int horizontalInsets) {
	if (null != label) {
	    int width;
	    if (null == argSupplier) {
		errorPrintln("<init>: ERROR - argSupplier is null");
		width = 400;	// some default
	    }
	    else {
		width = 
		    argSupplier.getPreferredPanelWidth() -
		    (panelMargin.left + panelMargin.right);
	    }
	    // Negative insets are treated as 0. For example, a body width of 480 with subheader insets
	    // of 20 + 0 gives a label width of 460.
	    width -= Math.max(horizontalInsets, 0);
	    
	    if (Debug.doDebug(DEBUG_LEVEL_DEFAULT)) {
	        debugPrintln("setMultilineLabelSize(): label = " + label + 
			    ", horizontalInset = " + horizontalInsets + 
			    ", final width = " + width);
	    }
	    // Only the width matters here, and a negative width is clamped to 0. The height of 1 is a
	    // placeholder.
	    label.setSize(Math.max(width, 0), 1);
	}
    }


    /**
     * Creates a new MultilineLabel from the string stored in data,
     * and sets the minimum size of the label.  Note that data.label will be changed
     * to reflect the new label object.
     * @param 		data	the data containing the information for the label
     */
     
    final void createWizardLabel(WizardTextData data) {
	createWizardLabel(data.text, data);
    }
    
    /**
     * Creates a new MultilineLabel from the string passed in, and sets .
     * the minimum size of the label.  Note that data.label will be changed
     * to reflect the new label object.
     * @param 		text	the text for the label
     * @param 		data	the data to reflect the new label
     */
    final void createWizardLabel(String text, WizardTextData data) {
	// Clearing the label first means a null text leaves data with no label.
	data.label = null;
	data.text = text;
	if (null != text) {
	    data.label = new MultilineLabel(text);
	    setWizardLabelFontStyle(data);
	    setMultilineLabelSize(data.label, 
		data.insets.left + data.insets.right);
	    // The label fills its holder panel horizontally, and REMAINDER in both directions makes it
	    // the only cell.
	    constrain(data.label, data.panel, GridBagConstraints.HORIZONTAL,
		    NO_INSETS, 1.0, 1.0, 0, 0);
	}
    }    
    
    /**
     * Creates the panel which will hold a wizard label
     * @return	a panel with the layout desired for a wizard label
     */
    final JPanel createWizardLabelPanel() {
	JPanel theMainHeaderPanel = new JPanel();
	theMainHeaderPanel.setLayout(new GridBagLayout());
	return theMainHeaderPanel;
    }
    
    /**
     * Returns the data for the wizard headers (i.e, main heading
     * and sub heading). 
     * @return the header data
     */
    final WizardTextData [] getWizardHeaderData() {
	return wizardHeaderData;
    }

    /** 
     * Sets the style for the JComponent to the desired style, defined in
     * data.  
     * @param	data		the wizard header data
     */
    final void setWizardLabelFontStyle(WizardTextData data) {
	setJComponentFontStyle(data.label, data.fontStyle);
    }

    /**
     * Sets the text for the item defined in data (usually one of the two items
     * in wizardHeaderData)  If the text is null, the item will also be made
     * null. (This means that it won't be visible when it is redisplayed.)
     * @param	text	the new text to use
     * @param	data	the data for a main heading or subheading 
     *			(as of this writing)
     */
    final void setWizardText(String text, WizardTextData data) {
	if (Debug.doDebug(DEBUG_LEVEL_DEFAULT)) {
	    debugPrintln("setWizardText(): text = " +
			 text + ", data = " + data);
	}
	
	data.text = text;
	
	// There is either no label yet or it was removed by an earlier null text, so a new label is
	// built and added.
	if (data.label == null) {	// first time!!!
	    createWizardLabel(text, data);
	}
	else if (null == text) {
	    if (Debug.doDebug(DEBUG_LEVEL_DEFAULT)) {
	        debugPrintln("setWizardText(): newText is null, " +
			    		"removing label, type = " +
			    		data.getIdString());
	    }
	    // The label is taken out of its panel so that the header stops showing. A later non-null
	    // text builds a new label through the branch above.
	    data.panel.remove(data.label);
	    data.label = null;
	}
	else {
	    data.label.setText(text); 
	}
	// A text change can change how tall the labels wrap, so the layout is redone.
	invalidateMultilineLabels();
	revalidate();
    } 
    
     /* ------- wrappers for the Debug service -------- */
    
    /* wrapper for debug statements that uses the default debugging level */
    private void debugPrintln(String message) {
	debugPrintln(DEBUG_LEVEL_DEFAULT, message);
    }
    
    /* wrapper for error statements */
    protected void errorPrintln(String error) {
	debugPrintln(-1, error);
    }
    
    /* wrapper for debugging statements */
    protected void debugPrintln(int debugLevel, String message) {
	Debug.println(this, debugLevel, message);
    }


}
