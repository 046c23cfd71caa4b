/*
 * Swing combo box that installs its own BasicComboBoxUI subclass, whose popup is a
 * LightComboBoxPopup, from every constructor. Enter is unbound from the combo itself; instead, an
 * action from the editor clicks the root pane's default button when the popup is closed. While
 * editable, the editor is painted white, or in the look and feel's disabled color when the box is
 * disabled, and the popup's key listener is taken off it. The bevel border is built from the
 * parent's background once the box joins a native peer.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.Vector;

import javax.swing.ComboBoxEditor;
import javax.swing.ComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JRootPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.BevelBorder;
import javax.swing.event.PopupMenuListener;
import javax.swing.plaf.basic.BasicComboBoxUI;
import javax.swing.plaf.basic.BasicComboPopup;
import javax.swing.plaf.basic.ComboPopup;

/**
 * A retemplated, "lighter" version of Swing's JComboBox.
 */
public class LightComboBox extends JComboBox {

    private static final Color EDITABLE_BACKGROUND = Color.white;

    /**
     * Only stored and returned here; nothing in this class reads it.
     */
    private boolean usingSteppedPopup = false;
    
    public LightComboBox() {
        super();
        setVrtsDefaultUI();
    }

    public LightComboBox(ComboBoxModel aModel) {
        super(aModel);
        setVrtsDefaultUI();
    }
    
    public LightComboBox(Object[] items) {
        super(items);
        setVrtsDefaultUI();
    }

    public LightComboBox(Vector items) {
        super(items);
        setVrtsDefaultUI();
    }

