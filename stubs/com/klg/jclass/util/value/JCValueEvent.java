// Stand-in for JClass's value event (com.klg.jclass.util.value), which can't be had.
package com.klg.jclass.util.value;

import java.util.EventObject;

/** A value change: the value before and after. */
public class JCValueEvent extends EventObject {
	private final Object oldValue;
	private final Object newValue;

	public JCValueEvent(Object source, Object oldValue, Object newValue) {
		super(source);
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}
}
