// Stand-in for JClass Field's JCSpinField (com.klg.jclass.field), which can't be had:
// own code written from the callers in vrts.common.utilities.
package com.klg.jclass.field;

import java.util.Objects;

import javax.swing.JFormattedTextField;

import com.klg.jclass.field.validate.AbstractValidator;
import com.klg.jclass.field.validate.JCValidator;
import com.klg.jclass.util.swing.AbstractSpinBox;
import com.klg.jclass.util.value.JCValueEvent;
import com.klg.jclass.util.value.JCValueListener;
import com.klg.jclass.util.value.JCValueModel;

/**
 * A spin box whose value lives in a JCValueModel and whose text is checked by a
 * validator (through its Field). Typed text becomes the value when it is committed
 * (Enter or leaving the field); the arrows step the value through the validator.
 */
public class JCSpinField extends AbstractSpinBox {
	protected Field field;
	protected final JCValueModel model;
	private final JFormattedTextField text;

	public JCSpinField(JCValueModel model, JCValidator validator) {
		this.model = model;
		createField(validator);
		text = field.createTextField();
		text.setFocusLostBehavior(JFormattedTextField.COMMIT_OR_REVERT);
		setEditor(text);

		if (model.getValue() == null && validator instanceof AbstractValidator)
			model.setValue(((AbstractValidator)validator).getDefaultValue());
		text.setValue(model.getValue());

		// the text's committed value goes to the model, the model's value to the text
		text.addPropertyChangeListener("value", e -> model.setValue(text.getValue()));
		model.addValueListener(new JCValueListener() {
			public void valueChanged(JCValueEvent e) {
				if (!Objects.equals(text.getValue(), e.getNewValue()))
					text.setValue(e.getNewValue());
				checkArrowButtons();
			}
		});
	}

	/** Makes the Field that formats and checks the text. */
	protected void createField(JCValidator validator) {
		field = new Field(this, validator);
	}

	public Object getValue() {
		return model.getValue();
	}

	public void setValue(Object value) {
		model.setValue(value);
		text.setValue(model.getValue());
	}

	public void addValueListener(JCValueListener l) {
		model.addValueListener(l);
	}

	protected Object spinUp() {
		setValue(field.getValidator().spin(getValue(), 1, getCaretPosition()));
		return getValue();
	}

	protected Object spinDown() {
		setValue(field.getValidator().spin(getValue(), -1, getCaretPosition()));
		return getValue();
	}

	protected boolean canSpin(int direction) {
		Object value = getValue();
		return value == null || !Objects.equals(value, field.getValidator().spin(value, direction, getCaretPosition()));
	}

	protected void commitText() {
		try {
			text.commitEdit();
		} catch (java.text.ParseException e) {
			text.setValue(model.getValue());
		}
	}
}
