/*
 * Paints an AWT canvas as a push or toggle button built from an optional image and a text label,
 * with its own 3D border and focus rectangle. Constructors store the owning applet, the size and
 * the style bits, then call my_init_X, which loads the image through ImageLoader, sizes the canvas
 * and registers the mouse and key listeners. Mouse presses and releases set m_intState to 0
 * (released) or 1 (pressed). paint reads that state to shift the image and text by one pixel and
 * to swap the border colours. Label and image metrics are measured on the first paint and cached
 * in fields that start at -1 or 0.
 */
package vrts.common.utilities;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import vrts.ImageLoader;

public class ImageButton extends Canvas implements MouseListener, MouseMotionListener, KeyListener
{
	/**
	 * Colour for the border edges that face the light: top and left when released, bottom and
	 * right when pressed.
	 */
	private static final Color m_clBrighter = new Color(250, 250, 250);

	private static final Color m_clDarker = Color.darkGray;

	// Do we need to declare ready? Are we slow?
	boolean m_blReady = false;

	// Do we place a box/focus around our button?
	boolean m_blDrawFocus = true;

	// Draw a 3D border?
	boolean m_blDraw3D = true;

	// Pressed (1) or released (0)
	private int m_intState = 0;

	// Image object
	Image m_imImage;

	/**
	 * Image shown while disabled. setEnable builds it once, either as a greyed copy or as the same
	 * image, and reuses it on every later disable.
	 */
	Image m_imImageDisabled;

	// Name of the image
	String m_strImageString = "";

	// Name of the button
	String m_strButtonLabel = "";

	private MediaTracker m_mtTracker;

	// Length of button
	int m_intButtonWidth = 50;

	// Height of button
	int m_intButtonHeight = 20;

	// Starting point of image
	int m_intImageStart = 0;

	// Ending point of image
	int m_intImageEnd = 0;

	// Store image width.
	int m_intImageWidth = 0;

	// Height of image
	int m_intImageHeight = 0;

	// Can we be clicked?
	boolean m_blEnable = true;

	// Enable toggle operation
	private boolean m_blSticky = false;

	// For setting preset or user defined image scaling
	private boolean m_blImageScale = true;

	// Always draw the string? Even if there is an image
	private boolean m_blAlwaysDrawString = false;

	// UseHints
	private boolean m_blUseHints = false;

	/**
	 * Half the label's pixel width. -1 means not yet measured; paint sets it on its first call, or
	 * sets it to 1 when the label is empty.
	 */
	private int m_intStringWidth2 = -1;

	/**
	 * Half the app font's line height minus one. paint adds it to the vertical centre to place the
	 * text baseline. It stays -1 if the label was empty at the first paint.
	 */
	private int m_intStringHeight2 = -1;

	private int m_intLineHeight = -1;

	private int m_intFontDesc = -1;

	/**
	 * Chooses a black (true) or grey (false) focus rectangle when m_blDrawFocus is set.
	 */
	private boolean m_blFocus = false;

	/**
	 * Bitmask of Text* flags. 0 skips all justification, so the label is centred on both axes.
	 */
	private int m_intTextJustify = 0;

	/**
	 * Horizontal flags sit in the low nibble and vertical flags in 0x10 to 0x40, so one flag per
	 * axis can be ORed together, e.g. TextXLeft | TextYTop = 0x11. Left wins over right and top
	 * wins over bottom if both are set.
	 */
	public static final int TextXLeft = 0x01;

	public static final int TextXCenter = 0x02;

	public static final int TextXRight = 0x04;

	public static final int TextYTop = 0x10;

	public static final int TextYCenter = 0x20;

	public static final int TextYBottom = 0x40;

	public static final int TextAllowForImage = 0x100;

	/**
	 * Bitmask of Image* flags. It is read only when the image is drawn unscaled, and by
	 * TextAllowForImage when placing the text.
	 */
	private int m_intImageJustify = 0;

	public static final int ImageXLeft = 0x01;

	public static final int ImageXCenter = 0x02;

	public static final int ImageXRight = 0x04;

