package vrts.common.fsanalyzer;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;

import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.ResourceTranslator;

//	This class prints the chart shown in the view, under the line
//	"Host: ... File System: ... Date: ... Report Type: ..." that Index
//	keeps in ServerData.szLastChartPath.

public class ReportPrinter implements Printable
{
	JPanel panView;

/*
* --------------------------------------------------------------------
*    $name: setPanel
*
* $Description: Sets the panel (the view area) to be printed.
*
* $parameters: jp The panel holding the chart
*
* --------------------------------------------------------------------
*/
public void setPanel(JPanel jp)
{
	panView = jp;
} // end of setPanel()


/*
* --------------------------------------------------------------------
*    $name: print
*
* $Description: Shows the print dialog and prints the page on the printer chosen.
*
* $parameters: void
*				void
* --------------------------------------------------------------------
*/
public void print()
{
	StatusMessages status = new StatusMessages();
	PrinterJob job = PrinterJob.getPrinterJob();
	job.setPrintable(this);
	// Cancelling the dialog prints nothing and leaves the status bar as it was.
	if (job.printDialog())
	{
		status.setStatus(StatusMessages.LOADING);	// update the status bar
		try {
			job.print();
		}
		catch (PrinterException exception) {
			String pszTitle = ResourceTranslator.translateDefaultBundle("JhMFA_PrtMs4", "Print");
			// The cause's message is shown when there is one.
			Throwable cause = exception.getCause() != null ? exception.getCause() : exception;	// e.g. the spooler could not be run
			JOptionPane.showMessageDialog(ServerData.mApplet, cause.getMessage(), pszTitle, JOptionPane.ERROR_MESSAGE);
		}
		status.setStatus(StatusMessages.DONE);	// update the status bar
	}
} // end of print()


/*
* --------------------------------------------------------------------
*    $name: print
*
* $Description: Draws the one page: the chart path line at the top, and below it
*				the view, scaled to fit the rest of the page.
*
* $parameters: g The graphics of the page
*				pf The page format
*				nPage The page index
*				PAGE_EXISTS for the first page, NO_SUCH_PAGE after it
* --------------------------------------------------------------------
*/
public int print(Graphics g, PageFormat pf, int nPage)
{
	// Only page index 0 exists, so header and view always go on a single page. The print system
	// may ask for the same page more than once.
	if (nPage > 0)
		return NO_SUCH_PAGE;

	Graphics2D g2 = (Graphics2D)g;
	// Drawing starts at the corner of the printable area, so the page margins do not clip it.
	g2.translate(pf.getImageableX(), pf.getImageableY());
	double dWidth = pf.getImageableWidth();

	// the header line, made smaller if it is wider than the page
	String szHeader = ServerData.szLastChartPath == null ? "" : ServerData.szLastChartPath;
	g2.setColor(Color.black);
	g2.setFont(new Font("Dialog", Font.PLAIN, 10));
	g2.setRenderingHint(java.awt.RenderingHints.KEY_FRACTIONALMETRICS, java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_ON);	// widths as printed, not rounded
	int nWidth = g2.getFontMetrics().stringWidth(szHeader);
	// The font shrinks in proportion to the overflow. A header 600 wide on a page 450 wide gives a
	// font of 10 * 450 / 600 = 7.5.
	if (nWidth > dWidth)
		g2.setFont(g2.getFont().deriveFont((float)(10 * dWidth / nWidth)));
	FontMetrics fm = g2.getFontMetrics();
	g2.drawString(szHeader, 0, fm.getAscent());

	// the view below it
	int nTop = 2 * fm.getHeight();
	// A panel that is not laid out has zero size, and the scale would divide by it. In that case
	// only the header prints.
	if (panView != null && panView.getWidth() > 0 && panView.getHeight() > 0)
	{
		// The smaller factor keeps the view's proportions. A 900 x 600 panel in a 450 x 600 area
		// gives min(0.5, 1.0) = 0.5.
		double dScale = Math.min(dWidth / panView.getWidth(),
			(pf.getImageableHeight() - nTop) / panView.getHeight());
		g2.translate(0, nTop);
		g2.scale(dScale, dScale);
		panView.printAll(g2);
	}
	return PAGE_EXISTS;
} // end of print()

}
