package vrts.common.utilities;

import java.text.CollationKey;
import java.text.Collator;
import java.util.Vector;

/** Utility Object using Binary Searches to quickly sort objects */

public class VectorSorter {
    /**
     * Level used for every trace line in this class. Each trace is guarded by Debug.doDebug so the
     * message strings are only built when that level is on.
     */
    private final static int DEBUG_LEVEL = 16;
    /**
     * Set on first use by debugPrintln.
     */
    static Class debugClass;

// ----- Vector Object Sorting calls ------ //

    /** Add an element to a Vector sorted according to
     * java.text.Collator.getInstance ()
     *
     * @param elements Vector to be added to.
     * @param newElement Object to add.
     * @param ascending true if to sort order ascending, false to sort descending.
     *
     */
    public static void addSortedElement(Vector elements,
            Object newElement, boolean ascending) {
        addSortedElement(elements, newElement, ascending, true);
    }

    /** Add an element to a Vector sorted according to
     * java.text.Collator.getInstance ()
     *
     * @param elements Vector to be added to.
     * @param newElement Object to add.
     * @param ascending true if to sort order ascending, false to sort descending.
     * @param addDuplicates true if duplicate elements are added to the Vector
     *
     */
    public static void addSortedElement(Vector elements,
            Object newElement, boolean ascending, boolean addDuplicates) {
        // Uses the default-locale collator. Elements are ordered by their toString() text, not by
        // equals or any natural ordering.
        Collator collator = Collator.getInstance ();
        int compare;
        int vectorSize = elements.size ();
        int index = vectorSize / 2;
        Object nextElement;
        int min = 0, max = vectorSize;

        // The duplicate test uses equals through Vector.contains. Two elements whose strings
        // collate equal but are not equal are both kept.
        if ((addDuplicates == false) && (elements.contains(newElement)))
            return;

        // The search narrows [min, max) until index reaches max. On an empty Vector, index 0
        // equals max 0, so the element is appended without any comparison. Example, ascending,
        // adding "bb" to [a, b, c, d]: index 2 (c) sets max to 2, index 1 (b) sets min to 1, index
        // becomes (1+2+1)/2 = 2, the loop ends, and "bb" is inserted at 2.
        while (index < max) {
            if (Debug.doDebug (DEBUG_LEVEL)) {
                debugPrintln (DEBUG_LEVEL, "addElement(): min = " + min
                    + ", max = " + max + ", index = " + index);
            }
            nextElement = elements.elementAt (index);
            compare = collator.compare (newElement.toString (),
                nextElement.toString ());

            // An equal element stops the search, and the new one is inserted before it.
            if (compare == 0) {
                if (Debug.doDebug (DEBUG_LEVEL)) {
                    debugPrintln (DEBUG_LEVEL,
                        "addElement(): elements equal");
                }
                break;
            }

            if (compare < 0) {
                if (Debug.doDebug (DEBUG_LEVEL)) {
                    debugPrintln (DEBUG_LEVEL, "addElement(): "
                        + newElement.toString ()
                        + " less than " + nextElement.toString ());
                }

                if (ascending)
                    max = Math.min (index, max);
                else
                    min = Math.max (index, min);
                // When descending, a smaller element belongs after index, so the search moves
                // toward max.
                index = (ascending ? index / 2 : (index + max + 1) / 2);
            } else {
                if (Debug.doDebug (DEBUG_LEVEL)) {
                    debugPrintln (DEBUG_LEVEL, "addElement(): "
                        + newElement.toString ()
                        + " greater than " + nextElement.toString ());
                }

                if (ascending)
                    min = Math.max (index, min);
                else
                    max = Math.min (index, max);
                index = (ascending ? (index + max + 1) / 2 : index / 2);
            }
        }

        if (index == vectorSize) {
            /// New last element
            elements.addElement (newElement);
        } else {
            elements.insertElementAt (newElement, index);
        }
    }

