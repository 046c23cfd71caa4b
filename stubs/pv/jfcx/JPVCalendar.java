// Stand-in for ProtoView JFCX's JPVCalendar (pv.jfcx), which can't be had:
// own code written from the callers in vrts.common.utilities.
package pv.jfcx;

import java.awt.AWTEventMulticaster;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * A month calendar. The header holds the previous/next month buttons, the month and
 * year and a button for today, then the selected date; below are the days of the week
 * and the days of the visible month. A click selects a day (Ctrl-click adds or removes
 * one with multiple selection, Shift-click selects a run with range selection).
 * Days outside the lower and upper limits can't be selected. Action listeners are told,
 * as allowed by the action mask, when the selection changes (modifiers SELECTION_CHANGED)
 * and when the user shows another month (MONTH_CHANGED).
 */
public class JPVCalendar extends JComponent {
	public static final int SELECTION_CHANGED = 0x1000000;
	public static final int MONTH_CHANGED = 0x4000000;

	/** This component's bounds, at the origin, as of the last paint. */
	protected Rectangle m_r = new Rectangle();

	private final boolean lafColors;
	private boolean localeStrings = false;
	private boolean mondayFirst = false;
	private boolean displaySelDate = true;
	private boolean currentDateButton = true;
	private boolean rangeSelection = false;
	private boolean multiSelection = false;
	private int actionMask = SELECTION_CHANGED;
	private ActionListener actionListener;

	private final Calendar visible = Calendar.getInstance();	// first day of the visible month
	private final List<Date> selected = new ArrayList<>();	// days, first one is the selected date
	private Date lowerLimit;
	private Date upperLimit;

	private final Font dowFont;
	private final Font monthYearFont;
	private final Rectangle prevRect = new Rectangle();
	private final Rectangle nextRect = new Rectangle();
	private final Rectangle todayRect = new Rectangle();
	private int gridTop;

	public JPVCalendar() {
		this(false);
	}

