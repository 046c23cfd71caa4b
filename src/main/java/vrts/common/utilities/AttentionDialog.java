package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.StringTokenizer;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.RootPaneContainer;

import vrts.LocalizedConstants;

/**
  * A dialog, similar to {@link WarningDialog}, but more flexible.
  * It can accept from one to several button labels, and when they
  * are clicked, returns the index of the clicked button.  Further, it can
  * show a "don't show again" checkbox; if that checkbox is selected,
  * the dialog is not shown (see the method "getDontShowMeAgain()").
  * <P>
  * Example of use:
  * <P>
  * <PRE>
  * import vrts.common.utilities.AttentionDialog;
  * String msg = "Hello World!";
  * String[] btns = {"More","Less"};
  *
  * AttentionDialog dlg = new AttentionDialog(caller, msg, btns);
  * dlg.setImage(Util.getImage(vrts.LocalizedConstants.URL_GF_warning));
  * AttentionDialog.resizeDialog(dlg);
  * dlg.show();
  * 
  * switch (dlg.getSelectedButtonIndex()) {
  *     case 0:   // user clicked "More"
  *               ...
  *     case 1:   // user clicked "Less"
  *     default:  // user clicked window manager "close window" button
  * }
  * </PRE>
  * The buttons are defaulted to "OK" if the list of button labels is
  * not specified for the constructor.
  * @see WarningDialog
  * @beaninfo
  *      description: A dialog, similar to WarningDialog, but more flexible
  */
