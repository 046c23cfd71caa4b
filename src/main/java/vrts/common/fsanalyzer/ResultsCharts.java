package vrts.common.fsanalyzer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.JCAxisTitle;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCChartLabelManager;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.data.JCFileDataSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.BufferedReader;
import java.io.FileReader;
import java.util.StringTokenizer;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

/**
 * Panel that shows one chart of the scan results, built from the file bar.tmp, with a centred
 * title above it.
 */
public class ResultsCharts extends JPanel implements MouseListener
{
	String szData;
	String szTitle;
	String szDataFile;
	JCChart chart;
	boolean bDummyData;
	String[] pszDwellData;
	DataCruncher dataCruncher = new DataCruncher();


	public ResultsCharts() {

		// initialize...
		pszDwellData = new String[ 2 ];
		pszDwellData[0] = "10"; // number of points

		chart = new JCChart(9);

		// listen for mouse events
		chart.addMouseListener( this );

		// depth offset from the front
		chart.getChartArea().setDepth(10);
		chart.getChartArea().setElevation(20);
		chart.getChartArea().setRotation(20);

		chart.setEnabled( false ); // disable interactive user input

		szDataFile = new String();
		szTitle = new String();
		szData = new String();
		bDummyData = true;
	}


	/**
	 * Always returns the DataCruncher value; the literal is overwritten before it is returned.
	 */
	public String getDwellUnits() {
		String szDwellUnits = new String("DwellUnit");
		szDwellUnits = dataCruncher.getBarUnits();
		return( szDwellUnits );
	}

	public String getNumDwellPoints() {
		String szDwellPointCnt = new String("10");
		szDwellPointCnt = dataCruncher.getNumBars();
		return( szDwellPointCnt );
	}

	public void addChartLabels( JCChart chart ) {

		pszDwellData[1] = getDwellUnits();
		JCChartLabelManager lm = chart.getChartLabelManager();
		ChartDataView view = chart.getDataView(0);

		pszDwellData[0] = getNumDwellPoints();
		// Throws NumberFormatException if DataCruncher returns text that is not a whole number.
		// createCharts swallows that exception, so no title and no chart get added.
		Integer iPointCount = new Integer(pszDwellData[0]);

		// get total number of series
		for ( int a = 0; a < view.getNumSeries(); a++ ) {
			// get total number of points
			for ( int b = 0; b < iPointCount.intValue(); b++ ) {

				// get the data point value index b, series index a
				Double dataPointValue = new Double( view.getSeries(a).getY(b)  ); // Double
				// The cast truncates, so 75.9 shows as "75 " followed by the unit.
				String strDataPointValue = String.valueOf( (int)dataPointValue.doubleValue() ); // String
				// create a JCChartLabel and add it to the chart label manager.
				JCChartLabel cl = new JCChartLabel( strDataPointValue + " " + pszDwellData[1]);
				cl.setAttachMethod( 3 );
				cl.setDwellLabel( true );
				cl.setOffset( new Point( 0, 0 ) );
				// Ties the label to point b of series a, so the label follows that bar.
				cl.setDataIndex( new JCDataIndex(view, view.getSeries(a), a, b) );
				// change font color
				JLabel label = (JLabel)cl.getComponent(); // item is nested in a JLabel container
				label.setForeground( Color.black );
				lm.addChartLabel( cl );
			}
		}
	}



	public void setDataFile(String s)
	{
		szDataFile = s;

		dataCruncher.copyToTmp( szDataFile );

	}

	public void setTitle(String s)
	{
		szTitle = s;

	}

