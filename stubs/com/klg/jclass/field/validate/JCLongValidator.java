// Stand-in for JClass Field's JCLongValidator (com.klg.jclass.field.validate), which can't be had.
package com.klg.jclass.field.validate;

import java.text.ParseException;

/** A long between min and max; spinning steps by one and stops at the limits. */
public class JCLongValidator extends JCNumberValidator {
	public JCLongValidator() {
		min = Long.valueOf(Long.MIN_VALUE);
		max = Long.valueOf(Long.MAX_VALUE);
	}

	public void setMin(long value) {
		min = Long.valueOf(value);
	}

	public void setMax(long value) {
		max = Long.valueOf(value);
	}

	protected Object parseValue(String text) throws ParseException {
		long value;
		try {
			value = Long.parseLong(text);
		} catch (NumberFormatException e) {
			throw new ParseException(text, 0);
		}
		if (value < min.longValue() || value > max.longValue())
			throw new ParseException(text, 0);
		return Long.valueOf(value);
	}

	public Object spin(Object value, int direction, int caret) {
		if (value == null)
			return direction > 0 ? min : max;
		long next = ((Number)value).longValue() + direction;
		next = Math.max(min.longValue(), Math.min(max.longValue(), next));
		return Long.valueOf(next);
	}
}
