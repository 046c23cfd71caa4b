package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

/**
This class is a multiline text label that can have an image to the left of
or above it.  For usability purposes, etched or line border can be set.  For
appearance purposes, it doesn't make sense to have the image position
to the right or left if the text orientation is below.

<p>
It is also enabled/disabled state by calling its setEnabled method.

@see CommonLabel
 */
public class MultilineImagePanel extends JPanel
{
    /**
     * These two values are passed to Debug as debugging levels; setPreferredWidth logs the image
     * width at DEBUG_HIGH and everything else at DEBUG_MED.
     */
    private static final int DEBUG_HIGH = 0x40;
    private static final int DEBUG_MED = 0x20;

    private static final Insets NO_INSETS = new Insets( 0, 0, 0, 0 );
    
    //
    // Border style int values
    //

    public static final int BORDER_NONE   = 0;    // No border
    public static final int BORDER_LINE   = 1;    // LineBorder
    public static final int BORDER_ETCHED = 2;    // Etched
    /**
     * Raised bevel drawn by CommonBevelBorder, with a focus rectangle when the panel has the
     * focus.
     */
    public static final int BORDER_RAISED = 3;    // 
    public static final int BORDER_SUNKEN = 4;    // Sunken (default)

    //
    // Text orientation int values
    // 
    public static final int TEXT_ORIENTATION_RIGHT = 0;    // Text to the right of image (default)
    public static final int TEXT_ORIENTATION_BELOW = 1;    // Text below image
    
    //
    // Image position int values
    //
    public static final int IMAGE_POSITION_BOTTOM = 2;    // North and south
    public static final int IMAGE_POSITION_CENTER = 3;    // Center (east and west)
    public static final int IMAGE_POSITION_TOP    = 6;    // North and south (default)
    /**
     * LEFT is accepted only with TEXT_ORIENTATION_BELOW; TOP, CENTER and BOTTOM are accepted only
     * with TEXT_ORIENTATION_RIGHT. The constructor replaces any other combination.
     */
    public static final int IMAGE_POSITION_LEFT   = 4;    // East and west

    // The border style set at construction
    protected static final int DEFAULT_BORDER_STYLE = BORDER_SUNKEN;    // Sunken
    
    // Set default image spacing to zero
    protected static final int DEFAULT_IMAGE_SPACING = 0;
    
    protected static final int DEFAULT_TEXT_ORIENTATION = TEXT_ORIENTATION_RIGHT;

    
    /** The color for most border lines. */
    protected Color lineColor = Color.black;

    /** The default width of most border lines. */
    protected int lineThickness = 1;

    /**
    * Paddings, the internal space between the borders and the panel. Default
    * is (0,0,0,0).
    */
    protected Insets internalPadding = NO_INSETS;
    
    /**
     * Kept apart from the superclass state so isEnabled reports the value last given to
     * setEnabled.
     */
    boolean enabled = true;    // Flag for enabled state 
    
    // The image
    LightImageCanvas image = null;
    
    // Constant image positional selection
    int imagePosition;
    
    // Constant image spacing value
    int imageSpacing;

    // The long text
    String longText = null;
    
    // The long text label
    MultilineLabel longLabel = null;

    // The image shown next to the text
    Image panelImage = null;
    
    // The short text
    String shortText = null;

    // The short text label
    Component shortLabel = null;

    // Constant text orientation selection
    int textOrientation;
    
    // The preferred width of the panel
    int width = -1;

    // Borders
    private EmptyBorder borderNone;
    private LineBorder  borderLine;
    private EtchedBorder  borderEtched = null;
    private BevelBorder borderRaised;
    private BevelBorder borderSunken;

    private CompoundBorder allBorders;
    private Border border;
    /**
     * Matches the etched border the constructor installs first; the constructor's call to
     * setBorderStyle then replaces both.
     */
    private int currentBorderStyle = BORDER_ETCHED;

    /**
    * Used to create the EmptyBorder used for the BORDER_NONE style.
    */
    private Insets emptyBorderInsets;

    // This is used to save the label's font in case of a bold change.
    private Font longLabelFont = null;

    private Border padding;

    // A bolded "Name:" label
    private boolean shortLabelBold = true;
    
    // This is used to save the label's font in case of a bold change.
    private Font shortLabelFont = null;

    // The parent panel
    private JPanel textPanel = null;
    
    /** Transparent border to draw when no border is displayed. */
    private Border transparentBorder = null;

    /** Visible border (if any). */
    private Border visibleBorder = null;

