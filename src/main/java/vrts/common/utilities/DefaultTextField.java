/*
 * A text field that is white when usable and CommonUIConstants.BACKGROUND_COLOR otherwise, and
 * that leaves focus traversal unless it is both enabled and editable.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JTextField;

public class DefaultTextField extends JTextField  {

    private Color COLOR_ENABLED = Color.white;
    private Color COLOR_DISABLED = CommonUIConstants.BACKGROUND_COLOR;

    public DefaultTextField() {
        super();
        setBackground(COLOR_ENABLED);
    }

    public DefaultTextField(int columns) {
        super(columns);
        setBackground(COLOR_ENABLED);
    }

    public DefaultTextField(String text) {
        super(text);
        setBackground(COLOR_ENABLED);
    }
    
    public DefaultTextField(String text, int columns) {
        super(text, columns);
        setBackground(COLOR_ENABLED);
    }

    public Dimension getPreferredSize() {
	    return super.getPreferredSize();
    }
    /**
     * setEnabled and setEditable each set the background from their own flag alone, so the later
     * call decides the colour. For example, setEditable(false) then setEnabled(true) leaves a
     * read-only field white.
     */
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        if (enable) {
            setBackground(COLOR_ENABLED);
        } else {
            setBackground(COLOR_DISABLED);
        }
        setRequestFocusEnabled(enable);
    }

    public void setEditable(boolean bvalue) {
        super.setEditable(bvalue);
        if (bvalue) {
            setBackground(COLOR_ENABLED);
        } else {
            setBackground(COLOR_DISABLED);
        }
        setRequestFocusEnabled(bvalue);
    }


    // There are two cases: 
    // 1. Disabled: Remove from focus traversal.
    // 2. Readonly. Remove from traversal.
    //
    public boolean isFocusTraversable() {
        // A disabled field and a read-only field both return false, so Tab skips them.
        if (isEnabled() && isEditable()) {
            return true;
        }
        return false;
    }

}
