/*
 * Shows a dialog where the user sets a GMT offset and an optional daylight-saving rule, then
 * builds a java.util.SimpleTimeZone from them and installs it as the JVM default. Each time the
 * dialog is shown, fillFields loads the rule through AdjustTimeZone and maps it onto the combo
 * boxes and spinners. Item listeners then enable or disable dependent controls and cap the day
 * spinners at the selected month's length. On OK the controls are encoded back into SimpleTimeZone
 * start/end arguments and the zone can be saved through AdjustTimeZone. Each listener in a static
 * weak registry, shared by every instance, is then told of the change.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.WeakHashMap;

import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

import vrts.LocalizedConstants;

/**
 * Single-column GridBagLayout dialog whose controls are both the editing surface and the only
 * state between fillFields and the OK handler.
 */
public class AdjustTZDlg extends CommonDialog implements LocalizedConstants {
	/**
	 * Dialog method indexes; they must keep the order of methodTextArr, because the selected combo
	 * index is compared directly against them in fillFields, the enable helpers and
	 * button2_ActionPerformed.
	 */
	private final static int ABSOLUTE				= 0;
	private final static int FIRST_DOW				= 1;
	private final static int FIRST_DOW_AFTER_DATE	= 2;
	private final static int LAST_DOW				= 3;
	private final static int LAST_DOW_BEFORE_DATE	= 4;

	/**
	 * ID given to each SimpleTimeZone built when OK is pressed.
	 */
	private static final String modifiedTZ 	= "ModTZ";
	/**
	 * Maps combo index to Calendar month constant; it is the identity because Calendar.JANUARY is
	 * 0 through Calendar.DECEMBER at 11, matching the order of monthTextArr.
	 */
	private static final int []monthArr = {0,1,2,3,4,5,6,7,8,9,10,11};
	private static final String []monthTextArr = {
		LocalizedConstants.LB_January,
		LocalizedConstants.LB_February,
		LocalizedConstants.LB_March,
		LocalizedConstants.LB_April,
		LocalizedConstants.LB_May,
		LocalizedConstants.LB_June,
		LocalizedConstants.LB_July,
		LocalizedConstants.LB_August,
		LocalizedConstants.LB_September,
		LocalizedConstants.LB_October,
		LocalizedConstants.LB_November,
		LocalizedConstants.LB_December};

	/**
	 * Days per month in a common year, indexed like monthArr; monthCB_ItemStateChanged adds one to
	 * February in a leap year.
	 */
	private static final int []monthLenArr = {31,28,31,30,31,30,31,31,30,31,30,31};
	/**
	 * Maps combo index to Calendar day-of-week value: index 0 gives Calendar.SUNDAY (1) through
	 * index 6 giving Calendar.SATURDAY (7), the numbering SimpleTimeZone expects.
	 */
	private static final int []dayArr = {1,2,3,4,5,6,7};

	/**
	 * Must keep Sunday first so its indexes line up with dayArr.
	 */
	private static final String []dayTextArr = {
		LocalizedConstants.LB_Sunday,
		LocalizedConstants.LB_Monday,
		LocalizedConstants.LB_Tuesday,
		LocalizedConstants.LB_Wednesday,
		LocalizedConstants.LB_Thursday,
		LocalizedConstants.LB_Friday,
		LocalizedConstants.LB_Saturday};

	/**
	 * Index 0 means the offset lies west of GMT and is negated on OK; index 1 means east. Both
	 * fillFields and button2_ActionPerformed depend on this order.
	 */
	private static final String []befAftTextArr = {
		LocalizedConstants.LB_behind,
		LocalizedConstants.LB_ahead};

	/**
	 * Entry order defines the values of ABSOLUTE through LAST_DOW_BEFORE_DATE.
	 */
	private static final String []methodTextArr = {
			LocalizedConstants.LB_AbsoluteDate,
			LocalizedConstants.LB_FirstDOWinMonth,
			LocalizedConstants.LB_FirstDOWinMonthAfterDate,
			LocalizedConstants.LB_LastDOWinMonth,
			LocalizedConstants.LB_LastDOWinMonthBeforeDate};

	/**
	 * fillFields reads this object's public rule fields after loading, and button2_ActionPerformed
	 * saves through it.
	 */
	AdjustTimeZone adjustTimeZone = new AdjustTimeZone();
	/**
	 * Used only for its isLeapYear test in monthCB_ItemStateChanged.
	 */
	GregorianCalendar gregCal = new GregorianCalendar();
	/**
	 * Formats the current date down to its year so the result can be parsed as an int.
	 */
	SimpleDateFormat yearFormatter = new SimpleDateFormat("yyyy");
	private Frame myFrame 		= null;

