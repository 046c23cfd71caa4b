/*
 * Stand-in for JClass Chart's EventTrigger (a commercial library that can't be had):
 * a mouse modifier mask bound to a chart action, which the plain JCChart stand-in does not offer.
 */
package com.klg.jclass.chart;

public class EventTrigger {

	public EventTrigger(int modifiers, int action) {
	}
}
