package vrts.common.utilities;

import java.util.Date;

import javax.swing.JTable;

// ---------------------------------------------------------------------
// Class Name : TableCellTimeRenderer
/** This class implements the renderer for a table of 'hh : mm : ss'
*/
public class TableCellTimeRenderer extends SwingTableDateCellRenderer
{

	// ---------------------------------------------------------------------
	// Function Name : setValue
	/** This method will set the value for the renderer to display.  Values 
	are converted to 'hh : mm : ss'
	@param value : table cell value as a Date or a Long number of seconds
	*/
	protected void setValue(JTable table, Object value, int row, int column, int size)
	{
		long numSeconds = 0;
		try
		{
			if ( value instanceof Date )
			{
				// A Date counts seconds since the epoch, so the cell shows elapsed time since
				// then, not the time of day.
				numSeconds = ((Date)value).getTime()/1000;
			}
			else if ( value instanceof Long )
			{
				numSeconds = ((Long)value).longValue();
			}
			else
			{
				setText("?");
				return;
			}
			// Any negative count, including a Date before the epoch, shows an empty cell.
			if ( numSeconds < 0 ) // negative number displayed as blank
			{
				setText("");
			}
			else
			{
				// need to convert seconds to hour : minutes : second
				long numHours = numSeconds/3600;
				long numMinutes = ( numSeconds % 3600 ) / 60;
				long numSec = numSeconds % 60;
				StringBuffer sb = new StringBuffer(12);
				// Padding only ensures two digits, and hours never wrap at 24. Example: 3725 gives
				// 01, 02 and 05, each followed by its separator.
				if ( numHours < 10 )
				{
					sb.append("0");
				}
				sb.append(numHours);
				sb.append( ResourceTranslator.FIRST_TIME_SEPARATOR);
				if ( numMinutes < 10 )
				{
					sb.append("0");
				}
				sb.append(numMinutes);
				sb.append( ResourceTranslator.SECOND_TIME_SEPARATOR);
				if ( numSec < 10 )
				{
					sb.append("0");
				}
				sb.append(numSec);
				sb.append( ResourceTranslator.THIRD_TIME_SEPARATOR);
				setText( sb.toString() );
			}
		}
		catch (Exception e)
		{
			// Any exception while formatting shows "?", the same as an unsupported value type.
			setText("?");
		}
	}
	// end setValue
	// ---------------------------------------------------------------------


	
	// ---------------------------------------------------------------------
	// Function Name: timezoneChanged
	/** 
	This call notifies this class that the user has changed the timezone.
	*/
	public void timezoneChanged()
	{
		// NO-OP here
	}
	// end timezoneChanged
	// ---------------------------------------------------------------------

}
// end TableCellTimeRenderer
