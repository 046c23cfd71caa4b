package vrts.common.utilities;

import java.util.EventObject;

/** Event that is returned with OperationListener is called when a ChildOperation has completed. */
public
class ChildOperationEvent
	extends EventObject
	implements ChildOperationConstants
{
	/**
	See ChildOperation for operation outcome constants
	*/
        private int operationOutcome;


	/** Construct an ChildOperationEvent with information related to operation outcome.
		@param source Operation initiating the event.
		@param outcome outcome of the operation.
		*/
	public ChildOperationEvent(  ChildOperation source, int outcome ) {
		// EventObject rejects a null source with IllegalArgumentException, so a ChildOperation
		// must always be given.
		super(source);
		// Stored as given; it is not checked against the outcome constants.
		operationOutcome = outcome;
	}

	/** Get integer outcome of the operation
		@return int operationOutcome
                */
        public int getOperationOutcome() {
		return operationOutcome;
	}

        public String toString() {
		return "UTILITIES.ChildOperationEvent: "+
			" operationOutcome="+operationOutcome;
	}
}
