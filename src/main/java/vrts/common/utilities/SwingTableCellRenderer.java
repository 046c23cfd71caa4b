package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Image;
import java.util.Hashtable;

import javax.swing.GrayFilter;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The default cell renderer of SwingTable. It shows the cell's text and,
 * for values that provide one (SwingCellDataModel), its icon; it uses
 * the table's selection colours, the column's alignment, and shows the
 * rows that are dimmed (disabled) in grey with greyed icons.
 * <p>
 * Subclasses show other kinds of values by overriding
 * {@link #setValue(JTable, Object, int, int, int)}.
 */
public class SwingTableCellRenderer extends DefaultTableCellRenderer {

    private static final Border NO_FOCUS_BORDER = new EmptyBorder(1, 2, 1, 2);

    private Color selectedBackground;
    private Color selectedForeground;

    public SwingTableCellRenderer() {
	super();
	setOpaque(true);
	setBorder(NO_FOCUS_BORDER);
	setDefaultSelectedBackgroundColor();
	setDefaultSelectedForegroundColor();
    }

    public void setSelectedBackgroundColor(Color c) {
	selectedBackground = c;
    }

    public void setDefaultSelectedBackgroundColor() {
	selectedBackground = UIManager.getColor("Table.selectionBackground");
	if (selectedBackground == null)
	    selectedBackground = CommonUIConstants.SELECTION_BACKGROUND_COLOR;
    }

    public Color getSelectedBackgroundColor() {
	return selectedBackground;
    }

    public void setSelectedForegroundColor(Color c) {
	selectedForeground = c;
    }

    public void setDefaultSelectedForegroundColor() {
	selectedForeground = UIManager.getColor("Table.selectionForeground");
	if (selectedForeground == null)
	    selectedForeground = CommonUIConstants.SELECTION_FOREGROUND_COLOR;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
						   boolean isSelected, boolean hasFocus, int row, int column) {
	SwingTable swingTable = (table instanceof SwingTableIntf) ? ((SwingTableIntf) table).getSwingTable() : null;
	boolean dimmed = false;
	int alignment = JLabel.LEFT;
	int size = 0;

	if (table != null) {
	    if (swingTable != null) {
		try {
		    dimmed = swingTable.isDimmed(row);
		} catch (InvalidRowColumnException e) {
		    // a row that isn't (yet) in the table is shown normally
		}
		alignment = swingTable.getColumnAlignment(table.convertColumnIndexToModel(column));
	    }
	    if (column >= 0 && column < table.getColumnCount())
		size = table.getColumnModel().getColumn(column).getWidth();

	    if (isSelected) {
		super.setForeground(selectedForeground);
		super.setBackground(selectedBackground);
	    } else {
		super.setForeground(table.getForeground());
		super.setBackground(table.getBackground());
	    }
	    setFont(table.getFont());
	}

	if (hasFocus) {
	    Border border = UIManager.getBorder("Table.focusCellHighlightBorder");
	    setBorder(border != null ? border : NO_FOCUS_BORDER);
	} else {
	    setBorder(NO_FOCUS_BORDER);
	}

	setHorizontalAlignment(alignment);
	setIcon(null);
	setValue(table, value, row, column, size);

	if (dimmed) {
	    Color disabled = UIManager.getColor("Label.disabledForeground");
	    super.setForeground(disabled != null ? disabled : Color.gray);
	    Icon icon = getIcon();
	    if (swingTable != null && icon instanceof ImageIcon)
		setIcon(new ImageIcon(getDisabledImage(swingTable, ((ImageIcon) icon).getImage())));
	}
	return this;
    }

    /**
     * Sets the text and icon shown for a cell value.
     *
     * @param table the table
     * @param value the cell value
     * @param row the row of the cell
     * @param column the view column of the cell
     * @param size the width of the cell in pixels
     */
    protected void setValue(JTable table, Object value, int row, int column, int size) {
	if (value instanceof ImageIconProvider)
	    setIcon(((ImageIconProvider) value).getImageIcon());
	setText(value == null ? "" : value.toString());
    }

    /**
     * @return the greyed version of an image, made once per table
     */
    private Image getDisabledImage(SwingTable swingTable, Image image) {
	Hashtable hash = swingTable.getDisabledImageHash();
	Image disabled = (Image) hash.get(image);
	if (disabled == null) {
	    disabled = GrayFilter.createDisabledImage(image);
	    hash.put(image, disabled);
	}
	return disabled;
    }
}
