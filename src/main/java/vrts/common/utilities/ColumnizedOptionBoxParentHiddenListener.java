package vrts.common.utilities;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
reset selection when the option dialog is hidden.
however the optionDialog is hidden, it is treated as if the user selected "cancel".
*/
class ColumnizedOptionBoxParentHiddenListener extends ComponentAdapter {
    private final ColumnizedOptionBox.OptionDialog optionDialog;

    ColumnizedOptionBoxParentHiddenListener( ColumnizedOptionBox.OptionDialog optionDialog ){
        this.optionDialog = optionDialog;
    }

    /**
     * This also fires when the dialog is hidden after OK, so cancelButtonSelected runs then too.
     */
    public void componentHidden(ComponentEvent e) { optionDialog.cancelButtonSelected(); }
}
