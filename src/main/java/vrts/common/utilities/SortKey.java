package vrts.common.utilities;

import java.text.CollationKey;

/**
 * An object that sorts by a collation key.
 */
public interface SortKey {

    public CollationKey getKey();
}