	public void createCharts() {
		// Set layout of window
		setLayout(new BorderLayout());

		try
		{

			bDummyData = false;

			if ( bDummyData )
			{				// data needs to be tightly packed space
				szData = "" +
				"ARRAY 1 3 " +					// (this ARRAY is 3 x 1)
				"'Point 0' 'Point 1' 'Point 2' 1.0   2.0   3.0 " +
				"'Series 0' " +					// names just the data series
				"50.0  " +
				"75.0  60.0";
            }

		 	// File DataSource - tells ChartDataView to get data from file
	        JCFileDataSource fds = new JCFileDataSource("bar.tmp");
			chart.getDataView(0).setDataSource(fds);

			chart.setBackground(Color.white);

	        // show the legend
		    chart.getLegend().setVisible(true);

			String xTitleStr;
			String yTitleStr;

			// The axis titles are looked up by matching szTitle, so call setTitle before
			// createCharts.
			xTitleStr = new String( getXTitle() );
			yTitleStr = new String( getYTitle() );

	        chart.getChartArea().getXAxis(0).setTitle( new JCAxisTitle( xTitleStr ) );
	        chart.getChartArea().getYAxis(0).setTitle( new JCAxisTitle( yTitleStr ) );

	        // Labels the X axis points automatically from the data source.
	        chart.getDataView(0).setAutoLabel(true);

	        // logarithmic Y axis
			chart.getChartArea().getYAxis(0).setLogarithmic( true );

			// The font size comes from ServerData.nFontSize. The font name and style stay as the
			// JLabel default.
			JLabel theTitle = new JLabel( szTitle );

			Font font = theTitle.getFont( );
			theTitle.setFont( new Font(font.getName(), font.getStyle(), ServerData.nFontSize)  );
			theTitle.setHorizontalAlignment(SwingConstants.CENTER);
			theTitle.setVerticalAlignment(SwingConstants.BOTTOM);


			// Must follow setDataSource, because the labels read their values from data view 0. It
			// must also come before the two add() calls: if it throws, the catch below leaves this
			// panel empty.
			addChartLabels( chart );

			// Add the title and the chart to this JPanel.
			add(theTitle, "North");
			add(chart, "Center");
		}
		catch(Exception e)
		{
		}
	}


	/**
	 * Returns the X title at the same index as the long name that matches szTitle, ignoring case.
	 * The last match wins, and the result is "" when nothing matches. Assumes getXTitles is at
	 * least as long as getLongNames.
	 */
	public String getXTitle()
	{
		String strWorkingTitle = new String();
		FileNames fn = new FileNames();
		String[] displayNamesSet = fn.getLongNames();

		String[] xAxisTitlesSet = fn.getXTitles();

		for (int i=0; i < displayNamesSet.length ; i++)
		{
			if (displayNamesSet[i].equalsIgnoreCase(szTitle))
			{
				strWorkingTitle = xAxisTitlesSet[i];
			}
		}

		return( strWorkingTitle );
	}


	/* Counts the data points on the sixth line of bar.tmp
	 * (token count minus the series name).
	 */
	public String getNumBars() {

		String szData = new String("314");
		String szReturn = new String();

		int nLineNumber = 6;
		String line = new String();
		try {
			String szFile = "bar.tmp";
			BufferedReader br = new BufferedReader(new FileReader(szFile));
			// If the file has fewer than six lines, readLine returns null, new String(null)
			// throws, and the catch keeps the last line that was read.
			for (int x = 0; x < nLineNumber ; x++) {
				line = new String(br.readLine());
			}
			br.close();
		}catch ( Exception e ) {
		}

		StringTokenizer st = new StringTokenizer(line);

		// Tokens are split on whitespace. For example, "S 10 20 30" gives 4 tokens, so the method
		// returns "3". An empty line gives "-1".
		Integer nDataPointCount = new Integer( st.countTokens() - 1 );
		szReturn = nDataPointCount.toString();
		return( szReturn );
	}


	/**
	 * Same lookup as getXTitle, but it uses the Y titles array.
	 */
	public String getYTitle()
	{
		String strWorkingTitle = new String();
		FileNames fn = new FileNames();
		String[] displayNamesSet = fn.getLongNames();

		String[] yAxisTitlesSet = fn.getYTitles();

		for (int i=0; i < displayNamesSet.length ; i++)
		{
			if (displayNamesSet[i].equalsIgnoreCase(szTitle))
			{
				strWorkingTitle = yAxisTitlesSet[i];
			}
		}

		return( strWorkingTitle );
	}



	// mouse listener - no action on mouse events
	public void mouseClicked(MouseEvent e) {
	}
	public void mouseEntered(MouseEvent e) {
	}
	public void mouseExited(MouseEvent e) {

	}
	public void mousePressed(MouseEvent e) {
	}
	public void mouseReleased(MouseEvent e) {
	}

}
