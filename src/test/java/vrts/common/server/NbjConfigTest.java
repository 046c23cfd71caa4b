package vrts.common.server;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import vrts.NbjConfig;
import vrts.stubs.BpjavaMsvc;

/**
 * nbj.conf's values, and its firewall option routing the logon and a second
 * connection through the vnetd port (needs a JVM of its own: NbjConfig is read once).
 */
public class NbjConfigTest {

    @Test
    public void firewallOptionGoesThroughVnetd() throws Exception {
	// The daemon is started first because startDaemon points vrts.NBJAVA_CONF at the test
	// resource, and the property is only set to this file afterwards.
	File dir = Files.createTempDirectory("nbj").toFile();
	InetAddress me = InetAddress.getLocalHost();
	BpjavaMsvc daemon = ServerRequestTest.startDaemon(dir, me);
	File conf = new File(dir, "nbj.conf");
	Files.write(conf.toPath(), Arrays.asList("BPJAVA_PORT=" + daemon.getPort(),
	    "VNETD_PORT=" + daemon.getVnetdPort(), "NBJAVA_CONNECT_OPTION=1",
	    "NBJAVA_CLIENT_PORT_WINDOW=41000 41200"));
	// NbjConfig is read once, so this property has to be in place before the first getInstance()
	// call below.
	System.setProperty("vrts.NBJAVA_CONF", conf.getPath());

	NbjConfig nbj = NbjConfig.getInstance();
	assertEquals(daemon.getPort(), nbj.getBpjavaPort());
	assertEquals(daemon.getVnetdPort(), nbj.getVnetdPort());
	assertTrue(nbj.inFirewallEnv());
	assertTrue(nbj.rangeOfLocalPorts());
	assertEquals(41200, nbj.getEndingLocalPort());
	assertEquals("512M", NbjConfig.getOptionValue("MAX_MEMORY"));

	ServerRequest sr = new ServerRequest("tester", "secret", me.getHostAddress(), daemon.getPort());
	assertEquals(0, sr.Logon().statusCode);
	ServerRequest clone = sr.cloneMe();
	assertArrayEquals(new String[] { "vnetd" }, clone.execCommand("echo vnetd", true).dataFromServer);
	assertEquals(0, clone.getAuthorization("FSA", "ALL").statusCode);
	int next = nbj.getNextLocalPort();
	// Both connections took local ports from the window starting at 41000, so the next port lies
	// above 41002 and no later than the window's end.
	assertTrue(next > 41002 && next <= 41200);      // the local ports came from the window
	clone.StopServerIntf(true);
	sr.StopServerIntf(true);

	daemon.stop();                                  // without vnetd the logon can't reach the user service
	// The same port and users file, but a vnetd port of -1, so the daemon is started without
	// vnetd.
	daemon = new BpjavaMsvc(me, daemon.getPort(), -1, new File(dir, "users"), dir, dir.getPath(), "/");
	daemon.start();
	assertEquals(517, new ServerRequest("tester", "secret", me.getHostAddress(), daemon.getPort()).Logon().statusCode);
	daemon.stop();
    }
}
