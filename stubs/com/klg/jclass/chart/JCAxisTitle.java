/*
 * Stand-in for JClass Chart's JCAxisTitle (a commercial library that can't be had): an axis' title text.
 */
package com.klg.jclass.chart;

public class JCAxisTitle {

	String text;

	public JCAxisTitle(String text) {
		this.text = text;
	}
}
