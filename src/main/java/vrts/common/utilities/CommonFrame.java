package vrts.common.utilities;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.JFrame;

/**
 * CommonFrame is the common base frame object for all product frames.
 * Once constructed, the local 'add()', layout and component access
 * methods of this class operate on the frame's contentPane.
 *
 *
 */
public class CommonFrame extends JFrame implements SwingMenuBarParent {
    /** Local add flag; set once construction has completed. **/
    protected boolean useLocalAdd = false;

    /** Hashtable for visible windows. **/
    Hashtable visibleWindows = new Hashtable();

    /**
     * Default constructor -creates a new CommonFrame with
     * empty title text string ("").
     */
    public CommonFrame() {
        this("");
	useLocalAdd = true;
    }

    /**
     * Creates a new CommonFrame containing the specified title text string.
     *
     * @param title The frame title text string.
     */
    public CommonFrame(String title) {
	// While super(title) runs, useLocalAdd is still false, so add, setLayout and getLayout calls
	// made by the JFrame constructor act on the frame itself. From here on they are routed to the
	// content pane.
	super(title);
	useLocalAdd = true;
	debugPrint(" past super()...");
    }

    /**
     * Handles window events for this frame.
     *
     * @param event The event 
     */
    protected void processWindowEvent(WindowEvent event) {
	debugPrint("processWindowEvent()");
	debugPrint("visible window count = " + visibleWindows.size());
	// Closing is refused when two or more WindowCleanup children are registered or when one
	// vetoes. Otherwise each child gets its own closing event first and the frame then closes
	// normally.
	if (event.getID() == WindowEvent.WINDOW_CLOSING) {
	    // Closing is refused (with a beep) if more than one
	    // 'WindowCleanup' child is visible or if a child vetoes
	    // the closing; otherwise the children are dismissed and
	    // the event is passed on.
	    int visibleWindowCount = 0;
	    // The values are the registered children. The second WindowCleanup found ends the method
	    // with a refusal, so at most one child ever reaches the dismissal loop below.
	    Enumeration elements = visibleWindows.elements();
	    while (elements.hasMoreElements()) {

		Object next = elements.nextElement();
		if (next instanceof WindowCleanup) {
		    visibleWindowCount++;

		    WindowCleanup settable = ((WindowCleanup)next);
		    if (visibleWindowCount > 1 ||
			settable.vetoParentClosing()) {
			// The beep is best-effort. Any exception or error from it is swallowed so that the
			// close is still refused.
			try {
			    Toolkit.getDefaultToolkit().beep();
			} catch (Exception le) {
			} catch (Error le) {
			}
			// Returning here skips super.processWindowEvent, so window listeners and the default
			// close operation never see this WINDOW_CLOSING event.
			return;
		    }
		}
	    }

	    // Dismiss all 'WindowCleanup' children if allowed.
	    Enumeration keys = visibleWindows.keys();
	    Object next = null;
	    while (keys.hasMoreElements()) {
		next = visibleWindows.get(keys.nextElement());
		debugPrint("next visibleWindow element " + next);

		if (next instanceof WindowCleanup) {
		    // Dismiss window willingly.
		    WindowCleanup cleanable = ((WindowCleanup)next);
		    AWTEvent nextEvent = cleanable.getParentClosingEvent();
		    Component nextTarget=cleanable.getParentClosingTarget();
		    debugPrint("sending event to " + nextTarget + ", " + nextEvent);
		    // A child that supplies no event or no target is left alone but does not block the
		    // close.
		    if( null != nextEvent && null != nextTarget ) {
			nextTarget.dispatchEvent(nextEvent);
		    }
		}
	    }
	}
	// Reached for every other event type, and for an allowed close after the children have been
	// sent their events.
	super.processWindowEvent(event);
    }

    /**
     * Utility to add a child window to be managed.
     */
    public void addVisibleWindow(WindowCleanup vw) {
	debugPrint("adding visible window: " + vw);
	// The window is its own key, so adding the same window twice keeps a single entry. Hashtable
	// rejects a null window with a NullPointerException.
	visibleWindows.put(vw, vw);
    }

    /**
     * Utility to remove a child window to be managed.
     */
    public void removeVisibleWindow(WindowCleanup vw) {
	debugPrint("removing visible window: " + vw);
	// Removing a window that was never added does nothing.
	visibleWindows.remove(vw);
    }

    /**
     * Add a JComponent object to the CommonFrame's contentPane object.
     *
     * @param c JComponent for adding.
     *
     * @return A reference to the JComponent object.
     */
    public Component add(Component c) {  
	debugPrint("add()");
	// This is false only while the JFrame constructor is running, so only that code reaches the
	// frame's own add.
	if (!useLocalAdd) {
	    return super.add(c);
	} else {
	    return getContentPane().add(c);
	}
    }

    /**
     * Add a JComponent object to the  CommonFrame's contentPane object
     * using the given String object.
     *
     * @param s The given String object.
     * @param c The JComponent for adding.
     *
     * @return A reference to the JComponent object.
     */
    public Component add(String s, Component c) {
	debugPrint("add()");
	if (!useLocalAdd) {
	    return super.add(s, c);
	} else {
	    return getContentPane().add(s, c);
	}
    }

