package vrts.common.utilities;

import java.awt.Dialog;

/**
 * Lazily builds a Dialog through LazyWorker and caches it once it has been produced.
 */
public abstract class DialogLoader extends LazyWorker
{

    Dialog dialog = null;

    //------------------------------------------------------------

    public DialogLoader() {
	super();
    }
    public DialogLoader( boolean runWhenIdle ) {
	super( runWhenIdle );
    }

    //------------------------------------------------------------

    // Implementable LazyWorker-type interface
    /**
     *    Builds the dialog; called by the LazyWorker to produce its product.
     */
    public abstract Dialog construct();

    /**
     *    See LazyWorker's doWork; delegates to construct().
     */
    protected Object doWork() {
	return construct();
    }

    /**
     *    See LazyWorker's wakeup; starts the work.
     */
    public synchronized void cue() {
	// Synchronized so that the work is started under this loader's lock, the same lock as
	// isShowing.
	wakeup();
    }

    //------------------------------------------------------------

    // definitions for this specific interface
    public Dialog getDialog() {
	return (Dialog)getProduct();
    }

    /**
     *    From LazyWorker
     */
    protected Object getProduct() 
    {
	// Once a non-null dialog is cached, later calls return it without locking. Until then, every
	// call asks LazyWorker again.
	if( dialog == null ) {
	    synchronized ( this ) {
		dialog = (Dialog)super.getProduct();
	    }
	}
	return dialog;
    }

    public synchronized boolean isShowing() {
	// Reports false until getDialog has fetched the dialog at least once, even if construct has
	// already finished.
	if( dialog != null )
	    return dialog.isShowing();
	return false;
    } 

}
