package vrts.common.utilities;

/**
 * A table cell value that compares itself with the value of another row
 * in the same column when the table is sorted.
 */
public interface ComparableRowObject {

    /**
     * @param other the value of the other row in the same column
     * @param column model index of the column being sorted
     * @return negative, zero or positive as this value sorts before, with
     *         or after the other
     */
    public int compareTo(Object other, int column);
}
