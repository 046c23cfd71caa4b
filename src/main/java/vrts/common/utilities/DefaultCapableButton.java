package vrts.common.utilities;

import java.awt.Window;

import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.SwingUtilities;

/**
 * This class represents a button DefaultCapableButton which can be default button
 * of a window (dialog). In other words, when any child component inside the window
 * is in focus, the default button will be activated.
 *
 * Typically, a user will not worry about the DefaultCapableButton as long as all components in
 * the uppermost container (Window) is enabled. This class will only handle the cases
 * when the button is disabled and it is the default button. In those cases, the top component
 * (Window) will be notified so it can choose a new default button.
 */
public class DefaultCapableButton extends CommonImageButton {
    
    /**
     * DefaultCapableButton constructor comment.
     */
    public DefaultCapableButton(String text) {
	super(text);
    }
    /* (non-Javadoc)
     * @see javax.swing.AbstractButton#setEnabled(boolean)
     */
    public void setEnabled(boolean enabled) {
	// get current state.
	boolean hadFocusPreSet = hasFocus();
	// get current state.
	boolean isDefaultCapable = isDefaultButton();
	super.setEnabled(enabled);
	// Since we are disabled and had the default capability
	// we have to notify parent.
	if (!enabled && isDefaultCapable) {
	    Window myWindow = Util.getWindow(this);
	   
	    if (myWindow != null) {
		    try {
			    // A window that is not a DefaultButtonWindow makes the cast fail, and nothing more
			    // happens.
			    DefaultButtonWindow dfWindow = (DefaultButtonWindow)myWindow;
			    dfWindow.setDefaultButton();
			    // Focus moves to the new default button only if this button held focus before.
			    if (hadFocusPreSet) {
				    JRootPane rootpane = SwingUtilities.getRootPane(this);
				    if (rootpane != null) {
					    JComponent defaultButton = rootpane.getDefaultButton();
					    if (defaultButton != null) {
						    defaultButton.requestFocus();
					    }
				    }
				    
			    }
		    } catch (ClassCastException cce) {
		    }
		
	    }
	}
    }
}
