package vrts.common.utilities;

import java.util.EventListener;

/** Is told when a ChildOperation has completed. */
public interface ChildOperationListener extends EventListener
{
	/** Called once the operation is over.
		@param e holds the operation and its outcome (see ChildOperationConstants).
		*/
	public void childOperationFinished( ChildOperationEvent e );
}
