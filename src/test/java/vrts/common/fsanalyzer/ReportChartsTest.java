/*
 * Builds two scan folders in a temporary Scans tree from generated report text: one with sizes and
 * migrated amounts, one all zero. Setup writes the raw report, lets DataFiles turn it into data
 * files under localhost/<fs>/<DATE>, and builds a tree from that folder. Each test selects a
 * report or What If node through Index.HandleSelection and reads the chart placed in the shared
 * view panel. Tests therefore depend on the titles the tree derives: .data shows as /data, and the
 * date folder shows as a formatted date. Cleanup removes Scans, bar.tmp and pie.dat only when they
 * were absent before the class ran.
 */
package vrts.common.fsanalyzer;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.klg.jclass.chart.ChartDataView;

/**
 * Selecting a scan's report or What If node in the Scans tree (Index.HandleSelection) shows
 * its chart; the scans are written here by DataFiles from reports in fsanalyze's layout.
 */
public class ReportChartsTest {

    /**
     * Milliseconds since the epoch, used as the scan's folder name; the first test expects the
     * date node to show it through the default DateFormat.
     */
    static final String DATE = "1765400000000";
    static File scans;
    /**
     * Records whether these existed before the class, so cleanup deletes only what the tests
     * created.
     */
    static boolean hadScans, hadBar, hadPie;
    static JTree tree;
    static Index index;
    /**
     * Index places the chart for a selection here, as its first component.
     */
    static JPanel view = new JPanel();

    /** fsanalyze's output: units line (kbytes), six blocks, then the What-If cube. */
    static void scan(String fs, double[] sizeBySize, double[] migrated, boolean zero) throws Exception {
	// Generates a title line and a units line, then six blocks. Each block holds its point count
	// twice, a line of x values from 1.0 to n, a line of values and a line of migrated amounts.
	// The first two blocks have 19 points and the other four have 15.
	StringBuilder sb = new StringBuilder("fsanalyze test report\n10\n");
	for (int b = 0; b < 6; b++) {
	    int n = b < 2 ? 19 : 15;
	    StringBuilder x = new StringBuilder(), v = new StringBuilder(), m = new StringBuilder();
	    for (int i = 0; i < n; i++) {
		x.append(i + 1).append(".0 ");
		// Block 1 carries the given sizes, and the other blocks carry 1.0 to n; zero turns every
		// value into 0.0. Migrated amounts appear only in block 1.
		v.append(zero ? 0.0 : b == 1 ? sizeBySize[i] : i + 1.0).append(' ');
		m.append(b == 1 ? migrated[i] : 0.0).append(' ');
	    }
	    sb.append('\n').append(n).append('\n').append(n).append('\n').append(x).append('\n').append(v).append('\n').append(m).append('\n');
	}
	// The cube header gives dimensions 19, 15 and 15; each of its 225 lines holds 19 values.
	sb.append("\n19\n15\n15\n");
	for (int mod = 0; mod < 15; mod++)
	    for (int acc = 0; acc < 15; acc++) {
		for (int s = 0; s < 19; s++)
		    sb.append(zero ? 0 : 100 * (19 - s) + 10 * (15 - acc) + (15 - mod)).append(' ');
		sb.append('\n');
	    }
	File dir = new File(scans, "localhost/" + fs + "/" + DATE);
	dir.mkdirs();
	File raw = new File(dir, "raw");
	Files.write(raw.toPath(), sb.toString().getBytes());
	DataFiles df = new DataFiles();
	df.setInputFile(raw.getPath());
	df.setPath(dir.getPath());
	df.createDataFiles();
	// The raw input is removed once converted, leaving the date folder with DataFiles' output.
	raw.delete();
    }

    @BeforeClass
    public static void makeScansAndFSA() throws Exception {
	hadScans = new File("Scans").exists();
	hadBar = new File("bar.tmp").exists();
	hadPie = new File("pie.dat").exists();
	scans = new File(Files.createTempDirectory("fsarep").toFile(), "Scans");
	double[] sizes = new double[19], migrated = new double[19];
	// Block 1 sizes add up to 1024 + 2048 + 1024 = 4096, the total the What If test subtracts
	// from; 512 is migrated at the second size.
	sizes[0] = 1024; sizes[1] = 2048; sizes[2] = 1024;
	migrated[1] = 512;
	scan(".data", sizes, migrated, false);
	// The all-zero scan still receives the size array, but the zero flag overrides every value.
	scan(".empty", sizes, new double[19], true);
	// Built on the event thread; the tree comes from the temporary Scans folder, not the one in
	// the working directory.
	SwingUtilities.invokeAndWait(() -> {
	    new FSApplet(null);
	    index = new Index();
	    index.setViewArea(view);
	    tree = new JTree(MyUserObject.getTreeNode(scans.getPath()));
	});
    }

    @AfterClass
    public static void cleanUp() throws Exception {
	// Removes the whole temporary directory created in setup.
	AnalyzeJobTest.delete(scans.getParentFile());
	if (!hadScans)
	    AnalyzeJobTest.delete(new File("Scans"));
	if (!hadBar)
	    new File("bar.tmp").delete();
	if (!hadPie)
	    new File("pie.dat").delete();
    }

