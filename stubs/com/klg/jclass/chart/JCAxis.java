/*
 * Stand-in for JClass Chart's JCAxis (a commercial library that can't be had): title and scale of an axis.
 */
package com.klg.jclass.chart;

public class JCAxis {

	JCChart chart;
	JCAxisTitle title;
	boolean logarithmic;

	JCAxis(JCChart chart) {
		this.chart = chart;
	}

	public void setTitle(JCAxisTitle title) {
		this.title = title;
		chart.repaint();
	}

	public void setLogarithmic(boolean b) {
		logarithmic = b;
		chart.repaint();
	}
}
