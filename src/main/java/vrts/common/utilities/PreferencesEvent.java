package vrts.common.utilities;

import java.util.EventObject;

/**
 * <P>
 *  The Common User Interface utilities.
 *	This class holds information about a change
 *	in preferences.
 */
public class PreferencesEvent
	 extends EventObject {

    protected Preferences   preferences;

    /**
     * The Preferences object is held as given. The dialog builds a new one for every change it
     * reports.
     */
    public PreferencesEvent( Preferences p, Object source ){
	super( source );
	preferences = p;
    }

    /**
     *	Gets the preferences that are associated
     *	with this event.
     */
    public Preferences getPreferences(){
	return preferences;
    }


    /**
     *	Prints info about this event.
     */
    public String toString(){
	return ( "vrts.common.utilities.PreferencesEvent= " +
		 "Preferences: " + preferences );
    }
}
