package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.net.URL;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

/* Popup Menu support */
public class CommonPopupMenu extends JPopupMenu {
	PopupListener popupListener = null;

	public CommonPopupMenu() {
		super();
	}

	public CommonPopupMenu(String name) {
		super(name);
	}

	/* Add a non-cascading menuItem to the menu, clearing its
	   mnemonic and accelerator.
	 */
	public void add( CommonMenuItem mi ) {
		// The passed item itself is changed: popup items carry no mnemonic or accelerator.
		// getNative must return a JMenuItem or the cast throws.
		mi.setMnemonic( 0 );
		mi.setAccelerator( null );
		super.add( (JMenuItem)mi.getNative() );
	}

  public MenuCheckbox createMenuCheckbox(String name,
                                                  URL imageUrl,
                                                  boolean multiSelectable) {
    return new MenuCheckbox(name, imageUrl, multiSelectable);
  }

  /**
   * Adds a MenuCheckbox object to the popup menu.
   */
  public void addCheckbox(MenuCheckbox mi) {
    // A null checkbox is ignored, unlike add(CommonMenu), which has no null check.
    if (mi == null) {
      return;
    }
    super.add( (JMenuItem)mi.getNative() );
  }

  /**
   * Adds a CommonMenu object to the popup menu.
   */
  public void add(CommonMenu m) {
    super.add( (JMenu)m.getNative() );
  }



	/* Insert a non-cascading menuItem at index, clearing its
	   mnemonic and accelerator.
	*/
	public void insert( CommonMenuItem mi, int index ) {
	   mi.setMnemonic( 0 );
		mi.setAccelerator( null );
		super.insert( (JMenuItem)mi.getNative(), index );
	}


	// insert method for CommonMenu objects.
	public void insert( CommonMenu menu, int index ) {
		super.insert( (JMenu)menu.getNative(), index );
	}



	/**
	 * Add mouse listener for Popup Menu
	 */
	public void armMouse(Component comp) {
		// One shared listener per menu is reused, so disarmMouse removes the same instance
		// armMouse added.
		if (popupListener == null) {
			popupListener = new PopupListener(this);
		}

		comp.addMouseListener(popupListener);
	}

	public void disarmMouse(Component comp) {
		if (popupListener != null) {
			comp.removeMouseListener(popupListener);
		}
	}

	static class PopupListener extends java.awt.event.MouseAdapter
	{
		private final CommonPopupMenu menu;

		PopupListener(CommonPopupMenu theMenu) {
			menu = theMenu;
		}
		/**
		 * Both press and release are checked, because the popup trigger comes on press on some
		 * platforms and on release on others.
		 */
		public void mousePressed(MouseEvent e) {
			showPopup(e);
		}
		public void mouseReleased(MouseEvent e) {
			showPopup(e);
		}
		private void showPopup(MouseEvent e) {
			handlePopupMenuTrigger(menu,e );
		}
	}

	/**
	 * handlePopupMenuTrigger - put the popup where it best maps to the mouse
	 * call this method in any mouse listener on the container where the looked for
	 * trigger is the platform popup trigger or a <ctrl><alt> mouse press
	 */
	public static void handlePopupMenuTrigger(CommonPopupMenu menu, MouseEvent e ) {
		// Besides isPopupTrigger(), also accept the modifier combination on a mouse press;
                // the event ID must be checked explicitly.
                int modifiers = e.getModifiers();
                boolean bModifiers = false;
                // Ctrl+Alt counts only on the press, so the matching release does not show the
                // menu a second time.
                if ((modifiers & InputEvent.ALT_MASK) != 0 && (modifiers & InputEvent.CTRL_MASK) != 0 &&  e.getID() == MouseEvent.MOUSE_PRESSED)
                {
                      bModifiers = true;
                }
		if (e.isPopupTrigger() || bModifiers)
                {
                        Component component = e.getComponent();
                        // getLocationOnScreen throws when the component is not showing.
                        if (component.isShowing())
                        {
                            java.awt.Point point = getPopupMenuLocation(menu,component, e);
                            menu.show( component, point.x, point.y );
			}
		}
	}


	/** Gets the preffered location of a full menu in a screen viweable area
	 *  such that the popup menu is full viewable from the starting mouse
	 *  location it is just possible that the starting mouse location only lands in the
	 *  middle of the given menu.
	 * @ return the menus preffered location as opposed to the location where the mouse click occurred.
	 */
	public static Point getPopupMenuLocation(CommonPopupMenu menu, Component component, MouseEvent e) {
		Point upperLeft = component.getLocationOnScreen();
		Dimension size = menu.getSize();
		// A menu not yet shown has a zero size, so its preferred size is used instead.
		if ( size.height == 0 || size.width == 0 )
                   size = menu.getPreferredSize();
		Point point = e.getPoint();
		point.translate( upperLeft.x, upperLeft.y );
		try {
		    java.awt.Toolkit t = Toolkit.getDefaultToolkit();
		    if (t != null) {
			Dimension di = t.getScreenSize();
			// The menu flips left or up when it would pass the screen edge. With a 1920-wide
			// screen and a 200-wide menu, a click at screen x 1800 opens at 1600. On a toolkit
			// failure the click point is kept.
			if (point.x > di.width - size.width)
			   point.x -= size.width;
			if (point.y > di.height - size.height)
			   point.y -= size.height;
		   }
                } catch (Exception e1) {
                }
		// The point is converted back to the component's coordinates, as show expects.
		point.translate( -upperLeft.x, -upperLeft.y );
                return(point);
	}
}