public class AttentionDialog extends CommonDialog
    implements
        LocalizedConstants {

/**
 * Debug level for this class.
 */
public final static int DEBUG_LEVEL = 64;

//==========================================================================
// Dimensional constants
//-------------------------------------------------------------------------

/**
 * Height of bottom portion for buttons.
 */
private static final int buttonPanelHeight	= 43;

/**
 * Top of message with respect to top edge of dialog.
 */
private static final int messageTopMargin	= 30;

/**
 * Margin between edge of dialog and left of image
 */
private static final int messageLeftMargin      = 30;

/**
 * Margin between edge of dialog and right of message text
 */
private static final int messageRightMargin     = 30;

/**
 * Margin between bottom of message and edge of bottom panel
 */
private static final int messageBottomMargin	= 10;

/**
 * Preferred height of the message
 */
private static final int messagePreferredHeight = 32;

/**
 * Gap between lines of text
 */
private static final int gap	                = 10;


/**
 * Minimum dialog width
 */
private static int minimumWidth		        = 230;

/**
 * Minimum dialog height
 */
private static int minimumHeight		= 115;

/**
 * Preferred width of a button
 */
private static int buttonPreferredWidth	        = 65;

/**
 * Preferred space between buttons
 */
private static int buttonPreferredGap	        = 10;

/**
 * Defaults for <i>this</i> dialog
 */
private static String dialogDefaults    = null;

//==========================================================================
// Class variables
//-------------------------------------------------------------------------
/**
 * Array of Strings denoting the labels for the buttons
 */
private String [] buttonText;

/**
 * Index of selected button
 */
private int selectedButtonIndex = 0;
/**
 * Index of default button
 */
private int defaultButtonIndex = 0;


/**
 * Key constraint values that affect how each component is placed
 * in the bag.
 */
private GridBagConstraints gbc = new GridBagConstraints();


/**
 * Image canvas on the left side of the AttentionDialog
 */
private LightImageCanvas imageCanvas = null;


//==========================================================================
// Interface components
//
/**
 * Type of message denoting an "operation not successfully completed" condition.
 */
public static final int WARNING_MESSAGE = 0;

/**
 * Type of message denoting an informational message to the user.
 */
public static final int INFORMATION_MESSAGE = 1;

// Array of images.  This array is indexed by the "messageType"
// argument in the static calls.
private static Image[] defaultImages = {
                     URL_GF_warning != null ?
                         Util.getImage(URL_GF_warning) : null,
                     URL_GF_infobubble != null ?
                         Util.getImage(URL_GF_infobubble) : null
                                          };

JPanel mainPanel, messagePanel;
MultilineLabel message;
JPanel bottomPanel, buttonPanel;
CommonImageButton [] buttons = null;
JCheckBox dontShowMeAgainCheckbox = null;

//==========================================================================
// Statics
//-------------------------------------------------------------------------
//
/**
 * Simple interface for showing a message dialog with no title:
 * @param parent - parent component for the dialog; its window becomes
 *                 the owner of the dialog.
 * @param message - the message that appears in the dialog.
 */
public static void showMessageDialog (Component parent, String message){
    showMessageDialog(parent, message, "");
}

/**
 * Simple interface for showing an information message dialog with a title:
 * @param parent - parent component for the dialog; its window becomes
 *                 the owner of the dialog.
 * @param message - the message that appears in the dialog.
 * @param title - the dialog's title.
 */
public static void showMessageDialog (Component parent, String message, String title){
    showMessageDialog(parent, message, title, INFORMATION_MESSAGE);
}

/**
 * Message dialog with parameter indicating message type.
 * @param parent the parent component of the dialog
 * @param message the message
 * @param title the title
 * @param messageType the type of message
 */
public static void showMessageDialog (Component parent, String message, String title,
                                             int messageType){

    Image image;
    try {
        // A negative messageType, or one of 2 or more, falls back to the information image. Either
        // entry can be null when its URL constant is null, and then no image is set.
        image = defaultImages[messageType];
    } catch (ArrayIndexOutOfBoundsException e) {
        image = defaultImages[INFORMATION_MESSAGE];
    }

    AttentionDialog dialog = AttentionDialog.createDialog
                                (parent, message, title, image, getOkButtonLabels());
    // Resize the dialog
    AttentionDialog.resizeDialog(dialog);
    // Show the dialog. (Make it synchronous.)
    dialog.setVisible(true);
    // The dialog is modal, so setVisible(true) returns only after it is hidden, and it can be
    // disposed straight away.
    dialog.dispose();
}

public static boolean showYesNoDialog (Component parent, String message, String title,
                                        int messageType, int defaultButton){
    Image image;

    try {
        image = defaultImages[messageType];
    } catch (ArrayIndexOutOfBoundsException e) {
        image = defaultImages[ INFORMATION_MESSAGE];
    }

    AttentionDialog dialog = AttentionDialog.createDialog
                                (parent, message, title, image, getYesNoButtonLabels());
    // The index is only checked when the dialog becomes visible, and an invalid one is ignored at
    // that point.
    dialog.setDefaultButtonIndex(defaultButton);

    JComponent c = null;
    if (parent instanceof RootPaneContainer) {
        try {
            // The content pane is only a Container. A pane that is not a JComponent is left out,
            // and no repaint is done.
            c = (JComponent)((RootPaneContainer)parent).getContentPane();
        } catch (ClassCastException e) {
            // do nothing. If it's not the right type, then it can't
            // be a JComponent.
        }
    }

    AttentionDialog.resizeDialog(dialog);
    // We make the Dialog synchronous
    dialog.setVisible(true);

    // Only the first button (Yes) gives true. No and a window-manager close (-1) both give false.
    boolean answer = dialog.getSelectedButtonIndex() == 0 ? true : false;

    dialog.dispose();

    // Repaint the parent's content pane right away
    if (c != null)
        c.paintImmediately(c.getBounds());


    return answer;
}

private static String[] getDefaultButtonLabels(){
    return getOkButtonLabels();
}
private static String[] getOkButtonLabels(){
    String[] temp = {LocalizedConstants.BT_OK};
    return temp;
}
private static String[] getYesNoButtonLabels(){
   String[] temp = {LocalizedConstants.BT_Yes, LocalizedConstants.BT_No};
   return temp;
}

static AttentionDialog createDialog(Component parent,
                    String message,
                    String title,
                    Image image,
                    String [] buttonLabels) {

    AttentionDialog dialog = null;

    // Any owner window that is not a Dialog is cast to Frame. A null window passes the cast, but a
    // Window of another type throws ClassCastException.
    Window window = Util.getWindow(parent);
    // Use the Dialog constructor for a Dialog owner, the Frame one otherwise.
    if (window instanceof Dialog) {
        dialog = new AttentionDialog( (Dialog)window,
                                     message,
                                     image,
                                     buttonLabels,
                                     title);
    } else {
        dialog = new AttentionDialog( (Frame)window,
                                      message,
                                      image,
                                      buttonLabels,
                                      title);

    }

    return dialog;
}

//==========================================================================
// Constructors
//--------------------------------------------------------------------------
// Base initialization method.  All constructors are derived from this
// method.
//
private void initialize(String message, Image image, String [] buttonText, int width, int height, boolean showDontShowMeAgain){

    // Get the config values for this dialog.
    getDialogDefaults();

    // Make sure there's at least one button.
    if (buttonText == null)
        buttonText = getDefaultButtonLabels();
    // Only null is replaced by the OK label. An empty array is kept, and the dialog then has no
    // buttons.
    this.buttonText = buttonText;

    // minimumWidth and minimumHeight are read only after getDialogDefaults, which may have
    // replaced them from DEF_AttentionDialog. A smaller requested size is raised to the minimum.
    width  = Math.max(minimumWidth, width);
    height = Math.max(minimumHeight, height);
    setLayout(new BorderLayout(0, 0));
    // super.setSize bypasses this class's setSize, which would widen to the bottom panel and
    // rewrap the message before either has been built. Insets are added so that width and height
    // describe the content area.
    super.setSize(getInsets().left + getInsets().right + width,
              getInsets().top + getInsets().bottom + height);

    mainPanel = new JPanel();
    mainPanel.setLayout(new GridBagLayout());
    add("Center", mainPanel);

    messagePanel = new JPanel();
    messagePanel.setLayout(new BorderLayout(10, 0));
    constrain(mainPanel, messagePanel, 0, 0, 1, 1, 1, 1,
          GridBagConstraints.NORTH, GridBagConstraints.BOTH,
          new Insets(messageTopMargin, messageLeftMargin,
                 messageBottomMargin, messageRightMargin));

    this.message = new MultilineLabel();
    this.message.setBounds(messageLeftMargin, messageTopMargin, width - (messageLeftMargin + messageRightMargin), messagePreferredHeight);

    messagePanel.add("Center", this.message);

    if (showDontShowMeAgain) {
        dontShowMeAgainCheckbox = new JCheckBox(LocalizedConstants.LB_Dont_show_again);
        constrain(mainPanel, dontShowMeAgainCheckbox,  0, 1, 2, 1, 1, 1,
                  GridBagConstraints.CENTER, GridBagConstraints.NONE,
                  new Insets(0, messageLeftMargin, messageBottomMargin/2, messageRightMargin),
                  0, 6);
        //
        // Attach Listeners
        //
        dontShowMeAgainCheckbox.addComponentListener(new AttentionDialogCheckboxResizeListener(this));
    }

    bottomPanel = new JPanel();
    bottomPanel.setLayout(new GridBagLayout());
    add("South", bottomPanel);

    buttonPanel = new JPanel();
    // A single row of equal cells makes every button as wide as the widest label.
    buttonPanel.setLayout(new GridLayout(1, buttonText.length, buttonPreferredGap, 5));

    // Constructors that take a title replace this placeholder after initialize returns.
    setTitle(" ");
    addWindowListener(new SymWindow(this) );
    SymAction lSymAction = new SymAction();
    buttons = new CommonImageButton[buttonText.length];
    for (int i = 0; i < buttonText.length; i++) {
        buttons[i] = new CommonImageButton(buttonText[i]);
        // The index is stored as the action command so that button_Action can recover the selected
        // position without keeping any button references.
        buttons[i].setActionCommand(String.valueOf(i));
        buttonPanel.add(buttons[i]);
        buttons[i].addActionListener(lSymAction);
    }

    addButtonPanel(buttons.length);
    this.message.setText(message);
    if (image != null)
        this.setImage(image);

    adjustMessageSize(this.getSize());

    // setImage only sets the bounds of the dialog through
    // setUnadjustedSize; pack() lays out the component hierarchy.
    pack();

}

/**
 * Constructor
 * @param parent parent frame
 * @param message message
 * @param image image (picture on left portion of AttentionDialog)
 * @param buttonText explicit button Strings to display. If null, a single
 *        "OK" button is shown.
 * @param width width of the AttentionDialog
 * @param height height of AttentionDialog
 * @param showDontShowMeAgain <i>true</i> if Don't show again checkbox is to be displayed.
 */
public AttentionDialog (Dialog parent, String message, Image image, String [] buttonText, int width, int height, boolean showDontShowMeAgain) {

    // true makes the dialog modal. The static helpers depend on this to read the selected index
    // only after the user answers.
    super(parent, true);
    initialize(message, image, buttonText, width, height, showDontShowMeAgain);
}

/**
 * Constructor
 * @param parent parent frame
 * @param message message
 * @param buttonText explicit button Strings to display. If null, a single
 *                   "OK" button is shown.
 * @param showDontShowMeAgain <i>true</i> iff the Don't Show me again box should be presented.
 */
public AttentionDialog (Dialog parent, String message, String [] buttonText, boolean showDontShowMeAgain) {
    this(parent, message, (Image)null, buttonText, minimumWidth, minimumHeight, showDontShowMeAgain);
    // The constructors that take no image always fall back to the warning image, whatever kind of
    // message they carry.
    setDefaultImage();
}

/**
 * Constructor
 * @param parent parent frame
 * @param message message
 * @param buttonText explicit button Strings to display. If null, a single
 *                   "OK" button is shown.
 * @param width width of the AttentionDialog
 * @param height height of the AttentionDialog
 */
public AttentionDialog (Dialog parent, String message, String [] buttonText, int width, int height) {
     this(parent, message, buttonText, width, height,false);
}

/**
 * Constructor
 * @param parent parent frame
 * @param message message
 * @param buttonText explicit button Strings to display. If null, a single
 *                   "OK" button is shown.
 * @param width width of the AttentionDialog
 * @param height height of the AttentionDialog
 * @param showDontShowMeAgain <i>true</i> iff the Don't Show me again box should be presented.
 */
public AttentionDialog (Dialog parent, String message, String [] buttonText, int width, int height, boolean showDontShowMeAgain) {
    this(parent, message, (Image)null, buttonText, width, height, showDontShowMeAgain);
    setDefaultImage();
}

/**
 * Constructor
 * @param parent parent frame
 * @param message message
 * @param buttonText explicit button Strings to display. If null, a single
 *                   "OK" button is shown.
 */
public AttentionDialog(Dialog parent, String message, String [] buttonText) {
    this(parent, message, buttonText, false);
}

/**
 * Constructor to use when a title needs to be set
 * @param parent parent frame
 * @param message message
 * @param buttonText explicit button Strings to display. If null, a single
 *                   "OK" button is shown.
 * @title title for this AttentionDialog
 * @param showDontShowMeAgain <i>true</i> iff the Don't Show me again box should be presented.
 */
public AttentionDialog(Dialog parent, String message, String [] buttonText, String title, boolean showDontShowMeAgain) {
    this(parent, message, buttonText, showDontShowMeAgain);
    setTitle(title);
}

/**
 * Constructor to use when a title needs to be set
 * @param parent parent frame
 * @param message message
 * @param buttonText explicit button Strings to display. If null, a single
 *                   "OK" button is shown.
 * @title title for this AttentionDialog
 */
public AttentionDialog(Dialog parent, String message, String [] buttonText, String title) {
    this(parent, message, buttonText, title, false);
}

/**
 * Constructor to use when a title needs to be set and no buttonText
 *   needs to be specified
 * @param parent parent frame
 * @param message message
 * @title title for this AttentionDialog
 */
public AttentionDialog(Dialog parent, String message, String title) {
    this(parent, message, (String []) null , title);
}

/**
 * Constructor
 * @param parent parent dialog
 * @param message message
 * @param image image (picture on left portion of AttentionDialog)
 * @param buttonText explicit button Strings to display. If null, a single
 *                   "OK" button is shown.
 * @param width width of the AttentionDialog
 * @param height height of the AttentionDialog
 */
public AttentionDialog (Dialog parent, String message, Image image, String [] buttonText, int width, int height) {
    this(parent, message, image, buttonText, width, height, false);
}

/**
 * Constructor
 * @param parent parent frame
 * @param message message
 * @param image image (picture on left portion of AttentionDialog)
 * @param buttonText explicit button Strings to display. If null, a single
 *                   "OK" button is shown.
 * @param width width of the AttentionDialog
 * @param height height of the AttentionDialog
 */
public AttentionDialog (Frame parent, String message, Image image, String [] buttonText, int width, int height) {
    this(parent, message, image, buttonText, width, height, false);
}

public AttentionDialog (Frame parent, String message, Image image, String [] buttonText,
                        int width, int height, boolean showDontShowMeAgain) {
    super(parent, true);
    initialize(message, image, buttonText, width, height, showDontShowMeAgain);
}

/**
 * Constructor
 * @param parent parent frame
 * @param message message
 * @param image image (picture on left portion of AttentionDialog)
 * @param buttonText explicit button Strings to display. If null, a single
 *                   "OK" button is shown.
 */
public AttentionDialog(Dialog parent, String message, Image image, String [] buttonText) {
    this(parent, message, image, buttonText, minimumWidth, minimumHeight);
}

/**
 * Constructor
 * @param parent parent frame
 * @param message message
 * @param image image (picture on left portion of AttentionDialog)
 * @param buttonText explicit button Strings to display. If null, a single
 *                   "OK" button is shown.
 */
public AttentionDialog(Frame parent, String message, Image image, String [] buttonText) {
    this(parent, message, image, buttonText, minimumWidth, minimumHeight);
}

/**
 * Constructor
 * @param parent parent frame
 * @param message message
 * @param buttonText explicit button Strings to display. If null, a single
 *                   "OK" button is shown.
 * @param showDontShowMeAgain <i>true</i> if the Don't Show me again
 *               checkbox is to be displayed.
 */
public AttentionDialog(Frame parent, String message, String [] buttonText, boolean showDontShowMeAgain) {
    this(parent, message, (Image)null, buttonText, minimumWidth, minimumHeight, showDontShowMeAgain);
    setDefaultImage();
}


/**
 * Sets a default image
 */
private void setDefaultImage(){
    // This is null when URL_GF_warning is null. In that case the dialog is left without an image.
    Image theImage = defaultImages[WARNING_MESSAGE];
    if (theImage != null)
       this.setImage(theImage);
    else if (Debug.doDebug(DEBUG_LEVEL))
       Debug.println(this,DEBUG_LEVEL,"setDefaultImage(): null Image URL");
}

/**
 * Constructor
 * @param parent parent frame
 * @param message message
 * @param buttonText explicit button Strings to display. If null, a single
 *                   "OK" button is shown.
 * @param showDontShowMeAgain <i>true</i> if the Don't Show me again
 *               checkbox is to be displayed.
 */
public AttentionDialog(Frame parent, String message, String [] buttonText, int width, int height, boolean showDontShowMeAgain) {
    this(parent, message, (Image)null, buttonText, width, height, showDontShowMeAgain);
    this.setDefaultImage();
}

/**
 * Constructor
 * @param parent parent frame
 * @param message message
 * @param buttonText explicit button Strings to display. If null, a single
 *                   "OK" button is shown.
 * @param width width of the AttentionDialog
 * @param height height of the AttentionDialog
 */
public AttentionDialog(Frame parent, String message, String [] buttonText, int width, int height) {
    this(parent, message, buttonText, width, height, false);
}

/**
 * Constructor
 * @param parent parent frame
 * @param message message
 */
public AttentionDialog(Frame parent, String message) {
    this(parent, message, (String []) null);
}

/**
 * Constructor
 * @param parent parent frame
 * @param message message
 * @param buttonText explicit button Strings to display. If null, a single
 *                   "OK" button is shown.
 */
public AttentionDialog(Frame parent, String message, String [] buttonText) {
    this(parent, message, buttonText, false);
}

/**
 * Constructor to use when a title needs to be set
 * @param parent parent frame
 * @param message message
 * @param buttonText explicit button Strings to display. If null, a single
 *                   "OK" button is shown.
 * @title title for this AttentionDialog
 */
public AttentionDialog(Frame parent, String message, String [] buttonText, String title) {
    this(parent, message, buttonText, title, false);
}

public AttentionDialog(Frame parent, String message, String [] buttonText, String title,
                       boolean showDontShowMeAgain) {
    this(parent, message, buttonText,showDontShowMeAgain);
    setTitle(title);
}

/**
 * Constructor to use when a title needs to be set and no buttonText
 *   needs to be specified
 * @param parent parent frame
 * @param message message
 * @title title for this AttentionDialog
 */
public AttentionDialog(Frame parent, String message, String title) {
    this(parent, message, (String []) null , title);
}

/**
 * Constructor to use when a title needs to be set and no buttonText
 *   needs to be specified
 * @param parent parent frame
 * @param message message
 * @title title for this AttentionDialog
 */
public AttentionDialog(Frame parent, String message, String title, boolean showDontShowMeAgain) {
    this(parent, message, (String []) null , title, showDontShowMeAgain);
}

/**
 * Constructor to use when a title needs to be set and no buttonText
 *   needs to be specified
 * @param parent parent frame
 * @param message message
 * @param image image (picture on left portion of AttentionDialog)
 * @title title for this AttentionDialog
 */
public AttentionDialog(Frame parent, String message, Image image, String title) {
    this(parent, message, image, (String []) null , title);
}

/**
 * Constructor to use when a title needs to be set and no buttonText
 *   needs to be specified.
 * @param parent parent frame
 * @param message message
 * @param image image (picture on left portion of AttentionDialog)
 * @title title for this AttentionDialog
 */
public AttentionDialog(Dialog parent, String message, Image image, String title) {
    this(parent, message, image, (String []) null , title);
}

/**
 * Constructor to use when a title needs to be set.
 *
 * @param parent parent frame
 * @param message message
 * @param image image (picture on left portion of AttentionDialog)
 * @param buttonText button Strings
 * @title title for this AttentionDialog
 */
public AttentionDialog(Dialog parent, String message, Image image, String [] buttonText, String title) {
    this(parent, message, image, buttonText);
    setTitle(title);
}

public AttentionDialog(Frame parent, String message, Image image, String [] buttonText, String title) {
    this(parent, message, image, buttonText);
    setTitle(title);
}

//==========================================================================
// Accessors
//--------------------------------------------------------------------------
public Dimension getMinimumSize() {
    Dimension size = new Dimension(getInsets().left + getInsets().right + minimumWidth,
                                   getInsets().top + getInsets().bottom + minimumHeight);
    if (Debug.doDebug(DEBUG_LEVEL))
        Debug.println(this,DEBUG_LEVEL,"getMinimumSize(): "+size);
    return size;
}


/**
 * Set the dialog size without regard to content
 */
public void setUnadjustedSize(int width, int height) {
   super.setSize(width,height);
}

public void setSize(int width, int height) {
    if (Debug.doDebug(DEBUG_LEVEL))
        Debug.println(this,DEBUG_LEVEL,"setSize(): setting size to : "+width+" x "+height);
    try{
        // bottomPanel is null until initialize creates it. The catch then leaves the requested
        // width unchanged, so setSize still works on a partly built dialog.
        Insets insets = bottomPanel.getInsets();
        width = Math.max( width, bottomPanel.getPreferredSize().width + insets.left + insets.right);
    }catch (Exception e){}

    if (Debug.doDebug(DEBUG_LEVEL))
        Debug.println(this,DEBUG_LEVEL,"setSize(): adjusted width including bottom panel: "+width);
    super.setSize(width, height);
    adjustMessageSize(new Dimension(width,height));

    Dimension dim = getPreferredSize();
    if (Debug.doDebug(DEBUG_LEVEL))
        Debug.println(this,DEBUG_LEVEL,"setSize(): preferredSize after adjusting message is: "+dim);
    // Rewrapping the message at the new width can raise the preferred height, so the final size
    // takes the larger of the request and the new preferred size on each side.
    super.setSize(Math.max(width,dim.width),Math.max(dim.height,height));
}

public int getSelectedButtonIndex(){
    return(selectedButtonIndex);
}

public String getSelectedButtonText(){
    String retText = "";
    // buttons.length is 0 only when an empty label array was passed in. The empty string is then
    // returned.
    if (buttons.length > 0){
        try{
            // After a window close the index is -1. The lookup then fails, and the empty string is
            // returned.
            retText = buttonText[selectedButtonIndex];
        }catch(ArrayIndexOutOfBoundsException ae){
            Debug.println(this,DEBUG_LEVEL,"getSelectedButtonText(): selectedButtonIndex = " + selectedButtonIndex);
        }
    }
    return(retText);
}

public void setDefaultButtonIndex(int buttonIndex){
    this.defaultButtonIndex = buttonIndex;
}

//==========================================================================
// Layout methods
//--------------------------------------------------------------------------
private void constrain(Container cont, Component comp, int gridx,
                       int gridy, int gridwidth, int gridheight,
                       double weightx, double weighty, int anchor,
                       int fill, Insets insets){
    constrain(cont, comp, gridx, gridy, gridwidth, gridheight, weightx, weighty,
              anchor, fill, insets, 0, 0);
}


private void constrain(Container cont, Component comp,
                       int gridx, int gridy,
                       int gridwidth, int gridheight,
                       double weightx, double weighty,
                       int anchor, int fill,
                       Insets insets, int ipadx, int ipady) {

    // One GridBagConstraints instance is reused for every component. GridBagLayout.setConstraints
    // stores a copy, so later changes do not affect components already added. cont must use a
    // GridBagLayout, or the cast throws ClassCastException.
    gbc.gridx = gridx;
    gbc.gridy = gridy;
    gbc.gridwidth = gridwidth;
    gbc.gridheight = gridheight;
    gbc.weightx = weightx;
    gbc.weighty = weighty;
    gbc.anchor = anchor;
    gbc.fill = fill;
    gbc.insets = insets;
    gbc.ipadx = ipadx;
    gbc.ipady = ipady;
    ((GridBagLayout)cont.getLayout()).setConstraints(comp, gbc);
    cont.add(comp);
}

private void addButtonPanel(int size) {

    // Calculate button panel margin
   int margin = size * 30;
    if (Debug.doDebug(DEBUG_LEVEL))
        Debug.println(this,DEBUG_LEVEL,"button margin = " + margin);


    // The padding widens the button panel by 30 pixels per button, beyond the buttons' own
    // preferred widths. For example, two buttons add 60 pixels and three add 90.
    constrain(bottomPanel, buttonPanel, 0, 0, 1, 1, 1, 1,
              GridBagConstraints.CENTER, GridBagConstraints.NONE,
              new Insets(5, 5, 5, 5), margin, 3);

}

private void adjustMessageSize(Dimension dialogSize) {
    if (message != null) {
        Insets insets = getInsets();

        // The message width is the dialog width minus the side margins and the insets. The image
        // width plus the 10-pixel gap set on messagePanel is then removed. A 300-wide dialog with
        // 4-pixel side insets and a 32-pixel image gives 300 - 68 - 42 = 190.
        int messageWidth = dialogSize.width - (messageLeftMargin + messageRightMargin +
                                               insets.left + insets.right );

        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this,DEBUG_LEVEL,"adjustMessageSize(): dialog size = "+dialogSize+", message width = "+messageWidth);

        if (imageCanvas != null) {
            imageCanvas.invalidate();
            messageWidth -= (imageCanvas.getSize().width + 10);
            if (Debug.doDebug(DEBUG_LEVEL))
                Debug.println(this,DEBUG_LEVEL,"adjustMessageSize(): message width after factoring image width = "+messageWidth);
        }
        // Only the width is meaningful here. Callers read the preferred size afterwards to settle
        // the dialog height.
        message.setSize(messageWidth, 1);
    }
}


