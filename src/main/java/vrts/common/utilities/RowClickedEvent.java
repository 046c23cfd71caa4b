package vrts.common.utilities;

import java.util.EventObject;

import javax.swing.JTable;

/**
 * A single click on a table row. The source is the table that was
 * clicked. The column is the model index of the clicked column and the
 * x position is relative to the left edge of the clicked cell; both are
 * -1 when the event reports a row that is selected again after sorting.
 */
public class RowClickedEvent extends EventObject {

    private int row;
    private int column;
    private int xInCell;

    public RowClickedEvent(JTable table, int row, int column, int xInCell) {
	super(table);
	this.row = row;
	this.column = column;
	this.xInCell = xInCell;
    }

    public int getRow() {
	return row;
    }

    public int getColumn() {
	return column;
    }

    public int getXInCell() {
	return xInCell;
    }
}
