package vrts.common.utilities;

import java.awt.ItemSelectable;
import java.awt.event.ItemEvent;

/**
 * An extension to the AWT ItemEvent class that defines additional
 * event types to classify certain mouse clicks (like a double-click on an
 * item in a list box).
 */
public 
class ExtendedItemEvent extends ItemEvent {

    /**
     * The extended ID range holds just one type, so FIRST and LAST are both 702, one past
     * ItemEvent.ITEM_LAST (701). Adding a type means moving EXTENDED_ITEM_LAST.
     */
    public static final int EXTENDED_ITEM_FIRST = 702;

    /**
     * Occurs when an item in a list box is double-clicked.
     */
    public static final int ITEM_DOUBLE_CLICKED
	= (EXTENDED_ITEM_FIRST + 0);

    public static final int EXTENDED_ITEM_LAST = 702;

    /**
     * Equals ItemEvent.SELECTED (1).
     */
    public static final int DOUBLE_CLICKED
	= (1 /*there is no real stateChange for the double-click*/);

    public
    ExtendedItemEvent(
	ItemSelectable source,
	int id,
	Object item,
	int stateChange) {
	super(source, id, item, stateChange);
    }

    /**
     * Other IDs fall back to the ItemEvent text. A double-click with a stateChange other than 1
     * prints "unknown type".
     */
    public String paramString() {
	switch (getID()) {
	case ITEM_DOUBLE_CLICKED: {
	    String idStr = "ITEM_DOUBLE_CLICKED";
	    String stateChangeStr = "unknown type";
	    switch (getStateChange()) {
	    case DOUBLE_CLICKED:
		stateChangeStr = "DOUBLE_CLICKED";
		break;
	    default: 
		break;
	    }
	    return (idStr
		+ ", item = " + getItem()
		+ ", stateChange = " + stateChangeStr);
	}
	}
	return (super.paramString());
    }
}
