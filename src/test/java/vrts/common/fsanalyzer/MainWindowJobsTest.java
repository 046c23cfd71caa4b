/*
 * Drives the main window opened inside a frame the test supplies. A class-wide setup builds one
 * window over a scratch Scans/popuptest.host/.fs1 folder. Each test clicks menu items on the event
 * thread, then checks the effect on the toolbar, the shared Scans tree or work files in the
 * working directory. The tests share the static frame and panel. The popup-delete test removes the
 * scratch host folder itself, and the class teardown also tries to delete it. The exit test opens
 * a second window of its own, so closing it leaves the shared one in place.
 */
package vrts.common.fsanalyzer;

import static org.junit.Assert.*;

import java.awt.Rectangle;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Jobs of the FSA window started as main starts it (the frame given, so Exit closes it, not the JVM). */
public class MainWindowJobsTest {

    static JFrame frame;
    static MainPanel mp;
    /**
     * A path relative to the working directory; its parent is the host folder the popup-delete
     * test expects to vanish.
     */
    static File fs = new File("Scans/popuptest.host/.fs1");

    /**
     * Wraps a new applet in the given frame and shows it at 800 by 600, so each caller gets a
     * window that has been laid out; the panel is read from the applet's field.
     */
    static MainPanel open(JFrame f) {
	FSApplet app = new FSApplet(null, f);
	f.getContentPane().add(app);
	f.setSize(800, 600);
	f.setVisible(true);
	return app.mpMainPanel;
    }

    @BeforeClass
    public static void openFSA() {
	// Runs before the window is opened, so the tree built at startup can list popuptest.host.
	fs.mkdirs();
	frame = new JFrame();
	mp = open(frame);
    }

    @AfterClass
    public static void closeFSA() {
	// Deletes leaf first, because File.delete removes only empty folders, so .fs1 must go before
	// its host folder.
	frame.dispose();
	fs.delete();
	fs.getParentFile().delete();
    }

    @Test
    public void showToolbarHidesAndShowsTheToolbar() throws Exception {
	// The height with the toolbar is kept so the later checks compare against it and need not know
	// the toolbar's own height.
	int withToolbar = mp.TopPanel.getHeight();
	SwingUtilities.invokeAndWait(() -> mp.mpMenuPanel.miPreferences.doClick());	// View > Show Toolbar off
	// An empty task queued behind the click lets the events it posted, such as the relayout, run
	// before the component is read.
	SwingUtilities.invokeAndWait(() -> { });
	assertFalse(mp.atoolbar.isShowing());
	assertTrue(mp.TopPanel.getHeight() < withToolbar);
	SwingUtilities.invokeAndWait(() -> mp.mpMenuPanel.miPreferences.doClick());	// and on again
	SwingUtilities.invokeAndWait(() -> { });	// the layout it asked for
	assertTrue(mp.atoolbar.isShowing());
	assertEquals(withToolbar, mp.TopPanel.getHeight());
    }

    /** Right-clicks the row of the tree as the user does. */
    static void rightClick(int row) throws Exception {
	// Builds the press itself, five pixels inside the row's bounds, with button 3 and the
	// popup-trigger flag set. The popup is hidden at once so it cannot block later clicks, while
	// its items keep the enabled state set for that row.
	SwingUtilities.invokeAndWait(() -> {
	    Rectangle r = ServerData.tree.getRowBounds(row);
	    ServerData.tree.dispatchEvent(new MouseEvent(ServerData.tree, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
		InputEvent.BUTTON3_MASK, r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
	    mp.indexTree.pop.setVisible(false);
	});
    }

    @Test
    public void popupDeleteRemovesTheClickedNodeAndIsOffForTheRoot() throws Exception {
	SwingUtilities.invokeAndWait(() -> ServerData.tree.expandRow(0));
	int row = 0;
	// Walks rows until the host node; the host must be visible once row 0 is expanded, or
	// getPathForRow returns null past the last row.
	while (!ServerData.tree.getPathForRow(row).getLastPathComponent().toString().equals("popuptest.host"))
	    row++;
	SwingUtilities.invokeAndWait(() -> ServerData.tree.setSelectionRow(0));
	// Row 0 is the root, whose Delete item must be disabled.
	rightClick(0);
	assertFalse(mp.indexTree.miDelete.isEnabled());
	rightClick(row);
	assertTrue(mp.indexTree.miDelete.isEnabled());
	// The timer from DeleteTreeTest.answer gives Yes to the confirmation that doClick raises while
	// invokeAndWait waits. It is stopped afterwards so it does not reach later dialogs.
	Timer t = DeleteTreeTest.answer("Yes");
	SwingUtilities.invokeAndWait(() -> mp.indexTree.miDelete.doClick());
	t.stop();
	// The whole host folder is expected to be gone, not only .fs1.
	assertFalse(fs.getParentFile().exists());
    }

    @Test
    public void exitRemovesTheWorkFilesAndCloses() throws Exception {
	// These names resolve in the working directory, where Exit is expected to remove them.
	String[] names = { "pie.dat", "fslist.dat", "data.dat", "flag.tmp", "bar.tmp" };
	for (String n : names)
	    new File(n).createNewFile();
	JFrame f = new JFrame();
	MainPanel exiting = open(f);
	SwingUtilities.invokeAndWait(() -> exiting.mpMenuPanel.miExit.doClick());	// File > Exit
	for (String n : names)
	    assertFalse(n, new File(n).exists());
	assertFalse(f.isDisplayable());
    }
}
