package vrts.common.utilities;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import pv.jfcx.JPVCalendar;

/**
 * A common wrapper class for JPVCalendar
 */
public class CommonJPVCalendar
	extends JPVCalendar
{
	public
	CommonJPVCalendar()
	{
		super();
		// This call reaches the override below, so locale strings stay off when no default locale
		// bundle exists.
		setLocaleStrings(true);

		// Get system-defined week start day. If not Monday, use Sunday
	    setMondayFirst(
	       // as set by the user's system
	       Calendar.getInstance().getFirstDayOfWeek() == Calendar.MONDAY
		);
	}

	public
	CommonJPVCalendar(boolean lafColors)
	{
		super(lafColors);
	}

  /**
   * Enables locale strings only if the default locale bundle exists.
   */
	public void
	setLocaleStrings(boolean locale)
	{
		// Without a default-locale bundle the calendar keeps its built-in strings, even when the
		// caller asks for locale strings.
		if (!ResourceTranslator.doesDefaultLocaleBundleExist())
			locale = false;

		super.setLocaleStrings(locale);
	}

  /**
   * Makes Monday the first day of the week, only if the default
   * locale bundle exists.
   *
   * @param enable boolean
   */
	public void
	setMondayFirst(boolean enable)
	{
		// This guard also applies to the system week start passed in by the no-argument
		// constructor, so Sunday stays first when there is no bundle.
		if (!ResourceTranslator.doesDefaultLocaleBundleExist())
			enable = false;

		super.setMondayFirst(enable);
	}

  /**
   * Draws the buttons and the selected date in the header area
   */
	protected void
	drawButtons(Graphics g, int lineHeight, int adj, int tbHeight, int tbgap, int topLeftWidth)
	{
	  super.drawButtons(g, lineHeight, adj, tbHeight, tbgap, topLeftWidth);

	  int		x;

	  String	sdt	 = null;
	  if (
			(topLeftWidth != 0) &&
			(getSelDatesSize() > 0)
		)
		{
			g.setColor(getBackColor());
			// Clears the header strip to the right of the top-left area so earlier date text does
			// not show through.
			g.fillRect(topLeftWidth-1,0,m_r.width-topLeftWidth,lineHeight);
			sdt = new SimpleDateFormat(ResourceTranslator.DATE_FORMAT).format(getSelDate());
			g.setFont(getDOWFont());
			g.setColor(getText3DColor());
			FontMetrics fm		= getFontMetrics(getDOWFont());
			int	selDateWidth	= fm.stringWidth(sdt);
			x                   = m_r.width - selDateWidth - 2;
			
			// The date is drawn only if its left edge clears the navigation buttons; the
			// current-date button reserves lineHeight + 2 more pixels.
			if ( x > ( (getCurrentDateButton()) ? 
								(lineHeight + tbHeight + tbgap + 8) :
								(tbHeight + tbgap + 6)
			         ) )
			{
				// Drawn twice, one pixel apart, in the 3D colour and then the foreground colour,
				// which gives an embossed look.
				g.drawString(sdt, x + 1, adj);
				g.setColor(getForeground());
				g.drawString(sdt, x  - 1, adj - 1);
			}
		}
	}

	public Dimension
	getPreferredSize()
	{
	  Dimension	dim			= super.getPreferredSize();
		int				minWidth;
		int				x;
		int				currLocaleWidth;
		int				mediumWidth;
		FontMetrics	fm;

	  if (
		  (getDisplaySelDate()) &&
				(getSelDatesSize() > 0)
			)	{
	    // Copies the Dimension so that changing its width leaves the superclass's object
	    // untouched.
	    dim	   = new Dimension(dim); 
	    minWidth = getSize().width;
			fm = getFontMetrics(getDOWFont());
			currLocaleWidth = fm.stringWidth(
				(new SimpleDateFormat(ResourceTranslator.DATE_FORMAT)).format(getSelDate()));
			mediumWidth = fm.stringWidth(
				DateFormat.getDateInstance(DateFormat.MEDIUM, getLocale()).format(getSelDate()));
			// widen to fit the selected date next to the month/year controls
			if (mediumWidth < currLocaleWidth) {
				fm			= getFontMetrics(getMonthYearFont());
			  int mw			= 0;
				int mmx		= 0;
				int h			= fm.getHeight();
				int my		= fm.stringWidth("00997");
				int sy		= h+6;
				// Forces sy to be odd: h = 16 gives 22, which becomes 23, while h = 15 gives 21
				// unchanged.
				sy		|= 1;
				for (int i = 0; i < 12; ++i) {
					mmx = fm.stringWidth(getMonthString(i));
					if (mmx > mw)
						mw = mmx;
				}
				int bw	= mw+((my/3)+sy-2);
				int plusw = bw+(my+sy+1);
				if (getCurrentDateButton()) {
					x = (currLocaleWidth+(plusw+sy+36));
				}
				else {
					x = (currLocaleWidth+(plusw+36));
				}
				dim.width = x;
			}
			if (dim.width < minWidth)
				dim.width = minWidth;
			return dim;
		}
	  return dim;
	}
}
