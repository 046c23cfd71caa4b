/*
 * Checks that Util.format fills numbered placeholders from an array or from a single argument.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;

import org.junit.Test;

public class UtilTest {

    @Test
    public void formatSubstitutesWithMessageFormatRules() {
	assertEquals("Host: a File System: /b",
		     Util.format("Host: {0} File System: {1}", new Object[] { "a", "/b" }));
	// As in MessageFormat, two apostrophes give one literal apostrophe.
	assertEquals("can't read x", Util.format("can''t read {0}", "x"));
    }
}
