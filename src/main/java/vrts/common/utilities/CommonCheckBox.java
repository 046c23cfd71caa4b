package vrts.common.utilities;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;

/**
The preferred javax.swing.JCheckBox class for all JNBSA GUI code.
*/
public class CommonCheckBox extends JCheckBox {

    public CommonCheckBox(){ super(); }

    public CommonCheckBox(Action a) {
		super(a);
	}

    public CommonCheckBox(Icon icon) {
		super(icon);
	}

    public CommonCheckBox(Icon icon, boolean selected) {
		super(icon, selected);
	}

    public CommonCheckBox(String text){
        super(text);
        // Reapplies the text through the overridden setText so the mnemonic is taken from the
        // string.
        setText(text);
    }

    public CommonCheckBox(String text, boolean selected){
        super(text, selected);
        setText(text);
    }

    public CommonCheckBox(String text, Icon icon){
        super(text, icon);
        setText(text);
    }

    public CommonCheckBox(String text, Icon icon, boolean selected){
        super(text, icon, selected);
        setText(text);
    }

    /**
     * Moves and resizes this component. The new location of the top-left corner is
     * specified by x and y, and the new size is specified by width and height. This
     * method is the same as the setBounds method.
     * @param x The x coordinate of the top left corner.
     * @param y The y coordinate of the top left corner.
     * @param width The new width of this Component.
     * @param height The new height of this Component.
     * @see java.awt.Component#setBounds(int, int, int, int)
     */
    public void setLocation(int x, int y, int width, int height){
        // Despite the name this also resizes; it behaves exactly like setBounds.
        setBounds(x, y, width, height);
    }

    /**
    Pass a string and an AccessibilityHelper does the rest -
    text and mnemonic.
    */
    public void setText(String s) {
        // Each call redoes the mnemonic: a string without one clears any earlier mnemonic instead
        // of keeping it.
        if (null != s) {
            AccessibilityHelper helper = new AccessibilityHelper(s);
            String text = s;
            // If the helper finds no text, the string is shown as passed.
            if (helper.hasText()) text = helper.getText();
            super.setText(text);
            if (helper.hasMnemonic()) {
                setMnemonic(helper.getMnemonic());
            } else if (0 != getMnemonic()) {
                // reset mnemonic to default
                setMnemonic(0);
            }
            helper = null;
        } else {
            // Null clears the text but leaves any earlier mnemonic in place.
            super.setText(null);
        }
    }

}
