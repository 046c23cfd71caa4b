package vrts.common.utilities;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;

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
     * @param cardPanelWidth	the minimum width of the wizard panels
     * @param cardPanelHeight	the minimum height of the wizard panels
     * @param numPanels		the total number of panels
     */				
    public DefaultWizard(Frame parent, 
			boolean modal, 
			Image backgroundImage,
		        int cardPanelWidth,
			int cardPanelHeight,
			int numPanels,
			boolean showAllButtons) 
    {
	super(parent, modal, backgroundImage, cardPanelWidth, 
			cardPanelHeight, numPanels, showAllButtons);
    }

   /**
     * Constructor that takes a Dialog
     *
     * @param parent		the parent dialog 
     * @param modal		if <b>true</b>, the dialog is mdoal
     * @param backgroundImage	the image to be harrowed on the left hand side
     *				of the wizard panel, to add for aesthetics 
     *				(may be missing)
     * @param cardPanelWidth	the minimum width of the wizard panels
     * @param cardPanelHeight	the minimum height of the wizard panels
     * @param numPanels		the total number of panels
     */				
    public DefaultWizard(Dialog parent, 
			boolean modal, 
			Image backgroundImage,  
			int cardPanelWidth,
			int cardPanelHeight,
			int numPanels,
			boolean showAllButtons) 
    {
	super(parent, modal, backgroundImage, cardPanelWidth, 
			cardPanelHeight, numPanels, showAllButtons);
    }


    /*
     * Performs a click on the wizard's cancel button.
     */
    public void clickCancelButton() {
	cancelButton_clicked();
    }

    /**
     * Indicates whether or not the image is currently being used on
     * the wizard.
     * @return	<b>true</b>, if the wizard is using the image
     */
    public boolean isWizardUsingCommonImage() {
	return (imageCanvas != null);
    }

    /* ------- wrappers for the Debug service -------- */
    
    /* wrapper for debug statements that uses the default debugging level */
    private void debugPrintln(String message) {
	debugPrintln(DEBUG_LEVEL_DEFAULT, message);
    }
    
    /* wrapper for error statements */
    protected void errorPrintln(String error) {
	debugPrintln(-1, error);
    }
    
    /* wrapper for debugging statements */
    protected void debugPrintln(int debugLevel, String message) {
	Debug.println(this, debugLevel, message);
    }
}
