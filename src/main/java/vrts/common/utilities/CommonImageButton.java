/*
 * Swing button that can show an image, text or both, with a border style, a border visibility mode
 * (always, never, mouse-over), text placement, padding and a "pressed" toggle kept apart from the
 * ButtonModel. init picks the starting border from the look and feel and registers the button as
 * its own mouse listener, so mouseEntered and mouseExited swap between the style border held in
 * border and the empty mouseExitBorder, and change the foreground. The border field,
 * borderVisibility, mouseInside and mouseIsPressed are shared by the setters, the mouse handlers
 * and setPressed, which together decide which border is on screen. The nested CommonButtonBorder
 * draws a Motif bezel that reads isPressed(), and MouseExitBorder keeps the insets while drawing
 * only a focus rectangle.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.net.URL;

import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.border.AbstractBorder;
import javax.swing.border.BevelBorder;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

/**
 * Extends Swing JButton to provide support for Motif, bezeled
 * button borders and image-only (no text) buttons.
 * The nested class 'CommonButtonBorder' creates a new
 * Motif Border which is used when the current LookAndFeel is set
 * to Motif.  It uses a new CompoundBorder() of this border and
 * an EmptyBorder() to provide some spacing between Buttons in Motif.
 *
 *
 */
public class CommonImageButton extends JButton implements Serializable, MouseListener  {

    // Class constants
    public static final int VERTICAL = 1;
	/**
	 * HORIZONTAL and VERTICAL are the setAlignment values; 3 to 5 are setBorderVisibility modes
	 * and 6 to 9 setBorderStyle styles, and any other value is refused with a debug message.
	 */
	public static final int HORIZONTAL = 2;
	public static final int BORDER_MOUSEOVER = 3;
    public static final int BORDER_ALWAYS = 4;
    public static final int BORDER_NEVER = 5;
    public static final int BORDER_LINE = 6;
    public static final int BORDER_NONE = 7;
    public static final int BORDER_ETCHED = 8;
    public static final int BORDER_BEVELED = 9;

    /**
     * Text as last given to setText, after AccessibilityHelper processing; setTextVisible(true)
     * restores it from here after the text was hidden.
     */
    private String button_text;
    /**
     * Style border shown when the visibility mode allows it; replaced by setBorderStyle,
     * setBorderWidth, setBorder(int...) and setPressedBorder.
     */
    private Border border;
    private Border pressedBorder;
    /**
     * Created on the first switch to BORDER_MOUSEOVER and null until then.
     */
    private Border mouseExitBorder;
    private Icon defaultIcon = null;
    private Icon pressedIcon = null;
    private int alignment = VERTICAL;
    private int borderStyle = BORDER_BEVELED;
    private int borderVisibility = BORDER_ALWAYS;
    private int borderWidth = 1;
	/**
	 * Static, so the 5-pixel spacing is shared by every empty and compound border built in this
	 * class.
	 */
	private static int borderInsetWidth = 5;
    private Color borderColor = Color.black;
    private boolean mouseInside = false;
    private boolean mouseIsPressed = false;
	/**
	 * Both stay null until a padding setter runs; setMargin(null) makes Swing use the look and
	 * feel's default margin.
	 */
	private Insets verticalPadding = null;  
	private Insets horizontalPadding = null;
	private String key = "";

	/**
	 * mouseoverForeground is compared with textColor by reference, so with both left as
	 * Color.black the mouse handlers never change the foreground.
	 */
	private Color textColor = Color.black;
	private Color mouseoverForeground = Color.black;


    public CommonImageButton() {
    }

    public CommonImageButton(URL url) {
	super(new ImageIcon(url));
    }


    public CommonImageButton(String text) {
		// The JButton constructor has already run init, so this fixed bezel-plus-spacing border
		// replaces whatever init chose.
		super(text);
		// Set an empty border to provide spacing if it is visible.
	    setBorder(5, 5, 5, 7);
    }

    public CommonImageButton(String text, Icon icon) {
		super(text, icon);
    }

    public CommonImageButton(URL url, String text) {
		// A null URL gives a text-only button.
		super(text, (url != null ? new ImageIcon(url) : null));
    }


