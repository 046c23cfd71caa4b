/*
 * Holds a cell's text and optional icon, and orders cells by locale-aware collation of their text.
 * The collation key is built lazily on the first compareTo and cached; setString clears it so
 * changed text gets a fresh key. Null text is keyed as the empty string.
 */
package vrts.common.utilities;

import java.awt.Image;
import java.text.CollationKey;
import java.text.Collator;

import javax.swing.ImageIcon;

class SwingCellDataModel implements Comparable, ImageIconProvider {
    
    private ImageIcon $imageIcon;
    private String $string;
    private CollationKey $collationKey = null;
    
    public SwingCellDataModel(String string, Image image) {
        setString(string);
        setImage(image);
    }
    
    public SwingCellDataModel(String string, String imagePath) {
        this(string, new ImageIcon(imagePath).getImage());
    }
    
    public SwingCellDataModel(String string) {
        this(string, (Image) null);
    }
    
    public SwingCellDataModel() {
        this(null);
    }
    
    public String toString() {
        return $string;
    }
    
    public String getString() {
        return $string;
    }
    
    public ImageIcon getImageIcon() {
        return $imageIcon;
    }
    
    //the default for string is null for empty cells
    public void setString(String string) {
        $string = string;
        $collationKey = null;
    }
    
    public void setImage(Image image) {
        // A null image leaves the icon null, so getImageIcon returns null for cells without an
        // image.
        $imageIcon = (image==null) ? null : new ImageIcon(image);
    }
    
    /**
     * Built once for the default locale and shared by every instance.
     */
    private static Collator $collator = Collator.getInstance();
    
    public int compareTo(Object o) {
        //all our model cells use this model
        SwingCellDataModel otherModel = (SwingCellDataModel) o;
        // Example: comparing null text with "b" keys null as "", so it sorts first; a
        // non-SwingCellDataModel argument fails the cast with ClassCastException.
        if ($collationKey==null)
            $collationKey = $collator.getCollationKey($string!=null ? $string : "");
        if (otherModel.$collationKey==null)
            otherModel.$collationKey = $collator.getCollationKey(otherModel.$string!=null ? otherModel.$string : "");
        return $collationKey.compareTo(otherModel.$collationKey);
    }
}
