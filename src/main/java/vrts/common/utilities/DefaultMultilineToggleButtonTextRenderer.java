package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;

/**
 * This class encapsulates rendering of MultilineToggleButton text and specifies certain defaults
 * and constraints. In particular, it allocates HEIGHT for the text area.
 *
 * @see MultilineLabel
 */
public class DefaultMultilineToggleButtonTextRenderer extends MultilineLabel implements MultilineToggleButtonTextRenderer {

	private static final int DEFAULT_DEBUG_LEVEL = 0x20;
	
	private static final int MIN_WIDTH = 1;
	private static final int MIN_HEIGHT = 1;
	private static final int DEFAULT_WIDTH = 40;
	private static final int DEFAULT_HEIGHT = 1;
	private Dimension initialSize = null;
	
	/** Creates a new instance of DefaultMultilineToggleButtonTextRenderer */
	public DefaultMultilineToggleButtonTextRenderer() {
	}

	/**
	 * @return  a text rendering component that will work in the provided context.
	 */
	public Component getTextRendererComponent(String text, 
											boolean enabled, 
											Color background, 
											Color foreground, 
											Font font) {
		setText(text);
		setEnabled(enabled);
		// we can probably optimize to ask the button if the set-enables.
		// are  necessary.
		if (getBackground() != background) {
			setBackground(background);
		}
		if (getForeground() != foreground) {
			setForeground(foreground);
		}
		if (getFont() != font) {
			setFont(font);
		}
		return this;
	}

	public void setSize(Dimension size) {
		if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
			debugPrintln("setSize(Dimension): new size = " + size);
		}
		setSize(size.width, size.height);
	}

	public void setSize(int newWidth, int newHeight) {
		if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {	
			debugPrintln("setSize(int,int): newWidth = " + newWidth + ", newHeight = " + newHeight);	
		}
		// The width can be as low as 0 here. setInitialSize then raises it to MIN_WIDTH.
		initialSize = new Dimension(Math.max(newWidth, MIN_WIDTH-1), Math.max(newHeight, MIN_HEIGHT));
		setInitialSize();
	}

	public void setText(String text) {
		// A null text always passes and is handed on. Equal text skips the resize.
		if (null == text || !text.equals(getText())) {
			super.setText(text);
			// On the first text without an earlier setSize, 40 by 1 is assumed.
			if (null == initialSize) {
				initialSize = new Dimension(DEFAULT_WIDTH, DEFAULT_HEIGHT);
			}
			setInitialSize();
		}
	}

	/**
	 * The width is the smaller of the text width and the allotted width, but at least MIN_WIDTH.
	 * For example, with 40 allotted, 25-pixel text gives 25 and empty text gives 1. The height
	 * always comes from initialSize.
	 */
	private void setInitialSize() {
		int preferredWidth = initialSize.width;
		int preferredHeight = -1; //Single line.
		// get the font fromt the superclass. If available
		// get the font metrics..
		if (null != getFont()) {
			Font labelFont = getFont();
			FontMetrics metrics = getFontMetrics(labelFont);
			int stringWidth = metrics.stringWidth(getText());
			preferredWidth = Math.min(stringWidth, preferredWidth);
		}
		int newWidth = preferredWidth;
		newWidth = Math.max(newWidth, MIN_WIDTH);  // button must be at least this wide
		int newHeight = initialSize.height;
		// Not guarded here. Debug.println filters it by level.
		debugPrintln("setSize("+initialSize+"): setting size to w="+newWidth+", h=" +newHeight);
		super.setSize(newWidth, newHeight);
	}
	
	protected void debugPrintln(String message) {
		Debug.println(this, DEFAULT_DEBUG_LEVEL, message);
	}

}
