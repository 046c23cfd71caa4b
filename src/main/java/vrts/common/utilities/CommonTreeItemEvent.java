package vrts.common.utilities;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;

/**
 * Item event of a CommonTree beside selection (ItemEvent.ITEM_STATE_CHANGED):
 * a node double-clicked (id 702) or a node expanded/collapsed (NODE_TOGGLED,
 * state change EXPANDED or 2 for collapsed).  The item is the CommonTreeNode.
 */
public class CommonTreeItemEvent extends ItemEvent {

    /** A node was expanded or collapsed. */
    public static final int NODE_TOGGLED = 703;

    /** State change: the node is (now) expanded. */
    public static final int EXPANDED = 1;

    public CommonTreeItemEvent(ItemSelectable source, int id,
			       Object item, int stateChange) {
	super(source, id, item, stateChange);
    }
}
