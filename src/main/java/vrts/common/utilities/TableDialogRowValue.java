package vrts.common.utilities;

/**
 * A row object of a TableDialog that gives the value of each column.
 */
public interface TableDialogRowValue {

    /**
     * @param column the column
     * @return the value shown in the column, or null
     */
    public Object getTableDialogColumnValue(int column);
}