	public static final int ImageYTop = 0x10;

	public static final int ImageYCenter = 0x20;

	public static final int ImageYBottom = 0x40;

	/**
	 * Style bits for the six-argument constructor, ORed together, e.g. OIBSticky | OIBBold = 0x28.
	 */
	public static final int OIBDisable = 0x01;

	public static final int OIBImageOnly = 0x02;

	public static final int OIBShowText = 0x04;

	public static final int OIBSticky = 0x08;

	public static final int OIBNotScaled = 0x10;

	public static final int OIBBold = 0x20;

	// Default constructor
	public ImageButton()
	{
	}

	// Text button with text justification
	public ImageButton(Applet applet, String buttonLabel, int buttonWidth, int buttonHeight, int textJustify)
	{
		this(applet, buttonLabel, buttonWidth, buttonHeight);
		// -1 leaves the image justification at its default of 0.
		setJustification(textJustify, -1);
	}

	// Main constructor for ImageButton (no image or toggle button)
	public ImageButton(Applet appletOwner, String buttonName, int buttonWidth, int buttonHeight)
	{
		// Store calling applet arguments
		m_appApplet = appletOwner;

		// A little bit of setup...
		setFont(((FontProvider) m_appApplet).getAppFont());

		m_strButtonLabel = buttonName;
		m_intButtonWidth = buttonWidth;
		m_intButtonHeight = buttonHeight;

		// Text-only buttons get the same grey background as the image constructor's non-image-only
		// path.
		setBackground(new Color(216, 216, 216));

		// The label-only path never sets m_strImageString, so the empty string means my_init_X
		// loads no image.
		my_init_X();
	}

	public ImageButton(Applet applet, String imageString, String buttonLabel, int buttonWidth, int buttonHeight)
	{
		// Style 0 gives an enabled, scaled, bordered button in the plain app font.
		this(applet, imageString, buttonLabel, buttonWidth, buttonHeight, 0);
	}

	public ImageButton(Applet applet, String imageString, String buttonLabel, int buttonWidth, int buttonHeight, int style, int textJustify, int imageJustify)
	{
		this(applet, imageString, buttonLabel, buttonWidth, buttonHeight, style);
		setJustification(textJustify, imageJustify);
	}

	// Main constructor for ImageButton (image and text)
	public ImageButton(Applet appletOwner, String imageName, String buttonName, int buttonWidth, int buttonHeight, int style)
	{
		// Store calling applet arguments
		m_appApplet = appletOwner;
		m_strImageString = imageName;
		m_strButtonLabel = buttonName;
		m_intButtonWidth = buttonWidth;
		m_intButtonHeight = buttonHeight;

		if ((style & OIBBold) == OIBBold)
		{
			// The owning applet must implement FontProvider; any other applet throws
			// ClassCastException here.
			setFont(((FontProvider) m_appApplet).getAppFontBold());
		}
		else
		{
			setFont(((FontProvider) m_appApplet).getAppFont());
		}

		// Image-only buttons drop the border and the focus box so only the picture shows.
		if ((style & OIBImageOnly) == OIBImageOnly)
		{
			m_blDraw3D = false;
			m_blDrawFocus = false;
		}

		if ((style & OIBShowText) == OIBShowText)
		{
			m_blAlwaysDrawString = true;
		}

		// Unscaled images are drawn at their natural size and placed by the image justification in
		// drawImage.
		if ((style & OIBNotScaled) == OIBNotScaled)
		{
			m_blImageScale = false;
		}

		if ((style & OIBSticky) == OIBSticky)
		{
			m_blSticky = true;
		}

		// Initialize object, load the image
		my_init_X();

		// This runs after my_init_X because setEnable needs m_imImage loaded to build the greyed
		// copy.
		if ((style & OIBDisable) == OIBDisable)
		{
			setEnable(false, true);
		}

		if ((style & OIBImageOnly) == OIBImageOnly)
		{
			// Disabling without dissolve makes the disabled image the original one, so the picture
			// keeps full colour but ignores clicks. If OIBDisable was also set, the earlier call
			// already disabled the button with a grey copy, and this call changes nothing.
			setEnable(false, false);
		}
		else
		{
			// Set background
			setBackground(new Color(216, 216, 216));
		}
	}

