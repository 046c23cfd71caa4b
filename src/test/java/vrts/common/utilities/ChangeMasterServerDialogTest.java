/*
 * Drives one ChangeMasterServerDialog through three OK attempts on the event thread: picking a
 * list entry, submitting a blank name, then typing a name and pressing Enter in the combo box
 * editor. The same dialog instance carries its state from step to step, so each group of
 * assertions depends on the one before it. The finally block disposes the dialog and its owner
 * frame whichever assertion fails.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;

import javax.swing.JFrame;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Test;

import vrts.LocalizedConstants;

/**
 * ChangeMasterServerDialog returns the master server chosen from its list
 * or typed in, and refuses an empty name.
 */
public class ChangeMasterServerDialogTest {

    @Test
    public void returnsChosenOrTypedHost() throws Exception {
        final JFrame frame = new JFrame();
        // The one-element array lets the anonymous Runnable hand back the dialog it builds,
        // because locals captured by an inner class must be final.
        final ChangeMasterServerDialog[] dlg = new ChangeMasterServerDialog[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                frame.setBounds(100, 100, 400, 300);
                dlg[0] = new ChangeMasterServerDialog(frame, false,
                    new String[] { "alpha", "bravo", "charlie" });
                dlg[0].setVisible(true);
                // Index 1 of the three names is "bravo", which getChoice must return after OK.
                dlg[0].masterServerCB.setSelectedIndex(1);
                dlg[0].okButton.doClick();
            }
        });
        final ChangeMasterServerDialog d = dlg[0];
        try {
            assertEquals(ChangeMasterServerDialog.OK, d.getStatus());
            assertEquals("bravo", d.getChoice());
            assertFalse(d.isVisible());

            // an empty name is refused with its message
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    d.setVisible(true);
                    // A name of spaces only counts as empty, as the refusal asserted below shows.
                    d.setChoice("  ");
                }
            });
            assertEquals(LocalizedConstants.ST_Master_Server_Name_Required,
                InputTextDialogTest.pressOk(new Runnable() {
                    public void run() {
                        d.okButton_ActionPerformed();
                    }
                }));
            // After a refusal the status reads CANCEL and the dialog stays on screen.
            assertEquals(ChangeMasterServerDialog.CANCEL, d.getStatus());
            assertTrue(d.isVisible());

            // a typed name and Enter press the default button, OK
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    JTextField editor = (JTextField) d.masterServerCB.getEditor().getEditorComponent();
                    editor.setText("delta.example.com");
                    // postActionEvent fires the editor's action as an Enter key press would.
                    editor.postActionEvent();
                }
            });
            // The empty Runnable returns only after events queued by the editor's action have been
            // handled, so the status checks below see their result.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                }
            });
            assertEquals(ChangeMasterServerDialog.OK, d.getStatus());
            assertEquals("delta.example.com", d.getChoice());
            assertFalse(d.isVisible());
        } finally {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    d.dispose();
                    frame.dispose();
                }
            });
        }
    }
}
