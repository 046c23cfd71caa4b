package vrts.common.utilities;

import java.text.CollationKey;

import javax.swing.ImageIcon;

/**
 * The Tree Table interface
 */
public interface SelectableTableObject extends Selectable, SortKey {


    //
    // Selection State
    //
    public int getSelectionState();
    /**
     * The column renderer uses this state as an index into three-element icon arrays, so it must
     * be 0, 1 or 2.
     */
    public void setSelectionState(int state);

    //
    // Image
    //
    public ImageIcon getImage();
    /**
     * The column renderer draws this image after the selection state icon.
     */
    public void setImage(ImageIcon image);

    //
    // Selectable
    //
    public boolean isSelectable();
    public void setSelectable(boolean selectable);

    //
    // Display Name
    //
    public String getDisplayName();
    public void setDisplayName(String name);


    //
    // TreeNode in case you need it
    //
    public SelectableTreeNode getTreeNode();
    public void setTreeNode(SelectableTreeNode n);



    //
    // Array of objects shown in the table row
    //
    public Object [] getRowObjects(boolean isOpened);


    //
    // is Container
    //
    public boolean isContainer();


    //
    // Hierarchy support
    //
    public CollationKey getKey();
    public SelectableTableObject getFirst();
    public SelectableTableObject getNext();

    // rowHandle
    //
    public RowHandle getRowHandle();
    public void setRowHandle(RowHandle row);
}
