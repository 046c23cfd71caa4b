/*
 * Stand-in for JClass Chart's JCLegend (a commercial library that can't be had):
 * the data view's name over a colour swatch and label for each series.
 */
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JComponent;

public class JCLegend extends JComponent {

	static final int SWATCH = 12;
	static final int GAP = 6;

	JCChart chart;

	JCLegend(JCChart chart) {
		this.chart = chart;
		setVisible(false);
	}

	public Dimension getPreferredSize() {
		FontMetrics fm = getFontMetrics(chart.getFont());
		ChartDataView view = chart.getDataView(0);
		int w = fm.stringWidth(view.name);
		for (int i = 0; i < view.getNumSeries(); i++)
			w = Math.max(w, SWATCH + GAP + fm.stringWidth(view.getSeries(i).label));
		int lines = view.getNumSeries() + (view.name.length() > 0 ? 1 : 0);
		return new Dimension(w + 2 * GAP, lines * (fm.getHeight() + 2) + 2 * GAP);
	}

	protected void paintComponent(Graphics g) {
		g.setFont(chart.getFont());
		FontMetrics fm = g.getFontMetrics();
		ChartDataView view = chart.getDataView(0);
		int y = GAP;
		g.setColor(Color.black);
		if (view.name.length() > 0) {
			g.drawString(view.name, GAP, y + fm.getAscent());
			y += fm.getHeight() + 2;
		}
		for (int i = 0; i < view.getNumSeries(); i++) {
			int top = y + (fm.getHeight() - SWATCH) / 2;
			g.setColor(JCChart.seriesColor(i));
			g.fillRect(GAP, top, SWATCH, SWATCH);
			g.setColor(Color.black);
			g.drawRect(GAP, top, SWATCH, SWATCH);
			g.drawString(view.getSeries(i).label, GAP + SWATCH + GAP, y + fm.getAscent());
			y += fm.getHeight() + 2;
		}
		g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
	}
}