/**
 *  Fetch this dialogs values from the vrts.LocalizedConstants class.
 *  <P>
 */
private void getDialogDefaults() {

   // Fetch this dialog's defaults from the LocalizedConstants class
   if (dialogDefaults == null){
       // The parse runs once per class, because dialogDefaults stays non-null afterwards. The
       // values it sets are static, so they apply to every later AttentionDialog.
       dialogDefaults = LocalizedConstants.DEF_AttentionDialog;

       // Parse the "name=value" parameters separated by '|'.
       StringTokenizer st = new StringTokenizer(dialogDefaults,"|");
       while (st.hasMoreTokens()){
          String parmTemp = st.nextToken();
          int equalSign   = parmTemp.indexOf("=");

          // Tokens without '=' or with '=' as the first character (an empty name) are skipped.
          // Unknown names are ignored as well. For
          // "AttentionDialog.width=300|AttentionDialog.height=120", the minimums become 300 x 120.
          if (equalSign > 0){
             String value = parmTemp.substring(equalSign+1);
             String parm  = parmTemp.substring(0,equalSign);

             value = value.trim();
             parm = parm.trim();

             if (Debug.doDebug(DEBUG_LEVEL))
                 Debug.println(this,DEBUG_LEVEL,"getDialogDefaults(): parameter = "+parm+", value = "+value);

             // Figure out what parm it is, and set the appropriate class
             // variable.
             if (parm.equals("AttentionDialog.width")){
                // A value that is not an integer throws NumberFormatException here. That exception
                // leaves the constructor, so the dialog is never built.
                minimumWidth = Integer.parseInt(value);
                if (Debug.doDebug(DEBUG_LEVEL))
                    Debug.println(this,DEBUG_LEVEL,"set AttentionDialog.minimumWidth to "+minimumWidth);
             } else if (parm.equals("AttentionDialog.height")){
                 minimumHeight = Integer.parseInt(value);
                 if (Debug.doDebug(DEBUG_LEVEL))
                     Debug.println(this,DEBUG_LEVEL,"set AttentionDialog.minimumHeight to "+minimumHeight);
             } else if (parm.equals("AttentionDialog.buttonWidth")){
                 buttonPreferredWidth = Integer.parseInt(value);
                 if (Debug.doDebug(DEBUG_LEVEL))
                     Debug.println(this,DEBUG_LEVEL,"set AttentionDialog.buttonPreferredWidth to "+buttonPreferredWidth);
             } else if (parm.equals("AttentionDialog.buttonGap")){
                 buttonPreferredGap = Integer.parseInt(value);
                 if (Debug.doDebug(DEBUG_LEVEL))
                     Debug.println(this,DEBUG_LEVEL,"set AttentionDialog.buttonPreferredGap to "+buttonPreferredGap);
             }
          }
       }
   }

}

