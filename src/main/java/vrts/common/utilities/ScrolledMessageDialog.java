/*
 * Modal message dialog with an optional row holding an icon and a summary, a read-only scrolling
 * text area, and an OK button that hides it. The warning and info icons are loaded once into a
 * static array and picked by message type. The public constructors funnel into four private ones,
 * which pass init the message, an Image or URL icon, and a type. init stacks the rows in a
 * GridBagLayout using a running row counter, then packs. Callers fill the text with appendText,
 * may resize it with setTextRows or setTextColumns, and show it centred on the parent.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import vrts.ImageLoader;
import vrts.LocalizedConstants;

/**
 * A modal dialog showing an optional summary message with an icon, a
 * scrollable read-only text area and an "OK" button.
 */

public class ScrolledMessageDialog extends CommonDialog implements LocalizedConstants {

  /**
   * Selects no stock icon; with no explicit icon either, no image is shown.
   */
  private static final int UNKNOWN_MESSAGE_TYPE = -1;
  /**
   * These two values also serve as indexes into images.
   */
  public static final int WARNING_MESSAGE = 0;
  public static final int INFO_MESSAGE    = 1;

  private static Image defaultImage = null;
 private static ImageLoader imageLoader = new ImageLoader();

  private int preferredWidth = 300;
  private int preferredHeight = 300;

  /**
   * Loaded once per class; if loading throws, the trace goes to Debug.out and any slot not yet
   * filled stays null, which init treats as no icon.
   */
  private static final Image [] images = new Image [2];

    static {
	try {
	    images[WARNING_MESSAGE] = Util.getImage(URL_GF_warning);
	    images[INFO_MESSAGE] = Util.getImage(URL_GF_infobubble);
	} catch(Exception e) {
	    e.printStackTrace(Debug.out);
	}
    }
  JPanel mainPanel;
  JPanel northPanel;
  JPanel buttonPanel;
  CommonImageButton okButton;
  JTextArea textArea;
  MultilineLabel summary;

  /**
   * Default constructors
   */
  public ScrolledMessageDialog(Frame parent) {
    this(parent, (String) null, (Image) null, UNKNOWN_MESSAGE_TYPE);
  }

  public ScrolledMessageDialog(Frame parent, String message) {
    // The Frame form passes the cached warning image itself, while the matching Dialog form passes
    // null and lets init pick the same image from WARNING_MESSAGE.
    this(parent, message, images[WARNING_MESSAGE], WARNING_MESSAGE);
  }

  public ScrolledMessageDialog(Frame parent, String message, int messageType) {
    this(parent, message, (Image) null, messageType);
  }


  public ScrolledMessageDialog(Frame parent, String message, URL iconURL) {
    this(parent, message, iconURL, UNKNOWN_MESSAGE_TYPE);
  }

  public ScrolledMessageDialog(Frame parent, String message, Image image) {
    this(parent, message, image, UNKNOWN_MESSAGE_TYPE);
  }

  public ScrolledMessageDialog(Dialog parent) {
    this(parent, (String) null, (Image) null, UNKNOWN_MESSAGE_TYPE);
  }

  public ScrolledMessageDialog(Dialog parent, String message) {
    this(parent, message, (Image) null, WARNING_MESSAGE);
  }

  public ScrolledMessageDialog(Dialog parent, String message, int messageType) {
    this(parent, message, (Image) null, messageType);
  }


  public ScrolledMessageDialog(Dialog parent, String message, URL iconURL) {
    this(parent, message, iconURL, UNKNOWN_MESSAGE_TYPE);
  }

  public ScrolledMessageDialog(Dialog parent, String message, Image image) {
    this(parent, message, image, UNKNOWN_MESSAGE_TYPE);
  }

  private ScrolledMessageDialog(Frame parent, String message, URL iconURL, int messageType) {
    super(parent, true);
    // A URL equal to one of the stock icons becomes the matching type and is dropped, so init
    // reuses the cached image instead of loading it again; any other URL is loaded inside init.
    if (iconURL != null) {
      if (iconURL.equals(URL_GF_warning)) {
        messageType = WARNING_MESSAGE;
        iconURL = null;
      }
      else if (iconURL.equals(URL_GF_infobubble)) {
        messageType = INFO_MESSAGE;
        iconURL = null;
      }
    }
    init(message, iconURL,  messageType);
  }

  private ScrolledMessageDialog(Frame parent, String message, Image image, int messageType) {
    super(parent, true);
    init(message, image, messageType);
  }

  private ScrolledMessageDialog(Dialog parent, String message, URL iconURL, int messageType) {
    super(parent, true);
    if (iconURL != null) {
      if (iconURL.equals(URL_GF_warning)) {
        messageType = WARNING_MESSAGE;
        iconURL = null;
      }
      else if (iconURL.equals(URL_GF_infobubble)) {
        messageType = INFO_MESSAGE;
        iconURL = null;
      }
    }
    init(message, iconURL,  messageType);
  }

  private ScrolledMessageDialog(Dialog parent, String message, Image image, int messageType) {
    super(parent, true);
    init(message, image, messageType);
  }

