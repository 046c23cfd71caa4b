package vrts.common.utilities;

import java.util.EventListener;

/**
 * Listens for single clicks on table rows.
 */
public interface RowClickedListener extends EventListener {

    public void processRowClickedEvent(RowClickedEvent evt);
}
