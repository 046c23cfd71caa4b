/*
 * Shows a scan progress dialog while a set of scan threads run, with a second thread polling
 * AnalyzeEngine.nThreadsComplete once a second to move the bar. setThreads must come before
 * create(), which sizes the bar from the thread array, starts the poll, then blocks in the dialog.
 * Choosing Cancel records the canceled status and stops each thread. When every thread is counted
 * complete, the poll hides the dialog, rebuilds the shared folder tree from the scan output and
 * shows a results chart in the view panel unless the data is zero.
 */
package vrts.common.fsanalyzer;

import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeModel;

import vrts.common.utilities.ResourceTranslator;

public class ScanProgress extends JFrame implements Runnable
{

	/**
	 * Set by create() and setCanceled and read directly by the poll loop, so either path ends
	 * polling.
	 */
	boolean bCanceled;
	JPanel	InputPanel;
	// Progress Bar
	JProgressBar progressBar;
	/**
	 * Its length is both the bar maximum and the completion count the poll waits for; for example,
	 * four threads give a range of 0 to 4.
	 */
	Thread[] pThreads;
	JDialog dialog;
	JPanel localViewArea = new JPanel();
	String szChartFile = new String();
	CommonImageButton bcancel;
	JOptionPane pane;

	public ScanProgress() {
		bCanceled = false;

		InputPanel = new JPanel();
		InputPanel.setLayout( new GridLayout(2, 1) );

		// Progress Bar
		progressBar = new JProgressBar();
	}


	public void setChartFile( String s )
	{
		szChartFile = s;
	}

	public void setPanel(JPanel panel)
	{
		localViewArea = panel;
	}


	public synchronized void setCanceled( boolean b )
	{
		bCanceled = b;
	}

	public synchronized boolean getCanceled()
	{
		return( bCanceled );
	}

	public void setThreads(Thread threads[])
	{
		pThreads = threads;
	}


	public void create()
	{

		try
		{
			// Progress
			progressBar.setMinimum(0);
			progressBar.setMaximum( pThreads.length );

			String szMessage = ResourceTranslator.translateDefaultBundle("JhMFA_ScoOp8", "Scan in progress . . .");
			JLabel theStatus = new JLabel( szMessage );
			InputPanel.add( theStatus );
			InputPanel.add( progressBar );

			// Started before the dialog is shown because show() blocks this thread until the
			// dialog closes.
			Thread poll = new Thread(this);
			poll.start();

			JDesktopPane desktop = new JDesktopPane();

			pane = new JOptionPane( InputPanel );

			String szCancel = ResourceTranslator.translateDefaultBundle("JhMFA_ScoOp2", "Cancel|C|");
			bcancel = new CommonImageButton( szCancel );

			bcancel.addActionListener( new SymAction() );
			Object[] pButtons = new Object[1];
			pButtons[0] = bcancel;
			pane.setOptions( pButtons );

			String szTitle = ResourceTranslator.translateDefaultBundle("JhMFA_ScoOp9", "Scanning");
			dialog = pane.createDialog(desktop, szTitle );
			dialog.setResizable(false);

			dialog.show();

			Object o = pane.getValue();

			// Cancel Selected
			if ( pButtons[0].equals(o) )
			{
				new StatusMessages().setStatus( StatusMessages.SCAN_CANCELED );
				bCanceled = true;
				for ( int a=0; a < pThreads.length; a++ )
				{
					try
					{
						if ( pThreads[a] != null )
						{
							// A stop that throws is skipped, so the remaining threads are still
							// stopped.
							pThreads[a].stop();
						}
					}
					catch( Exception e )
					{
						continue;
					}
				}
				return;
			}

		}
		catch(Exception e)
		{
			return;
		}

	}

	class SymAction implements ActionListener
	{
		/**
		 * Changing the pane value closes the dialog and lets create() continue past show().
		 */
		public void actionPerformed(ActionEvent event)
		{
			// Canceled By User
			pane.setValue(bcancel);
		}
	}


	public void run()
	{

		try
		{
			boolean bDone = false;

			// Poll
			while ( !bCanceled )
			{
				// Set after the count matches, then seen here on the next pass, after the
				// one-second sleep is skipped.
				if ( bDone )
				{
					break;
				}
				else
				{
					try
					{
						// Sleep 1 second
						Thread.sleep(1000);
					}
					catch( Exception e )
					{
					}

					Integer I = new Integer( AnalyzeEngine.nThreadsComplete );

					// Uses exact equality, so the final count never reaches the bar before the
					// dialog is hidden.
					if ( AnalyzeEngine.nThreadsComplete == pThreads.length )
					{
						bDone = true;
						continue;
					}


					try
					{

						// Progress Bar
						if ( progressBar != null )
						{
							progressBar.setValue( AnalyzeEngine.nThreadsComplete );
						}

						// Progress Bar, refresh to assure repainting
						if ( progressBar != null )
						{
							progressBar.updateUI();
						}

						if ( progressBar != null )
						{
							progressBar.repaint();
						}

						// refresh the panel
						InputPanel.updateUI();
						InputPanel.repaint();
					}
					catch( Exception f1 )
					{
						continue;
					}

				}

			}  // end WHILE loop
		}
		catch( Exception e )
		{
		}

		try
		{
			// Hiding here also returns control to create(), which then finds no Cancel value.
			dialog.setVisible(false);
		}
		catch( Exception e )
		{
		}


		// Scan is complete, scanning loop is complete
		if ( !bCanceled ) {

			// Populate/display folder tree
			try
			{

				JTree tree = new JTree();

				// The new JTree is replaced by the shared tree, whose model is rebuilt here.
				tree = ServerData.tree;

				String szScans = ResourceTranslator.translateDefaultBundle("JhMFA_AzeScn", "Scans");
				DefaultTreeModel model = new DefaultTreeModel( MyUserObject.getTreeNode( szScans ) );
				ServerData.defaultTreeModel = model;
				tree.setModel( model );

				// create subnodes, files and dir from output file
				MyTreeExpander tree_expander = new MyTreeExpander();
				tree_expander.setFileName( AnalyzeEngine.szFilename );
				tree_expander.create();

				// Scan is complete, show the results chart
				String szTitle = ResourceTranslator.translateDefaultBundle("JhMFA__AzeFn", "Total Size of Files by Size");

				ResultsCharts chart2D3D = new ResultsCharts();
				chart2D3D.setDataFile( AnalyzeEngine.szFilename );
				chart2D3D.setTitle( szTitle );
				if (!DataFiles.isZeroData( AnalyzeEngine.szFilename ) )
				{
					chart2D3D.setBackground(Color.white);

                    chart2D3D.createCharts();
                    localViewArea.removeAll();
                    localViewArea.add(chart2D3D);
                    localViewArea.updateUI();
				}
				else
				{
					// With zero data, only a warning is shown and the view panel keeps its old
					// contents.
					DataFiles.evilZeroDataWarning();
					return;
				}

			}
			catch( Exception h )
			{
			}

		 }

		return;
	}

}
