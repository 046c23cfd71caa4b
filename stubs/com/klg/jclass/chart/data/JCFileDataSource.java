/*
 * Stand-in for JClass Chart's JCFileDataSource (a commercial library that can't be had).
 * Written from what the File System Analyzer writes and reads: it loads a file in the layout
 *   ARRAY ['name'] nSeries nPoints
 *   ['point label' ...]        (optional, nPoints quoted labels)
 *   x values                    (nPoints numbers)
 *   ['series label'] y values   (once per series, nPoints numbers)
 * Lines starting with '#' are comments; tokens may span or share lines.
 */
package com.klg.jclass.chart.data;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class JCFileDataSource {

	String name = "";
	String[] pointLabels;
	double[] xValues;
	String[] seriesLabels;
	double[][] yValues;

	public JCFileDataSource(String file) throws IOException {
		List<String> tokens = new ArrayList<String>();
		BufferedReader br = new BufferedReader(new FileReader(file));
		try {
			String line;
			while ((line = br.readLine()) != null) {
				if (line.trim().startsWith("#"))
					continue;
				tokenize(line, tokens);
			}
		} finally {
			br.close();
		}

		int t = 0;
		if (tokens.isEmpty() || !tokens.get(t++).equals("ARRAY"))
			throw new IOException(file + ": no ARRAY header");
		try {
			if (isQuoted(tokens.get(t)))
				name = unquote(tokens.get(t++));
			int nSeries = Integer.parseInt(tokens.get(t++));
			int nPoints = Integer.parseInt(tokens.get(t++));

			pointLabels = new String[nPoints];
			if (isQuoted(tokens.get(t))) {
				for (int p = 0; p < nPoints; p++)
					pointLabels[p] = unquote(tokens.get(t++));
			}
			xValues = new double[nPoints];
			for (int p = 0; p < nPoints; p++)
				xValues[p] = Double.parseDouble(tokens.get(t++));

			seriesLabels = new String[nSeries];
			yValues = new double[nSeries][nPoints];
			for (int s = 0; s < nSeries; s++) {
				seriesLabels[s] = isQuoted(tokens.get(t)) ? unquote(tokens.get(t++)) : "Series " + s;
				for (int p = 0; p < nPoints; p++)
					yValues[s][p] = Double.parseDouble(tokens.get(t++));
			}
		} catch (IndexOutOfBoundsException e) {
			throw new IOException(file + ": data ends early");
		} catch (NumberFormatException e) {
			throw new IOException(file + ": " + e.getMessage());
		}
	}

	/** Splits a line into words and 'quoted strings' (kept with their quotes). */
	static void tokenize(String line, List<String> tokens) {
		int i = 0, n = line.length();
		while (i < n) {
			char c = line.charAt(i);
			if (Character.isWhitespace(c)) {
				i++;
			} else if (c == '\'') {
				int end = line.indexOf('\'', i + 1);
				if (end < 0)
					end = n - 1;
				tokens.add(line.substring(i, end + 1));
				i = end + 1;
			} else {
				int start = i;
				while (i < n && !Character.isWhitespace(line.charAt(i)))
					i++;
				tokens.add(line.substring(start, i));
			}
		}
	}

	static boolean isQuoted(String token) {
		return token.startsWith("'");
	}

	static String unquote(String token) {
		return token.length() >= 2 && token.endsWith("'") ? token.substring(1, token.length() - 1) : token.substring(1);
	}

	public String getName() {
		return name;
	}

	public String[] getPointLabels() {
		return pointLabels;
	}

	public double[] getXValues() {
		return xValues;
	}

	public String[] getSeriesLabels() {
		return seriesLabels;
	}

	public double[][] getYValues() {
		return yValues;
	}
}
