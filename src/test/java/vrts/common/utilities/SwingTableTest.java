/*
 * Exercises SwingTable, got through CommonTable.getInstance, together with TableDialog,
 * PropertyDialog, ListFilter and VectorSorter. table() builds a fresh two-column table for each
 * test with rows b, c and a in that order, so sort results and row indices are known in advance.
 * The filter and sorter tests use the small Item, Criteria and Key classes to supply objects,
 * criteria and collation keys.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;

import java.awt.Point;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.text.CollationKey;
import java.text.Collator;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

public class SwingTableTest {

    /** A table with columns Name and Elapsed and rows "b", "c", "a" whose row objects are "ob", "oc", "oa". */
    private SwingTable table() throws Exception {
	// The cast requires getInstance to hand back a SwingTable.
	SwingTable t = (SwingTable) CommonTable.getInstance();
	t.addColumns(new String[] { "Name", "Elapsed" });
	// The time renderer shows a seconds count as hours, minutes and seconds: row "c" holds 3661 ×
	// 2 = 7322 seconds, which the transferable test expects as 02:02:02.
	t.setColumnRenderer(1, new TableCellTimeRenderer());
	String[] names = { "b", "c", "a" };
	for (int i = 0; i < names.length; i++)
	    t.addRowLast(new Object[] { names[i], Long.valueOf(3661 * (i + 1)) }, "o" + names[i], true);
	return t;
    }

    @Test
    public void sortingReordersRowsAndKeepsRowObjects() throws Exception {
	SwingTable t = table();
	// setRowObject returns a RowHandle that follows its row through reordering.
	RowHandle handleOfA = t.setRowObject(2, "oa");
	final int[][] order = new int[1][];
	t.addRowOrderListener(new TableRowOrderListener() {
	    public void rowsReordered(int[] newOrder) { order[0] = newOrder; }
	});
	t.sortByColumn(0, true, false);
	// Sorting b, c, a by Name gives a, b, c; the listener gets {2, 0, 1}, the old index of each
	// new row.
	assertArrayEquals(new int[] { 2, 0, 1 }, order[0]);
	for (int row = 0; row < 3; row++)
	    assertEquals("o" + t.getValueAt(row, 0), t.getRowObject(row));
	assertEquals("a", t.getValueAt(0, 0));
	assertEquals(0, handleOfA.getRow());
    }

    @Test
    public void doubleClickReachesDrillDownListener() throws Exception {
	SwingTable t = table();
	final DrillDownEvent[] got = new DrillDownEvent[1];
	t.addDrillDownListener(new DrillDownListener() {
	    public void processDrillDownEvent(DrillDownEvent evt) { got[0] = evt; }
	});
	JTable jTable = t.getTable();
	jTable.setSize(300, 100);
	java.awt.Rectangle cell = jTable.getCellRect(1, 0, true);
	// A press with a click count of 2 counts as a double click on row 1, column 0.
	jTable.dispatchEvent(new MouseEvent(jTable, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
		MouseEvent.BUTTON1_DOWN_MASK, cell.x + 2, cell.y + 2, 2, false, MouseEvent.BUTTON1));
	assertNotNull(got[0]);
	// The event point is given as (column, row), so row 1, column 0 becomes (0, 1).
	assertEquals(new Point(0, 1), got[0].getPoint());
	// The source is a SwingTableIntf that leads back to the table.
	assertSame(t, ((SwingTableIntf) got[0].getSource()).getSwingTable());
    }

    @Test
    public void transferableHoldsSelectedRowsAsShown() throws Exception {
	SwingTable t = table();
	t.addTableTitleBar("Jobs");
	t.setRowSelectionInterval(1, 1);
	String text = (String) t.getTransferable().getTransferData(DataFlavor.stringFlavor);
	String[] lines = text.split(System.getProperty("line.separator"));
	// The title comes first, then tab-separated headers, then the selected row "c" with its 7322
	// seconds rendered.
	assertArrayEquals(new String[] { "Jobs", "Name\tElapsed", "c\t02:02:02" }, lines);
    }

    @Test
    public void rowOrColumnOutOfRangeIsRefused() throws Exception {
	SwingTable t = table();
	// Row 3 is past the three rows, row -1 is below zero and column 2 is past the two columns.
	int[][] cells = { { 3, 0 }, { -1, 0 }, { 0, 2 } };
	for (int i = 0; i < cells.length; i++) {
	    try {
		t.getValueAt(cells[i][0], cells[i][1]);
		fail("no exception for " + cells[i][0] + "," + cells[i][1]);
	    } catch (InvalidRowColumnException expected) {
	    }
	}
	try {
	    t.getRowObject(3);
	    fail("no exception for row object 3");
	} catch (InvalidRowColumnException expected) {
	}
	RowHandle handle = t.setRowObject(0, "x");
	// Once its row is removed, the handle no longer has an index and getRow throws.
	t.removeRowAt(0);
	try {
	    handle.getRow();
	    fail("removed row still has an index");
	} catch (InvalidRowColumnException expected) {
	}
    }

    /**
     * The timeout stops the test if the modal dialog never closes.
     */
    @Test(timeout = 20000)
    public void tableDialogShowsItsRows() throws Exception {
	final TableDialog d = new TableDialog((java.awt.Frame) null, "Results", "Not deleted:", new String[] { "File", "Reason" });
	d.addRow(new Object[] { "/tmp/a", "busy" });
	// A TableDialogRowValue row supplies each column's value through this callback.
	d.addRow(new TableDialogRowValue() {
	    public Object getTableDialogColumnValue(int column) { return column == 0 ? "/tmp/b" : "denied"; }
	});
	final Vector shown = new Vector();
	d.addWindowListener(new WindowAdapter() {
	    public void windowOpened(WindowEvent e) {
		JTable jt = d.dialogTable.getTable();
		for (int row = 0; row < jt.getRowCount(); row++)
		    shown.add(jt.getValueAt(row, 0) + "=" + jt.getValueAt(row, 1));
		// windowOpened runs while the modal dialog is up; pressing its default button closes it,
		// so setVisible can return.
		d.getRootPane().getDefaultButton().doClick();	// OK
	    }
	});
	d.setVisible(true);	// modal: returns once OK has been pressed
	assertFalse(d.isVisible());
	assertEquals("[/tmp/a=busy, /tmp/b=denied]", shown.toString());
	d.dispose();
    }

    @Test
    public void propertyDialogReturnsChangedValue() {
	final DefaultLabelEditor editor = new DefaultLabelEditor();
	PropertySheetObject object = new PropertySheetObject() {
	    public String getDisplayName() { return "host1"; }
	    public String getPropertySheetTabName() { return null; }
	    public int getNumberProperties() { return 2; }
	    public String getPropertyLabel(int index) { return "Label" + index; }
	    public Object getPropertyValue(int index) { return "old" + index; }
	    // Only property 0 has an editor; property 1 has none.
	    public PropertyEditor getPropertyEditor(int index) { return index == 0 ? editor : null; }
	    public PropertyDescriptor getPropertyDescriptor(int index) { return null; }
	};
	PropertyDialog pd = new PropertyDialog(null);
	pd.showObject(object);
	// showObject loads the old value into the editor.
	assertEquals("old0", editor.getValue());
	((JTextField) editor.getCustomEditor()).setText("new0");
	pd.okButton_clicked();
	PropertyChangeHistory changes = pd.getChangedValues();
	// For property 0 the history gives old0 as the original value and new0 from getPreviousValue;
	// unchanged property 1 has no entry under "1".
	assertEquals("old0", changes.getOriginalValue(0));
	assertEquals("new0", changes.getPreviousValue(0));
	assertNull(changes.get("1"));

	pd.cancelButton_clicked();
	// After cancel there are no changed values at all.
	assertNull(pd.getChangedValues());
	pd.dispose();
    }

    static class Item implements FilterObjectI {
	String type, host;
	Item(String type, String host) { this.type = type; this.host = host; }
	public boolean isKeyedByString() { return true; }
	/**
	 * Any key other than "type" returns the host.
	 */
	public Object getPropertyValue(String key) { return key.equals("type") ? type : host; }
	public Object getPropertyValue(int key) { return null; }
    }

    static class Criteria implements FilterCriteriaI {
	/**
	 * byString switches the criteria between string keys and int keys.
	 */
	boolean byString = true;
	Object type, host;
	public boolean isKeyedByString() { return byString; }
	public String[] getStringKeys() { return byString ? new String[] { "type", "host" } : null; }
	public int[] getIntKeys() { return byString ? null : new int[] { 0 }; }
	public Object getCriteriaValue(String key) { return key.equals("type") ? type : host; }
	public Object getCriteriaValue(int key) { return type; }
    }

    @Test
    public void listFilterKeepsExactlyTheMatchingObjects() {
	Item a = new Item("disk", "h1"), b = new Item("tape", "h1"), c = new Item("disk", "h2");
	// The null entry appears in neither result, so both lists skip it.
	FilterObjectI[] items = { a, b, null, c };
	Criteria criteria = new Criteria();
	// A null criterion places no limit on that key.
	criteria.type = "disk";	// host left out (null)
	ListFilter filter = new ListFilter(criteria);
	assertArrayEquals(new FilterObjectI[] { a, c }, filter.getAcceptable(items));
	assertArrayEquals(new FilterObjectI[] { b }, filter.getUnacceptable(items));
	criteria.host = "h2";
	assertArrayEquals(new FilterObjectI[] { c }, filter.getAcceptable(items));

	// keys of another type match nothing; a blocked filter accepts nothing
	criteria.byString = false;
	assertEquals(0, filter.getAcceptableCount(items));
	criteria.byString = true;
	filter.setBlockedFilter();
	// A blocked filter accepts no object, even ones that match the criteria.
	assertFalse(filter.isAnyObjectAcceptable(items));
    }

    static class Key implements SortKey {
	String name;
	Key(String name) { this.name = name; }
	/**
	 * Keys come from the default locale's Collator, so sorting follows its order.
	 */
	public CollationKey getKey() { return Collator.getInstance().getCollationKey(name); }
	public String toString() { return name; }
    }

    @Test
    public void vectorSorterKeepsOrder() {
	String[] words = { "pear", "apple", "fig", "kiwi", "banana", "date", "apple", "cherry" };
	Vector asc = new Vector(), desc = new Vector(), byKey = new Vector();
	for (int i = 0; i < words.length; i++) {
	    // The results show the third argument choosing ascending or descending order and the last
	    // argument keeping or dropping duplicates: the ascending list built with false holds
	    // "apple" once, and the other two hold it twice.
	    VectorSorter.addSortedElement(asc, words[i], true, false);
	    VectorSorter.addComparableSortedElement(desc, words[i], false, true);
	    VectorSorter.addSortedElementByKey(byKey, new Key(words[i]), true, true);
	}
	assertEquals("[apple, banana, cherry, date, fig, kiwi, pear]", asc.toString());
	assertEquals("[pear, kiwi, fig, date, cherry, banana, apple, apple]", desc.toString());
	assertEquals("[apple, apple, banana, cherry, date, fig, kiwi, pear]", byKey.toString());
    }
}
