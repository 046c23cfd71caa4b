package vrts.common.utilities;

/**
 * Handed to each DefaultWizardPanel. A panel given null falls back to a default margin and a width
 * of 400.
 */
public interface DefaultWizardPanelArgSupplier 
{

    /**
     * Indicates the preferred width of all panels in the wizard
     * @return the preferred panel width
     */
    public int getPreferredPanelWidth();
    
    /**
     * Indicates whether or not the wizard is using the common image
     * @return	<b>true</b>, if the wizard is using the image
     */
    public boolean isWizardUsingCommonImage();
    
    /**
     * Perform a click on the cancel button.  This method is provided in order
     * to allow programatic quits on panel events
     */

    public void clickCancelButton();
}
