package vrts.common.fsanalyzer;

import static org.junit.Assert.*;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.junit.Test;

public class ReportPrinterTest {

    /** Renders the printer's page as a printer would, on a letter page. */
    static BufferedImage page(ReportPrinter printer, String header) {
	// The printer draws this as its header line. An empty string gives no header.
	ServerData.szLastChartPath = header;
	// The default PageFormat is a letter portrait page with one-inch margins, so the imageable
	// area starts at 72 points.
	PageFormat pf = new PageFormat();
	BufferedImage img = new BufferedImage((int) pf.getWidth(), (int) pf.getHeight(), BufferedImage.TYPE_INT_RGB);
	Graphics2D g = img.createGraphics();
	g.setColor(Color.white);
	g.fillRect(0, 0, img.getWidth(), img.getHeight());
	assertEquals(Printable.PAGE_EXISTS, printer.print(g, pf, 0));
	// One page only, so index 1 has no page.
	assertEquals(Printable.NO_SUCH_PAGE, printer.print(g, pf, 1));
	g.dispose();
	return img;
    }

    /**
     * Counts pure red pixels, or every non-white pixel when red is false, in rows y0 to y1 - 1.
     */
    static int count(BufferedImage img, int y0, int y1, boolean red) {
	int n = 0;
	for (int y = y0; y < y1; y++)
	    for (int x = 0; x < img.getWidth(); x++) {
		int rgb = img.getRGB(x, y) & 0xffffff;
		if (red ? rgb == 0xff0000 : rgb != 0xffffff)
		    n++;
	    }
	return n;
    }

    @Test
    public void pageHoldsTheHeaderLineAndTheView() {
	JPanel chart = new JPanel();		// stands for the chart in the view
	chart.setBackground(Color.red);
	JPanel view = new JPanel(new BorderLayout());
	view.add(new JLabel("Total Number of Files by Size"), BorderLayout.NORTH);
	view.add(chart, BorderLayout.CENTER);
	// Scaled to the 468-point imageable width (612 - 2 * 72), 300 becomes 300 * 468 / 400 = 351.
	view.setSize(400, 300);
	view.doLayout();
	ReportPrinter printer = new ReportPrinter();
	printer.setPanel(view);

	BufferedImage withHeader = page(printer, "Host: h1  File System: /home  Date: Thu Dec 10 2026  Report Type: Number by size");
	BufferedImage noHeader = page(printer, "");
	int top = 72, band = 16;			// the header line's band at the top of the imageable area
	assertTrue(count(withHeader, top, top + band, false) > 100);
	assertEquals(0, count(noHeader, top, top + band, false));
	// No red down to the end of the header band, so the view starts below the header.
	assertEquals(0, count(withHeader, 0, top + band, true));
	// the view is scaled to the page's width: 468 x 351 points, mostly red
	assertTrue(count(withHeader, top + band, withHeader.getHeight(), true) > 468 * 300);
    }
}
