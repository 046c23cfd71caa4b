package vrts.common.utilities;

/**
 * An object that a ListFilter tests: it gives the values of its
 * properties, keyed either by String or by int.
 *
 * @see ListFilter
 * @see FilterCriteriaI
 */
public interface FilterObjectI {

    /** @return true if the properties are keyed by String, false if by int */
    public boolean isKeyedByString();

    /** @return the value of the property with the given String key, or null */
    public Object getPropertyValue(String key);

    /** @return the value of the property with the given int key, or null */
    public Object getPropertyValue(int key);
}
