// Stand-in for ProtoView JFCX's JPVDatePlus (pv.jfcx), which can't be had:
// own code written from the callers in vrts.common.utilities.
package pv.jfcx;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.text.DateFormat;
import java.util.Date;

import javax.swing.JFormattedTextField;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A date field with a button that drops down a month calendar; picking a day in
 * the calendar puts it in the field. The calendar is made on first use through
 * setCalendarObject(null), so subclasses can supply their own.
 */
public class JPVDatePlus extends JPanel {
	private final boolean lafColors = true;
	private final boolean useLocale = false;
	private final JFormattedTextField text;
	private final BasicArrowButton dropButton = new BasicArrowButton(SwingConstants.SOUTH);
	private final JPopupMenu popup = new JPopupMenu();
	private JPVCalendar calendar;
	private final ActionListener pick = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
			text.setValue(calendar.getSelDate());
			popup.setVisible(false);
		}
	};

	public JPVDatePlus() {
		super(new BorderLayout());
		DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
		format.setLenient(false);
		text = new JFormattedTextField(format);
		text.setColumns(12);
		text.setValue(new Date());
		add(text, BorderLayout.CENTER);
		add(dropButton, BorderLayout.EAST);
		dropButton.addActionListener(e -> {
			if (calendar == null)
				setCalendarObject(null);
			if (text.getValue() != null)
				calendar.setSelDate((Date)text.getValue());
			popup.show(this, 0, getHeight());
		});
	}

	/** Whether the calendar takes the look and feel's colours. */
	public boolean getLAF_Colors() {
		return lafColors;
	}

	/** Whether the calendar shows the default locale's names. */
	public boolean getUseLocale() {
		return useLocale;
	}

	/** Uses cal as the drop-down calendar; null makes a new one. */
	public void setCalendarObject(JPVCalendar cal) {
		if (cal == null) {
			cal = new JPVCalendar(lafColors);
			cal.setLocaleStrings(useLocale);
		}
		if (calendar != null) {
			calendar.removeActionListener(pick);
			popup.remove(calendar);
		}
		calendar = cal;
		calendar.addActionListener(pick);
		popup.add(calendar);
	}
}
