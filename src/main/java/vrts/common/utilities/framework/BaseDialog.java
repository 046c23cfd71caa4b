package vrts.common.utilities.framework;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JPanel;

import vrts.LocalizedConstants;
import vrts.common.utilities.CommonDialog;
import vrts.common.utilities.CommonImageButton;

/**
 * A dialog with a row of buttons (OK, Cancel and others) at its bottom.
 * Subclasses build the row with createButtonPanel() and place it; the OK
 * and Cancel buttons call okButton_clicked() and cancelButton_clicked(),
 * which subclasses override. The other buttons, and OK when the dialog
 * was given an action listener, are passed to that listener with the
 * button's label as action command.
 */
public class BaseDialog extends CommonDialog {

    /** Label that leaves a button out of createButtonPanel(String, ...). */
    private static final String NO_BUTTON = "none";

    protected JButton okButton_ = null;
    protected JButton cancelButton_ = null;

    private ActionListener actionListener = null;
    private Vector buttons = new Vector();

    public BaseDialog(Frame frame, boolean modal) {
	super(frame, modal);
	init();
    }

    public BaseDialog(Frame frame, String title, boolean modal, ActionListener actionListener) {
	super(frame, title, modal);
	this.actionListener = actionListener;
	init();
    }

    public BaseDialog(Dialog dialog, String title, boolean modal, ActionListener actionListener) {
	super(dialog, title, modal);
	this.actionListener = actionListener;
	init();
    }

    private void init() {
	// closing the window is the same as Cancel
	addWindowListener(new WindowAdapter() {
	    public void windowClosing(WindowEvent e) {
		cancelButton_clicked();
	    }
	});
    }

    /**
     * Creates the panel of OK and Cancel, with Apply and Help when asked.
     */
    protected JPanel createButtonPanel(boolean showApply, boolean showHelp) {
	return createButtonPanel(LocalizedConstants.BT_OK, LocalizedConstants.BT_Cancel,
				 showApply ? LocalizedConstants.BT_Apply : NO_BUTTON,
				 showHelp ? LocalizedConstants.BT_Help : NO_BUTTON, NO_BUTTON);
    }

    /**
     * Creates the panel of buttons with the given labels, left to right;
     * a label "none" leaves its button out.
     *
     * @param okLabel label of the OK button
     * @param cancelLabel label of the Cancel button
     * @param label3 label of a button passed to the action listener
     * @param label4 label of a button passed to the action listener
     * @param label5 label of a button passed to the action listener
     */
    protected JPanel createButtonPanel(String okLabel, String cancelLabel,
				       String label3, String label4, String label5) {
	JPanel panel = new JPanel(new GridLayout(1, 0, 10, 0));
	String[] labels = { okLabel, cancelLabel, label3, label4, label5 };

	for (int i = 0; i < labels.length; i++) {
	    if (labels[i] == null || labels[i].equals(NO_BUTTON))
		continue;
	    final JButton button = new CommonImageButton(labels[i]);
	    if (i == 0)
		okButton_ = button;
	    else if (i == 1)
		cancelButton_ = button;
	    button.addActionListener(new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    if (button == okButton_)
			okButton_clicked();
		    else if (button == cancelButton_)
			cancelButton_clicked();
		    else
			fireButtonClicked(button);
		}
	    });
	    buttons.addElement(button);
	    panel.add(button);
	}
	return panel;
    }

    /**
     * @param label the button's label (without mnemonic)
     * @return the button of the button panel with that label, or null
     */
    protected JButton getButton(String label) {
	for (int i = 0; i < buttons.size(); i++) {
	    JButton button = (JButton) buttons.elementAt(i);
	    if (label.equals(button.getText()))
		return button;
	}
	return null;
    }

    /**
     * Called when OK is pressed: passes it to the action listener if
     * there is one, otherwise hides the dialog.
     */
    protected void okButton_clicked() {
	if (actionListener != null)
	    fireOkButtonClicked();
	else
	    setVisible(false);
    }

    /**
     * Called when Cancel is pressed or the window is closed: hides the dialog.
     */
    protected void cancelButton_clicked() {
	setVisible(false);
    }

    /**
     * Tells the action listener that OK was pressed.
     */
    protected void fireOkButtonClicked() {
	fireButtonClicked(okButton_);
    }

    private void fireButtonClicked(JButton button) {
	if (actionListener != null)
	    actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, button.getText()));
    }
}
