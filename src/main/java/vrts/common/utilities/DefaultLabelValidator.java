/*
 * Checks label text one character at a time: each must be a letter, digit or one of
 * validPunctuation, and '-' is refused at index 0. Null text is invalid, and on the first bad
 * character the ParsePosition gets its index as the error index.
 */
package vrts.common.utilities;

import java.text.CharacterIterator;
import java.text.ParsePosition;
import java.text.StringCharacterIterator;

/**
 * Accepts the characters allowed in labels: letters, digits,
 * '-', '_', '.' and '+'. A label may not start with '-'.
 */
public class DefaultLabelValidator implements CharValidator {

    final public static String validPunctuation = "-_.+";

    public boolean isValid(String txt) {
	return isValid(txt, new ParsePosition(0));
    }

    public boolean isValid(String txt, ParsePosition pos) {
	if (txt == null) {
	    return false;
	}
	// Indices are absolute within txt, so "-ab" fails with error index 0 while "a-b" passes.
	StringCharacterIterator iter = new StringCharacterIterator(txt, pos.getIndex());
	for (char c = iter.current(); c != CharacterIterator.DONE; c = iter.next()) {
	    if (!isValid(c, iter.getIndex())) {
		pos.setErrorIndex(iter.getIndex());
		return false;
	    }
	}
	return true;
    }

    public boolean isValid(char c) {
	return Character.isLetterOrDigit(c) || validPunctuation.indexOf(c) >= 0;
    }

    public boolean isValid(char c, int pos) {
	if (pos == 0 && c == '-') {
	    return false;
	}
	return isValid(c);
    }
}
