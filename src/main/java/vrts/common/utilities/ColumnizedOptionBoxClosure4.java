package vrts.common.utilities;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ColumnizedOptionBoxClosure4 extends MouseAdapter {
    private final ColumnizedOptionBox optionBox;

    ColumnizedOptionBoxClosure4(ColumnizedOptionBox optionBox){ this.optionBox = optionBox; }

    public void mouseClicked(MouseEvent e) {
        if( optionBox.textField.getTable().isEnabled() ) optionBox.requestFocus();
    }
}
