/*
 * Runs the program's main against a scratch Scans/starttest.host/.fs1/<scan> folder, then checks
 * the shared state it leaves behind. The Scans tree lists the host, and the menu bar has its five
 * menus in order. Key menu items carry the action commands the menu panel dispatches on, and the
 * status line names the current server.
 */
package vrts.common.fsanalyzer;

import static org.junit.Assert.*;

import java.io.File;

import javax.swing.JMenuBar;
import javax.swing.tree.TreeModel;

import org.junit.AfterClass;
import org.junit.Test;

/** The FSA started as its main starts it. */
public class StartTest {

    /**
     * Four levels under Scans: host, file system and scan folder; only the host name is checked.
     */
    static File server = new File("Scans/starttest.host/.fs1/1700000000");

    @AfterClass
    public static void cleanUp() {
	// Walks up from the deepest folder and deletes each one, stopping at Scans, which is left in
	// place; a folder that still holds other entries stays.
	for (File f = server; !f.getName().equals("Scans"); f = f.getParentFile())
	    f.delete();
    }

    @Test
    public void mainShowsTheScansTreeMenusAndStatus() throws Exception {
	server.mkdirs();
	FSApplet.main(new String[0]);
	MainPanel mp = ServerData.mApplet.mpMainPanel;

	TreeModel model = ServerData.tree.getModel();
	assertEquals("Scans", model.getRoot().toString());
	boolean found = false;
	for (int i = 0; i < model.getChildCount(model.getRoot()); i++)
	    found |= model.getChild(model.getRoot(), i).toString().equals("starttest.host");
	assertTrue(found);

	JMenuBar bar = mp.getAppMenuBar();
	StringBuilder menus = new StringBuilder();
	// Builds one space-separated string of menu titles, so order and count are checked in a single
	// comparison.
	for (int i = 0; i < bar.getMenuCount(); i++)
	    menus.append(bar.getMenu(i).getText()).append(' ');
	assertEquals("File Edit View Actions Help ", menus.toString());

	// the commands MenuPanel.actionPerformed compares with
	MenuPanel m = mp.mpMenuPanel;
	assertEquals("Change FSA Server...", m.miLogin.getActionCommand());
	assertEquals("Analyze...", m.miAnalyze.getActionCommand());
	assertEquals("Delete", m.miDelete.getActionCommand());
	assertEquals("Refresh", m.miRefresh.getActionCommand());
	assertEquals("Print", m.miPrint.getActionCommand());
	assertEquals("Help Topics...", m.miHelpTopics.getActionCommand());
	assertEquals("Exit", m.miExit.getActionCommand());

	// Polls up to 50 times, 100 ms apart, about five seconds in all, for a non-empty status text.
	for (int i = 0; i < 50 && mp.statusText.getText().length() == 0; i++)
	    Thread.sleep(100);	// the splash's three seconds are over when main returns
	assertEquals("Current server is localhost.", mp.statusText.getText());
    }
}
