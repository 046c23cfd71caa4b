package vrts.common.utilities;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Defines a button whose events can be processed by an
 * exclusive action listener.
 */
public abstract class CommonButtonAdapter
    implements ActionListener
{
    //
    // java.awt.event.ActionListener implementation
    //

    /**
     * Pass on this event only if another event isn't already being processed.
     *
     * @param event may be null
     */
    public void actionPerformed(ActionEvent event)
    {
        //
        // Only handle the event if we are not already in the process of handling one.
        //
        if ( !setBusy( true ) )
        {
            // setBusy returning false means this call took the flag. A second event arriving
            // meanwhile, including a reentrant one from buttonClicked, is dropped, not queued.
            try
            {
                buttonClicked( event );
            }
            finally
            {
                // In finally so the flag clears even if buttonClicked throws; otherwise every
                // later click would be ignored.
                setBusy( false );
            } // end try
        } // end if
    } // end actionPerformed

    //
    // protected members
    //

    /**
     * Called when the button is clicked and not busy.
     *
     * @param event may be null
     */
    protected abstract void buttonClicked( ActionEvent event );

    //
    // private members
    //

    /** holds the busy state */
    private boolean busyState = false;

    /**
     * Sets the busy state, returning the old busy state.  The get and set
     * are done in a single synchronized block.
     *
     * @param newState the state of the busy flag
     *
     * @return the state of the busy flag immediately prior to this call
     */
    private boolean setBusy( boolean newState )
    {
        // Read and write happen under one lock, so two threads cannot both see the flag as false.
        synchronized ( this )
        {
            // read and set the flag within this synchronized block
            boolean oldState = busyState;
            busyState = newState;
            return oldState;
        } // end synchronized
    } // end setBusy

} // end CommonButtonAdapter
