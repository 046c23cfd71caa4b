package vrts.common.server;

import java.io.OutputStream;
import java.io.PrintWriter;

/**
 * A PrintWriter that ends each line with '\n', as the server reads it,
 * whatever the line separator of the client's platform.
 */
public class MyPrintWriter extends PrintWriter {

    private final boolean autoFlush;

    public MyPrintWriter(OutputStream out, boolean autoFlush) {
	super(out, autoFlush);
	this.autoFlush = autoFlush;
    }

    public void println() {
	write('\n');
	if (autoFlush) {
	    flush();
	}
    }
}
