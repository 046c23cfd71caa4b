package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.swing.JPanel;

import vrts.LocalizedConstants;

public class CalendarDlg extends CommonDialog
			    implements LocalizedConstants

{
	/**
	Dialog return status.
	@see #getReturn
	*/
	static public final int OK = 0;
	static public final int CANCEL = 1;

	private int		iReturn = CANCEL;	//return status from this

	/**
	@param Owner must be a Frame or another Dialog.
	*/
	public CalendarDlg(Frame parent)
	{
		super(parent, true);		//create as modal dialog
		initialize();
	}

	/**
	@param Owner must be a Frame or another Dialog.
	*/
	public CalendarDlg(Dialog parent)
	{
		super(parent, true);		//create as modal dialog
		initialize();
	}

	private void initialize()
	{
		setLayout(new GridBagLayout());
		setSize(517, 443);
		// The limits set below allow dates from the start of 1970 (gCal's initial value) up to the
		// moment this dialog is built. gCal already holds that value here because field
		// initializers run before the constructor body.
		JPVCalendar1 = new vrts.common.utilities.CommonJPVCalendar();
		JPVCalendar1.setLocaleStrings(true);

		((pv.jfcx.JPVCalendar)JPVCalendar1).setLowerLimit(gCal.getTime());
		((pv.jfcx.JPVCalendar)JPVCalendar1).setUpperLimit(new Date());

		FontMetrics fm = getFontMetrics( getFont() );
		StringBuffer buf = new StringBuffer("999");
		buf.append(getTimeSeparator());
		buf.append("99");
		buf.append(getTimeSeparator());
		buf.append("99");
		int cellWidth = 6 + fm.getHeight();

		GridBagConstraints gbc;
		gbc = new GridBagConstraints();
		gbc.gridx = 0;
		gbc. weightx = 1.0;
		gbc. weighty = 1.0;
		gbc. gridwidth = 2;
		gbc. anchor = GridBagConstraints. NORTH;
		gbc. fill = GridBagConstraints. BOTH;
		gbc. insets = new Insets(10, 10, 10, 10);
		((GridBagLayout)getLayout()).setConstraints(JPVCalendar1, gbc);
		add(JPVCalendar1);

		// set MondayFirst - call after adding
		Calendar dateTime = Calendar.getInstance();
		// The calendar follows the default locale's first day of the week.
		JPVCalendar1.setMondayFirst(dateTime.getFirstDayOfWeek()
					    == Calendar.MONDAY);

		JPanel Panel3;
		Panel3 = new JPanel();
		Panel3.setLayout(new GridBagLayout());

		gbc = new GridBagConstraints();
		gbc. gridx = 0;
		gbc. gridwidth = 2;
		gbc. anchor = GridBagConstraints. CENTER;
		gbc. fill = GridBagConstraints. NONE;
		gbc. insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)getLayout()).setConstraints(Panel3, gbc);
		add(Panel3);

		CommonLabel Label1 = new CommonLabel(LBc_Time);
		gbc = new GridBagConstraints();
		gbc. gridx = 0;
		gbc. gridy = 0;
		gbc. anchor = GridBagConstraints. WEST;
		gbc. fill = GridBagConstraints. NONE;
		gbc. insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)Panel3.getLayout()).setConstraints(Label1, gbc);
		Panel3.add(Label1);

		CalTime = new TimeSpinner(new Date(), true);

		gbc = new GridBagConstraints();
		gbc. gridx = 0;
		gbc. gridy = 1;
		gbc. anchor = GridBagConstraints. WEST;
		gbc. fill = GridBagConstraints. NONE;
		gbc. insets = new Insets(0, 0, 0, 0);
		((GridBagLayout)Panel3.getLayout()).setConstraints(CalTime, gbc);
		Panel3.add(CalTime);

		okBTN = new CommonImageButton( BT_OK );
		gbc = new GridBagConstraints();
		gbc. gridx = 0;
		gbc. anchor = GridBagConstraints. SOUTHWEST;
		gbc. fill = GridBagConstraints. NONE;
		gbc. insets = new Insets(20, 10, 10, 0);
		((GridBagLayout)getLayout()).setConstraints(okBTN, gbc);
		add(okBTN);

		cancelBTN = new CommonImageButton( BT_Cancel );
		gbc = new GridBagConstraints();
		gbc. gridx = 1;
		gbc. anchor = GridBagConstraints. SOUTHEAST;
		gbc. fill = GridBagConstraints. NONE;
		gbc. insets = new Insets(20, 0, 10, 10);
		((GridBagLayout)getLayout()).setConstraints(cancelBTN, gbc);
		add(cancelBTN);

		this.addWindowListener(new SymWindow( this ));
		SymAction lSymAction = new SymAction();

		okBTN.addActionListener( lSymAction );
		cancelBTN.addActionListener( lSymAction );

		// report date selection and visible month changes
		((pv.jfcx.JPVCalendar)JPVCalendar1).setActionMask(83886080);

		((pv.jfcx.JPVCalendar)JPVCalendar1).addActionListener(lSymAction);

	}

	/**
		Grows the dialog by its insets and shifts the components once.
	*/
	public void addNotify()
	{
		// Read the size before super.addNotify, because the insets are only real once the peer
		// exists. With left/right insets of 4 and top/bottom of 30/4, 517x443 becomes 525x477.
		Dimension dim = getSize();
		super.addNotify();
		// The flag stops a second addNotify from growing the dialog and shifting the components
		// again.
		if( fComponentsAdjusted )
			return;

		//adjust the components by the insets
		Insets insets = getInsets();
		setSize( insets.left + insets.right  + dim.width,
				 insets.top  + insets.bottom + dim.height );
		Component[] components = getComponents();
		for( int i = 0; i < components.length; i++ )
		{
		  Point p = components[i].getLocation();
		  p.translate( insets.left, insets.top );
		  components[i].setLocation( p );
		}
		fComponentsAdjusted = true;
	}

	boolean fComponentsAdjusted = false;

	public void setVisible(boolean bState )
	{
		if( bState )
		{
			// Reset on every showing, so closing by the system menu after an earlier OK still
			// reports CANCEL.
			iReturn = CANCEL;
			Rectangle r1 = this.getParent().getBounds();
			Rectangle r2 = this.getBounds();
			// Centre on the parent. A dialog larger than its parent gets an origin left of or
			// above the parent's.
			int x = r1.x + ( r1.width - r2.width ) / 2;
			int y = r1.y + ( r1.height - r2.height ) / 2;
			this.setLocation( x, y );
		}
	super.setVisible( bState );
	}

	private String getTimeSeparator()
	{
		String timeSep = ResourceTranslator.FIRST_TIME_SEPARATOR;
		return timeSep;
	}

	static class SymWindow extends WindowAdapter
	{
		private final CalendarDlg owner;
		SymWindow( CalendarDlg owner ) { this.owner = owner; }

		public void windowClosing(WindowEvent event)
		{
			if( event.getSource() == owner )
				  owner.CalendarDlg_WindowClosing(event);
		}
	}

	//setVisible(false) if user closes dlg via system menu
	void CalendarDlg_WindowClosing(WindowEvent event)
	{
		// iReturn stays CANCEL as set when the dialog was shown.
		setVisible(false);		//iReturn = CANCEL
	}

	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if(object == CalendarDlg.this.okBTN )
			{
				// Set before hiding, because a modal setVisible(true) returns once the dialog is
				// hidden and callers then read getReturn.
				iReturn = OK;	//user clicked on OK

				//Use setVisible(false to indicate done, and see getReturn to
				//determine the user's action.
				//Use setVisible(false) instead of dispose() to supports
				//reuse of this dialog.
				setVisible( false );
			}
			else
			if( object == cancelBTN )
			{
				setVisible(false);
			}
			else
			if( object == JPVCalendar1)
			{
				// The modifiers must equal one of the case values exactly. Any other value falls
				// to default and is ignored.
				switch(event.getModifiers() )
				{
				case	16777216:	// selected date changed
					{
						if (ignoreAdd)
						{
							ignoreAdd = false;
							break;
						}
						// Remember the chosen day so later month changes can clamp from it rather
						// than from an already clamped day.
						gCal.setTime(getDate());

						dayOfMonth = gCal.get(Calendar.DAY_OF_MONTH);
						break;
					}
				case	67108864:	// visible month changed
					{
						int day = dayOfMonth;
						// Only days above 28 can be past the end of some month, so smaller days
						// are used unchanged. For example 31 becomes 30 in June, and 30 becomes 29
						// in February of a leap year or 28 otherwise.
						if (dayOfMonth > 28)
						{
							// month changed: change day appropriately based on month and year
							int lastDayOfMonth = -1;
							switch (((pv.jfcx.JPVCalendar)JPVCalendar1).
								getMonth())
							{
							case	Calendar.JANUARY:
							case	Calendar.MARCH:
							case	Calendar.MAY:
							case	Calendar.JULY:
							case	Calendar.AUGUST:
							case	Calendar.OCTOBER:
							case	Calendar.DECEMBER:
									lastDayOfMonth = 31;
									break;
							case	Calendar.FEBRUARY:
									if (gCal.isLeapYear(((pv.jfcx.JPVCalendar)
										JPVCalendar1).getYear()))
										lastDayOfMonth = 29;
									else
										lastDayOfMonth = 28;
									break;
							case	Calendar.APRIL:
							case	Calendar.JUNE:
							case	Calendar.SEPTEMBER:
							case	Calendar.NOVEMBER:
									lastDayOfMonth = 30;
									break;
							}
							if (dayOfMonth > lastDayOfMonth)
								day = lastDayOfMonth;
						}
						// change calendar date to make sure of the right
						// month, year
						gCal.set(((pv.jfcx.JPVCalendar)JPVCalendar1).
							getYear(),
							((pv.jfcx.JPVCalendar)JPVCalendar1)
							.getMonth(), day);
						// setSelDate below is expected to raise a selected-date event. The flag
						// makes that one event skip updating dayOfMonth, so the day the user
						// picked is kept: 31 moved into April shows 30, and moving on to May shows
						// 31 again.
						ignoreAdd = true;
						((pv.jfcx.JPVCalendar)JPVCalendar1).setSelDate(
							gCal.getTime());
						break;
					}
				default:
					break;
				}
			 }
		}
	}

	/**
	As an alternative to using WindowListener.windowClosing
	and checking e.getSource(), you can call this method.<p>
	<B>USE THE CONTSTANT OK = 0 AND CANCEL = 1 RATHER THAN 0 & 1.</B>
	@return CANCEL if dialog ended via the system menu,
		where return from setVisible would be OK.
	*/
	public int getReturn()
	{
		return iReturn;
	}

	public void setDate(Date date				//date to select in calendar
		)
	{
		((pv.jfcx.JPVCalendar)JPVCalendar1).setSelDate(date);

		// update calendar date to have the right month, year
		gCal.setTime(date);
		dayOfMonth = gCal.get(Calendar.DAY_OF_MONTH);

	}

	private Date myTime;

	public void setTime(Date time)
	{
	   CalTime.setTime(time);
	  // Kept as the fallback for getTime when the spinner returns null.
	  myTime = time;

	}

	public Date getDate()
	{
		return ((pv.jfcx.JPVCalendar)JPVCalendar1).getSelDate();
	}

	public Date getTime()
	{
	  Date time = CalTime.getTime();
		if (time == null) {
			time = myTime;

		}
    return time;
	}

	/**
	 * Takes year, month and day from the calendar and hours, minutes and seconds from the spinner,
	 * in the default time zone. MILLISECOND is not cleared, so the result carries the milliseconds
	 * of the call.
	 */
	public Date getDateTime()
	{
		Date date = getDate();
		Date time = getTime();
		Calendar cal = Calendar.getInstance();

		// Date's year is counted from 1900
		cal.set(date.getYear() + 1900, date.getMonth(),
			date.getDate(), time.getHours(),
			time.getMinutes(), time.getSeconds());

		return cal.getTime();
	}

	CommonJPVCalendar		JPVCalendar1;
	TimeSpinner CalTime;
	CommonImageButton		okBTN;
	CommonImageButton		cancelBTN;

	/**
	 * enable or disable date range selection
	 */
	public void allowRangeSelection(boolean allow) {
		((pv.jfcx.JPVCalendar)JPVCalendar1).setRangeSelection(allow);
	}
	/**
	 * enable or disable multiple date selection
	 */
	public void allowMultiDateSelection(boolean allow)
	{
		((pv.jfcx.JPVCalendar)JPVCalendar1).setMultiSelection(allow);
	}

	// member variables
	GregorianCalendar		gCal = new GregorianCalendar(1970, 0, 1);
	/**
	 * The day the user last chose, or -1 until setDate is called or a date is selected. Month
	 * changes clamp from this value.
	 */
	int				dayOfMonth = -1;
	/**
	 * Set just before the dialog changes the selection itself, and cleared by the next
	 * selected-date event.
	 */
	private boolean		ignoreAdd = false;

}
