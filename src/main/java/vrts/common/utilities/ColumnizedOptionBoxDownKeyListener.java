/*
 * Key listener for an option box: the down arrow runs doBrowse() only while the box's inner table
 * is enabled, so a disabled box ignores the key.
 */
package vrts.common.utilities;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ColumnizedOptionBoxDownKeyListener extends KeyAdapter {

    private final ColumnizedOptionBox optionBox;

    ColumnizedOptionBoxDownKeyListener( ColumnizedOptionBox optionBox ){ this.optionBox = optionBox; }

    /**
    handle down arrow same as if button were pressed.
    */
    public void keyPressed(KeyEvent e) {
        if( optionBox.textField.getTable().isEnabled() && KeyEvent.VK_DOWN == e.getKeyCode() )
            optionBox.doBrowse();
    }
}
