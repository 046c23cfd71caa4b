package vrts.common.utilities;

import java.awt.Component;
import java.awt.Rectangle;

/**
 * A toggle button (check box or radio button) whose text wraps onto
 * several lines. Its UI asks it for the component that draws the text
 * and tells it the area the icon and the text cover.
 *
 * @see MultilineCheckBox
 * @see MultilineRadioButton
 * @see MultilineRadioButtonUI
 */
public interface MultilineToggleButton {

    /**
     * Return the component that draws the button's text, set up
     * with the button's text, state, colours and font.
     */
    public Component prepareRenderer();

    /**
     * Set the area covered by the icon and the text, as laid out by the UI.
     */
    public void setLogicalBounds(int x, int y, int width, int height);

    /**
     * Return the area covered by the icon and the text.
     */
    public Rectangle getLogicalBounds();

}
