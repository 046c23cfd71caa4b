/*
 * Radio-button menu item whose label goes through AccessibilityHelper for its display text,
 * mnemonic and accelerator. An optional image URL becomes the item's icon. The text resolved at
 * construction is kept in name for toString.
 */
package vrts.common.utilities;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingConstants;

public class CommonRadioButtonMenuItem extends JRadioButtonMenuItem {
    String name = null;
    public CommonRadioButtonMenuItem() {
	this(null, (URL)null);
    }
    public CommonRadioButtonMenuItem(URL imageUrl) {
	this(null, imageUrl);
    }

    public CommonRadioButtonMenuItem(String label) {
	this(label, (URL)null);
    }

    /**
     * Helper text replaces the label and is placed centered vertically, right of any icon.
     * Otherwise the raw label, possibly null, is used as is.
     */
    public CommonRadioButtonMenuItem( String label, URL imageUrl) {
	super();
        AccessibilityHelper helper = new AccessibilityHelper(label);
        if (helper.hasText()) {
            setText(helper.getText());
            setVerticalTextPosition(SwingConstants.CENTER);
	    setHorizontalTextPosition(SwingConstants.RIGHT);
        } else
            setText(label);
	// name holds the text as set here, so a later setText call changes getText but not what
	// toString reports as name.
	name = getText();

        if (helper.hasMnemonic())
            setMnemonic(helper.getMnemonic());
        else {
            if ( getMnemonic() != 0 )
                setMnemonic( 0 );
        }
        if (helper.hasAccelerator())
            setAccelerator(helper.getAccelerator());

	label = null;
	helper = null;

	// A null URL leaves the item without an icon; setImage ignores null as well.
	if (imageUrl != null) {
            setImage(imageUrl);
        }
    }

	/**
	 * Returns a description with this item's name and text.
	 **/

    	public String toString() {
        	String	s = "vrts.common.utilities.CommonRadioButtonMenuItem=[" +
				"name=" + name;
       		s += "; text=" + getText();
        	s += "]";
        	return(s);
    	}

    public void setImage(URL imageUrl) {
	if (imageUrl != null) {
	    setIcon(new ImageIcon(imageUrl));
	}
    }

	    /**
     * Provides access to the native component object.
     * @return JRadioButtonMenuItem
     */
    public Object getNative() {
        return this;
    }

	private void errorPrint(String str) {
		Debug.println(512, "CommonRadioButtonMenuItem-> "+str);
	}

	private void debugPrint(String str) {
		Debug.println(512, "CommonRadioButtonMenuItem-> "+str);
	}

}
