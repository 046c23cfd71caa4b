package vrts.common.utilities.framework;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.IOException;

/**
 * The contents of a table as text, for the clipboard and for export:
 * the title (if any), a line of column names, then one line per row,
 * the columns separated by tabs. Only the selected rows are given when
 * rows are selected, otherwise all rows.
 */
public abstract class AbstractTableTransferable implements Transferable {

    private static final DataFlavor[] FLAVORS = { DataFlavor.stringFlavor };

    /** @return the table's title, or null */
    public abstract String getTitle();

    public abstract int getColumnCount();

    /** @param columnIndex view index of the column */
    public abstract String getColumnName(int columnIndex);

    public abstract int getRowCount();

    /** @return the text the table shows in the cell */
    public abstract String getStringValueAt(int rowIndex, int columnIndex);

    public abstract int[] getSelectedRows();

    public DataFlavor[] getTransferDataFlavors() {
	// Returns a copy, so callers cannot change the shared array.
	return FLAVORS.clone();
    }

    public boolean isDataFlavorSupported(DataFlavor flavor) {
	return DataFlavor.stringFlavor.equals(flavor);
    }

    public Object getTransferData(DataFlavor flavor)
	throws UnsupportedFlavorException, IOException
    {
	// Any flavor other than stringFlavor throws, as the Transferable contract requires.
	if (!isDataFlavorSupported(flavor))
	    throw new UnsupportedFlavorException(flavor);

	// Lines end with the platform separator, for example "\r\n" on Windows.
	String lineSeparator = System.getProperty("line.separator");
	StringBuffer text = new StringBuffer();
	int columns = getColumnCount();

	String title = getTitle();
	if (title != null)
	    text.append(title).append(lineSeparator);

	for (int col = 0; col < columns; col++) {
	    if (col > 0)
		text.append('\t');
	    text.append(getColumnName(col));
	}
	text.append(lineSeparator);

	int[] rows = getSelectedRows();
	// A null or empty selection means all rows, in order from 0 to getRowCount() - 1.
	if (rows == null || rows.length == 0) {
	    rows = new int[getRowCount()];
	    for (int i = 0; i < rows.length; i++)
		rows[i] = i;
	}
	for (int i = 0; i < rows.length; i++) {
	    for (int col = 0; col < columns; col++) {
		if (col > 0)
		    text.append('\t');
		String value = getStringValueAt(rows[i], col);
		// A null cell gives an empty field but keeps its tab, so later columns stay aligned.
		if (value != null)
		    text.append(value);
	    }
	    // Every line ends with the separator, the last one too. Columns A, B and one row x, y give
	    // "A\tB\nx\ty\n".
	    text.append(lineSeparator);
	}
	return text.toString();
    }
}
