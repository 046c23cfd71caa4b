package vrts.common.utilities;

/**
 * Writers and readers look entries up by these names. Changing a value hides entries stored under
 * the old name.
 */
public interface PersistenceConstants {

    /**
     * Tag key to identify the CommonTable state in a persistence store
     * @see CommonTable
     */
    public final static String COMMON_TABLE_PERSISTENCE_TAG = "vrts.common.utilities.CommonTable.states";

    /**
     * Tag key to identify an object's width in a persistence store
     */
    public final static String WIDTH_TAG = "width";

    /**
     * Tag key to identify an object's height in a persistence store
     */
    public final static String HEIGHT_TAG = "height";


    /**
     * Tag key to identify an object's version in a persistence store
     */
    public final static String VERSION_TAG = "version";


}
