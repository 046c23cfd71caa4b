package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.KeyStroke;

/**
 * A Simple Image Button Class. An image button has a boarder
 * that can be displayed all the time, only when the mouse is
 * over the button, or never. In addition to an optional image,
 * a short name and a long name for the button label can be
 * displayed.
 *
 *  @see vrts.common.utilities.MultilineImagePanel
 */

public class MultilineImageButton extends MultilineImagePanel implements FocusListener
{
    /**
     * The border will be visible when the mouse pointer is over the button.
     */
    public static final int BORDER_MOUSEOVER = 0;

    /**
     * Show the border all the time.
     */
    public static final int BORDER_ALWAYS = 1;

    /**
     * Don't show the border.
     */
    public static final int BORDER_NEVER = 2;

    /**
     * The default visibility of the border.
     */
    public static final int BORDER_DEFAULT_VISIBILITY = BORDER_ALWAYS;


    private static final int DEBUG_MED  = 32;
    private static final int DEBUG_HIGH = 64;

    /**
     * A simple way of identifying the button in the window
     * which owns it. Should be considered read-only.
     */
    private String actionCommand = "";

    /**
     * List of objects listening for ActionEvents.
     */
    private ActionListener actionListeners = null;

    /**
     * The current visibility of the button's border.
     */
    private int borderVisibility = BORDER_DEFAULT_VISIBILITY;

    /**
     * Is the border currently being drawn?
     */
    private boolean borderIsDrawn = false;

    /**
     * The current style of the button's border
     */
    private int borderStyle;

    /**
     * Is the button enabled.
     */
    private boolean enabled = true;

    /**
     * Listener used to detect when the user has inidicated their selection.
     */
    private MouseClickListener mouseClickListener = new MouseClickListener(this);

    /**
     * Listener used to determine if the border should be displayed.
     * Necessary when border is displayed "on mouse-over".
     */
    private MouseMotionListener mouseMotionListener = new MouseMotionListener(this);

    private boolean mouseOverImage     = false;
    private boolean mouseOverLongLabel = false;

