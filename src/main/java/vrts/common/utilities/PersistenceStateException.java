package vrts.common.utilities;

/**
 * Thrown when the PersistenceService is used out of state, for example
 * when a client is registered before the service is opened, or a
 * client is registered twice.
 *
 * @see PersistenceService
 */
public class PersistenceStateException extends Exception {

    /**
     * Constructs a PersistenceStateException with the given message.
     *
     * @param msg the detail message
     */
    public PersistenceStateException(String msg) {
        super(msg);
    }

}
