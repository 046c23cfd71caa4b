/*
 * Sorts a MyJTable by the column the user clicks, and toggles the direction when the same column
 * is clicked again. Tables of more than 3000 rows are sorted by a SortWorker behind an animation
 * dialog that has an interrupt button. Smaller tables are sorted directly on the thread that
 * delivered the click. The busy flag, guarded by the table's monitor, drops clicks that arrive
 * while a sort is running. The static block reads the dialog's frame count and sizes from a
 * translated default parameter string.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.JPanel;
import javax.swing.table.TableColumnModel;

import vrts.LocalizedConstants;

class TableSortListener extends MouseAdapter implements LocalizedConstants {
    
    MyJTable jTable;
    private static final String BUNDLE_NAME = "vrts.common.utilities.";
    
    private static final String SORT_ANIMATION = ResourceTranslator.translateDefaultBundle(
	    "JjJGFSortAni", "vrts/common/utilities/images/juggling.gif");
    /**
     * These are pipe-separated key=value pairs read in the static block. Each getIntParameter call
     * passes the field's current value as the fallback, and an IOException leaves any field not
     * yet assigned at its built-in value.
     */
    private static final String defaults = ResourceTranslator.translateDefaultBundle(
	    "JjJSortDDefs",
	    "SortAnimation.numberOfFrames=16|SortAnimation.imageWidth=34|SortAnimation.imageHeight=36"
	    + "|SortAnimation.dialogWidth=150|SortAnimation.dialogHeight=110");
    private static int numberOfFrames = 16;
    private static int imageWidth = 34;
    private static int imageHeight = 36;
    private static int dialogWidth = 150;
    private static int dialogHeight = 110;
    static final int TIMING_DEBUG_LEVEL = 8192;
    
    static {
        try {
	    ParameterList p = new ParameterList(defaults);
	    numberOfFrames = p.getIntParameter("SortAnimation.numberOfFrames",
	    				       numberOfFrames);
	    imageWidth = p.getIntParameter("SortAnimation.imageWidth",
	    				   imageWidth);
	    imageHeight = p.getIntParameter("SortAnimation.imageHeight",
	    				    imageHeight);
	    dialogWidth = p.getIntParameter("SortAnimation.dialogWidth",
	    				    dialogWidth);
	    dialogHeight = p.getIntParameter("SortAnimation.dialogHeight",
	    				     dialogHeight);
	} catch (IOException e) {
	    // keep the built-in defaults
	}
    }
    
    /**
     * priorColumnNo starts at -1, so the first click on any column sorts it ascending.
     */
    boolean ascending;
    int priorColumnNo = -1;
    /**
     * It is read and set together under the jTable lock, so only one click at a time can start a
     * sort.
     */
    boolean busy = false;
    
    CommonImageButton interruptButton;
    
    TableSortListener(MyJTable jTable) {
	this.jTable = jTable;
    }
    
    public void mouseClicked(final MouseEvent event) {
	boolean alreadyBusy;
	synchronized (jTable) {
	    alreadyBusy = busy;
	    busy = true;
	}
	if (!alreadyBusy) {
	    int rows = jTable.getRowCount();
	    // For example, 3000 rows are sorted inline, while 3001 rows use the worker and dialog.
	    if (rows > 3000) {
		final AnimationDialog animation = getAnimation();
                // The button starts disabled; SortWorker.armButton enables it after attaching its
                // own listener.
                interruptButton.setEnabled(false);
		// The worker starts only once the dialog window has opened. The listener removes itself so
		// it fires just once.
		animation.addWindowListener(new WindowAdapter() {
		    public void windowOpened(WindowEvent e) {
			animation.removeWindowListener(this);
			try {
			    Thread.sleep(10L);
			} catch (InterruptedException ex) { /* ignored */ }
			new SortWorker(TableSortListener.this,
				       animation, event).start();
		    }
		});
		animation.setVisible(true);
	        // getAnimation builds a fresh button for every large sort, so this reference is only
	        // needed while that dialog is up.
	        interruptButton = null;
		animation.dispose();
	    } else {
		// just do it ourselves...
		doSort(event, false);
	    }
	    // The flag is cleared only after the sort path returns, so a click made during a sort is
	    // dropped rather than queued.
	    synchronized (jTable) {
		busy = false;
	    }
	}
    }
    
    /**
     * Processes the specified mouse event.
     *
     * @param event    the mouse event.
     * @param inWorker indicates if called from a worker thread.
     */
    void doSort(MouseEvent event, boolean inWorker) {
	TableColumnModel columnModel = jTable.getColumnModel();
	// The click's x position maps to a view column, and that maps to a model column, so sorting
	// follows any column reordering. col is -1 when the click falls beyond all the columns.
	int viewColumn = columnModel.getColumnIndexAtX(event.getX());
	int col = jTable.convertColumnIndexToModel(viewColumn);
	// Only single clicks sort. Clicking model column 2 twice in a row sorts it ascending and then
	// descending.
	if (event.getClickCount() == 1 && col != -1) {
	    if (priorColumnNo == col)
		ascending = !ascending; // toggle
	    else ascending = true;
	    
	    Debug.println(TIMING_DEBUG_LEVEL, "SwingTable: start sort");
	    try {
		jTable.sortByColumn(col, ascending, inWorker);
	    } catch (OutOfMemoryError error) {
		System.out.println("SwingTable " + 
				   "ran out of memory while performing sort");
	    }
	    Debug.println(TIMING_DEBUG_LEVEL, "SwingTable: end sort");
	    
	    priorColumnNo = col;
	}
    }
    
    private AnimationDialog getAnimation() {
	AnimationDialog dialog =
	    new AnimationDialog(Util.getFrame(jTable), true,
				SORT_ANIMATION, numberOfFrames,
				imageWidth, imageHeight);
	JPanel buttonPanel = new JPanel(new GridBagLayout());
	interruptButton = new CommonImageButton(BT_Interrupt);
	GridBagConstraints gc = new GridBagConstraints();
	gc.gridx = 0;
	gc.gridy = 0;
	gc.insets = new Insets(5, 0, 10, 0);
	gc.ipadx = 10;
	((GridBagLayout) buttonPanel.getLayout())
	    .setConstraints(interruptButton, gc);
	buttonPanel.add(interruptButton);
	dialog.add(BorderLayout.SOUTH, buttonPanel);
	dialog.setTitle(STe_Sorting);
	// The height adds the button panel's preferred height to the configured dialog height, for
	// example 110 plus the panel height.
	dialog.setSize(dialogWidth,
		       dialogHeight+buttonPanel.getPreferredSize().height);
	return dialog;
    }
}
