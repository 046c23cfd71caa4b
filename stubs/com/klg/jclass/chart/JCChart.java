/*
 * Stand-in for JClass Chart's JCChart (a commercial library that can't be had).
 * Written from the File System Analyzer's calls: a JComponent that draws its data view plainly,
 * as clustered bars (one bar per series at each point, type 9) or as a pie whose slices are the
 * series (type PIE), with the axis titles and point labels, the legend, and the chart labels
 * placed at the data points they are attached to.
 */
package com.klg.jclass.chart;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.UIManager;

public class JCChart extends JComponent {

	/** Chart type of the pie, as the callers pass it (any other type draws bars). */
	public static final int PIE = 11;

	static final Color[] COLORS = {
		new Color(70, 110, 200), new Color(220, 70, 60), new Color(80, 170, 80),
		new Color(240, 170, 40), new Color(150, 90, 190), new Color(60, 180, 190)
	};
	static final int MARGIN = 10;
	static final int TICK = 4;

	int type;
	JCChartArea chartArea = new JCChartArea(this);
	ChartDataView dataView = new ChartDataView(this);
	JCLegend legend = new JCLegend(this);
	JCChartLabelManager labelManager = new JCChartLabelManager(this);

	// plot geometry, worked out by layoutPlot()
	Rectangle plot = new Rectangle();
	int yExponent;		// logarithmic axis: top of the axis is 10^yExponent
	double yMax;		// linear axis: top of the axis

	public JCChart(int type) {
		this.type = type;
		setOpaque(true);
		setFont(UIManager.getFont("Label.font"));
		add(legend);
	}

	static Color seriesColor(int i) {
		return COLORS[i % COLORS.length];
	}

	public JCChartArea getChartArea() {
		return chartArea;
	}

	public ChartDataView getDataView(int i) {
		// The index is ignored in this stub, so every call returns the one data view the chart
		// holds, whereas JClass Chart keeps a list of data views and returns the one at that
		// index.
		return dataView;
	}

	public JCLegend getLegend() {
		return legend;
	}

	public JCChartLabelManager getChartLabelManager() {
		return labelManager;
	}

	/** Mouse actions (rotate, zoom, ...) are not offered by the plain stand-in. */
	public void setTrigger(int index, EventTrigger trigger) {
	}

	void dataChanged() {
		revalidate();
		repaint();
	}

	public Dimension getPreferredSize() {
		return isPreferredSizeSet() ? super.getPreferredSize() : new Dimension(400, 300);
	}

	public void doLayout() {
		int right = getWidth() - MARGIN;
		if (legend.isVisible()) {
			Dimension d = legend.getPreferredSize();
			legend.setBounds(right - d.width, (getHeight() - d.height) / 2, d.width, d.height);
			right -= d.width + MARGIN;
		}
		layoutPlot(new Rectangle(MARGIN, MARGIN, Math.max(0, right - MARGIN), Math.max(0, getHeight() - 2 * MARGIN)));
		placeLabels();
	}

	boolean isPie() {
		return type == PIE;
	}

	String pointLabel(int p) {
		String[] labels = dataView.pointLabels;
		if (dataView.autoLabel && labels != null && p < labels.length && labels[p] != null)
			return labels[p];
		double x = dataView.series.length > 0 ? dataView.series[0].x[p] : p;
		return x == Math.rint(x) ? String.valueOf((long)x) : String.valueOf(x);
	}

	double maxValue() {
		double max = 0;
		for (int s = 0; s < dataView.getNumSeries(); s++)
			for (int p = 0; p < dataView.getNumPoints(); p++)
				max = Math.max(max, dataView.getSeries(s).getY(p));
		return max;
	}

	String yTickLabel(int k) {
		double v = chartArea.yAxis.logarithmic ? Math.pow(10, k) : yMax * k / 5;
		return v == Math.rint(v) ? String.valueOf((long)v) : String.valueOf((float)v);
	}

	int yTickCount() {
		return chartArea.yAxis.logarithmic ? yExponent : 5;
	}

	void layoutPlot(Rectangle r) {
		FontMetrics fm = getFontMetrics(getFont());
		int lh = fm.getHeight();
		if (isPie()) {
			plot = new Rectangle(r.x, r.y + lh, r.width, Math.max(0, r.height - 2 * lh));
			return;
		}
		double max = maxValue();
		yExponent = Math.max(1, (int)Math.ceil(Math.log10(Math.max(max, 1))));
		yMax = niceCeiling(max);
		int tickWidth = 0;
		for (int k = 0; k <= yTickCount(); k++)
			tickWidth = Math.max(tickWidth, fm.stringWidth(yTickLabel(k)));
		int left = (chartArea.yAxis.title != null ? lh + MARGIN : 0) + tickWidth + TICK + 2;
		int bottom = lh + TICK + 2 + (chartArea.xAxis.title != null ? lh + MARGIN / 2 : 0);
		int top = 2 * lh + chartArea.depth;
		plot = new Rectangle(r.x + left, r.y + top, Math.max(0, r.width - left - chartArea.depth),
			Math.max(0, r.height - top - bottom));
	}