    /**
     * Called from the JButton constructors, so it runs before this class's field initializers;
     * only fields without initializers, such as border and mouseExitBorder, keep values set here.
     */
    protected void init(String text, Icon icon) {
		super.init(text, icon);
		LookAndFeel m_lookAndFeel = UIManager.getLookAndFeel();
    
		// Motif is detected by the look and feel ID being "Motif" or "CDE/Motif".
		if (m_lookAndFeel != null &&
			(m_lookAndFeel.getID().equals("Motif") ||
			m_lookAndFeel.getID().equals("CDE/Motif"))) {

			// Use a compound border to provide the Motif border and some spacing.
			border = new CompoundBorder(new CommonButtonBorder(this), new EmptyBorder(10, 10, 10, 10));
			setBorder(border);
		// The displayed border keeps 10-pixel spacing, while the stored border applied later by
		// visibility and mouse changes uses borderInsetWidth.
		border = new CompoundBorder(new CommonButtonBorder(this),
			new EmptyBorder(borderInsetWidth, borderInsetWidth, borderInsetWidth, borderInsetWidth));
		} else {
			// Use the default border.
			border = getBorder();
		}
		setAlignment(VERTICAL);
		// Registering itself lets mouseEntered and mouseExited drive the mouse-over border and
		// foreground.
		addMouseListener(this);
    }

    private void errorPrint(String str) {
		Debug.println(512, 
							"CommonImageButton-> " + str);
    }

    private void debugPrint(String str) {
		Debug.println(512, 
							"CommonImageButton-> " + str);
    }

    /**
     * Toolbar preset: 1-pixel padding, image only, bevel shown only while the mouse is over the
     * button; on a new button setBorderStyle returns at once because the style already equals
     * BORDER_BEVELED.
     */
    public void setDefaultToolBarButtonLAF( ) {
		setPadding( new Insets(1,1,1,1) );
		setTextVisible(false);
		setBorderStyle( BORDER_BEVELED );
		setBorderVisibility( BORDER_MOUSEOVER );
    }

	public void setMouseOverForeground(Color c)
	{	
    	mouseoverForeground = c;    
	}

	public Color getMouseOverForeground()
	{
		return mouseoverForeground;
	}
    /**
     * Each orientation applies its own stored padding as the margin; HORIZONTAL puts text right of
     * the icon, VERTICAL puts it centred below.
     */
    public void setAlignment(int alignment) {
		if (alignment == HORIZONTAL) {
			setVerticalTextPosition(CENTER);
			setHorizontalTextPosition(RIGHT);
	    	setMargin( horizontalPadding );
			this.alignment = HORIZONTAL;
		} else if (alignment == VERTICAL) {
			setVerticalTextPosition(BOTTOM);
			setHorizontalTextPosition(CENTER);
	    	setMargin( verticalPadding );
			this.alignment = VERTICAL;
		} else {
			debugPrint("setAlignment(" + alignment + ") ERROR - invalid alignment");
		}
    }

    public int getAlignment() {
		return alignment;
    }

    public void setImage(URL url) {
		setEnabledImage(url);
    }

    public void setMouseOverImage(URL url) {
	    // A null URL is ignored here and in the other image setters.
	    if (url != null) 
			setRolloverIcon(new ImageIcon(url));
    }    

    public void setDisabledImage(URL url) {
	    if (url != null) 	
			setDisabledIcon(new ImageIcon(url));
    }

    public void setEnabledImage(URL url) {
	    if (url != null) {
	        // Kept in defaultIcon so setPressed(false) can put it back.
	        defaultIcon = new ImageIcon(url);
	        setIcon(defaultIcon);            
		}
    }

    public void setPressedImage(URL url) {
	    if (url != null) 
	        setPressedIcon(new ImageIcon(url));
    }    

    /**
     * Hiding clears only the displayed text; button_text is kept, so getText returns null until
     * the text is shown again.
     */
    public void setTextVisible(boolean visible) {
		if (visible) {
			super.setText(button_text);
		} else {
			super.setText(null);
		}
    }

    /**
     * Null or blank text counts as not visible.
     */
    public boolean isTextVisible() {
		String text = getText();
		if ( (text == null) || text.trim().equals("")) {
			return false;
		} else {
			return true;
		}
    }