    /** 
    Create the multi line image panel.  Sets up the various borders,
    the font sizing and the image location.
    
    @param panelImage the image
    @param shortText the short text line
    @param longText the long text information
    @param textOrientation the text orientation constant value
    @param imageSpacing the space beween the image and the text.
    @param imagePosition the image position constant value
     */
    public MultilineImagePanel( Image panelImage, String shortText, String longText, int textOrientation, 
        int imageSpacing, int imagePosition )
    //end MultilineImagePanel()
    {
        // Any exception during construction is printed to Debug.out and not thrown, so the caller
        // can get a partly built panel.
        try
        {
            this.imageSpacing = imageSpacing;
            this.longText = longText;
            this.shortText = shortText;
            this.textOrientation = textOrientation;

            this.panelImage = panelImage;

            // Initial borders; this etched border isn't referenced anywhere else.
            padding = new EmptyBorder( internalPadding.top, internalPadding.left, 
                internalPadding.bottom, internalPadding.right );
            border = new EtchedBorder();
            allBorders = new CompoundBorder( border, padding );
            emptyBorderInsets = NO_INSETS;
            // The public setBorder is overridden to do nothing, so the superclass method must be
            // called directly here and in rebuildBorders.
            super.setBorder( allBorders );

            borderNone = new EmptyBorder( emptyBorderInsets );

            // Build the transparent border
            transparentBorder = new FocusableBorder( this, border.getBorderInsets( this ) );

            // For an orientation other than the two constants, imagePosition keeps its default of
            // 0 and createImagePanel has no branch for it.
            if ( textOrientation == TEXT_ORIENTATION_RIGHT )
            {
                if ( imagePosition == IMAGE_POSITION_TOP
                    || imagePosition == IMAGE_POSITION_CENTER
                    || imagePosition == IMAGE_POSITION_BOTTOM )
                //then valid
                {
                    this.imagePosition = imagePosition;
                }//end if
                else 
                {
                    errorPrintln( "constr(): ERROR - invalid image position = " + imagePosition );
                    // An invalid position is logged and replaced by TOP, not rejected.
                    this.imagePosition = IMAGE_POSITION_TOP;
                }//end else
            }//end if
            else if ( textOrientation == TEXT_ORIENTATION_BELOW  )
            {
                if ( imagePosition != IMAGE_POSITION_LEFT )
                {
                    errorPrintln( "<init>(): ERROR - invalid image position = " + imagePosition );
                }//end if
                
                // Forcibly to the left
                this.imagePosition = IMAGE_POSITION_LEFT;
            }//end else if

            // Set the border style
            setBorderStyle( DEFAULT_BORDER_STYLE );
            
            // The canvas must exist before createMainPanel runs, because that method lays out the
            // image only if it is non-null.
            if ( null != panelImage )
            {
                image = new LightImageCanvas( panelImage, this );
                image.setBorder(new EmptyBorder(0,0,0,0));
            }//end if
            
            // Layout the base panel component
            setLayout( new BorderLayout());

            // Add the text panel
            if (textOrientation == TEXT_ORIENTATION_RIGHT) 
            {
                // NORTH gives the content its preferred height at full width, so it stays at the
                // top when the panel is taller. CENTER lets the stacked layout fill the panel.
                add( createMainPanel(), BorderLayout.NORTH );
            }    // End of if TEXT_ORIENTATION_RIGHT 
            else 
            {
                add( createMainPanel(), BorderLayout.CENTER );
            }//end else
        }//end try
        catch ( Exception exc )
        {
            exc.printStackTrace( Debug.out );
        }//end catch
    } //end MultilineImagePanel()
    

    /** 
    Create the multi line image panel.  Sets up the various borders,
    the font sizing and the image location.  Ugly default image position.
    
    @param panelImage the image
    @param shortText the short text line
    @param longText the long text information
    @param textOrientation the text orientation constant value
    @param imageSpacing the space beween the image and the text.
     */
    public MultilineImagePanel( Image panelImage, String shortText, String longText, int textOrientation, 
        int imageSpacing )
    //end MultilineImagePanel()
    {
        // Picks the one position the main constructor accepts without logging an error for each
        // orientation: TOP for RIGHT and LEFT for BELOW.
        this( panelImage, shortText, longText, textOrientation, imageSpacing, 
            textOrientation == TEXT_ORIENTATION_RIGHT 
                ? IMAGE_POSITION_TOP : IMAGE_POSITION_LEFT );
    }//end MultilineImagePanel

    
    /** 
    Create the multi line image panel without  a short label.  
    
    @param panelImage the image
    @param longText the long text information
    @param imageSpacing the space beween the image and the text.
     */
    public MultilineImagePanel( Image panelImage, String longText, 
        int imageSpacing )
    //end MultilineImagePanel()
    {
        this( panelImage, (String)null, longText, TEXT_ORIENTATION_RIGHT, 
            imageSpacing );
    }//end MultilineImagePanel


    /** 
    Create the multi line image panel without  a short label.
    
    @param panelImage the image
    @param longText the long text information
     */
    public MultilineImagePanel( Image panelImage, String longText )
    //end MultilineImagePanel()
    {
        this( panelImage, (String)null, longText, TEXT_ORIENTATION_RIGHT, DEFAULT_IMAGE_SPACING );
    }//end MultilineImagePanel


    /** 
    Create the multi line image panel.  Sets up the various borders,
    the font sizing and the image location.
    
    @param panelImage the image
    @param shortText the short text label
    @param longText the long text information
     */
    public MultilineImagePanel( Image panelImage, String shortText, String longText )
    //end MultilineImagePanel()
    {
        this( panelImage, shortText, longText, DEFAULT_TEXT_ORIENTATION, DEFAULT_IMAGE_SPACING);
    }//end MultilineImagePanel


