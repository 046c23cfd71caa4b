/*
 * Stand-in for JClass Chart's JCDataIndex (a commercial library that can't be had):
 * names one data point (series and point index) of a data view.
 */
package com.klg.jclass.chart;

public class JCDataIndex {

	ChartDataView view;
	ChartDataViewSeries series;
	int seriesIndex;
	int point;

	public JCDataIndex(ChartDataView view, ChartDataViewSeries series, int seriesIndex, int point) {
		this.view = view;
		this.series = series;
		this.seriesIndex = seriesIndex;
		this.point = point;
	}
}
