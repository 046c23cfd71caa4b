package vrts.common.utilities;

import java.util.EventListener;

/**
 * Told when the user changes the preferences.
 */
public interface PreferencesListener extends EventListener {

    public void preferencesChanged(PreferencesEvent event);
}
