package vrts.common.utilities;

import java.awt.Component;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Cell renderer of a SwingTree: the node's text with its small image,
 * or its large image when the tree uses large images.
 */
public class SwingTreeCellRenderer extends DefaultTreeCellRenderer {

    private boolean largeImages = false;

    /**
     * Show the nodes' large images (where they have one).
     */
    public void useLargeImages(boolean use) {
	largeImages = use;
    }

    public Component getTreeCellRendererComponent(JTree tree, Object value,
						  boolean selected,
						  boolean expanded,
						  boolean leaf, int row,
						  boolean hasFocus) {
	super.getTreeCellRendererComponent(tree, value, selected, expanded,
					   leaf, row, hasFocus);
	if (value instanceof DefaultMutableTreeNode) {
	    Object nodeObj = ((DefaultMutableTreeNode)value).getUserObject();
	    if (nodeObj instanceof CommonTreeNode) {
		CommonTreeNode node = (CommonTreeNode)nodeObj;
		ImageIcon icon = node.getImage();
		if (largeImages && node.getLargeImage() != null)
		    icon = node.getLargeImage();
		if (icon != null)
		    setIcon(icon);
	    }
	}
	return this;
    }
}
