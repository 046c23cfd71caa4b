/*
 * Runs a table sort on a worker thread while a sort animation dialog is showing, using the
 * listener that started it. construct() first hooks the owner's interrupt button so that a click
 * calls the worker's interrupt(). It then sorts through owner.doSort, unhooks the button and hides
 * the dialog.
 */
package vrts.common.utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;

class SortWorker extends CommonWorkerHack {
    
    private final TableSortListener owner;
    private final AnimationDialog dialog;
    private final MouseEvent clickEvent;
    private ActionListener listener;
    
    SortWorker(TableSortListener owner, AnimationDialog dialog,
	       MouseEvent event) {
	this.owner = owner;
	this.dialog = dialog;
	this.clickEvent = event;
    }
    
    public Object construct() {
	armButton();
	// run at low priority
	Thread.currentThread().setPriority(Thread.MIN_PRIORITY);
	owner.doSort(clickEvent, true);
	try {
	    // Keeps the dialog up for one more second after the sort returns, with the interrupt
	    // button still armed.
	    Thread.sleep(1000L);
	} catch (InterruptedException e) { /* ignored */ }
	disarmButton();
	// Hiding the dialog ends the animation that mouseClicked opened. That lets mouseClicked go on
	// to drop the button reference and dispose the dialog.
	dialog.setVisible(false);
	// don't expect a return value
	return new Object();
    }
    
    void armButton() {
	owner.interruptButton
	    .addActionListener(listener = new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    owner.interruptButton.setEnabled(false);
		    interrupt();
		}
	    });
	owner.interruptButton.setEnabled(true);
    }
    
    void disarmButton() {
	owner.interruptButton.setEnabled(false);
	owner.interruptButton.removeActionListener(listener);
    }
}
