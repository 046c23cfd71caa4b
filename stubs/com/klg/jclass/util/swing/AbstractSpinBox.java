// Stand-in for JClass's AbstractSpinBox (com.klg.jclass.util.swing), which can't be had:
// own code written from the callers in vrts.common.utilities.
package com.klg.jclass.util.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.Timer;
import javax.swing.plaf.basic.BasicArrowButton;
import javax.swing.text.JTextComponent;

/**
 * A text editor with up and down arrow buttons. The arrows and the Up/Down keys
 * call spinUp()/spinDown(); with continuous scroll, holding an arrow repeats.
 * A preferred or minimum size set on the box is the size of its text; the arrows
 * come beside it.
 */
public abstract class AbstractSpinBox extends JPanel {
	/** Gives the component that edits the value. */
	public static class Editor {
		private final JTextComponent component;

		Editor(JTextComponent component) {
			this.component = component;
		}

		public Component getEditorComponent() {
			return component;
		}
	}

	private static final int ARROWS_WIDTH = 13;

	private Editor editor;
	private final BasicArrowButton upButton = new BasicArrowButton(SwingConstants.NORTH);
	private final BasicArrowButton downButton = new BasicArrowButton(SwingConstants.SOUTH);
	private boolean continuousScroll = false;
	private final Timer repeat = new Timer(60, null);
	private int repeatDirection;

	/** Steps the value up and returns the new value. */
	protected abstract Object spinUp();

	/** Steps the value down and returns the new value. */
	protected abstract Object spinDown();

	/** Whether the value can be stepped in the direction (1 up, -1 down). */
	protected abstract boolean canSpin(int direction);

	/** Takes the text being typed as the value, if it is valid. */
	protected abstract void commitText();

	/** Sets up the box around its editor; subclasses call this once the editor exists. */
	protected void setEditor(JTextComponent text) {
		editor = new Editor(text);
		setLayout(new BorderLayout());
		add(text, BorderLayout.CENTER);
		JPanel arrows = new JPanel(new GridLayout(2, 1));
		arrows.setPreferredSize(new Dimension(ARROWS_WIDTH, 0));
		arrows.add(upButton);
		arrows.add(downButton);
		add(arrows, BorderLayout.EAST);

		repeat.setInitialDelay(400);
		repeat.addActionListener(e -> spin(repeatDirection));
		installArrow(upButton, 1);
		installArrow(downButton, -1);
		bindKey(text, "UP", 1);
		bindKey(text, "DOWN", -1);
	}

	private void installArrow(BasicArrowButton button, int direction) {
		button.setFocusable(false);
		button.addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				if (!button.isEnabled())
					return;
				spin(direction);
				if (continuousScroll) {
					repeatDirection = direction;
					repeat.restart();
				}
			}

			public void mouseReleased(MouseEvent e) {
				repeat.stop();
			}
		});
	}

	private void bindKey(JComponent text, String key, int direction) {
		String name = direction > 0 ? "spinUp" : "spinDown";
		text.getInputMap().put(KeyStroke.getKeyStroke(key), name);
		text.getActionMap().put(name, new AbstractAction() {
			public void actionPerformed(ActionEvent e) {
				spin(direction);
			}
		});
	}

	private void spin(int direction) {
		if (!isEnabled() || !canSpin(direction)) {
			repeat.stop();
			return;
		}
		JTextComponent text = (JTextComponent)editor.getEditorComponent();
		commitText();
		int caret = text.getCaretPosition();
		if (direction > 0)
			spinUp();
		else
			spinDown();
		text.setCaretPosition(Math.min(caret, text.getDocument().getLength()));
	}

	/** Caret position in the editor's text. */
	protected int getCaretPosition() {
		return ((JTextComponent)editor.getEditorComponent()).getCaretPosition();
	}

	public Editor getEditor() {
		return editor;
	}

	public void setContinuousScroll(boolean continuous) {
		continuousScroll = continuous;
	}

	/** Enables each arrow only where the value can still move that way. */
	public void checkArrowButtons() {
		upButton.setEnabled(isEnabled() && canSpin(1));
		downButton.setEnabled(isEnabled() && canSpin(-1));
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		editor.getEditorComponent().setEnabled(enabled);
		checkArrowButtons();
	}

	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		return isPreferredSizeSet() ? new Dimension(size.width + ARROWS_WIDTH, size.height) : size;
	}

	public Dimension getMinimumSize() {
		Dimension size = super.getMinimumSize();
		return isMinimumSizeSet() ? new Dimension(size.width + ARROWS_WIDTH, size.height) : size;
	}

	public void setBackground(Color color) {
		super.setBackground(color);
		if (editor != null)
			editor.getEditorComponent().setBackground(color);
	}
}
