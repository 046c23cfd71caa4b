/*
 * Builds a three-panel FormattedWizard whose panels log each initialize argument and cleanup call,
 * and whose child operation listener logs the outcome, all into one shared list. Panel 0 leads to
 * 1 and then 2, only panel 2 can finish, and each panel passes "from" plus its id to the next.
 * start must run at the top of each test, and the After method disposes what it built. The tests
 * compare the whole log as a string, so the order of calls is checked as well as the calls.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

public class FormattedWizardTest {

    private final List<Object> log = new ArrayList<Object>();
    private JFrame frame;
    private Wizard wizard;
    /**
     * Filled by start; each index equals that panel's id.
     */
    private Panel[] panels = new Panel[3];

    class Panel extends FormattedWizardPanel {
	boolean busy;
	Panel(int id) { super(id, wizard, "Step " + id, null); }
	/**
	 * Panel 2 returns -1, the value used here for having no next panel.
	 */
	public int getNextPanel() { return id < 2 ? id + 1 : -1; }
	public boolean canFinishHere() { return id == 2; }
	public Object getNextArgument() { return "from " + id; }
	public void initialize(Object arg) { log.add(id + ":" + arg); }
	public boolean isBusy() { return busy; }
	public void cleanup() { log.add("cleanup " + id); }
	public HelpTopicInfo getHelpTopicInfo() { return new HelpTopicInfo(-1, "Step" + id, true); }
    }

    class Wizard extends FormattedWizard {
	/**
	 * Reads the frame field, so start must set frame first.
	 */
	Wizard() { super(frame, false, null, 3, 400, 300, true, "Test"); }
	public boolean isBusy() { return false; }
	public void finishButton_clicked() { setVisible(false); }
    }

    private void start() throws Exception {
	// Frame, then wizard, then panels, because each constructor reads the field set just before
	// it.
	SwingUtilities.invokeAndWait(() -> {
	    frame = new JFrame();
	    wizard = new Wizard();
	    for (int i = 0; i < 3; i++)
		wizard.addWizardPanel(panels[i] = new Panel(i));
	    wizard.addChildOperationListener(e -> log.add("outcome " + e.getOperationOutcome()));
	    // "go" reaches panel 0's initialize, giving the first log entry "0:go".
	    wizard.startChildOperation("go", 0);
	});
    }

    @After
    public void dispose() throws Exception {
	SwingUtilities.invokeAndWait(() -> { wizard.dispose(); frame.dispose(); });
    }

    @Test
    public void stepsThroughPanelsAndReportsFinish() throws Exception {
	start();
	SwingUtilities.invokeAndWait(() -> {
	    Panel p = panels[0];
	    assertFalse(p.backButton.isEnabled());
	    // p stays panels[0] while the wizard moves on; its button fields still drive and report
	    // the wizard's navigation.
	    p.nextButton.doClick();
	    p.nextButton.doClick();
	    assertSame(panels[2], wizard.getCurrentPanel());
	    assertFalse(p.nextButton.isEnabled());
	    assertTrue(p.finishButton.isEnabled());
	    p.backButton.doClick();
	    assertSame(panels[1], wizard.getCurrentPanel());
	    // Going back and then on again initializes panel 2 a second time with "from 1", which is
	    // why that entry appears twice.
	    p.nextButton.doClick();
	    p.finishButton.doClick();
	    assertFalse(wizard.isVisible());
	});
	// The finish path logs the outcome but no cleanup entries.
	assertEquals("[0:go, 1:from 0, 2:from 1, 2:from 1, outcome "
		     + ChildOperationConstants.OPERATION_COMPLETED + "]", log.toString());
    }

    @Test
    public void cancelReportsCancelledUnlessThePanelIsBusy() throws Exception {
	start();
	SwingUtilities.invokeAndWait(() -> {
	    // Help shows the current panel's topic (an unknown help set shows nothing)
	    wizard.helpButton_clicked();
	    // While the current panel reports busy, Cancel leaves the wizard open and logs nothing.
	    panels[0].busy = true;
	    panels[0].cancelButton.doClick();
	    assertTrue(wizard.isVisible());
	    panels[0].busy = false;
	    panels[0].cancelButton.doClick();
	    assertFalse(wizard.isVisible());
	});
	// The cancelled outcome is logged before the cleanup of each panel, in the order they were
	// added, including panels never shown.
	assertEquals("[0:go, outcome " + ChildOperationConstants.OPERATION_CANCELLED
		     + ", cleanup 0, cleanup 1, cleanup 2]", log.toString());
    }
}
