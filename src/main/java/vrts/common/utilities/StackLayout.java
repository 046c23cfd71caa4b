package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.Hashtable;
import java.util.StringTokenizer;

/**
 * Lays components out one after another, top to bottom (VERTICAL) or
 * left to right (HORIZONTAL), each at its preferred size along the stack.
 * The constraint of a component is a string of words:
 * <UL>
 * <LI>"Wide" (vertical stack) or "Tall" (horizontal stack) stretches the
 *     component across the container;
 * <LI>"Left", "Center", "Right" (vertical stack) or "Top", "Center",
 *     "Bottom" (horizontal stack) place a component that is not stretched;
 * <LI>"Fill" gives the component the space left over along the stack.
 * </UL>
 * For example: <code>panel.add(comp, "Top Left Wide")</code>.
 */
public class StackLayout implements LayoutManager2 {

    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    private static final int LEADING = 0;
    private static final int CENTER = 1;
    private static final int TRAILING = 2;

    private int orientation;
    private Hashtable constraints = new Hashtable();

    /**
     * @param orientation VERTICAL or HORIZONTAL
     */
    public StackLayout(int orientation) {
        this.orientation = orientation;
    }

    public void addLayoutComponent(String name, Component comp) {
        addLayoutComponent(comp, name);
    }

    public void addLayoutComponent(Component comp, Object constraint) {
        if (constraint instanceof String) {
            constraints.put(comp, constraint);
        } else {
            constraints.remove(comp);
        }
    }

    public void removeLayoutComponent(Component comp) {
        constraints.remove(comp);
    }

    private boolean has(Component comp, String word) {
        String c = (String) constraints.get(comp);
        if (c == null)
            return false;
        StringTokenizer st = new StringTokenizer(c);
        while (st.hasMoreTokens()) {
            if (st.nextToken().equalsIgnoreCase(word))
                return true;
        }
        return false;
    }

    private int alignment(Component comp) {
        if (has(comp, "Center"))
            return CENTER;
        if (orientation == VERTICAL ? has(comp, "Right") : has(comp, "Bottom"))
            return TRAILING;
        return LEADING;
    }

    private boolean stretched(Component comp) {
        return has(comp, orientation == VERTICAL ? "Wide" : "Tall");
    }

    private Dimension layoutSize(Container parent, boolean preferred) {
        int along = 0;
        int across = 0;
        int n = parent.getComponentCount();
        for (int i = 0; i < n; i++) {
            Component c = parent.getComponent(i);
            if (!c.isVisible())
                continue;
            Dimension d = preferred ? c.getPreferredSize() : c.getMinimumSize();
            if (orientation == VERTICAL) {
                along += d.height;
                across = Math.max(across, d.width);
            } else {
                along += d.width;
                across = Math.max(across, d.height);
            }
        }
        Insets in = parent.getInsets();
        if (orientation == VERTICAL)
            return new Dimension(across + in.left + in.right, along + in.top + in.bottom);
        return new Dimension(along + in.left + in.right, across + in.top + in.bottom);
    }

    public Dimension preferredLayoutSize(Container parent) {
        return layoutSize(parent, true);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return layoutSize(parent, false);
    }

    public Dimension maximumLayoutSize(Container target) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container target) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container target) {
        return 0.5f;
    }

    public void invalidateLayout(Container target) {
    }

    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        Dimension size = parent.getSize();
        boolean vertical = (orientation == VERTICAL);
        int room = vertical ? size.height - in.top - in.bottom
                            : size.width - in.left - in.right;
        int cross = vertical ? size.width - in.left - in.right
                             : size.height - in.top - in.bottom;

        // space left over along the stack goes to the "Fill" components
        int n = parent.getComponentCount();
        int used = 0;
        int fills = 0;
        for (int i = 0; i < n; i++) {
            Component c = parent.getComponent(i);
            if (!c.isVisible())
                continue;
            Dimension d = c.getPreferredSize();
            used += vertical ? d.height : d.width;
            if (has(c, "Fill"))
                fills++;
        }
        int extra = Math.max(0, room - used);

        int pos = vertical ? in.top : in.left;
        for (int i = 0; i < n; i++) {
            Component c = parent.getComponent(i);
            if (!c.isVisible())
                continue;
            Dimension d = c.getPreferredSize();
            int length = vertical ? d.height : d.width;
            if (fills > 0 && has(c, "Fill")) {
                int share = extra / fills;
                length += share;
                extra -= share;
                fills--;
            }
            int breadth = Math.min(vertical ? d.width : d.height, cross);
            if (stretched(c))
                breadth = cross;
            int offset = 0;
            switch (alignment(c)) {
            case CENTER:
                offset = (cross - breadth) / 2;
                break;
            case TRAILING:
                offset = cross - breadth;
                break;
            default:
                break;
            }
            if (vertical)
                c.setBounds(in.left + offset, pos, breadth, length);
            else
                c.setBounds(pos, in.top + offset, length, breadth);
            pos += length;
        }
    }
}
