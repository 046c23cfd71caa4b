package vrts.common.utilities;

/**
 * Checks text typed or pasted into a text field.
 */
public interface InputTextValidator {

    /**
     * Determines whether the whole specified String is valid.
     */
    public boolean isValid(String txt);

    /**
     * Determines whether the specified character may be entered.
     */
    public boolean isValid(char c);
}
