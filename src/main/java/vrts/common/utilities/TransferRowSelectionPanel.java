/*
 * Shows two tables side by side, an available list and a chosen list, with add and remove buttons
 * between them, and moves selected rows from one table to the other. Loading methods clear both
 * tables and fill them from plain values, row arrays or RenderableObject items. The fill path sets
 * usingRenderableObjects_, which later tells moveSelection how to re-add each moved row. Selection
 * changes in a table enable or disable its button. A button press or a drill-down event moves the
 * enabled selected rows and notifies the single ChangeListener.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.NoSuchElementException;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.border.BevelBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.LocalizedConstants;
import vrts.common.utilities.framework.RenderableObject;
import vrts.common.utilities.framework.TableRowObjectRenderer;

public class TransferRowSelectionPanel
        extends JPanel
        implements LocalizedConstants {

    /**
     * Debug level used by debugPrint and by the drill-down trace check.
     */
    private final static int DEFAULT_DEBUG_LEVEL = 0x10;
    /**
     * Handles selection and drill-down events for the available table and also receives the events
     * of both buttons; selectionChanged compares against this field by identity to pick the table.
     */
    private ComponentListener availableListListener_;
    private SwingTable availableListTable_;
    /**
     * Inner JTable found by searching the available SwingTable's component tree; used only to
     * receive focus.
     */
    private JTable availableListTable_native_;
    private ChangeListener changeListener_ = null;
    private String[] columnHeaders_;
    /**
     * Second listener instance for the chosen table, so selectionChanged can tell the two tables
     * apart by which listener was called.
     */
    private ComponentListener chosenListListener_;
    private SwingTable chosenListTable_;
    private CommonImageButton selectionAddButton_;
    private CommonImageButton selectionRemoveButton_;
    /**
     * When true, each setList sorts its table by column 0 in ascending order after filling it.
     */
    private boolean sortByFirstColumn_;
    /**
     * Widest header label width seen so far; read and raised by every SpecialLabel of this panel.
     */
    private int specialLabelWidth_ = 0;
    /**
     * Scratch row buffer with one slot per column header, allocated on first use and reused by
     * every single-value and RenderableObject add.
     */
    private Object oArray_[] = null;
    /**
     * Set only by the RenderableObject setList and cleared by reset; moveSelection then casts each
     * moved row object to RenderableObject.
     */
    private boolean usingRenderableObjects_;

    private TransferRowSelectionPanel() {
    }

    /**
     * Same as the five-argument constructor with sorting turned off.
     */
    public TransferRowSelectionPanel(String available_list_header,
            String chosen_list_header,
            String columnHeaders[],
            ChangeListener changeListener) {
        this(available_list_header, chosen_list_header, columnHeaders,
                changeListener, false);
    }

    /**
     * The three sub-panels go in grid columns 0, 1 and 2; weights of 0.5, 0 and 0.5 give the two
     * lists equal shares of extra width. Listeners can only be attached after the create methods
     * have assigned the table and button fields.
     */
    public TransferRowSelectionPanel(String available_list_header, String chosen_list_header, String column_headers[],
            ChangeListener change_listener, boolean sort_by_first_column) {
        super(new GridBagLayout());
        changeListener_ = change_listener;
        sortByFirstColumn_ = sort_by_first_column;
        setRequestFocusEnabled(true);
        columnHeaders_ = column_headers;
        // Columns are checked before any table is built, because createTable and addToTable size
        // their work by this array; null or empty throws.
        if (columnHeaders_ == null || columnHeaders_.length == 0) {
            throw new IllegalArgumentException("invalid columnHeaders argument: " + column_headers);
        } else {

            GUIHelper.addTo(this, createAvailableListPanel(available_list_header), 0, 0, GridBagConstraints.WEST, GridBagConstraints.BOTH, new Insets(10, 10, 0, 0), 0.5D, 5D);
            GUIHelper.addTo(this, createSelectionButtonPanel(), 1, 0, GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(10, 0, 10, 0), 0.0D, 5D);
            GUIHelper.addTo(this, createChosenListPanel(chosen_list_header), 2, 0, GridBagConstraints.EAST, GridBagConstraints.BOTH, new Insets(10, 0, 0, 10), 0.5D, 5D);
            availableListListener_ = new ComponentListener();
            chosenListListener_ = new ComponentListener();
            availableListTable_.addDrillDownListener(availableListListener_);
            availableListTable_.addSelectionListener(availableListListener_);
            chosenListTable_.addDrillDownListener(chosenListListener_);
            chosenListTable_.addSelectionListener(chosenListListener_);
            // Both buttons share the available-list listener; actionPerformed dispatches on the
            // event source, not on which listener instance received it.
            selectionAddButton_.addActionListener(availableListListener_);
            selectionRemoveButton_.addActionListener(availableListListener_);
            return;
        }
    }

    /**
     * Empties both tables but leaves the buttons and usingRenderableObjects_ unchanged, unlike
     * reset.
     */
    public void cleanup() {
        if (availableListTable_ != null) {
            availableListTable_.removeRows();
        }
        if (chosenListTable_ != null) {
            chosenListTable_.removeRows();
        }
    }

    /**
     * Row count is read once, when the enumeration is created, so rows added or removed afterwards
     * are not seen by the index range check.
     */
    public Enumeration getChosenItems() {
        return new Enumeration() {

            int rowCount = chosenListTable_.getRowCount();
            int index = 0;

            public boolean hasMoreElements() {
                return index < rowCount;
            }

            // A failed row lookup is logged and yields null, and the index still advances, so
            // iteration goes on to the next row.
            public Object nextElement() {
                Object obj = null;
                if (index < rowCount) {
                    try {
                        obj = chosenListTable_.getRowObject(index);
                    } catch (Exception exception) {
                        exception.printStackTrace(Debug.out);
                    }
                    index++;
                    return obj;
                } else {
                    throw new NoSuchElementException();
                }
            }
        };
    }

    public int getChosenItemsCount() {
        return chosenListTable_.getRowCount();
    }

    public boolean isItemChosen() {
        return chosenListTable_.getRowCount() > 0;
    }

    /**
     * Sends focus to the available list's inner JTable rather than to the panel.
     */
    public void requestFocus() {
        availableListTable_native_.requestFocus();
    }

    /**
     * The chosen list is passed as null, so the chosen table stays empty after loading.
     */
    public void setAvailableList(Object available_list_items[]) {
        reset();
        setListItems(available_list_items, (Object[]) null);
    }

    public void setAvailableList(Object available_list_items[][]) {
        reset();
        setListItems(available_list_items, (Object[][]) null);
    }

    /**
     * A RenderableObject[] argument binds to this overload, not the Object[] one, because Java
     * picks the most specific matching signature; the null cast keeps the call on the
     * RenderableObject path.
     */
    public void setAvailableList(RenderableObject available_list_items[]) {
        reset();
        setListItems(available_list_items, (RenderableObject[]) null);
    }

    /**
     * Both tables are cleared before filling; a null array for either side leaves that table
     * empty.
     */
    public void setListItems(Object available_list_items[], Object chosen_list_items[]) {
        reset();
        setList(available_list_items, availableListTable_);
        setList(chosen_list_items, chosenListTable_);
    }

    public void setListItems(Object available_list_items[][], Object chosen_list_items[][]) {
        reset();
        setList(available_list_items, availableListTable_);
        setList(chosen_list_items, chosenListTable_);
    }

    /**
     * usingRenderableObjects_ becomes true here even if both arrays are null, because setList sets
     * it before its null check.
     */
    public void setListItems(RenderableObject available_list_items[], RenderableObject chosen_list_items[]) {
        reset();
        setList(available_list_items, availableListTable_);
        setList(chosen_list_items, chosenListTable_);
    }

    /**
     * Changes only the available table; a disabled row is neither moved nor counted when deciding
     * whether the add button is enabled.
     */
    public void setRowEnabled(boolean enable, int row_index)
            throws InvalidRowColumnException {
        availableListTable_.setEnabled(enable, row_index);
    }

    /**
     * Every column cell holds the same object, so the renderer registered for RenderableObject
     * draws all columns from it; the object is also stored as the row object that moveSelection
     * reads back.
     */
    private void addToTable(SwingTable swing_table, RenderableObject renderable_object) {
        if (oArray_ == null) {
            oArray_ = new Object[columnHeaders_.length];
        }
        for (int i = 0; i < columnHeaders_.length; i++) {
            oArray_[i] = renderable_object;
        }

        swing_table.addRowLast(oArray_, renderable_object, true);
    }

    /**
     * The same array serves as cell values and row object, so a moved row comes back as an array
     * and takes the isArray branch again.
     */
    private void addToTable(SwingTable swing_table, Object row_value[]) {
        swing_table.addRowLast(row_value, row_value, true);
    }

    /**
     * The value fills column 0 and the remaining slots are cleared, because the buffer may still
     * hold an earlier row: with 3 columns, "x" becomes ["x", null, null].
     */
    private void addToTable(SwingTable swing_table, Object row_value) {
        if (oArray_ == null) {
            oArray_ = new Object[columnHeaders_.length];
        }
        oArray_[0] = row_value;
        for (int i = 1; i < oArray_.length; i++) {
            oArray_[i] = null;
        }

        swing_table.addRowLast(oArray_, row_value, true);
    }

    private JPanel createAvailableListPanel(String available_list_header) {
        availableListTable_ = createTable();
        availableListTable_native_ = getJTable(availableListTable_);
        return createListPanel(available_list_header, availableListTable_);
    }

    /**
     * Places the header label above the bevelled table; the outer panel is what goes into the
     * grid.
     */
    private JPanel createListPanel(String list_header, SwingTable swing_table) {
        BevelBorder bevel_border = new BevelBorder(BevelBorder.LOWERED);
        // SpecialLabel makes both list headers share the widest width.
        JLabel label = new SpecialLabel(this, list_header);
        JPanel panel = new JPanel(new BorderLayout());
        JPanel panel_1 = new JPanel(new BorderLayout());
        panel.setBorder(bevel_border);
        panel.add(swing_table, "Center");
        panel_1.add(label, "North");
        panel_1.add(panel, "Center");
        return panel_1;
    }

    private JPanel createChosenListPanel(String chosen_list_header) {
        chosenListTable_ = createTable();
        return createListPanel(chosen_list_header, chosenListTable_);
    }

    /**
     * Both buttons start disabled until processTableSelectionChange finds a selection that allows
     * a move.
     */
    private JPanel createSelectionButtonPanel() {
        selectionAddButton_ = new CommonImageButton(SYM_add_to_selection);
        selectionRemoveButton_ = new CommonImageButton(SYM_remove_from_selection);
        selectionAddButton_.setEnabled(false);
        selectionRemoveButton_.setEnabled(false);
        Font f2 = Util.deriveFont(getFont(), Font.BOLD);
        selectionAddButton_.setFont(f2);
        selectionRemoveButton_.setFont(f2);
        JPanel panel = new JPanel(new GridBagLayout());
        GUIHelper.addTo(panel, selectionAddButton_, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(10, 4, 0, 4), 10, 0, 1.0D, 1.0D);
        GUIHelper.addTo(panel, selectionRemoveButton_, 0, 1, GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 4, 10, 4), 10, 0, 1.0D, 1.0D);
        return panel;
    }

    /**
     * Multiple row selection and no column selection. Each column is sized to its header text, and
     * a failure on one column is logged without stopping the others.
     */
    private SwingTable createTable() {
        SwingTable swing_table = new SwingTable();
        swing_table.addColumns(columnHeaders_);
        swing_table.setDefaultColumnHeaderAlignment(CommonTable.LEFT);
        swing_table.setMultipleSelectionAllowed(true);
        swing_table.setRowSelectionAllowed(true);
        swing_table.setColumnSelectionAllowed(false);
        swing_table.setDefaultRenderer(RenderableObject.class, new TableRowObjectRenderer());
        for (int i = 0; i < columnHeaders_.length; i++) {
            try {
                swing_table.fitColumnWidthToHeaderText(i);
            } catch (InvalidRowColumnException invalidrowcolumnexception) {
                invalidrowcolumnexception.printStackTrace(Debug.out);
            }
        }

        return swing_table;
    }

    private void debugPrint(String s) {
        Debug.println(DEFAULT_DEBUG_LEVEL, "DMTR2.TransferRowSelectionPanel-> " + s, true);
    }

    /**
     * Only moveSelection calls this, so loading lists never notifies the listener. No event is
     * sent while the panel is hidden.
     */
    private void fireChangeEvent() {
        if (!isVisible() || changeListener_ == null) {
            return;
        }
        debugPrint("fireChangeEvent(): firing a change event");
        changeListener_.stateChanged(new ChangeEvent(this));
    }

    /**
     * Depth-first search that returns the first JTable found, checking each child before
     * descending into it; returns null if there is none.
     */
    private JTable getJTable(Container container) {
        if (container == null) {
            return null;
        }
        Component components[] = container.getComponents();
        if (components == null) {
            return null;
        }
        for (int i = 0; i < components.length; i++) {
            if (components[i] instanceof JTable) {
                return (JTable) components[i];
            }
            if ((components[i] instanceof Container)) {
                JTable table = getJTable((Container) components[i]);
                if (table != null) {
                    return table;
                }

            }
        }

        return null;
    }

    /**
     * The destination is always the other table: the available table unless the source is the
     * chosen table.
     */
    private void moveSelection(SwingTable source_swing_table) {
        moveSelection(source_swing_table, source_swing_table.equals(chosenListTable_) ? availableListTable_ : chosenListTable_);
    }

    /**
     * Enabled selected rows are first appended to the destination in selection order, then removed
     * from the source. Disabled selected rows stay where they are. The cursor shows a wait state
     * during the move.
     */
    private void moveSelection(SwingTable source_swing_table, SwingTable destination_swing_table) {
        Cursor cursor = getCursor();
        setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
        // The indexes are captured before clearSelection, which would otherwise empty them.
        int selected_rows[] = source_swing_table.getSelectedRows();
        source_swing_table.clearSelection();
        for (int i = 0; i < selected_rows.length; i++) {
            int row = selected_rows[i];
            try {
                if (source_swing_table.isEnabled(row)) {
                    Object obj = source_swing_table.getRowObject(row);
                    // The row type is chosen by the load-time flag first and by the runtime array
                    // check second, matching the three addToTable overloads.
                    if (usingRenderableObjects_) {
                        addToTable(destination_swing_table, (RenderableObject) obj);
                    } else if (obj.getClass().isArray()) {
                        addToTable(destination_swing_table, (Object[]) obj);
                    } else {
                        addToTable(destination_swing_table, obj);
                    }
                }
            } catch (Exception exception) {
                exception.printStackTrace(Debug.out);
            }
        }

        // Rows are removed from the highest index down so each removal leaves lower indexes
        // unchanged: with rows 1 and 3 selected, removing row 1 first would move old row 3 to
        // index 2 and remove the wrong row.
        for (int i = selected_rows.length - 1; i >= 0; i--) {
            int row = selected_rows[i];
            try {
                if (source_swing_table.isEnabled(row)) {
                    source_swing_table.removeRowAt(row);
                }
            } catch (Exception exception) {
                exception.printStackTrace(Debug.out);
            }
        }

        source_swing_table.repaint();
        setCursor(cursor);
        // Notifies after the cursor is restored and both tables reflect the move.
        fireChangeEvent();
    }

    /**
     * The remove button follows any selection in the chosen table. The add button is enabled only
     * if at least one selected available row is enabled.
     */
    private void processTableSelectionChange(SwingTable current_table) {
        boolean is_available_list_table = current_table.equals(availableListTable_);
        int selected_rows[] = current_table.getSelectedRows();
        CommonImageButton button = is_available_list_table ? selectionAddButton_ : selectionRemoveButton_;
        boolean enable = selected_rows != null && selected_rows.length > 0;
        if (enable && is_available_list_table) {
            enable = false;
            for (int i = 0; i < selected_rows.length; i++) {
                try {
                    if (availableListTable_.isEnabled(selected_rows[i])) {
                        enable = true;
                        break;
                    }
                } catch (InvalidRowColumnException invalidrowcolumnexception) {
                    invalidrowcolumnexception.printStackTrace(Debug.out);
                }
            }

        }
        button.setEnabled(enable);
    }

    /**
     * Runs before every load so a previous RenderableObject load cannot leave the flag set for
     * plain values; the buttons are disabled because the selections are gone.
     */
    private void reset() {
        usingRenderableObjects_ = false;
        selectionAddButton_.setEnabled(false);
        selectionRemoveButton_.setEnabled(false);
        if (availableListTable_ != null) {
            availableListTable_.removeRows();
        }
        if (chosenListTable_ != null) {
            chosenListTable_.removeRows();
        }
    }

    /**
     * A null list leaves the table empty and skips sorting.
     */
    private void setList(Object list[], SwingTable swing_table) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.length; i++) {
            addToTable(swing_table, list[i]);
        }

        if (sortByFirstColumn_) {
            swing_table.sortByColumn(0, true, false);
        }
    }

    /**
     * Each inner array becomes one row, with its cells taken as given rather than padded to the
     * column count.
     */
    private void setList(Object list[][], SwingTable swing_table) {
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.length; i++) {
            addToTable(swing_table, list[i]);
        }

        if (sortByFirstColumn_) {
            swing_table.sortByColumn(0, true, false);
        }
    }

    /**
     * The flag is set before the null check, so even an empty RenderableObject load switches
     * moveSelection to RenderableObject casts.
     */
    private void setList(RenderableObject list[], SwingTable swing_table) {
        usingRenderableObjects_ = true;
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.length; i++) {
            addToTable(swing_table, list[i]);
        }

        if (sortByFirstColumn_) {
            swing_table.sortByColumn(0, true, false);
        }
    }

    // Label that reports the widest width seen so far, so both list headers line up
    static class SpecialLabel
            extends JLabel {

        /**
         * Owning panel whose shared width field this label reads and raises.
         */
        private final TransferRowSelectionPanel transferPanel;

        public SpecialLabel(TransferRowSelectionPanel transfer_panel, String group_name) {
            super(group_name);
            transferPanel = transfer_panel;
        }

        /**
         * Raises the shared width to this label's natural width and reports the shared value.
         * Example: headers 80 and 120 wide; after both are measured, each reports 120. The shared
         * value only grows.
         */
        public Dimension getPreferredSize() {
            Dimension d = super.getPreferredSize();
            transferPanel.specialLabelWidth_ = Math.max(d.width, transferPanel.specialLabelWidth_);
            d.width = transferPanel.specialLabelWidth_;
            return d;
        }
    }

    /**
     * One instance per table; the constructor wires the buttons to the available-list instance
     * only.
     */
    class ComponentListener
            implements ActionListener, TableSelectionListener, DrillDownListener {

        /**
         * Add moves the available table's selection into the chosen table, and remove moves it
         * back.
         */
        public void actionPerformed(ActionEvent action_event) {
            Object source = action_event.getSource();
            if (source == selectionAddButton_) {
                moveSelection(availableListTable_, chosenListTable_);
            } else if (source == selectionRemoveButton_) {
                moveSelection(chosenListTable_, availableListTable_);
            }
        }

        /**
         * Identity comparison against the two listener fields picks the table whose selection
         * changed.
         */
        public void selectionChanged() {
            if (this == availableListListener_) {
                processTableSelectionChange(availableListTable_);
            } else if (this == chosenListListener_) {
                processTableSelectionChange(chosenListTable_);
            }
        }

        public void processDrillDownEvent(DrillDownEvent drilldown_event) {
            if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                debugPrint("processDrillDownEvent()");
            }
            // The event source is cast to SwingTableIntf, and its table's selection moves to the
            // opposite table.
            moveSelection(((SwingTableIntf) drilldown_event.getSource()).getSwingTable());
        }
    }
}
