package vrts.common.utilities;

import java.util.EventListener;

/**
 * The listener interface for receiving persistence events.
 *
 * @see PersistenceEvent
 *
 */
public interface PersistenceListener extends EventListener {

    /**
     * Notification that the persistence state has changed.
     *
     */
    public void stateChanged(PersistenceEvent event);

}
