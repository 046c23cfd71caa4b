package vrts.common.utilities;

import javax.swing.event.EventListenerList;

/**
 * The list of event listeners kept by the common widgets: pairs of
 * listener class and listener, as javax.swing.event.EventListenerList
 * holds them.
 */
public class CommonEventListenerList extends EventListenerList {
}
