/*
 * Radio button whose label goes through AccessibilityHelper, which supplies the text to show and
 * an optional mnemonic. Each text constructor passes its text to the overridden setText after the
 * superclass call.
 */
package vrts.common.utilities;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JRadioButton;

public class CommonRadioButton extends JRadioButton {

    public CommonRadioButton(){
	super();
    }

    public CommonRadioButton(Action a) {
	super(a);
    }

    public CommonRadioButton(Icon icon) {
	super(icon);
    }

    public CommonRadioButton(Icon icon, boolean selected) {
	super(icon, selected);
    }

    public CommonRadioButton(String _text) {
	super(_text);
	setText(_text);
    }

    public CommonRadioButton(String _text, boolean selected) {
	super(_text, selected);
	setText(_text);
    }

    public CommonRadioButton(String _text, Icon icon) {
	super(_text, icon);
	setText(_text);
    }

    public CommonRadioButton(String _text, Icon icon, boolean selected) {
	super(_text, icon, selected);
	setText(_text);
    }

    /**
     * Sets the bounds of the CommonRadioButton.
     */
    public void setLocation(int x, int y, int width, int height) {
	setBounds(x, y, width, height);

    }

    /**
     * When the helper reports text, that text replaces the raw label. The mnemonic comes from the
     * helper or is reset to 0, so an earlier one does not linger. Null text goes straight to the
     * superclass and leaves the mnemonic alone.
     */
    public void setText(String _text){
	if(_text != null) {
	    AccessibilityHelper helper = new AccessibilityHelper(_text);
	    if (helper.hasText())
		_text = helper.getText();

	    super.setText(_text);

	    if (helper.hasMnemonic())
		setMnemonic(helper.getMnemonic());
	    else {
		if ( getMnemonic() != 0 )
		    setMnemonic( 0 );

	    }
	} else {
	    super.setText(null);
	}
    }
}
