package vrts.common.utilities;

/**
 * Validator that refuses empty text: a null string or one holding only
 * white space is not valid. Every character is accepted.
 */
public class EmptyStringValidator implements InputTextValidator {

    public EmptyStringValidator() {
    }

    public boolean isValid(String s) {
        if ((s == null) || (s.trim().length() <= 0))
            return false;
        else
            return true;
    }

    public boolean isValid(char c) {
        return true;
    }

}
