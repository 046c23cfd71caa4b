/*
 * Stand-in for JClass Chart's JCChartLabel (a commercial library that can't be had):
 * a text label (a JLabel) that the chart places at the data point it is attached to.
 */
package com.klg.jclass.chart;

import java.awt.Point;

import javax.swing.JComponent;
import javax.swing.JLabel;

public class JCChartLabel {

	JLabel label;
	Point offset = new Point(0, 0);
	JCDataIndex dataIndex;

	public JCChartLabel(String text) {
		label = new JLabel(text);
	}

	/** The plain stand-in always attaches the label to its data point (dataIndex). */
	public void setAttachMethod(int method) {
	}

	/** The plain stand-in always shows its labels, hover ("dwell") labels too. */
	public void setDwellLabel(boolean b) {
	}

	public void setOffset(Point p) {
		offset = p;
	}

	public void setDataIndex(JCDataIndex index) {
		dataIndex = index;
	}

	public JComponent getComponent() {
		return label;
	}
}
