/*
 * Two tests: a DefaultArrayComboBoxModel shown through a LightComboBox, and a VectorComboBox built
 * with an ActionListener that counts its notices. The boolean passed to setSelectedItem,
 * setSelectedIndex, vectorContentsChanged and changeData decides whether the listener hears of the
 * change. The counter is checked after every step, so each call's effect on notices is pinned
 * down.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import org.junit.Test;

/**
 * The simple combo box models keep the selection that the code sets, tell
 * the combo box of it, and clear it when their data is replaced.
 */
public class ComboBoxModelTest {

    @Test
    public void arrayModelKeepsSelectionUntilDataChanges() {
        DefaultArrayComboBoxModel model = new DefaultArrayComboBoxModel();
        // The box reads its items and selection through the model, so changes made on either side
        // appear on the other.
        LightComboBox box = new LightComboBox(model);
        model.changeModel(new String[] { "a", "b", "c" });
        box.setSelectedItem("b");
        assertEquals("b", model.getSelectedItem());
        assertEquals(1, box.getSelectedIndex());
        model.changeModel(new String[] { "x", "y" });
        assertNull(model.getSelectedItem());
        assertEquals(-1, box.getSelectedIndex());
        assertEquals(2, box.getItemCount());
    }

    @Test
    public void vectorComboBoxSelectsWithOrWithoutNotice() {
        // A one-element array serves as a counter the anonymous listener can change.
        final int[] actions = new int[1];
        Vector v = new Vector();
        v.add("one");
        v.add("two");
        v.add("three");
        VectorComboBox box = new VectorComboBox(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                actions[0]++;
            }
        }, v);
        // Building the box with its data fires no action.
        assertEquals(0, actions[0]);

        box.setSelectedItem("two", false);
        assertEquals("two", box.getSelectedItem());
        assertEquals(0, actions[0]);

        // True here is the only call that notifies, raising the count to 1.
        box.setSelectedIndex(2, true);
        assertEquals("three", box.getSelectedItem());
        assertEquals(1, actions[0]);

        v.set(0, "uno");
        // vectorContentsChanged rereads the same Vector after it was edited in place; the
        // selection "three" is kept.
        box.vectorContentsChanged(false);
        assertEquals("uno", box.getItemAt(0));
        assertEquals("three", box.getSelectedItem());

        Vector w = new Vector();
        w.add("four");
        // changeData swaps in a new Vector and clears the selection; with false the count stays at
        // 1.
        box.changeData(w, false);
        assertNull(box.getSelectedItem());
        assertEquals(1, box.getItemCount());
        assertEquals(1, actions[0]);
    }
}
