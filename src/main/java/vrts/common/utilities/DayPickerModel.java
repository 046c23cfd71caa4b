package vrts.common.utilities;

import vrts.LocalizedConstants;

/**
*  DayPickerModel class. Provides combo box functionality with model
*  for the days in the week.
*/

public class DayPickerModel extends AbstractSimpleComboBoxModel  implements LocalizedConstants {
    /**  Store the days on array.  */
    private String[] days;

    /**  Store first day of week.  */
    private int firstDayIndex;
    
    /**
       Create combo box model for selecting days!  
       @param shortForm If true create model with short name (e.g. "Sun")
       instead of long name (e.g. "Sunday"). 
    */
    public DayPickerModel(boolean shortForm) {
        days = DAY_STRINGS;
        if (shortForm) {
            days = SHORT_DAY_STRINGS;
        } else {
            days = DAY_STRINGS;
        }
        // Calendar day constants run from 1 to 7, so this gives an offset from 0 to 6.
        firstDayIndex = ResourceTranslator.getFirstDayOfWeek()-1;
    }
    
    /**
     * Used only for DayPicker!
     */
    int getFirstDayIndex() {
        return firstDayIndex;
    }

    /**
     * @return The number of days in a week
     */
    public int getSize() {
        // Always 7, so both day arrays must hold at least seven entries.
        return 7;
    }
    /**
     * Get elements shifted according to the first day of week! 
     * @param index Position in the list
     * @return Element at the specified index
     */
    public Object getElementAt(int index) {
        // Rotates by the first day of the week. With an offset of 1, index 0 maps to days[1] and
        // index 6 wraps to days[0].
        return days[(index+firstDayIndex)%7];
    }
}
