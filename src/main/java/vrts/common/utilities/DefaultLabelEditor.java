package vrts.common.utilities;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;

/**
 * Provide editor for editing a default (selectable but not editable) label in the JTabel
 * so user can copy the value.
 * <p>
 * NOTE: At the moment only SINGLE-LINE labels are support.
 * <p>
 */
public class DefaultLabelEditor implements PropertyEditor {

	/**
	 * The same field is returned by every getCustomEditor call, and getValue reads its text.
	 */
	private CommonTextField textfield;
  
	public DefaultLabelEditor() {
		super();
		textfield = new CommonTextField("");
		textfield.allowLabelCharsOnly(true);
	}
	
	public void setMaximumLength(int maxLen) {
		textfield.setMaximumLength(maxLen);
	}
	
	/**
	 * Property must support custom editor.
	 */
    public Component getCustomEditor() {
		return textfield;
	}
    
    /**
	 * Property must support custom editor.
	 */
    public boolean supportsCustomEditor() {
		return true;
	}
	
	/**
	 * Listeners are not supported; the call is only traced.
	 */
    public void addPropertyChangeListener(PropertyChangeListener listener) {
		// Listeners are not registered, so no property change events are ever fired.
		debugPrint("addPropertyChangeListener()");
	}
	
	// Other required methods from PropertyEditor
	public void removePropertyChangeListener(PropertyChangeListener listener) {
		debugPrint("removePropertyChangeListener()"); 
	}
		
	/**
	 * This method is not used for a custom editor that uses getCustomEditor. If an editor is to be
	 * provided as a tag from values specified by the getTags method, then this method will be called.
	 */
    public void setAsText(String argString) throws IllegalArgumentException {
		// The text is ignored. Values come in only through setValue.
		debugPrint("setAsText("+argString+")"); 
	}
	
	/**
	 * This is called when a custom editor is provided, to get the updated value from it.
	 */
    public String getAsText() {
		debugPrint("getAsText()"); 
		// A fixed placeholder, not the field text. Use getValue for the edited text.
		return "get-as-text";
	}
	
	/**
	 * Returns an empty Java initialization string.
	 */
    public String getJavaInitializationString() {
		debugPrint("getJavaInitializationString()");
		return "";
	}
	
	/**
	 * If the caller can paint the value, this method can be called to paint it.
	 */
    public void paintValue(Graphics arg1, Rectangle argRect) {
		return; 
	}
	
	/**
	 * Whether the PropertyEditor can paint a representation of the value.
	 */
    public boolean isPaintable() { 
		return false; 
	}
	
	/**
	 * Retrieves the updated value of the modified property.
	 */
    public Object getValue() { 
		return textfield.getText();
	}
	
	/**
	 * This is a method that parent will call to set textfield value BEFORE invocation of
	 * getCustomEditor.
	 */
    public void setValue(Object value) {
		// A null value clears the field.
		if(value == null) {
			textfield.setText("");
			return;
		}
		
		// A value that is not a String is ignored, and the field keeps its previous text.
		if(!(value instanceof String)) {
			debugPrint("setValue(): ERROR - wrong data type of arg: "+value);
			return;
		}
    
    	String argString = (String) value;
		textfield.setText(argString == null ? "" : argString);
	}
	
	/**
	 * PropertyEditor objects can set up tag-value pairs, and this can be used in say a
	 * menu to configure a PropertyEditor.
	 */
    public String[] getTags() { 
		// Null means there is no tag list, so only the custom editor is used.
		return null;
	}
	
	private void debugPrint(String message) {
		StringBuffer msg = new StringBuffer();
		msg.append("UTIL.DefaultLabelEditor-> ");
		msg.append(message);
		// Printed only when DEFAULT_DEBUG_MASK passes Debug.doDebug.
		Debug.println(DebugConstants.DEFAULT_DEBUG_MASK, msg.toString());
	}
}
