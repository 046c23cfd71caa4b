package vrts.common.fsanalyzer;

import static org.junit.Assert.*;

import java.awt.Window;
import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import vrts.stubs.BpjavaMsvc;

/**
 * Change FSA Server to another name of this machine than "localhost", where the
 * daemon stand-in runs on port 13722, and analyze there.
 */
public class ChangeServerTest {

    static final String HOST = "127.0.0.1";
    static BpjavaMsvc daemon;
    static boolean hadScans;

    @BeforeClass
    public static void startDaemonAndFSA() throws Exception {
	// The configuration path is set first, before FSApplet or the login code is created, and
	// points at the nbj.conf test resource.
	System.setProperty("vrts.NBJAVA_CONF",
	    new File(ChangeServerTest.class.getResource("/nbj.conf").toURI()).getPath());
	AnalyzeJobTest.installScanner();
	hadScans = new File("Scans").exists();
	File dir = Files.createTempDirectory("fsasrv").toFile();
	File users = new File(dir, "users");
	// The daemon accepts login fsa with password fsapass, the pair the tests type in.
	Files.write(users.toPath(), Arrays.asList("fsa fsapass FSA=ALL"));
	// The daemon listens on the loopback address at port 13722 and uses the temporary folder for
	// its users file and work paths.
	daemon = new BpjavaMsvc(InetAddress.getLoopbackAddress(), 13722, -1, users, dir, dir.getPath(), "/usr/openv/");
	daemon.start();
	// FSApplet is built on the event thread, as Swing components must be.
	SwingUtilities.invokeAndWait(() -> new FSApplet(null));
    }

    @AfterClass
    public static void stopDaemon() throws Exception {
	// Logs off only when a test opened a connection.
	if (ServerData.server_request != null)
	    ServerData.server_request.StopServerIntf(true);
	daemon.stop();
	AnalyzeJobTest.delete(new File("Scans/" + HOST));
	if (!hadScans)
	    AnalyzeJobTest.delete(new File("Scans"));
    }

    /** Fills the Login dialog, presses Login, and answers the dialogs that follow with the given button. */
    static List<String> login(String password, String answer) throws Exception {
	LoginDialog ld = new LoginDialog();
	ld.setPanel(new JPanel());
	ld.setTitle("Change FSA Server...");
	ld.tfServer.setText(HOST);
	ld.tfLogin.setText("fsa");
	ld.pfPassword.setText(password);
	return answer(answer, () -> ld.create());
    }

    /** Runs the step on the event thread and answers the dialogs it opens; returns their titles and list sizes. */
    static List<String> answer(String answer, Runnable step) throws Exception {
	// Swing timers fire on the event thread; a modal dialog opened by the step keeps that thread's
	// event loop running, so the timer still ticks every 200 ms.
	List<String> seen = new ArrayList<String>();
	Timer t = new Timer(200, e -> {
	    for (Window w : Window.getWindows()) {
		if (!(w instanceof JDialog) || !w.isShowing())
		    continue;
		JDialog d = (JDialog) w;
		JList list = find(d, JList.class);
		seen.add(d.getTitle() + (list == null ? "" : ":" + list.getModel().getSize()));
		// The login dialog gets Login, a message box without custom options gets OK, and any other
		// choice box gets the given answer.
		if (d.getTitle().equals("Change FSA Server..."))
		    DeleteTreeTest.press(d, "Login");
		else if (find(d, JOptionPane.class).getOptions() == null)
		    DeleteTreeTest.press(d, "OK");
		else
		    DeleteTreeTest.press(d, answer);
	    }
	});
	t.start();
	// Returns only after the step and every modal dialog it opened have closed; the timer is
	// stopped after that.
	SwingUtilities.invokeAndWait(step);
	t.stop();
	return seen;
    }

    /**
     * Depth-first search in component order; returns the first match, a direct child or any deeper
     * descendant, or null when there is none.
     */
    static <T> T find(java.awt.Container c, Class<T> type) {
	for (java.awt.Component k : c.getComponents()) {
	    if (type.isInstance(k))
		return type.cast(k);
	    T t = k instanceof java.awt.Container ? find((java.awt.Container) k, type) : null;
	    if (t != null)
		return t;
	}
	return null;
    }

    @Test
    public void loginOpensAnalyzeListingTheServersFileSystems() throws Exception {
	List<String> seen = login("fsapass", "Cancel");
	// The Analyze dialog must list as many file systems as the scanner prints lines when run
	// without arguments.
	assertTrue(seen.toString(), seen.contains("Analyze " + HOST + ":" + fileSystemCount()));
	assertEquals(HOST, ServerData.szServer);
	assertTrue(ServerData.server_request.siUserLoggedOn());
	assertEquals("Authentication succeeded.", ((FSApplet) ServerData.mApplet).mpMainPanel.statusText.getText());
    }

    @Test
    public void refusedPasswordKeepsThePreviousServer() throws Exception {
	// Starts from a known server so the refused login can be seen to leave it unchanged.
	ServerData.szServer = "localhost";
	List<String> seen = login("wrong", "OK");
	assertTrue(seen.toString(), seen.contains("Unable to Login!"));
	assertEquals("localhost", ServerData.szServer);
	assertEquals("Authentication failed.", ((FSApplet) ServerData.mApplet).mpMainPanel.statusText.getText());

	// refused while logged on to the server: Analyze still lists the server's file systems
	login("fsapass", "Cancel");
	login("wrong", "OK");
	seen = answer("Cancel", () -> {
	    AnalyzeMaster analyze = new AnalyzeMaster();
	    analyze.setPanel(new JPanel());
	    analyze.create();
	});
	assertTrue(seen.toString(), seen.contains("Analyze " + HOST + ":" + fileSystemCount()));
    }

    static int fileSystemCount() throws Exception {
	Process p = new ProcessBuilder("/usr/openv/netbackup/bin/fsanalyze").start();
	// split drops trailing empty strings, so a final newline adds no line; empty output still
	// counts as one.
	return new String(p.getInputStream().readAllBytes()).split("\n").length;
    }

    @Test
    public void scanRunsOnTheServerAndLandsUnderItsName() throws Exception {
	File fs = Files.createTempDirectory("remotefs").toFile();
	Files.write(new File(fs, "a").toPath(), new byte[3000]);
	Files.write(new File(fs, "b").toPath(), new byte[5]);
	// Sets the login globals directly instead of through the dialog; isCorrectPassword must accept
	// them before the scan runs.
	ServerData.szServer = HOST;
	ServerData.szLogin = "fsa";
	ServerData.szPassword = "fsapass";
	assertTrue(LoginDialog.isCorrectPassword());
	AnalyzeEngine engine = new AnalyzeEngine();
	engine.setFileSystems(new String[] { fs.getPath() });
	for (Thread t : engine.create())
	    t.join();
	File sxs = new File(engine.getFilename());
	File scan = sxs.getParentFile();
	assertEquals(new File("Scans/" + HOST + "/" + fs.getPath().replace('/', '.')), scan.getParentFile());
	assertEquals(7, scan.list().length);
	DataCruncher dc = new DataCruncher();
	dc.setDataFile(new File(scan, "wi").getPath());
	dc.init();
	// 3005 is 3000 + 5 bytes.
	assertEquals(3005, dc.dataCube[0][0][0]);	// all the data of the two files
	AnalyzeJobTest.delete(fs);
    }
}
