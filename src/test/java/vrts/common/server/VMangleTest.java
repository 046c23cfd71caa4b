/*
 * Checks that mangling with two key strings changes the password and that the daemon side reverses
 * it. It then logs on through a fresh daemon, checks that a random key is set, and runs a command
 * over that session.
 */
package vrts.common.server;

import static org.junit.Assert.*;

import java.net.InetAddress;
import java.nio.file.Files;

import org.junit.Test;

import vrts.stubs.BpjavaMsvc;

/** The native password mangling (libVmangle on java.library.path) and the key exchange it turns on. */
public class VMangleTest {

    @Test
    public void logonSendsTheMangledPassword() throws Exception {
	// unmangle needs the same key pair to return the original password.
	String mangled = VMangle.mangle("1a2b", "3c", "secret");
	assertNotEquals("secret", mangled);
	assertEquals("secret", BpjavaMsvc.unmangle("1a2b", "3c", mangled));

	BpjavaMsvc daemon = ServerRequestTest.startDaemon(Files.createTempDirectory("vm").toFile(),
	    InetAddress.getLoopbackAddress());
	ServerRequest sr = new ServerRequest("tester", "secret", "127.0.0.1", daemon.getPort());
	assertEquals(0, sr.Logon().statusCode);
	assertTrue(sr.isRandomKeySet());
	assertEquals(0, sr.execCommand("true", false).statusCode);
	// Logs off before the daemon stops, so the session closes while the daemon still answers.
	sr.StopServerIntf(true);
	daemon.stop();
    }
}
