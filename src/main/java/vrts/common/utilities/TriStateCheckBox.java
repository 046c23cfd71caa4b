package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.Serializable;

import javax.accessibility.AccessibleContext;
import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;
import javax.swing.plaf.basic.BasicGraphicsUtils;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.text.View;

/**
 * A check box with three states: STATE_UNCHECKED, STATE_TRISTATE and STATE_CHECKED. <br>
 * With tri-state behavior on, a click cycles unchecked -> tristate -> checked -> unchecked. <br>
 * With tri-state behavior off, a click toggles between unchecked and checked. <br>
 * isSelected() is true only in STATE_CHECKED.
 */

public class TriStateCheckBox extends JCheckBox
{
  private boolean behaveTriState = true;
	private static TriStateCheckBoxIcon icon;

	public static final int STATE_UNCHECKED = 0;
	public static final int STATE_TRISTATE = 1;	  
	public static final int STATE_CHECKED = 2;
	
	private int currentState;

	static TriStateCheckBox tcbx;
	static JCheckBox cbx;

	/**
	 * Creates an initially State_uncheck button with no text, no icon
	 */
	public TriStateCheckBox()
	{
		// currentState keeps its default of 0, which is STATE_UNCHECKED.
		super();
	}

	/**
	 * Creates an initially State_uncheck button with the specified text, no icon.
	 * @param text text of the button
	 */
	public TriStateCheckBox(String text)
	{
		super(text);
		setText(text);
	}

	/**
	 * Creates a button with the specified text, no icon.
	 * @param text text of the button
	 * @param checked initial selection passed to JCheckBox
	 */
	public TriStateCheckBox(String text, boolean checked)
	{
		super(text, checked);
		setText(text);
		// The boolean also goes to the model through super, but isSelected() reads only
		// currentState, so it must be set here too.
		currentState = checked ? STATE_CHECKED : STATE_UNCHECKED;
	}
	
	public TriStateCheckBox(String text, int checked)
	{
	    super(text);
	    setText(text);
	    // Any value other than the three constants falls back to STATE_UNCHECKED.
	    if ((checked != STATE_TRISTATE) && 
	        (checked != STATE_CHECKED) &&
	        (checked != STATE_UNCHECKED))
		checked = STATE_UNCHECKED;
	    currentState = checked;
	}

	/**
	 * Creates a button with the specified text and icon.
	 * @param text text of the button
	 * @param icon icon of the button
	 */
	public TriStateCheckBox(String text, Icon icon)
	{
		super(text, icon);
		setText(text);
	}

	/**
	 * Creates a button with the specified text and icon, and the
	 * specified initial selection passed to JCheckBox
	 * @param text text of the button
	 * @param icon icon of the button
	 * @param checked initial selection
	 */
	public TriStateCheckBox(String text, Icon icon, boolean checked)
	{
		super(text, icon, checked);
		setText(text);
		currentState = checked ? STATE_CHECKED : STATE_UNCHECKED;
	}


	/*******************************************************************************************
	 * Methods for keeping the state
	 ******************************************************************************************/

	/**
	 * <EM>COMPATIBILITY with AbstractButton </EM> 
	 * <br>
	 * isSelected == true only when the state is STATE_CHECKED
	 * @return boolean true only when the state is STATE_CHECKED
	 * @see setSelected(boolean b)
	 */	
	public boolean isSelected() { return (currentState == STATE_CHECKED); }

	/**
	 * <EM> COMPATIBILITY with AbstractButton </EM>
	 * <BR>
	 * equivalent to "setState(b ? STATE_CHECKED : STATE_UNCHECKED)"
	 * set the selected
	 * @param b
	 * @see setState(b ? STATE_CHECKED : STATE_UNCHECKED)
	 */	
	public void setSelected(boolean b) 
	{
		setState(b ? STATE_CHECKED : STATE_UNCHECKED);
	}	

	
	/**
	 * Checks to see if the button is in a TriState state.
	 * @return boolean true if in a TriState state.
	 * @see getState
	 */
	public boolean isTriState()
	{
		return currentState == STATE_TRISTATE;
	}
	public boolean isUnSelected()
	{
		return currentState == STATE_UNCHECKED;
	}

	/**
	 * Returns the state of the button, one of
	 * STATE_UNCHECKED, STATE_TRISTATE, STATE_CHECKED.
	 *
	 * @return        the state of the button

	 * @see           setState
	 */
	public int getState() {
		return currentState;
	}

