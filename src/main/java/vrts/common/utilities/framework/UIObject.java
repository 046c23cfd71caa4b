package vrts.common.utilities.framework;

import java.awt.Component;
import java.awt.Window;

import javax.swing.ImageIcon;
import javax.swing.JMenuBar;
import javax.swing.JToolBar;

import vrts.common.utilities.CommonPopupMenu;
import vrts.common.utilities.CommonTreeNode;

/**
 * An application or node that the console loads and shows: its
 * component, menu bar, tool bar and pop-up menu, its place in the
 * console's tree, and the console's calls into it.
 */
public interface UIObject {

    /** @return the component the console shows for this object */
    public Component getDisplayComponent();

    public boolean hasChildren();

    public UIObject[] getChildren();

    public ImageIcon getImageIcon();

    /** @return the name shown in the console's tree and title bar */
    public String getDisplayName();

    /** @return a copy of this object for a new window, or null */
    public UIObject makeCopy(UIArgumentSupplier uiarg);

    public void activate(boolean isNewWindow);

    public void deactivate(boolean isNewWindow);

    public void close();

    public boolean allowServerChange();

    public void setTreeNode(CommonTreeNode node);

    public CommonTreeNode getTreeNode();

    public JToolBar getAppToolBar();

    public JMenuBar getAppMenuBar();

    public CommonPopupMenu getPopupMenu();

    public void doAction(int action);

    public void setParent(UIObject parent);

    public UIObject getParent();

    public void updateChildren();

    public boolean allowNewWindow();

    /** @return whether the logged-on user may use this object */
    public boolean isAuthorized();

    public boolean autoExpandNode();

    public void updateMenuBar(boolean isNewWindow);

    public void showHelpTopic(int uiCode, Window parent);

    public boolean supportsHostType(int hostType);
}
