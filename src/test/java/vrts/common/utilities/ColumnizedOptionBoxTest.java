/*
 * Checks a two-column ColumnizedOptionBox from adding rows to removing them, the rule that keeps
 * some row selected, the error for a column that doesn't exist, and the validator that a required
 * column header supplies.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;

import org.junit.Test;

public class ColumnizedOptionBoxTest {

    @Test
    public void addsFindsSelectsAndRemovesRows() throws Exception {
	ColumnizedOptionBox box = new ColumnizedOptionBox(new ColumnizedTextHeader[] {
		new ColumnizedTextHeader("Host"), new ColumnizedTextHeader("Type") });
	box.addItem(new String[] { "alpha", "server" });
	assertEquals("alpha", box.getSelectedItem()); // the first item is selected
	box.addItem(new String[] { "beta", "client" });
	// Column 1 is Type, and "client" sits in row 1, the second row added.
	assertEquals(1, box.getFirstRowContaining(1, "client"));

	// setSelectedItem returns the whole row it selected.
	assertArrayEquals(new String[] { "beta", "client" }, box.setSelectedItem(1, "client"));
	assertEquals(1, box.getSelectedIndex());

	// removeItem returns the index of the row it removed, here 1.
	assertEquals(1, box.removeItem("beta"));
	assertEquals(1, box.getItemCount());
	assertEquals("alpha", box.getSelectedItem()); // the removed selection falls back to the first row
	box.removeItemAt(0);
	// With no rows left, there is no selected row array at all.
	assertNull(box.getSelectedItemArray());
    }

    @Test(expected = InvalidRowColumnException.class)
    public void removingFromAMissingColumnThrows() throws Exception {
	ColumnizedOptionBox box = new ColumnizedOptionBox("Host");
	box.addItem("alpha");
	// The box has only one column, so column 3 is out of range.
	box.removeItem(3, "alpha");
    }

    @Test
    public void requiredColumnRefusesEmptyInput() {
	ColumnizedTextHeader header = new ColumnizedTextHeader("Host", true, ColumnizedTextHeader.INPUT_REQUIRED);
	InputTextValidator v = (InputTextValidator) header.getInputTextValidators().nextElement();
	assertFalse(v.isValid(""));
	assertTrue(v.isValid("alpha"));
    }
}
