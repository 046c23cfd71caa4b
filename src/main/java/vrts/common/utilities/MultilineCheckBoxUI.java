/*
 * Radio-button UI subclass that supplies the "CheckBox." property prefix in place of its parent's;
 * createUI returns a new instance for each component.
 */
package vrts.common.utilities;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;

public class MultilineCheckBoxUI extends MultilineRadioButtonUI
{
    public String getPropertyPrefix() {
        return propertyPrefix;
    }

    public static ComponentUI createUI(JComponent b) {
        return new MultilineCheckBoxUI();
    }

    private static final String propertyPrefix = "CheckBox" + ".";
}
