/*
 * Exercises EditableTable and TransferRowSelectionPanel by finding their inner JTable and buttons
 * with a recursive component search. One test edits, adds and removes rows directly and checks
 * that sizing the rows keeps a read-only table read-only. Another shows a table in a frame and
 * checks that, once laid out, the viewport fires no more change events and the table fills it. The
 * last moves selected rows from the available table into the chosen list with the panel's first
 * image button.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class TransferAndEditableTableTest {

    /**
     * Depth-first walk that adds every matching descendant to found and returns that same list, so
     * get(0) is the first match in component order.
     */
    static <T> List<T> find(Container c, Class<T> type, List<T> found) {
	for (Component child : c.getComponents()) {
	    if (type.isInstance(child)) {
		found.add(type.cast(child));
	    }
	    if (child instanceof Container) {
		find((Container) child, type, found);
	    }
	}
	return found;
    }

    @Test
    public void editableTableEditsAddsAndRemovesRows() {
	EditableTable table = new EditableTable(new String[] { "Paths" });
	table.insertRow(0, "/usr");
	// This adds a second row and opens an editor on it, which is why the editor component can be
	// given text directly below.
	table.startNewEditAtEnd();
	assertEquals(2, table.getRowCount());
	JTable jTable = find(table, JTable.class, new ArrayList<JTable>()).get(0);
	((javax.swing.text.JTextComponent) jTable.getEditorComponent()).setText("/home");
	// Stopping the edit commits the editor's text into row 1.
	table.stopEditing();
	assertEquals("/home", table.getRowDataValue(1));
	table.removeRow(0);
	assertEquals(1, table.getRowCount());
	// Once row 0 is removed, the edited row moves up to index 0.
	assertEquals("/home", table.getRowObject(0).dataValue);

	// sizing the rows leaves a read-only table read-only
	table.setEditable(false);
	table.initializeRowHeight();
	assertFalse(table.isEditable());
    }

    @Test
    public void shownEditableTableFillsViewportAndThenIdles() throws Exception {
	EditableTable table = new EditableTable(new String[] { "Paths" });
	JFrame frame = new JFrame();
	int[] changes = {0};
	JTable jTable = find(table, JTable.class, new ArrayList<JTable>()).get(0);
	JViewport viewport = (JViewport) jTable.getParent();
	try {
	    SwingUtilities.invokeAndWait(() -> {
		table.insertRow(0, "/usr");
		table.insertRow(1, "/home");
		table.insertRow(2, "/var");
		frame.getContentPane().add(table);
		frame.setSize(300, 300);
		frame.setVisible(true);
	    });
	    // The pauses let the frame finish its layout; the listener goes on only after that, so
	    // only changes made while the frame should be idle are counted.
	    Thread.sleep(500);
	    SwingUtilities.invokeAndWait(() -> viewport.addChangeListener(e -> changes[0]++));
	    Thread.sleep(300);
	    SwingUtilities.invokeAndWait(() -> {
		// No change events in 300 ms means the table has stopped resizing after filling the
		// viewport.
		assertEquals(0, changes[0]);
		assertTrue(jTable.getHeight() >= viewport.getHeight());
	    });
	} finally {
	    frame.dispose();
	}
    }

    @Test
    public void transferMovesSelectedRowsToChosen() {
	TransferRowSelectionPanel panel = new TransferRowSelectionPanel("Available", "Chosen",
		new String[] { "Name" }, null);
	panel.setAvailableList(new Object[] { "alpha", "beta" });
	List<JTable> tables = find(panel, JTable.class, new ArrayList<JTable>());
	// The first CommonImageButton found in the panel serves as the add button.
	CommonImageButton add = find(panel, CommonImageButton.class, new ArrayList<CommonImageButton>()).get(0);

	tables.get(0).setRowSelectionInterval(0, 0);
	add.doClick();
	assertEquals(1, panel.getChosenItemsCount());
	Enumeration chosen = panel.getChosenItems();
	assertEquals("alpha", chosen.nextElement());

	// moving the last row empties the source
	tables.get(0).setRowSelectionInterval(0, 0);
	add.doClick();
	// The second click moves beta, the last row left in the available table.
	assertEquals(0, tables.get(0).getRowCount());
	assertEquals(2, panel.getChosenItemsCount());
    }
}
