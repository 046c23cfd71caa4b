package vrts.common.utilities;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Widens the attention dialog when its "don't show again" check box is
 * given less width than it needs.
 */
class AttentionDialogCheckboxResizeListener extends ComponentAdapter {
    private final AttentionDialog dialog;

    AttentionDialogCheckboxResizeListener(AttentionDialog dialog) {
	this.dialog = dialog;
    }

    public void componentResized(ComponentEvent e) {
	Component box = e.getComponent();
	// This is positive when the box got less width than it prefers. The dialog grows by exactly
	// that much: 30 pixels short widens it by 30.
	int missing = box.getPreferredSize().width - box.getWidth();
	if (missing > 0) {
	    dialog.setUnadjustedSize(dialog.getWidth() + missing, dialog.getHeight());
	    dialog.validate();
	}
    }
}
