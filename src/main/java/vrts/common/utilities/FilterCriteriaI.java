package vrts.common.utilities;

/**
 * The criteria of a ListFilter: for each key, the value a property must
 * have (null leaves the key out). Keys are either Strings or ints,
 * like the keys of the objects filtered.
 *
 * @see ListFilter
 * @see FilterObjectI
 */
public interface FilterCriteriaI {

    /** @return true if the criteria are keyed by String, false if by int */
    public boolean isKeyedByString();

    /** @return the String keys, or null when keyed by int */
    public String[] getStringKeys();

    /** @return the int keys, or null when keyed by String */
    public int[] getIntKeys();

    /** @return the value required for the String key, or null for any */
    public Object getCriteriaValue(String key);

    /** @return the value required for the int key, or null for any */
    public Object getCriteriaValue(int key);
}