	static double niceCeiling(double v) {
		if (v <= 0)
			return 1;
		double p = Math.pow(10, Math.floor(Math.log10(v)));
		for (double m : new double[] { 1, 2, 5, 10 })
			if (m * p >= v)
				return m * p;
		return 10 * p;
	}

	int barHeight(double v) {
		if (v <= 0)
			return 0;
		if (chartArea.yAxis.logarithmic)
			return v < 1 ? 0 : (int)Math.round(Math.log10(v) / yExponent * plot.height);
		return (int)Math.round(v / yMax * plot.height);
	}

	/** Bar of series s at point p, front face. */
	Rectangle barBounds(int s, int p) {
		int nPoints = Math.max(1, dataView.getNumPoints());
		int nSeries = Math.max(1, dataView.getNumSeries());
		double cluster = (double)plot.width / nPoints;
		int w = Math.max(1, (int)(cluster * 0.8 / nSeries));
		int x = plot.x + (int)(cluster * p + cluster * 0.1) + s * w;
		int h = barHeight(dataView.getSeries(s).getY(p));
		return new Rectangle(x, plot.y + plot.height - h, w, h);
	}

	int depthX() {
		return (int)Math.round(chartArea.depth * Math.cos(Math.toRadians(chartArea.rotation)));
	}

	int depthY() {
		return (int)Math.round(chartArea.depth * Math.sin(Math.toRadians(Math.max(chartArea.elevation, 10))));
	}

	/** Pie geometry for point p: bounds of the top ellipse and the side's thickness. */
	Rectangle pieBounds(int p) {
		int n = Math.max(1, dataView.getNumPoints());
		int cell = plot.width / n;
		double tilt = chartArea.elevation > 0 ? Math.sin(Math.toRadians(90 - chartArea.elevation)) : 1.0;
		int d = Math.max(0, Math.min(cell - 2 * MARGIN, (int)((plot.height - pieThickness(plot.height)) / tilt)));
		int h = (int)(d * tilt);
		return new Rectangle(plot.x + cell * p + (cell - d) / 2, plot.y + (plot.height - h - pieThickness(h)) / 2, d, h);
	}

	int pieThickness(int h) {
		return chartArea.elevation > 0 ? chartArea.depth * h / 200 : 0;
	}

	/** Start angle and extent (degrees, clockwise from the top) of series s' slice at point p. */
	double[] slice(int s, int p) {
		double total = 0, before = 0;
		for (int i = 0; i < dataView.getNumSeries(); i++) {
			double v = Math.max(0, dataView.getSeries(i).getY(p));
			if (i < s)
				before += v;
			total += v;
		}
		if (total <= 0)
			return new double[] { 0, 0 };
		double v = Math.max(0, dataView.getSeries(s).getY(p));
		return new double[] { 90 + chartArea.rotation - before * 360 / total, -v * 360 / total };
	}

	Point dataPoint(JCDataIndex index) {
		int s = index.seriesIndex, p = index.point;
		if (s < 0 || s >= dataView.getNumSeries() || p < 0 || p >= dataView.getNumPoints())
			return null;
		if (isPie()) {
			Rectangle b = pieBounds(p);
			double[] a = slice(s, p);
			double mid = Math.toRadians(a[0] + a[1] / 2);
			return new Point((int)(b.getCenterX() + Math.cos(mid) * b.width * 0.6),
				(int)(b.getCenterY() - Math.sin(mid) * b.height * 0.6));
		}
		Rectangle b = barBounds(s, p);
		return new Point(b.x + b.width / 2 + depthX() / 2, b.y - depthY());
	}

	/** Puts each label's JLabel at its data point (above a bar, beside a slice), clear of the others. */
	void placeLabels() {
		List<Rectangle> placed = new ArrayList<Rectangle>();
		for (JCChartLabel cl : labelManager.labels) {
			Component c = cl.getComponent();
			Dimension d = c.getPreferredSize();
			Rectangle r;
			Point pt = cl.dataIndex != null ? dataPoint(cl.dataIndex) : new Point(0, 0);
			if (pt == null) {
				c.setBounds(0, 0, 0, 0);
				continue;
			}
			if (cl.dataIndex == null)
				r = new Rectangle(pt.x + cl.offset.x, pt.y + cl.offset.y, d.width, d.height);
			else if (isPie())
				r = new Rectangle(pt.x - d.width / 2 + cl.offset.x, pt.y - d.height / 2 + cl.offset.y, d.width, d.height);
			else
				r = new Rectangle(pt.x - d.width / 2 + cl.offset.x, pt.y - d.height + cl.offset.y, d.width, d.height);
			r.x = Math.max(0, Math.min(r.x, getWidth() - r.width));
			for (int tries = 0; tries < 20 && intersects(r, placed) && r.y - d.height >= 0; tries++)
				r.y -= isPie() ? -d.height : d.height;
			placed.add(r);
			c.setBounds(r);
		}
	}

