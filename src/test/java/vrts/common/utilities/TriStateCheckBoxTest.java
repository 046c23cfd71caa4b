/*
 * Checks the click cycle, the label and mnemonic parsing, and the starting state.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import org.junit.Test;

/**
 * A click on TriStateCheckBox cycles unchecked, tri-state, checked; with the
 * tri-state behaviour off it toggles between unchecked and checked.
 */
public class TriStateCheckBoxTest {

    @Test
    public void clicksCycleThroughStates() {
        // The text before the bar becomes the label and the character after it the mnemonic, as
        // the next asserts check.
        TriStateCheckBox box = new TriStateCheckBox("Include|I");
        // Holds the last state change the listener saw, -1 until the first event.
        final int[] told = { -1 };
        box.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                told[0] = e.getStateChange();
            }
        });
        assertEquals("Include", box.getText());
        assertEquals('I', box.getMnemonic());
        assertEquals(TriStateCheckBox.STATE_UNCHECKED, box.getState());

        box.doClick();
        assertEquals(TriStateCheckBox.STATE_TRISTATE, box.getState());
        assertEquals(TriStateCheckBox.STATE_TRISTATE, told[0]);
        // The tri-state state counts as not selected for the underlying check box.
        assertFalse(box.isSelected());
        box.doClick();
        assertEquals(TriStateCheckBox.STATE_CHECKED, box.getState());
        assertTrue(box.isSelected());
        box.doClick();
        assertEquals(TriStateCheckBox.STATE_UNCHECKED, box.getState());

        // This click moves unchecked to tri-state; turning tri-state behaviour off then must turn
        // that into checked.
        box.doClick();
        box.setTriStateBehavior(false);
        assertEquals(TriStateCheckBox.STATE_CHECKED, box.getState());
        box.doClick();
        assertEquals(TriStateCheckBox.STATE_UNCHECKED, box.getState());
        box.doClick();
        assertEquals(TriStateCheckBox.STATE_CHECKED, box.getState());

        // A second constructor argument of true starts the box checked.
        assertEquals(TriStateCheckBox.STATE_CHECKED, new TriStateCheckBox("Include", true).getState());
    }
}
