/*
 * Builds the "what if" panel: a 3D chart of migration figures, three combo boxes choosing size,
 * last-access and last-modified limits, and an HTML pane with a summary sentence. setDataFile
 * prepares the shared dataCruncher, and createChart computes the first figures and builds the
 * whole layout. After that, every combo change goes through itemStateChanged, which recomputes
 * with the three selected indexes, reloads the chart from pie.dat and rebuilds the labels and pane
 * text. The summary pane is held in ServerData.marketingPane, and itemStateChanged updates it
 * there. The chart title's font size is read from ServerData.nFontSize.
 */
package vrts.common.fsanalyzer;

import com.klg.jclass.chart.ChartDataView;
import com.klg.jclass.chart.EventTrigger;
import com.klg.jclass.chart.JCChart;
import com.klg.jclass.chart.JCChartLabel;
import com.klg.jclass.chart.JCChartLabelManager;
import com.klg.jclass.chart.JCDataIndex;
import com.klg.jclass.chart.data.JCFileDataSource;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Point;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * A Swing panel that also listens to its own three combo boxes.
 */
public class ScansViewChart extends JPanel implements ItemListener {

	String szDataFile;
	JLabel lblWhatIf;
	JLabel lblConfig;
	JLabel lblSize;
	JLabel lblAccessed;
	JLabel lblModified;

	JComboBox cbSize;
	JComboBox cbAccessed;
	JComboBox cbModified;

	JCChart chartWhatIf;

	/**
	 * Supplies the numbers for the chart labels and summary text; create(size, accessed, modified)
	 * is called with combo indexes.
	 */
	DataCruncher dataCruncher = new DataCruncher();

	/**
	 * Only builds the labels and empty combo boxes and registers the listener. Nothing is laid out
	 * until createChart runs.
	 */
	public ScansViewChart(){
		szDataFile = new String();

		String translation = ResourceTranslator.translateDefaultBundle("JhMLB___svc1","What If Scenarios");
		lblWhatIf = new JLabel( translation );
		translation = ResourceTranslator.translateDefaultBundle("JhMLB___svc2","Configuration");
		lblConfig = new JLabel( translation );
		translation = ResourceTranslator.translateDefaultBundle("JhMLB___svc3","Migrate files greater than:     ");
		lblSize = new JLabel( translation );
		translation = ResourceTranslator.translateDefaultBundle("JhMLB___svc4","Migrate files not accessed in:  ");
		lblAccessed = new JLabel( translation );
		translation = ResourceTranslator.translateDefaultBundle("JhMLB___svc5","Migrate files not modified in:  ");
		lblModified = new JLabel( translation );

		cbSize = new JComboBox();
		cbAccessed = new JComboBox();
		cbModified = new JComboBox();

		cbSize.addItemListener(this);
		cbAccessed.addItemListener(this);
		cbModified.addItemListener(this);
	}


	/**
	 * Adds one label to each of the first three series of data view 0, each attached at point 0.
	 * Label text joins row 0 and row 1 of the same column of getLabelData. Series 0 uses column 0,
	 * series 1 uses column 2 and series 2 uses column 1, so the columns do not follow series
	 * order. The view must therefore hold at least three series.
	 */
	public void addChartLabels(JCChart chart){
		String szData[][] = dataCruncher.getLabelData();
		JCChartLabelManager clm = chart.getChartLabelManager();

		ChartDataView cdv = chart.getDataView(0);
		JLabel jcl = new JLabel();
		JCChartLabel cl = null;

		cl = new JCChartLabel( szData[0][0] + " " + szData[1][0]);
		cl.setAttachMethod(3);
		cl.setDwellLabel(true);
		cl.setOffset( new Point(0,0) );
		// Ties the label to point 0 of series 0 in this view.
		cl.setDataIndex(new JCDataIndex(cdv, cdv.getSeries(0), 0, 0));
		((JLabel)cl.getComponent()).setForeground(Color.black);
		clm.addChartLabel(cl);

		cl = new JCChartLabel( szData[0][2] + " " + szData[1][2]);
		cl.setAttachMethod(3);
		cl.setDwellLabel(true);
		cl.setOffset( new Point(0,0) );
		cl.setDataIndex(new JCDataIndex(cdv, cdv.getSeries(1), 1, 0));
		((JLabel)cl.getComponent()).setForeground(Color.black);

		clm.addChartLabel(cl);

		cl = new JCChartLabel( szData[0][1] + " " + szData[1][1]);
		cl.setAttachMethod(3);
		cl.setDwellLabel(true);
		cl.setOffset( new Point(0,0) );
		cl.setDataIndex(new JCDataIndex(cdv, cdv.getSeries(2), 2, 0));
		((JLabel)cl.getComponent()).setForeground(Color.black);
		clm.addChartLabel(cl);
	}

