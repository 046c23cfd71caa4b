/*
 * Builds a radio-button menu item the same way: an AccessibilityHelper made from the text supplies
 * label, mnemonic and accelerator, and a non-null URL supplies an icon. The other constructors
 * delegate to the text-and-URL one with null for the missing argument; there is no selected-state
 * parameter.
 */
package vrts.common.utilities;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JRadioButtonMenuItem;

public class MenuRadioButton extends JRadioButtonMenuItem {

    
    public MenuRadioButton() {
        this(null, null);
    }
    
       
    public MenuRadioButton(String text) {
        this(text, null);
    }
    
    
    public MenuRadioButton(String text, URL url) {
    	
    	AccessibilityHelper ah = new AccessibilityHelper(text);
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
    	    	
        if (url != null) {
            ImageIcon imageicon = new ImageIcon(url);
            this.setIcon(imageicon);
        }
    }
    
    public MenuRadioButton(URL url) {
        this(null, url);
    }
    
    /**
     * Unlike the check-box item's string, this one omits the selection state.
     */
    public String toString() {
        // radio button menu item representation of this object
        StringBuffer buf = new StringBuffer ("vrts.common.utilities.MenuRadioButton=");
        buf.append(
            "[" + 
          
            "name=" + getName() + "  " +
            "text=" + getText() +
            "]"
        );
        return (buf.toString());
    }

	/**
	 * Hands back this item itself as its native component.
	 */
	public Object getNative() {
		return this;
	}

}
