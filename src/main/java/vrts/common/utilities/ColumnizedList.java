package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableModel;

/**
 * The list of rows of a ColumnizedOptionBox: a table of one column per
 * header. Rows are found by their text; a double click on a row is told
 * to the action listeners with the list as the source.
 */
public class ColumnizedList extends JPanel {

    private final DefaultTableModel model;
    private final JTable table;
    private ActionListener actionListener = null;
    private int visibleRows = 8;

    public ColumnizedList(ColumnizedTextHeader[] members) {
	super(new BorderLayout());
	String[] labels = new String[members.length];
	for (int i = 0; i < members.length; i++) {
	    labels[i] = members[i].getColumnLabel();
	}
	model = new DefaultTableModel(labels, 0) {
	    public boolean isCellEditable(int row, int column) {
		return false;
	    }
	};
	table = new JTable(model);
	table.setShowGrid(false);
	table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
	table.getTableHeader().setReorderingAllowed(false);
	table.addMouseListener(new MouseAdapter() {
	    public void mouseClicked(MouseEvent e) {
		if (e.getClickCount() == 2 && getSelectedIndex() >= 0 && actionListener != null) {
		    actionListener.actionPerformed(new ActionEvent(ColumnizedList.this,
			ActionEvent.ACTION_PERFORMED, getItem(getSelectedIndex())));
		}
	    }
	});
	add(new JScrollPane(table), BorderLayout.CENTER);
	setNumberVisibleRows(visibleRows);
    }

    public void addActionListener(ActionListener l) {
	actionListener = java.awt.AWTEventMulticaster.add(actionListener, l);
    }

    public void setNumberVisibleRows(int n) {
	visibleRows = n;
	Dimension d = table.getPreferredScrollableViewportSize();
	table.setPreferredScrollableViewportSize(new Dimension(d.width, n * table.getRowHeight()));
    }

    public void setFont(Font f) {
	super.setFont(f);
	if (table != null) {
	    table.setFont(f);
	    table.setRowHeight(getFontMetrics(f).getHeight() + 2);
	    setNumberVisibleRows(visibleRows);
	}
    }

    public void requestFocus() {
	table.requestFocus();
    }

    public int getItemCount() {
	return model.getRowCount();
    }

    public boolean isValidRowIndex(int row) {
	return row >= 0 && row < model.getRowCount();
    }

    public void addItem(String item) {
	addItem(new String[] { item });
    }

    public void addItem(String[] itemArray) {
	model.addRow(itemArray);
    }

    public void addItem(String item, int index) throws InvalidRowColumnException {
	addItem(new String[] { item }, index);
    }

    public void addItem(String[] itemArray, int index) throws InvalidRowColumnException {
	if (index < 0 || index > model.getRowCount()) {
	    throw new InvalidRowColumnException();
	}
	model.insertRow(index, itemArray);
    }

    /**
     * @return the first column of the row
     */
    public String getItem(int row) {
	Object value = model.getValueAt(row, 0);
	return (value == null) ? "" : value.toString();
    }

    public String[] getItemArray(int row) {
	String[] a = new String[model.getColumnCount()];
	for (int i = 0; i < a.length; i++) {
	    Object value = model.getValueAt(row, i);
	    a[i] = (value == null) ? "" : value.toString();
	}
	return a;
    }

    public int getSelectedIndex() {
	return table.getSelectedRow();
    }

    /**
     * @return the columns of the selected row, or null when none is selected
     */
    public String[] getSelectedItemArray() {
	int row = getSelectedIndex();
	return (row < 0) ? null : getItemArray(row);
    }

    public void clearSelection() {
	table.clearSelection();
    }

    /**
     * Selects the row; an index out of range clears the selection.
     */
    public void select(int row) {
	if (isValidRowIndex(row)) {
	    table.setRowSelectionInterval(row, row);
	} else {
	    table.clearSelection();
	}
    }

    /**
     * Selects the first row whose first column is the text.
     */
    public void select(String text) {
	select(getNextRowContaining(0, 0, text));
    }

    /**
     * Selects the first row whose columns are the texts.
     */
    public void select(String[] texts) {
	for (int row = 0; row < model.getRowCount(); row++) {
	    if (java.util.Arrays.equals(getItemArray(row), texts)) {
		select(row);
		return;
	    }
	}
	table.clearSelection();
    }

    /**
     * Scrolls the row into view.
     */
    public void makeVisible(int row) throws InvalidRowColumnException {
	if (model.getRowCount() == 0) {
	    return;
	}
	if (!isValidRowIndex(row)) {
	    throw new InvalidRowColumnException();
	}
	table.scrollRectToVisible(table.getCellRect(row, 0, true));
    }

    public int getFirstRowContaining(int column, String item) {
	return getNextRowContaining(0, column, item);
    }

    /**
     * @return the first row from startRow on whose column holds the item, or -1
     */
    public int getNextRowContaining(int startRow, int column, String item) {
	if (column < 0 || column >= model.getColumnCount()) {
	    return -1;
	}
	for (int row = Math.max(startRow, 0); row < model.getRowCount(); row++) {
	    if (getItemArray(row)[column].equals(item)) {
		return row;
	    }
	}
	return -1;
    }

    public void removeItemAt(int row) throws InvalidRowColumnException {
	if (!isValidRowIndex(row)) {
	    throw new InvalidRowColumnException();
	}
	model.removeRow(row);
    }

    public void removeAll() {
	model.setRowCount(0);
    }

    /**
     * Removes the first row whose first column is the item.
     * @return the row removed, or -1
     */
    public int removeItem(String item) {
	int row = getNextRowContaining(0, 0, item);
	if (row >= 0) {
	    model.removeRow(row);
	}
	return row;
    }

    public int removeItem(int column, String item) throws InvalidRowColumnException {
	if (column < 0 || column >= model.getColumnCount()) {
	    throw new InvalidRowColumnException();
	}
	int row = getNextRowContaining(0, column, item);
	if (row >= 0) {
	    model.removeRow(row);
	}
	return row;
    }
}
