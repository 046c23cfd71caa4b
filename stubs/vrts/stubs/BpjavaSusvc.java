/*
 * Stand-in for the backup product's NB-Java user service (bpjava-susvc),
 * which can't be had: serves one connection of a logged-on user of the
 * BpjavaMsvc stand-in. Requests about this machine are done here (commands,
 * folders, files, processes, signals); the host and user configurations are
 * the stand-in's own files (<conf>/host/<host>, <conf>/user/<user>/<config>,
 * "KEY = value" lines); this machine has no storage units, volume pools or
 * vertex methods, so those requests get an empty list; bpcd requests are
 * done when they name this machine and refused (status 25) for other hosts.
 * The request codes are those of vrts.common.server.Constants.
 */
package vrts.stubs;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.BufferedReader;
import java.net.InetAddress;
import java.nio.file.AccessDeniedException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.nio.file.PathMatcher;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.PosixFileAttributes;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

final class BpjavaSusvc {

    /** Signal numbers of the protocol (NBConstants.BPCD_SIG*) and their names. */
    private static final String[] SIGNALS = { "", "HUP", "INT", "KILL", "SEGV", "TERM", "USR1", "USR2", "TSTP" };

    private final BpjavaMsvc daemon;
    private final BpjavaMsvc.Session session;
    private final BpjavaMsvc.Conn c;

    BpjavaSusvc(BpjavaMsvc daemon, BpjavaMsvc.Session session, BpjavaMsvc.Conn c) {
        this.daemon = daemon;
        this.session = session;
        this.c = c;
    }

    /** A request that failed: its status and message lines. */
    private static final class Failure extends Exception {
        final int status;
        final List<String> lines;

        Failure(int status, List<String> lines) {
            super(lines.isEmpty() ? "" : lines.get(0));
            this.status = status;
            this.lines = lines;
        }

        Failure(int status, String message) {
            this(status, Arrays.asList(message));
        }
    }

    void serve() throws IOException {
        String[] r;
        while ((r = c.read()) != null) {
            try {
                List<String> reply = handle(c.code, r);
                c.reply(c.code, reply);
                if (c.code == 98) {
                    return;
                }
            } catch (Failure f) {
                c.error(f.status, f.lines);
                if (c.code == 100) {
                    return;
                }
            } catch (IOException | RuntimeException e) {
                boolean write = Arrays.asList(5, 6, 11, 219, 220, 221, 209, 210).contains(c.code);
                c.error(write ? 508 : fileStatus(e), (write ? "Can not write file. " : "") + e);
            }
        }
    }

