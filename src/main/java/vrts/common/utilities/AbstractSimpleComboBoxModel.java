package vrts.common.utilities;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * Base of the simple combo box models: keeps the selected item and
 * tells the listeners when it or the contents change. Subclasses
 * supply the data through getSize() and getElementAt().
 */
public abstract class AbstractSimpleComboBoxModel extends AbstractListModel
                                                  implements ComboBoxModel {

    /** The selected item; subclasses clear it when they change their data. */
    protected Object selectedItem = null;

    /**
     * Set the selected item; the listeners are told when it changes.
     */
    public void setSelectedItem(Object anItem) {
        if ((selectedItem != null && !selectedItem.equals(anItem)) ||
            (selectedItem == null && anItem != null)) {
            selectedItem = anItem;
            fireContentsChanged(this, -1, -1);
        }
    }

    /**
     * Return the selected item, or null if none.
     */
    public Object getSelectedItem() {
        return selectedItem;
    }

    /**
     * Tell the listeners that the elements between start and end changed.
     */
    public void contentsChanged(int start, int end) {
        fireContentsChanged(this, start, end);
    }

    /**
     * Tell the listeners that all of the contents changed.
     */
    public void contentsChanged() {
        fireContentsChanged(this, 0, getSize() - 1);
    }
}
