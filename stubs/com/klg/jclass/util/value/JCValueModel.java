// Stand-in for JClass's value model (com.klg.jclass.util.value), which can't be had:
// own code written from the callers in vrts.common.utilities.
package com.klg.jclass.util.value;

import java.util.Objects;

import javax.swing.event.EventListenerList;

/**
 * Holds one value of the kind its subclass accepts and tells its
 * JCValueListeners when the value changes.
 */
public abstract class JCValueModel {
	private Object value;
	private final EventListenerList listeners = new EventListenerList();

	/** Converts a value given to setValue into the kind this model holds. */
	protected abstract Object convert(Object value);

	public Object getValue() {
		return value;
	}

	public void setValue(Object newValue) {
		Object oldValue = value;
		value = convert(newValue);
		if (Objects.equals(oldValue, value))
			return;
		JCValueEvent event = new JCValueEvent(this, oldValue, value);
		Object[] list = listeners.getListenerList();
		for (int i = list.length - 2; i >= 0; i -= 2)
			((JCValueListener)list[i + 1]).valueChanged(event);
	}

	public void addValueListener(JCValueListener l) {
		listeners.add(JCValueListener.class, l);
	}
}
