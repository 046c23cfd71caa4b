package vrts.common.utilities;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

/**
 * Defines the selection model to use for VRTSList.setSelectionModel(), in order
 * to forbid any selection.
 *
 * In order to understand what the methods of this class do, look at javax.swing.JList
 * and javax.swing.DefaultListSelectionModel.  These classes have the same methods.
 */
public class ListNoSelectionModel implements ListSelectionModel {
   /**
    * All mutators ignore their arguments, so the selection can never become non-empty.
    */
   public void setSelectionInterval(int index0, int index1) {}
   public void addSelectionInterval(int index0, int index1) {}
   public void removeSelectionInterval(int index0, int index1) {}
   /**
    * -1 is the Swing value for "no selection", consistent with isSelectionEmpty() always being
    * true.
    */
   public int getMinSelectionIndex() { return -1; }
   public int getMaxSelectionIndex() { return -1; }
   public boolean isSelectedIndex(int i) { return false; }
   /**
    * Anchor and lead always report 0, and their setters are ignored.
    */
   public int getAnchorSelectionIndex() { return 0; }
   public void setAnchorSelectionIndex(int i) {}
   public int getLeadSelectionIndex() { return 0; }
   public void setLeadSelectionIndex(int i) {}
   public void clearSelection() {}
   public boolean isSelectionEmpty() { return true; }
   public void insertIndexInterval(int index, int length, boolean before) {}
   public void removeIndexInterval(int index0, int index1) {}
   public void setValueIsAdjusting(boolean valueIsAdjusting) {}
   public boolean getValueIsAdjusting() { return false; }
   public void setSelectionMode(int selectionMode) {}
   /**
    * 0 equals ListSelectionModel.SINGLE_SELECTION; setSelectionMode() is ignored.
    */
   public int getSelectionMode() { return 0; }
   /**
    * Listeners are not stored, so no selection events are ever delivered.
    */
   public void addListSelectionListener(ListSelectionListener l) {}
   public void removeListSelectionListener(ListSelectionListener l) {}
}