// Set the central text and resize the dialog to its preferred size
public void setText(String t) {
    message.setText(t);
    // This goes through the overridden setSize, so the width still covers the bottom panel and the
    // message is rewrapped.
    setSize(getPreferredSize());
}

// Set the image shown to the left of the message, replacing any previous one.
public void setImage(Image i) {
    if (Debug.doDebug(DEBUG_LEVEL))
        Debug.println(this,DEBUG_LEVEL,"setImage(): "+i);
    // The size is captured before the image changes the layout, so the dialog can only grow, never
    // shrink, below it.
    Dimension oldSize = getSize();
    // The old canvas is removed first. Adding another component at "West" does not remove the
    // earlier one from the panel, so repeated calls would otherwise leave stale canvases behind.
    if (imageCanvas != null && messagePanel.isAncestorOf(imageCanvas)) {
        // the image canvas has already been added to the layout with a particular image.
        // We need to remove it and re-create it.
        if (Debug.doDebug(DEBUG_LEVEL))
            Debug.println(this,DEBUG_LEVEL,"setImage(): removing old image");
        messagePanel.remove(imageCanvas);
    }
    // set the new image immediately
    imageCanvas = new LightImageCanvas(i,this);
    messagePanel.add("West",imageCanvas);

    // readjust the message size to include the image size
    adjustMessageSize(oldSize);

    if (Debug.doDebug(DEBUG_LEVEL)) {
        Debug.println(this,DEBUG_LEVEL,"setImage(): message preferred size after adjustment: "+message.getPreferredSize());
        Debug.println(this,DEBUG_LEVEL,"setImage(): LightImageCanvas size = "+ imageCanvas.getSize());
        Debug.println(this,DEBUG_LEVEL,"setImage(): dialog preferred size: "+getPreferredSize());
    }

    // Adding the image to the message panel changes the layout
    // of the dialog, so the dialog size is recomputed here.
    Dimension dim = getPreferredSize();


    // Use the larger # of the preferred size and the old size to make
    // things look better
    setUnadjustedSize(Math.max(dim.width, oldSize.width), Math.max(dim.height, oldSize.height));
    if (Debug.doDebug(DEBUG_LEVEL))
        Debug.println(this,DEBUG_LEVEL,"setImage(): size after adjusting: "+getSize());
}

