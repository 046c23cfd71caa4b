/*
 * Drives the date dialog through its calendar and its button handler. A date and a separate time
 * are set first, and a press on the previous-month corner moves the date. OK then combines the
 * picked day with the earlier time, and a later Cancel replaces the OK result.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.Test;

public class CalendarDlgTest {

    @Test
    public void returnsPickedDateWithTime() throws Exception {
	Frame frame = new Frame();
	frame.pack();	// gives the frame its font
	try {
	    CalendarDlg dlg = new CalendarDlg(frame);
	    // Only the clock part, 10:20:30, is used; the date of this value is not.
	    dlg.setDate(new GregorianCalendar(2024, Calendar.MARCH, 31).getTime());
	    dlg.setTime(new GregorianCalendar(2000, 0, 1, 10, 20, 30).getTime());

	    // the previous-month button (top left of the calendar) moves the day into February
	    CommonJPVCalendar cal = dlg.JPVCalendar1;
	    cal.setSize(300, 250);
	    // Painting once gives the calendar its layout, so the press at (5, 10) lands on the
	    // previous-month button.
	    cal.paint(new BufferedImage(300, 250, BufferedImage.TYPE_INT_RGB).getGraphics());
	    cal.dispatchEvent(new MouseEvent(cal, MouseEvent.MOUSE_PRESSED, 0, 0, 5, 10, 1, false));
	    // February has no 31st, so the day is clamped to the month's last day, the 29th in the
	    // leap year 2024.
	    assertEquals(new GregorianCalendar(2024, Calendar.FEBRUARY, 29).getTime(), dlg.getDate());

	    // the user picks a day, then OK
	    dlg.JPVCalendar1.setSelDate(new GregorianCalendar(2024, Calendar.MARCH, 15).getTime());
	    dlg.new SymAction().actionPerformed(new ActionEvent(dlg.okBTN, ActionEvent.ACTION_PERFORMED, ""));

	    assertEquals(CalendarDlg.OK, dlg.getReturn());
	    // Compared in whole seconds, so any milliseconds carried from setTime do not matter.
	    assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 15, 10, 20, 30).getTimeInMillis() / 1000,
			 dlg.getDateTime().getTime() / 1000);

	    // shown again and cancelled, the earlier OK no longer counts
	    Thread shown = new Thread(() -> dlg.setVisible(true));
	    shown.start();
	    while (!dlg.isShowing())
		Thread.sleep(50);
	    dlg.new SymAction().actionPerformed(new ActionEvent(dlg.cancelBTN, ActionEvent.ACTION_PERFORMED, ""));
	    shown.join();
	    assertEquals(CalendarDlg.CANCEL, dlg.getReturn());
	} finally {
	    frame.dispose();
	}
    }
}
