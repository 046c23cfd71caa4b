package vrts.common.utilities;

import javax.swing.KeyStroke;

/**
 * Reads the accessibility markers of a label: "Text|M|accelerator",
 * e.g. "Delete|D|DELETE", "Refresh|R|F5", "Help|H|" or "Add|A".
 * The part before the first '|' is the text, the first character of the
 * second part the mnemonic, and the third part a KeyStroke description
 * (as KeyStroke.getKeyStroke(String) reads it) for the accelerator.
 */
public class AccessibilityHelper {

    private String text = null;
    private char mnemonic = 0;
    private KeyStroke accelerator = null;

    public AccessibilityHelper(String label) {
	if (label == null) {
	    return;
	}
	String[] parts = label.split("\\|", -1);
	if (parts[0].length() > 0) {
	    text = parts[0];
	}
	if (parts.length > 1 && parts[1].length() > 0) {
	    mnemonic = parts[1].charAt(0);
	}
	if (parts.length > 2 && parts[2].trim().length() > 0) {
	    accelerator = KeyStroke.getKeyStroke(parts[2].trim());
	}
    }

    public boolean hasText() {
	return text != null;
    }

    public String getText() {
	return text;
    }

    public boolean hasMnemonic() {
	return mnemonic != 0;
    }

    public char getMnemonic() {
	return mnemonic;
    }

    public boolean hasAccelerator() {
	return accelerator != null;
    }

    public KeyStroke getAccelerator() {
	return accelerator;
    }
}
