package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * Class to load, size and display an image.  The image is
 * not stretched; it is drawn in the upper left hand corner.
 *
 */
public class LightImageCanvas
        extends JPanel {

    private Image image;

    /**
     * Create an image canvas.  Waits for the image to load before
     * sizing the canvas to it.
     *
     * @param image the Image to load
     * @param comp  the component that will be displaying this image
     */
    public LightImageCanvas(Image image, Component comp) {
        // The image is waited on first because the width and height are not yet known while it is
        // still loading.
        Util.waitForImage(image, comp);
        this.image = image;
        // The 3-pixel margin matches the size reported by getSize.
        this.setSize(image.getWidth(this) + 3,
                image.getHeight(this) + 3);
    }

    /**
     * Return the preferred viewing size which is the size of the image.
     */
    public Dimension getPreferredSize() {
        if (this.image != null) {
            return new Dimension(this.image.getWidth(this), this.image.getHeight(this));
        } else {
            return new Dimension(0, 0);
        }
    }

    /**
     * Return the actual size of the canvas which is the size of the image
     * plus a margin of 3 pixels.
     */
    public Dimension getSize() {
        // This always reports the image size plus 3, whatever bounds a layout has given the panel.
        return new Dimension(this.image.getWidth(this) + 3, this.image.getHeight(this) + 3);
    }

    public void paint(Graphics g) {
        this.getSize();

        // draw the entire image in upper left hand corner
        g.drawImage(this.image, 0, 0, this);
    }

    public void update(Graphics g) {
        this.paint(g);
    }
}
