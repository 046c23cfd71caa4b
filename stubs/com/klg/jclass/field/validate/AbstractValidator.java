// Stand-in for JClass Field's AbstractValidator (com.klg.jclass.field.validate), which can't be had.
package com.klg.jclass.field.validate;

import java.text.ParseException;

/** Handles the empty text and null value; subclasses parse and format real values. */
public abstract class AbstractValidator implements JCValidator {
	private boolean allowNull = false;
	private Object defaultValue = null;

	protected abstract Object parseValue(String text) throws ParseException;

	protected abstract String formatValue(Object value);

	public Object parse(String text) throws ParseException {
		if (text == null || text.trim().length() == 0) {
			if (allowNull)
				return null;
			if (defaultValue != null)
				return defaultValue;
			throw new ParseException("empty", 0);
		}
		return parseValue(text.trim());
	}

	public String format(Object value) {
		return value == null ? "" : formatValue(value);
	}

	public boolean isMaskInput() {
		return false;
	}

	public void setAllowNull(boolean allow) {
		allowNull = allow;
	}

	public boolean getAllowNull() {
		return allowNull;
	}

	/** The value taken for an empty text when null is not allowed. */
	public void setDefaultValue(Object value) {
		defaultValue = value;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}
}
