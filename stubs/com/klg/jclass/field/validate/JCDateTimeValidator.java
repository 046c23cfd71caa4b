// Stand-in for JClass Field's JCDateTimeValidator (com.klg.jclass.field.validate), which can't be had.
package com.klg.jclass.field.validate;

import java.text.AttributedCharacterIterator;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A date and time in a SimpleDateFormat pattern. Spinning steps the part of the
 * date (year, month, day, hour, ...) under the caret.
 */
public class JCDateTimeValidator extends AbstractValidator {
	private SimpleDateFormat format;
	private boolean maskInput = false;

	public JCDateTimeValidator() {
		setFormat(((SimpleDateFormat)DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.MEDIUM)).toPattern());
	}

	public void setFormat(String pattern) {
		format = new SimpleDateFormat(pattern);
		format.setLenient(false);
	}

	public void setMaskInput(boolean mask) {
		maskInput = mask;
	}

	public boolean isMaskInput() {
		return maskInput;
	}

	protected Object parseValue(String text) throws ParseException {
		ParsePosition pos = new ParsePosition(0);
		Date date = format.parse(text, pos);
		if (date == null || pos.getIndex() != text.length())
			throw new ParseException(text, pos.getErrorIndex() < 0 ? pos.getIndex() : pos.getErrorIndex());
		return date;
	}

	protected String formatValue(Object value) {
		return format.format(toDate(value));
	}

	public Object spin(Object value, int direction, int caret) {
		Date date = value == null ? new Date() : toDate(value);
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		cal.add(fieldAt(date, caret), direction);
		return cal.getTime();
	}

	/** The Calendar field shown under the caret (or just before it), else the first one. */
	private int fieldAt(Date date, int caret) {
		AttributedCharacterIterator it = format.formatToCharacterIterator(date);
		int first = -1;
		int before = -1;
		for (char c = it.first(); c != AttributedCharacterIterator.DONE; c = it.next()) {
			for (Object key : it.getAttributes().keySet()) {
				if (!(key instanceof DateFormat.Field))
					continue;
				int field = ((DateFormat.Field)key).getCalendarField();
				if (field < 0)
					continue;
				if (first < 0)
					first = field;
				if (it.getIndex() == caret)
					return field;
				if (it.getIndex() < caret)
					before = field;
			}
		}
		if (before >= 0)
			return before;
		return first < 0 ? Calendar.DAY_OF_MONTH : first;
	}

	private static Date toDate(Object value) {
		return value instanceof Calendar ? ((Calendar)value).getTime() : (Date)value;
	}
}