	/**
	 * -1 for either argument keeps that setting, e.g. setJustification(TextXLeft | TextYTop, -1)
	 * changes only the text.
	 */
	public void setJustification(int textJustify, int imageJustify)
	{
		if (textJustify != -1)
		{
			m_intTextJustify = textJustify;
		}

		if (imageJustify != -1)
		{
			m_intImageJustify = imageJustify;
		}
	}

	//-----------------------------------------------------
	// my_init_X
	//
	// Called by the constructor to initialize the canvas object
	//-----------------------------------------------------
	public void my_init_X()
	{
		// Create our media tracker, and other tracking vars
		m_mtTracker = new MediaTracker(this);

		debugPrint("my_init_X(): m_strImageString=" + m_strImageString + ")");

		// If no image string or bad image string, no image!
		try
		{
			// The image is loaded only when none is set yet and the name is non-empty, so a
			// repeated call does not reload it.
			if (m_imImage == null)
			{
				// Check if we have an image, else no image
				if (m_strImageString.length() > 0)
				{
					// Check we got images!
					if (m_imImage == null)
					{
						ImageLoader loader = new ImageLoader();
						Label label = new Label();

						debugPrint("my_init_X():  Retrieving image...");
						// m_blReady is set after this call whether or not the returned image is
						// null. A null image makes paint fall back to drawing the label.
						m_imImage = loader.getImage(m_strImageString, label);

						debugPrint("my_init_X():  Retrieved image: " + m_imImage);
						// Image loaded, ready to go
						m_blReady = true;
					}
				}
			}
		}
		catch (NullPointerException e)
		{
			// A NullPointerException, such as one from a null m_strImageString, is logged and
			// construction carries on with no image.
			e.printStackTrace(Debug.out);
			debugPrint("my_init_X(): ERROR - null pointer");
		}

		// Places the canvas at the origin with the requested size. A layout manager may resize it
		// later, and paint always uses getBounds rather than the stored width and height.
		setBounds(0, 0, m_intButtonWidth, m_intButtonHeight);

		// Add mouse listener
		addMouseListener(this);

		// Add key listener
		addKeyListener(this);

		// Refresh
		repaint();
	}

	//----------------------------------------------------
	// makeReady
	//----------------------------------------------------
	boolean makeReady()
	{
		// Mark as ready; always succeeds
		if (!m_blReady)
		{
			m_blReady = true;
		}

		// Returns true in every case, so the early return in setEnable is never taken.
		return (true);
	}

	//----------------------------------------------------
	// setEnable
	//----------------------------------------------------
	public void setEnable(boolean blEnable, boolean dissolve)
	{
		// Toggled?
		if (m_blEnable != blEnable)
		{
			// The method acts only when the state actually changes. Repeating the same value does
			// nothing, not even a repaint.
			m_blEnable = blEnable;

			// disabling, create disabled image now, if necessary
			if (!m_blEnable)
			{
				if (!makeReady())
				{
					return;
				}

				// The disabled image is created only once. A later call with a different dissolve
				// value does not replace it.
				if ((m_imImageDisabled == null) && (m_imImage != null))
				{
					if (dissolve)
					{
						// make a disabled image
						m_imImageDisabled = javax.swing.GrayFilter.createDisabledImage(m_imImage);
					}
					else
					{
						m_imImageDisabled = m_imImage;
					}
				}
			}
			repaint();
		}
	}

	public void setEnable(boolean blEnable)
	{
		// The single-argument form always greys the image.
		setEnable(blEnable, true);
	}

	public void pictureOnly()
	{
		m_blDraw3D = false;

		m_blDrawFocus = false;

		// Has the same effect as the OIBImageOnly style bit, applied after construction.
		setEnable(false, false);
	}

	//----------------------------------------------------
	// setSticky
	//----------------------------------------------------
	public void setSticky(boolean blSticky)
	{
		// Takes effect on the next press. It neither repaints nor resets the current state.
		m_blSticky = blSticky;
	}

