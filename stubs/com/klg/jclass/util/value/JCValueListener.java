// Stand-in for JClass's value listener (com.klg.jclass.util.value), which can't be had.
package com.klg.jclass.util.value;

import java.util.EventListener;

/** Told when the value of a JCValueModel changes. */
public interface JCValueListener extends EventListener {
	void valueChanged(JCValueEvent e);
}
