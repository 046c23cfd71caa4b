/*
 * Creates the About view on the event thread while a timer presses OK, so the test passes once
 * creation completes.
 */
package vrts.common.fsanalyzer;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.Test;

public class AboutViewTest {

    @Test
    public void aboutOpensWithItsImagesAndCloses() throws Exception {
	Timer t = DeleteTreeTest.answer("OK");
	SwingUtilities.invokeAndWait(() -> new AboutView().create());	// a missing image throws here
	t.stop();
    }
}
