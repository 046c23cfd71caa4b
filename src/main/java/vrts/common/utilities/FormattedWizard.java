/*
 * An abstract wizard built on DefaultWizard that treats each of its panels as a
 * FormattedWizardPanel. Closing the window acts like Cancel, or like Finish when Cancel is
 * disabled. Cancel is refused while the wizard or its current panel reports busy; otherwise it
 * runs the superclass cancel and then cleans up every panel. Help comes from the current panel
 * when it has any. The dialog is packed on its first show when doPack is set.
 */
package vrts.common.utilities;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 *
 * Formatted wizard based on a Light Wizard.
 *
 */
public abstract class FormattedWizard extends DefaultWizard {

    /**
     * Default level for general debug messages; the high level below is used for window-close and
     * cancel traces.
     */
    private static final int DEBUG_LEVEL_DEFAULT	= 64;
    private static final int DEBUG_LEVEL_HIGH 	= 80;

    /**
     * Whether the first setVisible(true) packs the dialog.
     */
    private boolean doPack;

    /**
     * Number of panel indices that cleanup walks, from 0 to numPanels - 1.
     */
    private int numPanels;

    /**
     * Set after the first pack so that later shows keep the current size.
     */
    private boolean packed = false;

    public
    FormattedWizard(
	Frame parent,
        boolean modal,
        Image icon,
        int numPanels,
        int preferredWidth,
        int preferredHeight,
        boolean addHelpButton,
	String title) {

	// Delegates with doPack set to true.
	this(parent, modal, icon, numPanels, preferredWidth, 
	   preferredHeight, addHelpButton,
	    title, true);
    }

    public
    FormattedWizard(
	Frame parent,
        boolean modal,
        Image icon,
        int numPanels,
        int preferredWidth,
        int preferredHeight,
        boolean addHelpButton,
	String title,
	boolean doPack) {

	super(parent, modal, icon, numPanels, preferredWidth, 
	    preferredHeight, addHelpButton);

	init(icon, numPanels, preferredWidth, 
	    preferredHeight, addHelpButton,
	    title, doPack);

    }

    public
    FormattedWizard(
	Dialog parent,
        boolean modal,
        Image icon,
        int numPanels,
        int preferredWidth,
        int preferredHeight,
        boolean addHelpButton,
	String title) {

	this(parent, modal, icon, numPanels, preferredWidth,
	    preferredHeight, addHelpButton,
	    title, true);

    }

    public
    FormattedWizard(
	Dialog parent,
        boolean modal,
        Image icon,
        int numPanels,
        int preferredWidth,
        int preferredHeight,
        boolean addHelpButton,
	String title,
	boolean doPack) {

	super(parent, modal, icon, numPanels, preferredWidth,
	    preferredHeight, addHelpButton);

	init(icon, numPanels, preferredWidth,
	    preferredHeight, addHelpButton,
	    title, doPack);
    }

    private
    void  
    init(
	Image icon,
        int numPanels,
        int preferredWidth,
        int preferredHeight,
        boolean addHelpButton,
	String title,
	boolean doPack) {
	this.doPack = doPack;
	this.numPanels = numPanels;
	// A null title leaves whatever title the superclass set.
	if (null != title) {
	    super.setTitle(title);
	}
	addWindowListener(
	    new WindowAdapter() {
		public void windowClosing(WindowEvent e) {
		    if (Debug.doDebug(DEBUG_LEVEL_HIGH))
			FormattedWizard.this.debugPrintln(
			    DEBUG_LEVEL_HIGH, 
			    "windowClosing(): windowEvent: " + e);
		    // getCurrentPanel must return a FormattedWizardPanel or null; any other panel type
		    // throws ClassCastException here.
		    FormattedWizardPanel panel
			= (FormattedWizardPanel)getCurrentPanel();
		    // close box has been closed
		    if (panel != null) {
			// pretend cancel button clicked if enabled
			if (panel.cancelButton.isEnabled()) {
			    // Cancel is tried before Finish; when neither is enabled, closing the window does
			    // nothing here.
			    cancelButton_clicked();
			// pretend finish button clicked if enabled
			} else if (panel.finishButton.isEnabled()) {
			    finishButton_clicked();
			}
		    }
		}
	    });
    }

    /**
     * Called by cancel button.
     */
    public 
    void
    cancelButton_clicked() {
	if (Debug.doDebug(DEBUG_LEVEL_HIGH))
	    debugPrintln(DEBUG_LEVEL_HIGH, "cancelButton_clicked()");

	// A cancel that arrives while busy is dropped, not queued.
	if (isBusy()) {
	    return; // wizard busy
	}

	FormattedWizardPanel panel = (FormattedWizardPanel)getCurrentPanel();
	if (null != panel && panel.isBusy()) {
	    // panel is busy
	    debugPrintln("cancelButton_clicked(): not cancelling, current panel busy");
	    return;
	}
	    
	super.cancelButton_clicked();

	// Panel cleanup runs only after the superclass cancel has returned.
	cleanup();
    }

    public abstract boolean isBusy();

    public
    HelpTopicInfo
    getHelpTopicInfo() {
	HelpTopicInfo hti = null;
	FormattedWizardPanel formattedPanel
	    = (FormattedWizardPanel)getCurrentPanel();
	if (formattedPanel != null) {
	    hti =  formattedPanel.getHelpTopicInfo();
	}
	// Falls back to wizard-level help when there is no current panel or the panel has no topic.
	if (hti == null) {
	    hti = super.getHelpTopicInfo();
	}
	debugPrintln("getHelpTopicInfo(): helpTopicInfo = " + hti);
	return (hti);
    }

    public
    void
    setVisible(boolean visible) {
	// Packs only when becoming visible, only once, and only when doPack is true.
	if (visible && !packed && doPack) {
	    debugPrintln(
		"setVisible("
		+ visible
		+ "): calling pack()");
	    pack(); // pack on first visible
	    packed = true;
	}
	super.setVisible(visible);
    }

    protected
    void
    cleanup() {
	// With numPanels 3, panels 0, 1 and 2 are cleaned; a null panel logs a warning and the loop
	// continues.
	for (int i = 0; i < numPanels; i++) {
	    FormattedWizardPanel panel
		= (FormattedWizardPanel)getPanel(i);
	    if (panel == null) {
		errorPrintln(
		    "cleanup(): WARNING - panel ID# "
		    + i
		    + " is null.");
	    } else {
		panel.cleanup();
	    }
	}
    }

    private
    void
    debugPrintln(String message) {
	// Sends the message at the default debug level.
	debugPrintln(DEBUG_LEVEL_DEFAULT, message);
    }
}
