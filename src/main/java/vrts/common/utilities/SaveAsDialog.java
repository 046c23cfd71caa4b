/*
 * Modal dialog that asks for a full path name and an overwrite choice, then hands both back to the
 * caller. The constructor reads size defaults and builds a grid with the prompt, the path panel
 * and an OK/Cancel row. setVisible fills in the title, the prompt and the current file name on
 * each hidden-to-shown change, then packs. Because the dialog is modal, showing it blocks until
 * OK, Cancel or the window close button hides it. The caller then reads getFileName, which holds
 * the typed text after OK and null after Cancel or closing, and reads getOverWriteOption.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;

import vrts.LocalizedConstants;

// Modal Save As dialog asking for a full path name and whether an existing
// file may be overwritten

public class SaveAsDialog extends JDialog implements LocalizedConstants {

  private static final int DIALOG_LEFT_MARGIN = 30;
  private static final int DIALOG_TOP_MARGIN = 30;
  private static final int DIALOG_RIGHT_MARGIN = 30;
  private static final int PROMPT_LABEL_BOTTOM_MARGIN = 15;
  private static final int MASTER_SERVER_PANEL_TOP_MARGIN = 0;
  private static final int MASTER_SERVER_PANEL_BOTTOM_MARGIN = 30;
  private static final int BUTTON_TOP_MARGIN = 0;
  private static final int BUTTON_LEFT_MARGIN = 15;
  private static final int BUTTON_RIGHT_MARGIN = 15;
  private static final int BUTTON_BOTTOM_MARGIN = 15;
  private static final int MASTER_SERVER_PANEL_TOP_INSET = 0;
  private static final int MASTER_SERVER_PANEL_BOTTOM_INSET = 0;
  private static final int MASTER_SERVER_PANEL_LEFT_INSET = 0;
  private static final int MASTER_SERVER_PANEL_RIGHT_INSET = 0;
  private static final int BUTTON_PANEL_HEIGHT = 43;
  private static final int PROMPT_LABEL_PREFERRED_HEIGHT = 32;
  private static final int GAP = 10;


  private static final String OK_COMMAND = "OK";
  private static final String CANCEL_COMMAND = "CANCEL";

  /**
   * Defaults that getDialogDefaults may replace from DEF_SaveAsDialog; being static, a parsed
   * value applies to every dialog created afterwards.
   */
  private static int minimumWidth = 400;
  private static int minimumHeight = 115;
  private static int buttonPreferredWidth = 65;
  private static int buttonPreferredGap = 10;

  /**
   * Holds the defaults string once it is loaded; non-null means parsing has already run in this
   * JVM, so later dialogs skip it.
   */
  private static String dialogDefaults = null;

  JPanel mainPanel;
  CommonImageButton [] buttons = null;
  MultilineLabel promptLabel = new MultilineLabel();
  JLabel masterServerLabel = new JLabel();

  CommonTextField txtFileName = new CommonTextField();
  JCheckBox chkWriteOption = new JCheckBox(LB_Overwrite_File, false);
  SaveAsActionListener actionListener = new SaveAsActionListener();
  SaveAsWindowListener saveAsWindowListener =
      new SaveAsWindowListener(this);
  Container contentPane;
  String serverName = "";
  /**
   * Null until set by setFileName or by OK; Cancel and window closing reset it to null, which is
   * how a caller tells a cancelled dialog apart.
   */
  String fileName = null;
  String labelText;
  /**
   * Set by addNotify after the one-time inset shift, so a second peer creation does not move the
   * components again.
   */
  boolean fComponentsAdjusted = false;
  private int selectedButtonIndex = 0;

  public SaveAsDialog(Frame parent, String labelText) {

    // true makes the dialog modal, so setVisible(true) does not return until the dialog is hidden.
    super(parent, true);

    contentPane = getContentPane();

    addWindowListener(saveAsWindowListener);

    // Must run before the sizing calls below, which read minimumWidth and minimumHeight.
    getDialogDefaults();

    contentPane.setLayout(new BorderLayout(0, 0));
    contentPane.setSize(getInsets().left + getInsets().right + minimumWidth,
      getInsets().top + getInsets().bottom + minimumHeight);

    // Center - the main panel where the components are laid out
    mainPanel = new JPanel();
    // With the default 400 by 115 and the 43-pixel button row, the main panel starts at 400 by 72.
    mainPanel.setBounds(getInsets().left + 0, getInsets().top + 0,
      minimumWidth, minimumHeight - BUTTON_PANEL_HEIGHT);
    contentPane.add("Center", mainPanel);

    // Main panel contains a label giving information user is expected to
    // provide here. Then the file text field where user wants to put the
    // data collected and a check box where user could say if he wants
    // the file to be overwritten.
    // The OK and Cancel buttons are placed in the last row.

    this.labelText = labelText;
    promptLabel.setBounds(30, 30, minimumWidth - 60,
      PROMPT_LABEL_PREFERRED_HEIGHT);

    GridBagLayout mainPanelLayout = new GridBagLayout();
    mainPanel.setLayout(mainPanelLayout);
    GridBagConstraints c = new GridBagConstraints();
    // RELATIVE placement with a REMAINDER width puts the prompt and then the path panel each on a
    // full row of its own; because c is reused, the weights and BOTH fill carry over to the later
    // components.
    c.gridx = c.gridy = GridBagConstraints.RELATIVE;
    c.gridwidth = GridBagConstraints.REMAINDER;
    c.gridheight = 1;
    c.weightx = 1;
    c.weighty = 1;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(DIALOG_LEFT_MARGIN,
      DIALOG_TOP_MARGIN, PROMPT_LABEL_BOTTOM_MARGIN, DIALOG_RIGHT_MARGIN);
    mainPanelLayout.setConstraints(promptLabel, c);
    mainPanel.add(promptLabel);

    // Set the fileName panel which contains the path label, the file name
    // edit field below it and the overwrite check box
    JPanel fileNamePanel = new JPanel();
    fileNamePanel.setLayout(new BorderLayout());
    fileNamePanel.add(masterServerLabel, "North");
    fileNamePanel.add(txtFileName, "Center");
    fileNamePanel.add(chkWriteOption, "South");
    // Only the insets change here; the path panel keeps the full-row width and fill set for the
    // prompt.
    c.insets = new Insets(MASTER_SERVER_PANEL_TOP_INSET,
      DIALOG_LEFT_MARGIN, MASTER_SERVER_PANEL_BOTTOM_MARGIN, DIALOG_RIGHT_MARGIN);
    c.gridx = c.gridy = GridBagConstraints.RELATIVE;
    mainPanelLayout.setConstraints(fileNamePanel, c);
    mainPanel.add(fileNamePanel);


    buttons = new CommonImageButton[2];
    // Set the OK button
    buttons[0] = new CommonImageButton(BT_OK);
    // Set the Cancel button
    buttons[1] = new CommonImageButton(BT_Cancel);
    // Set action commands (which will be used by the actionListener)
    buttons[0].setActionCommand(OK_COMMAND);
    // The action listener tells the buttons apart by these command strings, not by which component
    // fired.
    buttons[1].setActionCommand(CANCEL_COMMAND);
    // Add the buttons to the action listeners
    for (int i = 0; i < buttons.length; i++) {
      buttons[i].addActionListener(actionListener);
    }

    // The OK button
    c.gridwidth = 1;
    c.anchor = GridBagConstraints.WEST;
    c.fill = GridBagConstraints.BOTH;
    c.insets = new Insets(BUTTON_TOP_MARGIN,
        DIALOG_LEFT_MARGIN, BUTTON_BOTTOM_MARGIN, BUTTON_RIGHT_MARGIN);
    mainPanelLayout.setConstraints(buttons[0], c);
    mainPanel.add(buttons[0]);

    // The cancel button
    c.insets = new Insets(BUTTON_TOP_MARGIN,
        BUTTON_LEFT_MARGIN, BUTTON_BOTTOM_MARGIN, BUTTON_RIGHT_MARGIN);
    c.anchor = GridBagConstraints.CENTER;
    mainPanelLayout.setConstraints(buttons[1], c);
    mainPanel.add(buttons[1]);
  }

  /**
   * The title, the prompt and the file field are refreshed only on a hidden-to-shown change;
   * calling this with true while already visible skips the refresh and the pack.
   */
  public void setVisible(boolean show) {
    if (!isVisible() && show == true) {
      Rectangle screenRectangle = getParent().getBounds();
      Rectangle myRectangle = getBounds();
      // Centres the dialog on the parent's bounds: a parent at x 100 with width 800 and a dialog
      // width of 400 give x = 100 + (800 - 400) / 2 = 300.
      setLocation(
        screenRectangle.x + (screenRectangle.width - myRectangle.width) / 2,
        screenRectangle.y + (screenRectangle.height - myRectangle.height) /
        2);
      // Set the title
      setTitle(LBe_Save_As);

      // Set the prompt label
      String [] valueString = new String [] {labelText, serverName};
      // PROMPT_SaveAsDialog is filled with labelText and serverName in that order; serverName
      // stays empty unless setServerName was called first.
      promptLabel.setText(Util.format(PROMPT_SaveAsDialog, valueString));

      // Set the masterServer panel label
      masterServerLabel.setText(LBc_Full_Path_Name);
      // Pre-fills the field with the name given to setFileName, or with null when none was set.
      txtFileName.setText(fileName);

      pack();
    }

    // Runs on every call, including calls that hide the dialog.
    txtFileName.requestFocus();
    // When show is true, the modal call blocks here until OK, Cancel or closing hides the dialog.
    super.setVisible(show);
  }


  // These methods are used to get/set fileName and checkbox value
  public String getFileName() {
    return fileName;
  }

  /**
   * Read straight from the check box, so it reflects the box's state whether the user pressed OK
   * or Cancel.
   */
  public boolean getOverWriteOption() {
    return chkWriteOption.isSelected();
  }

  public void setFileName(String name) {
    fileName = name;
  }

  public void setServerName(String name) {
    serverName = name;
  }




  /**
   * Adds the current window insets to the configured minimum; insets of 4 on each side and a width
   * of 400 give 408.
   */
  public Dimension getMinimumSize() {
    return new Dimension(getInsets().left + getInsets().right + minimumWidth,
      getInsets().top + getInsets().bottom + minimumHeight);
  }



  /**
   * Grows each dimension of newSize to at least the preferred size and returns the same object;
   * 300 by 200 against a preferred 420 by 150 becomes 420 by 200.
   */
  private Dimension adjustToPreferredSize(Dimension newSize) {
    Dimension preferredSize = getPreferredSize();

    newSize.width = Math.max(newSize.width, preferredSize.width);
    newSize.height = Math.max(newSize.height, preferredSize.height);

    return newSize;
  }

  private void adjustMessageSize(Dimension newSize) {
    if (promptLabel != null) {
      // The prompt width is the dialog width less both 30-pixel margins, so 400 gives 340; the
      // height is kept at 32 or more, while the label's own preferred width is overridden.
      int maxWidth = newSize.width - DIALOG_LEFT_MARGIN - DIALOG_RIGHT_MARGIN;

      promptLabel.setSize(maxWidth, PROMPT_LABEL_PREFERRED_HEIGHT);
      Dimension mSize = promptLabel.getPreferredSize();
      mSize.height = Math.max(PROMPT_LABEL_PREFERRED_HEIGHT, mSize.height);
      mSize.width = maxWidth; // this will limit the preferred width
      promptLabel.setSize(mSize);
    }
  }

  public void addNotify() {
    // adjust bounds
    Dimension newSize = getSize();

    super.addNotify();

    if (fComponentsAdjusted) {
      return;
    }

    // adjust components according to the insets
    setSize(getInsets().left + getInsets().right + newSize.width,
      getInsets().top + getInsets().bottom + newSize.height);
    Component components[] = getComponents();
    for (int i = 0; i < components.length; i++) {
      Point p = components[i].getLocation();
      p.translate(getInsets().left, getInsets().top);
      components[i].setLocation(p);
    }
    fComponentsAdjusted = true;
  }

  /**
   * Parses DEF_SaveAsDialog as "|"-separated name=value pairs; "SaveAsDialog.width=450" sets
   * minimumWidth to 450. Tokens with no "=" or starting with it are skipped and unknown names are
   * ignored, while a non-numeric value makes Integer.parseInt throw NumberFormatException out of
   * the constructor.
   */
  private void getDialogDefaults() {
    if (dialogDefaults == null) {
      dialogDefaults = DEF_SaveAsDialog;

      StringTokenizer st = new StringTokenizer(dialogDefaults, "|");
      String nameAndValue;
      int index;
      String name;
      String value;

      while (st.hasMoreTokens()) {
        nameAndValue = st.nextToken();
        index = nameAndValue.indexOf("=");
        if (index > 0) {
          value = nameAndValue.substring(index + 1);
          value = value.trim();
          name = nameAndValue.substring(0, index);
          name = name.trim();
          if (name.equals("SaveAsDialog.width")) {
            minimumWidth = Integer.parseInt(value);
          }
          else if (name.equals("SaveAsDialog.height")) {
            minimumHeight = Integer.parseInt(value);
          }
          else if (name.equals("SaveAsDialog.buttonWidth")) {
            buttonPreferredWidth = Integer.parseInt(value);
          }
          else if (name.equals("SaveAsDialog.buttonGap")) {
            buttonPreferredGap = Integer.parseInt(value);
          }
        }
      }
    }
  }


  /******** ActionListener class ***** ************************************/
  class SaveAsActionListener implements ActionListener {
    public SaveAsActionListener() {
    }
    /**
     * OK copies the field text, which may be empty, into fileName, while Cancel clears it to null;
     * both then hide the dialog, which releases the blocked setVisible(true) call.
     */
    public void actionPerformed(ActionEvent e) {
      String cmd = e.getActionCommand();
      // If OK is clicked set fileName to the value from the text field
      if (cmd.equals(OK_COMMAND)) {
        fileName = txtFileName.getText();
        setVisible(false);
      } else if (cmd.equals(CANCEL_COMMAND)) {
        // Set fileName to null and return
        fileName = null;
        setVisible(false);
      }
    }
  } // ActionListener

  /********* WindowListener class *********************************/
  static class SaveAsWindowListener extends WindowAdapter {
    /**
     * As a static nested class it reaches the dialog only through this field; closing the window
     * is routed through the Cancel path, so closing leaves fileName null.
     */
    private final SaveAsDialog saveAsDialog;

    SaveAsWindowListener(SaveAsDialog in_saveAsDialog) {
      saveAsDialog = in_saveAsDialog;
    }
    public void windowClosing(WindowEvent e) {
      // Sends a synthetic CANCEL action to the dialog's own listener, so closing and Cancel share
      // one code path.
      if (e.getID() == WindowEvent.WINDOW_CLOSING) {
        saveAsDialog.actionListener.actionPerformed(new
          ActionEvent(this, ActionEvent.ACTION_PERFORMED, CANCEL_COMMAND));
      }
    }
  } // WindowAdapter class

} // SaveAsDialog
