package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;

/**
 * Supplies the component that draws the text of a MultilineToggleButton.
 *
 * @see DefaultMultilineToggleButtonTextRenderer
 */
public interface MultilineToggleButtonTextRenderer {

    /**
     * Return a component that draws the given text with the given
     * state, colours and font.
     */
    public Component getTextRendererComponent(String text,
                                              boolean enabled,
                                              Color background,
                                              Color foreground,
                                              Font font);

}
