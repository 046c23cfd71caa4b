package vrts.common.utilities;

import java.util.Vector;

/** 
 * The ListFilter is a utility class used to filter a <code>FilterObjectI</code> object's list
 * of properties (attributes.)  See FilterCriteria for a detailed description of how
 * this works.
 *
 * @see FilterObjectI
 * @see FilterCriteriaI
 * @see FilterObjectData
 * @see FilterCriteria
 * 
 */
public class ListFilter {
    
    private static final int DEFAULT_DEBUG_LEVEL = DebugConstants.LIST_FILTER_DEBUG_MASK;
	
    /**
     * May be null, either from the no-argument constructor or from setCriteria(null); while it is
     * null no object is ever acceptable.
     */
    private FilterCriteriaI criteria_;
    
    /**
     * Set only by setBlockedFilter(); nothing in this class clears it again.
     */
    private boolean acceptNone_ = false;


    /**
     * Criteria stay null until setCriteria() is called, so every object tests as unacceptable.
     */
    public ListFilter() {
		}
		
		/**
		 * Create a new ListFilter object with the given FilterCriteria.
		 * @param criteria the FilterCriteria
		 */
		public ListFilter(FilterCriteriaI criteria) {
		    criteria_ = criteria;
		}
		
		/**
		 * Filter out the objects that DO NOT match the filter criteria.  This
		 * will attempt to match any of the criteria items to each of the objects
		 * in the given array.  
		 *
		 * @param objects
		 * the array of objects to filter
		 * @return array of objects that DO match the given criteria, null if the given array is null
		 */
		public FilterObjectI[] getAcceptable(FilterObjectI[] objects) {
		    return getFiltered(objects, true);
		}
		
		
		/**
		 * Return the number of objects that match the filter criteria.  This
		 * will attempt to match any of the criteria items to each of the objects
		 * in the given array.  
		 *
		 * @param objects the array of objects to filter
		 * @return the number of objects the match the filter criteria, 0 if the given array is null
		 */
		public int getAcceptableCount(FilterObjectI[] objects) {
		    return getFilteredCount(objects, true);
		}
		
		
		/**
		 * Filter out the objects that DO match the filter criteria.  This
		 * will attempt to match any of the criteria items to each of the objects
		 * in the given array.
		 *
		 * @param objects the array of objects to filter
		 * @return array of objects that DO NOT match the given criteria, null if the given array is null
		 */
		public FilterObjectI[] getUnacceptable(FilterObjectI[] objects) {
		    return getFiltered(objects, false);	    
		}
		
		
		/**
		 * Return the number of objects that do NOT match the filter criteria.  This
		 * will attempt to match any of the criteria items to each of the objects
		 * in the given array.
		 *
		 * @param objects the array of objects to filter
		 * @return the number of objects that do NOT match the filter criteria, 0 if the given array is null
		 */
		public int getUnacceptableCount(FilterObjectI[] objects) {
		    return getFilteredCount(objects, false);	    
		}
		
		
		/**
		 * Return an indication of whether the given item matches the filter criteria.
		 * <em>Note:</em> in the case of array comparison, the criteria key and value used
		 * in the match must be the same type, i.e., String values and String keys.
		 * @param filterObj the object to be tested, not null
		 * @return returns true if the data object matches the criteria, false otherwise.
		 */
		public boolean isAcceptable(FilterObjectI filterObj) {
			// A null criteria makes getAcceptable() return an empty array and getUnacceptable()
			// return every non-null element.
			if ( criteria_ == null ) {
				return false;
			}
			String[] stringKeys = null;
			int[] intKeys = null;
			
			boolean stringKeysUsed = criteria_.isKeyedByString();
			
			// filterObj is dereferenced here, so a null argument throws NullPointerException; the
			// array methods skip null elements before calling this.
			boolean objectKeyedByString = filterObj.isKeyedByString();
			
			// A key-type mismatch counts as a non-match, so such objects end up in the
			// unacceptable results, not excluded from both.
			if ( (stringKeysUsed != objectKeyedByString) )	{
				errorPrint ("isAcceptable(FilterObjectI): " + "ERROR - the key type of the criteria (" + 
					(criteria_.isKeyedByString() ? "String" : "int") + ") does not match the key type of the "  + 
					" object being filtered (" +
					(objectKeyedByString ? "String" : "int") + ")"
				);
				return false;
			}
			
			if (stringKeysUsed) {
				stringKeys = criteria_.getStringKeys();
			} else { intKeys = criteria_.getIntKeys(); }
			
			// Exactly one of the two key arrays is non-null here, which the private overload
			// insists on.
			return isAcceptable(filterObj, !stringKeysUsed, stringKeys, intKeys);
		}
		
		
		/**
		 * Return an indication of whether any object in the given array of filterable
		 * objects matches the given criteria of this ListFilter.
		 *
		 * @param objects the array of objects to test
		 * @return true if at least one of the given objects matches the criteria,
		 * false otherwise
		 */
		public boolean isAnyObjectAcceptable(FilterObjectI[] objects) {
		    // false asks isAnyObject() to look for a matching object.
		    return isAnyObject(objects, false);
		}
		