	/**
	 * Replaces the label object rather than its text. It only shows if called before createChart,
	 * which is where lblWhatIf is added to the panel.
	 */
	public void setTitle( String str ){
		lblWhatIf = new JLabel( str );
	}

	/**
	 * Hands the path to dataCruncher and initializes it. Later create calls on the same cruncher
	 * work from this file.
	 */
	public void setDataFile( String sz ){
		szDataFile = sz;
		dataCruncher.setDataFile(szDataFile);
		dataCruncher.init();
	}


	/**
	 * Builds everything in one pass. The chart and marketingPane are created here, so
	 * itemStateChanged can only refresh them after this has run.
	 */
	public void createChart() {

		// Computes with indexes 0,0,0 so that labels and the summary text have data before any
		// selection is made.
		dataCruncher.create(0,0,0);


		// Filling the boxes fires selection events before chartWhatIf is assigned below. In those
		// calls itemStateChanged still runs create, but its try block fails on the unset chart and
		// the exception is caught.
		initComboBoxes();

		chartWhatIf = new JCChart(11);
		chartWhatIf.getChartArea().setElevation(30);
		chartWhatIf.getChartArea().setDepth(40);
		chartWhatIf.setTrigger(0, new EventTrigger(0, 0));
		chartWhatIf.setTrigger(1, new EventTrigger(1, 5));
		chartWhatIf.getDataView(0).setAutoLabel(true);
		chartWhatIf.setEnabled(false);

		try{
			// The chart reads its values from pie.dat rather than from dataCruncher directly. If
			// the file cannot be read, the exception is dropped and the chart keeps no data
			// source.
			chartWhatIf.getDataView(0).setDataSource( new JCFileDataSource( new String("pie.dat")));
		}catch( Exception e ){
		}

		addChartLabels(chartWhatIf);
		chartWhatIf.setBackground(Color.white);
		chartWhatIf.getLegend().setVisible(true);

		this.setLayout( new BorderLayout());
		this.setBackground(Color.white);
		
		//Set Font for lblWhatIf
		Font tmpFont = lblWhatIf.getFont();
		lblWhatIf.setFont(new Font(tmpFont.getName(),tmpFont.getStyle(),ServerData.nFontSize));

		lblWhatIf.setHorizontalAlignment( JLabel.CENTER);
		lblWhatIf.setVerticalAlignment( JLabel.TOP);
		this.add( lblWhatIf, BorderLayout.NORTH);



		JPanel jpMain = new JPanel();
		// Three equal rows: the chart on top, the configuration controls (jpBottom) in the middle,
		// and the summary pane (jpCenter) last, as set by the add order further down.
		jpMain.setLayout( new GridLayout(3,1));
		jpMain.setBackground(Color.white);

		JPanel jpCenter = new JPanel();
		jpCenter.setLayout( new GridLayout(1,1));


		// Stored in ServerData so itemStateChanged can reach the same pane when it rewrites the
		// text.
		ServerData.marketingPane = new JEditorPane("text/html", getMarketingText() );
		ServerData.marketingPane.setEditable(false);
		ServerData.marketingPane.setEnabled(false);
		jpCenter.add( ServerData.marketingPane);
		jpCenter.setEnabled(false);


		JPanel jpTop = new JPanel();
		jpTop.setLayout( new GridLayout(1,1) );
		jpTop.setBackground(Color.white);
		jpTop.add( chartWhatIf );
		jpMain.add(jpTop);

		JPanel jpBottom = new JPanel();
		jpBottom.setLayout( new BorderLayout() );
		jpBottom.setBackground(Color.white);
		lblConfig.setHorizontalAlignment( JLabel.CENTER );
		lblConfig.setVerticalAlignment( JLabel.BOTTOM );
		lblConfig.setFont(new Font(tmpFont.getName(),tmpFont.getStyle(),20));

		JPanel northPanel = new JPanel();
		JPanel northPane1 = new JPanel();
		northPane1.setBackground(Color.white);
        
		GridBagLayout gridbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		northPane1.setLayout(gridbag);

		//Set Font for lblSize & lblAccessed & lblModified
		lblSize.setFont(new Font(tmpFont.getName(),tmpFont.getStyle(),15));
		lblAccessed.setFont(new Font(tmpFont.getName(),tmpFont.getStyle(),15));
		lblModified.setFont(new Font(tmpFont.getName(),tmpFont.getStyle(),15));

		// The same constraints object is reused. gridwidth REMAINDER puts each added component on
		// its own row.
		c.weightx = 5;
		c.gridwidth = GridBagConstraints.REMAINDER;
		//add lblConfig at the top of the layout
		gridbag.setConstraints(lblConfig, c);
	    northPane1.add(lblConfig);

		// A blank label that works as a one-line spacer between the title and the controls.
		JLabel lblTmp = new JLabel(" ");

		c.weightx = 5;
		c.gridwidth = GridBagConstraints.REMAINDER;
		gridbag.setConstraints(lblTmp, c);
		northPane1.add(lblTmp);


		lblSize.setBackground(Color.white);
		lblAccessed.setBackground(Color.white);
		lblModified.setBackground(Color.white);
        
		JPanel panel1 = new JPanel();
		panel1.setLayout(new GridLayout(1,2));
		panel1.add(lblSize);
		panel1.add(cbSize);
		JPanel panel2 = new JPanel();
		panel2.setLayout(new GridLayout(1,2));
		panel2.add(lblModified);
		panel2.add(cbModified);
		JPanel panel3 = new JPanel();
		panel3.setLayout(new GridLayout(1,2));
		panel3.add(lblAccessed);
		panel3.add(cbAccessed);

		panel1.setBackground(Color.white);
		panel3.setBackground(Color.white);
		panel2.setBackground(Color.white);

		// Row order is size, accessed, modified, which differs from the panel numbering.
		Container compPanel = new JPanel();
		compPanel.setLayout(new GridLayout(3,1));
		compPanel.add(panel1);
		compPanel.add(panel3);
		compPanel.add(panel2);
        
		c.gridwidth = GridBagConstraints.REMAINDER;
		c.anchor = GridBagConstraints.CENTER;
		gridbag.setConstraints(compPanel, c);
		northPane1.add(compPanel);

		jpBottom.add(northPane1,BorderLayout.CENTER);

		
	
		jpMain.add(jpBottom);
		jpMain.add(jpCenter);

		this.add( jpMain, BorderLayout.CENTER);
	}

