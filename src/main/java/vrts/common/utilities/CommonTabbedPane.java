package vrts.common.utilities;

import java.awt.AWTEventMulticaster;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.Serializable;

import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tabbed pane that turns each of its own change events into an ActionEvent for registered action
 * listeners, and selects the first tab as soon as one exists.
 */
public class CommonTabbedPane extends JTabbedPane implements Serializable {

    private ActionListener actionListener = null;
    /**
     * Starts as an empty string, so getKey returns null only after setKey(null).
     */
    private String key = "";

    public CommonTabbedPane() {
        addChangeListener(
                new ChangeListener() {
            public void stateChanged(ChangeEvent c) {
                handleChangeEvent(c);
            }
        });
    }

    protected void handleChangeEvent(ChangeEvent c) {
        Object source = c.getSource();
        // Only changes of this pane are forwarded, and no event is built while no listener is
        // registered.
        if ( (source instanceof CommonTabbedPane)
                && (this == (CommonTabbedPane) source) && actionListener != null) {
            // The event has id 0 and an empty command, not the tab index, so listeners must ask
            // getSelectedIndex.
            ActionEvent newActionEvent = new ActionEvent( this, 0, "" );
            actionListener.actionPerformed( newActionEvent );
        }
    }

    // register an ActionListener with the tabbed pane
    public void addActionListener( ActionListener l ) {
        // The multicaster chains listeners. Removing the last one sets the field back to null,
        // which handleChangeEvent checks for.
        actionListener = AWTEventMulticaster.add( actionListener, l );
    }

    // unregister an ActionListener from the tabbed pane
    public void removeActionListener( ActionListener l ) {
        actionListener = AWTEventMulticaster.remove( actionListener, l );
    }

    // does nothing
    public void setUseCardLayout( boolean set ) {
    }

    public Dimension getMinimumSize() {
        // Layouts cannot shrink the pane below its preferred size.
        return getPreferredSize();
    }

    /**
     * Set the tool tip text for this component and repaint it.
     *
     * @see		JToolTip
     */
    public void setToolTipText( String toolTipText ) {
        super.setToolTipText( toolTipText );
        repaint();
    }

    /**
     * Sets the key of this object.
     *
     * @param key a string containing the specified <code>key</code>
     */
    public void setKey( String key ) {
        this.key = key;
    }

    /**
     * Returns the key of this object.
     *
     * @return the key string.
     */
    public String getKey() {
        return key;
    }

    /**
     * Insert a component at <code>index</code>.
     *
     * @param title   key to use to store this tab
     * @param component The component to insert
     * @param tip     The tooltip text
     * @param index    The place in the list to insert the tab
     */
    public void insertTab( String title, Component component,
            String tip, int index ) {
        // Both branches make the same call.
        if ( index == 0 ) {
            insertTab( title, null, component, tip, 0 );
        } else {
            insertTab( title, null, component, tip, index );
        }
        // Selects the first tab once the pane holds exactly one.
        if ( this.getTabCount() == 1 ) {
            this.setSelectedIndex( 0 );
        }
    }

    /**
     * Appends a component as a new tab.
     * </BR>
     * @param title The key for the tab in the tabbed pane
     * @param component The component to be added
     * @param tip the string to display in the tool tip
     */
    public void addTab( String title, java.awt.Component component, String tip ) {
        insertTab( title, component, tip, getTabCount() );
        if ( this.getTabCount() == 1 ) {
            this.setSelectedIndex( 0 );
        }
    }

    /**
     * Appends a component as a new tab.
     * </BR>
     * @param title The key for the tab in the tabbed pane
     * @param component The component to be added
     */
    public void addTab( String title, java.awt.Component component ) {
        insertTab( title, component, null, getTabCount() );
        if ( this.getTabCount() == 1 ) {
            this.setSelectedIndex( 0 );
        }
    }
}