	//----------------------------------------------------
	// setScale
	//----------------------------------------------------
	public void setScale(boolean blImageScale)
	{
		if (m_blImageScale != blImageScale)
		{
			m_blImageScale = blImageScale;

			repaint();
		}
	}

	//----------------------------------------------------
	// setDrawString
	//----------------------------------------------------
	public void setDrawString(boolean blDrawString, Color directColor)
	{
		// Colors are compared by reference, so passing an equal but distinct Color object still
		// stores it and repaints.
		if ((m_blAlwaysDrawString != blDrawString) || (directColor != m_colStringColor))
		{
			m_blAlwaysDrawString = blDrawString;
			m_colStringColor = directColor;

			repaint();
		}
	}

	//----------------------------------------------------
	// setState
	//----------------------------------------------------
	public void setState(int intState)
	{
		// paint adds the state to the drawing coordinates, so 1 shifts the image and text one
		// pixel down and right.
		if (m_intState != intState)
		{
			m_intState = intState;

			repaint();
		}
	}

	//----------------------------------------------------
	// getState
	//----------------------------------------------------
	public int getState()
	{
		return (m_intState);
	}

	//----------------------------------------------------
	// setText
	//----------------------------------------------------
	public void setText(String strButtonName)
	{
		// Update text and repaint
		m_strButtonLabel = strButtonName;

		repaint();
	}

	//----------------------------------------------------
	// getText
	//----------------------------------------------------
	public String getText()
	{
		return (m_strButtonLabel);
	}

	//-----------------------------------------------------
	// toString
	//-----------------------------------------------------
	public String toString()
	{
		// Return the button label
		return (m_strButtonLabel);
	}

	//----------------------------------------------------
	// setEnabled
	//----------------------------------------------------
	public void setEnabled(boolean blEnable)
	{
		// Store setting
		setEnable(blEnable, true);

		// Repaint us
		repaint();
	}

	//----------------------------------------------------
	// drawImage
	//----------------------------------------------------
	void drawImage(Graphics graphicsPaint, boolean blEnabled, Rectangle rect)
	{
		Image image = blEnabled ? m_imImage : m_imImageDisabled;

		if (image == null)
		{
			// just in case
			return;
		}

		if (m_blImageScale)
		{
			// Scaling fills the bounds inset by 3 pixels. For a 50x20 button, the image is drawn
			// at (3,3) as 44x14 when released and at (4,4) as 45x15 when pressed.
			graphicsPaint.drawImage(image, 3 + m_intState, 3 + m_intState, rect.width - 6 + m_intState, rect.height - 6 + m_intState, this);
		}
		else
		{
			// The default is centred. For a 50 pixel wide button and a 16 pixel image, intX = (50
			// - 16) / 2 = 17.
			int intX = (rect.width - m_intImageWidth) / 2;

			int intY = (rect.height - m_intImageHeight) / 2;

			// Only axes with a left/right or top/bottom flag are moved. Centre flags, or no flag,
			// keep the centred value.
			if (m_intImageJustify > 0)
			{
				if ((m_intImageJustify & ImageXLeft) == ImageXLeft)
				{
					intX = 3;
				}
				else if ((m_intImageJustify & ImageXRight) == ImageXRight)
				{
					intX = rect.width - m_intImageWidth - 3;
				}

				if ((m_intImageJustify & ImageYTop) == ImageYTop)
				{
					intY = 4;
				}
				else if ((m_intImageJustify & ImageYBottom) == ImageYBottom)
				{
					intY = rect.height - m_intImageHeight - 4;
				}
			}

			graphicsPaint.drawImage(image, intX + m_intState, intY + m_intState, this);
		}
	}

