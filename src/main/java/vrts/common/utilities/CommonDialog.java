package vrts.common.utilities;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.LayoutManager;
import java.awt.Point;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.WindowConstants;

/**
The recommended javax.swing.JDialog subclass.
*/
public class CommonDialog extends JDialog implements WindowCleanup, WindowConstants {

    /**
    Create a dialog with no title and with no modality.
    */
    public CommonDialog(){ super(); setDefaultCloseOperation(); }

    /**
    Create a modeless dialog without a title and with the specified owner Dialog.
    @param owner Dialog from which the dialog is displayed.
    */
    public CommonDialog(Dialog owner) {
        // Every constructor ends with setDefaultCloseOperation(), so the close box does nothing
        // unless a listener handles WINDOW_CLOSING.
        super(owner);
        setDefaultCloseOperation();
    }

    /**
    Create a dialog without a title, with the specified owner Dialog and modality.
    @param owner Dialog from which the dialog is displayed.
    @param modal dialog modal (true) or modeless (false)
    */
    public CommonDialog(Dialog owner, boolean modal) {
        super(owner, modal);
        setDefaultCloseOperation();
    }

    /**
    Create a modeless dialog with the specified title and with the specified owning Dialog.
    @param owner Dialog from which the dialog is displayed.
    @param title dialog title
    */
    public CommonDialog(Dialog owner, String title) {
        super(owner, title);
        setDefaultCloseOperation();
    }
    
    /**
    Create a dialog with the specified title and modality and with the specified owner Dialog.
    @param owner Dialog from which the dialog is displayed.
    @param title dialog title
    @param modal dialog modal (true) or modeless (false)
    */
    public CommonDialog(Dialog owner, String title, boolean modal) {
        super(owner, title, modal);
        setDefaultCloseOperation();
    }
    
    /**
    Create a modeless dialog with no title and the specified parent Frame.
    */
    public CommonDialog(Frame owner){
        super(owner);
        setDefaultCloseOperation();
    }

    /**
    Create a dialog with no title and the specified modality and parent.
    */
    public CommonDialog(Frame parent, boolean modal){
        
        super(parent, modal);
        debugPrint(" past super()...");
        setDefaultCloseOperation();
    }
    
    /**
    Create a modeless dialog with the specified title and parent.
    */
    public CommonDialog(Frame parent, String title){
        super(parent, title);
        debugPrint(" past super()...");
        setDefaultCloseOperation();        
    }    

    /**
    create a dialog with the specified title, modality and parent.
    */    
    public CommonDialog(Frame parent, String title, boolean modal){
        super(parent, title, modal); 
        debugPrint(" past super()...");
        setDefaultCloseOperation();
    }

    /**
     * Adds the specified component to this container.
     * If root pane checking is enabled, the component is added to the content pane instead.
     * @param component the component to be added
     * @return the component argument
     */
    public Component add(Component component) {
        debugPrint("add()");        
        // Root pane checking is off while JDialog builds itself, and its root pane must then be
        // added to the dialog directly. After that, components go to the content pane.
        if( !isRootPaneCheckingEnabled() ) return super.add( component );
        else return getContentPane().add( component );
    }
    
    /**
     * Adds the specified component to this container with a name.
     * If root pane checking is enabled, the component is added to the content pane instead.
     * @param constraint the name of the component
     * @param component the component to be added
     * @return the component argument
     */
    public Component add(String constraint, Component component) {
        debugPrint("add()");
        if( !isRootPaneCheckingEnabled() ) return super.add( constraint, component );
        else return getContentPane().add( constraint, component );
    }

    /**
     * Adds the specified component to this container at the specified index.
     * If root pane checking is enabled, the component is added to the content pane instead.
     * @param component the component to be added
     * @param index the position at which to insert the component
     * @return the component argument
     */
    public Component add(Component component, int index) {
        debugPrint("add()");
        if( !isRootPaneCheckingEnabled() ) return super.add( component, index );
        else return getContentPane().add( component, index );
    }
    
    /**
     * Adds the specified component to the end of this container with a constraint object.
     * If root pane checking is enabled, the component is added to the content pane instead.
     * @param component the component to be added
     * @param constraint an object expressing layout contraints for this component
     */
    public void add(Component component, Object constraint) {
        debugPrint("add()");
        if( !isRootPaneCheckingEnabled() ) super.add( component, constraint );
        else getContentPane().add( component, constraint );
    }

    /**
     * Adds the specified component to this container with a constraint object at the specified index.
     * If root pane checking is enabled, the component is added to the content pane instead.
     * @param component the component to be added
     * @param constraint an object expressing layout contraints for this component
     * @param index the position in the container's list at which to insert the component; -1 means insert at the end
     */
    public void add( Component component, Object constraint, int index ) {
        debugPrint("add()");
        if( !isRootPaneCheckingEnabled() ) super.add( component, constraint, index );
        else getContentPane().add( component, constraint, index );
    }

    /**
     * Sets the layout manager for this container.
     */
    public void setLayout(LayoutManager mgr) {
        debugPrint("setLayout()");
        // Same rule as add: during JDialog setup the layout belongs to the dialog itself, and
        // afterwards to the content pane.
        if( !isRootPaneCheckingEnabled() ) super.setLayout(mgr);
        else getContentPane().setLayout(mgr);
    }
    