    /**
     * Add a JComponent object to the CommonFrame's contentPane object
     * at the given index of the JComponent list.
     *
     * @param c The JComponent for adding.
     * @param index The given index.
     *
     * @return A reference to the JComponent object.
     */
    public Component add(Component c, int index) {
	debugPrint("add()");
	if (!useLocalAdd) {
	    return super.add(c, index);
	} else {
	    return getContentPane().add(c, index);
	}

    }

    /**
     * Add a JComponent object to the CommonFrame's contentPane object
     * using the given Object.
     *
     * @param c The JComponent for adding.
     * @param o The given Object.
     */
    public void add(Component c, Object o) {
	debugPrint("add()");
	if (!useLocalAdd) {
	    super.add(c, o);
	} else {
	    getContentPane().add(c, o);
	}
    }

    /**
     * Add a JComponent object to the CommonFrame's contentPane object
     * using the given Object and at the given index of the JComponent
     * list.
     *
     * @param c The JComponent for adding.
     * @param o The given Object.
     * @param index The given index.
     */
    public void add(Component c, Object o, int index) {
	debugPrint("add()");
	if (!useLocalAdd) {
	    super.add(c, o, index);
	} else {
	    getContentPane().add(c, o, index);
	}
    }


    /**
     * Defines the layour manager for the CommonFrame.
     *
     * @param manager The layout manager.
     */
    public void setLayout(LayoutManager manager) {
	debugPrint("setLayout()");
	if (!useLocalAdd) {
	    super.setLayout(manager);
	} else {
	    getContentPane().setLayout(manager);
	}
    }

    /**
     * Returns the current layout manager set on the CommonFrame.
     *
     * @return The current layout manager set on the CommonFrame.
     */
    public LayoutManager getLayout() {
	debugPrint("getLayout()");
	if (!useLocalAdd) {
	    return super.getLayout();
	} else { 
	    return getContentPane().getLayout();
	}
    }

    /**
     * Removes the specified JComponent from the contentPane.
     *
     * @param comp JComponent to remove.
     */
    public void remove(Component comp) {
	// Unlike add and setLayout, removal always targets the content pane, even during construction.
	getContentPane().remove(comp);
    }

    /**
     * Removes the Component at the given index in the CommonFrame.
     *
     * @param i The index.
     */
    public void remove(int i) {
	debugPrint("remove()");
	getContentPane().remove(i);
    }

    /**
     * Removes all the all components in the contentPane.
     */
    public void removeAll() {
	debugPrint("removeAll()");
	getContentPane().removeAll();
    }

    /**
     * Returns the count of the number of components in the contentPane.
     *
     * @return Number of components.
     */
    public int getComponentCount() {
	debugPrint("getComponentCount()");
	// This counts the content pane's children, not the frame's own, so the root pane is never
	// reported here or by the other accessors below.
	return getContentPane().getComponentCount();
    }

    /**
     * Returns the component at the specified index in the contentPane
     *
     * @param i The index.
     * @return The component.
     */
    public Component getComponent(int i) {
	debugPrint("getComponent()");
	return getContentPane().getComponent(i);
    }

    /**
     * Finds the component that is at the given location of the
     * CommonFrame's contentPane.
     * 
     * @param x The x location.
     * @param y The y location.
     * @return The component.
     */
    public Component getComponentAt(int x, int y) {
	debugPrint("getComponentAt()");
	return getContentPane().getComponentAt(x, y);
    }   

    /**
     * Finds the component that is found at the location designated
     * by the given Point object.
     *
     * @param p The given Point object.
     * @return The component.
     */
    public Component getComponentAt(Point p) {
	debugPrint("getComponentAt()");
	return
	    getContentPane().getComponentAt(p);
    }   

    /**
     * Returns an array of components in the contentPane.
     *
     * @return The arrary of components.
     */
    public Component[] getComponents() {
	debugPrint("getComponents()");
	return getContentPane().getComponents();
    }    

    // Set the background color
    public void setBackground(Color c) {
	debugPrint("setBackground(Color=" + c);
	super.setBackground(c);
	// Let the contentPane inherit the background.
	getContentPane().setBackground(c);
    }    

    /**
     * @override
     */
    public void setVisible(boolean visible) {
	// The menu bar listener is told before the frame is hidden. Showing the frame does not notify
	// it.
	if (!visible && menuBar != null) {
	    menuBar.parentWindowClosing();
	}
	super.setVisible(visible);
    }    

    /**
     * Null until setMenuBarWindowListener is called. Until then, hiding the frame notifies
     * nothing.
     */
    SwingMenuBarWindowListener menuBar=null;

    public void setMenuBarWindowListener(SwingMenuBarWindowListener mc) {
	menuBar=mc;
    }

    // Debug printout
    private void debugPrint(String message) {
	// Messages logged before the constructor has set useLocalAdd carry the !CONSTRUCTOR! prefix.
	String callerClass = (useLocalAdd) ? "" : "!CONSTRUCTOR! ";
	callerClass += message;
	Debug.println(512, "CommonDialog-> " + callerClass);
    }

}