// Selects the "don't show again" checkbox, if it is shown
public void setDontShowMeAgain(boolean selected){
    if (dontShowMeAgainCheckbox != null){
       dontShowMeAgainCheckbox.setSelected(selected);
    }
}


/**
 * null means the checkbox was never offered. This lets callers tell "not shown" apart from "shown
 * and unchecked".
 */
public Boolean getDontShowMeAgain(){
    Boolean dsma = null;
    if (dontShowMeAgainCheckbox != null){
       dsma = new Boolean(dontShowMeAgainCheckbox.isSelected());
    }
    return(dsma);
}
//==========================================================================
// Listeners
//--------------------------------------------------------------------------
class SymAction implements java.awt.event.ActionListener {
    public void actionPerformed(ActionEvent event) {
        Object object = event.getSource();
        // Only CommonImageButton sources are handled, because their action command carries the
        // button's index.
        if (object instanceof CommonImageButton) {
            button_Action(event, (CommonImageButton)object);
        }
    }
}

static class SymWindow extends java.awt.event.WindowAdapter  {
   private final AttentionDialog dialog;
   SymWindow(  AttentionDialog dialog) { this.dialog = dialog; }
   public void windowClosing( java.awt.event.WindowEvent event) {
      Object object = event.getSource();
      // Only closing events that come from this dialog are acted on.
      if (object == dialog)
         dialog.Dialog1_WindowClosing(event);
   }
}

