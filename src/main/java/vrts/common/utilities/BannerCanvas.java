/*
 * Loads a banner image once, at construction, from a path that a system property may override,
 * waits until it is fully loaded, and then paints it at the panel's top-left corner; with no image
 * the panel reports a zero size.
 */
package vrts.common.utilities;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

import javax.swing.JPanel;

import vrts.LocalizedConstants;

public class BannerCanvas extends JPanel 
    implements LocalizedConstants {

    private Image bannerImage;
    public static final String BANNER_PATH_PROPERTY_NAME = "vrts.common.utilities.BANNER_PATH";
    /**
     * Static, so a path read from the property is kept as the default for later instances.
     */
    private static String gifPath = GF_banner;

    public BannerCanvas() {
	try {
	    gifPath = System.getProperty(BANNER_PATH_PROPERTY_NAME, gifPath);
	} catch(Exception e) {}

        URL url = Util.getURL(gifPath);

        if(url != null) {
            bannerImage = Util.getImage(url);
            // Waits first because Image width and height are -1 until loading completes.
            Util.waitForImage(bannerImage, this);

            setSize(bannerImage.getWidth(this), 
                    bannerImage.getHeight(this));
        } else {
            Debug.println("BannerCanvas couldn't load banner.gif");
        }
    }

    public Dimension getPreferredSize() {
        if (bannerImage != null) {
            return new Dimension(bannerImage.getWidth(this), 
				 bannerImage.getHeight(this));
        } else {
            return new Dimension(0, 0);
        }
    }

    public Dimension getSize() {
        if (bannerImage != null) {
            // Reports 3 pixels more each way than the preferred size: a 100x40 image gives 103x43.
            return new Dimension(bannerImage.getWidth(this) + 3,
				 bannerImage.getHeight(this) + 3);
        } else {
            return new Dimension(0, 0);
        }
    }

    public void paint(Graphics g) {
        if (bannerImage != null) {
            g.drawImage(bannerImage, 0, 0, this);
        }    
    }

    /**
     * Paints directly, without the default background clear.
     */
    public void update(Graphics g) {
        paint(g);
    }
}
