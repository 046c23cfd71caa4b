package vrts.common.utilities;

/* Combo box model backed by an array. Changing the model clears the
 * selected item.
 */

public class DefaultArrayComboBoxModel extends AbstractSimpleComboBoxModel {
	
	private Object[] data = null;
	
	/**
		Change the model.
	*/
	public void changeModel(Object[] data) {
		// The data must not be null, because its length is read. An empty array fires a change for
		// index range 0 to -1.
		this.data = data;
		// The selection is cleared, because it may not be in the new data.
		selectedItem = null;
		fireContentsChanged(this, 0, this.data.length - 1);
	}	
	
	/**
		Return the size of the current model.
	*/
	public int getSize() {
		// With no data yet, the model is simply empty.
		if(data != null) return data.length;
		else return 0;
	}
	
	/**
		Return the element at index location.
	*/
	public Object getElementAt(int index) {
		if(data != null) return data[index];
		else return null;
	}
}
