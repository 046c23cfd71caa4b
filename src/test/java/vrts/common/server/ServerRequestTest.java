/*
 * Exercises the server client against a local daemon started once for the class, with a users file
 * granting tester FSA=ALL. Setup logs on and checks the three paths and the machine type that
 * logon returns; teardown logs off and stops the daemon. All tests share that one logged-on
 * client, and relative file names resolve in the temporary home folder the daemon was given. Other
 * test classes reuse startDaemon as well.
 */
package vrts.common.server;

import static org.junit.Assert.*;

import java.io.File;
import java.net.InetAddress;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import vrts.stubs.BpjavaMsvc;

/** The server client's calls against the daemon stand-in, logged on as "tester". */
public class ServerRequestTest {

    static BpjavaMsvc daemon;
    static File home;
    static ServerRequest sr;

    /** Starts the daemon on loopback with a users file and home of its own. */
    static BpjavaMsvc startDaemon(File dir, InetAddress bind) throws Exception {
	// Points the configuration property at the test resource before any client reads it.
	System.setProperty("vrts.NBJAVA_CONF",
	    new File(ServerRequestTest.class.getResource("/nbj.conf").toURI()).getPath());
	File users = new File(dir, "users");
	// One user line: name, password and the FSA=ALL grant that secondConnection checks.
	Files.write(users.toPath(), Arrays.asList("tester secret FSA=ALL"));
	BpjavaMsvc d = new BpjavaMsvc(bind, 0, 0, users, new File(dir, "conf"), dir.getPath(), "/usr/openv/");
	d.start();
	return d;
    }

    @BeforeClass
    public static void logOn() throws Exception {
	// Made canonical so it matches the path the daemon reports, even when the temporary folder
	// sits behind a symbolic link.
	home = Files.createTempDirectory("home").toFile().getCanonicalFile();
	daemon = startDaemon(home, InetAddress.getLoopbackAddress());
	sr = new ServerRequest("tester", "secret", "127.0.0.1", daemon.getPort());
	ServerRequestPacket p = sr.Logon();
	assertEquals(0, p.statusCode);
	// The first three logon fields: the /usr/openv/ path given to the daemon, the home folder, and
	// /.
	assertEquals(Arrays.asList("/usr/openv/", home.getPath(), "/"), Arrays.asList(p.dataFromServer).subList(0, 3));
	assertEquals("server", sr.getTypeOfNBMachine());
    }

    @AfterClass
    public static void logOff() {
	sr.StopServerIntf(true);
	daemon.stop();
    }

    @Test
    public void commands() throws Exception {
	assertArrayEquals(new String[] { "one", "two" },
	    sr.execCommand(new String[] { "echo one", "echo two" }, true).dataFromServer);
	// execBpdbjobs reports the output's line count in auxData, two here.
	assertEquals("2", sr.execBpdbjobs("printf 'a\\nb\\n'", Integer.valueOf(0)).auxData.toString());
	sr.execInBackground("echo later > bg.txt");
	// The background job runs on its own, so the test polls up to five seconds for its file.
	for (int i = 0; i < 50 && !new File(home, "bg.txt").exists(); i++)
	    Thread.sleep(100);
	assertEquals(0, sr.execCommand("test -f bg.txt", false).statusCode);
    }

