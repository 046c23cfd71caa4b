/*
 * Stand-in for JClass Chart's ChartDataView (a commercial library that can't be had):
 * the series a JCChart draws, loaded from a JCFileDataSource.
 */
package com.klg.jclass.chart;

import com.klg.jclass.chart.data.JCFileDataSource;

public class ChartDataView {

	JCChart chart;
	String name = "";
	String[] pointLabels = new String[0];
	ChartDataViewSeries[] series = new ChartDataViewSeries[0];
	boolean autoLabel;

	ChartDataView(JCChart chart) {
		this.chart = chart;
	}

	public void setDataSource(JCFileDataSource source) {
		name = source.getName();
		pointLabels = source.getPointLabels();
		String[] labels = source.getSeriesLabels();
		double[][] y = source.getYValues();
		series = new ChartDataViewSeries[labels.length];
		for (int i = 0; i < labels.length; i++)
			series[i] = new ChartDataViewSeries(labels[i], source.getXValues(), y[i]);
		chart.dataChanged();
	}

	/** When set, the X axis is annotated with the point labels. */
	public void setAutoLabel(boolean b) {
		autoLabel = b;
		chart.repaint();
	}

	public int getNumSeries() {
		return series.length;
	}

	public ChartDataViewSeries getSeries(int i) {
		return series[i];
	}

	int getNumPoints() {
		return series.length == 0 ? 0 : series[0].y.length;
	}

	int indexOf(ChartDataViewSeries s) {
		for (int i = 0; i < series.length; i++)
			if (series[i] == s)
				return i;
		return -1;
	}
}
