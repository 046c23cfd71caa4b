/*
 * A Hashtable that accepts only String keys and Serializable values, and stores itself as an entry
 * count followed by each key and its value in turn. readExternal reads that same layout back and
 * adds each pair through put, so the key and value checks run again on load. Both stream methods
 * are synchronized on the table, and each step logs through Debug when level 1 is enabled.
 */
package vrts.common.utilities;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * PersistenceHash class.
 */
public class PersistenceHash
        extends Hashtable
        implements Externalizable {

    ///////////////////////////////////////////////////////////////////////////
    // private constants
    ///////////////////////////////////////////////////////////////////////////

    private final static int DEBUG_LEVEL = 1;

    ///////////////////////////////////////////////////////////////////////////
    // public:
    ///////////////////////////////////////////////////////////////////////////

    public Object put(Object key, Object value) {
        if (key instanceof String) {
            // A null value fails this instanceof test and is rejected. Externalizable extends
            // Serializable, so Externalizable values pass.
            if ((value instanceof Serializable)) {
                return super.put(key, value);
            } else {
                throw new IllegalArgumentException("Invalid value, must implement Serializable or Externalizable");
            }
        } else {
            // writeExternal casts every key to String, so this check is what keeps that cast
            // valid.
            throw new IllegalArgumentException("Invalid key, must be String");
        }
    }


    ///////////////////////////////////////////////////////////////////////////
    // Externalizable interface
    ///////////////////////////////////////////////////////////////////////////

    public synchronized void writeExternal(ObjectOutput out)
                throws IOException {
        String  key = null;
        Object  data = null;

        // write the count
        out.writeInt(size());
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,
                "writeExternal(): wrote count " + size());
        }

        // Each key is written before its value, and readExternal reads in that same order, so the
        // two writeObject calls must stay in step with it.
        for (Enumeration e = keys(); e.hasMoreElements(); ) {
            key = (String)e.nextElement();
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(this, DEBUG_LEVEL,
                    "writeExternal(): key " + key);
            }
            data = get(key);
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(this, DEBUG_LEVEL,
                    "writeExternal(): data " + data);
            }
            out.writeObject(key);
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(this, DEBUG_LEVEL,
                    "writeExternal(): wrote " + key);
            }
            out.writeObject(data);
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(this, DEBUG_LEVEL,
                    "writeExternal(): wrote " + data);
            }
        }
    }

    public synchronized void readExternal(ObjectInput in)
                throws IOException, ClassNotFoundException {
        String  key = null;
        Object  data = null;

        // Example: a table with two entries is stored as 2, key1, value1, key2, value2. A count of
        // zero or less reads no pairs.
        int count = in.readInt();
        if (Debug.doDebug(DEBUG_LEVEL)) {
            Debug.println(this, DEBUG_LEVEL,
                "readExternal(): count " + count);
        }
        if (count > 0) {
            for (int i = 0; i < count; i++) {
                key = (String)in.readObject();
                data = in.readObject();
                if (Debug.doDebug(DEBUG_LEVEL)) {
                    Debug.println(this, DEBUG_LEVEL,
                        "readExternal(): key " + key);
                    Debug.println(this, DEBUG_LEVEL,
                        "readExternal(): data " + data);
                }
                // Pairs are added to whatever the table already holds, so a key read twice keeps
                // its last value. A null value read from the stream is rejected by put.
                put(key, data);
            }
        }
    }

}
