package vrts.common.utilities;

/**
 * A client of the PersistenceService. A client is registered with the
 * service under a name; when the service is closed, the client is asked
 * for the objects it wants kept, and they are written to the persistence
 * file under that name. In a later run the same hashtable is handed back
 * through PersistenceService.getClientData().
 *
 * @see PersistenceService
 * @see PersistenceHash
 */
public interface PersistenceClient {

    /**
     * Return the objects to persist for this client.
     * Called by the PersistenceService when it is closed.
     */
    public PersistenceHash getPersistentObjects();

}