    public void setBorderStyle(int style) {
		// borderStyle starts as BORDER_BEVELED, so asking for the bevel on a new button keeps the
		// border chosen during construction.
		if (borderStyle == style) {  // no need to change
			return;
		}
		if (style == BORDER_BEVELED) {
		border = new CompoundBorder(new BevelBorder(BevelBorder.RAISED), new EmptyBorder(borderInsetWidth, borderInsetWidth, borderInsetWidth, borderInsetWidth));
		} else if (style == BORDER_ETCHED) {
		border = new EtchedBorder();
		} else if (style == BORDER_NONE) {
		border = new EmptyBorder(borderInsetWidth, borderInsetWidth, borderInsetWidth, borderInsetWidth);
		} else if (style == BORDER_LINE) {
		border = new LineBorder(borderColor, borderWidth);
		} else {
			debugPrint("setBorderStyle(" + style + ") ERROR - invalid style");
			return;
		}

        // Update border without changing current border visibility.
		if ((borderVisibility == BORDER_ALWAYS) || 
            ((borderVisibility == BORDER_MOUSEOVER) && mouseInside)) {
				setBorder(border);
		}
		// The style is recorded only after a valid border was built.
		borderStyle = style;
    }

    public int getBorderStyle() {
		return borderStyle;
    }

 	public void setBorderWidth(int width) {
		// Negative widths are ignored; the width is kept for any style but only rebuilds the
		// border when the style is BORDER_LINE, and it is shown at once only in BORDER_ALWAYS
		// mode.
		if (width >= 0) {
			borderWidth = width;
	    	if (borderStyle == BORDER_LINE) {
				border = new LineBorder(borderColor, borderWidth);

                // Update border without changing current border visibility.
				if (getBorderVisibility() == BORDER_ALWAYS)
					setBorder(border);
	    	}
		}
    }

    public int getBorderWidth() {
		return borderWidth;
    }

    public int getBorderVisibility() {
		return borderVisibility;
    }

    public void setBorderVisibility(int visibility) {
		// BORDER_NEVER keeps spacing with an empty border of borderInsetWidth on each side.
		if (visibility == BORDER_NEVER) {
			setBorder(new EmptyBorder(borderInsetWidth, borderInsetWidth, borderInsetWidth, borderInsetWidth));
		} else if (visibility == BORDER_ALWAYS) {
			setBorder(border);
		} else if (visibility == BORDER_MOUSEOVER) {
			// Built once and reused by mouseExited and setPressed.
			if (mouseExitBorder == null) {
				mouseExitBorder = new MouseExitBorder(this, borderInsetWidth, borderInsetWidth, borderInsetWidth, borderInsetWidth);	
			}
			setBorder(mouseExitBorder);
		} else {
			debugPrint("setBorderVisibility(" + visibility + ") ERROR -  invalid visibility");
			return;
		}
		// The mode is stored only for valid values.
		borderVisibility = visibility;
    }

    public void setBorderColor(Color color) {
		borderColor = color;
		// The colour is stored for any style; only a line-style button gets a new line border
		// immediately.
		if (borderStyle == BORDER_LINE) {
			setBorder(new LineBorder(borderColor, borderWidth));
		}
    }

    public Color getBorderColor() {
		return borderColor;
    }


	public void setBorder(int top, int left, int bottom, int right) {
	    // Bezel plus the given spacing becomes the style border and is shown at once whatever the
	    // visibility mode.
	    border  = new CompoundBorder(new CommonButtonBorder(this),
		        new EmptyBorder(top, left, bottom, right));
	    setBorder(border);
	}

	public void setPressedBorder(int top, int left, int bottom, int right) {
	    // Only stored here; it is applied when the button is set pressed.
	    border  = new CompoundBorder(new CommonButtonBorder(this),
		        new EmptyBorder(top, left, bottom, right));
	    // setPressed uses this border instead of its default lowered bevel.
	    pressedBorder  = border;
	}

   
    public void setText(String newString) {
        if (newString != null) {
            // Extract accelerator and mnemonic key, if any.
            AccessibilityHelper accInfo = new AccessibilityHelper(newString);
            // Text from the helper replaces the argument when present; otherwise the argument is
            // used as given.
            if (accInfo.hasText()) {
                newString = accInfo.getText();
            }
            button_text = newString;
            super.setText(button_text);
            // A mnemonic found in the text is set; if none is found, any previous mnemonic is
            // cleared to 0 so it does not outlive its text.
            if (accInfo.hasMnemonic()) {
                setMnemonic(accInfo.getMnemonic());
            } else if (getMnemonic() != 0) {
                setMnemonic(0);
            }
            // Not processing accelerators.
            Object acceleratorKey = null;
        } else {
            // Null clears both the displayed and the stored text.
            super.setText(null);
            button_text = null;
        }
    }