		/**
		 * Return an indication of whether any object in the given array of filterable
		 * objects does NOT match the given criteria of this ListFilter.
		 *
		 * @param objects the array of objects to test
		 * @return true if at least one of the given objects does NOT match the criteria,
		 * false otherwise
		 */
		public boolean isAnyObjectUnacceptable(FilterObjectI[] objects) {
		    // true asks isAnyObject() to look for a non-matching object.
		    return isAnyObject(objects, true);
		}
		
		/**
		 * Set the accept none flags - no object will match the filter criteria, regardless
		 * of the filter object or filter criteria.
		 */
		public void setBlockedFilter() {
		    // Checked inside the private isAcceptable() after the null-criteria test, so the
		    // result is false either way.
		    acceptNone_ = true;
		}
		
		
		/**
		 * Replace the current FilterCriteria object.
		 * @param criteria The new filter criteria for the ListFilter object.
		 */
		public void setCriteria(FilterCriteriaI criteria) {
		    criteria_ = criteria;
		}
		
		
		/**
		 * Return a string representation of this ListFilter object.
		 * @return a string representation of the ListFilter
		 */
		public String toString() {
		    StringBuffer buf = new StringBuffer("UTILITIES.ListFilter[");
		    buf.append("accept none=").append(acceptNone_);
		    buf.append("criteria=").append(criteria_ != null ? criteria_.toString() : "null");
		    buf.append("]");
		    return buf.toString();
		}
		
		
		/**
		 * Test the equality of the given property value and the filter criteria value.
		 * This test is performed for a string key.  By default, the <code>equals(Object, Object)</code>
		 * method it used for the comparison.
		 *
		 * @param key the criteria key
		 * @param value the value of the property to test against the criteria value
		 * @param propertyValue the filter criteria value
		 * @return true if the values match, false otherwise
		 */
		protected boolean equals(String key, Object value, Object propertyValue) {
		    // Overridable hook that lets a subclass compare differently per String key; value is
		    // the object's property, propertyValue the criteria value.
		    return equals(value, propertyValue);
		}
		
		
		/**
		 * Test the equality of the given property value and the filter criteria value.
		 * This test is performed for an integer key.  By default, the <code>equals(Object, Object)</code>
		 * method it used for the comparison.
		 *
		 * @param key the criteria key
		 * @param value the value of the property to test against the criteria value
		 * @param propertyValue the filter criteria value
		 * @return true if the values match, false otherwise
		 */
		protected boolean equals(int key, Object value, Object propertyValue) {
		    // Same hook for int keys.
		    return equals(value, propertyValue);
		}
		
		
		private void debugPrint(String str) {
			debugPrint (DEFAULT_DEBUG_LEVEL, str);
		}
		
		private void debugPrint(int level, String str) {
			Debug.println(level, "UTILITIES.ListFilter-> " + str, true);
		}
		
