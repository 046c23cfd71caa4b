// Stand-in for JClass Field's Field (com.klg.jclass.field), which can't be had:
// own code written from the callers in vrts.common.utilities.
package com.klg.jclass.field;

import java.awt.Component;
import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.UIManager;
import javax.swing.text.DefaultFormatter;

import com.klg.jclass.field.validate.JCValidator;

/**
 * The formatter behind a field's text: the validator parses and formats,
 * invalid text is refused (with a beep unless turned off).
 * With mask input, typing overwrites and only edits that keep a valid value are taken.
 */
public class Field extends DefaultFormatter {
	protected final Component component;
	protected final JCValidator validator;
	private boolean beepOnInvalid = true;

	public Field(Component comp, JCValidator val) {
		component = comp;
		validator = val;
		setValueClass(null);
		setOverwriteMode(val.isMaskInput());
		setAllowsInvalid(!val.isMaskInput());
		setCommitsOnValidEdit(false);
	}

	public void setBeepOnInvalid(boolean beep) {
		beepOnInvalid = beep;
	}

	public JCValidator getValidator() {
		return validator;
	}

	public Object stringToValue(String text) throws ParseException {
		try {
			return validator.parse(text);
		} catch (ParseException e) {
			if (beepOnInvalid)
				UIManager.getLookAndFeel().provideErrorFeedback(component);
			throw e;
		}
	}

	public String valueToString(Object value) {
		return validator.format(value);
	}

	/** A new text field edited through this formatter. */
	JFormattedTextField createTextField() {
		return new JFormattedTextField(this);
	}
}
