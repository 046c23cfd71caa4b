package vrts.common.utilities;

import java.awt.Component;

/**
Requests focus for the given component.
*/
class ColumnizedOptionBoxClosure12 implements Runnable {

    private final Component requestFocusComponent;
    private final ColumnizedOptionBox.InputDialog inputDialog;

    ColumnizedOptionBoxClosure12( ColumnizedOptionBox.InputDialog inputDialog, Component requestFocusComponent ){
        this.inputDialog = inputDialog;
        this.requestFocusComponent = requestFocusComponent;
    }

    public void run() {
        requestFocusComponent.requestFocus();
    }
}
