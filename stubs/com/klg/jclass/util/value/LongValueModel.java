// Stand-in for JClass's LongValueModel (com.klg.jclass.util.value), which can't be had.
package com.klg.jclass.util.value;

/** Holds a Long (or null); any Number given is taken as a long. */
public class LongValueModel extends JCValueModel {
	protected Object convert(Object value) {
		return value == null ? null : Long.valueOf(((Number)value).longValue());
	}
}
