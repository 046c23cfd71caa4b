package vrts.common.utilities;

import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;

/**
 * An object whose properties are shown (and edited) on a PropertySheet:
 * a number of properties, each with a label, a value and optionally an
 * editor and a descriptor.
 */
public interface PropertySheetObject {

    /** @return the name shown as the dialog's title, or null */
    public String getDisplayName();

    /** @return the title of the properties tab, or null for the default */
    public String getPropertySheetTabName();

    public int getNumberProperties();

    public String getPropertyLabel(int index);

    public Object getPropertyValue(int index);

    /** @return the editor of the property, or null if it can't be edited */
    public PropertyEditor getPropertyEditor(int index);

    /** @return the descriptor of the property, or null */
    public PropertyDescriptor getPropertyDescriptor(int index);
}