	/**
	 * Reads all three selections, whichever box fired, so every event recomputes the full
	 * scenario. A box with no selection returns -1. Then all three values fall back to 0,0,0.
	 */
	public void itemStateChanged( ItemEvent ie ){
		int idxSize = cbSize.getSelectedIndex();
		int idxAccessed = cbAccessed.getSelectedIndex();
		int idxModified = cbModified.getSelectedIndex();

		Integer iSize = new Integer( idxSize );
		Integer iAccessed = new Integer( idxAccessed );
		Integer iModified = new Integer( idxModified );

		if ( idxSize >= 0 && idxAccessed >= 0 && idxModified >= 0 )
			dataCruncher.create( idxSize, idxAccessed, idxModified );
		else
			dataCruncher.create(0,0,0);

		// Reload the data, then the text, then clear and re-add the labels. Without
		// removeAllChartLabels, each change would stack another three labels on the chart.
		try{
			chartWhatIf.getDataView(0).setDataSource( new JCFileDataSource( new String("pie.dat")));
			ServerData.marketingPane.setText( getMarketingText() );
			chartWhatIf.getChartLabelManager().removeAllChartLabels();
			addChartLabels(chartWhatIf);
		}catch( Exception e ){
		}
	}

	/**
	 * Fills the three boxes in a fixed order. The position of each string is the index passed to
	 * dataCruncher.create, so inserting or reordering entries changes what each index means. The
	 * arrays are sized to exactly 19 and 15 entries, so a new entry also needs a larger array.
	 */
	public void initComboBoxes(){
		int i=0;

		String szSizes[] = new String[19];
		String translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc99","0 b");
		szSizes[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB___svc6","8 k");
		szSizes[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB___svc7","16 k");
		szSizes[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB___svc8","32 k");
		szSizes[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB___svc9","64 k");
		szSizes[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc10","128 k");
		szSizes[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc11","256 k");
		szSizes[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc12","512 k");
		szSizes[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc13","1 M");
		szSizes[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc14","2 M");
		szSizes[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc15","4 M");
		szSizes[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc16","8 M");
		szSizes[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc17","16 M");
		szSizes[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc18","32 M");
		szSizes[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc19","64 M");
		szSizes[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc20","128 M");
		szSizes[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc21","256 M");
		szSizes[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc22","512 M");
		szSizes[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc23","1 G");
		szSizes[i++] = translation;

		// Each pass re-selects entry 1. On the first pass that entry is not yet in the list, so
		// the request has no effect. After the loop, "8 k" (index 1) is selected.
		for (i=0; i<szSizes.length; i++ ){
			cbSize.addItem( szSizes[i] );
			cbSize.setSelectedItem(szSizes[1]);
		}

		String szTimeFrames[] = new String[15];
		i = 0;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc97","0 days");
		szTimeFrames[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc35","1 day");
		szTimeFrames[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc36","2 days");
		szTimeFrames[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc37","3 days");
		szTimeFrames[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc38","4 days");
		szTimeFrames[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc39","5 days");
		szTimeFrames[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc40","6 days");
		szTimeFrames[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc41","1 week");
		szTimeFrames[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc42","2 weeks");
		szTimeFrames[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc43","3 weeks");
		szTimeFrames[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc44","1 month");
		szTimeFrames[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc45","2 months");
		szTimeFrames[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc46","3 months");
		szTimeFrames[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc47","6 months");
		szTimeFrames[i++] = translation;
		translation = ResourceTranslator.translateDefaultBundle("JhMLB__svc48","1 year");
		szTimeFrames[i++] = translation;

		// Both time boxes share the same list. Once index 10 exists, each pass re-selects it, so
		// both boxes end on "1 month" (index 10).
		for (i=0; i<szTimeFrames.length; i++ ){
			cbModified.addItem( szTimeFrames[i] );
			cbAccessed.addItem( szTimeFrames[i] );
			cbModified.setSelectedItem(szTimeFrames[10]);
			cbAccessed.setSelectedItem(szTimeFrames[10]);
		}
	}

	/**
	 * Builds the HTML summary by filling the {0}, {1} and {2} placeholders of the translated
	 * template. It uses the same row 0 and row 1 values of column 0 as the first chart label, plus
	 * the percentage in row 0, column 3.
	 */
	private String getMarketingText(){

		String translation = ResourceTranslator.translateDefaultBundle("JhMLB__sqc01","<html>Based on your specified criteria the File System Analyzer from Example Software has detected that you can migrate <b>{0} {1}</b> or <b>{2} %</b> of the space currently used on your file system.<p>This data can be migrated from your file system, improving your backup and recovery times, by using Example Storage Migrator products.  For more information on these products, please visit http://www.vendor.example/us/products/storagemigration/</html>");

		String szData[][] = dataCruncher.getLabelData();
		String szPercentage = szData[0][3];
		String szTmp = new String();
		String szValues[] = new String[3];
		szValues[0] = szData[0][0];
		szValues[1] = szData[1][0];
		szValues[2] = szPercentage;
		szTmp = Util.format(translation, szValues );
		return szTmp;
	}
}
