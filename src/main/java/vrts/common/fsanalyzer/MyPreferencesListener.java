/*
 * Applies changed preferences to the shared toolbar: it sets the tool size, then sets the
 * visibility of both ServerData.toolbar and its panel from the first toolbar entry in the
 * preferences.
 */
package vrts.common.fsanalyzer;

import vrts.common.utilities.Preferences;
import vrts.common.utilities.PreferencesEvent;
import vrts.common.utilities.PreferencesListener;
import vrts.common.utilities.ToolBarVisibility;

public class MyPreferencesListener implements PreferencesListener {
	   public void MyPreferencesListener() {
	   }

           public void preferencesChanged(PreferencesEvent p) {
		Preferences pp = p.getPreferences();
		ServerData.toolbar.showToolSize(pp.getToolSize());
		ToolBarVisibility[] tbv = pp.getToolBars();
		ServerData.toolbar.setVisible(tbv[0].getVisibility());
		ServerData.toolbarpanel.setVisible(tbv[0].getVisibility());
	   }
}
