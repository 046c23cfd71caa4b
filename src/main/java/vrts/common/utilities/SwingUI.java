package vrts.common.utilities;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.util.Enumeration;
import java.util.Locale;

import javax.swing.InputMap;
import javax.swing.KeyStroke;
import javax.swing.LookAndFeel;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.plaf.ColorUIResource;
import javax.swing.plaf.FontUIResource;
import javax.swing.text.DefaultEditorKit;
import javax.swing.text.JTextComponent;

/**
 * Various Swing utilities.
 */

public class SwingUI {
    /**
     * Divider width in pixels, stored as SplitPane.dividerSize by modifyLookAndFeelSettings.
     */
    private static final int SPLITTER_WIDTH = 9;
    /**
     * loadKeymap looks up each action name among the DefaultEditorKit actions, and a name with no
     * matching action adds no binding.
     */
    static final JTextComponent.KeyBinding[] defaultBindings = { 
		new JTextComponent.KeyBinding(
		KeyStroke.getKeyStroke(KeyEvent.VK_C, InputEvent.CTRL_MASK),
		DefaultEditorKit.copyAction),

		new JTextComponent.KeyBinding(
		KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_MASK),
		DefaultEditorKit.pasteAction),

		new JTextComponent.KeyBinding(
		KeyStroke.getKeyStroke(KeyEvent.VK_X, InputEvent.CTRL_MASK),
		DefaultEditorKit.cutAction) 
	};

    /** Map some extra key bindings for the default JButton. */
    static final Object extraButtonBindings[] = { "ENTER", "pressed", // NOI18N
    "released ENTER", "released" // NOI18N
    };

    /**
     * Remap the Tree keystrokes to the Motif keystrokes.
     */
    static final Object changedTreeBindings[] = {
	"UP",
	"selectPrevious",
	"KP_UP",
	"selectPrevious",
	"DOWN",
	"selectNext",
	"KP_DOWN",
	"selectNext",
	"RIGHT",
	"selectChild",
	"KP_RIGHT",
	"selectChild",
	"LEFT",
	"selectParent",
	"KP_LEFT",
	"selectParent",
	"PAGE_UP",
	"scrollUpChangeSelection",
	"PAGE_DOWN",
	"scrollDownChangeSelection",
	"HOME",
	"selectFirst",
	"END",
	"selectLast",
	"SPACE",
	"toggleSelectionPreserveAnchor"};

    /**
     * Turn on the default (Motif) look-and-feel and apply the key binding
     * and UI default tweaks.
     */
    public static void setDefaultLookAndFeel() {
	// The binding and defaults tweaks act on the maps and defaults of the look and feel just
	// installed, so they must run after setLookAndFeel. Any exception is only printed, and the
	// steps after the failing one are skipped.
	try {
	    UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
	    addDefaultKeyBindings();
	    changeTreeDefaultKeyBindings();
	    changeTableDefaultKeyBindings();
	    modifyLookAndFeelSettings();//do Motif LAF tweaks
	}
	catch (Exception e) { 
	    System.out.println(SwingUI.class.getName()+
		    "-> setDefaultLookAndFeel(): "+ // NOI18N
		    "Exception setting look-and-feel = "+ // NOI18N
		    e);
	}
    }

    /**
     * Add to the default key bindings.
     *
     * This also affects buttons - the ENTER key bindings are added
     * to the default button input map via the LookAndFeel class.
     *
     * This affects all TextComponents as well, since that is
     * accomplished by JTextComponent.loadKeymap().
     *
     * <p>This minor bit of hard-coding is to ensure
     * that the keystrokes for copy, paste, etc. work.</p>
     */
    private static void addDefaultKeyBindings() {
	// This edits the shared keymap named "default" in place, so text components created before
	// this call also see the bindings.
	JTextComponent.loadKeymap(JTextComponent.getKeymap("default"),//NOI18N
		defaultBindings,
		(new DefaultEditorKit()).getActions());
    
	
	// Read as pairs of keystroke and action name. Pairing "released ENTER" with "released" makes
	// ENTER press and release the button the way SPACE does.
	LookAndFeel.loadKeyBindings( (InputMap) UIManager.get("Button.focusInputMap"),
		extraButtonBindings); 
    }
    
    /**
     * Re-adds the desired bindings to the Tree focus input map
     * in order to make its keybindings Motif-like.
     */
    private static void changeTreeDefaultKeyBindings() {
	// Only Error is caught here. A RuntimeException such as ClassCastException reaches
	// setDefaultLookAndFeel and skips the table and defaults steps.
	try {
	    // An entry for a keystroke already in the map replaces the Motif action for every tree
	    // created afterwards.
	    LookAndFeel.loadKeyBindings( (InputMap) UIManager.get("Tree.focusInputMap"), //NOI18N
		    changedTreeBindings);

	}
	catch (Error e) {
	    // ignored
	}
    }
    /**
     * The tables default enter key behavior can be quite annoying--if you hit enter in a table,
     * it causes the selection to jump to the next cell.  To the user, it looks like their next action will be
     * to start editing the cell, which does not happen.
     * This method removes the ENTER and SHIFT+ENTER bindings.
     */
    private static void changeTableDefaultKeyBindings() {
	// Only Error is caught. If no map is registered, m.remove throws NullPointerException, which
	// escapes to setDefaultLookAndFeel and skips modifyLookAndFeelSettings.
	try {
	    InputMap m = (InputMap) UIManager.get("Table.ancestorInputMap");
	    // Modifier 0 is plain ENTER. The ancestor map is shared, so every table loses both
	    // bindings.
	    m.remove (KeyStroke.getKeyStroke (KeyEvent.VK_ENTER, 0));
	    m.remove (KeyStroke.getKeyStroke (KeyEvent.VK_ENTER, InputEvent.SHIFT_MASK));
	} catch (Error e) {
	    //ignore
	}
    }

    /**
     * Changes some UIManager defaults for the Motif look and feel.
     */
    private static void modifyLookAndFeelSettings() {
	// Only components whose UI is created after these puts use the replaced UI classes and divider
	// size.
	UIDefaults d = UIManager.getDefaults();
	// - Replace the split pane
	d.put("SplitPaneUI", "vrts.common.utilities.FixSplitPaneUI"); // NOI18N
	// - Set wider dividers
	d.put( "SplitPane.dividerSize", new java.lang.Integer( SPLITTER_WIDTH)); // NOI18N
	//- Push up the menu item heights
	d.put( "MenuUI", "javax.swing.plaf.basic.BasicMenuUI"); // NOI18N
	d.put( "MenuItemUI", "javax.swing.plaf.basic.BasicMenuItemUI"); // NOI18N
	d.put("CheckBoxMenuItemUI",  "javax.swing.plaf.basic.BasicCheckBoxMenuItemUI"); // NOI18N
	d.put("RadioButtonMenuItemUI", "javax.swing.plaf.basic.BasicRadioButtonMenuItemUI"); // NOI18N
    }

    /**
     * Replaces the default colors of the current look and feel
     * and sets the selection colors.
     */
    public static void setDefaultColors() {
	// A default is remapped only when its value equals one of the four old colors in RGB and
	// alpha. Any other shade keeps its look-and-feel value.
	UIDefaults d = UIManager.getDefaults();
	ColorUIResource oldMid = new ColorUIResource(174, 178, 195);
	ColorUIResource oldDarkest = new ColorUIResource( 99, 101, 111);
	ColorUIResource oldDark = new ColorUIResource( 147, 151, 165);
	ColorUIResource oldLight = new ColorUIResource( 220, 222, 229);
	ColorUIResource oldLightShadow = new ColorUIResource( 247, 247, 247);

	// Each shade moves: mid becomes lightest (BACKGROUND_COLOR), light becomes lighter, dark
	// becomes mid and darkest becomes dark.
	ColorUIResource newLightest = new ColorUIResource(CommonUIConstants.BACKGROUND_COLOR);
	ColorUIResource newLighter = new ColorUIResource(226, 226, 226);
	ColorUIResource newMid = new ColorUIResource(162, 162, 162);
	ColorUIResource newDark = new ColorUIResource(108, 108, 108);
	ColorUIResource selectionBackground = new ColorUIResource(CommonUIConstants.SELECTION_BACKGROUND_COLOR);
	ColorUIResource selectionForeground = new ColorUIResource(CommonUIConstants.SELECTION_FOREGROUND_COLOR);

	// Step through the current UIDefaults table and
	// replace the old colors by the new ones
	Object key;
	Color c;
	for( Enumeration e = d.keys(); e.hasMoreElements();) {
	    key = e.nextElement();
	    // getColor returns null for non-Color values, which the instanceof test below skips.
	    c = d.getColor( key);
	    // Colors set as plain Color rather than ColorUIResource are never remapped.
	    if( c instanceof ColorUIResource) {
		if( oldMid.equals( (ColorUIResource) c)) {
		    d.put( key, newLightest);
		} else if( oldLight.equals( (ColorUIResource) c)) {
		    d.put( key, newLighter);
		} else if( oldDark.equals( (ColorUIResource) c)) {
		    d.put( key, newMid);
		} else if( oldDarkest.equals( (ColorUIResource) c)) {
		    d.put( key, newDark);
		}
	    } // color is a colorUIResource
	} // key enumeration

	// Handle the overlaps the loop above changed
	d.put( "Tree.background", Color.white); // NOI18N
	// These puts must follow the loop so they override its remapping. Color.white is not a
	// UIResource, so once a component has it, a later UI install keeps it.
	d.put( "Tree.textBackground", Color.white); // NOI18N
	d.put( "Tree.drawsFocusBorderAroundIcon", Boolean.FALSE); // NOI18N
	d.put( "ComboBox.background", Color.white); // NOI18N
	d.put( "ScrollBar.background", new ColorUIResource( 165, 165, 165)); // NOI18N
	d.put( "List.background", Color.white);
	d.put( "TextField.background", Color.white);
	// Selection colors are set per component type; any type not listed keeps the look-and-feel
	// selection colors.
	d.put( "List.selectionBackground", selectionBackground); // NOI18N
	d.put( "List.selectionForeground", selectionForeground); // NOI18N

	d.put( "TextField.selectionBackground", selectionBackground); // NOI18N
	d.put( "TextField.selectionForeground", selectionForeground); // NOI18N

	d.put( "TextArea.selectionBackground", selectionBackground); // NOI18N
	d.put( "TextArea.selectionForeground", selectionForeground); // NOI18N

	d.put( "ComboBox.selectionBackground", selectionBackground); // NOI18N
	d.put( "ComboBox.selectionForeground", selectionForeground); // NOI18N

	d.put( "Tree.selectionBackground", selectionBackground); // NOI18N
	d.put( "Tree.selectionForeground", selectionForeground); // NOI18N
    }

    /**
     * Sets the default Swing fonts. Only changes them on Tru64 (OSF1)
     * with an English locale.
     */ 
    public static void setDefaultFonts() {

	// Only the language codes are compared, so any English locale qualifies, whatever its country.
	if( System.getProperties().getProperty( "os.name").equalsIgnoreCase("OSF1")
		&& Locale.getDefault().getLanguage().equals( new Locale("en","","").getLanguage()))
	    {
		setTru64SwingFonts();
	    }

    }

    /**
     * Replaces every default font resource by Arial, plain, 10.
     * Prints a warning if the requested font could not be obtained.
     */
    private static void setHPSwingFonts() {

	String family = "Arial";
	int style = Font.PLAIN;
	int size = 10;
	// getFamily reports the family actually obtained, which differs from the request when Arial is
	// not installed. The font is installed either way; a mismatch only prints a warning.
	Font f = new FontUIResource( family, style, size);


	if( f.getFamily().equalsIgnoreCase( family) &&
		f.getSize() == size && 
		f.getStyle() == style)
	    ;
	else
	    System.out.println( SwingUI.class.getName()+
		    "-> setHPSwingFonts(): "+ // NOI18N
		    "WARNING - Font mismatch: requested "+ // NOI18N
		    family+", "+ // NOI18N
		    "plain"+", "+ // NOI18N
		    size+", "+ // NOI18N
		    "got: "+ // NOI18N
		    Util.getFontString(f));

	UIDefaults d = UIManager.getDefaults();
	Object key;
	Object resource;
	for( Enumeration e = d.keys(); e.hasMoreElements();) {
	    key = e.nextElement();
	    resource = d.get( key);
	    // Every FontUIResource default gets the same Font instance; fonts set as plain Font are
	    // left alone.
	    if( resource instanceof FontUIResource)
		d.put( key, f);
	}
    }

    /**
     * Replaces every default font resource by Arial, plain, 10.
     * Prints a warning if the requested font could not be obtained.
     */
    private static void setTru64SwingFonts() {

	String family = "Arial";
	int style = Font.PLAIN;
	int size = 10;
	// getFamily reports the family actually obtained, so a missing Arial shows as a mismatch. The
	// font is still installed.
	Font f = new FontUIResource( family, style, size);

	if( f.getFamily().equalsIgnoreCase( family) &&
		f.getSize() == size && 
		f.getStyle() == style)
	    ;
	else
	    System.out.println( SwingUI.class.getName()+
		    "-> setTru64SwingFonts(): "+ // NOI18N
		    "WARNING - Font mismatch: requested "+ // NOI18N
		    family+", "+ // NOI18N
		    "plain"+", "+ // NOI18N
		    size+", "+ // NOI18N
		    "got: "+ // NOI18N
		    Util.getFontString(f));

	UIDefaults d = UIManager.getDefaults();
	Object key;
	Object resource;
	for( Enumeration e = d.keys(); e.hasMoreElements();) {
	    key = e.nextElement();
	    resource = d.get( key);
	    // Every FontUIResource default is replaced by the same instance; plain Font values are
	    // left untouched.
	    if( resource instanceof FontUIResource)
		d.put( key, f);
	}
    }
}