    /** 
    Create a multi line image panel with just a short text line
    and long text information.
    
    @param shortText the short text label
    @param longText the long text information
     */
    public MultilineImagePanel( String shortText, String longText )
    //end MultilineImagePanel()
    {
        this( (Image)null, shortText, longText, DEFAULT_TEXT_ORIENTATION, DEFAULT_IMAGE_SPACING);
    }//end MultilineImagePanel


    /**
    * Accessor for the image spacing.
    * 
    * @return the image spacing
    */    
    public int getImageSpacing()
    //end getImageSpacing()
    {
        return imageSpacing;
    }//end getImageSpacing
         
    
    /**
    * Accessor for the long text.
    * 
    * @return the long text
    */    
    public String getLongText()
    //end getLongText()
    {
        return longText;
    }//end getLongText
         
    
    /**
    * Accessor for the short text.
    * 
    * @return the short text
    */    
    public String getShortText()
    //end getShortText()
    {
        return shortText;
    }//end getShortText
         
    
    /**
    * Accessor for the short label bold state.
    * 
    * @return the short label bold state.
    */    
    public boolean getShortLabelBold()
    //end getShortLabelBold()
    {
        return shortLabelBold;
    }//end getShortLabelBold
         
    
    /**
    * Accessor for the text assembly orientation.
    * 
    * @return the text assembly orientation
    */    
    public int getTextOrientation()
    //end getTextOrientation()
    {
        return textOrientation;
    }//end getTextOrientation
         
    
    /**
    * Accessor for the image.
    * 
    * @return the image
    */    
    public Image getPanelImage()
    //end getPanelImage()
    {
        return panelImage;
    }//end getPanelImage
         
    
    /** handles invalidation of the preferred size */
    public void invalidate()
    //end invalidate()
    {
        // The child labels are invalidated too, so the multiline label recomputes its wrapped size
        // when this panel is laid out again.
        super.invalidate();
        if( longLabel != null )
        {
            longLabel.invalidate();
        }//end if
        if( shortLabel != null )
        {
            shortLabel.invalidate();
        }//end if
    }//end invalidate()


    public boolean isEnabled()
    {
        return enabled;
    }//end isEnabled

    
    /**
    * Set the border for this component.  <b>We don't support this method.</b>
    * This routine is meant just so we can trap any attempts to set a border
    * besides the ones this class provides.  That includes
    * calling setBorder(null).
    */
    public void setBorder( Border border )
    //end setBorder()
    {
    }//end setBorder()


    /**
    * Sets the font for this container.  Note the container can contain
    * two labels: a short label (optional) and a long label (required).
    * The font is set to both labels.
    * 
    * @param newFont the new font
    */
    public void setFont(Font newFont)
    //end setFont()
    {
        // Set the font as the short label's font
        shortLabelFont = newFont;
        setShortLabelFont();

        // Set the font as the long label's font
        longLabelFont = newFont;
        setLongLabelFont();
    }//end setFont
         

    /** Set the line color and thickness of the line border. */
    public void setLineStyle(Color c, int thickness)    {
        lineColor = c;
        // A negative thickness keeps the previous value. The line border is rebuilt at once only
        // if it is the current style; otherwise the new values take effect when BORDER_LINE is
        // chosen.
        lineThickness =
            thickness >= 0 ? thickness : lineThickness;
        // Change the border line style if we're currently using
        // the line style border
        if (currentBorderStyle == BORDER_LINE) 
        {
            setBorderStyle( BORDER_LINE );
        }    // End of if
    }//end setLineStyle

    /** Set only the line color of the line border. */
    public void setLineStyle(Color c)    {
        setLineStyle(c, lineThickness);
    }//end setLineStyle

    /** Get the line color of the line border. */
    public Color getLineColor()
    //end getLineColor()
    {
        return lineColor;
    }//end getLineColor

    /** Get the line thickness of the line border. */
    public int getLineThickness()
    //end getLineThickness()
    {
        return lineThickness;
    }//end getLineThickness

    /**
    * Set the insets used for the empty border.
    * <p>
    * Note that the <B>this setting only applies when the
    * current border style is BORDER_NONE</B> and can be used in
    * the case where you're using this panel as a means of providing
    * colored space with no border and don't want that much space
    * around the panel.
    */
    public void setEmptyBorderInsets( Insets inboundInsets )
    //end setEmptyBorderInsets
    {
        // The given Insets object is kept, not copied, and getEmptyBorderInsets returns that same
        // object.
        this.emptyBorderInsets = inboundInsets;

        // Update the border object and set the given style again to get
        // the inset change to take effect.
        borderNone = new EmptyBorder( this.emptyBorderInsets );
        if ( currentBorderStyle == BORDER_NONE )
        //then don't display any border
        {
            setBorderStyle( BORDER_NONE );
        }//end if
    }//end setEmptyBorderInsets
    

    /**
    Gets the insets of the current empty border.
     */
    public Insets getEmptyBorderInsets()
    {
        return emptyBorderInsets;
    }//end getEmptyBorderInsets


