/*
 * Shows a small dialog that asks for a full path name, with an optional accessory component above
 * the field and Save and Cancel buttons below it. Save is enabled, and made the default button,
 * only while the field holds non-blank text; this is rechecked after each key release and each
 * time the dialog is shown. Callers listen for Save through addActionListener and then read the
 * text with getExportPath. Cancel only hides the dialog.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;

import vrts.LocalizedConstants;

public
class ExportFileDlg extends CommonDialog implements LocalizedConstants {

    /**
     * Accessory now in the north region of mainPanel, kept so setAccessory can remove it before
     * adding another.
     */
    JComponent currentAccessory	= null;
    JPanel mainPanel		= null;
    JPanel centerPanel		= null;
    JPanel bottomPanel		= null; 
    CommonLabel pathnameLB	= null;
    JTextField pathnameTF	= null;
    JPanel buttonPanel		= null;
    CommonImageButton saveButton	= null;
    CommonImageButton cancelButton	= null;

    public ExportFileDlg(Frame parent, boolean modal, 
			    String title) {
	super(parent, modal);
	setTitle(title);
	init();
    }
    
    public ExportFileDlg(Frame parent, boolean modal) {
	this(parent, modal, DG_Save_As);
    }

    public ExportFileDlg(Dialog parent, boolean modal, 
			    String title) {
	super(parent, modal);
	setTitle(title);
	init();
    }
    
    public ExportFileDlg(Dialog parent, boolean modal) {
	this(parent, modal, DG_Save_As);
    }
    
    private void init() {

	getContentPane().setLayout(new BorderLayout(0, 0));
	// Starting size only; the pack() further down replaces it with the preferred size of the
	// laid-out contents.
	this.setSize(460, 83);
	this.setVisible(false);

	mainPanel = new JPanel();

	EmptyBorder emptyBorder = new EmptyBorder(10, 10, 10, 10);
	mainPanel.setBorder(emptyBorder);

	BorderLayout mainPanelLayout = new BorderLayout(10, 10);
	mainPanel.setLayout(mainPanelLayout);

	getContentPane().add("Center", mainPanel);

	centerPanel		= new JPanel();
	pathnameLB		= new CommonLabel();
	pathnameTF		= new DefaultTextField();

	// Two equal rows: the label above the text field.
	centerPanel.setLayout(new GridLayout(2, 1, 0, 0));
	mainPanel.add("Center", centerPanel);

	pathnameLB.setText(LBc_Full_Path_Name);
	centerPanel.add(pathnameLB);

	pathnameTF.setColumns(40);
	centerPanel.add(pathnameTF);

	pathnameLB.setLabelFor(pathnameTF);

	bottomPanel = new JPanel();
	buttonPanel = new JPanel();
	GridBagLayout sheetBottomLayout = new GridBagLayout();
	bottomPanel.setLayout(sheetBottomLayout);
	mainPanel.add("South", bottomPanel);
	    
	GridBagConstraints gbc = new GridBagConstraints();
	Insets insets = new Insets(10, 0, 0, 0);
	gbc.insets = insets;
	// The 10-pixel top inset separates the button row from the path field.
	sheetBottomLayout.setConstraints(buttonPanel, gbc);
		
	bottomPanel.add(buttonPanel);

	buttonPanel.setLayout(new GridLayout(1, 2, 10, 10));

	saveButton = new CommonImageButton(BT_Save);
	cancelButton = new CommonImageButton(BT_Cancel);
	// Starts disabled because the field starts empty; enableSaveButton turns it on once text is
	// present.
	saveButton.setEnabled(false);
	
	buttonPanel.add(saveButton);
	buttonPanel.add(cancelButton);

	// Cancel stays the default until a non-blank path exists.
	setDefaultButton(cancelButton);
	pack();

	cancelButton.addActionListener(
	    new ActionListener() {
		public void actionPerformed(ActionEvent e) {
		    setVisible(false);
		}
	    }
	);

	// Uses keyReleased so the field already holds the key's effect when the Save state is
	// rechecked.
	pathnameTF.addKeyListener(
	    new KeyListener() {
		public void keyPressed(KeyEvent e) {
		}
		public void keyReleased(KeyEvent e) {
		    enableSaveButton();
		}
		public void keyTyped(KeyEvent e) {
		}
	    }
	);

    }

    /**
     * Centers on the parent: a parent at x=100 with width 800 and a 460-wide dialog gives x = 100
     * + (800 - 460) / 2 = 270. A parent narrower than the dialog gives a negative offset, so the
     * dialog overhangs it.
     */
    public void show() {
	Rectangle bnds;
	Rectangle dlg;
	Component parent = getParent();
	bnds = parent.getBounds();
	dlg = getBounds();
	this.setLocation(
	    bnds.x + (bnds.width - dlg.width) / 2, 
	    bnds.y + (bnds.height - dlg.height) / 2);

	// Rechecks here because setExportPath changes the text without any key event.
	enableSaveButton();
	pathnameTF.requestDefaultFocus();
	pathnameTF.requestFocus();
	super.show();
    }

    // Once the peer exists, grow the size by the window insets
    // (done only the first time).
    public void
    addNotify() {
	// The size is read before the peer exists; the insets are read after it, and are added on top.
	Dimension d = getSize();
	super.addNotify();
	// Guards against growing the window again on a later addNotify.
	if (frameSizeAdjusted)
	    return;
	frameSizeAdjusted = true;
	Insets insets = getInsets();
	setSize(
	    insets.left + insets.right + d.width, 
	    insets.top + insets.bottom + d.height);
    }
    boolean frameSizeAdjusted = false;

    /**
     * Passing null only removes the current accessory; pack() then resizes the dialog to fit.
     */
    public void setAccessory(JComponent accessory) {
	
	if (currentAccessory != null) {
	    mainPanel.remove(currentAccessory);
	    currentAccessory = null;
	}

	if (accessory != null) {
	    mainPanel.add("North", accessory);
	    currentAccessory = accessory;
	}

	pack();
    }

    public String getExportPath() {
	return (pathnameTF.getText());
    }

    public void setExportPath(String exportPath) {
	pathnameTF.setText(exportPath);
    }

    public void selectExportPath() {
	pathnameTF.requestFocus();
	pathnameTF.selectAll();
    }

    /**
     * Listeners go on Save only, and the dialog does not hide itself when Save is pressed.
     */
    public void addActionListener(ActionListener listener) {
	saveButton.addActionListener(listener);
    }
    
    public void removeActionListener(ActionListener listener) {
	saveButton.removeActionListener(listener);
    }

    /**
     * A path of "   " trims to length 0, so Save is disabled and Cancel becomes the default
     * button. A path of " a " enables Save and makes it the default.
     */
    private void enableSaveButton() {
	boolean savePaneEnable 	= false;
	String path;
	path = pathnameTF.getText();
	if (path != null)
	    savePaneEnable = (path.trim().length() > 0);

	saveButton.setEnabled(savePaneEnable);

	if(savePaneEnable) {
	    setDefaultButton(saveButton);
	} else {
	    setDefaultButton(cancelButton);
	}
    }
}
