package vrts.common.utilities;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.NoSuchElementException;
import java.util.Vector;

/**
 * Maintains a history of one or more states for
 * 	the value of a property.
 */
public class PropertyChangeHistory
    extends Hashtable
{

    /** Sets a new changed value for a given keyword.
     */
    public void setChanged(String keyword, Object value)
    {
	// Each key maps to a Vector of values in recording order: the first is the original value and
	// the last the most recent.
	Object v = null;
	Vector changedItemsVector = null ;
	v= get(keyword);

	if ( v == null ){
	    changedItemsVector = new Vector(10);
	}else{
	    changedItemsVector = (Vector) v;
	}

	changedItemsVector.addElement(value);

	// The put is needed only for a new key; an existing Vector was already updated in place.
	put(keyword, changedItemsVector);
    }

    /** Specification of integer-changed value map to String
     */
    public void setChanged(String keyword,
			   int value){
	setChanged(keyword, new Integer(value));
    }

    /** Specification of boolean-changed value map to String
     */
    public void setChanged(String keyword,
			   boolean value){
	setChanged(keyword, new Boolean(value));
    }

    /** Specification of changed value by integer keyword
     */
    public void setChanged(int keyword,
			   String value){
	// Int keys are stored as decimal strings, so setChanged(7, ...) and getPreviousValue("7")
	// share one history.
	setChanged(Integer.toString(keyword), value);
    }

    /** Get the most recently recorded value, if any
     */
    public Object getPreviousValue( String keyword ){

	Object v = get(keyword);

	if ( v == null ){
	    return null;
	}

	Vector changedItemsVector = (Vector) v;

	// Return last element of vector, if any
	try{
	    // A stored null value also comes back as null, the same as "no history".
	    return changedItemsVector.lastElement();

	}catch (NoSuchElementException e){
	    // No element in vector
	    return null;
	}
    }

    /** Get the most recently recorded value, if any
     */
    public Object getPreviousValue( int keyword) {
	return getPreviousValue( Integer.toString(keyword) );
    }

    /** Get the original (first recorded) value, if any
     */
    public Object getOriginalValue( String keyword ){

	Object v = get(keyword);

	if ( v == null ){
	    return null;
	}

	Vector changedItemsVector = (Vector) v;

	// Return first element of vector, if any
	try{
	    return changedItemsVector.firstElement();

	}catch (NoSuchElementException e){
	    // No element in vector
	    return null;
	}
    }

    /** Get the original (first recorded) value, if any
     */
    public Object getOriginalValue( int keyword ){
	return getOriginalValue( Integer.toString(keyword) );
    }



    /**
     *	Prints the history as a string.
     */
    public String toString(){

	Enumeration e = keys();

	StringBuffer impl = new StringBuffer(500);

	while ( e.hasMoreElements() ) {
	    // The cast holds only while every key is a String, as the setChanged overloads guarantee.
	    String key =(String)e.nextElement();

	    impl.append("KEY: ");
	    impl.append(key);
	    impl.append("\n");


	    Vector v = (Vector) get(key);

	    if ( v == null ){
		continue;
	    }

	    Enumeration ee = v.elements();
	    int i=0 ;
	    while ( ee.hasMoreElements() ){
		Object value = ee.nextElement();
		impl.append(" Value #");
		impl.append(i++);
		impl.append(": ");
		impl.append(value);
		impl.append("\n");
	    }
	}

	return impl.toString();
    }

    /**
     * Private utility for printing out a debug message.
     */
    private void debugPrint( String message ){

	StringBuffer impl = new StringBuffer(200) ;
	impl.append("UTILS.PropertyChangeHistory-> ");
	impl.append(message);

	Debug.println(512, impl.toString() );

    }
}
