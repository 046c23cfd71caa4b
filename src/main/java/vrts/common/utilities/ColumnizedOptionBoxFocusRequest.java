/*
 * Runnable that asks its stored component for keyboard focus when run, so a caller can hand the
 * focus request to code that runs it later, such as the event queue.
 */
package vrts.common.utilities;

import java.awt.Component;

/**
Requests focus for the given component.
*/
class ColumnizedOptionBoxFocusRequest implements Runnable {

    private final Component requestFocusComponent;
    private final ColumnizedOptionBox.InputDialog inputDialog;

    ColumnizedOptionBoxFocusRequest( ColumnizedOptionBox.InputDialog inputDialog, Component requestFocusComponent ){
        this.inputDialog = inputDialog;
        this.requestFocusComponent = requestFocusComponent;
    }

    public void run() {
        requestFocusComponent.requestFocus();
    }
}
