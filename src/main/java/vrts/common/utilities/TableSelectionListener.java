package vrts.common.utilities;

import java.util.EventListener;

/**
 * Told when the selected rows of a table have changed.
 */
public interface TableSelectionListener extends EventListener {

    public void selectionChanged();
}
