package vrts.common.utilities;

/**
 * Supplies the column values of the table row that shows a data object.
 */
public interface TableColumnValueProvider {

    /**
     * @param dataObject the object shown by the row
     * @return the values of the row's columns, left to right
     */
    public Object[] getColumnValues(Object dataObject);
}
