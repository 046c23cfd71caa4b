package vrts.common.utilities;

import java.awt.AWTError;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * <p>
 * Title: Light TextField
 * </p>
 * <p>
 * Description: A class for displaying a light text field.
 * This TextField includes following features:
 * - key press/key release event handlers.
 * - beeps user on erroneous input key.
 * - Customized texfield background color.
 * </p>
 *
 */
public class LightTextField
        extends JTextField
        implements KeyListener, DocumentListener {

    private Color COLOR_ENABLED = Color.white;
    private Color COLOR_DISABLED =
            CommonUIConstants.BACKGROUND_COLOR;
    /**
     * Validators run in the order added. The first rejection consumes the key and stops the
     * checks.
     */
    private Vector validators = new Vector(5);
    /**
     * This is created on the first addTextListener. Document events are only listened to while it
     * is non-null.
     */
    private Vector textListeners = null;
    /**
     * One event instance is reused for every notification.
     */
    private TextEvent te = null;
    private boolean uppercase = false;
    private boolean numericOnly = false;
    private int maximumLength = -1;
    private boolean labelCharsOnly = false;


    /**
     * Constructor
     */
    public LightTextField() {
        this.setBackground(this.COLOR_ENABLED);

        // add a KeyListener to self
        // this is needed because we want to listenKeyPressed event
        this.addKeyListener(this);
        this.te = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
    }

    /**
     * Constructor
     */
    public LightTextField(int columns) {
        super(columns); // use default
        this.setBackground(this.COLOR_ENABLED);
        this.addKeyListener(this);
        this.te = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
    }

    /**
     * Constructor
     */
    public LightTextField(String text) {
        super(text); // use default
        this.setBackground(this.COLOR_ENABLED);
        this.addKeyListener(this);
        this.te = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
    }

    /**
     * Constructor
     */
    public LightTextField(String text, int columns) {
        super(text, columns); // use default
        this.setBackground(this.COLOR_ENABLED);
        this.addKeyListener(this);
        this.te = new TextEvent(this, TextEvent.TEXT_VALUE_CHANGED);
    }


    /**
     * Add an input validator.
     */
    public void addValidator(InputTextValidator validator) {
        validators.addElement(validator);
    }

    /**
     * this is needed for handling the KeyPressed event.
     */
    public void keyPressed(KeyEvent ke) {
        int key = ke.getKeyCode();
        // Editing and navigation keys skip every check, including the length limit, so text can
        // still be edited when it is full.
        if (key == KeyEvent.VK_BACK_SPACE
                || key == KeyEvent.VK_DELETE
                || key == KeyEvent.VK_END
                || key == KeyEvent.VK_HOME
                || key == KeyEvent.VK_LEFT
                || key == KeyEvent.VK_RIGHT
                || key == KeyEvent.VK_TAB
                || key == KeyEvent.VK_SHIFT) {
            // these special keys need not to be handled
            return;
        }

        // check maximum length first
        if (this.maximumLength > 0) {
            // The whole text is counted. For example, with a limit of 5 and 5 characters present,
            // any other key is refused.
            int length = this.getText() == null ? 0 : this.getText().length();
            if (this.maximumLength <= length) {
                ke.consume();
                this.beep();
                return;
            }
        }

        char keyChar = ke.getKeyChar();

        if (this.uppercase) {
            // With uppercase on, keys with no character return here and skip all remaining checks.
            if (keyChar == KeyEvent.CHAR_UNDEFINED) {
                // keys without a character (i.e. arrowkey) are left alone
                return;
            }
            keyChar = Character.toUpperCase(keyChar);
            // Changing the key char changes the character Swing inserts.
            ke.setKeyChar(keyChar);
        }

        // disable non-numerics
        if (this.numericOnly && !Character.isDigit(keyChar)
                && keyChar != KeyEvent.CHAR_UNDEFINED
                && !Character.isISOControl(keyChar)) {
            ke.consume();
            this.beep();
            return;
        }

        // disable non-label chars
        if (this.labelCharsOnly
                && !(new DefaultLabelValidator())
                .isValid(keyChar, this.getCaretPosition())) {
            ke.consume();
            this.beep();
            return;
        }

        // go through each validator to validate the input
        for (Enumeration e = this.validators.elements();
             e.hasMoreElements(); ) {
            InputTextValidator inputValidator = (InputTextValidator) (e.nextElement());
            // Hostname and char validators get an extra caret-position check. Every validator also
            // gets the plain character check.
            if (inputValidator instanceof HostnameValidator) {
                HostnameValidator validator = (HostnameValidator) inputValidator;
                if (!validator.isValid(keyChar, this.getCaretPosition())) {
                    ke.consume();
                    this.beep();
                    return;
                }
            }
            if (inputValidator instanceof CharValidator) {
                CharValidator validator = (CharValidator) inputValidator;
                if (!validator.isValid(keyChar, this.getCaretPosition())) {
                    ke.consume();
                    this.beep();
                    return;
                }
            }
            if (!inputValidator.isValid(keyChar)) {
                ke.consume();
                this.beep();
                return;
            }
        }
    }

    /**
     * AWTError is caught too, so a missing toolkit does not break typing.
     */
    private void beep() {
        try {
            Toolkit.getDefaultToolkit().beep();
        } catch (Exception e) {
            // beeping is best effort
        } catch (AWTError ae) {
            // beeping is best effort
        }
    }

    /**
     * need this for implements KeyListener
     */
    public void keyReleased(KeyEvent ke) {
        // do nothing
    }

    /**
     * need this for implements KeyListener
     */
    public void keyTyped(KeyEvent ke) {
        // The checks run again on the typed event because consuming the press does not stop the
        // insert.
        if (!Character.isISOControl(ke.getKeyChar())) keyPressed(ke); // Swing inserts the typed key even if its press was consumed
    }

    /**
     * Echo upper case
     */
    public void echoUpperCase(boolean enable) {
        this.uppercase = enable;
    }

    /**
     * Allow numeric value only
     */
    public void allowNumericOnly(boolean enable) {
        this.numericOnly = enable;
    }

    /**
     * Set maximum length
     *
     * @param maxLen, <= 0 means not limitted
     */
    public void setMaximumLength(int maxLen) {
        // A value of 0 or below disables the limit. The default is -1.
        this.maximumLength = maxLen;
    }

    /**
     * Get Maximum length
     */
    public int getMaximumLength() {
        return this.maximumLength;
    }

    /**
     * Allow only characters accepted by DefaultLabelValidator.
     * Invalid input is kept from going into the textbox.
     */
    public void allowLabelCharsOnly(boolean enable) {
        this.labelCharsOnly = enable;
    }

    /**
     * a method that need to override
     * beacuse we will change the background color
     */
    public void setEnabled(boolean enable) {
        // The background follows the enabled state. Any background set elsewhere is overwritten
        // here.
        super.setEnabled(enable);
        if (enable) {
            this.setBackground(this.COLOR_ENABLED);
        } else {
            this.setBackground(this.COLOR_DISABLED);
        }
    }


    public Dimension getPreferredSize() {
        return super.getPreferredSize();
    }

    /**
     * Add a text change listener
     */
    public void addTextListener(TextListener t) {
        // The field registers as a document listener only once, with the first text listener.
        if (this.textListeners == null) {
            this.textListeners = new Vector(5);
            // add us as a document listener
            this.getDocument().addDocumentListener(this);
        }
        this.textListeners.addElement(t);
    }

    /**
     * Remove a text change listener
     */
    public void removeTextListener(TextListener t) {
        if (this.textListeners != null) {
            // This removes one occurrence of the listener.
            this.textListeners.removeElement(t);
            this.textListeners.trimToSize();

            // if no listeners, remove us from listening to doc changes
            if (this.textListeners.size() == 0) {
                // Once the last listener is gone, the field unregisters. Setting the list to null
                // lets the next add register again.
                this.getDocument().removeDocumentListener(this);
                this.textListeners = null;
            }
        }
    }

    /**
     * We are implementing a doc listener.
     */
    public void changedUpdate(DocumentEvent e) {
    }

    /**
     * We are implementing a doc listener.
     */
    public void insertUpdate(DocumentEvent e) {
        // Inserts and removals both report TEXT_VALUE_CHANGED. Attribute changes in changedUpdate
        // are not reported.
        if (this.textListeners != null) {
            for (Enumeration e1 = this.textListeners.elements();
                 e1.hasMoreElements(); ) {
                TextListener t = (TextListener) (e1.nextElement());
                t.textValueChanged(this.te);
            }
        }
    }

    /**
     * We are implementing a doc listener.
     */
    public void removeUpdate(DocumentEvent e) {
        if (this.textListeners != null) {
            for (Enumeration e1 = this.textListeners.elements();
                 e1.hasMoreElements(); ) {
                TextListener t = (TextListener) (e1.nextElement());
                t.textValueChanged(this.te);
            }
        }
    }
}
