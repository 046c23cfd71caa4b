package vrts.common.utilities;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;

/**
 * Item event of a CommonTree beside selection (ItemEvent.ITEM_STATE_CHANGED):
 * a node double-clicked or a node expanded/collapsed.  The item is the
 * CommonTreeNode; the state change tells its expansion state.
 */
public class CommonTreeItemEvent extends ItemEvent {

    /** A node was double-clicked. */
    public static final int NODE_DOUBLE_CLICKED = 702;

    /** A node was expanded or collapsed. */
    public static final int NODE_TOGGLED = 703;

    /** State change: the node is (now) expanded. */
    public static final int EXPANDED = 1;

    /** State change: the node is (now) collapsed. */
    public static final int COLLAPSED = 2;

    public CommonTreeItemEvent(ItemSelectable source, int id,
			       Object item, int stateChange) {
	super(source, id, item, stateChange);
    }
}