    public String getText() {
		return super.getText();
    }


    public void setHorizontalPadding( Insets padding ) {
    		this.horizontalPadding = padding;
		// The padding is always stored, but is applied now only if it matches the current
		// orientation; otherwise setAlignment applies it later.
		if ( getAlignment() == HORIZONTAL ) {
	    	setMargin( padding );
		}
    }

    public void setVerticalPadding( Insets padding ) {
    		this.verticalPadding = padding;
		if ( getAlignment() == VERTICAL ) {
	    	setMargin( padding );
		}
    }

    /**
     * Sets both orientations, so later alignment changes keep this margin.
     */
    public void setPadding( Insets padding ) {
    		this.horizontalPadding = padding;
    		this.verticalPadding = padding;
	    	setMargin( padding );
    }


	public void setEnabled(boolean state) {
        // Call parent method.
        super.setEnabled(state);
		// mouseExited returns early for a disabled button, so when disabling while hovered the
		// foreground and mouse-over border are reset here or they would stay in their hover state.
		if (!state && mouseInside)  {
			// Reset foreground and border if mouse is inside.
			if (mouseoverForeground != textColor) setForeground(textColor);
			if (!isPressed() && (borderVisibility == BORDER_MOUSEOVER)) {
				setBorder(new EmptyBorder(borderInsetWidth, borderInsetWidth, borderInsetWidth, borderInsetWidth));
			}
		}
    }


    public Object getNative() {
		// There is no native peer; the button itself is returned.
		return this;
    }

	/**
	 * Free-form string, "" by default, stored for callers and not read elsewhere in this class.
	 */
	public void setKey(String key)
	{
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}


    // MouseListener methods.

    public void mouseClicked(MouseEvent e) {
    }    

    public void mouseReleased(MouseEvent e) {
    }    

	public void mousePressed(MouseEvent e) {
    }

	public void mouseEntered(MouseEvent e) {
		// mouseInside is updated before the enabled check so later border choices know where the
		// mouse is even for a disabled button.
		mouseInside = true;
		boolean onPaint = false;
		if (!isEnabled()) return;
		// While pressed the pressed border stays; otherwise the style border appears in mouse-over
		// mode.
		if (!isPressed() && borderVisibility == BORDER_MOUSEOVER) {
				setBorder(border);
				onPaint = true;
		}
		if (mouseoverForeground != textColor) {	
			setForeground(mouseoverForeground);
			onPaint = true;
		}
		// Painting directly through getGraphics shows the change immediately instead of waiting
		// for a repaint.
		if (onPaint) paint(getGraphics());
	}

	public void mouseExited(MouseEvent e) {
    	mouseInside = false;
		boolean onPaint = false;
			if (!isEnabled()) return;
			if (mouseoverForeground != textColor) {	
				setForeground(textColor);
				onPaint = true;
			}
			// Mirrors mouseEntered: the empty mouseExitBorder hides the style border again unless
			// the button is pressed.
			if (!isPressed() && (borderVisibility == BORDER_MOUSEOVER)) {
				setBorder(mouseExitBorder);
				onPaint = true;
			}
		if (onPaint) paint(getGraphics());
	}

    public void redispatch(ActionEvent event) {
		// Sends the given event to this button's action listeners as if the button had fired it.
		fireActionPerformed(event);
    }

