/*
 * Action listener that sends every action event to the input dialog's cancel handler, whatever the
 * event holds, so the dialog alone decides what cancelling does.
 */
package vrts.common.utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnizedOptionBoxInputCancelListener implements ActionListener {

    private final ColumnizedOptionBox.InputDialog inputDialog;

    ColumnizedOptionBoxInputCancelListener(ColumnizedOptionBox.InputDialog inputDialog){
        this.inputDialog = inputDialog;
    }

    public void actionPerformed(ActionEvent e) {
        inputDialog.cancelButton_clicked();
    }
}