	/**
	 * Initial value handed to the three TimeSpinners; fillFields sets their times before the
	 * dialog is shown.
	 */
	private Date date = new Date();
	/**
	 * Keys are the listeners and values are null; because keys are weakly held, a listener nothing
	 * else references can drop out without removeTimeZoneListener being called.
	 */
	private static WeakHashMap timezoneListener = new WeakHashMap(5);

    /**
     * Builds the layout top to bottom: offset row, DST checkbox, DST-start and DST-end titled
     * panels, save checkbox, a stretching filler and the button row. Each DST label, combo and
     * spinner starts disabled, and updateByDST turns them on later.
     */
    public AdjustTZDlg(Frame frame, boolean bModal) {
    //{{INIT_CONTROLS
		super(frame,bModal);
		// Kept as the owner of the warning dialog shown when saving fails.
		myFrame = frame;
		GridBagConstraints gridBagConstraints;
		setLayout(new GridBagLayout());
		setSize(496,449);
		label1 = new CommonLabel(LocalizedConstants.LBc_GMTOffset);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(10, 8, 0, 0);
		((GridBagLayout)getLayout()).setConstraints(label1, gridBagConstraints);
		add(label1);
		panel1 = new JPanel();
		GridBagLayout panel1Layout;
			panel1Layout = new GridBagLayout();
		panel1.setLayout(panel1Layout);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 8, 0, 0);
		((GridBagLayout)getLayout()).setConstraints(panel1, gridBagConstraints);
		add(panel1);

