/*
 * Runs a real scan from engine to tree and checks the reports value by value, then checks how
 * ScanData names folders and how DataFiles reads units. The static helpers installScanner, file,
 * line and delete are shared with ChangeServerTest. Each test notes whether Scans and
 * Scans/localhost existed beforehand and, in finally, deletes only the folders it made, so
 * existing scans are left in place.
 */
package vrts.common.fsanalyzer;

import static org.junit.Assert.*;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributeView;
import java.nio.file.attribute.FileTime;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

import org.junit.BeforeClass;
import org.junit.Test;

import vrts.stubs.FsAnalyze;

/**
 * The Analyze job as AnalyzeMaster runs it after the dialogs: AnalyzeEngine runs the
 * installed fsanalyze (the stand-in) on a folder tree made here, ScanData deposits the
 * reports under ./Scans/localhost, MyTreeExpander opens the tree on the new scan.
 */
public class AnalyzeJobTest {

    static final String FSANALYZE = "/usr/openv/netbackup/bin/fsanalyze";

    /** Installs the scanner stand-in where AnalyzeEngine runs it (needs write access to /usr/openv). */
    @BeforeClass
    public static void installScanner() throws Exception {
	// Resolves the folder or jar holding the FsAnalyze class and hands that path to the install
	// script as its one argument.
	String classes = new File(FsAnalyze.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
	Process p = new ProcessBuilder("sh", "stubs/fsanalyze-install.sh", classes).inheritIO().start();
	// A non-zero exit fails every test of the class before any of them runs.
	assertEquals("install " + FSANALYZE, 0, p.waitFor());
    }

    /**
     * Writes a zero-filled file of exactly size bytes and backdates its modification and access
     * times by ageDays whole days of 86400000 ms each; the null leaves the creation time as it is.
     */
    static void file(Path p, int size, long ageDays) throws Exception {
	Files.write(p, new byte[size]);
	FileTime t = FileTime.fromMillis(System.currentTimeMillis() - ageDays * 86400000L);
	Files.getFileAttributeView(p, BasicFileAttributeView.class).setTimes(t, t, null);
    }

    /**
     * Returns line n counted from 1, so n of 1 reads once; gives null when the file has fewer
     * lines, or for n of 0.
     */
    static String line(File f, int n) throws Exception {
	try (BufferedReader br = new BufferedReader(new FileReader(f))) {
	    String s = null;
	    for (int i = 0; i < n; i++)
		s = br.readLine();
	    return s;
	}
    }

    /**
     * Deletes a file or a whole tree, deepest paths first so each folder is empty when its turn
     * comes; a missing path does nothing and failed deletes are ignored.
     */
    static void delete(File f) throws Exception {
	if (f.exists())
	    try (Stream<Path> s = Files.walk(f.toPath())) {
		s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
	    }
    }

    @Test
    public void analyzesAFolderTreeIntoTheScansTree() throws Exception {
	Path top = Files.createTempDirectory("fsa");
	Files.createDirectories(top.resolve("a/b"));
	file(top.resolve("small"), 100, 0);			// "0 b"
	file(top.resolve("a/ten"), 10000, 0);			// "8 k"
	file(top.resolve("a/b/old"), 40000, 40);		// "32 k", 1 month untouched
	file(top.resolve("a/b/big"), 3000000, 0);		// "2 M"

	boolean hadScans = new File("Scans").exists();
	boolean hadLocal = new File("Scans/localhost").exists();
	// The scan folder is named after the path with every slash made a dot, e.g. /tmp/fsa123
	// becomes .tmp.fsa123.
	String fsDir = top.toString().replace('/', '.');
	File scanFs = new File("Scans/localhost/" + fsDir);
	try {
	    // The server name picks the Scans subfolder; it is static state that other tests also set.
	    ServerData.szServer = "localhost";
	    AnalyzeEngine engine = new AnalyzeEngine();
	    engine.setFileSystems(new String[] { top.toString() });
	    // Waits up to a minute per analyze thread; a thread still running after that shows up in
	    // the count checked next.
	    for (Thread t : engine.create())
		t.join(60000);
	    assertEquals(1, AnalyzeEngine.nThreadsComplete);

	    String sxs = engine.getFilename();
	    File scan = new File(sxs).getParentFile();
	    assertEquals(scanFs, scan.getParentFile());
	    // sxs lies in a date folder under the file system folder, and that date folder must hold
	    // seven reports, among them sxs, cxm and wi.
	    assertEquals(7, scan.list().length);

	    assertEquals("##bytes", line(new File(sxs), 1));
	    // The four sizes 100, 10000, 40000 and 3000000 each land in their own bucket of the fifth
	    // line.
	    assertEquals("'Non-Migrated' 100.0 10000.0 0.0 40000.0 0.0 0.0 0.0 0.0 0.0 3000000.0"
		+ " 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0", line(new File(sxs), 5));
	    assertFalse(DataFiles.isZeroData(sxs));
	    // count by modification time: three new files, one a month old
	    assertEquals("'Non-Migrated' 3.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 0.0 1.0 0.0 0.0 0.0 0.0",
		line(new File(scan, "cxm"), 5));

	    DataCruncher dc = new DataCruncher();
	    dc.setDataFile(new File(scan, "wi").getPath());
	    dc.init();
	    // 3050100 is 100 + 10000 + 40000 + 3000000; the next check leaves out only the 100-byte
	    // file.
	    assertEquals(3050100, dc.dataCube[0][0][0]);	// all data
	    assertEquals(3050000, dc.dataCube[1][0][0]);	// files of 8 k and more
	    assertEquals(40000, dc.dataCube[0][10][10]);	// not accessed nor modified for a month
	    assertEquals(0, dc.dataCube[4][10][10]);		// ... and 64 k or more

	    // the tree shows the new scan, open on its reports
	    ServerData.tree = new JTree(new DefaultTreeModel(MyUserObject.getTreeNode("Scans")));
	    // The expander is given the new sxs path, and the asserts below expect it to select and
	    // expand that scan's date node in ServerData.tree.
	    MyTreeExpander expander = new MyTreeExpander();
	    expander.setFileName(sxs);
	    expander.create();
	    TreePath path = ServerData.tree.getSelectionPath();
	    // Four levels: the Scans root, the server, the file system shown by its real path, and the
	    // scan date.
	    assertEquals(4, path.getPathCount());
	    assertEquals(top.toString(), path.getPathComponent(2).toString());
	    assertEquals(DatePath.DateForUTC(scan.getName()), path.getLastPathComponent().toString());
	    assertTrue(ServerData.tree.isExpanded(path));
	    DefaultMutableTreeNode date = (DefaultMutableTreeNode) path.getLastPathComponent();
	    assertEquals("Size by size", date.getChildAt(5).toString());
	} finally {
	    delete(scanFs);
	    delete(top.toFile());
	    if (!hadLocal)
		delete(new File("Scans/localhost"));
	    if (!hadScans)
		delete(new File("Scans"));
	}
    }

    @Test
    public void scanDataNamesTheFolderAfterTheFileSystem() throws Exception {
	Path empty = Files.createTempDirectory("fsa");
	File data = new File(empty.toFile(), "data");
	PrintStream out = System.out;
	// FsAnalyze prints its report to standard output, so it is captured into data; finally
	// restores System.out even if main throws.
	try (PrintStream ps = new PrintStream(data)) {
	    System.setOut(ps);
	    FsAnalyze.main(new String[] { empty.toString() });
	} finally {
	    System.setOut(out);
	}

	boolean hadScans = new File("Scans").exists();
	// A fresh folder name from nanoTime keeps this test's scans apart from any real server
	// folders.
	File server = new File("Scans/fsatest" + System.nanoTime());
	try {
	    // Pairs of file system and expected folder: a Unix path turns its slashes into dots, a
	    // Windows path keeps only its drive letter.
	    String[][] names = { { "/var/log", ".var.log" }, { "C:\\data", "C" }, { "D:\\", "D" } };
	    for (String[] n : names) {
		ScanData sd = new ScanData();
		sd.setServer(server.getName());
		sd.setFileSystem(n[0]);
		sd.setDate("1000000000000");
		sd.setDataFile(data.getPath());
		sd.depositData();
		assertTrue(n[0], new File(server, n[1] + "/1000000000000/sxs").exists());
	    }
	    // Three folders means no two names collided.
	    assertEquals(3, server.list().length);

	    // a scan cut short files what it holds instead of ending the analyze thread
	    Files.write(data.toPath(), Files.readAllLines(data.toPath()).subList(0, 12));
	    ScanData cut = new ScanData();
	    cut.setServer(server.getName());
	    cut.setFileSystem("/cut");
	    cut.setDate("1000000000000");
	    cut.setDataFile(data.getPath());
	    cut.depositData();
	    assertTrue(new File(server, ".cut/1000000000000/cxs").exists());
	} finally {
	    delete(server);
	    delete(empty.toFile());
	    if (!hadScans)
		delete(new File("Scans"));
	}
    }

    @Test
    public void dataFilesReadTheUnitsLineAsPowersOfTwo() {
	DataFiles df = new DataFiles();
	// The units line gives a power of two: 0, 10, 20 and 30 map to bytes, kilobytes, megabytes and
	// gigabytes, and 7 falls back to bytes.
	assertEquals("#bytes", df.getUnits("0"));
	assertEquals("#kbytes", df.getUnits("10"));
	assertEquals("#Mbytes", df.getUnits("20"));
	assertEquals("#Gbytes", df.getUnits("30"));
	assertEquals("#bytes", df.getUnits("7"));
    }
}