    /**
    Gets the insets of the current border, without the internal padding.
     */
    public Insets getCurrentBorderInsets()
    {
        // After hideBorder this is the transparent border, which has the same insets as the
        // visible one.
        return border.getBorderInsets( this ); 
    }//end getCurrentBorderInsets
    
    
    /**
     * Hide the border.  A transparent border of the same size takes
     * its place and only paints a focus rectangle.
     */
    public void hideBorder() 
    // end hideBorder()
    {
        // currentBorderStyle is left unchanged, so getBorderStyle still reports the hidden style.
        // A later setBorderStyle shows the border again.
        border = transparentBorder; 
        rebuildBorders();
    }//end hideBorder()


    /**
     * Show the border that was last set by setBorderStyle.
     */
    public void showBorder() 
    // end showBorder()
    {
        // visibleBorder is set only by setBorderStyle; the constructor always calls it, so this is
        // never null after construction.
        border = visibleBorder; 
        rebuildBorders();
    }//end showBorder()


    public int getBorderStyle()
    {
        return currentBorderStyle;
    }//end getBorderStyle
    

    /**
     * Selects one of the BORDER_* styles. An unknown style is logged and changes nothing,
     * including currentBorderStyle. The debug message is built only when debugging at DEBUG_MED is
     * on.
     */
    public void setBorderStyle( int style )
    //end setBorderStyle
    {
        boolean doDebug = Debug.doDebug( DEBUG_MED );
        String debugMsg = null;

        if ( doDebug )
            debugMsg = "setBorderStyle(): setting border style to ";

        switch (style) 
        {
        case BORDER_ETCHED:
            if ( doDebug )
                debugMsg += "BORDER_ETCHED";
                
            if ( null == borderEtched )
                borderEtched  = new EtchedBorder();
                
            border = borderEtched;
            break;
            
        case BORDER_NONE:
            if ( doDebug )
                debugMsg += "BORDER_NONE";
            
            border = borderNone;
            break;
            
        case BORDER_LINE:
            if ( doDebug )
                debugMsg += "BORDER_LINE";
            
            // Colors are compared by reference, so an equal but distinct Color object also causes
            // a new LineBorder.
            if ( null == borderLine || borderLine.getLineColor() != lineColor
                    || borderLine.getThickness() != lineThickness ) 
            {
                //then first time or color has been changed since created.
                //(also might have been a thickness change).
                borderLine = new LineBorder( lineColor, lineThickness );
            }//end if

            border = borderLine;
            break;

        case BORDER_RAISED:
            if ( doDebug )
                debugMsg += "BORDER_RAISED";
            
            if ( null == borderRaised )
                borderRaised = new CommonBevelBorder( this, BevelBorder.RAISED );
                
            border = borderRaised;
            break;

        case BORDER_SUNKEN:
            if ( doDebug )
                debugMsg += "BORDER_SUNKEN";
            
            if ( null == borderSunken )
                borderSunken = new CommonBevelBorder( this, BevelBorder.LOWERED);
            
            border = borderSunken;
            break;

        default:
            if ( doDebug )
                debugMsg += "Invalid style";
                
            errorPrintln( "setBorderStyle(" + style + "): "
                + "ERROR - invalid style" );
                
            //Don't reset the border
            return;
        }//end switch
        
        if ( doDebug )
            debugPrintln( DEBUG_MED, debugMsg );

        // We need to save the visible border value
        visibleBorder = border;
        rebuildBorders(); 
        transparentBorder = new FocusableBorder( this, border.getBorderInsets( this ) );

        // Set the overall style
        currentBorderStyle = style;
    }//end setBorderStyle


    /**
    * Overrides the JPanel method to store the enabled state.
    */
    public void setEnabled(boolean state) 
    //end setEnabled()
    {      
        // Forwarded to each child that exists, so labels and image gray out together with the
        // panel.
        super.setEnabled( state );
        enabled = state;
        
        // Set the long label enable state
        if ( null != longLabel )
        {
            longLabel.setEnabled( state );
        }//end if
        
        // Set the short label enable state
        if ( null != shortLabel )
        {
            shortLabel.setEnabled( state );
        }//end if
        
        //Set the image if one exists
        if ( null != image )
        {
            image.setEnabled( state );
        }//end if
    }//end setEnabled


    /**
    Set the internal padding value for this text area.  
     */
    public void setInternalPadding( Insets inboundInsets )
    //end setInternalPadding
    {

        // Set the values
        if ( null == inboundInsets )
        {
            // Null means no padding. Negative sides are clamped to zero, so (-3, 5, 0, -1) becomes
            // (0, 5, 0, 0). A new Insets is built so later changes to the caller's object have no
            // effect.
            internalPadding = new Insets( 0, 0, 0, 0 );
        }//end if
        else 
        {
            internalPadding = new Insets( inboundInsets.top < 0 ? 0 : inboundInsets.top,
                inboundInsets.left < 0 ? 0 : inboundInsets.left,
                inboundInsets.bottom < 0 ? 0 : inboundInsets.bottom,
                inboundInsets.right < 0 ? 0 : inboundInsets.right );
        }//end else
        
        // Update the padding border and rebuild all borders
        padding = new EmptyBorder( internalPadding.top, internalPadding.left, 
            internalPadding.bottom, internalPadding.right );
        rebuildBorders();
    }//end setInternalPadding


