package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.ItemSelectable;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.FocusListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.NoSuchElementException;

import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.border.LineBorder;
import javax.swing.event.TreeExpansionEvent;
import javax.swing.event.TreeExpansionListener;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.event.TreeWillExpandListener;
import javax.swing.plaf.TreeUI;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.ExpandVetoException;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/** <p> Swing implementation of the CommonTree interface, backed by a JTree
* with an invisible root node.
*
* @see CommonTree
* @see SwingTreeNode
* @see SwingTreeCellRenderer
*/

public class SwingTree extends CommonTree
	implements MouseListener, TreeWillExpandListener, ItemSelectable,
		CommonUIConstants {
    private JScrollPane scroller	= null;

    /**
     * The actual JTree inside this component.
     */
    protected ExtendedJTree		tree			= null;
    // invisible root holding the top-level nodes
    private DefaultMutableTreeNode	hiddenRoot		= null;
    private DefaultTreeModel		model			= null;
    private DefaultTreeSelectionModel	selectionModel	= null;
    private DefaultTreeCellRenderer		cellRenderer	= null;

    TreeSelectionListener		treeSelectionListener = null;
    TreeExpansionListener		treeExpansionListener = null;

    MouseListener			mouseListener		= null;
    MouseListener			treeMouseListener	= null;
    MouseListener			titleMouseListener	= null;
    MouseListener			rawMouseListener	= null;

    AutoScroller			autoScroller		= new AutoScroller();
    FocusListener			treeFocusListener	= null;

    private JLabel				treeTitle = null;

    private static final Color TREE_TITLE_BACKGROUND =
		WIDGET_TITLE_BACKGROUND;
    private static final Color TREE_TITLE_FOREGROUND =
		WIDGET_TITLE_FOREGROUND;
    private static final Color TREE_TITLE_HIGHLIGHT =
		WIDGET_TITLE_HIGHLIGHT;

    /**
     * Create a tree with the default
     * cell renderer.
     */
    public SwingTree() {
	this(new SwingTreeCellRenderer());
    }

    /**
     * Create a tree with a custom cell
     * renderer.
     */
    public SwingTree(DefaultTreeCellRenderer cellRenderer) {
        try {
	    hiddenRoot = ((SwingTreeNode)CommonTreeNode.getInstance(this)).
		getRealNode();
        }
        catch (Exception e) {
        }

	tree = new ExtendedJTree(this, hiddenRoot);
	scroller = new JScrollPane(tree);
	scroller.setBorder(new LineBorder(Color.gray));
	model = (DefaultTreeModel) tree.getModel();
	selectionModel =
	    (DefaultTreeSelectionModel) tree.getSelectionModel();
	// Single selection. getSelectedNode reads only one path.
	selectionModel.setSelectionMode(
	    TreeSelectionModel.SINGLE_TREE_SELECTION);
	// The root is hidden, and root handles give each top-level node its own expand handle.
	tree.setRootVisible(false);
	tree.setShowsRootHandles(true);
        tree.setCellRenderer(this.cellRenderer = cellRenderer);
	this.cellRenderer.setBackgroundSelectionColor(
			CommonUIConstants.SELECTION_BACKGROUND_COLOR);
	this.cellRenderer.setTextSelectionColor(
			CommonUIConstants.SELECTION_FOREGROUND_COLOR );
	// A row height of 0 lets the renderer size each row. That is why font or image changes must
	// report every node as changed.
	tree.setRowHeight(0);

	// Pass the inherited colors and font on to the tree.
	Color c;

	if( (c = super.getBackground()) != null )
	    setBackgrounds( c );

	if( (c =  super.getForeground()) != null )
	    setForeground( c );

	Font f; if( (f = super.getFont()) != null )
	    setFont( f );

	setLayout( new BorderLayout() );
	add("Center", scroller);

	if (Debug.doDebug(1024))
		debugPrintln(1024, "adding mouse listener to catch double click");

	tree.addMouseListener(new SwingTreeMouseListener(this));
	tree.addTreeWillExpandListener(this);
	// The accessibility map sits over the JTree's focused map as its child, so keys not listed
	// fall through to the look and feel's bindings.
	setAccessibilityKeyBindings( true );
    }

    /**
     * Alternating keystroke and action name pairs, as read by LookAndFeel.loadKeyBindings. The
     * names must match actions in the JTree's ActionMap.
     */
    static final Object[] accessibilityTreeBindings = {
	"UP", "selectPreviousChangeLead",
	"shift UP", "selectPrevious",
	"KP_UP", "selectPreviousChangeLead",
	"shift KP_UP", "selectPrevious",
	"DOWN", "selectNextChangeLead",
	"shift DOWN", "selectNext",
	"KP_DOWN", "selectNextChangeLead",
	"shift KP_DOWN", "selectNext",
	"RIGHT", "selectChildChangeLead",
	"shift RIGHT", "selectChild",
	"KP_RIGHT", "selectChildChangeLead",
	"shift KP_RIGHT", "selectChild",
	"LEFT", "selectParentChangeLead",
	"shift LEFT", "selectParent",
	"KP_LEFT", "selectParentChangeLead",
	"shift KP_LEFT", "selectParent",
	"PAGE_UP", "scrollUpChangeLead",
	"shift PAGE_UP", "scrollUpChangeSelection",
	"PAGE_DOWN", "scrollDownChangeLead",
	"shift PAGE_DOWN", "scrollDownChangeSelection",
	"HOME", "selectFirstChangeLead",
	"shift HOME", "selectFirst",
	"END", "selectLastChangeLead",
	"shift END", "selectLast",
	"SPACE", "toggleSelectionPreserveAnchor",
    };
    private InputMap accessibilityMap;

    public void setAccessibilityKeyBindings( boolean b ) {
	if ( b ) {
	    if ( accessibilityMap == null ) {
		accessibilityMap = new InputMap();
		LookAndFeel.loadKeyBindings(
		  accessibilityMap, accessibilityTreeBindings );
		InputMap parent = tree.getInputMap(
			JComponent.WHEN_FOCUSED );
		accessibilityMap.setParent(parent);
		tree.setInputMap( JComponent.WHEN_FOCUSED,
		     accessibilityMap );
	    }
	} else if ( tree.getInputMap( JComponent.WHEN_FOCUSED ) ==
		accessibilityMap ) {
	    tree.setInputMap( JComponent.WHEN_FOCUSED,
		 accessibilityMap.getParent() );
	    accessibilityMap = null;
	}
    }

    public void setShowsRootHandles( boolean b )
    {
	tree.setShowsRootHandles( b );
    }

    public void setAutoScrolling( boolean on )
    {
	// Each call with true registers autoScroller again. One call with false removes only one
	// registration.
	if( on ) {
	    tree.addMouseMotionListener(autoScroller);
        } else {
	    tree.removeMouseMotionListener(autoScroller);
	}
	tree.setAutoscrolls( on );
    }

    public boolean getAutoScrolling( )
    {
	return tree.getAutoscrolls( );
    }

    class AutoScroller implements MouseMotionListener
    {
	public AutoScroller( )
	{
	}

	public void mouseDragged( MouseEvent ev) {
	    Rectangle r = tree.getBounds();
	    Point p = ev.getPoint();
	    //Update point to match scrollbar frame of reference
	    p = new Point(r.x + p.x, r.y + p.y);
	    r = scroller.getBounds();
	    if( inAutoScrollRegion( p ) ) {
		JScrollBar scrollbar = scroller.getVerticalScrollBar();
		int val = scrollbar.getValue();
		int dir = getAutoScrollDirection( p );
		int incr = scrollbar.getUnitIncrement(dir);
		if( dir < 0 ) {
		    val = val - incr;
		} else if( 0 < dir ) {
		    val = val + incr;
		}

		if (Debug.doDebug(1024))
		    debugPrintln(1024, "AutoScroller: Set ScrollBar value: " + val);

		scrollbar.setValue( val );
	    }
	}
        public void mouseMoved(MouseEvent ev) {}

	private int getAutoScrollDirection( Point p )
	{
	    Rectangle r = scroller.getBounds();
	    // The point is in viewport coordinates, because the tree's bounds go negative as it
	    // scrolls. Scrolling goes up only while -11 < y < 5, so dragging more than 11 px above the
	    // top stops scrolling. Scrolling goes down when y is within 25 px of the scroller's bottom
	    // or below it. For a scroller 400 high, y = 380 gives 400 - 380 = 20 < 25, so it scrolls
	    // down.
	    if( -11 < p.y && p.y < 5 ) {
		return -1;
	    } else if( r == null ) {
		return 0;
	    } else if( (r.height - p.y) < 25 ) {
		return 1;
	    } else {
		return 0;
	    }
	}

	private boolean inAutoScrollRegion( Point p )
	{
	    Rectangle r = scroller.getBounds();
	    // Must use the same bounds as getAutoScrollDirection, so that a point inside the region
	    // never yields direction 0.
	    if( -11 < p.y && p.y < 5 ) {
		return true;
	    } else if( r == null ) {
		return false;
	    } else if( (r.height - p.y) < 25 ) {
		return true;
	    } else {
		return false;
	    }
	}
    }

    /**
     * Add a child node.
     */
    public void add(CommonTreeNode newChild) {
	hiddenRoot.add(((SwingTreeNode)newChild).getRealNode());
    model.nodeStructureChanged(hiddenRoot);
    }

    /**
     * Add a child node to a parent node.
     */
    public void add(CommonTreeNode parent, CommonTreeNode newNode) {
	if (Debug.doDebug(1024))
		debugPrintln(1024, "add(): adding " + newNode + " to " + parent);

	DefaultMutableTreeNode realParent = ((SwingTreeNode)parent).
	    getRealNode();
	DefaultMutableTreeNode realNewNode = ((SwingTreeNode)newNode).
	    getRealNode();
	realParent.add(realNewNode);

	if (Debug.doDebug(1024))
		debugPrintln(1024, "add(): node added");

	// Reads the index after the add, when the new node is the parent's last child.
	model.nodesWereInserted(realParent,
				new int[]{realParent.getIndex(realNewNode)});
    }

    /**
     * Insert a child node at a particular index.
     */
    public void insert(CommonTreeNode newNode,
		    CommonTreeNode existingNode, int index) {
	// Index 0 goes through add(), which appends newNode as the last child of existingNode.
	if (index == 0) {
	    add(existingNode, newNode);
	} else {
	    DefaultMutableTreeNode old =
		((SwingTreeNode)existingNode).getParent(false).getRealNode();
	    ((SwingTreeNode)existingNode).insert((SwingTreeNode)newNode, index);

	    model.nodesWereInserted(old,
				    new int[]{old.getIndex(
					((SwingTreeNode)newNode).getRealNode())});
	}
    }

    /**
     * Remove a node from the tree (and any of its children).
     */
    public void remove(CommonTreeNode node) {
	DefaultMutableTreeNode parent = ((SwingTreeNode)node).getParent(false).
	    getRealNode();
	DefaultMutableTreeNode nodeToRemove = ((SwingTreeNode)node).
	    getRealNode();

	DefaultMutableTreeNode newSelection = null;
	    //
	    // If a node that is currently selected is being deleted
	    // then first try to select the previous sibling, then the
	    // parent; if that is the hidden root, the next sibling.
	    //
	    TreePath treePath = ((SwingTreeNode)node).getNodePath();
	    // The replacement selection has to be worked out before removal, while the node still has
	    // siblings and a valid path. The order of preference is previous sibling, then parent,
	    // then next sibling when the parent is the hidden root. It stays null when the removed
	    // node was the only top-level node.
	    if( tree.isPathSelected(treePath) ) {
		newSelection = nodeToRemove.getPreviousSibling();
		if( newSelection == null )
		    newSelection = parent;
		if( newSelection.equals(hiddenRoot) )
		    newSelection = nodeToRemove.getNextSibling();
	    }
	((SwingTreeNode)node).unregisterChildNodeLoader();
	// The index is taken before removal because nodesWereRemoved needs the node's old position.
	int[] childIndex = {SwingTreeNode.getNodeIndex(parent, nodeToRemove)};
	Object[] removedArray = {nodeToRemove};

	// Remove the node ; the model must be notified...
	parent.remove(childIndex[0]);
	if ( Debug.doDebug(1024) )
	    debugPrintln(1024, "remove(): removed node " + nodeToRemove);
	// Removing a top-level node reloads the whole model, which makes JTree drop the expanded state
	// of every path. Deeper removals report only the removed child.
	if (parent.equals(hiddenRoot)) {
	    // Reload the sucker, since the parent is the root
	    model.reload();
	} else {
	    model.nodesWereRemoved(parent, childIndex, removedArray);
	}

	// Selection happens after the model has been notified, so the new path is valid in the JTree.
	if (newSelection != null) {
	    if (Debug.doDebug(1024))
	    	debugPrintln(1024, "remove(): Selecting new node: "
						+ newSelection);
	    selectNode(newSelection);
	}

    }

    /**
     * Tell the tree to use the large images.
     */
    public void useLargeImages(boolean use) {
	if (cellRenderer instanceof SwingTreeCellRenderer) {
	    ((SwingTreeCellRenderer)cellRenderer).useLargeImages(use);
            // Every node is reported as changed so that cached row sizes are recomputed for the
            // new image size.
            treeChanged();
	}
    }

    /**
     * Get the >>>REAL<<< root node.
     *
     */
    public CommonTreeNode getRoot() {
        DefaultMutableTreeNode node = null;
        try {
            // getFirstChild() throws NoSuchElementException when there are no top-level nodes, and
            // null is returned then.
            node = (DefaultMutableTreeNode)hiddenRoot.getFirstChild();

        } catch (NoSuchElementException e)
        {
        }

        if (node != null)
	    return SwingTreeNode.getCommonTreeNode(node);
	else
	    return null;
    }

    /**
     * Get the node at the indicated location.
     */
    public CommonTreeNode getClosestNodeAtLocation(int x, int y) throws IndexOutOfBoundsException {
	Rectangle scrollRect=null;

	try {
	    scrollRect=scroller.getViewport().getViewRect();

	    // x and y must lie strictly inside the viewport, since 0 and the width or height are
	    // excluded; otherwise this throws IndexOutOfBoundsException. Any other failure leaves
	    // scrollRect null, and y is then used without the scroll offset.
	    boolean check=((0<y && y < scrollRect.height) &&
			   (0<x && x < scrollRect.width));
	    if(!check)
		throw new IndexOutOfBoundsException();
	}catch(IndexOutOfBoundsException iobe){
	    throw iobe;
	}catch(Exception ex){
	}

	// Figure out where we clicked.
	// Account for scrolling.
	Point p=new Point(x,
			  (scrollRect!=null)? y+scrollRect.y : y);

	// Get the row and corresponding object if present.
	int row = tree.getClosestRowForLocation(p.x, p.y);

	if (row == -1) {
	    // Nothing there
	    return null;
	}

	TreePath tpath = tree.getPathForRow(row);
	if( tpath == null ) {
	    return null;
	}
	Object obj = tpath.getLastPathComponent();

	if (obj == null) {
	    // Nothing there
	    return null;
	}

	try {
	    return SwingTreeNode.getCommonTreeNode((DefaultMutableTreeNode)
						obj);
	} catch (Exception e) {
	    e.printStackTrace(Debug.out);
	    return null;
	}
    }

    /**
     * Find out which node is selected.  Obviously, this only works for
     * a single selection tree.
     */
    public CommonTreeNode getSelectedNode() {
	SwingTreeNode retNode = null;
	TreePath path = selectionModel.getSelectionPath();
	if( path != null ) {
	    retNode = SwingTreeNode.getNodeFromPath(path);

	}
	return retNode;
    }

    /**
     * Select a node.
     */
    public void selectNode(CommonTreeNode node) {
	if (Debug.doDebug(1024))
		debugPrintln(1024, "selectNode(): selecting CommonTreeNode " + node);

	DefaultMutableTreeNode treeNode = ((SwingTreeNode)node).getRealNode();
	selectNode(treeNode);
	TreePath path = SwingTreeNode.getNodePath(treeNode);
	tree.scrollPathToVisible(path);
    }

    private void selectNode(DefaultMutableTreeNode node) {
	if (Debug.doDebug(1024))
		debugPrintln(1024, "selectNode(): selecting DefaultMutableTreeNode " + node);
	TreePath path = SwingTreeNode.getNodePath(node);
	tree.setSelectionPath(path);
    }

    /**
     * Cause nothing to be selected.  In this component, this call is honored.
     */
    public void clearNodeSelection() {
	if (Debug.doDebug(1024))
		debugPrintln(1024, "clearNodeSelection()");
	tree.clearSelection();
    }

    /**
     * Toggle the expansion state of a node.
     */
    public void toggleNode(CommonTreeNode node) {
	if (isExpanded(node))
	    collapseNode(node);
	else
	    expandNode(node);
    }

    /**
     * Expand a node.
     */
    public void expandNode(CommonTreeNode node) {
	SwingTreeNode stn = (SwingTreeNode)node;
	TreePath pathToSelect = stn.getNodePath();
	tree.expandPath(pathToSelect);

	// try to make the last child of the expanded node and the node
	// itself visible.  It all depends on the size of the available
	// space.
	DefaultMutableTreeNode tnode = stn.getRealNode();
	TreePath expandedPath = pathToSelect;

	try {
	    // getLastChild() throws NoSuchElementException for a node with no children, and the catch
	    // handles that case.
	    tnode = (DefaultMutableTreeNode)tnode.getLastChild();
	    if (tnode != null) {
		pathToSelect = SwingTreeNode.getNodePath(tnode);
	    }

	} catch (NoSuchElementException e)
	{
	}

	// Scrolls to the last child first and then back to the node, so the node itself stays visible
	// when the node and all its children do not fit.
	tree.scrollPathToVisible(pathToSelect);
	if (!pathToSelect.equals(expandedPath))
	    tree.scrollPathToVisible(expandedPath);
    }

    /**
     * Collapse a node.
     */
    public void collapseNode(CommonTreeNode node) {
	tree.collapsePath(((SwingTreeNode)node).getNodePath());
    }

    /**
     * Tell whether a node is expanded.
     */
    public boolean isExpanded(CommonTreeNode node) {
	TreePath   path;

	path=((SwingTreeNode)node).getNodePath();
	return tree.isExpanded(path);
    }

    /**
     * Tell whether a node is expandable or or if it's a leaf.
     */
    public boolean isExpandable(CommonTreeNode node) {
	SwingTreeNode stn = (SwingTreeNode)node;
	return stn.isExpandable();
    }

    /**
     * See if the node still exists in the tree, to prevent lost nodes.
     */
    public boolean exists(CommonTreeNode node) {
	DefaultMutableTreeNode child = ((SwingTreeNode)node).getRealNode();
	// A node counts only if it is under the hidden root, so a removed or never-added node returns
	// false.
	return hiddenRoot.isNodeDescendant(child);
    }

    /**
     * Set the foreground color of the visible text.
     */
    public void setForeground(Color c) {
	cellRenderer.setTextNonSelectionColor(c);
	super.setForeground(c);
	tree.treeDidChange();
    }

    /**
     * Set the background color of the whole tree.
     */
    public void setBackground(Color c) {
	setBackgrounds( c );
	super.setBackground(c);
    	tree.treeDidChange();
    }

    private void setBackgrounds(Color c) {
	tree.setBackground(c);
	cellRenderer.setBackgroundNonSelectionColor(c);
    }

    /**
     * Get the background color for a node.
     */
    public Color getSelectionBackgroundColor() {
	return cellRenderer.getBackgroundSelectionColor();
    }

    /**
     * Set the background color for a node.
     */
    public void setSelectionBackgroundColor(Color c) {
	cellRenderer.setBackgroundSelectionColor(c);
    tree.treeDidChange();
    }

    /**
     * Get the text color for a node.
     */
    public Color getSelectionTextColor() {
	return cellRenderer.getTextSelectionColor();
    }

    /**
     * Set the text color for a node.
     */
    public void setSelectionTextColor(Color c) {
	cellRenderer.setTextSelectionColor(c);
    tree.treeDidChange();
    }

    /**
     * Set the font for the visible text and refresh every node.
     */
    public void setFont(Font f) {
	tree.setFont(f);
	super.setFont(f);
        treeChanged();
    }

    /**
     * Get the minimum size.
     */
    public Dimension getMinimumSize() {
	Dimension ret = tree.getMinimumSize();

	if (Debug.doDebug(1024))
		debugPrintln(1024, "getMinimumSize(): " + ret);

	return ret;
    }

    /**
     * Get the desired size.
     */
    public Dimension getPreferredSize()
    {
	Dimension ret = super.getPreferredSize();

	if (ret == null) {
	    if (Debug.doDebug(1024))
		    debugPrintln(1024, "getPreferredSize(): default null, using tree value");

	    ret = tree.getPreferredSize();
	}

	if (Debug.doDebug(1024))
		debugPrintln(1024, "getPreferredSize(): " + ret);

	return ret;
    }

    public void setUI( TreeUI ui )
    {
        tree.setUI( ui );
    }

    /**
     * Add the tree title bar.
     *
     * @param titleString the text to place in the bar
     */
    public void addTreeTitleBar(String titleString) {
	if (treeTitle == null) {
	    // Create the label and plug it into the north
	    // of the border layout.
	    treeTitle = new JLabel();
	    treeTitle.setOpaque(true);
	    treeTitle.setText(titleString);
	    Font theTitleFont = getTreeTitleFont();
	    if (theTitleFont != null) {
		treeTitle.setFont(theTitleFont);
	    }

	    // Pad inside of the label itself.
	    Border prevBorder = treeTitle.getBorder();
	    treeTitle.setBorder(
			new CompoundBorder(prevBorder, new EmptyBorder(1,5,1,5)));
	    treeTitle.setForeground(TREE_TITLE_FOREGROUND);
	    treeTitle.setBackground(TREE_TITLE_BACKGROUND);
	    add("North", treeTitle);
	    tree.addFocusListener(new SwingTreeFocusListener(this));
	}
    }

    /**
     * Change the text of the title bar.
     *
     * @param newString the new text
     */
    public void setTreeTitleText(String newString) {
	// Creates the title bar if none exists yet.
	if (treeTitle == null)
	    addTreeTitleBar(newString);
	else {
	    treeTitle.setText(newString);
	    treeTitle.invalidate();
	    validate();
	}
    }

    /**
     * Only valid after the title bar exists, because treeTitle is not checked for null.
     */
    final void setTreeTitleHighlight(boolean highlight) {
	treeTitle.setBackground(highlight ? TREE_TITLE_HIGHLIGHT
					  : TREE_TITLE_BACKGROUND);
	treeTitle.repaint();
    }

    private Font theTitleFont = null;

    /**
     * The bold font is derived from the tree font once and cached. Later setFont calls do not
     * change it.
     */
    private Font getTreeTitleFont() {
	if (theTitleFont == null) {
	    theTitleFont = tree.getFont();
	    if (theTitleFont != null) {
		theTitleFont = Util.deriveFont(theTitleFont, Font.BOLD);
	    }
	}
	return theTitleFont;
    }

    /**
     * Shows a wait cursor on the frame while every node is reported changed, then restores the
     * saved cursor.
     */
    private void treeChanged() {
	Cursor saveCursor = Util.getFrameCursor(tree);
	Util.setFrameWaitCursor(tree);

	// Notify the model that every node has changed, recursively
	treeNodeChanged((DefaultMutableTreeNode)model.getRoot());

        Util.setFrameCursor(saveCursor, tree);
    }

    /**
     * Recursively change the tree nodes.
     */
    private void treeNodeChanged(DefaultMutableTreeNode node) {
	model.nodeChanged(node);

	// Recurse until getChildAt() runs past the last child
	int ii = 0;
	// getChildAt() throws ArrayIndexOutOfBoundsException for a leaf or once the index passes the
	// last child, and that exception is what ends the loop. Each level catches its own exception,
	// so a parent keeps iterating after a child returns.
	try {
	    while (true)
		treeNodeChanged((DefaultMutableTreeNode)node.getChildAt(ii++));
	} catch(ArrayIndexOutOfBoundsException e) {
	    return;
	}
    }


    //
    // MouseListener Interface...
    //

    /**
     * Send a mouse clicked event.
     */
    public void mouseClicked(MouseEvent e)
    {
	// Raw listeners get the original event, with the JTree as source and tree coordinates. Other
	// listeners get a copy with this panel as source and panel coordinates.
	if (rawMouseListener != null) {
	    rawMouseListener.mouseClicked(e);
	}

	if( mouseListener != null ) {
	    mouseListener.mouseClicked(newMouseEvent(e));
	}
    }

    /**
     * Send a mouse entered event.
     */
    public void mouseEntered(MouseEvent e) {
	if (rawMouseListener != null) {
	    rawMouseListener.mouseEntered(e);
	}

	if( mouseListener != null ) {
	    mouseListener.mouseEntered(newMouseEvent(e));
	}
    }

    /**
     * Send a mouse exited event.
     */
    public void mouseExited(MouseEvent e) {
	if (rawMouseListener != null) {
	    rawMouseListener.mouseExited(e);
	}

	if( mouseListener != null ) {
	    mouseListener.mouseExited(newMouseEvent(e));
	}
    }

    /**
     * Send a mouse press event.
     */
    public void mousePressed(MouseEvent e) {
	if (rawMouseListener != null) {
	    rawMouseListener.mousePressed(e);
	}

	if( mouseListener != null ) {
	    mouseListener.mousePressed(newMouseEvent(e));
	}
    }

    /**
     * Send a mouse release event.
     */
    public void mouseReleased(MouseEvent e) {
	if (rawMouseListener != null) {
	    rawMouseListener.mouseReleased(e);
	}

	if( mouseListener != null ) {
	    mouseListener.mouseReleased(newMouseEvent(e));
	}
    }

    /*
     * Create a new MouseEvent with this object as the source
     */
    private MouseEvent newMouseEvent(MouseEvent e) {
	MouseEvent new_e = new MouseEvent(
                this,
                e.getID(), e.getWhen(), e.getModifiers(),
                e.getX(), e.getY(), e.getClickCount(),
                e.isPopupTrigger());
	Component comp = e.getComponent();
	// Adds the location of each component from the event source up to this panel, which turns
	// source coordinates into this panel's coordinates. The source must be this panel or one of
	// its descendants. Otherwise getParent() eventually returns null and the loop fails.
	while( !comp.equals(this) ) {
	    Point p = comp.getLocation();
	    new_e.translatePoint( p.x, p.y );
	    comp = comp.getParent();
	}
	return new_e;
    }


    //
    // MouseListener support...
    //
    public synchronized void addMouseListener(MouseListener l) {
	if (Debug.doDebug(1024))
		debugPrintln(1024, "addMouseListener(): " + l);

	// This object is registered on the JTree only once, and treeMouseListener marks that
	// registration. Plain and raw listeners share it, so it is removed from the tree only when
	// both are null.
	mouseListener = AWTEventMulticaster.add(mouseListener, l);

	// The mouse listeners are kept on the tree and the title label,
	// not the outside panel.
	if (treeMouseListener == null) {
	    treeMouseListener = this;
	    if (Debug.doDebug(1024))
			debugPrintln(1024, "addMouseListener(): listening to tree");

	    tree.addMouseListener(this);
	}
	// The title label only gets the listener if the title bar already exists. A title added later
	// through addTreeTitleBar does not forward mouse events.
	if (treeTitle != null && titleMouseListener == null) {
	    titleMouseListener = this;

	    if (Debug.doDebug(1024))
	    	debugPrintln(1024, "addMouseListener(): listening to title");

	    treeTitle.addMouseListener(this);
	}
    }

    /**
     * Removes the specified mouse listener so that it no longer
     * receives mouse events from this tree.
     * @param l the mouse listener
     */
    public synchronized void removeMouseListener(MouseListener l) {
	if (Debug.doDebug(1024))
        	debugPrintln(1024, "removeMouseListener: " + l);

	mouseListener = AWTEventMulticaster.remove(mouseListener, l);
	if (mouseListener == null) {
	    // See addMouseListener() above
	    if(rawMouseListener == null && treeMouseListener != null) {

		if (Debug.doDebug(1024))
                	debugPrintln(1024, "removeMouseListener: removing from tree");

		tree.removeMouseListener(this);
		treeMouseListener = null;
	    }
	    if (treeTitle != null && titleMouseListener != null) {

		if (Debug.doDebug(1024))
                	debugPrintln(1024, "removeMouseListener: removing from title");

		treeTitle.removeMouseListener(this);
		titleMouseListener = null;
	    }
	}
    }


    //
    // Raw MouseListener support...
    //
    public synchronized void addRawMouseListener(MouseListener l) {

	if (Debug.doDebug(1024))
        	debugPrintln(1024, "addRawMouseListener(): " + l);

	rawMouseListener = AWTEventMulticaster.add(rawMouseListener, l);

	// See addMouseListener(). We only want to get the tree.
	if (treeMouseListener == null) {
	    treeMouseListener = this;
	    if (Debug.doDebug(1024))
	    	debugPrintln(1024, "addRawMouseListener(): listening to tree");

	    tree.addMouseListener(this);
	}
    }

    public synchronized void removeRawMouseListener(MouseListener l) {

	if (Debug.doDebug(1024))
        	debugPrintln(1024, "removeRawMouseListener: " + l);

	rawMouseListener = AWTEventMulticaster.remove(rawMouseListener, l);

	if(rawMouseListener == null && mouseListener == null &&
		treeMouseListener != null) {

	    if (Debug.doDebug(1024))
	    	debugPrintln(1024, "removeRawMouseListener: removing from tree");

	    tree.removeMouseListener(this);
	    treeMouseListener = null;
	}
    }


    /**
     * This is a support method, to add this focus listener to the subcomponents
     * of this component.
     * @param fl a focus listener
     */
    public void addFocusListener(FocusListener fl) {
	// Focus listeners go on the JTree, so their events have the tree as source.
	tree.addFocusListener(fl);
    }

    /**
     * This is a support method, to remove this focus listener for the subcomponents
     * of this component.
     * @param fl a focus listener
     */
    public void removeFocusListener(FocusListener fl) {
	tree.removeFocusListener(fl);
    }

    public Rectangle getBoundsForLocation(MouseEvent e)
    {
	TreePath path = tree.getPathForLocation(e.getX(), e.getY());
	return tree.getPathBounds(path);
    }

    protected void handleTreeSelection(final TreeSelectionEvent e)
    {
	// Item listeners get selection changes on a later event dispatch, after JTree has finished
	// updating its selection.
	CommonUtil.invokeLater(new Runnable()
		      {public void run()
		       {
			   sendTreeSelectionEvent( e );
		       }});
    }

    //
    // ItemSelectable interface...
    //
    public void addItemListener(ItemListener l)
    {
	super.addItemListener(l);
	if (treeSelectionListener == null)
	{
	    tree.addTreeSelectionListener(treeSelectionListener=new TreeSelectionListener()
	    {
		public void valueChanged(TreeSelectionEvent e)
	        {
		    handleTreeSelection( e );
		}
	    });
	}

	if (treeExpansionListener == null)
	{
	    tree.addTreeExpansionListener(treeExpansionListener=
	    new TreeExpansionListener() {
		public void treeExpanded(TreeExpansionEvent event)
	        {
		    sendTreeExpansionEvent(event, CommonTreeItemEvent.EXPANDED);
		}
		public void treeCollapsed(TreeExpansionEvent event)
	        {
		    sendTreeExpansionEvent(event, 2);
		}
	    });
	}
    }

    public void removeItemListener(ItemListener l)
    {
	if (Debug.doDebug(1024))
	        debugPrintln(1024, "removeItemListener(): removing item listener");

	super.removeItemListener(l);

	// The JTree selection and expansion listeners exist only while at least one item listener is
	// registered. addItemListener attaches them lazily.
	if (getItemListenerCount() == 0)
	{
	    if (treeSelectionListener != null)
	    {
		if ( Debug.doDebug(1024) )
		    debugPrintln(1024, "removeItemListener(): removing tree selection listener");

		tree.removeTreeSelectionListener(treeSelectionListener);
		treeSelectionListener = null;
	    }
	    if (treeExpansionListener != null)
	    {
		if ( Debug.doDebug(1024) )
		    debugPrintln(1024, "removeItemListener(): removing tree expansion listener");

		tree.removeTreeExpansionListener(treeExpansionListener);
		treeExpansionListener = null;
	    }
	}
    }

    public void treeWillCollapse(TreeExpansionEvent event)
        throws ExpandVetoException
    {
	SwingTreeNode treeNode = SwingTreeNode.getNodeFromPath(event.getPath());
	if (!treeNode.isCollapsible()) {
	    // JTree also calls these veto checks for programmatic expandPath and collapsePath, so
	    // expandNode and collapseNode are blocked the same way.
	    throw new ExpandVetoException(event);
	}
    }

    public void treeWillExpand(TreeExpansionEvent event)
        throws ExpandVetoException
    {
	SwingTreeNode treeNode = SwingTreeNode.getNodeFromPath(event.getPath());
	if (!treeNode.isExpandable()) {
	    throw new ExpandVetoException(event);
	}
    }

    public Object[] getSelectedObjects()
    {
	// Returns an empty array, not null, when nothing is selected.
	Object[] retval = {};
	if (Debug.doDebug(1024))
	 	debugPrintln(1024, "getSelectedObjects(): called");

	TreePath[] paths = selectionModel.getSelectionPaths();
	if (paths != null)
	{
	    if (Debug.doDebug(1024))
	   		debugPrintln(1024, "getSelectedObjects(): path count = " + paths.length);

	    retval = new Object[paths.length];
	    int i;
	    if (Debug.doDebug(1024))
	   		debugPrint(1024, "Selected objects: ");

	    for (i=0; i<paths.length; ++i)
	    {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode)paths[i].getLastPathComponent();
	        retval[i] = SwingTreeNode.getCommonTreeNode(node);

		if (Debug.doDebug(1024))
			Debug.print(1024, retval[i].toString(), false);
	    }

	    if (Debug.doDebug(1024))
	        Debug.println(1024, "", false);
	}

	return retval;
    }


    //
    // helpful stuff...
    //
    public void setCellRenderer(SwingTreeCellRenderer cellRenderer)
    {
	this.tree.setCellRenderer(cellRenderer);
	// A renderer set here does not get the selection colors applied by the constructor.
	this.cellRenderer = cellRenderer;
    }

    /**
     * Focus requests go to the JTree, which holds the key bindings.
     */
    public boolean requestDefaultFocus( )
    {
	// only send the request to the tree itself
	return tree.requestDefaultFocus();
    }

    public void requestFocus( )
    {
	// only the tree itself, as in requestDefaultFocus()
	tree.requestFocus();
    }

    protected void sendTreeSelectionEvent(TreeSelectionEvent e)
    {

	if (Debug.doDebug(1024))
		debugPrintln(1024, "tree selection valueChanged: " + e);

	TreePath[] paths = e.getPaths();
	Object source = e.getSource();
	// Ignores events from any other JTree. Also drops the event if every item listener was removed
	// before the deferred call ran.
	if ( !(source instanceof JTree) || !tree.equals((JTree)source) ||
			(getItemListenerCount() <= 0) )
	{
	    return;
	}

	if ( Debug.doDebug(1024) )
	{
		debugPrintln(1024, "path length = " + paths.length + ", path: ");

	}

	for( int ii=0; ii < paths.length; ii++ ) {

		if ( Debug.doDebug(1024) )
			Debug.print(1024, paths[ii].toString(), false);

	    SwingTreeNode tn = SwingTreeNode.getNodeFromPath(paths[ii]);

	    if ( Debug.doDebug(1024) )
		    Debug.println(1024, "node = " + tn, false);

	    // The hidden root is never reported to item listeners.
	    if (hiddenRoot.equals(tn.getRealNode()))
	    	continue;
	    if (getItemListenerCount() > 0)
	    {
		// Report selection or deselection by the path's current state.
		if (selectionModel.isPathSelected(paths[ii]))
		{
		    	fireItemStateChanged( new ItemEvent(this, ItemEvent.ITEM_STATE_CHANGED,tn, ItemEvent.SELECTED) );
		}
		else
		{
		    	fireItemStateChanged( new ItemEvent(this,ItemEvent.ITEM_STATE_CHANGED,tn, ItemEvent.DESELECTED) );
		}
	    }
	}
    }

    /**
     * Send expansion listener event.
     */
    protected void sendTreeExpansionEvent(TreeExpansionEvent event, int stateChange) {
        Object source = event.getSource();

	if ( Debug.doDebug(1024) )
		debugPrintln(1024, "sendTreeExpansionEvent(): tree expansion event source: " + source);

	if ( !(source instanceof JTree) || !tree.equals((JTree)source) ||
			(getItemListenerCount() <= 0) ) {
	    return;
	}

	SwingTreeNode tn = SwingTreeNode.getNodeFromPath(event.getPath());
	if (hiddenRoot.equals(tn.getRealNode()))
	{
	    return;
	}
	if (Debug.doDebug(1024))
		debugPrintln(1024, "sendTreeExpansionEvent(): tree node toggled: " +
				tn.getText() + ", notifying listeners of node toggle event");

	fireItemStateChanged( new CommonTreeItemEvent(this, CommonTreeItemEvent.NODE_TOGGLED, tn, stateChange) );
    }

    /**
     * Tell which node is located at the indicated point.
     */
    public CommonTreeNode getNodeAtPoint(int x, int y) {
	CommonTreeNode retval = null;
	TreePath tp = tree.getClosestPathForLocation(x, y);
	if (tp != null)
	{
	    Rectangle r = tree.getPathBounds(tp);
	    // Unlike getClosestNodeAtLocation, this needs the point inside the row's bounds and takes
	    // tree coordinates.
	    if (r.contains(x, y))
	    {
		retval = SwingTreeNode.getNodeFromPath(tp);
	    }
	}
	return retval;
    }

    /**
     * Get the bounds for the selected node.
     */
    public Rectangle getBoundsForSelectedNode() {
	Rectangle retval = null;
	TreePath tp = selectionModel.getSelectionPath();
	if (tp != null) {
	    retval = tree.getPathBounds(tp);
	}
	return retval;
    }

	/**
	 * Get the "real" tree back from the JTree
	 */
	public JTree getRealTree()
	{
		return tree;
	}

	protected void processDoubleClick(MouseEvent evt)
	{

		if ( Debug.doDebug(1024) )
		    debugPrintln(1024, "processDoubleClick()");

		SwingTreeNode tn = (SwingTreeNode) getNodeAtPoint(evt.getX(), evt.getY());
		if (tn != null)
		{
		    // Reports the expansion state at the time of the double click: 1 when expanded, 2
		    // otherwise.
		    int clickType = 2;
		    if (isExpanded(tn))
		    {
			clickType = 1;
		    }

			if ( Debug.doDebug(1024) ) {
				debugPrintln(1024, "processDoubleClick(): node " + tn.getText() +
					" double-clicked");
			}

		    if (getItemListenerCount() > 0)
		    {
			if ( Debug.doDebug(1024) )
				debugPrintln(1024, "processDoubleClick(): notifying listeners of double-click event");

			CommonTreeItemEvent tie = new CommonTreeItemEvent( this,
							    ExtendedItemEvent.ITEM_DOUBLE_CLICKED,
							    tn, clickType);
			fireItemStateChanged( tie );
		    }
		}
	}

    /*
    ** Selects the node under a click of any button other than the left
    ** one; left-click selection is handled by JTree directly.
    */
    final void processSingleClick(MouseEvent evt) {
	// JTree's UI already selects on left click. Other buttons select here so that actions such as
	// context menus apply to the clicked node.
	if( SwingUtilities.isLeftMouseButton(evt) ) {
	    // JTree tree has already performed a single select.
	} else {
	    SwingTreeNode tn = (SwingTreeNode)
			    getNodeAtPoint(evt.getX(), evt.getY());
	    if( tn != null ) {
		selectNode( tn );
	    }
	}
    }


    /** Get a tree's tree
     *  <p>
     *    This is used to ascend a tree node to the root node, and then
     *      get that root's tree from its user object.
     *  <p>
     *  This is called from within the SwingTreeNode
     */
    static SwingTree getTree(SwingTreeNode node) {
	DefaultMutableTreeNode theRoot =
		(DefaultMutableTreeNode)node.getRealNode().getRoot();
	SwingTree tree = null;
	if (theRoot != null) {
	    try {
		// The hidden root is built by CommonTreeNode.getInstance(this), so its user object is
		// expected to be the owning SwingTree. For a detached subtree the cast fails, and this
		// returns null.
		tree = (SwingTree)SwingTreeNode.getCommonTreeNode(theRoot).getUserObject();
	    } catch (Exception ex) {
	    }
	}

	return tree;
    }

    /** Forward a node changed message.
     *  <p>
     *  This is called from within the SwingTreeNode
     */
    static void sendNodeChanged(SwingTreeNode node) {
	SwingTree tree = getTree(node);
	if (tree != null) {
	    tree.nodeChanged(node);
	}
    }

    /** Send a node changed message
     */
    void nodeChanged(SwingTreeNode node) {
        model.nodeChanged(node.getRealNode());
    }

    /** Forward a node changed message.
     */
    public void notifyNodeChanged(SwingTreeNode node) {
	model.nodeChanged(node.getRealNode());
    }

    /** Forward a node structure changed message.
     *  <p>
     *  This is called from within the SwingTreeNode
     */
    static void sendNodeStructureChanged(SwingTreeNode node) {
	SwingTree tree = getTree(node);
	if (tree != null) {
	    tree.nodeStructureChanged(node);
	}
    }

    /** Send a node structure changed message
     */
    void nodeStructureChanged(SwingTreeNode node) {
	model.nodeStructureChanged(node.getRealNode());
    }

    /**
     * A JTree which keeps the horizontal scroll position when scrolling
     * a rectangle into view.
     */
    protected static class ExtendedJTree extends JTree
    {
      private final SwingTree swingTree;

      public ExtendedJTree(SwingTree tree, TreeNode root)
        {
          super(root);
          swingTree=tree;
        }

        /**
         * Keeps the current horizontal scroll position by overwriting r.x with the visible
         * rectangle's x, so only vertical scrolling happens. This changes the caller's Rectangle
         * in place.
         */
        public void scrollRectToVisible(Rectangle r)
        {
	   final Rectangle area=getVisibleRect();
	   if(area!=null)
	       r.x=area.x;

	   super.scrollRectToVisible(r);
	}
    }
}
