package vrts.common.utilities;

import java.util.EventObject;

/**
 * The constructor stores type as given and never checks it against the defined constants.
 */
public class PersistenceEvent extends EventObject {

    /**
     * This is the only type defined and also the default.
     */
    public static final int PERSISTENCE_CLOSING = 0;

    protected int type = PERSISTENCE_CLOSING;

    /**
     * Constructs a PersistenceEvent object.
     *
     * @param source  the Object on which the event initially occurred
     *
     * @exception IllegalArgumentException if source is null
     */
    public PersistenceEvent(Object source, int type) {
        super(source);
        this.type = type;
    }

    public int getType() {
        return type;
    }

}
