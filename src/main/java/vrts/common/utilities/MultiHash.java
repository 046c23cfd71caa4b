package vrts.common.utilities;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Class implemented a multiple value Hash table.  That is, the value
 * for a key may be one or more items.  
 * <br>
 * Values passed into this object must not be instances of Vector,
 * otherwise an IllegalArgumentException is thrown.
 * <br>
 * Note that the get() method <b>never</b> returns null.
 * Use containsKey() to test for null or use isEmpty() 
 * prior to calling size().
 */
public class MultiHash {

	/**
	 * Each value is either one non-Vector object or a Vector of that key's values in insertion
	 * order. put() rejects Vector values so the two forms cannot be confused. A Vector is not
	 * collapsed back to a single object when only one value remains.
	 */
	private Hashtable hash;
	
	/**
	 * Public and non-final, so callers can change the debug mask used by every instance.
	 */
	public static int DEBUG_LEVEL = 64;
	
	public MultiHash() {
		hash = new Hashtable();
	}
	
	public MultiHash(int nEntries) {
		hash = new Hashtable(nEntries);
	}
	
	public MultiHash(int nEntries, float loadFactor) {
		hash = new Hashtable(nEntries, loadFactor);
	}
	
	public synchronized void clear() {
		hash.clear();
	}
	
	public synchronized boolean containsKey(Object key) {
		return hash.containsKey(key);
	}
	
	public synchronized Enumeration keys() {
		return hash.keys();
	}
	
	/**
	 * Return a non-null Vector object associated with the given key.
	 * If the obtained value of the key (from the underlying hash table)
	 * is non-null and an instance of vector, that Vector object is used.
	 * If not an instance of Vector and non-null, a new Vector is constructed
	 * and the obtained value is added as the first entry of the new Vector.
	 * If null, an empty Vector is returned.
	 *
	 * @param key the key to obtaine the Vector for
	 * @return a non-null Vector object
	 */
	public synchronized Vector get(Object key) {
		// With multiple values, the stored Vector itself is returned, so changing it changes the
		// table. With one value, a new one-element Vector is returned. Example: k→"a" gives a
		// fresh ["a"], and an absent key gives an empty Vector.
		Vector val = null;
		
		// get the value from the primitive hash table
		Object obj = hash.get(key);
		
		// test for existence and type of the value
		if ( obj != null && (obj instanceof Vector) ) {
			// multiple values for this key
			val = (Vector)obj;
		}
		else {
			// create a new vector for the value(s) of this key
			val = new Vector();
			
			if ( obj != null ) {
				// only add non-null values ...
				val.addElement(obj);
			}
		}
		
		return val;
	}
	
	public boolean isEmpty() {
		return hash.isEmpty();
	}

