package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;

/**
 * A read-only text field of several columns: a one-row table whose
 * column header is shown apart, above it (getTextFieldHeader()).
 * An empty field has no text array.
 */
public class ColumnizedTextField extends JPanel {

    private final ColumnizedTextFieldTable table;
    private final DefaultTableModel model;
    /**
     * This is true until setText gives texts, and true again after clear. getTextArray and
     * setFocused depend on it.
     */
    private boolean empty = true;

    /**
     * @param members the columns
     * @param showHeader whether the header is shown above the field itself
     */
    public ColumnizedTextField(ColumnizedTextHeader[] members, boolean showHeader) {
	super(new BorderLayout());
	String[] labels = new String[members.length];
	for (int i = 0; i < members.length; i++) {
	    labels[i] = members[i].getColumnLabel();
	}
	// The model has exactly one row and no editable cells, so the text changes only through
	// setText and clear.
	model = new DefaultTableModel(labels, 1) {
	    public boolean isCellEditable(int row, int column) {
		return false;
	    }
	};
	table = new ColumnizedTextFieldTable(this, model);
	table.setShowGrid(false);
	table.setRowSelectionAllowed(true);
	table.setSelectionBackground(CommonUIConstants.SELECTION_BACKGROUND_COLOR);
	table.setSelectionForeground(CommonUIConstants.SELECTION_FOREGROUND_COLOR);
	table.getTableHeader().setReorderingAllowed(false);
	for (int i = 0; i < members.length; i++) {
	    TableColumn column = table.getColumnModel().getColumn(i);
	    int width = members[i].getPreferredWidth();
	    // An unspecified width keeps the table's default. A fixed column is pinned by setting min
	    // and max to the same width.
	    if (width != ColumnizedTextHeader.PREFERRED_WIDTH_UNSPECIFIED) {
		column.setPreferredWidth(width);
		if (!members[i].getStretchToFit()) {
		    column.setMinWidth(width);
		    column.setMaxWidth(width);
		}
	    }
	}
	if (showHeader) {
	    add(table.getTableHeader(), BorderLayout.NORTH);
	}
	add(table, BorderLayout.CENTER);
    }

    /**
     * @param style the width in pixels of the margin around the text
     */
    public void setBorderStyle(int style) {
	// The top and bottom margins are half the style. For example, 8 gives 4 above and below and 8
	// left and right.
	setBorder(new EmptyBorder(style / 2, style, style / 2, style));
    }

    public Insets getCurrentBorderInsets() {
	return getInsets();
    }

    public Component getTextFieldHeader() {
	return table.getTableHeader();
    }

    public JTable getTable() {
	return table;
    }

    public void hideColumn(int column) {
	TableColumn c = table.getColumnModel().getColumn(column);
	// The column stays in the model, so getTextArray still returns its text.
	c.setMinWidth(0);
	c.setMaxWidth(0);
	c.setPreferredWidth(0);
    }

    /**
     * Shows the text selected while the field has the focus.
     */
    public void setFocused(boolean focused) {
	// An empty field never shows a selection, even while it has the focus.
	if (focused && !empty) {
	    table.setRowSelectionInterval(0, 0);
	} else {
	    table.clearSelection();
	}
    }

    /**
     * @return the text of the first column, "" when the field is empty
     */
    public String getText() {
	// A cleared cell holds null, so an empty field reads as "".
	Object value = model.getValueAt(0, 0);
	return (value == null) ? "" : value.toString();
    }

    /**
     * @return the text of every column, or null when the field is empty
     */
    public String[] getTextArray() {
	if (empty) {
	    return null;
	}
	String[] a = new String[model.getColumnCount()];
	for (int i = 0; i < a.length; i++) {
	    Object value = model.getValueAt(0, i);
	    a[i] = (value == null) ? "" : value.toString();
	}
	return a;
    }

    /**
     * Shows the text in the first column and clears the others.
     */
    public void setText(String text) {
	// A null text still marks the field not empty. Its cell then reads as "".
	setText(new String[] { text });
    }

    /**
     * Shows the texts in the columns; null clears the field.
     */
    public void setText(String[] texts) {
	if (texts == null) {
	    clear();
	    return;
	}
	for (int i = 0; i < model.getColumnCount(); i++) {
	    // Texts beyond the column count are dropped, and columns without a text get "".
	    model.setValueAt((i < texts.length) ? texts[i] : "", 0, i);
	}
	empty = false;
    }

    public void clear() {
	for (int i = 0; i < model.getColumnCount(); i++) {
	    model.setValueAt(null, 0, i);
	}
	empty = true;
	table.clearSelection();
    }

    public void setFont(Font f) {
	super.setFont(f);
	// setFont can run during the superclass constructor, before table is assigned.
	if (table != null) {
	    table.setFont(f);
	    // The row is 2 pixels taller than a line of the font. A 15-pixel line gives a 17-pixel
	    // row.
	    table.setRowHeight(getFontMetrics(f).getHeight() + 2);
	}
    }

    public void setEnabled(boolean enable) {
	super.setEnabled(enable);
	// The option box listeners test the table's enabled state, so it must follow the field's.
	table.setEnabled(enable);
    }
}
