// Stand-in for JClass Field's JCNumberValidator (com.klg.jclass.field.validate), which can't be had.
package com.klg.jclass.field.validate;

import java.text.DecimalFormat;

/** A whole number between a minimum and a maximum, shown with a display pattern. */
public abstract class JCNumberValidator extends AbstractValidator {
	protected Number min;
	protected Number max;
	private DecimalFormat displayFormat = new DecimalFormat("0");

	public Number getMin() {
		return min;
	}

	public Number getMax() {
		return max;
	}

	/** A DecimalFormat pattern, e.g. "###". */
	public void setDisplayPattern(String pattern) {
		displayFormat = new DecimalFormat(pattern);
		displayFormat.setGroupingUsed(false);
	}

	protected String formatValue(Object value) {
		return displayFormat.format(value);
	}
}