    @Test
    public void filesAndFolders() throws Exception {
	String[] lines = { "alpha", "", "gamma" };
	assertEquals(0, sr.writeFile("f.txt", lines).statusCode);
	// Plain readFile returns the empty line as a single space, whereas the host-qualified form
	// below returns it empty.
	assertArrayEquals(new String[] { "alpha", " ", "gamma" }, sr.readFile("f.txt").dataFromServer);
	assertArrayEquals(new String[] { "gamma" }, sr.readFile("f.txt", 2, 5).dataFromServer);
	assertArrayEquals(new String[] { "alpha", "", "gamma" },
	    sr.readFile(home + "/f.txt", InetAddress.getLocalHost().getHostName()).dataFromServer);
	// Writing the existing file again with false is expected to fail with status 510.
	assertEquals(510, sr.writeFile("f.txt", lines, false).statusCode);
	// Without a name, writeFile creates a file of its own and returns its path as the first field.
	String tmp = sr.writeFile(new String[] { "x" }).dataFromServer[0];
	assertEquals(Arrays.asList("x"), Files.readAllLines(new File(tmp).toPath()));

	new File(home, "sub").mkdir();
	List<String> all = Arrays.asList(sr.getDirectoryList(home.getPath(), false).dataFromServer);
	// Folders are listed with a trailing slash, and the true flag drops plain files.
	assertTrue(all.contains("f.txt") && all.contains("sub/"));
	assertFalse(Arrays.asList(sr.getDirectoryList(home.getPath(), true).dataFromServer).contains("f.txt"));
	assertTrue(Arrays.asList(sr.getRemoteDirectoryList(home.getPath(), "localhost", false).dataFromServer)
	    .contains("f.txt"));
	// 13 bytes: alpha, an empty line and gamma, each with its newline, 6 + 1 + 6.
	assertTrue(Arrays.asList(sr.getFileAttr("f.txt").dataFromServer).contains("SIZE = 13"));
	assertEquals(home.getPath(), sr.getRealDirName("sub/..").dataFromServer[0]);
    }

    @Test
    public void configuration() throws Exception {
	sr.updateHostConfig("hostA", new String[] { "SERVER = master1", "CLIENT_READ_TIMEOUT = 300" });
	// The second update replaces the existing key's value in place and keeps the other key and the
	// order.
	sr.updateHostConfig("hostA", new String[] { "CLIENT_READ_TIMEOUT = 900" });
	assertArrayEquals(new String[] { "SERVER = master1", "CLIENT_READ_TIMEOUT = 900" },
	    sr.getHostConfig("hostA").dataFromServer);
	assertEquals("server", sr.getHostGender("hostA").dataFromServer[0]);
	// hostA, which now has a configuration, reports server, and hostB reports client.
	assertEquals("client", sr.getHostGender("hostB").dataFromServer[0]);
	sr.updateUserConfig(new String[] { "BPARCHIVE_POLICY = p1" });
	assertArrayEquals(new String[] { "BPARCHIVE_POLICY = p1" }, sr.getUserConfig().dataFromServer);
	assertEquals(0, sr.getStUnitData("").dataFromServer.length);
    }

    @Test
    public void processes() throws Exception {
	// exec makes sleep replace the shell, so the returned pid belongs to sleep itself.
	long pid = Long.parseLong(sr.execInBackground("exec sleep 300").dataFromServer[0]);
	assertTrue(Arrays.stream(sr.getProcessStatus("sleep").dataFromServer).anyMatch(l -> l.startsWith(pid + " ")));
	// Sends signal 5 to that pid, then waits for the process to exit and checks it is no longer
	// alive.
	assertEquals(0, sr.sendSignalToProcess(5, "", String.valueOf(pid)).statusCode);
	ProcessHandle.of(pid).ifPresent(h -> h.onExit().join());
	assertFalse(ProcessHandle.of(pid).map(ProcessHandle::isAlive).orElse(false));
    }

    @Test
    public void secondConnection() throws Exception {
	// cloneMe opens a second connection under the same logon; closing it must leave the original
	// usable.
	ServerRequest clone = sr.cloneMe();
	assertArrayEquals(new String[] { "clone" }, clone.execCommand("echo clone", true).dataFromServer);
	assertEquals(0, clone.getAuthorization("FSA", "ALL").statusCode);
	// A grant absent from the users file is refused with 501.
	assertEquals(501, clone.getAuthorization("Admin", "").statusCode);
	clone.StopServerIntf(true);
	assertFalse(clone.siUserLoggedOn());
	assertArrayEquals(new String[] { "still" }, sr.execCommand("echo still", true).dataFromServer);
    }

    @Test
    public void errorReply() throws Exception {
	// A failing command returns its exit code as the status and its stderr line as errorMessage.
	ServerRequestPacket p = sr.execCommand("echo oops >&2; exit 3", true);
	assertEquals(3, p.statusCode);
	assertEquals("oops", p.errorMessage);
	p = sr.readFile("missing.txt");
	assertEquals(12, p.statusCode);
	assertTrue(p.errorMessage.contains("missing.txt"));
	// Names in the .invalid domain never resolve, and the call is expected to return 25.
	assertEquals(25, sr.bpcdExecuteCommandWithStat("otherhost.invalid", "", "true"));
    }
}
