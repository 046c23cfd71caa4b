/*
 * Checks that deleting a selected file system node removes its scan folder and its tree node while
 * the sibling stays. The answer and press helpers, which click buttons in showing dialogs, are
 * shared with the other tests.
 */
package vrts.common.fsanalyzer;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class DeleteTreeTest {

    /** Presses the button with the given text in the dialog showing now. */
    static Timer answer(final String text) {
	// Fires every 200 ms on the event thread until stopped, so it also answers dialogs opened
	// later in the same step.
	Timer t = new Timer(200, e -> {
	    for (Window w : Window.getWindows())
		if (w instanceof JDialog && w.isShowing())
		    press(w, text);
	});
	t.start();
	return t;
    }

    /**
     * Walks the whole container tree and clicks every button whose text matches exactly, not just
     * the first.
     */
    static void press(Container c, String text) {
	for (Component k : c.getComponents()) {
	    if (k instanceof AbstractButton && text.equals(((AbstractButton) k).getText()))
		((AbstractButton) k).doClick();
	    else if (k instanceof Container)
		press((Container) k, text);
	}
    }

    @Test
    public void deletesTheSelectedFileSystemFolderAndNode() throws Exception {
	File scans = Files.createTempDirectory("Scans").toFile();
	File fs = new File(scans, "host1/.home");
	new File(fs, "1000000000").mkdirs();
	new File(scans, "host1/.var").mkdirs();
	// Builds the tree from the temporary Scans folder; the selected first child of host1 is the
	// one expected to be .home.
	DefaultMutableTreeNode root = MyUserObject.getTreeNode(scans.getPath());
	ServerData.tree = new JTree(new DefaultTreeModel(root));
	DefaultMutableTreeNode host = (DefaultMutableTreeNode) root.getChildAt(0);
	ServerData.tree.setSelectionPath(new TreePath(((DefaultMutableTreeNode) host.getChildAt(0)).getPath()));

	Timer t = answer("Yes");
	SwingUtilities.invokeAndWait(() -> new DeleteTree().onDelete());
	t.stop();

	assertFalse(fs.exists());
	assertTrue(new File(scans, "host1/.var").exists());
	assertEquals(1, host.getChildCount());
	// The folder .var is shown with its dot made a slash, as /var.
	assertEquals("/var", host.getChildAt(0).toString());
    }
}
