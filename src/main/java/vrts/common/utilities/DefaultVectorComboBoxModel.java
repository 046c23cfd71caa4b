package vrts.common.utilities;

import java.util.Vector;

/**
 *
 * This is a ComboBoxModel backed by a Vector
 */
public class DefaultVectorComboBoxModel extends AbstractSimpleComboBoxModel {
    /**
     * Null until changeModel is called; getSize then reports 0 and getElementAt returns null for
     * any index.
     */
    private Vector vector = null;

    /**
     * change the Vector
     *
     * @param v Vector
     */
    public void changeModel(Vector v) {
        // v must not be null, since its size is read below. An empty Vector fires the change with
        // an end index of -1.
        vector = v;
        // The old selection may not exist in the new Vector, so it is cleared.
        selectedItem = null ;
        fireContentsChanged (this, 0, vector.size() - 1) ;
    }


    /**
     * Returns the size of the Vector.
     * @return  an int
     */
    public int getSize() {
        if (vector != null)
            return vector.size();
        else
            return 0;
    }

    /**
     * Returns the an element from the Vector.
     * @param   index  an int
     * @return  an Object
     */
    public Object getElementAt(int index) {
        if (vector != null)
            return vector.elementAt(index);
        else
            return null;
    }


}