@Override
public void show() {
    if (Debug.doDebug(DEBUG_LEVEL))
        Debug.println(this,DEBUG_LEVEL,"show()");
    // Don't show the dialog if this checkbox is present and selected
    if ( dontShowMeAgainCheckbox != null && dontShowMeAgainCheckbox.isSelected() ) {
        return;
    }

    // and position the dialog centered over the parent window if possible
    Rectangle parentBounds = getParent().getBounds();
    Rectangle childBounds = getBounds();
    // The dialog is centred on the owner's bounds. If the dialog is larger than its owner, the
    // offsets go negative and the dialog overhangs it on both sides.
    setLocation(parentBounds.x + (parentBounds.width - childBounds.width)/2,
                parentBounds.y + (parentBounds.height - childBounds.height)/2);
    // Component.setVisible(true) reaches show() in AWT, so the skip check and the centering apply
    // whether the caller uses show() or setVisible(true).
    super.show();
}

@Override
public void setVisible(boolean visible) {
    if (Debug.doDebug(DEBUG_LEVEL))
        Debug.println(this,DEBUG_LEVEL,"setVisible(): "+visible);
    if (visible) {
        try {
            // set the default button
            setDefaultButton(buttons[defaultButtonIndex]);
            buttons[defaultButtonIndex].requestFocus();
        } catch (Exception e) {
            // nothing to do
        }
    }
    super.setVisible(visible);
}

