/*
 * Key listener for the input dialog that calls its OK handler when Enter is pressed, the same
 * method the OK button's listener calls; other keys are ignored.
 */
package vrts.common.utilities;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
Support keyboard OK.
*/
class ColumnizedOptionBoxInputOkKeyListener extends KeyAdapter {

    private final ColumnizedOptionBox.InputDialog inputDialog;

    ColumnizedOptionBoxInputOkKeyListener(ColumnizedOptionBox.InputDialog inputDialog) {
        this.inputDialog = inputDialog;
    }

    public void keyPressed(KeyEvent e) {
        if (KeyEvent.VK_ENTER == e.getKeyCode()) inputDialog.okButton_clicked();
    }
}
