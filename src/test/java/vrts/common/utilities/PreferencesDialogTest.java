/*
 * Opens a PreferencesDialog with default Preferences and two toolbars, clicks four controls found
 * by their text or name, and checks the last PreferencesEvent the listener got. All clicks run in
 * one invokeAndWait, and only the last event is inspected, so it must hold the combined result of
 * all four changes. The finally block disposes the dialog on the event thread.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

import vrts.LocalizedConstants;

/**
 * The user's changes in PreferencesDialog reach its PreferencesListeners
 * as a PreferencesEvent holding the new Preferences.
 */
public class PreferencesDialogTest {

    /**
     * A depth-first search over nested containers that returns the first button whose text or
     * component name matches, or null if none does.
     */
    private static AbstractButton find(Container c, String textOrName) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton
                && (textOrName.equals(((AbstractButton) child).getText())
                    || textOrName.equals(child.getName())))
                return (AbstractButton) child;
            if (child instanceof Container) {
                AbstractButton b = find((Container) child, textOrName);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    @Test
    public void changesReachListenerAsNewPreferences() throws Exception {
        final List<PreferencesEvent> events = new ArrayList<PreferencesEvent>();
        final PreferencesDialog[] dlg = new PreferencesDialog[1];
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                Preferences prefs = new Preferences();
                ToolBarVisibility[] tbv = {
                    new ToolBarVisibility("main-toolbar", "Show main toolbar", true),
                    new ToolBarVisibility("scan-toolbar", "Show scan toolbar", true) };
                dlg[0] = new PreferencesDialog(prefs, tbv, true);
                dlg[0].addPreferencesListener(new PreferencesListener() {
                    public void preferencesChanged(PreferencesEvent e) {
                        events.add(e);
                    }
                });
                dlg[0].setVisible(true);
                // Choosing the small size is expected to give a tool size of 3.
                find(dlg[0], LocalizedConstants.ST_small).doClick();
                find(dlg[0], LocalizedConstants.ST_Show_tool_tips).doClick();
                find(dlg[0], LocalizedConstants.ST_Show_status_bar).doClick();
                // The toolbar check box is found by the ToolBarVisibility name, not by its label.
                find(dlg[0], "scan-toolbar").doClick();
            }
        });
        try {
            assertFalse(events.isEmpty());
            PreferencesEvent last = events.get(events.size() - 1);
            // The event's source is the dialog itself.
            assertSame(dlg[0], last.getSource());
            Preferences p = last.getPreferences();
            assertEquals(3, p.getToolSize());
            assertFalse(p.getToolTipsVisibility());
            assertFalse(p.getStatusBarVisibility());
            ToolBarVisibility[] bars = p.getToolBars();
            // Toolbars keep their order; the untouched main toolbar stays visible.
            assertEquals(2, bars.length);
            assertEquals("main-toolbar", bars[0].getName());
            assertTrue(bars[0].getVisibility());
            assertEquals("scan-toolbar", bars[1].getName());
            assertFalse(bars[1].getVisibility());
        } finally {
            SwingUtilities.invokeAndWait(new Runnable() {
                public void run() {
                    dlg[0].dispose();
                }
            });
        }
    }
}
