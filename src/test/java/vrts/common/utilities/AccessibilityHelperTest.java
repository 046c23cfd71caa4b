/*
 * Checks how a spec of text, mnemonic and accelerator separated by | is read. "Delete|D|DELETE"
 * gives text Delete, mnemonic D and the Delete key. An empty or absent part leaves that part
 * unset, and a menu item built from a spec uses the bare text as its action command.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;

import java.awt.event.KeyEvent;

import org.junit.Test;

public class AccessibilityHelperTest {

    @Test
    public void readsTextMnemonicAndAccelerator() {
	// Accelerator parts are key names such as DELETE or F5, mapped to their KeyEvent codes.
	AccessibilityHelper delete = new AccessibilityHelper("Delete|D|DELETE");
	assertEquals("Delete", delete.getText());
	assertEquals('D', delete.getMnemonic());
	assertEquals(KeyEvent.VK_DELETE, delete.getAccelerator().getKeyCode());

	AccessibilityHelper refresh = new AccessibilityHelper("Refresh|R|F5");
	assertEquals(KeyEvent.VK_F5, refresh.getAccelerator().getKeyCode());
    }

    @Test
    public void missingPartsAreAbsent() {
	AccessibilityHelper help = new AccessibilityHelper("Help|H|");
	assertEquals("Help", help.getText());
	assertTrue(help.hasMnemonic());
	assertFalse(help.hasAccelerator());

	AccessibilityHelper plain = new AccessibilityHelper("Exit");
	assertEquals("Exit", plain.getText());
	assertFalse(plain.hasMnemonic());
    }

    @Test
    public void menuItemActionCommandIsTheTextWithoutMarkers() {
	CommonMenuItem item = new CommonMenuItem("Refresh|R|F5");
	assertEquals("Refresh", item.getActionCommand());
	assertEquals('R', item.getMnemonic());
    }
}