    /**
     * Constructs a MultilineImageButton instance with the specified text
     * and image.
     *
     * @param image the Image to display on the button
     * @param longText the text to display on the button
     */
    public MultilineImageButton(Image image,
                               String actionCommand,
                               String longText,
                               int    slDisplay,
                               int    labelAlignment,
                               int    borderStyle,
                               int    borderVisibility) {

        // Setup the rendering of the button.
        //
        super(image, actionCommand, longText, slDisplay, labelAlignment, borderStyle);

        // Now setup how the border gets drawn and determine when
        // the mouse clicks are processed.
        //
        setBorderVisibility(borderVisibility);

        // Though LightPanels and Labels do not generate FocusEvents
        // assign a FocusListener to them anyway.
        //
        addMouseListener(mouseClickListener);
        addFocusListener(this);

        // Here image is the constructor parameter, so this.image names the inherited component
        // field.
        if (null != this.image) {
            this.image.addMouseListener(mouseClickListener);
            this.image.addFocusListener(this);
        }

        // The long label always gets the motion listener; its handlers return early unless the
        // visibility is BORDER_MOUSEOVER.
        if (null != longLabel) {
            longLabel.addMouseListener(mouseClickListener);
            longLabel.addMouseListener(mouseMotionListener);
            longLabel.addFocusListener(this);
        }
        //
        // Setup the ActionCommand.  If none is supplied, keep the
        // empty default.
        //
        if (null != actionCommand) {
            // With a null command the empty string stays and also serves as the key-binding name
            // below.
            this.actionCommand = actionCommand;
        }

        //
        // Bind Enter and Space so that the button fires its action
        // when it has the focus.
        //

        Action actionListener = new MyAbstractAction(this);

        // The binding key is the command at construction time. setActionCommand later does not
        // rebind, but the binding keeps working because both maps share this key; events carry the
        // current command.
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), this.actionCommand);
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0), this.actionCommand);
        getActionMap().put(this.actionCommand, actionListener);
    }

    /**
     * Constructs a MultilineImageButton instance with the specified text
     * and image.
     *
     * @param image the Image to display on the button
     * @param longText the text to display on the button
     */
    public MultilineImageButton(Image image,
                               String actionCommand,
                               String longText,
                               int    labelAlignment,
                               int    borderVisibility) {
        this(image, actionCommand, longText, 0, labelAlignment, 6, borderVisibility);
    }

    /**
     * Constructs a MultilineImageButton instance with the specified text
     * and image.
     *
     * @param image the Image to display on the button
     * @param longText the text to display on the button
     */
    public MultilineImageButton(Image image,
                               String actionCommand,
                               String longText,
                               int   labelAlignment) {
		this(image, actionCommand, longText, 0, labelAlignment, 6, BORDER_DEFAULT_VISIBILITY);
    }

    /**
     * Constructs a MultilineImageButton instance with the specified image
     * and text.
     *
     * @param image the Image to display on the button
     */
    public MultilineImageButton(Image image,
							   String longText,
							   int borderVisibility)
	{
		this(image, null, longText, 0, 0, 6, borderVisibility);
	}

    /**
     * Constructs a MultilineImageButton instance with the specified text
     * and no image.
     * @param longText the text of the button
     */
    public MultilineImageButton(String actionCommand,
                               String longText,
							   int borderVisibility)
	{
    	this(null, actionCommand, longText, 0, 0, 6, borderVisibility);
    }

    /**
     * Determine how the button's border is displayed.
     *
     * @see #BORDER_MOUSEOVER
     * @see #BORDER_ALWAYS
     * @see #BORDER_NEVER
     */
    public void setBorderVisibility(int newBorderVisibility) {

        // No change, no need to do anything.
        //
        if (newBorderVisibility == borderVisibility) {
            // Passing the current value does nothing, so constructing with BORDER_ALWAYS, the
            // initial value, leaves the border as the superclass set it up.
            return;
        }

        // Remember the previous visibility and cache the new one.
        //
        int oldBorderVisibility = borderVisibility;
        borderVisibility = newBorderVisibility;

        // Show the border only if it should be visible all the time.
        //
        if (BORDER_ALWAYS != borderVisibility) {
            hideBorder();
        } else {
        	showBorder();
        }

        // Handle the boarder repainting.
        // If the border should be drawing on-mouseover then
        // begin listening for mouse motion events. If it no longer
        // is, stop listening for them.
        //
        if (BORDER_MOUSEOVER == borderVisibility) {
            // The long label already got this listener in the constructor, so only the panel and
            // image are added here. The early return above keeps it from being added twice.
            addMouseListener(mouseMotionListener);
            if (null != image) {
                image.addMouseListener(mouseMotionListener);
            }
        } else {
            if (BORDER_MOUSEOVER == oldBorderVisibility) {
                removeMouseListener(mouseMotionListener);
                if (null != image) {
                    image.removeMouseListener(mouseMotionListener);
                }
            }
        }
    }

    /**
     * Return the visibility of the border used for the button.
     */
    public int getBorderVisibility() {
        return borderVisibility;
    }

    /**
     * Set the style of border to draw around the button.
     * If the border is supposed to be hidden, make sure that it
     * remains hidden, but has the correct insets.  (The empty
     * border is really a border also.)
     */
    public void setBorderStyle(int newBorderStyle) {
        borderStyle = newBorderStyle;
        super.setBorderStyle(borderStyle);

        // Now that the correct border (or empty border)
        // has been installed, make sure that the border
        // is hidden unless it should always be shown.
        //
        setEmptyBorderInsets(getCurrentBorderInsets());
	// Installing a style would otherwise make a hidden border visible again.
	if (borderVisibility != BORDER_ALWAYS) {
		hideBorder();
	}
    }

    /**
     * Set whether the button is enabled or not.  Disabling a button  
     * also means that its mouse-over border should not be displayed.
     */
    public void setEnabled(boolean newEnabled) {
        super.setEnabled(newEnabled);

        enabled = newEnabled;

        // Only the mouse-over border is hidden; a BORDER_ALWAYS border stays when disabled.
        if (!enabled && (BORDER_MOUSEOVER == borderVisibility)) {
            hideBorder();
            borderIsDrawn = false;
        }
    }

    public String getActionCommand() {
        return actionCommand;
    }

    public void setActionCommand(String newActionCommand) {
        actionCommand = newActionCommand;
    }

    public void setLongText(String text) {

        // Listeners are taken off the old label before super replaces it and put on the new one
        // afterwards, so the replacement keeps click and hover handling.
        if (null != longLabel) {
            longLabel.removeMouseListener(mouseMotionListener);
            longLabel.removeMouseListener(mouseClickListener);
        }

        super.setLongText(text);

        if (null != longLabel) {
            longLabel.addMouseListener(mouseMotionListener);
            longLabel.addMouseListener(mouseClickListener);
        }
    }
    public void setShortText(String text) {

        if (null != shortLabel) {
            shortLabel.removeMouseListener(mouseClickListener);
        }

        super.setShortText(text);

        if (null != shortLabel) {
            shortLabel.addMouseListener(mouseClickListener);
        }
    }

    /**
     * Used the notify the Action Listeners of a mouse click
     * event. The button will be displayed "armed" while the
     * notification is propagated.
     */
    private void notifyActionListeners() {

        //
        // Draw the button as being armed. The previous border style
        // is restored afterwards.
        //

        int borderToDraw = getBorderStyle();
        // super.setBorderStyle skips the override, so the sunken look is shown even when the
        // border is normally hidden; the restore below goes through the override and hides it
        // again.
        super.setBorderStyle(BORDER_SUNKEN);

        /*
         * Construct an event like the one a regular button sends.
         */

        ActionEvent actionEvent = new ActionEvent( this,
                                                   ActionEvent.ACTION_PERFORMED,
                                                   actionCommand);

        if (null != actionListeners) {
            actionListeners.actionPerformed(actionEvent);
        }


        // Restore the button's border so that it isn't displayed 
        // as armed.
        //
        setBorderStyle(borderToDraw);        
    }

    /**
     * Add an Action Listener to this button.
     */
    public void addActionListener( ActionListener l) {
        if (Debug.doDebug(DEBUG_HIGH)) {
            debugPrintln(DEBUG_HIGH, "addActionListener(): adding " + l);
        }
        // Adding the same listener twice delivers each event to it twice; listeners run in order
        // on this thread before the border is restored.
        actionListeners = AWTEventMulticaster.add(actionListeners, l);
    }

    /**
     * Remove an Action Listener from this button.
     */
    public void removeActionListener( ActionListener l) {
        if (Debug.doDebug(DEBUG_HIGH)) {
            debugPrintln(DEBUG_HIGH, "removeActionListener(): removing " + l);
        }
        actionListeners = AWTEventMulticaster.remove(actionListeners, l);
    }

    public void focusGained(FocusEvent e) {
        repaint();
    }

    public void focusLost(FocusEvent e) {
        repaint();
    }

    /**
     * Lets the panel take focus so the Enter and Space bindings in the WHEN_FOCUSED map can fire.
     */
    public boolean isFocusTraversable() {
        return true;
    }

    static class MyAbstractAction extends  AbstractAction
    {
        private final MultilineImageButton button;

        MyAbstractAction(MultilineImageButton b) {
            this.button = b;
        }

        public void actionPerformed(ActionEvent e) {

	         // The key path calls notifyActionListeners directly, without the enabled check the
	         // mouse path makes.
	         button.notifyActionListeners();
	    } 
    }

    static class MouseClickListener extends MouseAdapter {
    	private final MultilineImageButton button;

		MouseClickListener(MultilineImageButton b)
		{
			this.button = b;
		}
		
	public void mouseClicked(MouseEvent event)
	{
		// Clicks on a disabled button are dropped.
		if (button.enabled) 
			button.notifyActionListeners();
	}
    }

    protected String paramString() {

        String paramString       = super.paramString();
        String borderVisibilityString = "," + "border visibility=";

        switch (borderVisibility) {
          case BORDER_MOUSEOVER:
            borderVisibilityString += "BORDER_MOUSEOVER";
            break;
          case BORDER_ALWAYS:
            borderVisibilityString += "BORDER_ALWAYS";
            break;
          case BORDER_NEVER:
            borderVisibilityString += "BORDER_NEVER";
            break;
          default:
            borderVisibilityString += "invalid border visibility";
            break;
        }
        return (paramString + borderVisibilityString);
    }

    static class MouseMotionListener extends MouseAdapter
    {
    	private final MultilineImageButton button;
    	
		MouseMotionListener(MultilineImageButton b)
		{
			this.button = b;
		}
	    
         /**
         * Ensure that the button's border is drawn as necessary.
         *
         * NB: This method makes an adjustment on the point for each level in the container
         * if the source is not this button.  This is so it ends up having its location
         * be relative to this button.
         */
        public void mouseEntered(MouseEvent event)
        {
            // The border should only show up when the mouse is over
            // the button and that is it.
            //
            if (BORDER_MOUSEOVER != button.borderVisibility) {
                return;
            }

            Component source = (Component)event.getSource();
            // Adds each ancestor's location until the button is reached, giving a point in button
            // coordinates. Example: a label at (5,20) with the event at (3,4) gives (8,24). The
            // source must be the button or inside it.
            while(!source.equals(button)) {
                Point location = source.getLocation();
                event.translatePoint(location.x, location.y);

                source = source.getParent();
            }

            if (button.contains(event.getPoint())) {

                // If the border is already being drawn then do not try to
                // redraw it. Only draw the border if the button is "enabled".
                //
                if (button.borderIsDrawn) {
                    return;
                } else if (button.enabled) {
                    //
                    // Draw the border
                    //
                    button.showBorder();
                    button.borderIsDrawn = true;
                }
            }
        }
        /**
         * Ensure that the button's border is hidden when
         * it is supposed to be.
         *
         * NB: This method makes an adjustment on the point for each level in the container
         * if the source is not this button.  This is so it ends up having its location
         * be relative to this button.
         */
        public void mouseExited(MouseEvent event) {
            // The border should only show up when the mouse is over
            // the button and that is it.
            //
            if (BORDER_MOUSEOVER != button.borderVisibility) {
                return;
            }

            Component source = (Component)event.getSource();
            while (!source.equals(button)) {
                Point location = source.getLocation();
                event.translatePoint(location.x, location.y);

                source = source.getParent();
            }

            // Check each time so that the
            // button does not flicker.
            if (!button.contains(event.getPoint())) {
                button.hideBorder();
                button.borderIsDrawn = false;
            }
        }
    }
}
