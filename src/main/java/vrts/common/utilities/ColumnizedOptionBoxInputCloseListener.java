/*
 * Window listener that hands a close request from the window frame to the input dialog's
 * closeDialog method, ignoring other window events.
 */
package vrts.common.utilities;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
support the close button
*/
class ColumnizedOptionBoxInputCloseListener extends WindowAdapter {
    private final ColumnizedOptionBox.InputDialog inputDialog;

    ColumnizedOptionBoxInputCloseListener(ColumnizedOptionBox.InputDialog inputDialog ) { this.inputDialog = inputDialog; }

    public void windowClosing(WindowEvent e) { inputDialog.closeDialog(); }
}
