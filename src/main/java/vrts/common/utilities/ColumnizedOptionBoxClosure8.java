package vrts.common.utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnizedOptionBoxClosure8 implements ActionListener {

    private final ColumnizedOptionBox.InputDialog inputDialog;

    ColumnizedOptionBoxClosure8( ColumnizedOptionBox.InputDialog inputDialog ){
        this.inputDialog = inputDialog;
    }

    public void actionPerformed(ActionEvent e) {
        inputDialog.okButton_clicked();
    }
}