void Dialog1_WindowClosing(WindowEvent event) {
    // -1 marks closing through the window manager, as distinct from every button index, which is 0
    // or more.
    selectedButtonIndex = -1;
    setVisible(false);
}

void button_Action(ActionEvent event, CommonImageButton b) {
    // The action command is the button's index, set as a string when the buttons are created.
    selectedButtonIndex = Integer.parseInt(event.getActionCommand());
    setVisible(false);
}


//==========================================================================
// Static utilities
//--------------------------------------------------------------------------
/**
 * Resizes the dialog to keep the dialog's dimensions pleasing to the eye.
 * This method should be called right before show() is called.
 */
public static void resizeDialog(AttentionDialog dialog) {
    // Get a pleasing size
    Dimension preferredSize = dialog.getPreferredSize();
    // Get the dialog size (prefSize is a new object, not just another pointer)
    Dimension dimension = new Dimension(preferredSize.width, preferredSize.height);
    if (Debug.doDebug(DEBUG_LEVEL))
        Debug.println(AttentionDialog.class,DEBUG_LEVEL,"resizeDialog(): preferredSize = "+dimension);
    // The preferred size of the dialog is good, but we would like a little buffer because the
    // user may be viewing the dialog on a screen with perhaps a different font, etc than
    // our own.
    int bufferSize = 25;
    dimension.height += bufferSize;
    dimension.width += bufferSize;

    if (Debug.doDebug(DEBUG_LEVEL))
        Debug.println(AttentionDialog.class,DEBUG_LEVEL,"resizeDialog(): after 1st adjustment: "+dimension);
    // If the height is more than 1/2 the width, the aspect is ugly, so we
    // adjust the dialog's width / height proportions to keep the dialog
    // looking pleasing.
    if (2 * dimension.height > dimension.width) {
        // The height is more than half the width here, so the box is reshaped to about 2:1 at
        // roughly the same area. For a preferred size of 300 x 200, the buffer gives 325 x 225 and
        // area 73125. The height becomes (int) sqrt(36562) = 191 and the width 73125 / 191 = 382.
        // Integer division loses a little area.
        int area = dimension.height * dimension.width;
        // the width and the height multiplied together should still be the
        // same area for the dialog. Let's make the width twice the height
        // if we're setting the height to the square root (
        // (area = height * width) ==> (height = sqrt(area/2) and width = 2 *
        // height).
        dimension.height = (int) Math.sqrt(area / 2);
        // Calculate the width based on dimension.width (old width)
        // and dimension.height (old height).
        // This way the area of the old dimension will be reflected in the
        // new dimension.
        dimension.width = area / dimension.height;
    }
    if (Debug.doDebug(DEBUG_LEVEL))
        Debug.println(AttentionDialog.class,DEBUG_LEVEL,"resizeDialog(): after 2nd adjustment: "+dimension);
    // Set the size of the dialog to the new, aesthetic dimensions
    // shouldn't need to include insets. Will always be "extra"
    // the insets will add size to the true rectangle.
    dialog.adjustMessageSize(dimension);

    if (Debug.doDebug(DEBUG_LEVEL))
        Debug.println(AttentionDialog.class,DEBUG_LEVEL,"resizeDialog(): message preferred size after adjusting message: "+dialog.message.getPreferredSize());

    Dimension dim = dialog.getPreferredSize();
    if (Debug.doDebug(DEBUG_LEVEL))
        Debug.println(AttentionDialog.class,DEBUG_LEVEL,"resizeDialog(): preferred size after adjusting message: "+dim);

    // The reshaped box can be narrower or shorter than what the rewrapped message now needs, so
    // each side takes the larger of the two. The extra 5 is added to the preferred height only.
    dialog.setUnadjustedSize(Math.max(dimension.width,dim.width), Math.max(dimension.height, dim.height + 5));
    if (Debug.doDebug(DEBUG_LEVEL))
        Debug.println(AttentionDialog.class,DEBUG_LEVEL,"resizeDialog(): size is now: "+dialog.getSize());
}



}



//========================================================================
// End of AttentionDialog.java
//------------------------------------------------------------------------
