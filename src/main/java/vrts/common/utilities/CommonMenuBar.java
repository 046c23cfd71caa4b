package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.event.MouseListener;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JPanel;

/**
 * A panel with a JMenuBar at SOUTH and an optional banner at NORTH. The one-argument add calls put
 * menus into the inner bar.
 */
public class CommonMenuBar
    extends JPanel
    implements SwingMenuBarWindowListener
{

  private JMenuBar 	menuBar;
  private BannerCanvas bannerCanvas;
  private boolean	showBanner = true;

  private static boolean defaultShowBanner = true;

  /**
   * MenuBar constructor
   */
  public CommonMenuBar() {
    // The static default is read at construction time, so changing it later affects only bars
    // created afterwards.
    this(defaultShowBanner);
  }

  public CommonMenuBar(boolean showBanner) {
    super();
    // super.add places the bar and banner on the panel itself. The one-argument add below would
    // put them into the menu bar instead.
    super.setLayout(new BorderLayout(0,0));
    try {
      menuBar = new JMenuBar();
      super.add(menuBar, BorderLayout.SOUTH);

      if ( showBanner ) {
		bannerCanvas = new BannerCanvas();
		super.add( bannerCanvas, BorderLayout.NORTH );
      } else {
		this.showBanner = false;
      }

    } catch (ClassCastException ex) {
      ex.printStackTrace();
      errorPrint("ClassCast: " + ex.toString());
    }
  }

  public void
  addNotify()
  {
  	super.addNotify();
		/*---------------------------------------------------------------*
		 * Register with the nearest SwingMenuBarParent ancestor, if any. *
		 *---------------------------------------------------------------*/
		for (
  				Component cb = this.getParent();
		  		cb != null;
  				cb = cb.getParent()
  		) {
    	// Only the nearest SwingMenuBarParent ancestor is registered; the search stops there.
    	if (cb instanceof SwingMenuBarParent) {
    		((SwingMenuBarParent)cb).setMenuBarWindowListener(this);
    		break;
    	}
  	}
  }

  public void
  parentWindowClosing()
  {
		// Walks the menus from last to first. Components that are not a JMenu are reported and
		// skipped.
		int i	= (this.menuBar).getMenuCount();

    /*--------------------------------------------------------------*
  	 * The parent window is closing: dismiss all visible menu       *
  	 * popups.                                                      *
  	 *--------------------------------------------------------------*/

    while (--i >= 0) {
      try {
      	JMenu mi = (JMenu)this.menuBar.getComponent(i);
	      if (mi.isPopupMenuVisible())
	        mi.setPopupMenuVisible(false);
	    } catch (ClassCastException ex) {
	    	ex.printStackTrace();
	    }
	  }
  }

  /**
   * Sets the default for whether new MenuBars show a banner.
   *
   * By default, static variable defaultShowBanner is set to true.
   */
  public static void setShowBannerDefault( boolean defaultShowBanner ) {
    CommonMenuBar.defaultShowBanner = defaultShowBanner;
  }


  /**
   * Change the color of this menu bar
   * @param c New color
   */
  public void
  setBackground(Color c)
  {
    super.setBackground(c);
    // menuBar is still null if this runs before the constructor assigns it.
    if (menuBar != null)
                menuBar.setBackground(c);
  }

  /**
   * Add a component to this menu bar.  It must be a class that
   * derives from Component.
   * @param menu A menu class
   * @returns The same component
   */
  public Component
  add(Component menu)
  {
    menuBar.add( menu );
    return menu;
  }

  /**
   * Add a component with the specified name to this menubar.
   * Does nothing.
   * @param tag Ignored by this method.
   * @param component A component of arbitrary type.
   */
  public Component
  add(String tag, Component component)
  {
    // The tagged add is a no-op: the component is returned but added nowhere.
    debugPrint("add(string, comp)   do nothing");
    return component;
  }


  public CommonMenu
  add(CommonMenu menu)
  {
    menuBar.add(menu);
    return menu;
  }

  private void
  repack()
  {
  	Container cb	= this.getParent();

  	invalidate();
  	validate();

  	if (cb != null) {
  		for (; cb.getParent() != null; cb = cb.getParent())
  			;
  		cb.invalidate();
  		cb.validate();
  	}
  }

  public CommonMenu
  getMenu( int i )
  {
    // Throws ClassCastException if the menu at i is not a CommonMenu, for example one added
    // through add(Component).
    return ( CommonMenu ) menuBar .getMenu( i );
  }

  public int
  getMenuCount()
  {
    return menuBar.getMenuCount();
  }

  public void
  remove(int position)
  {
    menuBar.remove(position);
  }

  /**
   * Set the font used by the MenuBar to the specified font.
   * @param font The font to use
   */
  public void
  setFont(Font font)
  {
    super.setFont(font);
    if ( menuBar != null )
                menuBar.setFont(font);
		// Repaints at once when the panel is displayable; otherwise there is no Graphics to paint
		// with.
		Graphics g	= this.getGraphics();
		if (g != null)
			paint(g);
  }

  public String
  toString()
  {
    return menuBar.toString();
  }

  public void
  addMouseListener(MouseListener ml)
  {
    // Listeners go to the inner menu bar, not to the panel.
    menuBar.addMouseListener(ml);
  }


  public Dimension getPreferredSize() {
    if (menuBar != null) {
      // The width comes from the menu bar only, and the height adds the banner's preferred height.
      Dimension d = menuBar.getPreferredSize();
      int bannerHeight = 0;

      if (bannerCanvas != null) {
        Dimension bcd = bannerCanvas.getPreferredSize();
        bannerHeight = bcd.height;
      }
      return new Dimension(d.width, d.height + bannerHeight);

    } else {
      return super.getPreferredSize();
    }
  }
  public Dimension getMinimumSize() {
    if (menuBar != null) {
      // The minimum size uses the preferred sizes, so the bar is never squeezed below its full
      // height.
      Dimension d = menuBar.getPreferredSize();

      int bannerHeight = 0;

      if (bannerCanvas != null) {
        Dimension bcd = bannerCanvas.getPreferredSize();
        bannerHeight = bcd.height;
      }
      return new Dimension(d.width, d.height + bannerHeight);

    } else {
      return super.getMinimumSize();
    }
  }

        public void
        listContents()
        {
                int numItems = getMenuCount();
                System.out.println( "MENU BAR CONTENTS\n============================" );
                for(int i = 0; i < numItems; i++){
                  CommonMenu menu = getMenu( i );
                  System.out.println( "Menu #"+i+"  "+menu.toString() );
		  menu.listContents( "  " );
                }
        }



  private void
  errorPrint(String message)
  {
    Debug.println(512, "CommonMenuBar-> " + message );
  }

  private void
  debugPrint(String message)
  {
    Debug.println(512, "CommonMenuBar-> " + message );
  }

} // End of class CommonMenuBar
