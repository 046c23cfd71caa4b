package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * Popup for the LightComboBox.
 * <p>
 * It inherits from BasicComboPopup and overrides the key handling,
 * the showing of the popup and the popup width.
 * <p>
 * This class is deliberately package private.
 */

class LightComboBoxPopup extends BasicComboPopup {
    // Keyboard navigation mode of the popup list.
    // true = lightweight navigation, selection needs Space or Enter
    // false = heavyweight navigation
    private boolean lightNav = false;

    /**
     * A constant associated with the comboBox that sets the
     * navigation type for the JComboBox. Acceptable values:
     * JComboBox.lightweightKeyboardNavigation =
     *                       "Lightweight" - the popup list will react to
     *                       keyboard navigation but the selection of the
     *                       list item will not occur without additional
     *                       keyboard input ( Space or Enter ).
     *                    OR "Heavyweight" - navigation in the popup list will
     *                       result in the change of the selection.
     */
    private static final String LIGHTWEIGHT_KEYBOARD_NAVIGATION = "JComboBox.lightweightKeyboardNavigation";
    private static final String LIGHTWEIGHT_KEYBOARD_NAVIGATION_ON = "Lightweight";
    private static final String LIGHTWEIGHT_KEYBOARD_NAVIGATION_OFF = "Heavyweight";

    public LightComboBoxPopup(JComboBox b) {
        super(b);
        // Only the exact strings "Lightweight" and "Heavyweight" change the mode. A missing
        // property or any other value keeps the heavyweight default.
        Object lwn = b.getClientProperty(LIGHTWEIGHT_KEYBOARD_NAVIGATION);
        if (lwn != null) {
            if (lwn.equals(LIGHTWEIGHT_KEYBOARD_NAVIGATION_ON)) {
                this.lightNav = true;
            } else if (lwn.equals(LIGHTWEIGHT_KEYBOARD_NAVIGATION_OFF)) {
                this.lightNav = false;
            }
        }
    }

    /**
     * Installs a key handler that handles invoking and closing
     * the popup with Space and Enter.
     */
    @Override
    protected KeyListener createKeyListener() {
        return new FixInvocationKeyHandler(this);
    }

    /**
     * Show the popup.
     */
    @Override
    public void show() {

        // The height is replaced below, so only the Dimension object is reused here.
        Dimension popupSize = this.comboBox.getSize();
        popupSize.setSize(this.getPopupWidth(),
                getPopupHeightForRowCount(this.comboBox.getMaximumRowCount()));
        // The popup is placed just below the combo box, at x = 0 and y = the combo height,
        // relative to the combo.
        Rectangle popupBounds =
                computePopupBounds(0,
                        this.comboBox.getBounds().height,
                        popupSize.width,
                        popupSize.height);
        // Setting maximum, preferred and minimum together pins the scroller to the computed
        // bounds, so the layout cannot resize it.
        this.scroller.setMaximumSize(popupBounds.getSize());
        this.scroller.setPreferredSize(popupBounds.getSize());
        this.scroller.setMinimumSize(popupBounds.getSize());
        this.list.invalidate();
        // The list selection must be synced before ensureIndexIsVisible, or the list would scroll
        // to a stale index.
        syncListSelectionWithComboBoxSelection();
        this.list.ensureIndexIsVisible(this.list.getSelectedIndex());
        // The popup copies the combo's lightweight setting each time it is shown, so later changes
        // to the combo take effect.
        this.setLightWeightPopupEnabled(this.comboBox.isLightWeightPopupEnabled());

        show(this.comboBox, popupBounds.x, popupBounds.y);
    }


    /**
     * Invoked whenever the combobox's selection changes and
     * the popup list needs to keep it's selection in synch
     * with the combobox's selection.
     */
    void syncListSelectionWithComboBoxSelection() {
        int selectedIndex = this.comboBox.getSelectedIndex();
        if (selectedIndex == -1) {
            this.list.clearSelection();
        } else {
            this.list.setSelectedIndex(selectedIndex);
        }
    }


    /**
     * Width of the popup: the combo box width, or for a stepped popup
     * the widest rendered item.
     */
    int getPopupWidth() {
        int width = this.comboBox.getSize().width;
        boolean useStepPopup = false;
        if (this.comboBox instanceof LightComboBox) {
            useStepPopup = ((LightComboBox) this.comboBox).isUsingSteppedPopup();
        }
        // Without a stepped popup, the width is always exactly the combo box width.
        if (!useStepPopup) {
            return width;
        }

        for (int i = 0; i < this.list.getModel().getSize(); i++) {
            Object obj = this.list.getModel().getElementAt(i);
            // Null elements are skipped. Each item is measured as an unselected, unfocused cell.
            if (obj != null) {
                Component c =
                        this.list.getCellRenderer().getListCellRendererComponent(
                                this.list,
                                obj,
                                i,
                                false,
                                false);
                int w = c.getPreferredSize().width;
                if (w > width) {
                    width = w;
                }
            }
        }

        // only add scrollbar and border room if wider than the combo box
        if (width > this.comboBox.getSize().width) {
            width += this.scroller.getVerticalScrollBar().getPreferredSize().width
                    + this.getBorder().getBorderInsets(this).right + 2;
        }
        return width;
    }


    /**
     * Handles SPACE and ENTER for the popup.
     */
    public static class FixInvocationKeyHandler extends KeyAdapter {
        private final LightComboBoxPopup popup;

        public FixInvocationKeyHandler(LightComboBoxPopup popup) {
            this.popup = popup;
        }

        @Override
        public void keyReleased(KeyEvent e) {

            int keyCode = e.getKeyCode();

            // In lightweight mode Space or Enter commits the highlighted list row and leaves the
            // popup open. In heavyweight mode either key closes the popup. Enter while closed is
            // ignored here.
            if (keyCode == KeyEvent.VK_SPACE || keyCode == KeyEvent.VK_ENTER) {
                if (this.popup.isVisible()) {
                    if (this.popup.lightNav) {
                        // A list index of -1 clears the combo selection.
                        this.popup.comboBox.setSelectedIndex(this.popup.list.getSelectedIndex());
                    } else {
                        this.popup.togglePopup();
                        if (keyCode == KeyEvent.VK_ENTER) {
                            // Consuming Enter keeps the key that closed the popup from also
                            // reaching other handlers.
                            e.consume();
                        }
                    }
                } else if (keyCode == KeyEvent.VK_SPACE) {
                    this.popup.togglePopup();
                }
            }
        }

        @Override
        public void keyPressed(KeyEvent e) {
            int keyCode = e.getKeyCode();
            // Consumes the matching Enter press, so the press and the release are both swallowed
            // in heavyweight mode.
            if (keyCode == KeyEvent.VK_ENTER && this.popup.isVisible() && !this.popup.lightNav) {
                e.consume();
            }
        }
    }
}
