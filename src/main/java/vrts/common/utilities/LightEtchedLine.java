package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.UIManager;

/**
 * This class provides an etched line.  This class is not a subclass
 * of JComponent.
 *
 */

public class LightEtchedLine extends Component {

    private int orientation;

    private boolean stretch;

    private int length = 10;
    /**
     * This is the fixed size across the line. Only length is set by the constructors.
     */
    private int lineThickness = 10;

    /**
     * Colors are read once per instance. A later look-and-feel change does not update an existing
     * line.
     */
    private Color controlShadow = UIManager.getColor("controlShadow");
    private Color controlHighlight = UIManager.getColor("controlHighlight");

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    /**
     * Constructur: A horizontal etched line is created that must
     * be given a length.
     *
     * @param length Length of the line in pixels.
     */
    public LightEtchedLine(int length) {
        this(length, HORIZONTAL);
    }


    /**
     * Constructur: An etched line is created that must be given
     * a length and an orientation.
     *
     * @param length      Length of the line in pixels.
     * @param orientation Orientation of the line, can be LightEtchedLine.HORIZONTAL
     *                    or LightEtchedLine.VERTICAL.
     */
    public LightEtchedLine(int length, int orientation) {
        this(length, orientation, false);
    }


    /**
     * Constructor: An etched line is created that must be given a length,
     * an orientation and a flag to determine whether to stretch to the
     * actual length of the component.
     *
     * @param length      Length of the line in pixels.
     * @param orientation Orientation of the line, can be
     *                    LightEtchedLine.HORIZONTAL or
     *                    LightEtchedLine.VERTICAL
     * @param stretch     if true, the line stretches to the actual length
     *                    of the component.
     */
    public LightEtchedLine(int length, int orientation, boolean stretch) {

        // Any value other than VERTICAL becomes HORIZONTAL.
        this.orientation = orientation == VERTICAL ? VERTICAL : HORIZONTAL;
        // Lengths below 2 are raised to 2.
        this.length = Math.max(2, length);
        this.stretch = stretch;

    }

    /**
     * Set a flag to indicate whether we want the line to stretch
     * with the component's size or not.
     */
    public void setStretch(boolean stretch) {
        this.stretch = stretch;
    }

    public Dimension getPreferredSize() {
        return new Dimension(this.getWidth(), this.getHeight());
    }

    public Dimension getMinimumSize() {
        return getPreferredSize();
    }

    /**
     * These report the nominal size, length by lineThickness, which getPreferredSize and
     * getMinimumSize return.
     */
    public int getHeight() {
        return this.orientation == VERTICAL ? this.length : this.lineThickness;
    }

    public int getWidth() {
        return this.orientation == VERTICAL ? this.lineThickness : this.length;
    }


    /**
     * Return the actual length of the line depending on what
     * we're stretching to and the actual size of the object.
     */
    public int getActualLength() {
        Dimension size = this.getSize();
        // A stretched line is never shorter than the requested length.
        return Math.max(this.length,
                this.orientation == VERTICAL
                        ? size.height
                        : size.width);
    }


    private int getActualThickness() {
        Dimension size = this.getSize();
        return this.orientation == VERTICAL
                ? size.width
                : size.height;
    }


    /**
     * Paints a shadow line and a highlight line next to it.
     */
    public void paint(Graphics g) {
        boolean fVertical = this.orientation == VERTICAL;
        // The shadow sits just above or left of the centre, with the highlight one pixel after it.
        // For example, thickness 10 gives rows 4 and 5. Thickness 0 or 1 gives rows 0 and 1.
        int spot = Math.max(0, (this.getActualThickness() / 2) - 1);
        // Without stretch, only the nominal length is drawn, however large the component is.
        int drawLength = this.stretch ? this.getActualLength() : this.length;


        g.setColor(this.controlShadow);
        if (fVertical) {
            g.drawLine(spot, 0, spot, drawLength);
        } else {
            g.drawLine(0, spot, drawLength, spot);
        }

        g.setColor(this.controlHighlight);
        if (fVertical) {
            g.drawLine(spot + 1, 0, spot + 1, drawLength);
        } else {
            g.drawLine(0, spot + 1, drawLength, spot + 1);
        }
    }
}
