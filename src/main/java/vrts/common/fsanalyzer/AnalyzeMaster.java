package vrts.common.fsanalyzer;

import javax.swing.JPanel;

//	This class runs the Analyze job: AnalyzeView asks which file systems of
//	the current server to analyze, AnalyzeEngine scans each of them on its own
//	thread and ScanProgress shows the progress, then the tree and the chart
//	of the new scan in the view area.

public class AnalyzeMaster {

    JPanel localViewArea = new JPanel();

    public AnalyzeMaster() {
    }

    public void setPanel(JPanel panel) {
	localViewArea = panel;
    }

    public void create() {
	// the view lists the file systems (it also settles the server name)
	AnalyzeView view = new AnalyzeView();
	String[] pszFileSystems = view.create();
	if( pszFileSystems == null ) {
	    return;	// canceled, or none selected
	}

	AnalyzeEngine engine = new AnalyzeEngine();
	engine.setFileSystems( pszFileSystems );
	if( !engine.goodToGo() ) {
	    return;
	}

	new StatusMessages().setStatus( StatusMessages.SCAN_IN_PROGRESS );

	ScanProgress progress = new ScanProgress();
	progress.setPanel( localViewArea );
	progress.setThreads( engine.create() );

	// shows the progress dialog until the scans are done or canceled
	progress.create();

	if( !progress.getCanceled() ) {
	    new StatusMessages().setStatus( StatusMessages.SCAN_COMPLETE );
	}
    }
}
