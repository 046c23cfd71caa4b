package vrts.common.utilities;

import javax.swing.JTextField;

/**
 * The text field the library's own fields are built on.
 */
public class JTextFieldFix extends JTextField
{
	public JTextFieldFix() {
		super();
	}

	/** @param columns the number of columns used for the preferred width */
	public JTextFieldFix(int columns) {
		super(columns);
	}
}
