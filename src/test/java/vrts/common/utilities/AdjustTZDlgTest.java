/*
 * Drives the time zone dialog without showing it. fillFields loads the current default zone into
 * the controls. button2_ActionPerformed applies the edited rule, makes it the JVM default and
 * notifies registered listeners. With save-as-default ticked, it also writes the rule under
 * .nbjava in the user home given by a system property. A new dialog then reloads the saved rule
 * even when the default zone is UTC. The finally block restores the default zone, the property and
 * the listener list, because all three are shared by the whole JVM.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;

import java.awt.Frame;
import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;

public class AdjustTZDlgTest {

    /**
     * Milliseconds in an hour, the unit the time spinners return.
     */
    private static final int HOUR = 60 * 60 * 1000;

    @Test
    public void savedRuleReloadsAndReachesListener() throws Exception {
	TimeZone before = TimeZone.getDefault();
	File home = Files.createTempDirectory("tz").toFile();
	// Set before any dialog is built, so the saved rule goes to the temporary folder.
	System.setProperty("vrts.common.utilities.USER_HOME", home.getPath());
	// An array, so the lambda can count calls.
	int[] told = {0};
	TimeZoneListener listener = () -> told[0]++;
	AdjustTZDlg.addTimeZoneListener(listener);
	Frame frame = new Frame();
	try {
	    // a zone without daylight saving: its offset, DST off
	    TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
	    AdjustTZDlg plain = new AdjustTZDlg(frame, false);
	    plain.fillFields();
	    // Kolkata is 5:30 ahead of GMT: 5 * 3600000 + 1800000 = 19800000 ms.
	    assertEquals(1, plain.beforeAfterGMTCB.getSelectedIndex());	// ahead
	    assertEquals(5 * HOUR + HOUR / 2, plain.gmtOffsetSpinner.getIntegerTime());
	    assertFalse(plain.useDSTcb.isSelected());

	    TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
	    AdjustTZDlg dlg = new AdjustTZDlg(frame, false);
	    dlg.fillFields();
	    assertEquals(0, dlg.beforeAfterGMTCB.getSelectedIndex());	// behind
	    assertEquals(5 * HOUR, dlg.gmtOffsetSpinner.getIntegerTime());
	    assertEquals(2, dlg.startMethodCB.getSelectedIndex());		// first Sunday on or after March 8
	    assertEquals(8, dlg.startDaySpinner.getCurrentValue());

	    // 3:30 ahead; DST from the last Sunday of March 1:00 to October 27 3:00; saved
	    dlg.gmtOffsetSpinner.setTime(3, 30, 0);
	    dlg.beforeAfterGMTCB.setSelectedIndex(1);
	    // These indexes are expected back unchanged after the reload below.
	    dlg.startMethodCB.setSelectedIndex(3);
	    dlg.startDOWCB.setSelectedIndex(0);
	    dlg.startMonthCB.setSelectedIndex(Calendar.MARCH);
	    dlg.startTimeSpinner.setTime(1, 0, 0);
	    dlg.endMethodCB.setSelectedIndex(0);
	    dlg.endMonthCB.setSelectedIndex(Calendar.OCTOBER);
	    dlg.endDaySpinner.setCurrentValue(27);
	    dlg.endTimeSpinner.setTime(3, 0, 0);
	    dlg.saveAsDefaultCB.setSelected(true);
	    // Called directly, with a null event in place of a button press.
	    dlg.button2_ActionPerformed(null);

	    assertEquals(1, told[0]);
	    // 3:30 ahead gives a raw offset of 12600000 ms; the raw offset leaves daylight saving out.
	    assertEquals(3 * HOUR + HOUR / 2, TimeZone.getDefault().getRawOffset());

	    // With UTC as the default, the values that follow can only come from the saved file.
	    TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
	    AdjustTZDlg again = new AdjustTZDlg(frame, false);
	    again.fillFields();
	    assertEquals(1, again.beforeAfterGMTCB.getSelectedIndex());
	    assertEquals(3 * HOUR + HOUR / 2, again.gmtOffsetSpinner.getIntegerTime());
	    assertTrue(again.useDSTcb.isSelected());
	    assertEquals(3, again.startMethodCB.getSelectedIndex());
	    assertEquals(Calendar.MARCH, again.startMonthCB.getSelectedIndex());
	    assertEquals(1 * HOUR, again.startTimeSpinner.getIntegerTime());
	    assertEquals(0, again.endMethodCB.getSelectedIndex());
	    assertEquals(27, again.endDaySpinner.getCurrentValue());
	    assertEquals(3 * HOUR, again.endTimeSpinner.getIntegerTime());
	} finally {
	    AdjustTZDlg.removeTimeZoneListener(listener);
	    TimeZone.setDefault(before);
	    System.clearProperty("vrts.common.utilities.USER_HOME");
	    frame.dispose();
	    new File(home, ".nbjava/timezone").delete();
	    new File(home, ".nbjava").delete();
	    home.delete();
	}
    }
}
