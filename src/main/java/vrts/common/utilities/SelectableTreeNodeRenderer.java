/*
 * Draws tree cells whose DefaultMutableTreeNode holds a SelectableTreeNode as a composite icon: a
 * selection-state mark followed by the node's own image. Two static arrays hold three mark icons
 * each, one set for selectable nodes and one for unselectable nodes, indexed by selection state.
 * Before handing off to the default renderer, each call picks selection colors based on whether
 * the tree has focus. It then replaces the icon the superclass set, reusing one CompositeIcon
 * instance for every cell.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import vrts.nbu.LocalizedConstants;

public class SelectableTreeNodeRenderer extends DefaultTreeCellRenderer implements LocalizedConstants {

    /**
     * Indexed directly by the node's selection state, so that state must be 0, 1 or 2; any other
     * value throws ArrayIndexOutOfBoundsException while rendering.
     */
    protected static ImageIcon[] selIcons = new ImageIcon[3];
    protected static ImageIcon[] unselIcons = new ImageIcon[3];

    /**
     * Shared by every cell this renderer paints; its two icons are overwritten on each call rather
     * than a new icon being built.
     */
    CompositeIcon reusableIcon = new CompositeIcon();

    static 
    {
        // If a constructor throws, it and every later slot stay null.
        try {
            selIcons[0] = new ImageIcon(URL_GF_UNMARK);
            selIcons[1] = new ImageIcon(URL_GF_PARTMARK);
            selIcons[2] = new ImageIcon(URL_GF_MARK);

            unselIcons[0] = new ImageIcon(URL_GF_NOSEL_UNMARK);
            unselIcons[1] = new ImageIcon(URL_GF_NOSEL_PARTMARK);
            unselIcons[2] = new ImageIcon(URL_GF_NOSEL_MARK);

        } catch (Exception e) {
            // ignore - will end up with null icon
        }
    }

    @Override
    public Component getTreeCellRendererComponent(JTree tree, Object value,
                                                  boolean selected, boolean expanded,
                                                  boolean leaf, int row,
                                                  boolean hasFocus)
    {

        // HACK: change background of selected node based on whether
        // the tree has the focus.
        if ( !tree.hasFocus() ) {
            // These colors must be set before the superclass call, which reads them; without focus
            // a selected row shows light gray with black text.
            setBackgroundSelectionColor(Color.lightGray);
            setTextSelectionColor(Color.black);
        } else {
            setBackgroundSelectionColor(UIManager.getColor("Tree.selectionBackground"));
            setTextSelectionColor(UIManager.getColor("Tree.selectionForeground"));
        }

        // Sets text, colors and a default icon; only SelectableTreeNode models get that icon
        // replaced below.
        Component c = super.getTreeCellRendererComponent(tree, value, selected, expanded, leaf, row, hasFocus);

        if ( value instanceof DefaultMutableTreeNode ) {
            DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
            Object nodeObj = node.getUserObject();

            if ( nodeObj instanceof SelectableTreeNode ) {
                SelectableTreeNode nodeModel = (SelectableTreeNode) nodeObj;

                // use the selectable or unselectable icon set
                // depending on whether or not the model is
                // selectable
                if ( nodeModel.isSelectable() ) {
                    reusableIcon.setFirstIcon(selIcons[nodeModel.getSelectionState()]);
                } else {
                    reusableIcon.setFirstIcon(unselIcons[nodeModel.getSelectionState()]);
                }

                // only show the node image if the model
                // has been initialized with a valid image
                if ( nodeModel.getImage() != null ) {
                    reusableIcon.setSecondIcon(nodeModel.getImage());
                } else {
                    // Needed because the reused icon would otherwise keep the previous cell's
                    // image.
                    reusableIcon.setSecondIcon(null);
                }

                setIcon(reusableIcon);

            }
        }
        // DefaultTreeCellRenderer returns itself, so the setIcon call above applies to this
        // component.
        return c;

    }
}
