/*
 * Stand-in for JClass Chart's JCChartLabelManager (a commercial library that can't be had):
 * the labels shown on a chart.
 */
package com.klg.jclass.chart;

import java.util.ArrayList;
import java.util.List;

public class JCChartLabelManager {

	JCChart chart;
	List<JCChartLabel> labels = new ArrayList<JCChartLabel>();

	JCChartLabelManager(JCChart chart) {
		this.chart = chart;
	}

	public void addChartLabel(JCChartLabel label) {
		labels.add(label);
		chart.add(label.getComponent(), 0);
		chart.revalidate();
		chart.repaint();
	}

	public void removeAllChartLabels() {
		for (JCChartLabel label : labels)
			chart.remove(label.getComponent());
		labels.clear();
		chart.repaint();
	}
}
