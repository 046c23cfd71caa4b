// Stand-in for JClass's CalendarValueModel (com.klg.jclass.util.value), which can't be had.
package com.klg.jclass.util.value;

import java.util.Calendar;
import java.util.Date;

/** Holds a Calendar (or null); a Date given is set into a new Calendar. */
public class CalendarValueModel extends JCValueModel {
	protected Object convert(Object value) {
		if (value instanceof Date) {
			Calendar cal = Calendar.getInstance();
			cal.setTime((Date)value);
			return cal;
		}
		return value == null ? null : ((Calendar)value).clone();
	}
}
