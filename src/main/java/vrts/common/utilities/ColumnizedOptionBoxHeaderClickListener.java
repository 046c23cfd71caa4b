package vrts.common.utilities;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
give focus to ColumnizedOptionBox when the user clicks on enabled table,
i.e. when it needs focus for the traversable textfield.
*/
class ColumnizedOptionBoxHeaderClickListener extends MouseAdapter {
    private final ColumnizedOptionBox optionBox;

    ColumnizedOptionBoxHeaderClickListener(ColumnizedOptionBox optionBox){this.optionBox = optionBox;}

    public void mouseClicked(MouseEvent e) {
        // A disabled table leaves focus where it is. Otherwise focus goes to the box, because the
        // table and its header refuse it.
        if( optionBox.textField.getTable().isEnabled() ) optionBox.requestFocus();
    }

}
