/*
 * Stand-in for JClass Chart's EventTrigger (a commercial library that can't be had):
 * a mouse modifier mask bound to a chart action; JCChart keeps them by trigger number.
 */
package com.klg.jclass.chart;

public class EventTrigger {

	int modifiers;
	int action;

	public EventTrigger(int modifiers, int action) {
		this.modifiers = modifiers;
		this.action = action;
	}
}
