/*
 * Action listener that sends every action event to the input dialog's OK handler, whatever the
 * event holds, so the dialog holds the accept logic.
 */
package vrts.common.utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnizedOptionBoxInputOkListener implements ActionListener {

    private final ColumnizedOptionBox.InputDialog inputDialog;

    ColumnizedOptionBoxInputOkListener( ColumnizedOptionBox.InputDialog inputDialog ){
        this.inputDialog = inputDialog;
    }

    public void actionPerformed(ActionEvent e) {
        inputDialog.okButton_clicked();
    }
}
