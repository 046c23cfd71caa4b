/*
 * Stand-in for JClass Chart's ChartDataViewSeries (a commercial library that can't be had):
 * one named series of values.
 */
package com.klg.jclass.chart;

public class ChartDataViewSeries {

	String label;
	double[] x;
	double[] y;

	ChartDataViewSeries(String label, double[] x, double[] y) {
		this.label = label;
		this.x = x;
		this.y = y;
	}

	public double getY(int point) {
		return y[point];
	}
}