    /**
     * Toggle state separate from the ButtonModel; CommonButtonBorder reads it through isPressed to
     * draw the bezel sunken.
     */
    public void setPressed(boolean state) {

		if ( state ) {
	    	// The current icon is captured as the one to restore when the pressed state is
	    	// cleared.
	    	defaultIcon = getIcon();
	    	pressedIcon = getPressedIcon();
	    	if ( pressedIcon != null ) 
				setIcon(pressedIcon);

	    	// Without setPressedBorder the pressed look is a lowered bevel with 3 pixels of
	    	// spacing left and right.
	    	if ( pressedBorder == null ) 
	    		pressedBorder = new CompoundBorder(new BevelBorder(BevelBorder.LOWERED),
	    		                                   new EmptyBorder(0,3,0,3));

	    	setBorder( pressedBorder );

		} else {

	    	if ( defaultIcon != null ) 
				setIcon(defaultIcon);

			// On release the style border returns if the mouse is over the button or the mode is
			// not BORDER_MOUSEOVER; otherwise the empty mouse-exit border is used.
			if ( mouseInside || borderVisibility != BORDER_MOUSEOVER) {
					setBorder(border);
			} else {
					setBorder( mouseExitBorder );
    		}
		}

		mouseIsPressed=state;
		paint(getGraphics());
    }

    public boolean isPressed() {
	    return mouseIsPressed;
    }

    /**
     * Besides the standard action properties, a mnemonic in the action's MNEMONIC_KEY is applied;
     * a null value leaves the mnemonic alone.
     */
    protected void configurePropertiesFromAction(Action a) {
		super.configurePropertiesFromAction(a);

		Integer n = (Integer)a.getValue(Action.MNEMONIC_KEY);
		if (n != null) {
	    	setMnemonic(n.intValue());
		}
    }

    // Motif-style bezel border.
    static class CommonButtonBorder extends AbstractBorder {

		// Instance variables.
		Insets insets;
		/**
		 * Colours are looked up in UIManager once, when the border is built.
		 */
		private Color disabled;
		private Color controlFocus;
		private Color controlShadow;
		private Color lightShadow;
		private Color controlHighlight;
		private Color ltHighlight;
		private final CommonImageButton owner;

		// Constructor.
		CommonButtonBorder(CommonImageButton instance) {
			owner = instance;
			// Zero insets: the bezel takes no space itself, so spacing comes from the EmptyBorder
			// it is paired with.
			insets = new Insets(0, 0, 0, 0);
			disabled = UIManager.getColor("controlDisabled");
			controlFocus = UIManager.getColor("activeCaptionBorder");
			controlShadow = UIManager.getColor("controlShadow");
			lightShadow = UIManager.getColor("controlLtHighlight");
			controlHighlight = UIManager.getColor("controlHighlight");
			ltHighlight = UIManager.getColor("controlLtHighlight");
		}

		// Paint border method.
		public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {
			boolean pressed = false;
			boolean focused = false;
			boolean emphasized = false;
			if (c instanceof AbstractButton) {
				AbstractButton b = (AbstractButton)c;
				ButtonModel m = b.getModel();
                // For this class the pressed look follows the setPressed toggle; for other buttons
                // it follows the model being both armed and pressed.
                if (c instanceof CommonImageButton) {
                    pressed = ((CommonImageButton)c).isPressed();
                } else {
                    pressed = (m.isArmed() && m.isPressed());
                }
				focused = b.hasFocus();
				if (b instanceof JButton) {
					emphasized = ((JButton)b).isDefaultButton();
				}
			}
			// A default button gets an inner shadow and highlight rectangle 3 pixels inside, plus
			// the focus rectangle on the outer edge; focused is cleared so drawBezel does not draw
			// focus again.
			if (emphasized) {
				if (focused) {
					g.setColor(controlFocus);
					g.drawRect(x, y, w - 1, h - 1);
					focused = false;
				}
				g.setColor(controlShadow);
				g.drawLine(x + 3, y + 3, x + 3, y + h - 5);
				g.drawLine(x + 3, y + 3, x + w - 5, y + 3);
				g.setColor(controlHighlight);
				g.drawLine(x + 4, y + h - 5, x + w - 5, y + h - 5);
				g.drawLine(x + w - 5, y + 3, x + w - 5, y + h - 5);
			}
			drawBezel(g, x, y, w, h, pressed, focused);
		}

		// Get border insets method.
		public Insets getBorderInsets(Component c) {
			return insets;
		}

