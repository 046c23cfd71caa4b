package vrts.common.utilities;

import javax.swing.ImageIcon;

/**
 * A table cell value that shows an icon beside its text.
 */
public interface ImageIconProvider {

    /**
     * @return the icon, or null for none
     */
    public ImageIcon getImageIcon();
}
