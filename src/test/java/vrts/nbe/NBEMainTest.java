/*
 * Starts a local daemon on loopback with a users file of two accounts, logs on as each account and
 * tries to load the FSA plug-in into NBEMain. Loading must succeed for the user holding FSA
 * authorization and fail for the other.
 */
package vrts.nbe;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import vrts.common.fsanalyzer.FSAUIObject;
import vrts.common.server.ServerRequest;
import vrts.stubs.BpjavaMsvc;

/** The console stand-in loads the FSA plug-in, logged on to the daemon stand-in. */
public class NBEMainTest {

    static BpjavaMsvc daemon;

    @BeforeClass
    public static void startDaemon() throws Exception {
	// Points the configuration property at a test classpath resource before anything reads it.
	System.setProperty("vrts.NBJAVA_CONF",
	    new File(NBEMainTest.class.getResource("/nbj.conf").toURI()).getPath());
	File dir = Files.createTempDirectory("nbe").toFile();
	File users = new File(dir, "users");
	// Each line is user, password and authorization; only tester holds FSA=ALL, which decides the
	// two tests' outcomes.
	Files.write(users.toPath(), Arrays.asList("tester secret FSA=ALL", "guest guest Admin=ALL"));
	daemon = new BpjavaMsvc(InetAddress.getLoopbackAddress(), 0, 0, users, new File(dir, "conf"),
	    dir.getPath(), "/usr/openv/");
	daemon.start();
    }

    @AfterClass
    public static void stopDaemon() {
	daemon.stop();
    }

    static NBEMain logOn(String user, String password) throws Exception {
	// Connects to whatever port daemon.getPort() reports rather than a fixed number.
	ServerRequest sr = new ServerRequest(user, password, "127.0.0.1", daemon.getPort());
	// A status code of 0 is required before NBEMain is built on this session.
	assertEquals(0, sr.Logon().statusCode);
	return new NBEMain(sr);
    }

    @Test
    public void loadsTheAuthorizedPlugInWithItsTitle() throws Exception {
	NBEMain host = logOn("tester", "secret");
	FSAUIObject fsa = new FSAUIObject(host);
	assertTrue(host.load(fsa));
	// The title joins the console name, the plug-in name and the host in parentheses.
	assertEquals("Administration Console - Filesystem Analyzer (127.0.0.1)", host.getFrame().getTitle());
	assertNotNull(host.getFrame().getJMenuBar());
	host.getFrame().dispose();
    }

    @Test
    public void refusesAUserWithoutFSAAuthorization() throws Exception {
	NBEMain host = logOn("guest", "guest");
	assertFalse(host.load(new FSAUIObject(host)));
    }
}
