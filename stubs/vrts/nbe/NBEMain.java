/*
 * Stand-in for the backup console (vrts.nbe.NBEMain), the host program that
 * loads the File System Analyzer as a plug-in. It does the host's part and
 * no more: it logs on to the backup daemon with ServerRequest, creates
 * FSAUIObject with itself as the UIArgumentSupplier, checks isAuthorized(),
 * and shows the plug-in's component, menu bar and tool bar in a frame
 * titled with getWindowTitle().
 *
 * Usage: java vrts.nbe.NBEMain host user password [port]
 */
package vrts.nbe;

import java.awt.BorderLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;

import vrts.common.fsanalyzer.FSAUIObject;
import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.framework.UIArgumentSupplier;
import vrts.common.utilities.framework.UIObject;

public class NBEMain implements UIArgumentSupplier, PropertyChangeListener {

    private final ServerRequest serverRequest;
    private final JFrame frame = new JFrame();
    private final JLabel status = new JLabel(" ");

    public NBEMain(ServerRequest serverRequest) {
	this.serverRequest = serverRequest;
    }

    public ServerRequest getServerRequest() {
	return serverRequest;
    }

    public String getServerName() {
	return serverRequest.getHost();
    }

    public void showStatus(String message) {
	status.setText(message);
    }

    public String getApplicationTitle() {
	return "Administration Console";
    }

    public JFrame getFrame() {
	return frame;
    }

    /** A plug-in asks for its menu bar to be shown ("get_menu"). */
    public void propertyChange(PropertyChangeEvent e) {
	if ("get_menu".equals(e.getPropertyName())) {
	    frame.setJMenuBar(((UIObject) e.getSource()).getAppMenuBar());
	    frame.validate();
	}
    }

    /**
     * Loads a plug-in into the frame.
     * @return false when the user is not authorized for it
     */
    public boolean load(UIObject uio) {
	if (!uio.isAuthorized()) {
	    return false;
	}
	frame.getContentPane().setLayout(new BorderLayout());
	frame.getContentPane().add(uio.getDisplayComponent(), BorderLayout.CENTER);
	JToolBar toolBar = uio.getAppToolBar();
	if (toolBar != null) {
	    frame.getContentPane().add(toolBar, BorderLayout.NORTH);
	}
	frame.getContentPane().add(status, BorderLayout.SOUTH);
	uio.updateMenuBar(false);
	frame.setTitle(((FSAUIObject) uio).getWindowTitle());
	frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	frame.setSize(1000, 800);
	return true;
    }

    public static void main(String[] args) throws ServerException {
	if (args.length < 3) {
	    System.err.println("usage: vrts.nbe.NBEMain host user password [port]");
	    System.exit(2);
	}
	int port = (args.length > 3) ? Integer.parseInt(args[3]) : vrts.stubs.BpjavaMsvc.DEFAULT_PORT;
	ServerRequest sr = new ServerRequest(args[1], args[2], args[0], port);
	ServerRequestPacket reply = sr.Logon();
	if (reply.statusCode != 0) {
	    System.err.println("Logon failed: " + reply.errorMessage);
	    System.exit(1);
	}
	final NBEMain host = new NBEMain(sr);
	SwingUtilities.invokeLater(new Runnable() {
	    public void run() {
		if (!host.load(new FSAUIObject(host))) {
		    System.err.println("Not authorized for the File System Analyzer.");
		    System.exit(1);
		}
		host.getFrame().setVisible(true);
	    }
	});
    }
}
