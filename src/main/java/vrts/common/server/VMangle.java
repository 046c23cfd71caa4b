/*
 * Loads native library Vmangle at class initialization; main runs mangle on three command-line
 * arguments and prints the result.
 */
package vrts.common.server;

public class VMangle {
    static {
	System.loadLibrary("Vmangle");
    }
    public static native String mangle(String random1, String random2, String stringToBeMangeled);

    /**
     * Calling this forces class initialization.
     */
    public static void init(){}

    public static void main( String[] args) {
        if (args.length != 3) {
            System.out.println("Usage: java VMangle <rand #1> <rand #2> <plain text>");
            return;
        }
        System.out.println(VMangle.mangle(args[0], args[1], args[2]));
    }
}
