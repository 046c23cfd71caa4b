/*
 * Builds a check-box menu item whose label, mnemonic and accelerator come from an
 * AccessibilityHelper made from the given text, with an initial checked state and an optional icon
 * loaded from a URL. Every shorter constructor delegates to the three-argument one, passing null
 * for a missing text or URL and false for the state.
 */
package vrts.common.utilities;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;

public class MenuCheckbox extends JCheckBoxMenuItem {

    public MenuCheckbox() {
        this (null, null, false);
    }
    
    public MenuCheckbox (String text) {
        this (text, null, false);
    }
    
    public MenuCheckbox (URL url) {
        this (null, url, false);
    }
    
    public MenuCheckbox (String text, URL url) {
        this (text, url, false);
    }
    
    public MenuCheckbox (String text, boolean state) {
        this (text, null, state);
    }
    
    public MenuCheckbox (String text, URL url, boolean state) {
    	AccessibilityHelper ah = new AccessibilityHelper(text);
    	// Each property is set only when the helper reports it, so the item keeps its Swing
    	// default for any that the text does not supply.
    	if(ah.hasText())
    	{
    		setText(ah.getText());
    	}
    	if(ah.hasMnemonic())
    	{
    		setMnemonic(ah.getMnemonic());
    	}
    	if(ah.hasAccelerator())
    	{
    		setAccelerator(ah.getAccelerator());
    	}
    	    	
        this.setState (state);
        
        // A null URL leaves the item without an icon.
        if (url != null) {
            ImageIcon imageicon = new ImageIcon (url);
            this.setIcon (imageicon);
        }
    }
    
    public String toString() {
        // checkboxMenu representation of this object
        StringBuffer buf = new StringBuffer ("vrts.common.utilities.MenuCheckbox=");
        buf.append (
            "[" + 
            "name=" + getName() + "  " +
            "text=" + getText() + " " +
            "state=" + this.getState() + 
            "]"
        );
        return (buf.toString());
    }

	public Object getNative() {
		return this;
	}

}