	//----------------------------------------------------
	// paint
	//----------------------------------------------------
	public synchronized void paint(Graphics graphicsPaint)
	{
		// Set to paint mode
		graphicsPaint.setPaintMode();

		// Measures the label once on the first paint and reuses the cached values afterwards.
		if (m_intStringWidth2 == -1)
		{
			// Set our size from the string
			if (m_strButtonLabel.length() > 0)
			{
				// Setup position info! - use the FontMetrics
				m_intStringWidth2 = graphicsPaint.getFontMetrics(graphicsPaint.getFont()).stringWidth(m_strButtonLabel) / 2;

				m_intLineHeight = ((FontProvider) m_appApplet).getAppFontHeight();

				m_intFontDesc = ((FontProvider) m_appApplet).getAppFontDescend();

				// With a 15 pixel line height, this gives 15 / 2 - 1 = 6.
				m_intStringHeight2 = (m_intLineHeight / 2) - 1;
			}
			else
			{
				// Use a default
				m_intStringWidth2 = 1;
			}
		}

		int intStringX = 0;

		int intStringY = 0;

		// Get our current bounds
		Rectangle rcBounds = getBounds();

		boolean blDrawString = true;

		// getWidth returns -1 while the image is still loading. The size is therefore re-read on
		// each paint until it is positive, and until then the label is drawn instead.
		if (m_imImage != null)
		{
			// Special vars
			if (m_intImageWidth < 1)
			{
				m_intImageWidth = m_imImage.getWidth(this);

				m_intImageHeight = m_imImage.getHeight(this);

				m_intImageStart = 0;

				m_intImageEnd = m_intImageWidth;
			}

			if (m_intImageWidth > 0)
			{
				drawImage(graphicsPaint, m_blEnable, rcBounds);
				// Once the image is drawn, the label is hidden unless m_blAlwaysDrawString is set.
				blDrawString = false;
			}
		}

		// Are we drawing the string? Yes? Setup...
		if (blDrawString || m_blAlwaysDrawString)
		{
			// Set our text color
			if (m_blEnable)
			{
				graphicsPaint.setColor(m_colStringColor);
			}
			else
			{
				graphicsPaint.setColor(Color.gray);
			}

			// Default centring: for bounds 50x20, half width 20 and half height 6, the label
			// starts at x = 25 - 20 = 5 with its baseline at y = 10 + 6 = 16.
			intStringX = ((rcBounds.width / 2) - m_intStringWidth2);

			intStringY = (rcBounds.height / 2) + m_intStringHeight2;

			if (m_intTextJustify > 0)
			{
				int intW = rcBounds.width;

				int intH = rcBounds.height;

				int intXOffset = 0;

				int intYOffset = 0;

				// TextAllowForImage takes the image width out of the space the text is placed in,
				// on whichever side the image is justified. A left image also shifts the text
				// right by its width.
				if ((m_intTextJustify & TextAllowForImage) == TextAllowForImage)
				{
					if ((m_intImageJustify & ImageXLeft) == ImageXLeft)
					{
						intW -= m_intImageWidth;

						intXOffset = m_intImageWidth;
					}

					if ((m_intImageJustify & ImageXRight) == ImageXRight)
					{
						intW -= m_intImageWidth;
					}
				}

				if ((m_intTextJustify & TextXLeft) == TextXLeft)
				{
					intStringX = 3;
				}
				else if ((m_intTextJustify & TextXRight) == TextXRight)
				{
					// Right alignment subtracts the full string width (twice the half width) and a
					// 3 pixel margin.
					intStringX = intW - m_intStringWidth2 - m_intStringWidth2 - 3;
				}
				else
				{
					intStringX = ((intW / 2) - m_intStringWidth2);
				}

				if ((m_intTextJustify & TextYTop) == TextYTop)
				{
					// Top alignment puts the baseline about one line height plus 3 pixels below
					// the top edge.
					intStringY = 3 + m_intStringHeight2 + m_intStringHeight2;
				}
				else if ((m_intTextJustify & TextYBottom) == TextYBottom)
				{
					// Bottom alignment keeps the font's descent and a 3 pixel margin above the
					// bottom edge.
					intStringY = intH - m_intFontDesc - 3;
				}
				else
				{
					intStringY = (intH / 2) + m_intStringHeight2 + (m_intFontDesc / 2);
				}

				intStringX += intXOffset;

				// intYOffset is never changed from 0, so this adds nothing.
				intStringY += intYOffset;
			}

			graphicsPaint.drawString(m_strButtonLabel, intStringX + m_intState, intStringY + m_intState);
		}

		// The light and dark edges swap when pressed, so the button looks sunken.
		if (m_blDraw3D)
		{
			// 3D border: light top/left when released, dark when pressed
			if (m_intState == 0)
			{
				graphicsPaint.setColor(m_clBrighter);
			}
			else
			{
				graphicsPaint.setColor(m_clDarker);
			}

			graphicsPaint.drawLine(1, 1, rcBounds.width - 2, 1);

			graphicsPaint.drawLine(1, 1, 1, rcBounds.height - 2);

			if (m_intState == 0)
			{
				graphicsPaint.setColor(m_clDarker);
			}
			else
			{
				graphicsPaint.setColor(m_clBrighter);
			}

			graphicsPaint.drawLine(2, rcBounds.height - 2, rcBounds.width - 2, rcBounds.height - 2);

			graphicsPaint.drawLine(rcBounds.width - 2, 2, rcBounds.width - 2, rcBounds.height - 2);
		}

		// Draw drop focus
		if (m_blDrawFocus)
		{
			if (m_blFocus)
			{
				graphicsPaint.setColor(Color.black);
			}
			else
			{
				graphicsPaint.setColor(Color.gray);
			}

			// The focus box covers the outermost pixel ring, outside the 3D lines drawn at offsets
			// 1 and 2.
			graphicsPaint.drawRect(0, 0, rcBounds.width - 1, rcBounds.height - 1);
		}
	}