	/** @param lafColors take the colours from the look and feel instead of white */
	public JPVCalendar(boolean lafColors) {
		this.lafColors = lafColors;
		Font base = UIManager.getFont("Label.font");
		if (base == null)
			base = new Font("Dialog", Font.PLAIN, 12);
		setFont(base);
		dowFont = base.deriveFont(Font.BOLD, base.getSize2D() - 1);
		monthYearFont = base.deriveFont(Font.BOLD);
		setOpaque(true);
		visible.setTime(startOfDay(new Date()));
		visible.set(Calendar.DAY_OF_MONTH, 1);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (isEnabled())
					click(e);
			}
		});
	}

	// ------------------------------------------------------------------ properties

	public void setLocaleStrings(boolean locale) {
		localeStrings = locale;
		repaint();
	}

	public void setMondayFirst(boolean monday) {
		mondayFirst = monday;
		repaint();
	}

	public void setLowerLimit(Date date) {
		lowerLimit = date == null ? null : startOfDay(date);
		repaint();
	}

	public void setUpperLimit(Date date) {
		upperLimit = date == null ? null : startOfDay(date);
		repaint();
	}

	/** Which events reach the action listeners: SELECTION_CHANGED and/or MONTH_CHANGED. */
	public void setActionMask(int mask) {
		actionMask = mask;
	}

	public void setRangeSelection(boolean allow) {
		rangeSelection = allow;
	}

	public void setMultiSelection(boolean allow) {
		multiSelection = allow;
	}

	public boolean getDisplaySelDate() {
		return displaySelDate;
	}

	public boolean getCurrentDateButton() {
		return currentDateButton;
	}

	public Color getBackColor() {
		Color c = lafColors ? UIManager.getColor("Panel.background") : null;
		return c != null ? c : Color.white;
	}

	/** The colour of the shadow behind header text. */
	public Color getText3DColor() {
		return Color.lightGray;
	}

	public Font getDOWFont() {
		return dowFont;
	}

	public Font getMonthYearFont() {
		return monthYearFont;
	}

	/** The name of month i (0 = January), in the default locale if locale strings are on. */
	public String getMonthString(int i) {
		return new DateFormatSymbols(localeStrings ? Locale.getDefault() : Locale.US).getMonths()[i];
	}

	/** The visible month, Calendar.JANUARY to Calendar.DECEMBER. */
	public int getMonth() {
		return visible.get(Calendar.MONTH);
	}

	/** The visible year. */
	public int getYear() {
		return visible.get(Calendar.YEAR);
	}

	// ------------------------------------------------------------------ selection

	public int getSelDatesSize() {
		return selected.size();
	}

	public Date getSelDate() {
		return selected.isEmpty() ? null : (Date)selected.get(0).clone();
	}

	/** Selects the one day of date (kept within the limits) and shows its month. */
	public void setSelDate(Date date) {
		Date day = clamp(startOfDay(date));
		visible.setTime(day);
		visible.set(Calendar.DAY_OF_MONTH, 1);
		select(day, 0);
	}

	public void addActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.add(actionListener, l);
	}

	public void removeActionListener(ActionListener l) {
		actionListener = AWTEventMulticaster.remove(actionListener, l);
	}

	/** @param modifiers 0, MouseEvent's CTRL_DOWN_MASK (add/remove) or SHIFT_DOWN_MASK (run) */
	private void select(Date day, int modifiers) {
		List<Date> before = new ArrayList<>(selected);
		if (multiSelection && (modifiers & MouseEvent.CTRL_DOWN_MASK) != 0) {
			if (!selected.remove(day))
				selected.add(0, day);
		} else if (rangeSelection && (modifiers & MouseEvent.SHIFT_DOWN_MASK) != 0 && !selected.isEmpty()) {
			Date anchor = selected.get(0);
			selected.clear();
			selected.add(anchor);
			int step = day.after(anchor) ? 1 : -1;
			Calendar c = Calendar.getInstance();
			c.setTime(anchor);
			while (!c.getTime().equals(day)) {
				c.add(Calendar.DAY_OF_MONTH, step);
				selected.add(c.getTime());
			}
		} else {
			selected.clear();
			selected.add(day);
		}
		repaint();
		if (!before.equals(selected))
			fire(SELECTION_CHANGED);
	}

	private void showMonth(int delta) {
		Calendar c = (Calendar)visible.clone();
		c.add(Calendar.MONTH, delta);
		Calendar last = (Calendar)c.clone();
		last.add(Calendar.MONTH, 1);
		last.add(Calendar.DAY_OF_MONTH, -1);
		if ((upperLimit != null && c.getTime().after(upperLimit))
				|| (lowerLimit != null && last.getTime().before(lowerLimit)))
			return;
		visible.setTime(c.getTime());
		repaint();
		fire(MONTH_CHANGED);
	}

	private void fire(int what) {
		if (actionListener != null && (actionMask & what) != 0)
			actionListener.actionPerformed(new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "", what));
	}

	private boolean inLimits(Date day) {
		return (lowerLimit == null || !day.before(lowerLimit)) && (upperLimit == null || !day.after(upperLimit));
	}

	private Date clamp(Date day) {
		if (lowerLimit != null && day.before(lowerLimit))
			return lowerLimit;
		if (upperLimit != null && day.after(upperLimit))
			return upperLimit;
		return day;
	}

	private static Date startOfDay(Date date) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
		return c.getTime();
	}

	// ------------------------------------------------------------------ mouse

	private void click(MouseEvent e) {
		if (prevRect.contains(e.getPoint())) {
			showMonth(-1);
		} else if (nextRect.contains(e.getPoint())) {
			showMonth(1);
		} else if (currentDateButton && todayRect.contains(e.getPoint())) {
			setSelDate(new Date());
		} else {
			Date day = dayAt(e.getX(), e.getY());
			if (day != null && inLimits(day))
				select(day, e.getModifiersEx());
		}
	}

	/** The day of the visible month drawn at x, y, or null. */
	private Date dayAt(int x, int y) {
		if (y < gridTop || getWidth() < 7)
			return null;
		int col = Math.min(6, x / (getWidth() / 7));
		int row = (y - gridTop) / Math.max(1, (getHeight() - gridTop) / 6);
		int day = row * 7 + col - firstColumn() + 1;
		if (day < 1 || day > visible.getActualMaximum(Calendar.DAY_OF_MONTH))
			return null;
		Calendar c = (Calendar)visible.clone();
		c.set(Calendar.DAY_OF_MONTH, day);
		return c.getTime();
	}

	/** The column of the visible month's first day. */
	private int firstColumn() {
		int dow = visible.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
		return mondayFirst ? (dow + 6) % 7 : dow;
	}

	// ------------------------------------------------------------------ painting

	public Dimension getPreferredSize() {
		if (isPreferredSizeSet())
			return super.getPreferredSize();
		FontMetrics fm = getFontMetrics(monthYearFont);
		int lineHeight = fm.getHeight() + 6;
		int width = headerWidth(lineHeight - 4, 2) + 12;
		if (displaySelDate && !selected.isEmpty())
			width += getFontMetrics(dowFont).stringWidth(DateFormat.getDateInstance(DateFormat.MEDIUM).format(getSelDate()));
		int cell = getFontMetrics(getFont()).getHeight() + 8;
		return new Dimension(Math.max(width, 7 * (cell + 6)), lineHeight + cell + 6 * cell);
	}

	/** Width of the header's buttons, month and year. */
	private int headerWidth(int tbHeight, int tbgap) {
		FontMetrics fm = getFontMetrics(monthYearFont);
		int mw = 0;
		for (int i = 0; i < 12; ++i)
			mw = Math.max(mw, fm.stringWidth(getMonthString(i)));
		int w = tbgap + tbHeight + tbgap + mw + fm.stringWidth(" 0000") + tbgap + tbHeight + tbgap;
		return currentDateButton ? w + tbHeight + tbgap : w;
	}

	protected void paintComponent(Graphics g) {
		m_r.setBounds(0, 0, getWidth(), getHeight());
		g.setColor(getBackColor());
		g.fillRect(0, 0, m_r.width, m_r.height);

		FontMetrics fm = getFontMetrics(monthYearFont);
		int lineHeight = fm.getHeight() + 6;
		int adj = (lineHeight + fm.getAscent() - fm.getDescent()) / 2;
		int tbHeight = lineHeight - 4;
		int tbgap = 2;
		drawButtons(g, lineHeight, adj, tbHeight, tbgap, headerWidth(tbHeight, tbgap));

		// days of the week
		String[] dows = new DateFormatSymbols(localeStrings ? Locale.getDefault() : Locale.US).getShortWeekdays();
		int cellW = m_r.width / 7;
		FontMetrics dfm = getFontMetrics(dowFont);
		int dowHeight = dfm.getHeight() + 4;
		g.setFont(dowFont);
		g.setColor(getForeground());
		for (int col = 0; col < 7; col++) {
			String s = dows[(col + (mondayFirst ? 1 : 0)) % 7 + Calendar.SUNDAY];
			g.drawString(s, col * cellW + (cellW - dfm.stringWidth(s)) / 2, lineHeight + dfm.getAscent() + 2);
		}
		g.setColor(getText3DColor());
		g.drawLine(0, lineHeight + dowHeight - 1, m_r.width, lineHeight + dowHeight - 1);

		// days of the month
		gridTop = lineHeight + dowHeight;
		int cellH = Math.max(1, (m_r.height - gridTop) / 6);
		g.setFont(getFont());
		FontMetrics nfm = g.getFontMetrics();
		Date today = startOfDay(new Date());
		Calendar c = (Calendar)visible.clone();
		int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
		for (int day = 1; day <= days; day++) {
			c.set(Calendar.DAY_OF_MONTH, day);
			int pos = firstColumn() + day - 1;
			int x = (pos % 7) * cellW;
			int y = gridTop + (pos / 7) * cellH;
			Date d = c.getTime();
			if (selected.contains(d)) {
				g.setColor(UIManager.getColor("textHighlight") != null ? UIManager.getColor("textHighlight") : Color.blue);
				g.fillRect(x + 1, y + 1, cellW - 2, cellH - 2);
				g.setColor(Color.white);
			} else {
				g.setColor(inLimits(d) ? getForeground() : Color.gray);
			}
			String s = Integer.toString(day);
			g.drawString(s, x + (cellW - nfm.stringWidth(s)) / 2, y + (cellH + nfm.getAscent() - nfm.getDescent()) / 2);
			if (d.equals(today)) {
				g.setColor(Color.red);
				g.drawRect(x + 1, y + 1, cellW - 3, cellH - 3);
			}
		}
	}

	/**
	 * Draws the header: previous-month button, month and year, next-month button,
	 * the today button (when shown) and, right of topLeftWidth, the selected date.
	 */
	protected void drawButtons(Graphics g, int lineHeight, int adj, int tbHeight, int tbgap, int topLeftWidth) {
		int top = (lineHeight - tbHeight) / 2;
		int x = tbgap;
		prevRect.setBounds(x, top, tbHeight, tbHeight);
		drawArrowButton(g, prevRect, -1);
		x += tbHeight + tbgap;

		g.setFont(monthYearFont);
		String monthYear = getMonthString(getMonth()) + " " + getYear();
		g.setColor(getText3DColor());
		g.drawString(monthYear, x + 1, adj);
		g.setColor(getForeground());
		g.drawString(monthYear, x, adj - 1);

		x = topLeftWidth - (currentDateButton ? 2 * (tbHeight + tbgap) : tbHeight + tbgap);
		nextRect.setBounds(x, top, tbHeight, tbHeight);
		drawArrowButton(g, nextRect, 1);
		if (currentDateButton) {
			todayRect.setBounds(x + tbHeight + tbgap, top, tbHeight, tbHeight);
			g.setColor(getBackground() != null ? getBackground() : Color.lightGray);
			g.fill3DRect(todayRect.x, todayRect.y, tbHeight, tbHeight, true);
			g.setColor(Color.red);
			g.drawOval(todayRect.x + 3, todayRect.y + 3, tbHeight - 7, tbHeight - 7);
		} else {
			todayRect.setBounds(0, 0, 0, 0);
		}

		if (displaySelDate && !selected.isEmpty()) {
			String s = DateFormat.getDateInstance(DateFormat.MEDIUM, getLocale()).format(getSelDate());
			g.setFont(dowFont);
			g.setColor(getForeground());
			int sx = m_r.width - getFontMetrics(dowFont).stringWidth(s) - 2;
			if (sx > topLeftWidth)
				g.drawString(s, sx, adj);
		}
		g.setColor(getText3DColor());
		g.drawLine(0, lineHeight - 1, m_r.width, lineHeight - 1);
	}

	private void drawArrowButton(Graphics g, Rectangle r, int direction) {
		g.setColor(getBackground() != null ? getBackground() : Color.lightGray);
		g.fill3DRect(r.x, r.y, r.width, r.height, true);
		g.setColor(isEnabled() ? Color.black : Color.gray);
		int cx = r.x + r.width / 2;
		int cy = r.y + r.height / 2;
		int s = Math.max(2, r.width / 4);
		int[] xs = direction < 0 ? new int[] {cx + s / 2, cx + s / 2, cx - s / 2} : new int[] {cx - s / 2, cx - s / 2, cx + s / 2};
		g.fillPolygon(xs, new int[] {cy - s, cy + s, cy}, 3);
	}
}