    /** Selects Scans/localhost/fs/date/report as a click would; returns the dialog titles seen meanwhile. */
    static List<String> select(String fs, String report) throws Exception {
	DefaultMutableTreeNode node = (DefaultMutableTreeNode) tree.getModel().getRoot();
	// A null title takes the date level whatever its text. The loop keeps the last matching child,
	// and a title with no match fails the test, naming that title.
	for (String title : new String[] { "localhost", fs, null, report }) {
	    DefaultMutableTreeNode next = null;
	    for (int i = 0; i < node.getChildCount(); i++)
		if (title == null || node.getChildAt(i).toString().equals(title))
		    next = (DefaultMutableTreeNode) node.getChildAt(i);
	    assertNotNull(title, next);
	    node = next;
	}
	List<String> dialogs = new ArrayList<String>();
	// Every 200 ms on the event thread, this timer records and disposes any showing dialog, so a
	// dialog raised by HandleSelection cannot stall invokeAndWait; a modal dialog keeps
	// dispatching events while it is up.
	Timer t = new Timer(200, e -> {
	    for (Window w : Window.getWindows())
		if (w instanceof JDialog && w.isShowing()) {
		    dialogs.add(((JDialog) w).getTitle());
		    w.dispose();
		}
	});
	t.start();
	TreePath path = new TreePath(node.getPath());
	SwingUtilities.invokeAndWait(() -> index.HandleSelection(tree, path));
	t.stop();
	return dialogs;
    }

    /**
     * Collects the text of JLabels placed directly on the chart; labels nested deeper are not
     * counted.
     */
    static List<String> labels(Component chart) {
	List<String> labels = new ArrayList<String>();
	for (Component c : ((java.awt.Container) chart).getComponents())
	    if (c instanceof JLabel)
		labels.add(((JLabel) c).getText());
	return labels;
    }

    @Test
    public void reportNodeShowsItsBarChart() throws Exception {
	// getFirstLeaf reaches a report node, and its parent is the date folder node.
	DefaultMutableTreeNode date = (DefaultMutableTreeNode) ((DefaultMutableTreeNode) tree.getModel().getRoot()).getFirstLeaf().getParent();
	assertEquals(DateFormat.getDateTimeInstance().format(new Date(Long.parseLong(DATE))), date.toString());

	assertTrue(select("/data", "Size by size").isEmpty());
	ResultsCharts rc = (ResultsCharts) view.getComponent(0);
	assertEquals("Total Size of Files by Size", ((JLabel) rc.getComponent(0)).getText());
	assertEquals("Size", rc.getXTitle());
	ChartDataView dv = rc.chart.getDataView(0);
	// Two series, the sizes and the migrated amounts; at the second point they give 2048 and 512.
	assertEquals(2, dv.getNumSeries());
	assertEquals(2048.0, dv.getSeries(0).getY(1), 0);
	assertEquals(512.0, dv.getSeries(1).getY(1), 0);
	List<String> labels = labels(rc.chart);
	// 38 labels, which matches two series of 19 points each.
	assertEquals(38, labels.size());
	assertTrue(labels.toString(), labels.contains("2048 kbytes") && labels.contains("512 kbytes"));
    }

    @Test
    public void whatIfRecomputesWhenABoxChanges() throws Exception {
	select("/data", "Size by size");	// its cruncher, once collected, must leave pie.dat alone
	assertTrue(select("/data", "What If").isEmpty());
	// Garbage collection and finalization are forced so the first chart object's cleanup, if it
	// has one, runs before pie.dat is checked.
	System.gc();
	System.runFinalization();
	assertTrue(new File("pie.dat").exists());
	ScansViewChart wc = (ScansViewChart) view.getComponent(0);
	SwingUtilities.invokeAndWait(() -> wc.cbSize.setSelectedIndex(5));	// 128 k, 1 month, 1 month
	ChartDataView dv = wc.chartWhatIf.getDataView(0);
	// Follows the cube formula: 100*14 + 10*5 + 5 = 1455, the cell with s=5, acc=10 and mod=10.
	int could = 100 * 14 + 10 * 5 + 5;
	assertEquals(could, dv.getSeries(0).getY(0), 0);		// Could Be Migrated: the cube
	assertEquals(512, dv.getSeries(1).getY(0), 0);			// Are Already Migrated
	// 4096 is the sum of the block 1 sizes, so the expected value is 4096 - 1455 = 2641.
	assertEquals(4096 - could, dv.getSeries(2).getY(0), 0);	// Cannot Be Migrated
	assertEquals(3, labels(wc.chartWhatIf).size());
	javax.swing.text.Document doc = ServerData.marketingPane.getDocument();
	String text = doc.getText(0, doc.getLength());
	// 1455 kbytes divided by 1024 gives the expected 1.42 Mbytes.
	assertTrue(text, text.contains("1.42 Mbytes") && text.contains("31 %"));
    }

    @Test
    public void allZeroReportShowsNoData() throws Exception {
	// The view is emptied first, so the final count shows that nothing was added; the only dialog
	// seen is titled No Data.
	SwingUtilities.invokeAndWait(() -> view.removeAll());
	assertEquals("[No Data]", select("/empty", "Number by size").toString());
	assertEquals(0, view.getComponentCount());
    }
}