    /**
     * Change the value of the long text.
     *
     * @param newLongText the new long text value
     */
    public void setLongText( String newLongText ) 
    //end setLongText()
    {
        // Remove and existing label
        if ( null != longLabel )
        //then page is already set
        {
            //Remove the existing label before replacing it
            textPanel.remove( longLabel );
            
            // This is redundant, but better to be safe
            longLabel = null;
        }//end if

        // Now set the long text
        longText = newLongText;
        debugPrintln( DEBUG_MED, "setLongText(): longText = " + longText );

        // If the text won't be empty
        if ( !isEmptyString( longText ) ) 
        {
            longLabel = new MultilineLabel( longText );
        
            // Set the long label's font and put it into the panel
            setLongLabelFont();
            // CENTER in the text panel, below the short label at NORTH.
            textPanel.add( longLabel, BorderLayout.CENTER );

            // If a width exists, tell the long label
            setPreferredWidth( width );
            longLabel.invalidate();
        }    // End of if

        // The short label shares the text panel, so invalidate it too
        if( null != shortLabel )
        {
            shortLabel.invalidate();
        }//end if
        
        validate();
    }//end setLongText


    /**
    * Set bolding enable  state for the short label.  This method does not
    * presume that the text is already in the short label.
    * 
    * @param value new bolding enable  state
    */
    public void setShortLabelBold( boolean value)
    //end setShortLabelBold()
    {
        // Check whether the state is changing
        if ( shortLabelBold != value )
        {
            shortLabelBold = value;
            setShortLabelFont();    // Set the font to include/exclude style bold
        }    // End of if
    }//end setShortLabelBold
    

    /**
     * Change the value of the short text.
     *
     * @param newShortText the new short label's text
     */
    public void setShortText( String newShortText )
    //end setShortText()
    {
        // Remove any existing label.
        if ( null != shortLabel )
        {
            //Remove the existing label before replacing it
            textPanel.remove( shortLabel );
            shortLabel = null;
        }//end if

        // Now set the shortText
        shortText = newShortText;
        debugPrintln( DEBUG_MED, "setShortText(): shortText = " + shortText );
        
        // If the text won't be empty
        if ( !isEmptyString( shortText ) ) 
        {
            shortLabel = new CommonLabel( shortText );
            // Set the short label font and put it into the panel
            setShortLabelFont();
            textPanel.add( shortLabel, BorderLayout.NORTH );
            shortLabel.invalidate();
        }    // End of if 
        
        // If a long label exists, invalidate it
        if ( null != longLabel )
        {
            longLabel.invalidate();
        }//end if

        validate();
    }//end setShortText()


    /** 
     * This method is used to tell this component to attempt to lay out its
     * sub-components such to fit on a single line given the pixel width.
     * Only the long label will be adjusted if it has been created.
     *
     * @param newWidth the pixel width wanted.
     */
    public void setPreferredWidth(int newWidth) 
    //end setPreferredWidth()
    {
        boolean doDebug = Debug.doDebug( DEBUG_MED );
        if ( doDebug )
            debugPrintln( DEBUG_MED, "setPreferredWidth(): " + newWidth );
        
        // If no short label and no long label size, don't try to set since
        // no size has been set yet.
        if ( newWidth < 1 && null == shortLabel )
        {
            if ( doDebug )
                debugPrintln( DEBUG_MED, "setPreferredWidth(): not "
                    + "setting size: width < 1 and no short label" );
            return;
        }//end if
        else if ( newWidth > 0 )
        //then record it for future reference (e.g. font size changes)
        {
            width = newWidth;
        }//end if
        
        // Don't try and set if no long text exists
        if ( null == longLabel )
        {
            return;
        }//end if

        int newLabelWidth = 0;

        // Get the insets to see how much of that we need to subtract.
        if ( newWidth > 0 )
        //then calculate the width that the long label should get
        {
            newLabelWidth = newWidth;
            
            Insets insets = getInsets();
            
            // Subtract the insets from the given width
            newLabelWidth -= ( insets.right + insets.left );
            
            // Subtract the internal padding 
            Insets p = getInternalPadding();
            newLabelWidth -= p.right + p.left;
            
            if ( doDebug )
                debugPrintln( DEBUG_MED, "setPreferredWidth(): width after conversion "
                    + "based on insets = " + newLabelWidth );
            
            // Now, if there is an image, subtract its width, including spacing
            if ( null != image && TEXT_ORIENTATION_RIGHT == textOrientation )
            {
                newLabelWidth -= image.getMinimumSize().width;
                if ( doDebug )
                    debugPrintln( DEBUG_HIGH, "setPreferredWidth(): image's width is " + 
                        image.getMinimumSize().width );
                newLabelWidth -= imageSpacing;
            }//end if
            
            if ( doDebug )
                debugPrintln( DEBUG_MED, "setPreferredWidth(): width after conversion "
                    + "based on image = " + newLabelWidth );
        }//end if
        
        // The short label's preferred width is the minimal width
        int minShortLabelWidth = 0;
        
        if ( null != shortLabel )
        {
            minShortLabelWidth = shortLabel.getPreferredSize().width;
        }    // End of if
        
        if ( doDebug )
            debugPrintln( DEBUG_MED, "setPreferredWidth(): minShortLabelWidth = " 
                + minShortLabelWidth );
            
        // now set that width onto the long label.  also set to some
        // low value for the height because we're just forcing a single
        // line in order to achieve the biggest horizontal alignment.
        // The width is the computed label width, but never less than
        // the short label's preferred width.
        longLabel.setSize ( Math.max( newLabelWidth, minShortLabelWidth ), 1 );
    }//end setPreferredWidth