  /**
   * icon may be an Image, a URL or null; an object of any other type gives no image.
   */
  private void init(String message, Object icon, int messageType) {
    this.setLayout(new GridBagLayout());

    // With a message, the summary is row 0, the text area row 1 and the button row 2; without one,
    // the text area moves to row 0 and the button to row 1.
    int row = 0;

    if (message != null) {
      //
      // Set the northPanel which contains the error image at the West
      // and a summary of error message at the center
      //
      // northPanel
      //
      northPanel = new JPanel();
      GridBagConstraints c = new GridBagConstraints();
      c.gridx = 0;
      c.gridy = row++;
      c.weighty = 1;
      c.anchor = GridBagConstraints.NORTHWEST;
      c.insets = new Insets(30, 30, 0, 30);
      c.fill = GridBagConstraints.BOTH;
      ((GridBagLayout)this.getLayout()).setConstraints(northPanel, c);
      this.add(northPanel);
      //
      // northPanel layout
      //
      northPanel.setLayout(new BorderLayout(10, 0));
      //
      // add an image...
      //
      Image image = null;
      // An explicit icon wins over the message type; only when none is given do WARNING_MESSAGE
      // and INFO_MESSAGE fall back to the cached images.
      if (icon != null) {
        if (icon instanceof Image) {
          image = (Image) icon;
        }
        else if (icon instanceof URL) {
          image = Util.getImage((URL) icon);
        }
      }
      else if (messageType == WARNING_MESSAGE || messageType ==INFO_MESSAGE) {
        image = images[messageType];
      }

      if (image != null) {
        northPanel.add("West", new LightImageCanvas(image, this));
      }

      //
      // Label for the summary
      //
      summary = new MultilineLabel(message);
      // Gives the summary a starting size before it is laid out in the panel.
      summary.setSize(200, 1);
      northPanel.add("Center", summary);
    }

    //
    // Center JPanel which contains the JTextArea
    // (and a JScrollPane, which will contain the JTextArea).
    //
    mainPanel = new JPanel();
    GridBagConstraints c = new GridBagConstraints();
    c.gridx = 0;
    c.gridy = row++;
    // A weight of 2 against the summary row's 1 gives the text area two thirds of any extra
    // height.
    c.weighty = 2;
    c.weightx = 1;
    c.anchor = GridBagConstraints.NORTHWEST;
    c.insets = new Insets(10, 15, 0, 15);
    c.fill = GridBagConstraints.BOTH;
    ((GridBagLayout)this.getLayout()).setConstraints(mainPanel, c);
    this.add(mainPanel);
    //
    // mainPanel layout
    //
    mainPanel.setLayout(new BorderLayout());
    //
    // The JTextArea
    //
    textArea = new JTextArea(10, 40);
    textArea.setEditable(false);
    // Read-only and not focus-requesting, and it uses the label font so it reads like message
    // text.
    textArea.setRequestFocusEnabled(false);
    textArea.setFont(UIManager.getFont("Label.font"));
    //
    // A JScrollPane around the JTextArea
    //
    mainPanel.add("Center", new JScrollPane(textArea,
      JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
      JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS));


    //
    // A JPanel to hold the OK button
    //
    buttonPanel = new JPanel();
    GridBagConstraints constraints = new GridBagConstraints();
    constraints.gridx = 0;
    constraints.gridy = row++;
    constraints.anchor = GridBagConstraints.CENTER;
    constraints.insets = new Insets(0, 0, 0, 0);
    // NONE with no weights keeps the button row at its preferred size, centred below the text.
    constraints.fill = GridBagConstraints.NONE;
    ((GridBagLayout)this.getLayout()).setConstraints(buttonPanel, constraints);
    this.add(buttonPanel);
    //
    // buttonPanel layout
    //
    buttonPanel.setLayout(new GridBagLayout());
    //
    // The OK button
    //
    okButton = new CommonImageButton(BT_OK);
    GridBagConstraints smallc = new GridBagConstraints();
    smallc.gridx = 0;
    smallc.gridy = 0;
    smallc.insets = new Insets(10, 0, 10, 0);
    smallc.anchor = GridBagConstraints.CENTER;
    smallc.ipadx = 20;
    ((GridBagLayout)buttonPanel.getLayout()).setConstraints(okButton, smallc);
    buttonPanel.add(okButton);
    setDefaultButton(okButton);
    okButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        ScrolledMessageDialog.this.setVisible(false);
      }
    });


    // pack then resizes the dialog to the layout's preferred size, so the final size follows the
    // components.
    setSize(preferredWidth, preferredHeight);
    pack();
  }



  /**
   * Loads the warning image once through imageLoader with this key and resource path, and caches
   * it in the static field for every instance.
   */
  private Image getDefaultImage() {
    if (defaultImage == null) {
      defaultImage = imageLoader.getImage("JcMuti000030",
        "vrts/common/utilities/images/warning.gif", this, this);
    }
    return defaultImage;
  }

  /**
   * Changing rows or columns changes the text area's preferred size, so adjustSize lays it out
   * again and resizes the dialog; the wrap setters below do not resize.
   */
  public void setTextRows(int rows) {
    textArea.setRows(rows);
    adjustSize();
  }

  public void setTextColumns(int columns) {
    textArea.setColumns(columns);
    adjustSize();
  }

  public void setLineWrap(boolean wrap) {
    textArea.setLineWrap(wrap);
  }

  public void setWrapStyleWord(boolean state) {
    textArea.setWrapStyleWord(state);
  }

  /**
   * Invalidates the text area and revalidates its panel so getPreferredSize reflects the new rows
   * or columns before setSize uses it.
   */
  private void adjustSize() {
    textArea.invalidate();
    mainPanel.validate();
    setSize(getPreferredSize());
  }

  public void appendText(String s) {
    textArea.append(s);
    // Puts the caret back at the start after each append.
    textArea.select(0, 0);
  }

  public void setVisible(boolean show) {
    // Centres on the parent on every show using the current size; a parent width of 800 and a
    // dialog width of 300 place the dialog 250 pixels in from the parent's left edge.
    if (show) {
      Rectangle screenRectangle = getParent().getBounds();
      Rectangle myRectangle = getBounds();
      setLocation(
        screenRectangle.x + (screenRectangle.width - myRectangle.width)/2,
        screenRectangle.y + (screenRectangle.height - myRectangle.height)/2);
    }
    super.setVisible(show);
  }

}
