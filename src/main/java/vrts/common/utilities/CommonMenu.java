package vrts.common.utilities;

import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

/**
 * A JMenu whose tag is parsed by AccessibilityHelper into text and mnemonic, with helpers to add
 * checkbox and radio items.
 */
public class CommonMenu
    extends JMenu
{
  /** The text this menu was created with */
  String name = null;

  /**
   * Menu constructor
   */
  public CommonMenu() {
    this( null );
  }

  /**
   * Menu constructor
   * @param tag An abstract name for this item
   */
  public CommonMenu( String tag ) {
    this( tag, false );
  }

  public CommonMenu( String tag, boolean helpMenu ) {
    super();

    AccessibilityHelper        helper;

    helper = new AccessibilityHelper(tag);

    if ( helper.hasText() ) {
      setText( helper.getText() );
    } else {
      // Falls back to the raw tag, which may be null, when the helper finds no text.
      setText( tag );
    }

    // name records the text actually shown after parsing, and toString reports it.
    name = getText();
    if ( helper.hasMnemonic() ) {
        setMnemonic( helper.getMnemonic() );
    }
  }

  /** Sets an icon on this menu */
  public void setIcon( URL image ) {
    // A null URL is ignored and the current icon stays.
    if ( image != null )
      this.setIcon( new ImageIcon(image) );
  }

  public MenuCheckbox
  addCheckbox( String label, URL iconURL, boolean checked )
  {
    // New items are appended at the end of the menu, in call order.
    MenuCheckbox item = new MenuCheckbox( label, iconURL, checked );
    this.add( item );
    return( item );
  }

  public MenuCheckbox
	addCheckbox( String label, URL iconURL )
	{
    // These overloads default to no icon and unchecked.
    return addCheckbox( label,  iconURL, false );
  }

  public MenuCheckbox
	addCheckbox( String label, boolean checked )
	{
    return addCheckbox( label, null, checked );
  }

  public MenuCheckbox
	addCheckbox( String label )
	{
    return addCheckbox( label, null, false );
  }

  public MenuRadioButton
  addRadioButton( String label, URL iconURL )
  {
    MenuRadioButton item = new MenuRadioButton( label, iconURL );
    this.add( item );
    return( item );
  }

  public MenuRadioButton
  addRadioButton( String label )
  {
    return addRadioButton( label, null );
  }

  public Object
  getNative()
  {
    return this;
  }

  /**
   * List all items in this menu.  Submenus
   * are recursively listed with additional indenting.
   * @param indent Initial indent
   */
  public void
  listContents(String indent)
  {
    final String x = "    ";
    CommonMenu menu;
    JMenuItem item;

    int itemcount = this.getComponentCount();

    for ( int i = 0; i < itemcount; i++ ) {
      item = this.getItem(i);
      if ( item instanceof CommonMenu ) {
        menu = (CommonMenu)item;
        System.out.println(indent + "Item #" + i + "  " + menu.toString() );
        // Each nested level is indented four more spaces.
        menu.listContents(indent + x);
      } else {
        System.out.println(indent + "Item #" + i + "  " + item);
      }
    }
  }

  public void
  listContents()
  {
    listContents( "" );
  }



  /**
   * Convert this item to a string
   * @returns This item as a string.
   */
  public String
  toString()
  {
    String s = "";
    s += "vrts.common.utilities.CommonMenu=";
    s += "[name="+name+"; text="+getText();
    s += "]";
    return s;
  }

  private void
  errorPrint(String message)
  {
    Debug.println(512, "CommonMenu-> " + message );
  }

  private void
  debugPrint(String message)
  {
    Debug.println(512, "CommonMenu-> " + message );
  }

} // End of class CommonMenu
