/*
 * Puts both fields in a visible frame, gives each one focus and feeds it synthetic key events on
 * the event dispatch thread. The test then checks that Enter still fires the action, that letters
 * are dropped and that characters past five are dropped.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;

import java.awt.GridLayout;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * Typed keys beyond the length limit, or refused by the numeric-only rule,
 * do not reach CommonTextField and LightTextField.
 */
public class TextFieldLimitTest {

    /** Gives the field the focus and types the keys into it. */
    static void type(final JTextField field, final String keys) throws Exception {
        // Focus requests are asynchronous, so the loop below polls up to 100 times at 50 ms (about
        // 5 seconds) for the field to become focus owner.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                field.requestFocusInWindow();
            }
        });
        for (int i = 0; i < 100 && !field.isFocusOwner(); i++)
            Thread.sleep(50);
        assertTrue(field.isFocusOwner());
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                for (char c : keys.toCharArray()) {
                    // Each character is sent as KEY_PRESSED and then KEY_TYPED; text is inserted
                    // on the typed event, while Enter's action binding reacts to the press, so
                    // both are needed for "\n" to fire the action.
                    field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_PRESSED, 0, 0,
                        KeyEvent.getExtendedKeyCodeForChar(c), c));
                    // AWT requires KEY_TYPED events to carry VK_UNDEFINED as key code, with the
                    // character in keyChar.
                    field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0,
                        KeyEvent.VK_UNDEFINED, c));
                }
            }
        });
    }

    @Test
    public void lengthLimitAndNumericOnlyHold() throws Exception {
        // A window that is shown is needed for the fields to be able to take focus.
        final JFrame frame = new JFrame();
        final LightTextField light = new LightTextField(10);
        final CommonTextField common = new CommonTextField(10);
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                light.setMaximumLength(5);
                light.allowNumericOnly(true);
                common.setMaximumLength(5);
                common.allowNumericOnly(true);
                frame.getContentPane().setLayout(new GridLayout(2, 1));
                frame.getContentPane().add(light);
                frame.getContentPane().add(common);
                frame.pack();
                frame.setVisible(true);
            }
        });
        try {
            final int[] entered = { 0 };
            light.addActionListener(e -> entered[0]++);
            type(light, "12\n");
            assertEquals(1, entered[0]);        // Enter still reaches the field's action
            // Starting from "12", the 'a' is refused by the numeric-only rule and "345" brings the
            // length to 5, so "678" is dropped, giving "12345".
            type(light, "a345678");
            assertEquals("12345", light.getText());
            // The common field starts empty: "12", then 'a' refused, then "345", then "678" past
            // the limit, again "12345".
            type(common, "12a345678");
            assertEquals("12345", common.getText());
        } finally {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    frame.dispose();
                }
            });
        }
    }
}