    /**
     * Loads the text panel properly, handling the image layout.
     *
     * @return the created panel
     */
    private JPanel createMainPanel()
    //end createMainPanel()
    {
        // The BorderLayout gap is imageSpacing: horizontal when the image is beside the text,
        // vertical when it is above.
        JPanel multilineImagePanel = new JPanel( new BorderLayout());

        // This sets us up for either horizontal or vertical layout of 
        // the image and text elements.
        if ( TEXT_ORIENTATION_RIGHT == textOrientation)
        {
             multilineImagePanel.setLayout(new BorderLayout( imageSpacing, 0));
        }    // End of if TEXT_ORIENTATION_RIGHT 
        else 
        {
            multilineImagePanel.setLayout(new BorderLayout( 0, imageSpacing));
        }//end else

        // Create the text panel
        textPanel = new JPanel( new BorderLayout());

        // If an image exists, put it in the chosen position
        if ( null != image )
        {
            JPanel imagePanel = createImagePanel();
            if ( TEXT_ORIENTATION_RIGHT == textOrientation)
            {
                multilineImagePanel.add( imagePanel, BorderLayout.WEST );
            }    // End of if TEXT_ORIENTATION_RIGHT 
            else 
            {
                multilineImagePanel.add( imagePanel, BorderLayout.NORTH );
            }//end else
        }    // End of if

        // Add the short text label, which is optional, but may not change
        // position of the long text label, which is required.
        setShortText( shortText );

        // Add the long text label
        setLongText( longText );

        // Now add this panel to the multiline image panel
        multilineImagePanel.add( textPanel, BorderLayout.CENTER );

        return multilineImagePanel;
    }//end createMainPanel


    /**
     * Loads the image panel properly, handling the image layout.
     *
     * @return the created panel
     */
    private JPanel createImagePanel()
    //end createImagePanel()
    {
        // fill NONE with weights of 1 keeps the image at its own size, and the anchor places it
        // within the cell. The cell is stretched by the outer BorderLayout, so TOP, CENTER and
        // BOTTOM take effect.
        JPanel imagePanel = new JPanel( new GridBagLayout() );
        GridBagConstraints gbc = new GridBagConstraints();
        gbc.fill = GridBagConstraints.NONE;
        gbc.weightx = gbc.weighty = 1.0;
        
        if ( textOrientation == TEXT_ORIENTATION_RIGHT )
        {
            switch ( imagePosition )
            {
            case IMAGE_POSITION_TOP:
                gbc.anchor = GridBagConstraints.NORTHWEST;
                break;
                
            case IMAGE_POSITION_CENTER:
                gbc.anchor = GridBagConstraints.WEST;
                break;
                
            case IMAGE_POSITION_BOTTOM:
                gbc.anchor = GridBagConstraints.SOUTHWEST;
                break;
                
            // Not reached after the constructor's checks, which leave only TOP, CENTER or BOTTOM
            // for this orientation.
            default:    // Default to top positioning
                gbc.anchor = GridBagConstraints.NORTHWEST;
                break;
            }    // End of switch
            
            ((GridBagLayout) imagePanel.getLayout()).setConstraints( image, gbc );
            imagePanel.add( image );
        }    // End of if TEXT_ORIENTATION_RIGHT 
        else 
        {
            switch ( textOrientation )
            {
            case TEXT_ORIENTATION_BELOW:
                // This assumes image is to the left in the text panel
                gbc.anchor = GridBagConstraints.NORTHWEST;
                break;
                
            default:
                errorPrintln( "MultilineImagePanel->createImagePanel(): "
                    + "ERROR - invalid text orientation: " + textOrientation );
                // Only for an orientation that is neither RIGHT nor BELOW. The caller adds the
                // result without checking it for null.
                return null;
            }    // End of switch
            
            ((GridBagLayout) imagePanel.getLayout()).setConstraints( image, gbc );
            imagePanel.add( image );
        }    // End of else
        
        return 
            imagePanel;
    }    // End of createImagePanel()
    

    /** 
     * Prints an error message.
     *
     * @param msg the message to display
     */
    void errorPrintln( String msg )
    //end errorPrintln
    {
        Debug.println ( -1, msg, true );
    }//end errorPrintln        


