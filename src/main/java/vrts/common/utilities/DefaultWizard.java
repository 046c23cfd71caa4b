package vrts.common.utilities;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;

/**
 * Base wizard that also serves as the argument supplier for its DefaultWizardPanels. Both
 * constructors pass every argument to LightWizard unchanged.
 */
public abstract class DefaultWizard extends LightWizard
						     implements DefaultWizardPanelArgSupplier	
{

    /* the debugging level used by debugPrintln(String) */
    private static final int DEBUG_LEVEL_DEFAULT = 64;


    /**
     * Constructor that takes a Frame
     *
     * @param parent		the parent frame
     * @param modal		if <b>true</b>, the dialog is mdoal
     * @param backgroundImage	the image to be harrowed on the left hand side
     *				of the wizard panel, to add for aesthetics
     * 				(may be missing)
     * @param maxPanels		the maximum number of wizard panels
     * @param preferredWidth	the preferred width of the wizard dialog
     * @param preferredHeight	the preferred height of the wizard dialog
     * @param addHelpButton	if <b>true</b>, a 'Help' button is added
     */				
    public DefaultWizard(Frame parent, 
			boolean modal, 
			Image backgroundImage,
		        int maxPanels,
			int preferredWidth,
			int preferredHeight,
			boolean addHelpButton) 
    {
	super(parent, modal, backgroundImage, maxPanels, 
			preferredWidth, preferredHeight, addHelpButton);
    }

   /**
     * Constructor that takes a Dialog
     *
     * @param parent		the parent dialog 
     * @param modal		if <b>true</b>, the dialog is mdoal
     * @param backgroundImage	the image to be harrowed on the left hand side
     *				of the wizard panel, to add for aesthetics 
     *				(may be missing)
     * @param maxPanels		the maximum number of wizard panels
     * @param preferredWidth	the preferred width of the wizard dialog
     * @param preferredHeight	the preferred height of the wizard dialog
     * @param addHelpButton	if <b>true</b>, a 'Help' button is added
     */				
    public DefaultWizard(Dialog parent, 
			boolean modal, 
			Image backgroundImage,  
			int maxPanels,
			int preferredWidth,
			int preferredHeight,
			boolean addHelpButton) 
    {
	super(parent, modal, backgroundImage, maxPanels, 
			preferredWidth, preferredHeight, addHelpButton);
    }


    /*
     * Performs a click on the wizard's cancel button.
     */
    public void clickCancelButton() {
	// Lets panels end the wizard through the supplier interface, the same way a click on the
	// cancel button does.
	cancelButton_clicked();
    }

    /**
     * Indicates whether or not the image is currently being used on
     * the wizard.
     * @return	<b>true</b>, if the wizard is using the image
     */
    public boolean isWizardUsingCommonImage() {
	// Panels read this while they are being built to choose between the margin with the image and
	// the margin without it.
	return (imageCanvas != null);
    }

    /* ------- wrappers for the Debug service -------- */
    
    /* wrapper for debug statements that uses the default debugging level */
    private void debugPrintln(String message) {
	debugPrintln(DEBUG_LEVEL_DEFAULT, message);
    }
    
    /* wrapper for error statements */
    protected void errorPrintln(String error) {
	// Errors go to the same Debug service as debug output, but at level -1 instead of the default
	// 64.
	debugPrintln(-1, error);
    }
    
    /* wrapper for debugging statements */
    protected void debugPrintln(int debugLevel, String message) {
	Debug.println(this, debugLevel, message);
    }
}