    /**
     * Gets the layout manager for this container.
     */
    public LayoutManager getLayout() {
        debugPrint("getLayout()");
        if( !isRootPaneCheckingEnabled() ) return super.getLayout();
        else return getContentPane().getLayout();
    }

    /**
     * Removes the specified component from the content pane.
     * @param component the component to be removed
     */
    public void remove(Component component) {
        // Unlike add, the remove methods and the component getters below always use the content
        // pane, whatever the root pane checking state.
        getContentPane().remove(component);
    }

    /**
     * Removes the specified component from the content pane.
     * @param index the index of the component to be removed
     */
    public void remove(int index) {
        debugPrint("remove()");
        getContentPane().remove(index);
    }

    /**
     * Removes all the components from the content pane.
     */
    public void removeAll() {
        debugPrint("removeAll()");
        getContentPane().removeAll();
    }

    /**
     * Gets the number of components in the content pane.
     */
    public int getComponentCount() {
        debugPrint("getComponentCount()");
        // getComponentCount and getComponent both use the content pane, so indexes from one stay
        // valid for the other.
        return getContentPane().getComponentCount();
    }

    /**
     * Gets the nth component in the content pane.
     */
    public Component getComponent(int n) {
        debugPrint("getComponent()");
        return getContentPane().getComponent(n);
    }

    /**
     * Locates the child component of the content pane that contains the specified position.
     * @return the component at the specified location, or null
     */
    public Component getComponentAt(int x, int y) {
        debugPrint("getComponentAt()");
        return getContentPane().getComponentAt(x, y);
    }
    
    /**
     * Returns the component of the content pane at the specified position.
     * @return the component at the specified position, or null
     * @param p the point
     */
    public Component getComponentAt(Point p) {
        debugPrint("getComponentAt()");
        return getContentPane().getComponentAt(p);
    }

    /**
     * Gets all the components in the content pane.
     */
    public Component[] getComponents() {
        debugPrint("getComponents()");
        return getContentPane().getComponents();
    }

    /**
     * Sets the background color of the content pane.
     * @param c the color to become this component's color
     */
    public void setBackground(Color c) {
        debugPrint("setBackground(Color=" + c);
        // Only the content pane gets the colour; the dialog's own background is left unchanged.
        getContentPane().setBackground(c);
    }

    /**
    Set the specified default button for this dialog, if it has a root pane.
    @param newDefaultButton button that will be "released" if the user presses <Return> while within this dialog.
    */
    public void setDefaultButton(JButton newDefaultButton) {
        JRootPane rootPane = getRootPane();
        // Without a root pane the call is ignored.
        if( null != rootPane ) rootPane.setDefaultButton(newDefaultButton);        
    }

// -- private methods -----------
    
    private void setDefaultCloseOperation() {
        // Closing then sends WINDOW_CLOSING but neither hides nor disposes the dialog; a listener
        // must do that.
        setDefaultCloseOperation( DO_NOTHING_ON_CLOSE );        
    }

    /**
     * Sets the action that occurs when the user initiates "close".
     * @param operation Determines what action occurs when the user initiates "close".
     */
    public void setDefaultCloseOperation(int operation) {
        // Public, so callers and subclasses can replace the default chosen in the constructors.
        super.setDefaultCloseOperation( operation );
    }
        
    private void debugPrint(String message ) {
        // Calls that arrive while checking is still off come from JDialog's own setup, so they are
        // tagged as such.
        String newMessage = ( isRootPaneCheckingEnabled() ? "" : "!CONSTRUCTOR! " ) + message;
        Debug.println( 512, "CommonDialog-> " + newMessage );
    }

// -- WindowCleanup methods

    /**
     * Registers this dialog as a visible window with its parent
     * if the parent is a CommonFrame, then shows it.
     */
    public void show()  {

        // The dialog is registered before super.show(), because a modal show blocks until the
        // dialog is hidden; registering after it would happen too late.
        Container myParent = getParent();

        // add ourself to the our parent frame if CommonFrame
        if( myParent instanceof CommonFrame )
        {
            ((CommonFrame)myParent).addVisibleWindow( this );
            
        }
            super.show();       
    }

    /**
     * Hides this dialog and unregisters it from its parent
     * if the parent is a CommonFrame.
     */
    public void hide() {
        // The dialog is hidden first, then unregistered from its parent; for a modal dialog,
        // hiding is what releases the blocked show().
        super.hide();

        Container myParent = getParent();
        // remove ourself from the our parent frame if CommonFrame
        if( myParent instanceof CommonFrame )
        {
            ((CommonFrame)myParent).removeVisibleWindow( this );
            
        }
        
    }
                  
    /**
     * called when parent window closes.
     */
    public boolean vetoParentClosing() {
         // Returns true whatever the dialog's state.
         debugPrint( "vetoParentClosing called, returning true" );
         // always veto
         return true;
     }
     
     /**
      * generate a window closing event for this dialog
      */
     public AWTEvent getParentClosingEvent() {
         debugPrint( "getParentClosingEvent called" );
         // The event is only built here, not dispatched; its source and the target from
         // getParentClosingTarget are both this dialog, and with DO_NOTHING_ON_CLOSE it closes
         // only if a listener acts on it.
         WindowEvent event = 
                 new WindowEvent( this, WindowEvent.WINDOW_CLOSING);
         return event;
     }

    /**
     * we just return this window
     */
    public Component getParentClosingTarget() {
        debugPrint( "getParentClosingTarget called" );
        return this;
    }

} //-- CommonDialog class
