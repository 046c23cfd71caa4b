package vrts.common.utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColumnizedOptionBoxClosure9 implements ActionListener {

    private final ColumnizedOptionBox.InputDialog inputDialog;

    ColumnizedOptionBoxClosure9(ColumnizedOptionBox.InputDialog inputDialog){
        this.inputDialog = inputDialog;
    }

    public void actionPerformed(ActionEvent e) {
        inputDialog.cancelButton_clicked();
    }
}
