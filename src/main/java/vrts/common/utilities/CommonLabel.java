package vrts.common.utilities;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * A wrapper class for JLabel
 *
 */
public class CommonLabel extends JLabel {

    /**
     * Creates a JLabel instance with the specified text, image, and
     * horizontal alignment. The label is centered vertically.
     *
     * @param text  The text to be displayed by the label.
     * @param icon  The image to be displayed by the label.
     */
    public CommonLabel( String text, Icon icon, int horizontalAlignment) {
        super( text, icon, horizontalAlignment);
    }

    /**
     * Creates a label with the specified text and horizontal alignment.
     *
     * @param text  The text to be displayed by the label.
     * @param horizontalAlignment One of the following constants:
     *           <ul>
     *           <li>SwingConstants.LEFT
     *           <li>SwingConstants.CENTER
     *           <li>SwingConstants.RIGHT
     *           <li>SwingConstants.LEADING
     *           <li>SwingConstants.TRAILING
     *           </ul>
     */
    public CommonLabel( String text, int horizontalAlignment) {
        super( text, horizontalAlignment);
    }

    /**
     * Creates a JLabel instance with the specified text.
     * The label is centered vertically in its display area.
     *
     * @param text  The text to be displayed by the label.
     */
    public CommonLabel( String text) {
        super( text);
    }

    /**
     * Creates a JLabel instance with the specified image and horizontal
     * alignment. The label is centered vertically.
     */
    public CommonLabel( Icon image, int horizontalAlignment) {
        super( image, horizontalAlignment);
    }

    /**
     * Creates a JLabel instance with the specified image.
     * The label is centered vertically and horizontally
     * in its display area.
     *
     * @param image  The image to be displayed by the label.
     */
    public CommonLabel( Icon image) {
        super( image);
    }

    /**
     * Creates a JLabel instance with no image or text.
     * The label is centered vertically and horizontally
     * in its display area.
     */
    public CommonLabel() {
        super();
    }

    /**
     * The JLabel text constructors also route through this override. When no text is found the
     * label is left blank, and an existing mnemonic is kept when none is found.
     */
    public void setText( String text) {
        AccessibilityHelper        helper;

        helper = new AccessibilityHelper(text);

        if ( helper.hasText() ) {
            super.setText( helper.getText() );
        } else {
            // Unlike the menu classes, this shows an empty string rather than the raw input.
            super.setText( "" );
        }

        if ( helper.hasMnemonic() ) {
            setDisplayedMnemonic( helper.getMnemonic() );
        }
    }

}
