package vrts.common.utilities;

import java.text.ParsePosition;

/**
 * An input validator whose rules depend on the position of each character.
 */
public interface CharValidator extends InputTextValidator {

    /**
     * Determines whether the specified String is valid from the given position on.
     */
    public boolean isValid(String txt, ParsePosition pos);

    /**
     * Determines whether the specified character is valid at the given position.
     */
    public boolean isValid(char c, int pos);
}
