package vrts.common.utilities;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/** A default TableCellRenderer for table headers.
  * <p>
  * The horizontal alignment is centered.
  * <p>
  * Other default setting in this renderer are as follows :
  *     <ul>
  *         Border           - TableHeader.cellBorder
  *         Foreground Color - taken from the table header
  *         Background Color - taken from the table header
  *         Font             - taken from the table header
  *     </ul>
  */
class DefaultHeaderRenderer extends DefaultTableCellRenderer
{
	/**
		Create a DefaultHeaderRenderer and set default values.
	*/
	public DefaultHeaderRenderer()
	{
		setHorizontalAlignment(SwingConstants.CENTER);
		// The border is taken from the look-and-feel once, at construction.
		setBorder(UIManager.getBorder("TableHeader.cellBorder"));
	}

	/** Returns the default renderer for the specified table cell.
	  * <p>
	  * This can be overridden in subclasses to set specific
	  * values and/or add check for the row and column position
	  * before returning itself.
	  */
	public Component getTableCellRendererComponent(
           JTable        table, 
           Object        value, 
           boolean        isSelected, 
           boolean        hasFocus, 
           int        row,
           int        column)
	{
		// We are only interested in getting the properties of
		// the tableheader, e.g. the colors and font.
		if (table != null) 
		{
			// One instance renders every header cell, so colours and font are copied from the
			// header on each call.
			Component tableHeader = table.getTableHeader();
			if (tableHeader != null) 
			{
				setForeground(tableHeader.getForeground());
				setBackground(tableHeader.getBackground());
				setFont(tableHeader.getFont());
			}
		}
		String stringValue = ( value == null ? "" : value.toString() );
		setText(stringValue);
		// Blank or whitespace-only text gets no tooltip, rather than an empty one.
		setToolTipText( ( ( stringValue == null )
						   || ( stringValue.trim().length() <= 0 ) ? null : stringValue ) );
		return this;
	}

}
