// Stand-in for JClass's DateValueModel (com.klg.jclass.util.value), which can't be had.
package com.klg.jclass.util.value;

import java.util.Calendar;
import java.util.Date;

/** Holds a Date (or null); a Calendar given is taken as its time. */
public class DateValueModel extends JCValueModel {
	protected Object convert(Object value) {
		if (value instanceof Calendar)
			return ((Calendar)value).getTime();
		return value == null ? null : new Date(((Date)value).getTime());
	}
}