    private List<String> handle(int code, String[] r) throws Failure, IOException {
        List<String> out = new ArrayList<String>();
        switch (code) {
            case 0:                             // EXEC_NORETURN
            case 1:                             // EXEC_RETURN
                out = runAll(r, 0);
                return code == 1 ? out : new ArrayList<String>();
            case 9:                             // EXEC_LIST_RETURN
                return runAll(r, 0);
            case 214:                           // BPCD_EXECUTE_CMD
            case 216:                           // BPCD_EXECUTE_CMD_W_STAT
                thisMachine(r[0]);
                return runAll(r, 2);
            case 10:                            // EXEC_BPDBJOBS: formats, command
                out = runAll(r, 1);
                out.add(0, String.valueOf(out.size()));
                return out;
            case 13:                            // EXEC_NOMONITOR
                Process p = new ProcessBuilder("/bin/sh", "-c", r[0]).directory(new File(daemon.home))
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .redirectError(ProcessBuilder.Redirect.DISCARD).start();
                out.add(String.valueOf(p.pid()));
                return out;
            case 2:                             // DIR_LIST
            case 3:                             // DIR_AND_FILE_LIST
                return list(path(r[0]), r.length > 1 ? r[1] : "*", code == 2);
            case 205:                           // BPCD_GET_DIR_AND_FILE_LIST
            case 206:                           // BPCD_GET_DIR_ONLY_LIST
                thisMachine(r[1]);
                return list(path(r[0]), "*", code == 206);
            case 4:                             // READ_FILE
                return Files.readAllLines(path(r[0]));
            case 203:                           // BPCD_GET_FILE_CONTENTS
                thisMachine(r[1]);
                return Files.readAllLines(path(r[0]));
            case 8:                             // READ_PARTIAL_FILE: path, first line, count
                List<String> all = Files.readAllLines(path(r[0]));
                int from = Math.min(Math.max(Integer.parseInt(r[1]), 0), all.size());
                int count = Integer.parseInt(r[2]);
                return all.subList(from, count < 0 ? all.size() : Math.min(all.size(), from + count));
            case 5:                             // WRITE_FILE: lines to a new file, named in the reply
                Path tmp = Files.createTempFile("bpjava", ".tmp");
                Files.write(tmp, Arrays.asList(r));
                out.add(tmp.toString());
                return out;
            case 6:                             // WRITE_NAMED_FILE: path, lines
            case 11:                            // WRITE_NAMED_FILE_CONDITIONALLY
                Path named = path(r[0]);
                if (code == 11 && Files.exists(named)) {
                    throw new Failure(510, "File already exists: " + named);
                }
                Files.write(named, Arrays.asList(r).subList(1, r.length));
                return out;
            case 7:                             // FILE_DETAILS
                return attributes(path(r[0]));
            case 115:                           // REALDIR
                out.add(path(r[0]).toRealPath().toString());
                return out;
            case 98:                            // SHUTDOWN
                return out;
            case 100:                           // LOGON on the user service
                return logon(r);
            case 103:                           // GETENV
                String value = System.getenv(r[0]);
                if (value != null) {
                    out.add(value);
                }
                return out;
            case 119:                           // CONNECT_TO_BPJOBD
                throw new Failure(25, "cannot connect on socket: no job daemon runs on this machine");
            case 120:                           // DISCONNECT_FROM_BPJOBD
                return out;
            case 200:                           // BPCD_GET_GENDER
                out.add(isThisMachine(r[0]) || readConf(hostConf(r[0])).stream()
                    .anyMatch(l -> l.matches("\\s*(SERVER|MEDIA_SERVER)\\s*=.*")) ? "server" : "client");
                return out;
            case 201:                           // BPCD_GET_HOST_CONFIG: host
                return readConf(hostConf(r[0]));
            case 202:                           // BPCD_GET_USER_CONFIG: user, config
                return readConf(userConf(r[0], r[1]));
            case 209:                           // BPCD_UPDATE_HOST_CONFIG: host, options
                updateConf(hostConf(r[0]), r, 1);
                return out;
            case 210:                           // BPCD_UPDATE_USER_CONFIG: user, config, options
                updateConf(userConf(r[0], r[1]), r, 2);
                return out;
            case 204:                           // BPCD_GET_SPECIAL_CONFIG_INFO (vertex methods)
            case 213:                           // BPCD_GET_STUNIT_LIST
            case 226:                           // BPCD_GET_STUNIT_GROUP_UNITS
            case 227:                           // BPCD_GET_STUNIT_GROUP_NAMES
            case 228:                           // BPCD_GET_STUNIT_GROUP_AND_UNIT_NAMES
            case 229:                           // BPCD_GET_STUNIT_AND_GROUP_LIST
            case 500:                           // VM_GET_POOL_LIST
            case 501:                           // VM_GET_POOL_LIST_FROM_STUNIT
            case 502:                           // VM_OPRD_EXTALL_RQST
            case 503:                           // VM_OPRD_XDRAW_RQST
            case 504:                           // VM_OPRD_HOSTINFO_RQST
            case 505:                           // VM_INITLIST_JAVALIST_B
                return out;
            case 219:                           // BPCD_RENAME_FILE: host, from, to, user
                thisMachine(r[0]);
                Files.move(path(r[1]), path(r[2]), StandardCopyOption.REPLACE_EXISTING);
                return out;
            case 220:                           // BPCD_WRITE_FILE: host, file, destination, password...
                thisMachine(r[0]);
                Files.copy(path(r[1]), path(r[2]), StandardCopyOption.REPLACE_EXISTING);
                return out;
            case 221:                           // BPCD_WRITE_FILE_W_MODE: host, mode, file, destination, ...
                thisMachine(r[0]);
                Path dest = path(r[3]);
                Files.copy(path(r[2]), dest, StandardCopyOption.REPLACE_EXISTING);
                if (!r[1].equals("000")) {      // "000": no mode given
                    Files.setPosixFilePermissions(dest, PosixFilePermissions.fromString(modeString(r[1])));
                }
                return out;
            case 222:                           // BPCD_GET_PROCESS_STATUS: type [, media host]
                return processes(r[0]);
            case 223:                           // BPCD_SEND_SIGNAL: signal, type, pids
                signal(r);
                return out;
            case 230:                           // BPCD_GET_NB_HOST_INFO: host
                thisMachine(r[0]);
                out.add(InetAddress.getLocalHost().getHostName());
                out.add("server " + System.getProperty("os.name"));
                out.add(String.valueOf(BpjavaMsvc.VERSION));
                return out;
            default:
                throw new Failure(16, "Request " + code + " is not implemented by this daemon.");
        }
    }

