/*
 * Renders a table cell as its text and, for SelectableTableObject values, a two-part icon: a mark
 * for the selection state followed by the object's own image. Which marker set is used depends on
 * whether the object is selectable.
 */
package vrts.common.utilities;

import javax.swing.ImageIcon;
import javax.swing.JTable;

import vrts.nbu.LocalizedConstants;

/**
 *	Specialized TableCellRenderer which understands selectable objects
 *
 */

public class SelectableColumnRenderer extends SwingTableCellRenderer 
  implements LocalizedConstants
{
    /**
     * Indexed by selection state 0, 1 or 2; a state outside that range throws
     * ArrayIndexOutOfBoundsException in setValue. If loading throws, the exception is dropped and
     * any slot not yet filled stays null.
     */
    protected static ImageIcon[] selIcons = new ImageIcon[3];
    protected static ImageIcon[] unselIcons = new ImageIcon[3];

    // indexed by selection state
    static {
	try {
	    selIcons[0] = new ImageIcon(URL_GF_UNMARK);
	    selIcons[1] = new ImageIcon(URL_GF_PARTMARK);
	    selIcons[2] = new ImageIcon(URL_GF_MARK);
	    unselIcons[0] = new ImageIcon(URL_GF_NOSEL_UNMARK);
	    unselIcons[1] = new ImageIcon(URL_GF_NOSEL_PARTMARK);
	    unselIcons[2] = new ImageIcon(URL_GF_NOSEL_MARK);
	} catch(Exception e) {}
    }

	/**
	 * One icon object shared by every cell this renderer paints, refilled on each call.
	 */
	CompositeIcon reusableIcon = new CompositeIcon();

    protected void setValue(JTable table, Object value, 
                            int row, int column, int size)
    {
    	
    	
        String text = null;
	
        // A null value sets null text and skips the icon step.
        if (value != null)
          {
            text = value.toString();
            if (value instanceof SelectableTableObject) {
		SelectableTableObject elem = (SelectableTableObject)value;
		if (elem.isSelectable()) {
		    reusableIcon.setFirstIcon(
			selIcons[elem.getSelectionState()]);
		} else {
		    reusableIcon.setFirstIcon(
			unselIcons[elem.getSelectionState()]);
		}
		reusableIcon.setSecondIcon(elem.getImage());
		setIcon(reusableIcon);
            }
          }
        setText(text);
    }
}
