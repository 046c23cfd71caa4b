// Stand-in for JClass Field's JCTimeValidator (com.klg.jclass.field.validate), which can't be had.
package com.klg.jclass.field.validate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

/** A time of day; its format starts as the locale's time format. */
public class JCTimeValidator extends JCDateTimeValidator {
	public JCTimeValidator() {
		setFormat(((SimpleDateFormat)DateFormat.getTimeInstance(DateFormat.MEDIUM)).toPattern());
	}
}