    /** 100: the same user and password as the logon that opened this service. */
    private List<String> logon(String[] r) throws Failure {
        String[] keys = session.keys;
        String password = r.length > 3 ? (keys == null ? r[3] : BpjavaMsvc.unmangle(keys[0], keys[1], r[3])) : "";
        if (!session.user.equals(r[0])) {
            throw new Failure(503, "Invalid username.");
        }
        if (!session.password.equals(password)) {
            throw new Failure(504, "Incorrect password.");
        }
        return new ArrayList<String>(Arrays.asList(daemon.prefix, daemon.home, File.separator,
            "server " + System.getProperty("os.name")));
    }

    /** Runs the commands r[first..] one after the other; their output lines, or the failure. */
    private List<String> runAll(String[] r, int first) throws Failure, IOException {
        List<String> out = new ArrayList<String>();
        for (int i = first; i < r.length; i++) {
            Process p;
            try {
                p = new ProcessBuilder("/bin/sh", "-c", r[i]).directory(new File(daemon.home)).start();
            } catch (IOException e) {
                throw new Failure(29, "Can not execute program. " + e.getMessage());
            }
            p.getOutputStream().close();
            List<String> err = new ArrayList<String>();
            Thread t = BpjavaMsvc.spawn("stderr", () -> err.addAll(lines(p.getErrorStream())));
            out.addAll(lines(p.getInputStream()));
            int status;
            try {
                t.join();
                status = p.waitFor();
            } catch (InterruptedException e) {
                p.destroy();
                throw new Failure(27, "Command interrupted: " + r[i]);
            }
            if (status != 0) {
                List<String> msg = new ArrayList<String>(err);
                if (msg.isEmpty()) {
                    msg.add(r[i] + ": exit status " + status);
                }
                msg.addAll(out);
                throw new Failure(status, msg);
            }
        }
        return out;
    }

    private static List<String> lines(InputStream in) {
        try (BufferedReader br = new BufferedReader(new InputStreamReader(in))) {
            return br.lines().collect(Collectors.toList());
        } catch (IOException e) {
            return new ArrayList<String>();
        }
    }