    /** 
     * Prints a message through Debug at the medium debugging level.
     *
     * @param msg the message to display
     */
    void debugPrintln( String msg )
    //end debugPrintln
    {
        // medium debug level
        debugPrintln( DEBUG_MED, msg );
    }//end debugPrintln()
    
    
    /** 
    * Prints a message through Debug at the given debugging level,
    * prefaced with this object.
    *
    * @param level The debugging threshold that must be satisfied
    *    before this message is displayed.
    * @param msg the message to display
    */
    void debugPrintln( int level, String msg )
    //end debugPrintln
    {
        //preface with this class's name to differentiate
        //in those cases where calls could be intermixed
        //between other classes calling the Debug class.
        //
        Debug.println( this, level, msg );
    }//end debugPrintln()
    

    /** 
    * Prints a message through Debug at the given debugging level,
    * prefaced with this class's name, without a trailing newline.
    *
    * @param level The debugging threshold that must be satisfied
    *    before this message is displayed.
    * @param msg the message to display
    */
    void debugPrint( int level, String msg )
    //end debugPrint
    {
        //preface with this class's name to differentiate
        //in those cases where calls could be intermixed
        //between other classes calling the Debug class.
        StringBuffer buf = new StringBuffer();
        buf.append( getClass().getName() );
        buf.append( "-> " );
        buf.append( msg );

        Debug.print( level, buf.toString() );
    }//end debugPrint()


    /**
    * This is useful info for debugging.
    */
    protected String paramString()
    //end paramString()
    {
        // Text orientation is listed only if some label exists; image position and spacing are
        // listed only when an image exists.
        String superString = super.paramString();
        
        StringBuffer buf = new StringBuffer();
        buf.append( superString );
        buf.append( ",short label=" );

        // Add the short text if it every existed
        buf.append( shortText != null ? shortText : "null" );
        
        // If a short label exists, save its bold state
        if (null != shortLabel)
        {
            buf.append( ",short label bold=" );
            buf.append( shortLabelBold );
        }    // End of if

        // Add the text orientation
        if (null != shortLabel || null != longLabel)
        {
            buf.append( ",text orientation=" );
            switch (textOrientation) 
            {
            case TEXT_ORIENTATION_RIGHT:
                buf.append( "TEXT_ORIENTATION_RIGHT" );
                break;
            case TEXT_ORIENTATION_BELOW:
                buf.append( "TEXT_ORIENTATION_BELOW" );
                break;
            default:
                buf.append( "invalid orientation" );
            }//end switch
        }    // End of if
        
        // Add the image position, if and only if an image exists
        if ( null != image )
        {
            buf.append( ",image position=" );
            switch (imagePosition)
            {
            case IMAGE_POSITION_LEFT:
                buf.append( "IMAGE_POSITION_LEFT" );
                break;
            case IMAGE_POSITION_TOP:
                buf.append( "IMAGE_POSITION_TOP" );
                break;
            case IMAGE_POSITION_CENTER:
                buf.append( "IMAGE_POSITION_CENTER" );
                break;
            case IMAGE_POSITION_BOTTOM:
                buf.append( "IMAGE_POSITION_BOTTOM" );
                break;
            default:
                buf.append( "invalid image position" );
            }
        }    // End of if
        
        // Add the border style
        buf.append( ",border style=" );
        switch ( getBorderStyle() )
        {
        case BORDER_ETCHED:
            buf.append( "BORDER_ETCHED" );
            break;
        case BORDER_NONE:
            buf.append( "BORDER_NONE" );
            break;
        case BORDER_LINE:
            buf.append( "BORDER_LINE" );
            break;
        case BORDER_RAISED:
            buf.append( "BORDER_RAISED" );
            break;
        case BORDER_SUNKEN:
            buf.append( "BORDER_SUNKEN" );
            break;
        default:
            buf.append( "invalid border style" );
        }//end switch
        
        // Put in the panelImage, if any
        if ( null != panelImage )
        {
            buf.append( ",panelImage=" );
            buf.append( panelImage );
        }//end if
        
        // Now do the long text info
        buf.append( ",long label=" );
        buf.append( longText != null ? longText : "null" );

        // Now do the image spacing info, if the image exists
        if ( null != image )
        {
            buf.append( ",image spacing=" );
            buf.append( imageSpacing );
        }//end if

        return buf.toString();
    }//end paramString()
    

    /**
    Accessor method for the internal padding.  The Insets is a 
    clone of the internal padding value.
     */
    public Insets getInternalPadding()
    //end getInternalPadding()
    {
        // A copy, so callers cannot change the padding without going through setInternalPadding,
        // which also rebuilds the border.
        return new Insets( internalPadding.top, internalPadding.left, internalPadding.bottom,
            internalPadding.right );
    }//end getInternalPadding
    
    
    private static boolean isEmptyString ( String str ) 
    //end isEmptyString
    {
        // Whitespace-only text is not empty and still creates a label.
        return null == str || str.equals( "" );
    }//end isEmptyString


    private void rebuildBorders() 
    // end rebuildBorders()
    {
        // We need to create all the display borders whenever
        // the border changes
        allBorders = new CompoundBorder( border, padding );
        super.setBorder( allBorders );
        revalidate();
    }//end rebuildBorders()