		/**
		 * Null-safe equality: two nulls match, one null never matches, otherwise value's own
		 * equals() decides.
		 */
		private boolean equals(Object value, Object propertyValue) {
		    if (value == null) {
		        return (propertyValue == null);
		    }
		    
		    if (propertyValue == null) {
		        return false;
		    }
		    
		    return value.equals(propertyValue);
		}
		
		
		private void errorPrint(String str) {
		    // this one always displays
		    debugPrint(-1, str);
		}
		
		
		/**
		 * Returns a new array and never modifies the input. Null elements, and elements whose test
		 * throws, are logged or skipped and appear in neither the acceptable nor the unacceptable
		 * result.
		 */
		private FilterObjectI[] getFiltered(FilterObjectI[] objects, boolean wantMatches) {
		    String ERROR_PREFIX = "getFiltered(FilterObjectI[]," +
		    wantMatches + "): ";
		    
		    if (objects == null) {
		        debugPrint(ERROR_PREFIX + "FilterObjectI [] argument is null");
		        return null;
		    }
		    
		    int objCount = objects.length;
		    
		    // debug
		    debugPrint(ERROR_PREFIX + "#objects=" + objCount);
		    
		    // The capacity is objCount because at most every element can qualify.
		    Vector holder = new Vector(objCount);
		    
		    for (int i = 0; i < objCount; i++) {
		        if (objects[i] != null) {
		            try {
		                if (isAcceptable(objects[i]) == wantMatches) {
		                    holder.add(objects[i]);
		                }
		            } catch (Exception e) {
		                errorPrint(ERROR_PREFIX + "ERROR - exception thrown; object = " + 
		                objects[i]);
		                e.printStackTrace(Debug.out);
		            }
		        }
		    }
		    
		    int matches = holder.size();
		    
		    // debug
		    if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
		        debugPrint(ERROR_PREFIX + "# matching items = " + matches);
		    }
		    
