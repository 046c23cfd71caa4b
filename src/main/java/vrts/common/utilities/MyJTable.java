package vrts.common.utilities;

import java.awt.Cursor;
import java.awt.Frame;
import java.util.Vector;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableModelEvent;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
* Table which provides access to data model
*/


class MyJTable extends ExtendedJTable implements SwingTableIntf {

	/**
	 * The parent owns the row data; this table only reorders it and passes selection and column
	 * changes back to the parent.
	 */
	SwingTable parent = null;
    AbstractTableModel dataModel = null;
	int columnIndex = -1;
	boolean ascending = true;

	MyJTable(SwingTable p, AbstractTableModel m) {
		super(m);
		parent = p ;
        dataModel = m ;
	}

	MyJTable(SwingTable p) {
		super();
		parent = p ;
	}

	/**
	 * Return the SwingTable object associated with this JTable.
	 *
	 */
    public SwingTable getSwingTable() {
        return parent;
    }

	/**
	 * Refresh the table.
	 *
	 */
    public void refresh() {
        // Requires the model passed to the two-argument constructor; the other constructor leaves
        // dataModel null.
        dataModel.fireTableChanged(new TableModelEvent(dataModel,0,dataModel.getRowCount()-1));
    }

	/**
	 * Refresh the table rows starting from startRow to endRow inclusive
	 *
	 * @param startRow The index of the row at which the refresh should start.
	 * @param endRow The index of the row at which the refresh should end.
	 */
    public void refresh(int startRow, int endRow){
        dataModel.fireTableChanged(new TableModelEvent(dataModel,startRow,endRow));
    }

	/**
	 * Refresh the row at index row.
	 *
	 * @param row The index of the row to refresh.
	 */
    public void refresh(int row) {
        dataModel.fireTableChanged(new TableModelEvent(dataModel,row));
    }

	/**
	 * return column index of the sorting column (-1 if unsorted)
	 */

	public int getSortColumnIndex() {
		return columnIndex;
	}

	/**
	 * return true if sorting order is ascending
	 */
	public boolean getSortOrder() {
		return ascending;
	}

	/**
	 * Sorts rows by one column, keeps the same rows selected at their new positions, then tells
	 * row-click and row-order listeners. When useEvt is true, the row exchange is handed to
	 * CommonUtil.invokeAndWait.
	 */
	public void sortByColumn(int columnNumber, boolean ascending, boolean useEvt) {
		Frame frame = Util.getFrame(this);
        Cursor cursor = Util.setFrameWaitCursor(frame);

		columnIndex = columnNumber;
		this.ascending = ascending;
		final Vector tableValues = parent.getDataVector();
		int n = tableValues.size();
		// rowNumbers starts as the identity order. After the sort, rowNumbers[i] is the old index
		// of the row that moves to position i.
		final int[] rowNumbers = new int[n];
		// initialize the rowNumbers array
		for (int i = 0; i < n; i++)
			rowNumbers[i] = i;

		//keep track of selected rows
		boolean[] selectedRows = new boolean[n];

		int[] selr = getSelectedRows();
		for (int i=0; i<selr.length; i++) {
			// These flags are indexed by the old row positions and are remapped to the new
			// positions during the exchange.
			selectedRows[selr[i]] = true;
		}
		// This is false when the order did not change. Nothing is then reselected or reported, but
		// the cursor is still restored.
		boolean performExchange = doMergeSort(tableValues, columnNumber, rowNumbers, useEvt);

		if (performExchange) {
			if (!useEvt)
			selectedRows = sortDataModelExchange(
				tableValues, rowNumbers, selectedRows);
			else
			{
				// The local class can only capture a final variable, so the flags are copied here.
				final boolean[] selectedRows1 = selectedRows;
				class Invoker extends Object implements Runnable {
					/**
					 * If run never completes, selectedOut stays empty and the loop below selects
					 * nothing after clearSelection.
					 */
					boolean[] selectedOut = new boolean[0];

					public void run() {
						selectedOut = sortDataModelExchange(
							tableValues, rowNumbers, selectedRows1);
					}
				}
				Invoker invoker = new Invoker();
				try {
					vrts.common.utilities.CommonUtil.invokeAndWait(invoker);
					selectedRows = invoker.selectedOut;

				} catch (InterruptedException ie) {
					selectedRows = invoker.selectedOut;
				} catch (Exception e) {
				}

			}
			boolean isSelectedRows = false;

			clearSelection();
			// Runs of selected rows become one interval each. For example, flags T,T,F,T give the
			// intervals 0-1 and 3-3. The --i steps back to the last selected row so the for loop's
			// i++ moves past the gap.
			for (int i=0; i<selectedRows.length;i++) {
				if (selectedRows[i]) {
					int startRow = i;
					while(++i < selectedRows.length && selectedRows[i]) ;
					addRowSelectionInterval(startRow, --i);
					isSelectedRows = true;
				}
			}
			if (isSelectedRows) {
				final int[] rows = getSelectedRows();
				for (int i=0; i<rows.length; i++) {
					// One row-click event is sent per selected row, with -1 for the remaining
					// arguments.
					parent.sendRowClickedEvent(this, rows[i], -1, -1);
				}
			}

			Vector orderListeners = parent.getRowOrderListeners();
			for (int i=0; i<orderListeners.size(); i++) {
				TableRowOrderListener  listener
				= (TableRowOrderListener) orderListeners.elementAt(i);
				// Listeners receive the old-index-per-new-position mapping.
				listener.rowsReordered(rowNumbers);
			}
		}
		Util.setFrameCursor(cursor, frame);
	}