    private void setLongLabelFont()
    //end setLongLabelFont()
    {
        if ( null == longLabel )
            return;
            
        // Set the long label's font 
        longLabel.setFont( longLabelFont );

        // Invalidate the long label and tell the
        // long label again its preferred width.
        longLabel.invalidate();
        // A font change alters line widths, so the last recorded width is applied again.
        setPreferredWidth( width );
    }//end setLongLabelFont()


    private void setShortLabelFont()
    //end setShortLabelFont()
    {
        if ( null == shortLabel )
            return;
        
        // Set the font, with possible bolding style
        // Select from short label save copy or one just set as a fallback
        Font deriveFont = null != shortLabelFont ? shortLabelFont : shortLabel.getFont();
        if ( shortLabelBold )
        //then insure bold is used
        {
            deriveFont = Util.deriveFont( deriveFont, Font.BOLD );
        }//end if

        // Now we really set the font
        shortLabel.setFont( deriveFont );
        
        // Mark the short label as in need of validation
        shortLabel.invalidate();
        
        // Tell the long label again its preferred width.
        setPreferredWidth( width );
    }//end setShortLabelFont


    /**
    * The border used when hidden to save its place.  This also contributes
    * to its size.
    */
    static class FocusableBorder extends EmptyBorder 
    //end class FocusableBorder
    {
        private Color controlFocus;
        private final MultilineImagePanel owner;

        public FocusableBorder( MultilineImagePanel owner, int top, int left, int bottom, int right )
        {
            super (top, left, bottom, right);
            this.owner = owner;
            // The focus color is read once, when the border is built.
            controlFocus = UIManager.getColor( "activeCaptionBorder" );
        }//end constructor


        public FocusableBorder( MultilineImagePanel owner, Insets borderInsets )
        {
            super (borderInsets);
            this.owner = owner;
            controlFocus = UIManager.getColor( "activeCaptionBorder" );
        }//end constructor


        public void paintBorder(
                Component c,
                Graphics g,
                int x,
                int y,
                int width,
                int height)
        {
            boolean doit = false;
            if ( c instanceof JComponent ) 
            {
                JComponent j = (JComponent) c;
                doit = j.hasFocus();
            }//end if
            if ( doit ) 
            {
                g.setColor( controlFocus );
                // drawRect covers width+1 by height+1 pixels, so subtracting 1 keeps the rectangle
                // inside the border area. With width 100 it spans x to x+99.
                g.drawRect( x,y, width-1, height-1 );
            }//end if
        }//end paintBorder()
    }//end class FocusableBorder 
            
    
    /**
    * Subclass of BevelBorder that draws a focus rectangle around the bevel
    * when the component it is painted on has the focus.
    */
    static class CommonBevelBorder extends BevelBorder 
    //end class CommonBevelBorder
    {
        private Color controlFocus;
        private final MultilineImagePanel owner;

        public CommonBevelBorder( MultilineImagePanel owner, int bevelType )
        {
            super( bevelType );
            this.owner = owner;

            controlFocus = UIManager.getColor( "activeCaptionBorder" );
        }//end constructor


        public CommonBevelBorder( MultilineImagePanel owner, int bevelType,
                Color highlight, Color shadow)
        {
            super( bevelType, highlight, shadow );
            this.owner = owner;

            controlFocus = UIManager.getColor( "activeCaptionBorder" );
        }//end constructor


        public CommonBevelBorder( MultilineImagePanel owner, int bevelType, 
            Color highlightOuter, Color highlightInner,
            Color shadowOuter,    Color shadowInner
        )
        {
            super( bevelType, 
                highlightOuter, highlightInner, shadowOuter, shadowInner );
            this.owner = owner;
            controlFocus = UIManager.getColor( "activeCaptionBorder" );
        }//end constructor


        protected void paintRaisedBevel(
                Component c,
                Graphics g,
                int x,
                int y,
                int width,
                int height)
        {
            // The bevel is drawn one pixel in on every side, leaving the outer ring free for the
            // focus rectangle.
            super.paintRaisedBevel( c, g, x+1, y+1, width-2, height-2 );
            boolean doit = false;
            if ( c instanceof JComponent ) 
            {
                JComponent j = (JComponent) c;
                doit = j.hasFocus();
            }//end if
            if ( doit ) 
            {
                g.setColor( controlFocus );
                g.drawRect( x,y, width-1, height-1 );
            }//end if
        }


        protected void paintLoweredBevel(
                Component c,
                Graphics g,
                int x,
                int y,
                int width,
                int height)
        {
            // The bevel is drawn one pixel in on every side, leaving the outer ring free for the
            // focus rectangle.
            super.paintLoweredBevel( c, g, x+1, y+1, width-2, height-2 );
            boolean doit = false;
            if ( c instanceof JComponent ) 
            {
                JComponent j = (JComponent) c;
                doit = j.hasFocus();
            }//end if
            if ( doit ) 
            {
                g.setColor( controlFocus );
                g.drawRect( x,y, width-1, height-1 );
            }//end if
        }//end paintLoweredBevel()
        
    }//end class CommonBevelBorder 
    
}//end class MultilineImagePanel
