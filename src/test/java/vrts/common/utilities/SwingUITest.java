/*
 * Covers one behaviour and puts the previous look and feel back afterwards.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

/**
 * After SwingUI.setDefaultLookAndFeel() a split pane gets the product's
 * FixSplitPaneUI with the wider divider, and lays out its two sides.
 */
public class SwingUITest {

    @Test
    public void splitPaneWorksAfterDefaultLookAndFeel() throws Exception {
        // Saved so the finally block can restore it and the global look and feel change does not
        // leak into other tests.
        final LookAndFeel previous = UIManager.getLookAndFeel();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    SwingUI.setDefaultLookAndFeel();
                    JSplitPane split = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,
                        new JLabel("left"), new JLabel("right"));
                    assertTrue(split.getUI() instanceof FixSplitPaneUI);
                    assertEquals(9, split.getDividerSize());
                    split.setSize(400, 100);
                    split.setDividerLocation(150);
                    // The pane is never shown, so layout has to be triggered by hand before the
                    // child bounds mean anything.
                    split.doLayout();
                    Component left = split.getLeftComponent();
                    Component right = split.getRightComponent();
                    // Worked example: width 400 and divider at 150 mean the left side ends at 150,
                    // the right side starts at 150 + 9 = 159 and ends at 400 minus the right
                    // inset.
                    assertEquals(150, left.getX() + left.getWidth());
                    assertEquals(150 + 9, right.getX());
                    assertEquals(400 - split.getInsets().right, right.getX() + right.getWidth());
                } finally {
                    try {
                        UIManager.setLookAndFeel(previous);
                    } catch (Exception e) {
                        // run() cannot throw checked exceptions, so a failure to restore is
                        // rethrown unchecked.
                        throw new RuntimeException(e);
                    }
                }
            }
        });
    }
}
