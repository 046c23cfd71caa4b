/*
 * Mouse listener that, on a click, asks for focus on the option box itself, but only while the
 * box's inner table is enabled.
 */
package vrts.common.utilities;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ColumnizedOptionBoxTableClickListener extends MouseAdapter {
    private final ColumnizedOptionBox optionBox;

    ColumnizedOptionBoxTableClickListener(ColumnizedOptionBox optionBox){ this.optionBox = optionBox; }

    public void mouseClicked(MouseEvent e) {
        if( optionBox.textField.getTable().isEnabled() ) optionBox.requestFocus();
    }
}