	static boolean intersects(Rectangle r, List<Rectangle> others) {
		for (Rectangle o : others)
			if (o.intersects(r))
				return true;
		return false;
	}

	protected void paintComponent(Graphics g) {
		if (isOpaque()) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		g.setFont(getFont());
		if (isPie())
			paintPies(g);
		else
			paintBars(g);
	}

	void paintBars(Graphics g) {
		FontMetrics fm = g.getFontMetrics();
		int bottom = plot.y + plot.height;
		int dx = depthX(), dy = depthY();

		// grid and Y axis annotation
		for (int k = 0; k <= yTickCount(); k++) {
			int y = bottom - (int)Math.round((double)plot.height * k / yTickCount());
			g.setColor(new Color(225, 225, 225));
			g.drawLine(plot.x + dx, y - dy, plot.x + plot.width + dx, y - dy);
			g.setColor(Color.black);
			g.drawLine(plot.x - TICK, y, plot.x, y);
			String s = yTickLabel(k);
			g.drawString(s, plot.x - TICK - 2 - fm.stringWidth(s), y + fm.getAscent() / 2);
		}

		// bars, back to front
		for (int p = 0; p < dataView.getNumPoints(); p++)
			for (int s = dataView.getNumSeries() - 1; s >= 0; s--) {
				Rectangle b = barBounds(s, p);
				Color c = seriesColor(s);
				if (dx != 0 || dy != 0) {
					g.setColor(c.darker());
					g.fillPolygon(new int[] { b.x + b.width, b.x + b.width + dx, b.x + b.width + dx, b.x + b.width },
						new int[] { b.y, b.y - dy, bottom - dy, bottom }, 4);
					g.setColor(c.brighter());
					g.fillPolygon(new int[] { b.x, b.x + dx, b.x + b.width + dx, b.x + b.width },
						new int[] { b.y, b.y - dy, b.y - dy, b.y }, 4);
				}
				g.setColor(c);
				g.fillRect(b.x, b.y, b.width, b.height);
			}

		// axes
		g.setColor(Color.black);
		g.drawLine(plot.x, plot.y - dy, plot.x, bottom);
		g.drawLine(plot.x, bottom, plot.x + plot.width, bottom);

		// X axis annotation, skipping labels that would overlap
		int lastEnd = Integer.MIN_VALUE;
		int n = Math.max(1, dataView.getNumPoints());
		for (int p = 0; p < dataView.getNumPoints(); p++) {
			String s = pointLabel(p);
			int cx = plot.x + (int)((p + 0.5) * plot.width / n);
			g.drawLine(cx, bottom, cx, bottom + TICK);
			int x = cx - fm.stringWidth(s) / 2;
			if (x > lastEnd + 4) {
				g.drawString(s, x, bottom + TICK + 2 + fm.getAscent());
				lastEnd = x + fm.stringWidth(s);
			}
		}

		// axis titles
		if (chartArea.xAxis.title != null) {
			String s = chartArea.xAxis.title.text;
			g.drawString(s, plot.x + (plot.width - fm.stringWidth(s)) / 2,
				bottom + TICK + 2 + fm.getHeight() + MARGIN / 2 + fm.getAscent());
		}
		if (chartArea.yAxis.title != null) {
			String s = chartArea.yAxis.title.text;
			Graphics2D g2 = (Graphics2D)g.create();
			g2.translate(MARGIN + fm.getAscent(), plot.y + (plot.height + fm.stringWidth(s)) / 2);
			g2.rotate(-Math.PI / 2);
			g2.drawString(s, 0, 0);
			g2.dispose();
		}
	}

	void paintPies(Graphics g) {
		for (int p = 0; p < dataView.getNumPoints(); p++) {
			Rectangle b = pieBounds(p);
			int thick = pieThickness(b.height);
			for (int t = thick; t >= 0; t--)
				for (int s = 0; s < dataView.getNumSeries(); s++) {
					double[] a = slice(s, p);
					g.setColor(t == 0 ? seriesColor(s) : seriesColor(s).darker());
					g.fillArc(b.x, b.y + t, b.width, b.height, (int)Math.round(a[0]), (int)Math.round(a[1]));
				}
			g.setColor(Color.black);
			g.drawOval(b.x, b.y, b.width, b.height);
		}
	}
}