    /**
     * Sets the state of the button. Note that this method does not
     * trigger an <code>actionEvent</code>.
     *
     * @param state one of STATE_CHECKED, STATE_UNCHECKED, STATE_TRISTATE
     * @see getState
     */
	public void setState(int state) {
		int oldState = currentState;
		// Item listeners are notified before currentState is assigned, so a listener calling
		// getState() still sees the old state. The event's stateChange holds the new state value
		// (0, 1 or 2), not ItemEvent.SELECTED or DESELECTED. It is sent even when the state does
		// not change.
		if (accessibleContext != null && (oldState != state))
		{
			accessibleContext.firePropertyChange(
                AccessibleContext.ACCESSIBLE_STATE_PROPERTY,
                new Integer(oldState),
                new Integer(state));
		}
		
		// notify all the ItemListeners of this item
		super.fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_FIRST, (Object) this, state));		
		currentState = state;
		repaint();
    }
    
    /**
     * Notifies ItemListeners with the state that follows currentState.
     * @see ItemListener  
     * @param event ignored; a new event carrying the next state is sent instead
     */   
	public void fireItemStateChanged(ItemEvent event) 
    {
         // The incoming event is discarded. Listeners get getNextState() computed from the current
         // currentState, which is the state fireActionPerformed will move to if no action has
         // advanced it yet. setState() calls super.fireItemStateChanged directly, so its events
         // skip this override.
         super.fireItemStateChanged(new ItemEvent(this, ItemEvent.ITEM_FIRST, (Object) this, getNextState()));
	}


	/**
	 * Returns whether the checkbox cycles through three states
	 * (state_unchecked -> state_tristate -> state_checked) or only
	 * toggles between state_unchecked and state_checked.
	 * Turning the behavior off while in the tristate state moves to state_checked.
     */
	public boolean getTriStateBehavior()
	{
	    return behaveTriState;
	}
	public void setTriStateBehavior(boolean value)
	{
	    if (behaveTriState != value)
	    {   
		behaveTriState = value; 
		// Turning the behavior off while tristate jumps straight to checked. No item event or
		// accessibility change is fired. Turning it on leaves the state as it is.
		if (isTriState())
	    {
		 currentState = STATE_CHECKED;
		 repaint();
	    }
	    else
		 repaint();
	    }
	}
	
	public void fireActionPerformed(ActionEvent event)
	{
	    // The state advances before listeners run, so an ActionListener reading getState() sees
	    // the new state. DescendentCheckBox relies on this.
	    currentState = getNextState();
            super.fireActionPerformed(event);
	}
	
	private int getNextState() 
	{
       	if (behaveTriState) 
    	{
    	    if (currentState == STATE_UNCHECKED) 
    		return STATE_TRISTATE;
    	    else if (currentState == STATE_TRISTATE)
		return STATE_CHECKED;
	    else
		return STATE_UNCHECKED;
    	}
    	else // two-state behavior
    	{
    	    // In two-state mode a tristate value (reachable only through setState) is not
    	    // selected, so the next state is checked.
    	    if (isSelected())
		return STATE_UNCHECKED;
	    else
		return STATE_CHECKED;
        }
    }
    
    /*******************************************************************************************
     * 
     * DRAW
     * 
     *******************************************************************************************/
    
    static
    {
        // One icon is shared by all instances. Its colors are read from UIManager when it is
        // constructed, so a look-and-feel set later is not reflected until the icon is rebuilt.
        icon = new TriStateCheckBoxIcon();
    }
    
    public void paintComponent(Graphics g)
    {
     	JCheckBox b = this;
    	AbstractButton        mI = this; 
    
    	if (b.isOpaque()) 
    	{
        	g.setColor(b.getBackground());
        	g.fillRect(0,0, b.getWidth(), b.getHeight());
    	}
    	
    	Dimension      size          = b.getSize();
        FontMetrics fm = g.getFontMetrics();
        Insets i = b.getInsets();
        Rectangle viewRect = new Rectangle(size);
        viewRect.x += i.left;
        viewRect.y += i.top;
        // viewRect.x already holds i.left, so this subtracts both side insets. For example, width
        // 100 with left and right insets of 4 gives x=4, width=92.
        viewRect.width -= (i.right + viewRect.x);
        viewRect.height -= (i.bottom + viewRect.y);
        Rectangle iconRect = new Rectangle();
        Rectangle textRect = new Rectangle();
        
        g.setFont(b.getFont());
        String text = SwingUtilities.layoutCompoundLabel(
                b, fm, mI.getText(), icon,
                mI.getVerticalAlignment(),
                mI.getHorizontalAlignment(),
                mI.getVerticalTextPosition(),
                mI.getHorizontalTextPosition(),
                viewRect,
                iconRect,
                textRect,
                mI.getText() == null ? 0 : ((Integer)UIManager.get("CheckBox.textIconGap")).intValue() );
       
        // The shared static icon is always painted, whatever icon was handed to the constructor.
        icon.paintIcon(b, g, iconRect.x, iconRect.y);
        
        // Draw the Text
        if (text != null && !text.equals("")) {
        	// HTML text is rendered through the View that Swing stores under
        	// BasicHTML.propertyKey. Plain text goes through paintText.
        	View v = (View) b.getClientProperty(BasicHTML.propertyKey);
        	if (v != null) {
        		v.paint(g, textRect);
        	} else {
        		paintText(g, mI, textRect, text);
        	}
        }
    	  	
        if (mI.isFocusPainted() && mI.hasFocus()) {
            paintFocus(g, mI, viewRect, textRect, iconRect);   
        }
        
         
    }
  	
        /**
         * Paint focus.
         * @param g The graphics context.
         * @param b The button.
         * @param viewRect The view bounds.
         * @param textRect The text bounds.
         * @param iconRect The icon bounds.
         */
        protected void paintFocus(Graphics g,
                                  AbstractButton b,
                                  Rectangle viewRect,
                                  Rectangle textRect,
                                  Rectangle iconRect)
        {
 
            g.setColor(UIManager.getColor("CheckBox.focus"));
            // Fixed offsets from the component edges are used. The layout rectangles passed in are
            // ignored.
            g.drawRect(4,2, b.getWidth()-6, b.getHeight()-8);
        }
 
        protected void paintText(Graphics g, AbstractButton b,
                                 Rectangle textRect, String text)
        {
            ButtonModel model = b.getModel();
            FontMetrics fm = g.getFontMetrics();
            if (model.isEnabled()) {
                /*** paint the text normally */
                g.setColor(b.getForeground());
                BasicGraphicsUtils.drawString(g,text, model.getMnemonic(), textRect.x,
                                            textRect.y + fm.getAscent());
            }
            else {
                /*** paint the text disabled ***/
                g.setColor(b.getBackground().brighter());
                // Disabled text is drawn twice, a lighter copy and then a darker copy shifted up
                // and left by one pixel, to give an etched look.
                BasicGraphicsUtils.drawString(g,text, model.getMnemonic(), textRect.x,
                                            textRect.y + fm.getAscent());
                g.setColor(b.getBackground().darker());
                BasicGraphicsUtils.drawString(g,text, model.getMnemonic(), textRect.x - 1,
                                            textRect.y + fm.getAscent() - 1);
            }
        }        
    
        /**
		 * Sets the text of the TriStateCheckBox.
		 * The text and the keyboard mnemonic are taken from
		 * AccessibilityHelper; without a mnemonic, any previous one is cleared.
		 */
		public void setText(String s) {
			if (s != null)
		    {
		    	// The mnemonic and the displayed text come from AccessibilityHelper. Without a
		    	// mnemonic, a previously set one is cleared so it cannot point at a letter in the
		    	// new text.
		    	AccessibilityHelper help = new AccessibilityHelper(s);
            	if (help.hasText())
            		s = help.getText();
            	super.setText(s);
            	if (help.hasMnemonic())
            		setMnemonic(help.getMnemonic());
           		else if (getMnemonic() != 0) 
           			setMnemonic(0); //clear it
           		
            	help = null;
            }
			else
				super.setText(null);
		} 
        
