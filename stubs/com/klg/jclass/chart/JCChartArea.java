/*
 * Stand-in for JClass Chart's JCChartArea (a commercial library that can't be had):
 * the axes and the 3-D look (depth, elevation and rotation in degrees) of the plot.
 */
package com.klg.jclass.chart;

public class JCChartArea {

	JCChart chart;
	JCAxis xAxis;
	JCAxis yAxis;
	int depth;
	int elevation;
	int rotation;

	JCChartArea(JCChart chart) {
		this.chart = chart;
		xAxis = new JCAxis(chart);
		yAxis = new JCAxis(chart);
	}

	public void setDepth(int depth) {
		this.depth = depth;
		chart.repaint();
	}

	public void setElevation(int elevation) {
		this.elevation = elevation;
		chart.repaint();
	}

	public void setRotation(int rotation) {
		this.rotation = rotation;
		chart.repaint();
	}

	public JCAxis getXAxis(int i) {
		return xAxis;
	}

	public JCAxis getYAxis(int i) {
		return yAxis;
	}
}