		    // construct the filtered array
		    FilterObjectI[] goodArray = new FilterObjectI[matches];
            // With zero matches the empty array of length 0 is returned, not null. When matches is
            // non-zero, toArray() fills goodArray in place because its size equals holder.size().
            if (matches != 0) {
		        goodArray = (FilterObjectI[])holder.toArray(goodArray);
            }
		    return goodArray;
		}
		
		
		/**
		 * Skips elements exactly as getFiltered() does, so the acceptable and unacceptable counts
		 * can add up to less than objects.length.
		 */
		private int getFilteredCount(FilterObjectI[] objects, boolean wantMatches) {
		    String ERROR_PREFIX = "getFilteredCount(FilterObjectI[]," +
		    wantMatches + "): ";
		    
		    if (objects == null) {
		        debugPrint(ERROR_PREFIX + "FilterObjectI [] argument is null");
		        return 0;
		    }
		    
		    int count = 0;
		    int objCount = objects.length;
		    
		    // debug
		    debugPrint(ERROR_PREFIX + "#objects=" + objCount);
		    
		    for (int i = 0; i < objCount; i++) {
		        if (objects[i] != null) {
		            try {
		                if (isAcceptable(objects[i]) == wantMatches) {
		                    count++;
		                }
		            } catch (Exception e) {
		                errorPrint(ERROR_PREFIX + "ERROR - exception thrown; object = " + 
		                objects[i]);
		                e.printStackTrace(Debug.out);
		            }
		        }
		    }
		    
		    // debug
		    if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
		        debugPrint(ERROR_PREFIX + "count = " + count);
		    }
		    return count;
		}
		
		
		/**
		 * All criteria keys with a set value must match (AND). Keys whose criteria value is null
		 * are ignored. If every key is ignored or there are no keys, the object is acceptable.
		 * Example: keys {"a","b"}, criteria a="x" with b unset, object a="x" gives true.
		 */
		private boolean isAcceptable(FilterObjectI objToTest, boolean intKeysUsed,
		    String[] stringKeys, int[] intKeys) {
		    
		    if (criteria_ == null) {
		        return false;
		    }
		    
		    int keyCount;
		    int ivalue = -1;
		    Object value;
		    Object filterVal;
		    String ivalueStr = null;
		    String ERROR_PREFIX = "isAcceptable(): ";
		    boolean debug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
		    
		    if (acceptNone_ || objToTest == null) {
		        return false;
		    }
		    
		    // perform some sanity checks for the values
		    if (intKeysUsed && intKeys == null) {
		        return false;
		    }
		    else if (!intKeysUsed && stringKeys == null) {
		        return false;
		    }
		    else if (stringKeys != null && intKeys != null) {
		        errorPrint(ERROR_PREFIX + "ERROR - both sets of keys are non-null; " +
		        "stringKeys = " + stringKeys + "intKeys = " + intKeys);
		        return false;
		    }
		    
		    // set up the number of times to loop
		    keyCount = (intKeysUsed) ? intKeys.length : stringKeys.length;
		    
		    if (debug) {
		        debugPrint(ERROR_PREFIX + "#keys = " + keyCount + 
		        ", objectToCompare: " + objToTest);
		    }
		    
		    for (int i = 0; i < keyCount; i++) {
		        if (intKeysUsed) {
		            ivalue = intKeys[i];
		            value = criteria_.getCriteriaValue(ivalue);
		            
		            // skip over undefined (not set) criteria values ...
		            if (value == null) {
		                continue;
		            }
		            filterVal = objToTest.getPropertyValue(ivalue);
		            
		            // The first mismatch returns false at once, and property values for the
		            // remaining keys are never read.
		            if (equals(ivalue, filterVal, value)) {
		                if (debug) {
		                    debugPrint(ERROR_PREFIX + "MATCH: key = " + 
		                    (intKeysUsed ? Integer.toString(ivalue) : ivalueStr) + ", criteria value = "  + value + 
		                    ", property value = " + filterVal);
		                }
		            }
		            else {
		                if (debug) {
		                    // debug
		                    debugPrint(ERROR_PREFIX + "values do not match: " + "key = " + 
		                    (intKeysUsed ? Integer.toString(ivalue) : ivalueStr) + 
		                    ", criteria value = " + value + 
		                    ", property value = " + filterVal);
		                }
		                return false;
		            }
		        }
		        else {
		            ivalueStr = stringKeys[i];
		            value = criteria_.getCriteriaValue(ivalueStr);
		            
		            // skip over undefined (not set) criteria values ...
		            if (value == null) {
		                continue;
		            }
		            
		            filterVal = objToTest.getPropertyValue(ivalueStr);
		            
		            if (equals(ivalueStr, filterVal, value)) {
		                if (debug) {
		                    debugPrint(ERROR_PREFIX + "MATCH: key = " + 
		                    (intKeysUsed ? Integer.toString(ivalue) : ivalueStr) + ", criteria value = "  + value + 
		                    ", property value = " + filterVal);
		                }
		            }
		            else {
		                if (debug) {
		                    debugPrint(ERROR_PREFIX + "values do not match: " + "key = " + 
		                    (intKeysUsed ? Integer.toString(ivalue) : ivalueStr) + 
		                    ", criteria value = " + value + 
		                    ", property value = " + filterVal);
		                }
		                return false;
		            }
		        }
		    }
		    
		    // all property values matched criteria values, return true
		    return true;
		}
				
				
		/**
		 * Stops at the first qualifying element. A null array, an empty array, null elements and
		 * elements whose test throws never qualify, so the result is false for them.
		 */
		private boolean isAnyObject(FilterObjectI[] objects, boolean debugUnacceptable) {
		    boolean debug = Debug.doDebug(DEFAULT_DEBUG_LEVEL);
		    String ERROR_PREFIX = "isAnyObject(FilterObjectI[],"
		    + debugUnacceptable + "): ";
		    
		    if (objects == null) {
		        debugPrint(ERROR_PREFIX + "FilterObjectI [] argument is null");
		        return false;
		    }
		    
		    int count = 0;
		    int objCount = objects.length;
		    
		    // debug
		    debugPrint(ERROR_PREFIX + "#objects=" + objCount);
		    
		    for (int i = 0; i < objCount; i++) {
		        if (objects[i] != null) {
		            try {
		                boolean isMatch = isAcceptable(objects[i]);
		                // Equivalent to isMatch != debugUnacceptable.
		                if ((debugUnacceptable && !isMatch) || (!debugUnacceptable && isMatch)) {
		                    if (debug) {
		                        debugPrint(ERROR_PREFIX + (debugUnacceptable ? "un" : "") +
		                        "acceptable object was found: "+ objects[i]);
		                    }
		                    return true;
		                }
		            } catch (Exception e) {
		                errorPrint(ERROR_PREFIX + "ERROR - exception thrown; object = " + 
		                objects[i]);
		                e.printStackTrace(Debug.out);
		            }
		        }
		    }
		    
		    if (debug) {
		        debugPrint(ERROR_PREFIX + "no objects were " + 
		        (debugUnacceptable ? "un" : "") + "acceptable");
		    }
		    return false;
		}
}