    /**
     * Runs after super's constructor, so the editor defaults see the UI installed just above.
     */
    private void setVrtsDefaultUI() {
        super.setUI(getDefaultUI());
        // With this binding gone, Enter typed in an editable editor reaches EditorActionListener
        // instead of being consumed by the combo box.
        unregisterKeyboardAction(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0));
        // This 26x26 minimum also acts as the height floor in getPreferredSize.
        super.setMinimumSize(new Dimension(26, 26));
        setVrtsEditorDefaults();
    }

    /*
     * Creates the UI installed by default; subclasses may override.
     */
    protected ComboBoxUI getDefaultUI() {
        return new ComboBoxUI(this);
    }

    public void addNotify() {
        super.addNotify();
        //set border based on the parent's background
        try {
            // A missing parent or background throws here, is swallowed, and leaves the existing
            // border in place.
            Color c = getParent().getBackground();
            setBorder(new BevelBorder(BevelBorder.LOWERED,
                                      brighter(brighter(c)),
                                      brighter(c),
                                      c.darker().darker(),
                                      c.darker()));
        } catch (Exception ignore) { }
    }

    /**
     * Passed to Util.brighter for both highlight shades of the bevel border.
     */
    private static double FACTOR = 0.9;

   private Color brighter(Color c) {
       return Util.brighter(c,FACTOR);
    }

    /**
     * Set editor defaults if it is editable an we have access to these things.
     */
    private void setVrtsEditorDefaults() {
        if (isEditable()) {
            try {
                // The cast fails if a different UI was installed later; the exception is ignored
                // and the editor keeps its current look.
                ComboBoxUI comboBoxUI = (ComboBoxUI) getUI();
                JComponent editor = (JComponent) comboBoxUI.getEditorComponent();
                editor.setBackground(EDITABLE_BACKGROUND);
                // remove the popup keyboard listener from the editor
                editor.removeKeyListener(comboBoxUI.getPopupKeyListener());
            } catch (Exception ignore) { }
        }
    }

    /**
     * Set chrome for disabled state.
     */
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (isEditable()) {
            try {
                ComboBoxUI comboBoxUI = (ComboBoxUI) getUI();
                JComponent editor = (JComponent) comboBoxUI.getEditorComponent();
                // Only editable boxes are recolored; a non-editable box keeps the look and feel's
                // colors.
                editor.setBackground(enabled ? EDITABLE_BACKGROUND :
                    UIManager.getColor("ComboBox.disabledBackground"));
                editor.repaint();  // make sure it updates immediately
            } catch (Exception ignore) { }
        }
    }

    public void setUsingSteppedPopup(boolean usingSteppedPopup) {
        this.usingSteppedPopup = usingSteppedPopup;
    }

    public boolean isUsingSteppedPopup() {
        return usingSteppedPopup;
    }

    private EditorActionListener editorActionListener = null;
    /**
     * On an editor action, clicks the default button only when the popup is closed. An action
     * while the list is open leaves the dialog alone.
     */
    class EditorActionListener implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            if (!isPopupVisible()) {
                JRootPane rootPane = getRootPane();
                if (rootPane != null) {
                    final JButton defaultButton = rootPane.getDefaultButton();
                    if (defaultButton != null) {
                        // Click the default button once queued events are processed.
                        CommonUtil.invokeLater(
                            new Runnable() {
                                public void run() {
                                    defaultButton.doClick();
                                }
                            }
                        );
                    }
                }
            }
        }
    }

    public void setEditor(ComboBoxEditor anEditor) {
        // One shared listener instance is moved from the old editor to the new one, so it never
        // stays attached to a replaced editor.
        if (editorActionListener != null) {
            ComboBoxEditor editor = getEditor();
            if (editor != null) {
                editor.removeActionListener(editorActionListener);
            }
        }
        super.setEditor(anEditor);
        // A null editor gets no listener; the old one has already been detached.
        if (anEditor != null) {
            if (editorActionListener == null) {
                editorActionListener = new EditorActionListener();
            }
            anEditor.addActionListener(editorActionListener);
        }
    }

    public void setEditable(boolean aFlag) {
        super.setEditable(aFlag);
        // Re-run after each change because the editor component is created or swapped when
        // editability changes.
        setVrtsEditorDefaults();
    }

    public Dimension getPreferredSize() {
        Dimension d1 = super.getPreferredSize();
        Dimension d2 = super.getMinimumSize();
        // Width adds 3 pixels and height is at least the minimum. For example, a preferred size of
        // 120x20 with a minimum of 26x26 gives 123x26.
        int w = d1.width + 3; // Add a little to combobox widths so that it is not clipped
        int h = (d1.height < d2.height) ? d2.height : d1.height;
        return new Dimension(w,h);
    }

    public void addPopupMenuListener(PopupMenuListener l)
    {
        // Listeners are silently dropped when the installed UI is not this class's ComboBoxUI.
        try {
            ((ComboBoxUI)getUI()).addPopupMenuListener(l);
        }
        catch(ClassCastException cce)
        {
            //do nothing, the installed UI is not a ComboBoxUI
        }
    }

    /**
     * Exposes the protected editor and popup key listener to the enclosing class. It also keeps a
     * focus handler on the editor for as long as that editor is configured.
     */
    public static class ComboBoxUI extends BasicComboBoxUI
    {
        private final LightComboBox box;

        /**
         * Focus handler added to the editor component while it is configured.
         */
        private BasicComboBoxUI.FocusHandler editorFocusHandler;

        /**
         * Adds listener to the popup
         */
        void addPopupMenuListener(PopupMenuListener listener)
        {
            ((BasicComboPopup)popup).addPopupMenuListener(listener);
        }

        Component getEditorComponent()
        {
            return editor;
        }

        KeyListener getPopupKeyListener()
        {
            return popupKeyListener;
        }

        public ComboBoxUI(LightComboBox box) {
            this.box = box;
            editorFocusHandler = null;
        }

        protected ComboPopup createPopup() {
            // Marking the combo box as the popup's accessible parent keeps assistive tools' view
            // of the hierarchy linked.
            LightComboBoxPopup popup = new LightComboBoxPopup(this.comboBox);
            popup.getAccessibleContext().setAccessibleParent(this.comboBox);
            return popup;
        }

        protected void configureEditor() {
            super.configureEditor();
            // Created lazily and reused across editor swaps, so the editor never carries two
            // copies of this handler.
            if (editorFocusHandler == null) {
                editorFocusHandler = new BasicComboBoxUI.FocusHandler();
            }
            editor.addFocusListener(editorFocusHandler);
        }

        protected void unconfigureEditor() {
            super.unconfigureEditor();
            // Keeps the removal paired with configureEditor, so an editor being replaced does not
            // keep this handler.
            if (editorFocusHandler != null) {
                editor.removeFocusListener(editorFocusHandler);
            }
        }

        public void removeEditorFocusListener() {
            if (editorFocusHandler != null) {
                editor.removeFocusListener(editorFocusHandler);
                // Clearing the field means the next configureEditor creates and attaches a fresh
                // handler.
                editorFocusHandler = null;
            }
        }
    }
}
