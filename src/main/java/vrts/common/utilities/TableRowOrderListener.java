package vrts.common.utilities;

import java.util.EventListener;

/**
 * Told when the rows of a table have been reordered by sorting.
 */
public interface TableRowOrderListener extends EventListener {

    /**
     * @param newOrder for each row index in the new order, the index the
     *        row had before
     */
    public void rowsReordered(int[] newOrder);
}
