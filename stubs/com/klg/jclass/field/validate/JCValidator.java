// Stand-in for JClass Field's validator type (com.klg.jclass.field.validate), which can't be had:
// own code written from the callers in vrts.common.utilities.
package com.klg.jclass.field.validate;

import java.text.ParseException;

/** Turns a field's text into its value and back, and spins the value. */
public interface JCValidator {
	/** The value of the text; throws ParseException if the text is not a valid value. */
	Object parse(String text) throws ParseException;

	/** The text shown for a value. */
	String format(Object value);

	/**
	 * The value one step up (direction 1) or down (direction -1) from value;
	 * caret is the caret position in the field's text, to pick what to step.
	 */
	Object spin(Object value, int direction, int caret);

	/** Whether typing may only replace characters, keeping a valid text. */
	boolean isMaskInput();
}
