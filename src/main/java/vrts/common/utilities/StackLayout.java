/*
 * Stacks a container's visible children along one axis, each at its preferred length, starting
 * from the inset edge; hidden children take no space. The preferred and minimum sizes add up the
 * children's lengths along the axis and take the largest extent across it, plus the insets. No
 * constraints are kept, so the result depends only on the container's component order.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays components out one after another, top to bottom (orientation 1)
 * or left to right (orientation 0), each at its preferred size.
 */
public class StackLayout implements LayoutManager {

    private final boolean vertical;

    /**
     * @param orientation 1 to stack top to bottom, 0 left to right
     */
    public StackLayout(int orientation) {
        // Any orientation other than 1 stacks left to right.
        vertical = (orientation == 1);
    }

    public void addLayoutComponent(String name, Component comp) {
        // the stack keeps no constraints
    }

    public void removeLayoutComponent(Component comp) {
        // the stack keeps no constraints
    }

    private Dimension layoutSize(Container parent, boolean preferred) {
        int along = 0;
        int across = 0;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            if (!c.isVisible())
                continue;
            Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
            along += vertical ? d.height : d.width;
            // Example, vertical: children of 20x10 and 30x15 with zero insets give a size 30 wide
            // and 25 high.
            across = Math.max(across, vertical ? d.width : d.height);
        }
        Insets in = parent.getInsets();
        if (vertical)
            return new Dimension(across + in.left + in.right, along + in.top + in.bottom);
        return new Dimension(along + in.left + in.right, across + in.top + in.bottom);
    }

    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, false);
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        // This is the room across the axis inside the insets. Children larger than it are cut down
        // to it, and smaller ones keep their preferred size at the left or top edge.
        int cross = vertical ? parent.getWidth() - in.left - in.right
                             : parent.getHeight() - in.top - in.bottom;
        int pos = vertical ? in.top : in.left;
        for (int i = 0; i < parent.getComponentCount(); i++) {
            Component c = parent.getComponent(i);
            if (!c.isVisible())
                continue;
            Dimension d = c.getPreferredSize();
            if (vertical) {
                c.setBounds(in.left, pos, Math.min(d.width, cross), d.height);
                // Nothing shrinks along the axis, so children past the container's end lie outside
                // it.
                pos += d.height;
            } else {
                c.setBounds(pos, in.top, d.width, Math.min(d.height, cross));
                pos += d.width;
            }
        }
    }
}
