/*
 * Swing panel that lists the file systems of the current server so the user can pick some to
 * analyze. create fetches names either locally or remotely, wraps them in a JList and publishes
 * that list in ServerData.list. The host name comes from ServerData.szServer, and localhost runs a
 * local executable. Any other host goes through a ServerRequest that is logged on once and cached
 * in ServerData.server_request. Selection helpers read the JList afterwards, so create must run
 * before them.
 */
package vrts.common.fsanalyzer;

import java.awt.Color;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.SystemStrings;

class FileSystemList extends JPanel {
    JScrollPane pane;
    JList list;
    String[] pszFileSystems;

    /**
     * Copies the host from the shared UI argument into ServerData.szServer, so later calls to
     * getFileSystemsForServer target that host.
     */
    public FileSystemList() {
        super();
        if (ServerData.g_uiarg != null)
            ServerData.szServer = ServerData.g_uiarg.getServerRequest().getHost();
    }

    /**
     * Fetches the names first, because the JList is built from pszFileSystems. It also stores the
     * list in ServerData so other classes can reach the same component.
     */
    public void create() {
        getFileSystemsForServer();
        list = new JList(pszFileSystems);
        ServerData.list = list;
        list.setVisibleRowCount(7);
        pane = new JScrollPane(list);
        list.setBackground(Color.white);
        add(pane);
    }

    public void getFileSystemsForServer() {
        String szServerName = new String(ServerData.szServer);
        String szDefServer = ResourceTranslator.translateDefaultBundle("JhMFA_FsList", "localhost");

        // An empty server name falls back to the translated default, which is then stored back
        // into ServerData.szServer.
        if (szServerName.length() <= 0) ServerData.szServer = szServerName = szDefServer;
        if (szServerName == null) ServerData.szServer = szServerName = szDefServer;
        // The comparison ignores case, so "LocalHost" also takes the local path. That path deletes
        // any fslist.dat in the working directory before running the scan.
        if (szServerName.equalsIgnoreCase(szDefServer)) {
            File Delete = new File("fslist.dat");
            if (Delete.exists()) {
                Delete.delete();
            }
            getLocalFileSystems();
        } else {
            getRemoteFileSystems();
        }
    }

    /**
     * Runs the platform's fsanalyze program and turns each line of its standard output into one
     * file-system entry.
     */
    public void getLocalFileSystems() {
        Process p;
        Vector vFileSys = new Vector();
        String szExecutable = "fsanalyze.exe";
        String[] arrExec = new String[3];
        SystemStrings oSystemStrings = new SystemStrings(false);
        String szFsFileSeparator = oSystemStrings.getFileSeparator();
        if (szFsFileSeparator.equals("\\")) {
            String szCurDir = oSystemStrings.getCurrentDirectory();
            if (oSystemStrings.getOS() == SystemStrings.OS_WIN95) {
                arrExec[0] = "start";
                arrExec[1] = "/m";
            } else {
                arrExec[0] = "cmd.exe /c start";
                arrExec[1] = "/min";
            }
            arrExec[2] = szCurDir + szFsFileSeparator + szExecutable;
        } else {
            arrExec[0] = "/bin/sh";
            arrExec[1] = "-c";
            arrExec[2] = "/usr/openv/netbackup/bin/fsanalyze ";
        }
        try {
            // Only arrExec[2] is run, trimmed. On Unix that is the fsanalyze path without its
            // trailing space, and on Windows it is the executable in the current directory.
            p = Runtime.getRuntime().exec(new String[] { arrExec[2].trim() });
            InputStream i = p.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(i));
            String szOutput = null;
            while ((szOutput = br.readLine()) != null) vFileSys.addElement(szOutput);
            br.close();
            i.close();
            p.waitFor();
        } catch (Exception oException) {
        }
        pszFileSystems = new String[vFileSys.size()];
        for (int i = 0; i < vFileSys.size(); i++) pszFileSystems[i] = (String) vFileSys.elementAt(i);
    }

    /**
     * Logs on only when no cached request exists. On a logon failure it resets the cache to null
     * so the next call tries again, leaves an empty list and shows the error.
     */
    public void getRemoteFileSystems() {
        ServerRequestPacket oServerRequest = new ServerRequestPacket();
        if (ServerData.server_request == null) {
            if (ServerData.g_uiarg != null) {
                ServerData.szLogin = ServerData.g_uiarg.getServerRequest().getUser();
                ServerData.szPassword = ServerData.g_uiarg.getServerRequest().getPassword();
                ServerData.szServer = ServerData.g_uiarg.getServerRequest().getHost();
            }
            ServerData.server_request = new ServerRequest(ServerData.szLogin, ServerData.szPassword, ServerData.szServer, 13722);
            try {
                oServerRequest = ServerData.server_request.Logon();
            } catch (ServerException e) {
                ServerData.server_request = null;
                pszFileSystems = new String[0];
                JOptionPane.showMessageDialog(new JDesktopPane(), e.getMessage());
                return;
            }
        }
        try {
            // Runs on every call with the cached session. Each element of dataFromServer becomes
            // one list entry.
            oServerRequest = ServerData.server_request.execCommand("/usr/openv/netbackup/bin/fsanalyze", true);
        } catch (ServerException e) {
            pszFileSystems = new String[0];
            JOptionPane.showMessageDialog(new JDesktopPane(), e.getMessage());
            return;
        }
        pszFileSystems = new String[oServerRequest.dataFromServer.length];
        for (int i = 0; i < oServerRequest.dataFromServer.length; i++) pszFileSystems[i] = oServerRequest.dataFromServer[i];
    }

    /**
     * Requires at least one selected row. With none selected, indexing the empty array throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getFirstSelectedItem() {
        int iSelectedPaths[] = list.getSelectedIndices();
        return ((String) (list.getModel().getElementAt(iSelectedPaths[0])));
    }

    //Gets the selected items in the file system list
    public String[] getSelectedFileSystems() {
        // With nothing selected, it tells the user and returns null, so callers must check for
        // null. Otherwise it returns names in ascending row order.
        int iSelectedPaths[] = list.getSelectedIndices();
        if (iSelectedPaths.length == 0) {
            String szMsgToUser = ResourceTranslator.translateDefaultBundle("JhMFA___fsl2", "No file systems are selected to be analyzed.  Please select one or more file systems to analyze.");
            JOptionPane.showMessageDialog(new JDesktopPane(), szMsgToUser, ResourceTranslator.translateDefaultBundle("JhMFA___fsl3", "Select Filesystem"),
                    JOptionPane.INFORMATION_MESSAGE);
            return null;
        }
        String szFileSystems[] = new String[iSelectedPaths.length];
        for (int i = 0; i < iSelectedPaths.length; i++) {
            szFileSystems[i] = (String) (list.getModel().getElementAt(iSelectedPaths[i]));
        }
        return szFileSystems;
    }

    /**
     * Rebuilds the panel from scratch: it removes the old scroll pane, fetches the list again and
     * then refreshes the look.
     */
    public void resetList() {
        removeAll();
        create();
        updateUI();
    }

    public JList getList() {
        return list;
    }

    /**
     * Selects row 0 only when the list has entries and nothing is selected yet, so an existing
     * selection is left alone.
     */
    public void selectItem() {
        if (list.getModel().getSize() > 0) {
            int nSelected = list.getSelectedIndices().length;
            if (nSelected <= 0)
                list.setSelectedIndex(0);
        }
    }
}
