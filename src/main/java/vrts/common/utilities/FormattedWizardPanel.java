package vrts.common.utilities;

import java.awt.BorderLayout;

/**
 * A panel of a FormattedWizard: the header (main and sub header) at the
 * top, the body that subclasses add in the center.  The wizard asks it
 * whether it is busy before cancelling and has it clean up afterwards.
 */
public abstract class FormattedWizardPanel extends DefaultWizardPanel
{

    /**
     * @param panelType		the ID of the panel within the wizard
     * @param argSupplier	the wizard's data for its panels
     * @param mainHeader	the main header (may be null)
     * @param subHeader		the sub header (may be null)
     */
    public FormattedWizardPanel(int panelType,
				DefaultWizardPanelArgSupplier argSupplier,
				String mainHeader,
				String subHeader)
    {
	super(panelType, argSupplier, mainHeader, subHeader);
	setLayout(new BorderLayout());
	add(getHeaderPanel(), BorderLayout.NORTH);
    }

    /**
     * Tells whether the panel is in the middle of an operation that must
     * not be interrupted; while it is, the wizard does not cancel.
     * @return	<b>true</b>, if the panel is busy
     */
    public abstract boolean isBusy();

    /**
     * Releases what the panel holds once the wizard is over.
     */
    public abstract void cleanup();
}
