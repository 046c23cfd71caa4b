/*
 * Wraps JDOM elements as PersistenceElement nodes. The static getInstance methods are the public
 * way to create them, and each returns a PersistenceElementImpl that stores its value as the
 * element's text and its children as nested elements. Typed setters turn numbers and booleans into
 * text through the single String setter, and the typed getters parse that text back. Because
 * peAddChild casts to PersistenceElementImpl, a tree can only be built from elements made here.
 */
package vrts.common.utilities;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

/**
 * Handles the creation of PersistenceElements
 * @see PersistenceElement
 * @see PersistenceStore
 */
public class PersistenceElementFactory {

    /**
     * Private so the class is never instantiated; callers use the static getInstance methods
     * instead.
     */
    private PersistenceElementFactory() {}


    /**
     * Return a new PersistenceElement instance.
     *
     */
    public static PersistenceElement getInstance(String name)
            throws IllegalArgumentException {
        return new PersistenceElementImpl(name);
    }

    /**
     * Return a new PersistenceElement instance.
     *
     */
    public static PersistenceElement getInstance(String name,
                                                 String value)
            throws IllegalArgumentException {
        return new PersistenceElementImpl(name, value);
    }

    /**
     * Return a new PersistenceElement instance.
     *
     */
    public static PersistenceElement getInstance(String name,
                                                 int value)
            throws IllegalArgumentException {
        // The int is stored as decimal text, so getInstance("w", 42) yields an element whose
        // peGetValue() is "42" and whose peGetIntValue() is 42.
        return new PersistenceElementImpl(name, value);
    }

    /**
     * Return a new PersistenceElement instance.
     *
     */
    public static PersistenceElement getInstance(String name,
                                                 long value)
            throws IllegalArgumentException {
        return new PersistenceElementImpl(name, value);
    }


    /**
     * PersistenceElement implementation
     *
     * @see org.jdom.Element
     *
     */
    static protected class PersistenceElementImpl
            extends Element
            implements PersistenceElement {


        //////////////////////////////////////////////////////////////////
        // package constructors
        //////////////////////////////////////////////////////////////////

        /**
         * Constructs a new PersistenceElementImpl with name set.
         *
         * @param name Element name.
         */
        PersistenceElementImpl(String name) {
            super(name);
        }

        /**
         * Constructs a new PersistenceElementImpl with values set.
         *
         * @param name Element name.
         * @param value Element value.
         */
        PersistenceElementImpl(String name, String value) {
            super(name);
            peSetValue(value);
        }

        /**
         * Constructs a new PersistenceElementImpl with values set.
         *
         * @param name Element name.
         * @param value Element value.
         */
        PersistenceElementImpl(String name, int value) {
            super(name);
            peSetValue(value);
        }

        /**
         * Constructs a new PersistenceElementImpl with values set.
         *
         * @param name Element name.
         * @param value Element value.
         */
        PersistenceElementImpl(String name, long value) {
            super(name);
            peSetValue(value);
        }


        //////////////////////////////////////////////////////////////////
        // PersistenceElement Interface
        //////////////////////////////////////////////////////////////////

        public String peGetName() {
            return super.getName();
        }

        /**
         * Only a PersistenceElementImpl can be attached. Any other PersistenceElement
         * implementation fails the cast and is reported as IllegalArgumentException rather than
         * ClassCastException.
         */
        public void peAddChild(PersistenceElement e) throws IllegalArgumentException {
            try {
                super.addContent((PersistenceElementImpl) e);
            } catch (ClassCastException cce) {
                throw new IllegalArgumentException("PersistenceElement " +
                "must be acquired via a PersistenceArgumentFactor.getInstance() method");
            }
        }

        public void peSetValue(String value) {
            // The old text is removed first so that setting a value replaces it rather than adding
            // a second text entry.
            peRemoveValue();
            super.addContent(value);
        }

        public void peSetValue(int value) {
            // Each typed setter goes through peSetValue(String), so every one of them gets the
            // same remove-then-add behaviour.
            peSetValue(String.valueOf(value));
        }

        public void peSetValue(long value) {
            peSetValue(String.valueOf(value));
        }

        public void peSetValue(boolean value){
            peSetValue(String.valueOf(value));
        }

        public String peGetValue() {
            return super.getText();
        }

        public int peGetIntValue()
                throws NumberFormatException {
            // Parses the whole text. An element set with peSetValue(7) reads back as 7, while text
            // such as "abc" or an empty value throws NumberFormatException to the caller.
            return Integer.parseInt(peGetValue());
        }

        public long peGetLongValue()
                throws NumberFormatException {
            return Long.parseLong(peGetValue());
        }

        public boolean peGetBooleanValue() {
            try {
                // Boolean.valueOf yields true only for "true" in any letter case, so "yes", "1" or
                // an empty value all read as false. Any exception also ends as false.
                return (Boolean.valueOf(peGetValue())).booleanValue();
            } catch (Exception e) {
                // eat any exceptions
                return false;
            }
        }



        public String peGetChildValue(String cName) {
            return super.getChildText(cName);
        }


        public int peGetChildIntValue(String cName)
                throws NumberFormatException {
            // A missing child or non-numeric child text ends in NumberFormatException, because
            // parseInt rejects both null and non-digit strings.
            return Integer.parseInt(peGetChildValue(cName));
        }

        public long peGetChildLongValue(String cName)
                throws NumberFormatException {
            return Long.parseLong(peGetChildValue(cName));
        }


        public boolean peRemoveValue() {
            boolean isChanged = false;
            // Each String entry in the mixed content is a text value. Those entries are removed
            // through the iterator while walking, so the list is not modified behind the
            // iterator's back.
            List content = super.getMixedContent();
            for (Iterator i = content.iterator(); i.hasNext(); ) {
                if (i.next() instanceof String) {
                    i.remove();
                    isChanged = true;
                }
            }
            // The content is rebuilt only when text was removed: element children are cleared,
            // then the filtered list, which still holds the non-text entries, is set back as the
            // content. The return value tells callers whether any text existed.
            if (isChanged) {
                super.removeChildren();
                super.setMixedContent(content);
            }
            return isChanged;
        }


        //////////////////////////////////////////////////////////////////
        // additional non-value methods
        //////////////////////////////////////////////////////////////////

        public PersistenceElement peGetChild(String cName) {
            // The cast succeeds only for children created through this factory; a plain JDOM child
            // would throw ClassCastException.
            return (PersistenceElement) super.getChild(cName);
        }

        public List peGetChildren() {
            return super.getChildren();
        }

        public List peGetChildren(String cName) {
            return super.getChildren(cName);
        }

        public boolean peRemoveChild(String cName) {
            // Removes a child by its name, whereas peRemoveChild(PersistenceElement) removes the
            // given instance from the content list.
            return super.removeChild(cName);
        }

        public boolean peRemoveChildren(String cName) {
            return super.removeChildren(cName);
        }

        public boolean peRemoveChildren() {
            return super.removeChildren();
        }

        public boolean peRemoveChild(PersistenceElement e) {
            return super.getMixedContent().remove(e);
        }

        public PersistenceElement peGetParent() {
            // Same cast rule as peGetChild: the parent must implement PersistenceElement. An
            // element with no parent yields null.
            return (PersistenceElement) super.getParent();
        }
    } // PersistenceElementImpl
}
