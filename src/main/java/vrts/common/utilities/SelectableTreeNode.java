/*
 * Tree node that carries a selection state starting at 0, an image, and a selectable flag starting
 * as true. The constructors chain from a string path to a URL to an Image, each converted through
 * Util, before setImage wraps the result in an ImageIcon.
 */
package vrts.common.utilities;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * TreeNode with a selection state, an image and a selectable flag
 */

public class SelectableTreeNode extends SwingTreeNode
				implements Selectable {

    protected int selectionState = 0;
    ImageIcon image = null;
    boolean selectable = true;

    public SelectableTreeNode(String title) {
	setText(title);
    }

    public SelectableTreeNode(String title, Image image) {
	this(title);
	setImage(image);
    }

    public SelectableTreeNode(String title, URL image) {
	this(title, Util.getImage(image));
    }

    public SelectableTreeNode(String title, String image) {
	this(title, Util.getURL(image));
    }

    //
    // Selection State
    //
    public int getSelectionState() {
	return selectionState;
    }

    public void setSelectionState(int state) {
	selectionState = state;
    }

    //
    // Image
    //
    public ImageIcon getImage() {
	return image;
    }

    /**
     * Each call wraps the image in a new ImageIcon, replacing the earlier one.
     */
    public void setImage(Image image) {
	this.image = new ImageIcon(image);
    }

    //
    // Selectable
    //
    public boolean isSelectable() {
	return selectable;
    }

    public void setSelectable(boolean state) {
	selectable = state;
    }
}