// classes
	private static class TriStateCheckBoxIcon
	 implements Icon, UIResource, Serializable
	{
	    static final int csize = 13;
	    
	    private Color control       = UIManager.getColor("control");
	    private Color foreground    = UIManager.getColor("CheckBox.foreground");
		private Color shadow        = UIManager.getColor("controlShadow");
		private Color highlight     = UIManager.getColor("controlHighlight");
		private Color lightShadow   = UIManager.getColor("controlLightShadow");
	
	    
		public void paintIcon(Component c, Graphics g, int x, int y)
		{
		    
		    AbstractButton button = (AbstractButton)c;
		    // This cast means the icon can only be painted on a TriStateCheckBox.
		    TriStateCheckBox cb = (TriStateCheckBox)c;
		    ButtonModel model = button.getModel();
			boolean flatBorder = false;
			
		    if (button instanceof JCheckBox)
			flatBorder = ((JCheckBox)button).isBorderPaintedFlat();

		    boolean iconPressed = model.isPressed();
		    boolean iconArmed = model.isArmed();
		    boolean iconEnabled = model.isEnabled();

		    // Pressed-in look for a press that will clear the mark: a checked or tristate box
		    // pressed and not armed, or an unchecked box pressed and armed.
		    boolean drawPressedUn = 
		    ((iconPressed && !iconArmed && (cb.isSelected() || cb.isTriState()) || (iconPressed &&  iconArmed && !cb.isSelected() && !cb.isTriState())));
		    
		    boolean drawPressed = 
		    ((iconPressed && !iconArmed && !cb.isSelected() && !cb.isTriState()) || 
				     (iconPressed && iconArmed && (cb.isSelected() || cb.isTriState())));


			// This holds whenever the box is not pressed and is checked or tristate; the armed
			// flag does not affect it. It is the only case that draws the mark.
			boolean drawArmed = 
			((!iconPressed &&  iconArmed && (cb.isSelected() || cb.isTriState())) || 
			 (!iconPressed  && !iconArmed && (cb.isSelected() || cb.isTriState())) );
	
			// Flat border: plain outline, filled while pressed
			if (flatBorder) {
				g.setColor(shadow);
				g.drawRect(x+2, y, 12, 12);
		   		if (drawPressed || (drawPressedUn)) {
		        	g.setColor(control);
					g.fillRect(x+3, y+1, csize-2, csize-2);
		    	}

			}

			// Draw the checked box	
			int xSpace = 2;
			// The bezel is shifted 2 px right, matching the x+2 of the flat outline.
			x += xSpace;
			
			if (drawPressedUn) {
				drawCheckBezel(c, g, x, y, csize, true, false, false, flatBorder);
			} else if (drawPressed) {
			    drawCheckBezel(c, g, x, y, csize, true, true, false, flatBorder);
			} else if (drawArmed) {
			    drawCheckBezel(c, g, x, y, csize, false,false, true, flatBorder);
			} else if (!flatBorder) {
				drawCheckBezelOut(c, g, x, y, csize);
			}
		}

	    public int getIconWidth()
	    {
			return csize;
	    }
	    
	    public int getIconHeight()
	    {
	    	return csize;
	    }    

        public void drawCheckBezelOut(Component c, Graphics g,int x,int y,int width)
        {
    		int h = width;
			int w = width;
	        Color oldColor = g.getColor();
    	    // Drawing happens in translated coordinates. The translation and the color are
    	    // restored at the end so later painting is unaffected.
    	    g.translate(x, y);  
    	    g.setColor(highlight);
    	    
    	    g.drawLine(0, 0, 0, h-1);
			g.drawLine(1, 0, w-1, 0);

			g.setColor(shadow);	
			g.drawLine(1, h-1, w-1, h-1);
			g.drawLine(w-1, h-1, w-1, 1);  
	    	    
    	    g.translate(-x, -y);  
	        g.setColor(oldColor);	    	    
        }	    
    
		public void drawCheckBezel(Component c, Graphics g, int x, int y, int width,
				boolean drawInset, boolean drawPressed, boolean drawArmed, boolean flatBorder) {
			TriStateCheckBox cb = (TriStateCheckBox) c;
			int h = width;
			int w = width;
			
			Color oldColor = g.getColor();

			g.translate(x, y);

			if (!flatBorder) {
				// Draw the border
				if (drawPressed) {
					g.setColor(control);
					g.fillRect(1, 1, w - 2, h - 2);
					g.setColor(shadow);
				} else {
					g.setColor(lightShadow);
					g.fillRect(0, 0, w, h);
					g.setColor(highlight);

				}

				g.drawLine(1, h - 1, w - 2, h - 1);
				if (drawInset) {
					g.drawLine(2, h - 2, w - 3, h - 2);
					g.drawLine(w - 2, 2, w - 2, h - 1);

					if (drawPressed)
						g.setColor(highlight);
					else
						g.setColor(shadow);

					g.drawLine(1, 2, 1, h - 2);
					g.drawLine(1, 1, w - 3, 1);

					if (drawPressed)
						g.setColor(shadow);
					else
						g.setColor(highlight);
				}
				g.drawLine(w - 1, 1, w - 1, h - 1);

				if (drawPressed)
					g.setColor(highlight);
				else
					g.setColor(shadow);

				g.drawLine(0, 1, 0, h - 1);
				g.drawLine(0, 0, w - 1, 0);
			}
		
	        
			// ----------------------------------- 
			// Draw the checkMark
			// ----------------------------------- 
			if (drawArmed) 
			{
				// Draw the TriState selection or not
				if (!cb.behaveTriState || !cb.isTriState()) 
				{
				    	// drawing as an obvious selection
					g.setColor(foreground);
				} 
				else 
				{
					// drawing not as an obvious selection
					g.setColor(shadow);
				}

				// The mark is drawn column by column, counted from the right edge w.
				g.drawLine(w - 2, 1, w - 2, 2);
				g.drawLine(w - 3, 2, w - 3, 3);
				g.drawLine(w - 4, 3, w - 4, 4);
				g.drawLine(w - 5, 4, w - 5, 6);
				g.drawLine(w - 6, 5, w - 6, 8);
				g.drawLine(w - 7, 6, w - 7, 10);
				g.drawLine(w - 8, 7, w - 8, 10);
				g.drawLine(w - 9, 6, w - 9, 9);
				g.drawLine(w - 10, 5, w - 10, 8);
				g.drawLine(w - 11, 5, w - 11, 7);
				g.drawLine(w - 12, 6, w - 12, 6);
			}

			g.translate(-x, -y);
			g.setColor(oldColor);
		}	    	    	    	    	    	    
	}
    
    	////////////////////////////////////////////////////////////////////////
    
    public static void main(String[] args)
    {
		try { UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName()); }
		catch( Exception e ) { e.printStackTrace(); }
    
		// The icon is rebuilt after setLookAndFeel so its cached colors come from the new
		// look-and-feel.
		icon = new TriStateCheckBoxIcon();
			
	
		JFrame frame = new JFrame("TriStateCBX3");	
		frame.getContentPane().setLayout(new FlowLayout());
		frame.addWindowListener(new WindowAdapter()
		   { public void windowClosing(WindowEvent e){System.exit(0);} });       

		
		tcbx = new TriStateCheckBox("3-states gyi,_");
		
		JButton test;
		test = new JButton("Test");
		test.addActionListener(new ActionListener() 
		{ 
		    public void actionPerformed(ActionEvent event)
		    {
			if (tcbx.isEnabled())
			    tcbx.setEnabled(false);
			else
			    tcbx.setEnabled(true);

		    }		
		});

		JButton test2;
		test2 = new JButton("Test2");
		test2.addActionListener(new ActionListener() 
		{ 
		    public void actionPerformed(ActionEvent event)
		    {
			if (tcbx.getText().equals("3-states gyi,_"))
			{
			    tcbx.setText("Changed Text to a longer value");
			    cbx.setText("Changed Text to a longer value");
			    tcbx.setTriStateBehavior(false);
			    System.out.println("from TEST2:" + tcbx.getState());
			}
			else
			{
			    tcbx.setText("3-states gyi,_");
			    cbx.setText("3-states gyi,_");
			    tcbx.setTriStateBehavior(true);
			    System.out.println("from TEST2:" + tcbx.getState());
			}

		    }		
		});

		cbx = new JCheckBox("3-states gyi,_");
		
		// For the FlowLayout
		
		frame.getContentPane().add(test);
		frame.getContentPane().add(tcbx);
		frame.getContentPane().add(test2);
		frame.getContentPane().add(cbx);
		frame.getContentPane().add(new DescendentCheckBox("Descendent"));
		
		frame.setSize(300,120);
		frame.setVisible(true);
    }
    
    
    static class DescendentCheckBox extends TriStateCheckBox implements ActionListener
    {
	/**
	 * Flat border plus a self-listener, used to show that action listeners see the state after it
	 * advances.
	 */
	public DescendentCheckBox(String s)
	{
	    super(s);
	    setBorderPaintedFlat(true);
	    addActionListener(this);
	}
	
	public void actionPerformed(ActionEvent event)
	{
	    System.out.println("descendent's ActionListener: state=" + getState());
	}
    }
    
    
}
