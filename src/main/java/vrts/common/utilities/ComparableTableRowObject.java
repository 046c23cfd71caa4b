package vrts.common.utilities;

import javax.swing.JTable;

/**
 * A table cell value that compares itself with the value of another row
 * in the same column, knowing the table being sorted.
 */
public interface ComparableTableRowObject {

    /**
     * @param table the table being sorted
     * @param other the value of the other row in the same column
     * @param column model index of the column being sorted
     * @return negative, zero or positive as this value sorts before, with
     *         or after the other
     */
    public int compareTo(JTable table, Object other, int column);
}