		// Shows the hours and minutes of the offset; the sign comes from beforeAfterGMTCB, not
		// from this spinner.
		gmtOffsetSpinner = new TimeSpinner (date, false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.VERTICAL;
		gridBagConstraints.insets = new Insets(0,3, 0, 10);
		((GridBagLayout)panel1.getLayout()).setConstraints(gmtOffsetSpinner, gridBagConstraints);
		panel1.add(gmtOffsetSpinner);

		beforeAfterGMTCB = new LightComboBox(befAftTextArr);
		beforeAfterGMTCB.setSelectedIndex(0);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)panel1.getLayout()).setConstraints(beforeAfterGMTCB, gridBagConstraints);
		panel1.add(beforeAfterGMTCB);

		panel2 = new JPanel();
		GridBagLayout panel2Layout;
			panel2Layout = new GridBagLayout();
		panel2.setLayout(panel2Layout);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)getLayout()).setConstraints(panel2, gridBagConstraints);
		add(panel2);
		// Starts unchecked, which is why the DST controls below start disabled.
		useDSTcb = new JCheckBox(LocalizedConstants.LB_UseDST);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(10, 8, 0, 0);
		((GridBagLayout)panel2.getLayout()).setConstraints(useDSTcb, gridBagConstraints);
		panel2.add(useDSTcb);
		dstStarts = new JPanel();
		TitledBorder tb;
		tb = new TitledBorder(LocalizedConstants.LB_DSTStarts);
		dstStarts.setBorder(
			tb);
		GridBagLayout dstStartsLayout;
			dstStartsLayout = new GridBagLayout();
		dstStarts.setLayout(dstStartsLayout);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 8, 0, 10);
		((GridBagLayout)getLayout()).setConstraints(dstStarts, gridBagConstraints);
		add(dstStarts);
		// Disabled to match the unchecked DST checkbox; updateByDST keeps this panel and its
		// children in step afterwards.
		dstStarts.setEnabled(false);
		panel5 = new JPanel();
		GridBagLayout panel5Layout;
			panel5Layout = new GridBagLayout();
		panel5.setLayout(panel5Layout);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 10, 0, 10);
		((GridBagLayout)dstStarts.getLayout()).setConstraints(panel5, gridBagConstraints);
		dstStarts.add(panel5);

		startMethodLB = new CommonLabel(LocalizedConstants.LBc_UseMethod);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)panel5.getLayout()).setConstraints(startMethodLB, gridBagConstraints);
		panel5.add(startMethodLB);
		startMethodLB.setEnabled(false);
		startMethodCB = new LightComboBox(methodTextArr);
        // Absolute Date is the initial method until fillFields selects the loaded one.
        startMethodCB.setSelectedIndex(0);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)panel5.getLayout()).setConstraints(startMethodCB, gridBagConstraints);
		panel5.add(startMethodCB);
		startMethodCB.setEnabled(false);

		panel6 = new JPanel();
		GridBagLayout panel6Layout;
			panel6Layout = new GridBagLayout();
		panel6.setLayout(panel6Layout);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(5, 10, 10, 10);
		((GridBagLayout)dstStarts.getLayout()).setConstraints(panel6, gridBagConstraints);
		dstStarts.add(panel6);

		startDowLB = new CommonLabel(LocalizedConstants.LBc_DayOfWeek);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)panel6.getLayout()).setConstraints(startDowLB, gridBagConstraints);
		panel6.add(startDowLB);
		startDowLB.setEnabled(false);
		startDOWCB = new LightComboBox(dayTextArr);
        startDOWCB.setSelectedIndex(0);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)panel6.getLayout()).setConstraints(startDOWCB, gridBagConstraints);
		panel6.add(startDOWCB);
		startDOWCB.setEnabled(false);

		startMonthLB = new CommonLabel(LocalizedConstants.LBc_Month);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		((GridBagLayout)panel6.getLayout()).setConstraints(startMonthLB, gridBagConstraints);
		panel6.add(startMonthLB);
		startMonthLB.setEnabled(false);
		startMonthCB = new LightComboBox(monthTextArr);
        startMonthCB.setSelectedIndex(0);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		((GridBagLayout)panel6.getLayout()).setConstraints(startMonthCB, gridBagConstraints);
		panel6.add(startMonthCB);
		startMonthCB.setEnabled(false);
		startDayLB = new CommonLabel(LocalizedConstants.LBc_Day);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		((GridBagLayout)panel6.getLayout()).setConstraints(startDayLB, gridBagConstraints);
		panel6.add(startDayLB);
		startDayLB.setEnabled(false);
		// monthCB_ItemStateChanged later replaces this spinner's maximum with the selected month's
		// length.
		startDaySpinner = new AutoNumberSpinner (2,1,1,31);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		((GridBagLayout)panel6.getLayout()).setConstraints(startDaySpinner, gridBagConstraints);
		panel6.add(startDaySpinner);
		startDaySpinner.setEnabled(false);
		startTimeLB = new CommonLabel(LocalizedConstants.LBc_Time);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		((GridBagLayout)panel6.getLayout()).setConstraints(startTimeLB, gridBagConstraints);
		panel6.add(startTimeLB);
		startTimeLB.setEnabled(false);

		startTimeSpinner = new TimeSpinner (date, false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		((GridBagLayout)panel6.getLayout()).setConstraints(startTimeSpinner, gridBagConstraints);
		panel6.add(startTimeSpinner);
		startTimeSpinner.setEnabled(false);

		dstEnds = new JPanel();
		tb = new TitledBorder(LocalizedConstants.LB_DSTEnds);
		dstEnds.setBorder(
			tb);
		GridBagLayout dstEndsLayout;
			dstEndsLayout = new GridBagLayout();
		dstEnds.setLayout(dstEndsLayout);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(10, 8, 0, 10);
		((GridBagLayout)getLayout()).setConstraints(dstEnds, gridBagConstraints);
		add(dstEnds);
		panel8 = new JPanel();
		GridBagLayout panel8Layout;
			panel8Layout = new GridBagLayout();
		panel8.setLayout(panel8Layout);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0, 10, 0, 10);
		((GridBagLayout)dstEnds.getLayout()).setConstraints(panel8, gridBagConstraints);
		dstEnds.add(panel8);

		endMethodLB = new CommonLabel(LocalizedConstants.LBc_UseMethod);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)panel8.getLayout()).setConstraints(endMethodLB, gridBagConstraints);
		panel8.add(endMethodLB);
		endMethodLB.setEnabled(false);
		endMethodCB = new LightComboBox(methodTextArr);
        endMethodCB.setSelectedIndex(0);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)panel8.getLayout()).setConstraints(endMethodCB, gridBagConstraints);
		panel8.add(endMethodCB);
		endMethodCB.setEnabled(false);
		panel9 = new JPanel();
		GridBagLayout panel9Layout;
			panel9Layout = new GridBagLayout();
		panel9.setLayout(panel9Layout);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(5, 10, 10, 10);
		((GridBagLayout)dstEnds.getLayout()).setConstraints(panel9, gridBagConstraints);
		dstEnds.add(panel9);
		endDowLB = new CommonLabel(LocalizedConstants.LBc_DayOfWeek);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)panel9.getLayout()).setConstraints(endDowLB, gridBagConstraints);
		panel9.add(endDowLB);
		endDowLB.setEnabled(false);
		endDOWCB = new LightComboBox(dayTextArr);
        endDOWCB.setSelectedIndex(0);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)panel9.getLayout()).setConstraints(endDOWCB, gridBagConstraints);
		panel9.add(endDOWCB);
		endDOWCB.setEnabled(false);

		endMonthLB = new CommonLabel(LocalizedConstants.LBc_Month);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		((GridBagLayout)panel9.getLayout()).setConstraints(endMonthLB, gridBagConstraints);
		panel9.add(endMonthLB);
		endMonthLB.setEnabled(false);
		endMonthCB = new LightComboBox(monthTextArr);
        endMonthCB.setSelectedIndex(0);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		((GridBagLayout)panel9.getLayout()).setConstraints(endMonthCB, gridBagConstraints);
		panel9.add(endMonthCB);
		endMonthCB.setEnabled(false);
		endDayLB = new CommonLabel(LocalizedConstants.LBc_Day);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		((GridBagLayout)panel9.getLayout()).setConstraints(endDayLB, gridBagConstraints);
		panel9.add(endDayLB);
		endDayLB.setEnabled(false);
		// Like the start spinner, its maximum is reset per month by monthCB_ItemStateChanged.
		endDaySpinner = new AutoNumberSpinner (2,1,1,31);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 2;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		((GridBagLayout)panel9.getLayout()).setConstraints(endDaySpinner, gridBagConstraints);
		panel9.add(endDaySpinner);
		endDaySpinner.setEnabled(false);
		endTimeLB = new CommonLabel(LocalizedConstants.LBc_Time);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		((GridBagLayout)panel9.getLayout()).setConstraints(endTimeLB, gridBagConstraints);
		panel9.add(endTimeLB);
		endTimeLB.setEnabled(false);
		endTimeSpinner = new TimeSpinner(date, false);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 3;
		gridBagConstraints.gridy = 1;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 5, 0, 0);
		((GridBagLayout)panel9.getLayout()).setConstraints(endTimeSpinner, gridBagConstraints);
		panel9.add(endTimeSpinner);
		endTimeSpinner.setEnabled(false);

		JPanel saveAsDefaultPanel = new JPanel();
		saveAsDefaultPanel.setLayout(new GridBagLayout());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)getLayout()).setConstraints(saveAsDefaultPanel, gridBagConstraints);
		add(saveAsDefaultPanel);

		// Only read on OK; when checked, the new zone is also written through
		// AdjustTimeZone.saveTimeZone.
		saveAsDefaultCB = new JCheckBox(LocalizedConstants.LB_SaveAsDefaultTZ);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.weightx = 1;
		gridBagConstraints.gridx = 0;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.insets = new Insets(10, 8, 0, 0);
		((GridBagLayout)saveAsDefaultPanel.getLayout()).setConstraints(saveAsDefaultCB, gridBagConstraints);
		saveAsDefaultPanel.add(saveAsDefaultCB);

		// Null-layout filler with weighty 1.0 absorbs spare vertical space, so the button row
		// stays at the bottom when the dialog grows.
		panel4 = new JPanel();
		panel4.setLayout(null);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.NORTHWEST;
		gridBagConstraints.fill = GridBagConstraints.BOTH;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)getLayout()).setConstraints(panel4, gridBagConstraints);
		add(panel4);

		panel3 = new JPanel();
		panel3.setLayout(new GridBagLayout());
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.SOUTHWEST;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(10, 10, 10, 10);
		((GridBagLayout)getLayout()).setConstraints(panel3, gridBagConstraints);
		add(panel3);

		JPanel buttonPanel = new JPanel();
		// One row with two equal cells 10 pixels apart; OK is added first, so it sits left of
		// Cancel.
		buttonPanel.setLayout(new GridLayout(1, 2, 10, 0));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.EAST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)panel3.getLayout()).setConstraints(buttonPanel, gridBagConstraints);
		panel3.add(buttonPanel);

		button2 = new CommonImageButton (LocalizedConstants.BT_OK);
		buttonPanel.add(button2);
		button1 = new CommonImageButton (LocalizedConstants.BT_Cancel);
		buttonPanel.add(button1);
		setTitle(LocalizedConstants.LB_AdjustTZTitle);
		//}}

		addWindowListener(new SymWindow(this));

		//{{REGISTER_LISTENERS
		SymItem lSymItem = new SymItem();
		// Only the DST checkbox, the two method combos and the two month combos drive other
		// controls; the weekday combos, spinners and save checkbox are read only when OK is
		// pressed.
		useDSTcb.addItemListener(lSymItem);
		startMethodCB.addItemListener(lSymItem);
		endMethodCB.addItemListener(lSymItem);
		startMonthCB.addItemListener(lSymItem);
		endMonthCB.addItemListener(lSymItem);
		SymAction lSymAction = new SymAction();
		button1.addActionListener(lSymAction);
		button2.addActionListener(lSymAction);
		//}}
		pack();
    }

	/**
	 * Loads the saved rule, falling back to loadCurrent, and copies it into the controls; if both
	 * loads fail it returns at once and the controls keep what they held. setVisible(true) calls
	 * this each time, so edits from an earlier showing that were never applied are replaced.
	 */
	public void fillFields() {
		int hr;
		int min;

		if ( ! adjustTimeZone.loadTZFromFile()) {
			if ( ! adjustTimeZone.loadCurrent()) {
				return;
			}
		}

		// A zero offset takes the else branch and shows as behind with 00:00. That branch writes
		// the absolute value back into adjustTimeZone.rawOffset, e.g. -19800000 selects behind and
		// becomes 19800000.
		if (adjustTimeZone.rawOffset > 0) {
			beforeAfterGMTCB.setSelectedIndex(1);
		} else {
			beforeAfterGMTCB.setSelectedIndex(0);
			adjustTimeZone.rawOffset = -(adjustTimeZone.rawOffset);
		}

		// Splits milliseconds into hours and minutes; for 19800000, hr = 5 and min = 1800000 /
		// 60000 = 30, and any seconds are dropped.
		hr  = adjustTimeZone.rawOffset / (1000*60*60);
		min = (adjustTimeZone.rawOffset % (1000*60*60)) / (1000*60);
		gmtOffsetSpinner.setTime (hr, min, 0);

		useDSTcb.setSelected(adjustTimeZone.useDST);
		if (adjustTimeZone.useDST) {
			// For rules isDOW accepts, the sign of the day picks the entry: SimpleTimeZone uses -1
			// for the last weekday in the month, so a negative day shows as Last DOW and any other
			// as First DOW.
			if(adjustTimeZone.isDOW(adjustTimeZone.startMethod)) {
				if (adjustTimeZone.startDay < 0) {
					startMethodCB.setSelectedIndex(LAST_DOW);
				} else {
					startMethodCB.setSelectedIndex(FIRST_DOW);
				}
			} else {
				// convertUseMethod handles the remaining modes, and its result is used directly as
				// the combo index.
				startMethodCB.setSelectedIndex(convertUseMethod(adjustTimeZone.startMethod));
			}

			// SimpleTimeZone holds a negative weekday for on-or-after and on-or-before rules and 0
			// for exact dates; absolute value minus one gives the dayTextArr index, e.g. -2
			// (Monday) yields index 1. With 0 the combo keeps its current selection.
			int x = adjustTimeZone.startDayOfWeek;
			if (x != 0) {
				x = Math.abs(x);
				--x;
				startDOWCB.setSelectedIndex(x);
			}

			// The month is a Calendar constant, equal to the combo index through monthArr.
			startMonthCB.setSelectedIndex(adjustTimeZone.startMonth);
			// Absolute value because on-or-before rules store the date negated and last-weekday
			// rules store -1, which shows as 1.
			startDaySpinner.setCurrentValue(Math.abs(adjustTimeZone.startDay));
			hr  = adjustTimeZone.startTime / (1000*60*60);
			min = (adjustTimeZone.startTime % (1000*60*60)) / (1000*60);
			startTimeSpinner.setTime(hr, min, 0);

			// Same decoding as the start rule, applied to the end fields.
			if(adjustTimeZone.isDOW(adjustTimeZone.endMethod)) {
				if (adjustTimeZone.endDay < 0) {
					endMethodCB.setSelectedIndex(LAST_DOW);
				} else {
					endMethodCB.setSelectedIndex(FIRST_DOW);
				}
			} else {
				endMethodCB.setSelectedIndex(convertUseMethod(adjustTimeZone.endMethod));
			}

			x = adjustTimeZone.endDayOfWeek;
			if (x != 0) {
				x = Math.abs(x);
				--x;
				endDOWCB.setSelectedIndex(x);
			}

			endMonthCB.setSelectedIndex(adjustTimeZone.endMonth);
			endDaySpinner.setCurrentValue(Math.abs(adjustTimeZone.endDay));
			hr  = adjustTimeZone.endTime / (1000*60*60);
			min = (adjustTimeZone.endTime % (1000*60*60)) / (1000*60);
			endTimeSpinner.setTime(hr, min, 0);
		}
		// Runs after the selections are set, so enablement follows the loaded methods.
		// monthCB_ItemStateChanged never reads its event, so null is passed to refresh both
		// day-spinner maxima for the loaded months.
		updateByDST();
		monthCB_ItemStateChanged(null);

	}

	/* Converts SimpleTimeZone rule modes to dialog method indexes:
			SimpleTimeZone mode				Dialog
			1 day of month				->	0 Absolute Date
			2 DOW in month				->	1 First DOW in month
			3 DOW on or after date		->	2 First DOW on or after
			4 DOW on or before date		->	4 Last DOW before
		Any other value is returned unchanged.
	*/
	int convertUseMethod(int method) {
		switch (method) {
			case 1:
				return ABSOLUTE;
			case 2:
				return FIRST_DOW;
			case 3:
				return FIRST_DOW_AFTER_DATE;
			case 4:
				return LAST_DOW_BEFORE_DATE;
		}
		// fillFields passes such a value straight to setSelectedIndex on the method combo.
		return method;
	}

	//{{DECLARE_CONTROLS
	public void addNotify() {
		// Record the size of the window prior to calling parents addNotify.
	    Dimension d = getSize();

		super.addNotify();

		// The flag limits the inset adjustment to the first call, even if addNotify runs again.
		if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
		Insets insets = getInsets();
		// Grows the window by its border insets so the recorded size becomes the inner area, then
		// moves each child by the top-left inset to keep it clear of the border.
		setSize(insets.left + insets.right + d.width, insets.top + insets.bottom + d.height);
		Component components[] = getComponents();
		for (int i = 0; i < components.length; i++) {
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	// Used for addNotify check.
	boolean fComponentsAdjusted = false;

	CommonLabel label1;
	JPanel panel1;
	LightComboBox beforeAfterGMTCB;
	JPanel panel2;
	JCheckBox useDSTcb;
	JPanel dstStarts;
	JPanel panel5;
	CommonLabel startMethodLB;
	LightComboBox startMethodCB;
	JPanel panel6;
	CommonLabel startDowLB;
	LightComboBox startDOWCB;
	CommonLabel startMonthLB;
	LightComboBox startMonthCB;
	CommonLabel startDayLB;
	AutoNumberSpinner startDaySpinner;
	CommonLabel startTimeLB;
	JPanel panel7;
	JPanel dstEnds;
	JPanel panel8;
	CommonLabel endMethodLB;
	LightComboBox endMethodCB;
	JPanel panel9;
	CommonLabel endDowLB;
	LightComboBox endDOWCB;
	CommonLabel endMonthLB;
	LightComboBox endMonthCB;
	CommonLabel endDayLB;
	AutoNumberSpinner endDaySpinner;
	CommonLabel endTimeLB;
	JPanel panel10;
	JPanel panel4;
	JCheckBox saveAsDefaultCB;
	JPanel panel3;
	/**
	 * button2 is OK and button1 is Cancel, per the labels given in the constructor.
	 */
	CommonImageButton button2;
	CommonImageButton button1;
	TimeSpinner gmtOffsetSpinner;
	TimeSpinner startTimeSpinner;
	TimeSpinner endTimeSpinner;
	//}}

    public AdjustTZDlg(Frame parent, String title, boolean modal) {
		// Builds the full dialog first, then replaces the title that constructor set.
		this(parent, modal);
		setTitle(title);
    }

    /**
     * Showing centers the dialog over its parent and reloads the controls before display; hiding
     * skips both.
     */
    public void setVisible(boolean b) {
	if (b) {
	    Rectangle bnds = getParent().getBounds();
	    Rectangle abnds = getBounds();
	    // Centers on the parent: a parent at x 100 and width 800 with a dialog width of 500 gives
	    // x = 100 + 300 / 2 = 250.
	    setLocation(bnds.x + (bnds.width - abnds.width)/2, bnds.y + (bnds.height - abnds.height)/2);
		fillFields();
	}
	super.setVisible(b);
    }

    /**
     * Static, so it holds only the explicit dialog reference; it forwards a close only when the
     * event comes from that dialog.
     */
    static class SymWindow extends WindowAdapter {
		private final AdjustTZDlg dialog;

		SymWindow(AdjustTZDlg dlg) {
			dialog = dlg;
		}
		public void windowClosing(WindowEvent event)
		{
			Object object = event.getSource();
			if (object == dialog)
				dialog.Dialog1_WindowClosing(event);
		}
	}

	void Dialog1_WindowClosing(WindowEvent event) {
		// Closing the window acts like Cancel and hides the dialog without applying anything.
		setVisible(false);
	}

	/**
	 * Routes item events from the five registered controls by source; both month combos share one
	 * handler because it recomputes both maxima.
	 */
	class SymItem implements ItemListener {
		public void itemStateChanged(ItemEvent event)	{
			Object object = event.getSource();
			if (object == useDSTcb)
				useDSTcb_ItemStateChanged(event);
			else if (object == endMethodCB)
				endMethodCB_ItemStateChanged(event);
			else if (object == startMethodCB)
				startMethodCB_ItemStateChanged(event);
			else if (object == startMonthCB || object == endMonthCB)
				monthCB_ItemStateChanged(event);
		}
	}

	void useDSTcb_ItemStateChanged(ItemEvent event) {
		updateByDST();
	}

	/**
	 * Sets every start and end control from the checkbox, then narrows by method. The blanket
	 * setStartStates/setEndStates call must come first, or it would re-enable the weekday or day
	 * controls that the method rule just turned off.
	 */
	private void updateByDST() {
		boolean value = useDSTcb.isSelected();

		dstStarts.setEnabled(value);
		setStartStates(value);
		if (value) {
			setStartEnableByMethod(startMethodCB.getSelectedIndex());
		}
		dstEnds.setEnabled(value);
		setEndStates(value);
		if (value) {
			setEndEnableByMethod(endMethodCB.getSelectedIndex());
		}
	}

	void setStartStates(boolean value) {
		startMethodLB.setEnabled(value);
		startMethodCB.setEnabled(value);
		startDowLB.setEnabled(value);
		startDOWCB.setEnabled(value);
		startMonthLB.setEnabled(value);
		startMonthCB.setEnabled(value);
		startDayLB.setEnabled(value);
		startDaySpinner.setEnabled(value);
		startTimeLB.setEnabled(value);
		startTimeSpinner.setEnabled(value);
	}

	void setEndStates(boolean value) {
		endMethodLB.setEnabled(value);
		endMethodCB.setEnabled(value);
		endDowLB.setEnabled(value);
		endDOWCB.setEnabled(value);
		endMonthLB.setEnabled(value);
		endMonthCB.setEnabled(value);
		endDayLB.setEnabled(value);
		endDaySpinner.setEnabled(value);
		endTimeLB.setEnabled(value);
		endTimeSpinner.setEnabled(value);
	}

	void endMethodCB_ItemStateChanged(ItemEvent event) {
		setEndEnableByMethod(endMethodCB.getSelectedIndex());
	}

	/**
	 * Weekday controls are off only for an absolute date; the day controls are off for First and
	 * Last DOW because button2_ActionPerformed replaces the day with 1 or -1 for those methods.
	 */
	void setEndEnableByMethod(int selection) {
		endDowLB.setEnabled(selection != ABSOLUTE);
		endDOWCB.setEnabled(selection != ABSOLUTE);
		endDayLB.setEnabled(selection != FIRST_DOW && selection != LAST_DOW);
		endDaySpinner.setEnabled(selection != FIRST_DOW && selection != LAST_DOW);
	}

	void startMethodCB_ItemStateChanged(ItemEvent event) {
		setStartEnableByMethod(startMethodCB.getSelectedIndex());
	}

	/**
	 * Same rule as setEndEnableByMethod, applied to the start controls.
	 */
	void setStartEnableByMethod(int selection) {
		startDowLB.setEnabled(selection != ABSOLUTE);
		startDOWCB.setEnabled(selection != ABSOLUTE);
		startDayLB.setEnabled(selection != FIRST_DOW && selection != LAST_DOW);
		startDaySpinner.setEnabled(selection != FIRST_DOW && selection != LAST_DOW);
	}

	/**
	 * Caps each day spinner at its selected month's length, using the current year for February.
	 * The event is never read, which lets fillFields call this with null.
	 */
	void monthCB_ItemStateChanged(ItemEvent event) {
		int startMonthSel = 0;
		int endMonthSel = 0;
		int month = 0;
		int year = 0;
		int daysInMonth = 0;

		Date now = new Date();
		// The year comes from today's date in the default time zone, not from the rule being
		// edited.
		year = Integer.parseInt(yearFormatter.format(now));

		// Set the start day for whatever month is currently selected
		startMonthSel = startMonthCB.getSelectedIndex();
		month = startMonthSel;
		daysInMonth = monthLenArr[month];
		// If the month is February and it is a leap year, set it to 29 days
		if ( monthArr[month] == Calendar.FEBRUARY ) {
			if ( gregCal.isLeapYear(year) ) {
				++daysInMonth;
			}
		}
		startDaySpinner.setMaximumValue(daysInMonth);

		endMonthSel = endMonthCB.getSelectedIndex();
		month = endMonthSel;
		daysInMonth = monthLenArr[month];
		if ( monthArr[month] == Calendar.FEBRUARY ) {
			// An end month before the start month falls in the following year
			if (startMonthSel > month) {
				++year;
			}
			if ( gregCal.isLeapYear(year) ) {
				++daysInMonth;
			}
		}
		endDaySpinner.setMaximumValue(daysInMonth);

	}

	class SymAction implements ActionListener {
		public void actionPerformed(ActionEvent event) {
			Object object = event.getSource();
			if (object == button1)
				button1_ActionPerformed(event);
			else if (object == button2)
				button2_ActionPerformed(event);
		}
	}

	/**
	 * Cancel hides the dialog without touching the default time zone or the saved rule.
	 */
	void button1_ActionPerformed(ActionEvent event) {
		setVisible(false);
	}

	/**	Code for creating the TimeZone based on user input in dialog
	*/
	void button2_ActionPerformed(ActionEvent event) {
		SimpleTimeZone stz;
		boolean useDSTflag;
		int startMethod=0, endMethod=0;
		int startDOW=0, endDOW=0;
		int startDay=0, endDay=0;
		int startMonth=0, endMonth=0;
		int startTime=0, endTime=0;
		int rawOffset=0;

		// The DST controls are read only when the checkbox is set; otherwise their values are
		// ignored whatever they hold.
		useDSTflag = useDSTcb.isSelected();

		// The spinner gives the magnitude; index 0 (behind) makes it negative, since
		// SimpleTimeZone raw offsets are positive east of GMT and are given in milliseconds.
		rawOffset = gmtOffsetSpinner.getIntegerTime();
		if (beforeAfterGMTCB.getSelectedIndex() == 0) {
			rawOffset = -(rawOffset);
		}

		if (useDSTflag) {
			startMethod = startMethodCB.getSelectedIndex();
			startDOW = dayArr[startDOWCB.getSelectedIndex()];
			startDay = startDaySpinner.getCurrentValue();
			startMonth = monthArr[startMonthCB.getSelectedIndex()];
			startTime = startTimeSpinner.getIntegerTime();

			// massage values from combo and spinner
			// into what SimpleTimeZone expects
			switch (startMethod) {
				// SimpleTimeZone encodings: an exact date has weekday 0; First and Last DOW set
				// the day to 1 or -1 with a positive weekday; on-or-after negates the weekday;
				// on-or-before negates both. Example: Last DOW before date with Sunday (1) and day
				// 25 gives startDOW -1 and startDay -25, the last Sunday on or before the 25th.
				case ABSOLUTE:
					startDOW = 0;
	//				startDay in range 1-31
					break;
				case FIRST_DOW:
					startDay = 1;
					break;
				case FIRST_DOW_AFTER_DATE:
					startDOW = - startDOW;
					break;
				case LAST_DOW:
					startDay = -1;
					break;
				case LAST_DOW_BEFORE_DATE:
					startDOW = - startDOW;
					startDay = - startDay;
					break;
			}

			endMethod = endMethodCB.getSelectedIndex();
	//		Sunday(1)-Saturday(7), set sign below
			endDOW = dayArr[endDOWCB.getSelectedIndex()];
	//		The day for end in range 1-31, set sign below
			endDay = endDaySpinner.getCurrentValue();
			endMonth = monthArr[endMonthCB.getSelectedIndex()];
			endTime = endTimeSpinner.getIntegerTime();

			// Same encoding as the start rule, applied to the end fields.
			switch (endMethod) {
				case ABSOLUTE:
					endDOW = 0;
					break;
				case FIRST_DOW:
					endDay = 1;
					break;
				case FIRST_DOW_AFTER_DATE:
					endDOW = - endDOW;
					break;
				case LAST_DOW:
					endDay = -1;
					break;
				case LAST_DOW_BEFORE_DATE:
					endDOW = - endDOW;
					endDay = - endDay;
					break;
			}

			// The SimpleTimeZone constructor checks these values and throws
			// IllegalArgumentException for a rule it rejects.
			stz = new SimpleTimeZone(rawOffset, modifiedTZ, startMonth, startDay,
						startDOW, startTime, endMonth, endDay, endDOW, endTime);

		} else {
		 	// Without DST only the offset and ID are used, so the zone has no transitions.
		 	stz = new SimpleTimeZone(rawOffset, modifiedTZ);
		}

		// Applied before the optional save, so the new zone is already the JVM default even if
		// saving then fails.
		TimeZone.setDefault(stz);
		if (saveAsDefaultCB.isSelected()) {
			// When saving fails, a warning showing the path from getPath appears, and the method
			// returns with the dialog still visible and no listener notified.
			if ( ! adjustTimeZone.saveTimeZone(stz)) {
				String message = Util.format(LocalizedConstants.FMT_TZ_Save_Error, adjustTimeZone.getPath());
				AttentionDialog warn = new AttentionDialog(myFrame, message, null, 425,125);
				warn.setVisible(true);
				return;
			}
		}

		// notify listeners of timezone change
		Object ref;
		// Walks the listeners still held as weak keys; the stored values are unused.
		for (Iterator iterator = timezoneListener.keySet().iterator(); iterator.hasNext(); ) {
			ref = iterator.next();
			if (ref != null)
				((TimeZoneListener)ref).timezoneChanged();
		}

		// Hides only after the zone is set and the listeners have run.
		setVisible(false);
	}

	/**
	 * Registration is static, so it covers changes made from any dialog instance; adding the same
	 * listener twice keeps a single entry.
	 */
	public static void addTimeZoneListener(TimeZoneListener listener) {
		timezoneListener.put(listener, null);
	}
	public static void removeTimeZoneListener(TimeZoneListener listener) {
		// Removing a listener that was never added leaves the map unchanged.
		timezoneListener.remove(listener);
	}
}
