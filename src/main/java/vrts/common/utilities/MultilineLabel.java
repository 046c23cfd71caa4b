/*
 * A JTextArea set up to look and act like a read-only label. Each constructor passes its arguments
 * to JTextArea and then calls setDefaults, which turns on word wrapping, turns off highlighting
 * and editing, and applies the look and feel's label border, colors and font.
 */
package vrts.common.utilities;

import javax.swing.JTextArea;
import javax.swing.LookAndFeel;

/**
* This class is a multiline, word-wrapping, non-editable label.
*/

public class MultilineLabel extends JTextArea
{

public MultilineLabel( int rows, int columns )
{
    super( rows, columns );
    setDefaults();
}

public MultilineLabel( String s, int rows, int columns )
{
    super( s, rows, columns );
    setDefaults();
}

public MultilineLabel() 
// Creates a textarea with no text.
//
{
    super();
    setDefaults();
}

public MultilineLabel( String s )
{
    super( s );
    setDefaults();
}

public void setEditable( boolean flag )
{
    super.setEditable( flag );
    // A null cursor makes the area use its parent's cursor, so it shows no text cursor even when
    // editing is switched on.
    setCursor( null );
}

private void setDefaults() {
    setLineWrap( true );
    setWrapStyleWord( true );
    setHighlighter( null );
    setEditable( false );
    setRequestFocusEnabled( false );
    // The Label.* keys make it match a JLabel under the current look and feel.
    LookAndFeel.installBorder( this, "Label.border" );
    LookAndFeel.installColorsAndFont( this, "Label.background", 
        "Label.foreground", "Label.font" );
}

public boolean isFocusTraversable() 
{
    return false;
}

} // End of class
