/*
 * Opens the FSA main help topic the way Help Topics does and checks that the page loaded is the
 * bundled FSAMain.html containing its title text.
 */
package vrts.common.fsanalyzer;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.io.InputStream;
import java.net.URL;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

import org.junit.Test;

import vrts.common.utilities.Util;

public class HelpTopicTest {

    @Test
    public void helpTopicsShowsTheFSAMainPage() throws Exception {
	Util.showHelpTopic(4, "FSAMain", false, null);	// as Help > Help Topics... calls it
	JEditorPane pane = null;
	// The help window is found among the open frames by its title, and its page pane through the
	// content pane's scroll pane.
	for (Frame f : Frame.getFrames())
	    if (f.isShowing() && "FSAMain".equals(f.getTitle()))
		pane = (JEditorPane) ((JScrollPane) ((JFrame) f).getContentPane().getComponent(0)).getViewport().getView();
	assertNotNull(pane);
	URL page = pane.getPage();
	assertTrue(page.toString().endsWith("vrts/common/fsanalyzer/help/FSAMain.html"));
	try (InputStream in = page.openStream()) {
	    assertTrue(new String(in.readAllBytes(), "UTF-8").contains("File System Analyzer"));
	}
	// Closes the help window so it doesn't outlive the test.
	Util.getWindow(pane).dispose();
    }
}
