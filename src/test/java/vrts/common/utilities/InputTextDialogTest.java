/*
 * pressOk, also used by ChangeMasterServerDialogTest, starts an OK action on the event thread
 * while the test thread polls for a showing AttentionDialog, closes it and keeps its message. The
 * test then gives one dialog four inputs in turn and checks the message, the result and whether
 * the dialog stays open. Only the good host name ends with OK and the dialog hidden.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * InputTextDialog with an empty-string and a host name validator: OK with
 * an empty or bad host name shows the validator's message and keeps the
 * dialog open; a good host name closes it with OK.
 */
public class InputTextDialogTest {

    /**
     * Runs the dialog's OK action on the event thread; closes the message
     * dialog it shows, if any, and returns that message (null if none).
     */
    static String pressOk(final Runnable okAction) throws Exception {
        // Set on the event thread once the action returns and read on the test thread; the array
        // lets the anonymous class write it.
        final boolean[] done = new boolean[1];
        // invokeLater is needed because the action may show a modal message that blocks until
        // closed; waiting for it here would stop the loop that closes that message.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                okAction.run();
                done[0] = true;
            }
        });
        String shown = null;
        // 200 tries with a 50 ms sleep give about ten seconds before the test fails.
        for (int i = 0; i < 200; i++) {
            final AttentionDialog[] attn = new AttentionDialog[1];
            // This runs on the event thread even while a modal message is up, because the modal
            // dialog keeps processing events.
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    for (Window w : Window.getWindows())
                        if (w instanceof AttentionDialog && w.isShowing())
                            attn[0] = (AttentionDialog) w;
                    if (attn[0] != null)
                        attn[0].dispose();
                }
            });
            // Keeps the text of the latest message found, read after the message was disposed.
            if (attn[0] != null)
                shown = attn[0].message.getText();
            // done is checked after the search, so a message shown just before the action ended is
            // still collected and closed.
            if (done[0])
                return shown;
            Thread.sleep(50);
        }
        fail("OK action did not finish");
        return null;
    }

    @Test
    public void refusesEmptyAndBadHostNamesAcceptsGoodOne() throws Exception {
        final InputTextDialog dlg = new InputTextDialog((Frame) null, "Change Server", "Host name:", false);
        dlg.addEmptyStringValidator("Enter a host name");
        dlg.addValidator(new HostnameValidator(), "Not a valid host name");
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                dlg.setVisible(true);
            }
        });
        Runnable ok = new Runnable() {
            public void run() {
                dlg.okButton_clicked();
            }
        };
        try {
            // Spaces only are refused by the empty-string validator, added first, so its message
            // is returned.
            dlg.setInputText("   ");
            assertEquals("Enter a host name", pressOk(ok));
            assertEquals(InputTextDialog.CANCEL, dlg.getResult());
            assertTrue(dlg.isVisible());

            // The slash and colon make HostnameValidator refuse the name.
            dlg.setInputText("bad/host:name");
            assertEquals("Not a valid host name", pressOk(ok));
            assertEquals(InputTextDialog.CANCEL, dlg.getResult());
            assertTrue(dlg.isVisible());

            // A leading dash is refused too.
            dlg.setInputText("-leadingdash");
            assertEquals("Not a valid host name", pressOk(ok));

            dlg.setInputText("fsa-server.example.com");
            // Null means no message was shown.
            assertNull(pressOk(ok));
            assertEquals(InputTextDialog.OK, dlg.getResult());
            assertFalse(dlg.isVisible());
            assertEquals("fsa-server.example.com", dlg.getInputText());
        } finally {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    dlg.dispose();
                }
            });
        }
    }
}
