package vrts.common.utilities;

import java.util.List;

/**
 * @see PersistenceStore
 */
public interface PersistenceElement {

    //////////////////////////////////////////////////////////////////
    // non-value methods
    //////////////////////////////////////////////////////////////////

    /**
     * Return the element name.
     *
     */
    public String peGetName();

    /**
     * Add a child element.
     *
     */
    public void peAddChild(PersistenceElement e)
                throws IllegalArgumentException;

    //////////////////////////////////////////////////////////////////
    // value methods, both set and get
    //////////////////////////////////////////////////////////////////

    /**
     * Set the element's value.
     *
     */
    public void peSetValue(String value);

    /**
     * Set the element's value.
     *
     */
    public void peSetValue(int value);

    /**
     * Set the element's value.
     *
     */
    public void peSetValue(long value);

    /**
     * Set the element's value.
     *
     */
    public void peSetValue(boolean value);


    /**
     * Return the element's value.
     *
     */
    public String peGetValue();

    /**
     * Return the element's integer value.
     *
     */
    public int peGetIntValue()
        throws NumberFormatException;

    /**
     * Return the element's long value.
     *
     */
    public long peGetLongValue() throws NumberFormatException;

    /**
     * Return the element's boolean value.
     *
     */
    public boolean peGetBooleanValue();

    /**
     * Return the child element's value.
     *
     */
    public String peGetChildValue(String cName);

    /**
     * Return the child element's integer value.
     *
     */
    public int peGetChildIntValue(String cName)
        throws NumberFormatException;

    /**
     * Return the child element's long value.
     *
     */
    public long peGetChildLongValue(String cName)
        throws NumberFormatException;

    /**
     * Remove the element's value.
     *
     */
    public boolean peRemoveValue();


    //////////////////////////////////////////////////////////////////
    // additional non-value methods
    //////////////////////////////////////////////////////////////////

    /**
     * Return the specified child element.
     *
     */
    public PersistenceElement peGetChild(String cName);

    /**
     * Return a list of all of the element's children.
     *
     */
    public List peGetChildren();

    /**
     * Return the children that match the given filter.
     *
     */
    public List peGetChildren(String cName);

    /**
     * Removes the specified child element.
     *
     */
    public boolean peRemoveChild(String cName);

    /**
     * Removes the specified child elements.
     *
     */
    public boolean peRemoveChildren(String cName);

    /**
     * Removes the child elements.
     *
     */
    public boolean peRemoveChildren();

    /**
     * Removes the specified child element.
     *
     */
    public boolean peRemoveChild(PersistenceElement e);

    /**
     * Return the parent element of this child element.
     *
     */
    public PersistenceElement peGetParent();

}
