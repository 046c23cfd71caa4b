package vrts.common.utilities;

import java.awt.event.ActionListener;
import java.util.Vector;

/**
  * VectorComboBox extends LightComboBox.  It also allows one to bind 
  * a Vector to it.  All Vector access requires VectorComboBox.
  * 
  * eg.
  * <pre>
  *                 ...
  *                 Vector v = new Vector();
  *                 v.addElement("Hello");
  *                 v.addElement("World");
  *                 ...
  *                 VectorComboBox comboBox = new VectorComboBox(this, v);
  *
  *			*** Alternatively this:
  *
  *                 VectorComboBox comboBox = new VectorComboBox(this);
  *                 comboBox.changeData(v, false);
  *
  * </pre>
  *
  * VectorComboBox has setSelectedItem().  If you do not want to fire an
  * ActionPerformed, it must be:
  *
  *<pre>
  *     comboBox.removeActionListener(this); // IF BASED FROM ActionListener
  *     comboBox.setSelectedItem(someValue);
  *     comboBox.addActionListener(this);
  *</pre>
  *
  * Or for efficiency, use the setSelectedItem(Object, boolean).  To prevent
  * any notification from occurring, set the boolean to false.
  *     comboBox.setSelectedItem(someValue, false);
  *
  * To allow notification to occur, set the boolean to true.
  *     comboBox.setSelectedItem(someValue, true);
  *
  *------------------  
 
  * vectorContentsChanged(int start, int end, boolean notify) will tell
  * all elements between start and end that things changed, and will
  * choose if Action Listeners are to be notified of that change.
  *
  *------------------  
  *
  * vectorContentsChanged(boolean notify) will tell that the entire
  * contents of the Vector Object changed, and will choose if Action
  * Listeners are to be notified of that change.
  *
  * below is an example of how you can do an efficient setItem call
  * public void someFunction(Object o, boolean notify) {
  *     Vector v = new Vector();    // Create a vector
  *     v.addElement(o);            // Set that new element into the Vector
  *     changeData(v, false);       // change v without making noise
  *     setSelectedIndex(0, false)  // Set the selected index to 0
  *                                 // without making noise
  *
  *     if (notify == true) {
  *         vectorContentsChanged(0,0,true);	 // Notify of modification
  *                                           // and make noise
  *         setSelectedIndex(0, true)  // set selected index and make noise
  *     } else {
  *         vectorContentsChanged(0,0,false);	 // Notify of modification
  *     }
  *  }
  *  
  */

public class VectorComboBox extends LightComboBox {
    /**
     * Only this listener, the one given to the constructor, is removed during silent updates. Any
     * other ActionListener added later still hears every change.
     */
    ActionListener listener = null;
    /**
     * Same object as getModel(), kept with its own type so changeModel and contentsChanged can be
     * called without a cast.
     */
    private DefaultVectorComboBoxModel dataModel = null;

    /**
      * Create a VectorComboBox.  Similar to LightComboBox, the ActionListener
      * will get notified upon change.
      */
    public VectorComboBox(ActionListener l) {
        super(new DefaultVectorComboBoxModel());
        // The cast holds because the superclass was just given a DefaultVectorComboBoxModel. It
        // must come after super so that getModel() returns that model.
        dataModel = (DefaultVectorComboBoxModel)getModel();
        listener = l;
        addActionListener(l);
    }

    /**
      * Create a VectorComboBox from a Vector.  This allows specification
      * of the entire Vector in one call.
      */
    public VectorComboBox(ActionListener l, Vector initialContents) {
        this(l);
        // Loaded without notification, so the listener registered above is not called while the
        // box is still being built.
        changeData(initialContents, false);
    }

    /**
      * set the Selected Item in the LightComboBox.  The boolean variable
      * is used to determine if ActionListeners are notified of this
      * change.  We will temporarily remove the ActionListener handler
      * without notifications to other ActionListeners
      * @param item the item to select.
      * @param notify true if to tell ActionListeners, false otherwise
      */
    public void setSelectedItem(Object item, boolean notify) {
        // The remove and re-add bracket only the single call between them. With notify true the
        // listeners are left in place and the call fires as usual.
        if (!notify) {
            removeActionListener(listener);
        }
        setSelectedItem(item);
        if (!notify) {
            addActionListener(listener);
        }
    }

    /**
      * set the Selected Index in the LightComboBox.  The boolean variable
      * is used to determine if ActionListeners are notified of this
      * change.  We will temporarily remove the ActionListener handler
      * without notifications to other ActionListeners
      * @param index the index to set the item to.
      * @param notify true if to tell ActionListeners, false otherwise
      */
    public void setSelectedIndex(int index, boolean notify) {
        if (!notify) {
            removeActionListener(listener);
        }
        setSelectedIndex(index);
        if (!notify) {
            addActionListener(listener);
        }
    }

    /**
      * changeData represents a call that replaces a Vector that is contained
      * in a combo box.
      * @param newVector the new vector to be inputted.
      * @param notify true if to tell ActionListeners, false otherwise
      */
    public void changeData(Vector newVector, boolean notify) {
        if (!notify) {
            removeActionListener(listener);
        }
        // Whether listeners hear this depends on the events the model raises and on the removal
        // above.
        dataModel.changeModel(newVector);
        if (!notify) {
            addActionListener(listener);
        }
    }

    /**
      * Tells that the elements between start and end changed.
      * @param start ListDataEvent Start Index.
      * @param end ListDataEvent End Index.
      * @param notify true if to tell ActionListeners, false otherwise
      */
    public void vectorContentsChanged(int start, int end, boolean notify) {
        if (!notify) {
            removeActionListener(listener);
        }
        // Start and end go to the model unchanged. No bounds check is made here.
        dataModel.contentsChanged(start, end);
        if (!notify) {
            addActionListener(listener);
        }
    }

    /**
      * Tells that the entire contents of the Vector changed.
      * @param notify true if to tell ActionListeners, false otherwise
      */
    public void vectorContentsChanged(boolean notify) {
        if (!notify) {
            removeActionListener(listener);
        }
        dataModel.contentsChanged();
        if (!notify) {
            addActionListener(listener);
        }
    }
}
