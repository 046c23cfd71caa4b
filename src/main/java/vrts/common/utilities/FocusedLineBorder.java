package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.border.LineBorder;

/**
 * A line border drawn in its own color, and in the focus color while the
 * focus component has the focus. The owner is repainted when the focus
 * comes and goes.
 */
public class FocusedLineBorder extends LineBorder implements FocusListener {

    private final JComponent focusComponent;
    private final JComponent owner;

    public FocusedLineBorder(Color color, JComponent focusComponent, JComponent owner) {
	this(color, 1, focusComponent, owner);
    }

    public FocusedLineBorder(Color color, int thickness, JComponent focusComponent, JComponent owner) {
	super(color, thickness);
	this.focusComponent = focusComponent;
	this.owner = owner;
	focusComponent.addFocusListener(this);
    }

    public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
	Color saved = lineColor;
	if (focusComponent.hasFocus()) {
	    Color focusColor = UIManager.getColor("Focus.color");
	    lineColor = (focusColor != null) ? focusColor : Color.black;
	}
	super.paintBorder(c, g, x, y, width, height);
	lineColor = saved;
    }

    public void focusGained(FocusEvent e) {
	owner.repaint();
    }

    public void focusLost(FocusEvent e) {
	owner.repaint();
    }
}
