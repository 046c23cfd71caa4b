/*
 * Runs on the event thread. A plain CommonDialog shown over the frame blocks a WINDOW_CLOSING
 * event dispatched straight to the frame. Once that dialog is hidden and a subclass that returns
 * false from vetoParentClosing is shown, the same event reaches that child's windowClosing
 * listener and the frame is disposed.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A CommonFrame does not close while a child dialog that vetoes its
 * closing is showing; once it may close, its other children are told.
 */
public class CommonFrameTest {

    @Test
    public void childDialogVetoesClosing() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                CommonFrame frame = new CommonFrame("Main");
                // DISPOSE_ON_CLOSE makes a successful close visible as isDisplayable turning
                // false.
                frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
                frame.setBounds(50, 50, 300, 200);
                frame.setVisible(true);
                try {
                    CommonDialog vetoing = new CommonDialog(frame, false);
                    vetoing.setSize(100, 80);
                    vetoing.setVisible(true);
                    // dispatchEvent handles the event before returning, so the checks can follow
                    // at once.
                    frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
                    assertTrue(frame.isDisplayable());
                    assertTrue(frame.isVisible());

                    // The hidden dialog no longer blocks the close below.
                    vetoing.setVisible(false);
                    final int[] told = new int[1];
                    CommonDialog willing = new CommonDialog(frame, false) {
                        public boolean vetoParentClosing() {
                            return false;
                        }
                    };
                    willing.addWindowListener(new WindowAdapter() {
                        public void windowClosing(WindowEvent e) {
                            told[0]++;
                        }
                    });
                    willing.setSize(100, 80);
                    willing.setVisible(true);
                    frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
                    // The child was told of the closing exactly once.
                    assertEquals(1, told[0]);
                    assertFalse(frame.isDisplayable());
                } finally {
                    // Disposing in finally keeps a failed assertion from leaving the frame open.
                    frame.dispose();
                }
            }
        });
    }
}
