package vrts.common.utilities;

/**
 * Thrown by the tables when a row or column index, or a column name,
 * does not exist in the table.
 */
public class InvalidRowColumnException extends Exception {

    public InvalidRowColumnException() {
	super();
    }
}