		// Utility method for drawing the bezel.
		public void drawBezel(Graphics g, int x, int y, int w, int h,
				boolean isPressed, boolean hasFocus) {
			// Unlike paintBorder's fields, these colours are read from UIManager on every paint.
			Color btnDisabled = UIManager.getColor("controlDisabled");
			Color btnFocusBorder = UIManager.getColor("activeCaptionBorder");
			Color btnShadow = UIManager.getColor("controlShadow");
			Color btnDkShadow = UIManager.getColor("controlDkShadow");
			Color btnLtHighlight = UIManager.getColor("controlLtHighlight");
			Color btnHighlight = UIManager.getColor("controlHighlight");
			Color oldColor = g.getColor();
			// Translating lets the bezel be drawn at local coordinates; the translation and colour
			// are restored at the end.
			g.translate(x, y);
			// Pressed: dark lines top-left and light lines bottom-right look sunken; for w=20,
			// h=10 the dark top line runs from (2,1) to (16,1).
			if (isPressed) { // Button pressed
				if (hasFocus) { // W/Focus
					g.setColor(btnFocusBorder);
					g.drawRect(0,0,w-1,h-1);
				} else { // W/o Focus
					g.setColor(btnShadow);
					g.drawLine(0,0,0,h-1);
					g.drawLine(1,0,w-1,0);
				}
				g.setColor(btnDkShadow);
				g.drawLine(1,1,1,h-3);
				g.drawLine(2,1,w-4,1);
	
				g.setColor(btnLtHighlight);
				g.drawLine(2,h-3,w-3,h-3);
				g.drawLine(w-3,1,w-3,h-4);
	
				g.setColor(btnHighlight);
				g.drawLine(1,h-2,w-2,h-2);
				g.drawLine(w-2,h-2,w-2,0);
			} else { // Button released
				if (hasFocus) { // W/Focus
					g.setColor(btnFocusBorder);
					g.drawRect(0,0,w-1,h-1);
					g.setColor(btnHighlight);
					g.drawLine(1,1,1,h-3);
					g.drawLine(2,1,w-4,1);
	
					g.setColor(btnShadow);
					g.drawLine(2,h-3,w-3,h-3);
					g.drawLine(w-3,1,w-3,h-4);
					g.setColor(btnDkShadow);
					g.drawLine(1,h-2,w-2,h-2);
					g.drawLine(w-2,h-2,w-2,1);
				} else { // W/o Focus
					g.setColor(btnLtHighlight);
					g.drawLine(0,0,0,h-1);
					g.drawLine(1,0,w-1,0);
					g.setColor(btnHighlight);
					g.drawLine(1,1,1,h-3);
					g.drawLine(2,1,w-4,1);
					g.setColor(btnShadow);
					g.drawLine(2,h-3,w-3,h-3);
					g.drawLine(w-3,1,w-3,h-4);
					g.setColor(btnDkShadow);
					g.drawLine(1,h-2,w-2,h-2);
					g.drawLine(w-2,h-2,w-2,0);
				}
			}
			g.translate(-x, -y);
			g.setColor(oldColor);
		}
	}

    // Border used to erase mouse over borders on mouseExit.
    static class MouseExitBorder extends EmptyBorder {
        
		// Instance variables.
		private Color controlFocus;
		/**
		 * EmptyBorder insets keep the button's spacing while nothing but an optional focus
		 * rectangle is drawn.
		 */
		private final CommonImageButton owner;

		// Constructors.
		public MouseExitBorder(CommonImageButton instance, int top, int left, int bottom, int right) {
			super(top, left, bottom, right);
	    	owner = instance;
            controlFocus = UIManager.getColor("activeCaptionBorder");
        }

		public MouseExitBorder(CommonImageButton instance, Insets borderInsets) {
			super(borderInsets);
	    	owner = instance;
            controlFocus = UIManager.getColor("activeCaptionBorder");
	    }

		// Paint border method.
		public void paintBorder(Component c, Graphics g, int x, int y, int w, int h) {                
            boolean focused = false;
            if (c instanceof AbstractButton) {
    	        AbstractButton b = (AbstractButton)c;
    	        focused = b.hasFocus();
            }
            
            // Only a focused button draws anything, so keyboard focus stays visible while the
            // mouse-over border is hidden.
            if (focused) {
                g.setColor(controlFocus);
                g.drawRect(x, y, w - 1, h - 1);
            }
	    }
    }
}
