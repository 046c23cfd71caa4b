package vrts.common.utilities;

/**
 * An operation (usually a dialog or wizard) started by a parent, which
 * tells its ChildOperationListeners how it ended.  The outcome constants
 * are those of ChildOperationConstants.
 */
public interface ChildOperation extends ChildOperationConstants
{
	/** Start the operation.
		@param argObject any data the operation needs.
		@param startDialogID the part of the operation to start with.
		*/
	public void startChildOperation( Object argObject, int startDialogID );

	public void addChildOperationListener( ChildOperationListener listener );

	public void removeChildOperationListener( ChildOperationListener listener );
}
