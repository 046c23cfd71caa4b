package vrts.common.utilities;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

/**
 * An icon made of two icons painted side by side: the first one on
 * the left, the second one to its right, both centered vertically.
 * Either icon may be null.
 */
public class CompositeIcon implements Icon {

    /** Gap in pixels between the two icons. */
    private static final int GAP = 2;

    private Icon firstIcon;
    private Icon secondIcon;

    public CompositeIcon() {
    }

    public void setFirstIcon(Icon icon) {
	firstIcon = icon;
    }

    public Icon getFirstIcon() {
	return firstIcon;
    }

    public void setSecondIcon(Icon icon) {
	secondIcon = icon;
    }

    public void paintIcon(Component c, Graphics g, int x, int y) {
	int height = getIconHeight();
	if (firstIcon != null) {
	    firstIcon.paintIcon(c, g, x, y + (height - firstIcon.getIconHeight()) / 2);
	    x += firstIcon.getIconWidth() + GAP;
	}
	if (secondIcon != null) {
	    secondIcon.paintIcon(c, g, x, y + (height - secondIcon.getIconHeight()) / 2);
	}
    }

    public int getIconWidth() {
	int width = 0;
	if (firstIcon != null)
	    width += firstIcon.getIconWidth();
	if (secondIcon != null)
	    width += (width > 0 ? GAP : 0) + secondIcon.getIconWidth();
	return width;
    }

    public int getIconHeight() {
	int h1 = (firstIcon != null) ? firstIcon.getIconHeight() : 0;
	int h2 = (secondIcon != null) ? secondIcon.getIconHeight() : 0;
	return Math.max(h1, h2);
    }
}