	private boolean doMergeSort(Vector tableValues, int columnNumber, int[] rowNumbers, final boolean useEvt) {

		boolean performExchange = false;

		// An empty table or a single row has nothing to sort.
		if (rowNumbers == null || rowNumbers.length <= 1)
			return performExchange;

		final int n = rowNumbers.length;
		final int[] tmp = new int[n];
		try {
			mergeSort(rowNumbers, tmp, tableValues, columnNumber, 0, n-1 );
		}  catch (OutOfMemoryError e) {
			System.out.println("SwingTable ran out of memory while performing sort");
		}

		// clear the interrupted flag
		Thread.interrupted();

		// at this point rowNumbers array can be used
		// to 'exchange' array elements.
		// if rowNumbers array did not change, don't exchange
		int i = 0;
		for (i=0; i<n; i++) {
			if (rowNumbers[i] != i) {
				performExchange = true;
				break;
			}
		}
		return performExchange;
	}


	private void mergeSort(int a [],int tmp[],
		Vector v,
		int columnNumber, int p,int r )
	{
		int q ;
		// An interrupt stops any further splitting and merging. Ranges that were already merged
		// keep their order.
		if (Thread.currentThread().isInterrupted())
			return;
		if (p != r)
		{
			// For example, p=0 and r=4 give q=2, so the halves are 0-2 and 3-4.
			q = (p + r) / 2;
			mergeSort(a,tmp,v,columnNumber, p,q);
			mergeSort(a,tmp,v,columnNumber, q+1,r);
			merge(a,tmp,v,columnNumber, p,q,r);
		}
	}


	private void merge(int a[], int tmp[],
			Vector v,
			int columnNumber, int p,int q,int r )
	{
		SwingTable.RowDataVector fo;
		int i = p;
		int j = p;
		int k = q + 1;
		int comp = 0;

		while (j <= q && k <= r)
		{
			fo = (SwingTable.RowDataVector) v.elementAt(a[j]);
			// The right-hand row is compared against the left one. Equal rows keep the left one
			// first, which makes the sort stable. Descending order only flips the sign.
			comp = ((SwingTable.RowDataVector)v.elementAt(a[k])).compare(fo, columnNumber);
			if (comp != 0) {
				comp = ascending ? comp : -comp ;
			}
			if (comp < 0)
			{
				tmp[i++] = a[k++];
			}
			else
			{
				tmp[i++] = a[j++];
			}
		}
		if (j <= q)
		{
			while (j <= q)
			{
				tmp[i++] = a[j++];
			}
		}
		else
		{
			while (k <= r)
			{
				tmp[i++] = a[k++];
			}
		}
		// tmp is indexed like a, so it must be as long as the whole array, not just the range.
		for (int l = p; l <= r; l++)
		{
			a[l] = tmp[l];
		}
	}


	/**
	 * Builds the rows in their new order and moves each selection flag to its row's new position.
	 */
	private boolean[] sortDataModelExchange(Vector tableValues, int[] rowNumbers, boolean[] selectedRows) {
		// 'exchange' the rows
		boolean[] refreshRows = selectedRows;
		int len = rowNumbers.length;
		final Vector vTemp = new Vector(len);
		selectedRows = new boolean[refreshRows.length];
		for (int i=0; i<len; i++) {
			vTemp.addElement(tableValues.elementAt(rowNumbers[i]));
			selectedRows[i] = refreshRows[rowNumbers[i]];
		}
		// The old vector is emptied after copying, so any other holder of it sees no rows.
		tableValues.setSize(0);

		parent.setDataVector(vTemp);
        refresh();
		return selectedRows;
	}

	/**
	 *	List selection listener function
	 */
	public void valueChanged(ListSelectionEvent e) {
		// Listeners are only told once the selection settles. The superclass is still called for
		// every event.
		if (e.getValueIsAdjusting()) {
		} else if (parent != null) {

			parent.processTableTitleHighlight();

			Vector  selectionListeners = parent.getSelectionListeners();
			for (int i=0; i<selectionListeners.size(); i++) {
				TableSelectionListener  listener
					= (TableSelectionListener) selectionListeners.elementAt(i);
				listener.selectionChanged();
			}
		}
		super.valueChanged(e);
	}

	/**
	 * Handles a column margin change and updates the parent's persistence.
	 *
	 * @param e  the event received
	 */
	public void columnMarginChanged(ChangeEvent e) {
		super.columnMarginChanged(e);
		// The persistence update runs after the superclass has applied the change.
		if (parent != null)
			parent.updatePersistence();
	}

	/**
	 * Handles a column move and updates the parent's persistence.
	 *
	 * @param e  the event received
	 */
	public void columnMoved(TableColumnModelEvent e) {
		super.columnMoved(e);
		if (parent != null)
			parent.updatePersistence();
	}

	public TableCellRenderer getCellRenderer(int row, int column) {
		TableCellRenderer  renderer;
		TableColumn  tableColumn;

		tableColumn = getColumnModel().getColumn(column);
		renderer = tableColumn.getCellRenderer();
		// With no column renderer, the renderer is chosen by the cell value's class. Null cells
		// use the SwingCellDataModel renderer.
		if (renderer == null) {
			Object value = getValueAt(row, column);
			if (value != null)
				renderer = getDefaultRenderer(value.getClass());
			else
				renderer = getDefaultRenderer(SwingCellDataModel.class);
		}
		return renderer;
	}
}
