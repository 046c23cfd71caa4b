package vrts.common.utilities;

import java.awt.Font;

/**
 * Supplies the fonts of an application (usually its applet) to the
 * controls it owns, such as ImageButton, and the measures of the
 * plain font used to place their text.
 */
public interface FontProvider {

    /**
     * Return the application's plain font.
     */
    public Font getAppFont();

    /**
     * Return the application's bold font.
     */
    public Font getAppFontBold();

    /**
     * Return the line height of the application's font.
     */
    public int getAppFontHeight();

    /**
     * Return the descent of the application's font.
     */
    public int getAppFontDescend();

}
