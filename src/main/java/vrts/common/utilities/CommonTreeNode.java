package vrts.common.utilities;

import java.awt.Image;

import javax.swing.ImageIcon;

/**
 * A node of a CommonTree: its text, the object it stands for, its small
 * and large images and whether the user may collapse it.
 *
 * @see SwingTreeNode
 */
public abstract class CommonTreeNode {

    private String	text		= null;
    private Object	userObject	= null;
    private ImageIcon	image		= null;
    private ImageIcon	largeImage	= null;
    private boolean	collapsible	= true;

    // abstract factory method
    public static CommonTreeNode getInstance(Object userObject) {
	CommonTreeNode node = new SwingTreeNode();
	node.userObject = userObject;
	return node;
    }

    public String getText() {
	return text;
    }

    public void setText(String text) {
	this.text = text;
    }

    /**
     * The object this node stands for.
     */
    public Object getUserObject() {
	return userObject;
    }

    /**
     * The (small) image shown beside the text; null for the tree's default.
     */
    public ImageIcon getImage() {
	return image;
    }

    public void setImage(Image image) {
	this.image = (image == null) ? null : new ImageIcon(image);
    }

    /**
     * The image shown when the tree uses large images; null to use
     * the small one.
     */
    public ImageIcon getLargeImage() {
	return largeImage;
    }

    public void setLargeImage(Image image) {
	this.largeImage = (image == null) ? null : new ImageIcon(image);
    }

    /**
     * Tell whether the user may close the node.
     */
    public boolean isCollapsible() {
	return collapsible;
    }

    public void setCollapsible(boolean collapsible) {
	this.collapsible = collapsible;
    }

    public String toString() {
	return text;
    }
}
