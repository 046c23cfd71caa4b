/*
 * Stand-in for the backup product's NB-Java authentication daemon
 * (bpjava-msvc), which can't be had. It speaks the line protocol of
 * vrts.common.server.ServerInterface: a request is the line "%4d%7d"
 * (code, number of lines) followed by its lines; a reply is the line
 * "<code> <n>" followed by n lines, or "1000 <n>", the status and the
 * message lines when the request failed.
 *
 * Logon (101, after the optional key exchange 118) is checked against the
 * stand-in's own users file; on success the daemon opens the user service
 * (BpjavaSusvc) on a new port of this machine, or, when the client asks for
 * it (firewall option of nbj.conf), hands out an IPC string that the vnetd
 * port takes in its handshake. Everything runs as the user who started the
 * daemon.
 *
 *   java vrts.stubs.BpjavaMsvc [-port 13722] [-vnetd 13724 (-1: none)] [-bind host]
 *        [-users file] [-conf dir] [-home dir] [-prefix /usr/openv/]
 */
package vrts.stubs;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.ConcurrentHashMap;

public class BpjavaMsvc {

    public static final int DEFAULT_PORT = 13722;
    public static final int DEFAULT_VNETD_PORT = 13724;
    public static final String DEFAULT_USERS = "stubs/vrts/stubs/bpjava-users.txt";

    /** Protocol version the daemon reports (the client takes 400001..450000). */
    static final int VERSION = 450000;
    static final int LAST_COMPATIBLE_VERSION = 400001;

    /** A user service nobody connects to within this time is closed. */
    static final int SESSION_WAIT_MS = 120000;

    final InetAddress bindAddr;
    final File usersFile;
    final File confDir;
    final String home;
    final String prefix;
    private final int port;
    private final int vnetdPort;
    private ServerSocket msvcSocket;
    private ServerSocket vnetdSocket;
    private final List<Thread> acceptThreads = new ArrayList<Thread>();
    private final Map<String, Session> ipcSessions = new ConcurrentHashMap<String, Session>();
    private final List<Session> sessions = new ArrayList<Session>();
    private final SecureRandom random = new SecureRandom();

    public BpjavaMsvc(InetAddress bindAddr, int port, int vnetdPort, File usersFile,
            File confDir, String home, String prefix) {
        this.bindAddr = bindAddr;
        this.port = port;
        this.vnetdPort = vnetdPort;
        this.usersFile = usersFile;
        this.confDir = confDir;
        this.home = home;
        this.prefix = prefix;
    }

    public static void main(String[] args) throws IOException, InterruptedException {
        InetAddress bind = InetAddress.getLocalHost();
        int port = DEFAULT_PORT, vnetd = DEFAULT_VNETD_PORT;
        String users = DEFAULT_USERS, conf = "bpjava-conf";
        String home = System.getProperty("user.home"), prefix = "/usr/openv/";
        for (int i = 0; i + 1 < args.length; i += 2) {
            String v = args[i + 1];
            switch (args[i]) {
                case "-port":   port = Integer.parseInt(v); break;
                case "-vnetd":  vnetd = Integer.parseInt(v); break;
                case "-bind":   bind = InetAddress.getByName(v); break;
                case "-users":  users = v; break;
                case "-conf":   conf = v; break;
                case "-home":   home = v; break;
                case "-prefix": prefix = v; break;
                default:
                    System.err.println("Usage: java vrts.stubs.BpjavaMsvc [-port n] [-vnetd n]"
                        + " [-bind host] [-users file] [-conf dir] [-home dir] [-prefix dir]");
                    System.exit(2);
            }
        }
        if (args.length % 2 != 0 || !new File(users).canRead()) {
            System.err.println("Users file not readable: " + users);
            System.exit(2);
        }
        BpjavaMsvc d = new BpjavaMsvc(bind, port, vnetd, new File(users), new File(conf), home, prefix);
        d.start();
        System.out.println("bpjava-msvc stand-in on " + bind.getHostAddress() + " port " + d.getPort()
            + (d.getVnetdPort() > 0 ? ", vnetd port " + d.getVnetdPort() : "") + ", users " + users);
        Thread.currentThread().join();          // serve until killed
    }

    /** Opens the daemon's port and the vnetd port and serves them in background threads. */
    public void start() throws IOException {
        msvcSocket = new ServerSocket(port, 50, bindAddr);
        try {
            if (vnetdPort >= 0) {
                vnetdSocket = new ServerSocket(vnetdPort, 50, bindAddr);
            }
        } catch (IOException e) {
            System.err.println("vnetd port " + vnetdPort + " not available (" + e.getMessage()
                + "): the firewall route is off.");
        }
        acceptThreads.add(spawn("bpjava-msvc", () -> acceptLoop(msvcSocket, false)));
        if (vnetdSocket != null) {
            acceptThreads.add(spawn("vnetd", () -> acceptLoop(vnetdSocket, true)));
        }
    }

