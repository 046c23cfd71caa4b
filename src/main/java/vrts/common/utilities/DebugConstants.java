/*
 * Bit masks that callers pass as the level to Debug.doDebug. A level is printed when all its bits
 * are set in Debug.debugMask, e.g. debugMask 0x2200 enables DEFAULT_DEBUG_MASK and
 * TIMING_DEBUG_MASK.
 */
package vrts.common.utilities;

public interface DebugConstants {

	public final static int DEFAULT_DEBUG_MASK = 0x200; //512
	public final static int COMMON_TABLE_DEBUG_MASK = 0x400; //1024;
	public final static int PERSISTENCE_DEBUG_MASK = 0x1;
	public final static int TIMING_DEBUG_MASK = 0x2000; //8192
	public final static int UTIL_DEBUG_MASK = 0x400; //1024
	public final static int SAME_HOST_DEBUG_MASK = 0x08000000; //134217728
	public final static int LIST_FILTER_DEBUG_MASK = 0x800; //2048
}