	/**
	 * Put the object in the table with the given key.
	 * <br>
	 * If the key already exists in the MultiHash object, then the
	 * value is added to the existing value.  The value that is already
	 * associated with the key is not removed from the object.  The value
	 * that is added becomes part of a Vector holding all values of the key.
	 *
	 * @param key the key
	 * @param val the object to add to the table for the given key
	 *
	 * @exception IllegalArgumentException if the value given is an instance of Vector
	 */
	public synchronized void put(Object key, Object val)
		throws IllegalArgumentException 
	{
		// A Vector value would be read back as a list of values rather than one value.
		if ( val instanceof Vector ) {
			throw new IllegalArgumentException("value is instance of Vector");
		}
		
		// Hashtable rejects null keys and values, so a null key or val ends in
		// NullPointerException. Duplicates are kept: put(k,"a") twice stores ["a","a"].
		if ( !containsKey(key) ) {
			// this is the first time this key is used, just add the value as is ...
			if ( Debug.doDebug(DEBUG_LEVEL) ) {
				debugPrintln(DEBUG_LEVEL, "put(): key " + key + " doesn't exist, adding " +
					"for first time, value = " + val);
			}
			hash.put(key, val);
		}
		else {
			// the given key already exists, the given value needs to be
			// added to an existing or new Vector object
			
			if ( Debug.doDebug(DEBUG_LEVEL) ) {
				debugPrintln(DEBUG_LEVEL, "put(): key " + key + " already exists, adding " + val);
			}
			
			// get the existing object and vector as appropriate
			Vector vect = null;
			Object existingObj = hash.get(key);
			
			if ( existingObj instanceof Vector ) {
				// multiple values for the key already exist, just add this value to the Vector
				vect = (Vector)existingObj;
				if ( Debug.doDebug(DEBUG_LEVEL) ) {
					debugPrintln(DEBUG_LEVEL, "put(): adding to existing vector");
				}
			}
			else {
				// only one value exists for this key, so a Vector must be created and added to
				// the hash table
				if ( Debug.doDebug(DEBUG_LEVEL) ) {
					debugPrintln(DEBUG_LEVEL, "put(): creating new vector");
				}
				
				// Converts the single value to a list, keeping it first. Example: k→"a", then
				// put(k,"b") stores ["a","b"].
				vect = new Vector();
				
				// first remove the existing object value from the hash table
				// the existing value will be added to the new Vector so there
				// is no copying required
				hash.remove(key);
				if ( Debug.doDebug(DEBUG_LEVEL) ) {
					debugPrintln(DEBUG_LEVEL, "put(): adding existing element " + existingObj + " to new vector");
				}
				vect.addElement(existingObj);
				
				// register the new Vector object in the hash table as the value for the key
				hash.put(key, vect);
			}
			
			if ( Debug.doDebug(DEBUG_LEVEL) ) {
				debugPrintln(DEBUG_LEVEL, "put(): adding new value " + val);
			}
			vect.addElement(val);
		}
	}
	
	
	/**
	 * Remove the given value for the specified key.  If only one value
	 * is associated with the key, then the key is also removed from the 
	 * hash table.  If the key is associated with multiple values, then the 
	 * key is removed from the hash table only when its last value is removed.
	 *
	 * @param key the key of the object value to remove
	 * @param value the value of the object to remove
	 * @return the value that was removed or null if the value was not removed
	 */
	public synchronized Object remove(Object key, Object value) {
		Object ret = null;
		
		if ( Debug.doDebug(DEBUG_LEVEL) ) {
			debugPrintln(DEBUG_LEVEL, "remove(" + key + ", " + value + ")");
		}
		Object obtained = hash.get(key);
		if ( Debug.doDebug(DEBUG_LEVEL) ) {
			debugPrintln(DEBUG_LEVEL, "remove(): object after initial get = " + obtained);
		}
		
		if ( obtained != null ) {
			if ( Debug.doDebug(DEBUG_LEVEL) ) {
				debugPrintln(DEBUG_LEVEL, "remove(): key found: " + key + ", value = " + obtained);
			}
			if ( (obtained instanceof Vector) ) {
				// removeElement() removes only the first equal element, so one duplicate is
				// removed per call.
				if ( !((Vector)obtained).removeElement(value) ) {
					if ( Debug.doDebug(DEBUG_LEVEL) ) {
						debugPrintln(DEBUG_LEVEL, "remove(): value not found in vector: " + value);
					}
				}
				else {
					if ( Debug.doDebug(DEBUG_LEVEL) ) {
						debugPrintln(DEBUG_LEVEL, "remove(): element removed from vector: " + value);
					}
					ret = value;
					// Dropping the empty Vector keeps the rule that a stored Vector is never
					// empty.
					if ( ((Vector)obtained).size() == 0 ) {
						// the Vector value is empty and should be removed from the hash table
						if ( Debug.doDebug(DEBUG_LEVEL) ) {
							debugPrintln(DEBUG_LEVEL, "remove(): vector now empty");
						}
						hash.remove(key);
					}
				}
			}
			else if ( obtained.equals(value) ) {
				// this key only has one value associated with it and the given value
				// matches the one associated with the key, so remove this key/value
				// pair from the hash table
				if ( Debug.doDebug(DEBUG_LEVEL) ) {
					debugPrintln(DEBUG_LEVEL, "remove(): removing " + value);
				}
				hash.remove(key);
				// Returns the stored object, whereas the Vector branch returns the argument; both
				// are equal() to the value passed in.
				ret = obtained;
			}
			else {
				if ( Debug.doDebug(DEBUG_LEVEL) ) {
					debugPrintln(DEBUG_LEVEL, "remove(); value doesn't match - " + value);
				}
			}
		}
		
		return ret;
	}
	
	
	/**
	 * Return the total number of objects in the table.  The size does not
	 * necessarily equal the number of keys in the table.  Multiple objects may
	 * be associated with the same key.
	 *
	 * @return the total number of objects stored in the MultiHash object
	 */
	public int size() {
		// Counts values, not keys. Example: k1→"a" and k2→["b","c"] gives 3.
		int size = 0;
		
		// loop over all the underlying values and update the total size ...
		Enumeration enumeration = hash.elements();
		while ( enumeration.hasMoreElements() ) {
			Object el = enumeration.nextElement();
			if ( el instanceof Vector ) {
				size += ((Vector)el).size();
			}
			else {
				size++;
			}
		}
		
		return size;
	}
	
	
	void debugPrintln(int level, String str) {
		Debug.println(level, getClass().getName() + "-> " + str);
	}
	
}