    public int getPort() {
        return msvcSocket.getLocalPort();
    }

    public int getVnetdPort() {
        return vnetdSocket == null ? -1 : vnetdSocket.getLocalPort();
    }

    /** Closes the listening ports (free again on return) and every user service. */
    public void stop() {
        closeQuietly(msvcSocket);
        closeQuietly(vnetdSocket);
        for (Thread t : acceptThreads) {
            try {
                t.join(5000);           // a blocked accept() holds the port until it returns
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        List<Session> open;
        synchronized (sessions) {
            open = new ArrayList<Session>(sessions);
        }
        for (Session s : open) {
            s.close();
        }
    }

    private void acceptLoop(ServerSocket server, boolean vnetd) {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                spawn(vnetd ? "vnetd-conn" : "msvc-conn", () -> {
                    try {
                        if (vnetd) {
                            serveVnetd(s);
                        } else {
                            serveMsvc(new Conn(s));
                        }
                    } catch (IOException e) {
                        // the client went away
                    } finally {
                        closeQuietly(s);
                    }
                });
            } catch (IOException e) {
                // closed by stop()
            }
        }
    }

    /** The authentication connection: key exchange (118), logon (101), end (98). */
    private void serveMsvc(Conn c) throws IOException {
        String[] keys = null;
        String[] req;
        while ((req = c.read()) != null) {
            int code = c.code;
            if (code == 118) {
                keys = new String[] { req.length > 0 ? req[0] : "", randomHex() };
                c.reply(118, Arrays.asList(keys[1]));
            } else if (code == 101) {
                if (logon(c, req, keys)) {
                    return;
                }
            } else if (code == 98) {
                c.reply(98, new ArrayList<String>());
                return;
            } else {
                c.error(511, "Request " + code + " needs a logon first.");
            }
        }
    }

    /** 101: user, host, locale, password, auth file, version ["IPC"]. */
    private boolean logon(Conn c, String[] req, String[] keys) throws IOException {
        if (req.length < 6) {
            c.error(20, "Logon request needs 6 lines, got " + req.length + ".");
            return false;
        }
        String user = req[0];
        String password = keys == null ? req[3] : unmangle(keys[0], keys[1], req[3]);
        StringTokenizer version = new StringTokenizer(req[5]);
        int clientVersion = 0;
        try {
            clientVersion = Integer.parseInt(version.nextToken());
        } catch (RuntimeException e) {
            // reported below
        }
        boolean ipc = version.hasMoreTokens() && version.nextToken().equals("IPC");
        String[] entry = readUsers().get(user);
        if (entry == null) {
            c.error(503, "Invalid username.");
            return false;
        }
        if (!entry[1].equals(password)) {
            c.error(504, "Incorrect password.");
            return false;
        }
        if (clientVersion < LAST_COMPATIBLE_VERSION) {
            c.error(43, "Client version " + req[5] + " is not compatible with " + VERSION + ".");
            return false;
        }
        Session s = new Session(user, password, req[1], entry[2], keys);
        List<String> lines = new ArrayList<String>();
        if (ipc) {
            s.ipc = randomHex();
            ipcSessions.put(s.ipc, s);
            lines.add("-1 " + VERSION);
            lines.add(s.ipc);
        } else {
            s.server = new ServerSocket(0, 50, bindAddr);
            lines.add(s.server.getLocalPort() + " " + VERSION);
            spawn("bpjava-susvc", () -> s.acceptLoop());
        }
        if (entry[2].length() > 0) {
            lines.add(user + " " + entry[2]);
        }
        synchronized (sessions) {
            sessions.add(s);
        }
        spawn("session-timer", () -> s.closeIfUnused());
        c.reply(101, lines);
        return true;
    }