	//----------------------------------------------------
	// MouseListener, MouseMotionListener flow of code...
	//----------------------------------------------------
	public void mouseMoved(MouseEvent e)
	{
	}

	public void mouseDragged(MouseEvent e)
	{
	}

	public void mouseEntered(MouseEvent e)
	{
	}

	public void mouseExited(MouseEvent e)
	{
		// Acts only for enabled buttons that draw focus. Leaving while a non-sticky button is held
		// pops it back up; otherwise the focus flag is cleared without a repaint.
		if (m_blDrawFocus)
		{
			if (m_blEnable)
			{
				if (!m_blSticky && (m_intState == 1))
				{
					m_intState = 0;
					repaint();
				}
				else
				{
					m_blFocus = false;
				}
				return;
			}
		}
	}

	public void mousePressed(MouseEvent e)
	{
		// Focus is requested even when the button is disabled.
		requestFocus();

		if (m_blEnable)
		{
			if (m_blSticky)
			{
				// Sticky buttons toggle on press, and the release leaves the new state in place.
				m_intState = (m_intState == 1 ? 0 : 1);
			}
			else
			{
				m_intState = 1;
			}
			repaint();
		}
	}

	public void mouseReleased(MouseEvent e)
	{
		if (m_blEnable)
		{
			if (!m_blSticky)
			{
				// The state is already 0 when mouseExited released the button before this release
				// arrived, so no repaint is needed.
				if (m_intState == 0)
				{
					return;
				}
				m_intState = 0;
			}
			repaint();
		}
	}

	public void mouseClicked(MouseEvent e)
	{
	}

	//----------------------------------------------------
	// KeyListener flow of code...
	//----------------------------------------------------
	public synchronized void keyReleased(KeyEvent event)
	{
	}

	public synchronized void keyTyped(KeyEvent event)
	{
	}

	public synchronized void keyPressed(KeyEvent event)
	{
		if (m_blEnable)
		{
		}
	}

	private int m_intDrawStringJustification = 0;

	/**
	 * Label colour while enabled. A disabled label is always drawn grey.
	 */
	private Color m_colStringColor = Color.darkGray;

	/**
	 * Must be a FontProvider; the constructors and paint cast it to read the fonts and their
	 * metrics.
	 */
	public Applet m_appApplet = null;

	public void debugPrint(String _str)
	{
		Debug.println(512, "ImageButton-> " + _str);
	}
}
