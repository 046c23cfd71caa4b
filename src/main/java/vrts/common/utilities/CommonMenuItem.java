package vrts.common.utilities;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JMenuItem;
import javax.swing.SwingConstants;

public class CommonMenuItem
    extends JMenuItem
{

  /** The text this menu item was created with */
  String name = null;

  /**
   * MenuItem constructor
   */
  public CommonMenuItem() {
    // The casts select the (String, URL) constructor with a null tag.
    this( (String)null, (URL)null );
  }


  /**
   * MenuItem constructor.
   *
   * @param image URL of an image.
   */
  public CommonMenuItem(URL image) {
    this( null, image );
  }

  /**
   * MenuItem constructor
   */
  public CommonMenuItem(String tag) {
    this(tag, (URL)null);
  }

  public CommonMenuItem(String tag, URL image) {
    super();

    AccessibilityHelper        helper;

    helper = new AccessibilityHelper(tag);

    if ( helper.hasText() ) {
      setText( helper.getText() );
      // The text positions are set only when the helper parsed text from the tag.
      setVerticalTextPosition( SwingConstants.CENTER );
      setHorizontalTextPosition( SwingConstants.RIGHT );
    } else {
      setText( tag );
    }		

    name = getText();

    if ( helper.hasMnemonic() ) {
      setMnemonic( helper.getMnemonic() );
    } else if ( getMnemonic() != 0 ) {
      setMnemonic( 0 );
    }

    if ( helper.hasAccelerator() ) {
      // The accelerator is set only when the tag defines one and is otherwise left as is.
      setAccelerator( helper.getAccelerator() );
    }

    if ( image != null ) {
      setImage( image );
    }

  }


  /**
   * Convert this item to a string
   * @returns This item as a string.
   */
  public String
  toString()
  {
    String s = "";
    s += "vrts.common.utilities.CommonMenuItem=[";
    s += "name="+name+"; text="+getText();
    s += "]";
    return s;
  }


  /**
   * Call this after creation to add a certain image to this menu item.
   */
  public void setImage( URL image ) {
    // A null image is ignored and the current icon stays.
    if ( image != null ) {
      this.setIcon( new ImageIcon(image) );
    }
  }


  public Object
  getNative()
  {
    return this;
  }

  private void
  errorPrint(String message)
  {
    Debug.println(512, "CommonMenuItem-> " + message );
  }

  private void
  debugPrint(String message)
  {
    Debug.println(512, "CommonMenuItem-> " + message );
  }

} // End of class CommonMenuItem
