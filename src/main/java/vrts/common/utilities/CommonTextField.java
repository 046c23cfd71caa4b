package vrts.common.utilities;

import java.util.Enumeration;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * Used when a regular text field is required.
 */

public class CommonTextField extends DefaultTextField
        implements javax.swing.event.DocumentListener {

    /**
     * Checked in insertion order on every insert. The first one that fails refuses the whole
     * insert.
     */
    private java.util.Vector validators = new java.util.Vector(5); //container for the input validators
    private java.util.Vector textListeners = null; //container for any TextListeners
    /**
     * One event object is reused for every notification, so listeners cannot tell notifications
     * apart by event identity.
     */
    private java.awt.event.TextEvent te = null; //created on construction and sent to TextListeners
    private boolean uppercase = false;
    private boolean numericOnly = false;
    /**
     * -1 means no limit; any value of 0 or less turns the length check off.
     */
    private int maximumLength = -1;
    private boolean labelCharsOnly = false;

    /**
     * Constructs a CommonTextField.
     */
    public CommonTextField() {
        te = new java.awt.event.TextEvent(
                (Object) this, java.awt.event.TextEvent.TEXT_VALUE_CHANGED);
    }

    /**
     * Constructs a CommonTextField with the specified number of columns.
     *
     * @param cols the number of columns to use in the GUI.
     */
    public CommonTextField(int cols) {
        super(cols);
        te = new java.awt.event.TextEvent(
                (Object) this, java.awt.event.TextEvent.TEXT_VALUE_CHANGED);
    }

    /**
     * Constructs a CommonTextField with the specified inital value.
     *
     * @param text  the initial text to place in the TextField.
     */
    public CommonTextField(String text) {
        super(text);
        te = new java.awt.event.TextEvent(
                (Object) this, java.awt.event.TextEvent.TEXT_VALUE_CHANGED);
    }

    /**
     * Constructs a CommonTextField with the specified inital value and number of columns.
     *
     * @param text  the initial text to place in the TextField.
     * @param cols  the number of columns to use in the GUI.
     */
    public CommonTextField(String text, int cols) {
        super(text, cols);
        te = new java.awt.event.TextEvent(
                (Object) this, java.awt.event.TextEvent.TEXT_VALUE_CHANGED);
    }

    /**
     * Add a new character validator to the TextField. Characters entered are
     * checked conditionally by each registered validator before being inserted
     * into the underlying model.
     *
     * @param validator   the validator that will be used to validate the TextField content.
     * @see CharValidator
     */
    public void addValidator(InputTextValidator validator) {

        validators.addElement(validator);
    }


    /**
     * Creates the validating document model for this TextField.
     */
    protected Document createDefaultModel() {

        // The document keeps a reference to this field and reads its settings on every insert, so
        // later setter calls apply to text entered afterwards.
        return new ValidationTextDocument(this);
    }

    /////////////////////////////////////////////////////////
    //
    // Inner class: ValidationTextDocument
    //
    /////////////////////////////////////////////////////////

    /**
     * CommonTextField validation documents. This model is used to validate the information
     * before it is accepted by the TextField.
     */
    private static class ValidationTextDocument extends PlainDocument {
        private final CommonTextField owner;

        private ValidationTextDocument(CommonTextField ctf) {
            owner = ctf;
        }

        /**
         * Inserts some content into the document after checking it against
         * the maximum length, numeric-only, label-chars-only and validator settings.
         *
         * @param offs the starting offset >= 0
         * @param str the string to insert
         * @param a the attributes to associate with the inserted
         *   content.  This may be null if there are no attributes.
         * @exception BadLocationException  the given insert position is not a valid
         *   position within the document
         */
        public void insertString(int offs, String str, AttributeSet a) throws BadLocationException {

            int thisoffs = offs;

            // Null or empty input is dropped without a beep.
            if (str == null || str.length() <= 0) {
                return;
            }

            // Check maxlength constraint
            String oldstr = getText(0, getLength()); // current string
            // newstr is the whole text as it would look after the insert, e.g. "ab" with "X" at
            // offset 1 gives "aXb". It is built before the uppercase and trim steps, so every
            // check sees the text as typed.
            String newstr = oldstr.substring(0, thisoffs) + str +
                    oldstr.substring(thisoffs); // result string

            if (0 < owner.maximumLength) {
                int length = 0;
                String currentText = getText(0, getLength()); //current text
                if (currentText != null)
                    length = getLength();

                // don't allow current string+new insertion string to exceed maxlength
                if (owner.maximumLength < newstr.length()) {
                    owner.beep();
                    return;
                }
            }

            // Only the inserted part is converted; existing text keeps its case.
            if (owner.uppercase) {
                str = str.toUpperCase();
            }

            if (owner.numericOnly) {
                try {
                    // The trailing "0" lets a lone "-" pass while the user types. It also means
                    // the value times ten must fit in an int: "214748364" is accepted, but
                    // "214748365" is refused.
                    int val = Integer.parseInt(newstr + "0");
                } catch (NumberFormatException nfe) {
                    owner.beep();
                    return;
                }
            }

            if (owner.labelCharsOnly) {
                // Parsing starts at the insert offset, not at the start of the text.
                java.text.ParsePosition pp = new java.text.ParsePosition(thisoffs);
                DefaultLabelValidator dlv = new DefaultLabelValidator();
                if (!dlv.isValid(newstr, pp)) {
                    owner.beep();
                    return;
                }
            }

            // validators can be null only if an insert runs during the superclass constructor,
            // before this object's field initializers.
            if (owner.validators != null) {

                Enumeration ve = owner.validators.elements();
                while (ve.hasMoreElements()) {
                    InputTextValidator aval = (InputTextValidator) ve.nextElement();
                    java.text.ParsePosition pp = new java.text.ParsePosition(thisoffs);
                    // Hostname validators see the text trimmed, and the inserted string is trimmed
                    // to match.
                    if (aval instanceof vrts.common.utilities.HostnameValidator) {
                        if (!((vrts.common.utilities.HostnameValidator) aval)
                                .isValid(
                                        newstr.trim(), pp)) {
                            owner.beep();
                            return;
                        }

                        /*
                        remove any spaces that may have been inserted, e.g. if user
                        did a select All and a copy of one string, then paste this value over
                        top of existing string
                         */
                        str = str.trim();
                    } else if ((aval instanceof CharValidator)) {
                        // A CharValidator must pass both its positional check and the plain check.
                        if (!((CharValidator) aval).isValid(newstr, pp) || !aval.isValid(newstr)) {
                            owner.beep();
                            return;
                        }
                    } else if (!aval.isValid(newstr)) {
                        owner.beep();
                        return;
                    }
                }
            }
            // Inserts at the original offset. After uppercasing or trimming, str may differ from
            // the text the checks saw.
            super.insertString(offs, str, a);
        }

        public void remove(int offset, int length) throws BadLocationException {
            // Deletions skip every check, so removing characters can leave text an insert would
            // refuse, such as "-" after deleting "5" from "-5".
            super.remove(offset, length);
        }
    }

    /**
     * Sends a beep to the audio device in case of invalid characters
     */
    private void beep() {
        // Any failure to reach the toolkit is ignored, so a refused insert never throws.
        try {
            java.awt.Toolkit.getDefaultToolkit().beep();
        } catch (Exception e) {
        } catch (java.awt.AWTError ae) {
        }
    }

    /**
     * instructs the edit control to automatically "uppercase" all text entered
     *
     * @param auto  If true the text will be forcibly converted to upper case
     */
    public void echoUpperCase(boolean auto) {
        uppercase = auto;
    }

    /**
     * instructs the text field to allow only numbers entered.
     *
     * @param value If true, only numbers can be entered into the specified TextField
     */
    public void allowNumericOnly(boolean value) {
        numericOnly = value;
    }

    /**
     * sets the maximum length of the text field.
     *
     * @param length sets a the maximum limit for the number of characters that the
     *               TextField can accept.
     */
    public void setMaximumLength(int length) {
        maximumLength = length;
    }

    public int getMaximumLength() {
        return maximumLength;
    }

    /**
     * ensures only characters valid for labels are accepted.
     *
     * @param value if set to true, only characters accepted by
     *               DefaultLabelValidator can be entered.
     */
    public void allowLabelCharsOnly(boolean value) {
        labelCharsOnly = value;
    }


    /////////////////////////////////////////////////////////
    //
    // TextListener interface
    //
    /////////////////////////////////////////////////////////

    /**
     * Adds the specified text listener to receive text events from this TextField.
     *
     * @param    l the text listener.
     * @see      java.awt.event.TextEvent
     * @see      java.awt.event.TextListener
     */
    public void addTextListener(java.awt.event.TextListener l) {

        // The field listens to its document only while at least one text listener is registered,
        // and it attaches to the document current at that moment.
        if (textListeners == null) {
            textListeners = new java.util.Vector(5); //new listener vector
            textListeners.addElement(l); //add the first listener

            //connect as a DocumentListener to this TextField.
            getDocument().addDocumentListener(this);
        } else {
            textListeners.addElement(l);
        }
    }

    /**
     * Removes the specified text listener so that it no longer receives text
     * events from this TextField.
     *
     * @param    l the text listener.
     * @see      java.awt.event.TextEvent
     * @see      java.awt.event.TextListener
     */
    public void removeTextListener(java.awt.event.TextListener l) {

        if (textListeners != null) {
            textListeners.removeElement(l);
            textListeners.trimToSize();

            // Detaches once the last listener is gone, so no notifications are sent with nobody to
            // receive them.
            if (textListeners.size() == 0) {
                getDocument().removeDocumentListener(this);
                textListeners = null;
            }
        }
    }

    /////////////////////////////////////////////////////////
    //
    // Document Listener interface
    //
    /////////////////////////////////////////////////////////

    /**
     * Gives notification that an attribute or set of attributes changed.
     *
     * @param e the document event
     */
    public void changedUpdate(javax.swing.event.DocumentEvent e) {

        //does not care
    }

    /**
     * Gives notification that there was an insert into the document.  The
     * range given by the DocumentEvent bounds the freshly inserted region.
     *
     * @param e the document event
     */
    public void insertUpdate(javax.swing.event.DocumentEvent e) {
        // Fires for inserts and removals but not for attribute changes. Replacing text gives a
        // removal followed by an insert, so listeners may be called twice.
        java.awt.event.TextListener tl = null;

        if (textListeners != null) {
            Enumeration ve = textListeners.elements();
            while (ve.hasMoreElements()) {
                tl = (java.awt.event.TextListener) ve.nextElement();
                tl.textValueChanged(te);
            }
        }
    }

    /**
     * Gives notification that a portion of the document has been
     * removed.  The range is given in terms of what the view last
     * saw (that is, before updating sticky positions).
     *
     * @param e the document event
     */
    public void removeUpdate(javax.swing.event.DocumentEvent e) {
        java.awt.event.TextListener tl = null;

        if (textListeners != null) {
            Enumeration ve = textListeners.elements();
            while (ve.hasMoreElements()) {
                tl = (java.awt.event.TextListener) ve.nextElement();
                tl.textValueChanged(te);
            }
        }
    }
}
