package vrts.common.utilities;

import java.awt.Point;
import java.util.EventObject;

import javax.swing.JTable;

/**
 * A double click on a table cell. The source is the table (it implements
 * SwingTableIntf); the point holds the cell: x is the view column,
 * y the row.
 */
public class DrillDownEvent extends EventObject {

    private Point cell;

    public DrillDownEvent(JTable table, Point cell) {
	super(table);
	this.cell = cell;
    }

    /**
     * @return the clicked cell: x is the column, y the row
     */
    public Point getPoint() {
	return cell;
    }
}