    /**
     * The vnetd handshake as ServerInterface.connectToUserServiceViaVNETD does it:
     * "1\0" both ways, then "1\0", "2\0" and the IPC string ended by a 0 byte;
     * "0\0" accepts and the socket carries the user service from then on.
     */
    private void serveVnetd(Socket sock) throws IOException {
        InputStream in = sock.getInputStream();
        OutputStream out = sock.getOutputStream();
        byte[] two = new byte[2];
        if (!readFully(in, two) || two[0] != '1') {
            return;
        }
        out.write(new byte[] { '1', 0 });
        out.flush();
        if (!readFully(in, two) || !readFully(in, two)) {
            return;
        }
        ByteArrayOutputStream name = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) > 0) {
            name.write(b);
        }
        Session s = ipcSessions.get(name.toString("US-ASCII"));
        if (s == null || !s.connected()) {
            out.write(new byte[] { '1', 0 });
            out.flush();
            return;
        }
        out.write(new byte[] { '0', 0 });
        out.flush();
        s.serve(sock);
    }

    private static boolean readFully(InputStream in, byte[] buf) throws IOException {
        for (int n = 0; n < buf.length; ) {
            int r = in.read(buf, n, buf.length - n);
            if (r < 0) {
                return false;
            }
            n += r;
        }
        return true;
    }

    /**
     * The users file: one user a line, "user password authorization...", the
     * authorization as in auth.conf (e.g. "FSA=ALL Admin=ALL"); '#' starts a comment.
     * Returns user -> {user, password, authorization}.
     */
    Map<String, String[]> readUsers() throws IOException {
        Map<String, String[]> users = new ConcurrentHashMap<String, String[]>();
        for (String line : Files.readAllLines(usersFile.toPath())) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\s+", 3);
            if (f.length >= 2) {
                users.put(f[0], new String[] { f[0], f[1], f.length > 2 ? f[2] : "" });
            }
        }
        return users;
    }

    String randomHex() {
        return new BigInteger(128, random).toString(16);
    }

    /**
     * Reverses the libVmangle stand-in (stubs/native/vmangle.c): hex pairs,
     * each byte XOR-ed with the bytes of random1 followed by random2.
     */
    public static String unmangle(String random1, String random2, String mangled) {
        byte[] key = (random1 + random2).getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[mangled.length() / 2];
        for (int i = 0; i < out.length; i++) {
            int c = Integer.parseInt(mangled.substring(2 * i, 2 * i + 2), 16);
            out[i] = (byte) (key.length == 0 ? c : c ^ key[i % key.length]);
        }
        return new String(out, StandardCharsets.UTF_8);
    }

    static Thread spawn(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
        return t;
    }

    static void closeQuietly(java.io.Closeable c) {
        try {
            if (c != null) {
                c.close();
            }
        } catch (IOException e) {
            // already closed
        }
    }

    /** One logged-on user: the user service port (or IPC string) and its connections. */
    final class Session {
        final String user, password, host, auth;
        final String[] keys;
        ServerSocket server;
        String ipc;
        private int live = 0;
        private boolean used = false;
        private boolean closed = false;

        Session(String user, String password, String host, String auth, String[] keys) {
            this.user = user;
            this.password = password;
            this.host = host;
            this.auth = auth;
            this.keys = keys;
        }

        void acceptLoop() {
            while (!server.isClosed()) {
                try {
                    Socket sock = server.accept();
                    if (!connected()) {
                        closeQuietly(sock);
                        continue;
                    }
                    spawn("susvc-conn", () -> serve(sock));
                } catch (IOException e) {
                    // closed
                }
            }
        }

        /** Counts a new connection; false once the session has ended. */
        synchronized boolean connected() {
            if (closed) {
                return false;
            }
            live++;
            used = true;
            return true;
        }

        void serve(Socket sock) {
            try {
                new BpjavaSusvc(BpjavaMsvc.this, this, new Conn(sock)).serve();
            } catch (IOException e) {
                // the client went away
            } finally {
                closeQuietly(sock);
                synchronized (this) {
                    if (--live == 0) {
                        close();
                    }
                }
            }
        }

        void closeIfUnused() {
            try {
                Thread.sleep(SESSION_WAIT_MS);
            } catch (InterruptedException e) {
                // close now
            }
            synchronized (this) {
                if (!used) {
                    close();
                }
            }
        }

        synchronized void close() {
            closed = true;
            closeQuietly(server);
            if (ipc != null) {
                ipcSessions.remove(ipc);
            }
            synchronized (sessions) {
                sessions.remove(this);
            }
        }
    }

    /** One connection: reads requests and writes replies in the line protocol. */
    static final class Conn {
        final Socket sock;
        final BufferedReader in;
        final PrintWriter out;
        int code;

        Conn(Socket sock) throws IOException {
            this.sock = sock;
            in = new BufferedReader(new InputStreamReader(sock.getInputStream()));
            out = new PrintWriter(new OutputStreamWriter(sock.getOutputStream()));
        }

        /** Reads the next request: sets code, returns its lines; null at the end. */
        String[] read() throws IOException {
            String header = in.readLine();
            if (header == null) {
                return null;
            }
            StringTokenizer t = new StringTokenizer(header);
            if (!t.hasMoreTokens()) {
                return read();
            }
            code = Integer.parseInt(t.nextToken());
            int n = t.hasMoreTokens() ? Integer.parseInt(t.nextToken()) : 0;
            String[] lines = new String[n];
            for (int i = 0; i < n; i++) {
                lines[i] = in.readLine();
                if (lines[i] == null) {
                    return null;
                }
            }
            return lines;
        }

        void reply(int code, List<String> lines) {
            out.print(code + " " + lines.size() + "\n");
            for (String l : lines) {
                out.print(l + "\n");
            }
            out.flush();
        }

        /** The error reply: 1000, the status, then the message lines. */
        void error(int status, List<String> message) {
            out.print("1000 " + (1 + message.size()) + "\n" + status + "\n");
            for (String l : message) {
                out.print(l + "\n");
            }
            out.flush();
        }

        void error(int status, String message) {
            error(status, Arrays.asList(message));
        }
    }
}