    /** The names in a folder matching the pattern; folders end with the separator. */
    private List<String> list(Path dir, String pattern, boolean foldersOnly) throws IOException {
        PathMatcher m = FileSystems.getDefault().getPathMatcher("glob:" + pattern);
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> m.matches(p.getFileName()))
                .filter(p -> !foldersOnly || Files.isDirectory(p))
                .map(p -> p.getFileName() + (Files.isDirectory(p) ? File.separator : ""))
                .sorted().collect(Collectors.toList());
        }
    }

    private List<String> attributes(Path p) throws IOException {
        PosixFileAttributes a = Files.readAttributes(p, PosixFileAttributes.class, LinkOption.NOFOLLOW_LINKS);
        String type = a.isDirectory() ? "directory" : a.isRegularFile() ? "file" : a.isSymbolicLink() ? "link" : "other";
        return new ArrayList<String>(Arrays.asList("TYPE = " + type,
            "MODE = " + PosixFilePermissions.toString(a.permissions()),
            "SIZE = " + a.size(),
            "OWNER = " + a.owner().getName(),
            "GROUP = " + a.group().getName(),
            "MTIME = " + a.lastModifiedTime().toMillis() / 1000));
    }

    private List<String> processes(String type) {
        return ProcessHandle.allProcesses().filter(p -> p.info().command().isPresent()).filter(p -> {
            String name = new File(p.info().command().get()).getName();
            switch (type) {
                case "#ANY":   return true;
                case "#ALLBP": return name.startsWith("bp");
                case "#NB":    return name.startsWith("bp") || name.startsWith("nb");
                case "#MM":    return name.startsWith("vm") || name.equals("ltid") || name.equals("avrd");
                case "#AR":    return name.startsWith("bparchive") || name.startsWith("bprestore");
                default:       return name.equals(type);
            }
        }).map(p -> p.pid() + " " + p.info().user().orElse("?") + " " + p.info().commandLine().orElse(""))
            .collect(Collectors.toList());
    }

    private void signal(String[] r) throws Failure, IOException {
        int sig = Integer.parseInt(r[0]);
        if (sig < 1 || sig >= SIGNALS.length) {
            throw new Failure(20, "Invalid signal type: " + r[0]);
        }
        List<String> cmd = new ArrayList<String>(Arrays.asList("kill", "-s", SIGNALS[sig]));
        cmd.addAll(Arrays.asList(r).subList(2, r.length));
        runAll(new String[] { String.join(" ", cmd) }, 0);
    }

    /** The host configurations of the stand-in. */
    private Path hostConf(String host) throws Failure {
        return new File(new File(daemon.confDir, "host"), name(host)).toPath();
    }

    private Path userConf(String user, String config) throws Failure {
        return new File(new File(new File(daemon.confDir, "user"), name(user)), name(config)).toPath();
    }

    private static String name(String s) throws Failure {
        if (s.length() == 0 || s.contains("/") || s.contains("\\") || s.startsWith(".")) {
            throw new Failure(20, "Invalid name: " + s);
        }
        return s;
    }

    private static List<String> readConf(Path p) throws IOException {
        return Files.exists(p) ? Files.readAllLines(p) : new ArrayList<String>();
    }

    /** Sets the "KEY = value" options r[first..]: lines of the same keys are replaced. */
    private static void updateConf(Path p, String[] r, int first) throws IOException {
        List<String> options = Arrays.asList(r).subList(first, r.length);
        Set<String> keys = new HashSet<String>();
        for (String o : options) {
            keys.add(key(o));
        }
        List<String> lines = readConf(p).stream().filter(l -> !keys.contains(key(l))).collect(Collectors.toList());
        lines.addAll(options);
        Files.createDirectories(p.getParent());
        Files.write(p, lines);
    }

    private static String key(String line) {
        int eq = line.indexOf('=');
        return (eq < 0 ? line : line.substring(0, eq)).trim();
    }

    /** "644" -> "rw-r--r--". */
    private static String modeString(String octal) {
        int m = Integer.parseInt(octal, 8);
        StringBuilder sb = new StringBuilder();
        for (int shift = 6; shift >= 0; shift -= 3) {
            int b = (m >> shift) & 7;
            sb.append((b & 4) != 0 ? 'r' : '-').append((b & 2) != 0 ? 'w' : '-').append((b & 1) != 0 ? 'x' : '-');
        }
        return sb.toString();
    }

    /** A path of this machine; relative ones are taken from the user's home. */
    private Path path(String name) {
        return new File(daemon.home).toPath().resolve(name);
    }

    /** bpcd requests reach only this machine: empty, one of its names, or the logon's host name. */
    private void thisMachine(String host) throws Failure {
        if (!isThisMachine(host)) {
            throw new Failure(25, "cannot connect on socket: " + host + " is not this machine");
        }
    }

    private boolean isThisMachine(String host) {
        if (host == null || host.length() == 0 || host.equalsIgnoreCase(session.host)) {
            return true;
        }
        Set<String> names = new HashSet<String>(Arrays.asList("localhost", "127.0.0.1", "::1"));
        try {
            InetAddress me = InetAddress.getLocalHost();
            names.add(me.getHostName().toLowerCase());
            names.add(me.getCanonicalHostName().toLowerCase());
            names.add(me.getHostAddress());
        } catch (IOException e) {
            // the names above remain
        }
        String h = host.toLowerCase();
        return names.contains(h) || names.contains(h.split("\\.")[0]);
    }

    private static int fileStatus(Exception e) {
        if (e instanceof NoSuchFileException || e instanceof AccessDeniedException) {
            return 12;                          // EC_open_failed
        }
        return e instanceof NumberFormatException || e instanceof IndexOutOfBoundsException ? 20 : 11;
    }
}
