package vrts.common.utilities;

/** Outcomes of a ChildOperation, as reported in its ChildOperationEvent. */
public interface ChildOperationConstants
{
	/** The operation ran to its end (e.g. a wizard's Finish). */
	public static final int OPERATION_COMPLETED = 0;

	/** The operation was given up (e.g. a wizard's Cancel or close box). */
	public static final int OPERATION_CANCELLED = 1;
}