    /** Utility to add a SortKey to a sorted vector
     * @param elements Vector to be added to.
     * @param newSortKey SortKey to add.
     * @param ascending true if to sort order ascending, false to sort descending.
     * @param addDuplicates true if duplicate elements are added to the Vector
     *
     */
    public static void addSortedElementByKey(Vector elements,
            SortKey newSortKey, boolean ascending, boolean addDuplicates) {
        SortKey nextElement;
        int compare;
        int vectorSize = elements.size ();
        int index = vectorSize / 2;
        int min = 0, max = vectorSize;

        // The duplicate test uses equals through contains. This is separate from the CollationKey
        // ordering below.
        if ((addDuplicates == false) && (elements.contains(newSortKey)))
            return;

        // Fetch the CollationKey once since it is used in every comparison
        CollationKey newKey = newSortKey.getKey ();

        // Same search as addSortedElement, but it compares CollationKeys instead of collating
        // toString() on each step.
        while (index < max) {
            if (Debug.doDebug (DEBUG_LEVEL)) {
                debugPrintln (DEBUG_LEVEL, "addElement(): min = " + min
                        + ", max = " + max + ", index = " + index);
            }

            nextElement = (SortKey) elements.elementAt (index);

            // Use the CollationKey to get the comparison
            compare = newKey.compareTo (nextElement.getKey ());

            if (compare == 0) {
                if (Debug.doDebug (DEBUG_LEVEL)) {
                    debugPrintln (DEBUG_LEVEL, "addElement(): elements equal");
                }
                break;
            }
            if (compare < 0) {
                if (Debug.doDebug (DEBUG_LEVEL)) {
                    debugPrintln (DEBUG_LEVEL, "addElement(): "
                            + newSortKey.toString ()
                            + " less than " + nextElement.toString ());
                }
                if (ascending)
                    max = Math.min (index, max);
                else
                    min = Math.max (index, min);
                index = (ascending ? index / 2 : (index + max + 1) / 2);
            } else {
                if (Debug.doDebug (DEBUG_LEVEL)) {
                    debugPrintln (DEBUG_LEVEL, "addElement(): "
                            + newSortKey.toString ()
                            + " greater than " + nextElement.toString ());
                }
                if (ascending)
                    min = Math.max (index, min);
                else
                    max = Math.min (index, max);
                index = (ascending ? (index + max + 1) / 2 : index / 2);
            }
        }

        if (index == vectorSize) {
            /// New last element
            elements.addElement (newSortKey);
        } else {
            elements.insertElementAt (newSortKey, index);
        }
    }

    /** Add an element to a sorted vector of Comparable types.
     * @param elements Vector to be added to.
     * @param newElement Object to add.
     * @param ascending true if to sort order ascending, false to sort descending.
     * @param addDuplicates true if duplicate elements are added to the Vector
     *
     */
    public static void addComparableSortedElement(
        Vector elements, Comparable newElement,
        boolean ascending, boolean addDuplicates) {

        int vectorSize = elements.size ();
        int index = vectorSize / 2;
        int min = 0, max = vectorSize;

        // contains uses equals while placement uses compareTo. If the two disagree, an element
        // that compares equal is still added.
        if ((addDuplicates == false) && (elements.contains(newElement)))
            return;

        while (index < max) {
            int compare;

            if (Debug.doDebug (DEBUG_LEVEL)) {
                debugPrintln (DEBUG_LEVEL, "addElement(): min = " + min
                    + ", max = " + max + ", index = " + index);
            }

            // Every stored element must be Comparable with the new one, or the cast or compareTo
            // throws.
            compare = newElement.compareTo ((Comparable) elements.elementAt
                (index));

            if (compare == 0) {
                break;
            }
            if (compare < 0) {
                if (ascending)
                    max = Math.min (index, max);
                else
                    min = Math.max (index, min);
                index = (ascending ? index / 2 : (index + max + 1) / 2);
            } else {
                if (ascending)
                    min = Math.max (index, min);
                else
                    max = Math.min (index, max);
                index = (ascending ? (index + max + 1) / 2 : index / 2);
            }
        }

        if (index == vectorSize) {
            /// New last element
            elements.addElement (newElement);
        } else {
            elements.insertElementAt (newElement, index);
        }
    }

    static void debugPrintln (int debugLevel, String msg) {
        // Looked up once, then reused for later calls.
        if (debugClass == null)
            debugClass = classForName ("vrts.common.utilities.VectorSorter");
        Debug.println (debugLevel, debugClass.getName () + "-> " + msg);
    }

    static Class classForName (String className) {
        try {
            return Class.forName (className);
        } catch (ClassNotFoundException e) {
            /* Convert to Error type of exception */
            String msg = e.getMessage ();
            // Rethrown as an Error so callers need not handle a checked exception. The name looked
            // up is this class's own.
            throw new NoClassDefFoundError (msg);
        }
    }
}
