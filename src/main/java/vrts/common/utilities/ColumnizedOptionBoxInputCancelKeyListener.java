/*
 * Key listener for the input dialog that calls the dialog's cancel handler when Enter is pressed,
 * the same method the cancel button's action listener calls.
 */
package vrts.common.utilities;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
Support keyboard Cancel.
*/
class ColumnizedOptionBoxInputCancelKeyListener extends KeyAdapter {

    private final ColumnizedOptionBox.InputDialog inputDialog;

    ColumnizedOptionBoxInputCancelKeyListener( ColumnizedOptionBox.InputDialog inputDialog ) {
        this.inputDialog = inputDialog;
    }

    public void keyPressed(KeyEvent e) {
        if (KeyEvent.VK_ENTER == e.getKeyCode()) inputDialog.cancelButton_clicked();
    }
}
