package vrts.common.utilities;

/**
 * A handle to a table row that stays with the row when rows are
 * added, removed or sorted.
 */
public interface RowHandle {

    /**
     * @return the current index of the row in the table
     * @throws InvalidRowColumnException if the row is no longer in the table
     */
    public int getRow() throws InvalidRowColumnException;
}
