/*
 * Round-trips settings through PersistenceService under a file name unique to each run, with
 * USER_HOME pointed at the temp directory unless it is already set. The first test saves an
 * element tree and a registered client's hash, closes the service, which must fire a closing
 * event, then reopens it and compares the results. The second test overwrites both settings files
 * with truncated XML and checks that reopening gives no data and that a later close writes a
 * readable file again. After each test the files for the plain name and the .XML name are deleted,
 * along with their parent folder.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.After;
import org.junit.Test;

/**
 * Settings saved by PersistenceService come back in the next opening of
 * the service, and a settings file that can't be read leaves the service
 * working with empty settings.
 */
public class PersistenceServiceTest {

    static {
        // keep the test's settings out of the user's home
        if (System.getProperty("vrts.common.utilities.USER_HOME") == null)
            System.setProperty("vrts.common.utilities.USER_HOME", System.getProperty("java.io.tmpdir"));
    }

    /**
     * JUnit makes a new instance for every test method, so each test gets its own name and never
     * reads files left behind by another run.
     */
    private final String name = "persistence-test-" + System.nanoTime();

    /**
     * Smallest possible PersistenceClient; the test fills this hash and expects a later client
     * registered under the same name to get equal contents back.
     */
    private static class Client implements PersistenceClient {
        PersistenceHash hash = new PersistenceHash();
        public PersistenceHash getPersistentObjects() {
            return hash;
        }
    }

    @After
    public void removeFiles() {
        // File.delete returns false instead of throwing, so a file that was never written, or a
        // parent folder that still holds a file, is skipped without failing the cleanup.
        for (String n : new String[] { name, name + ".XML" }) {
            File f = new File(new PersistenceFile(n).getPath());
            f.delete();
            f.getParentFile().delete();
        }
    }

    @Test
    public void savedSettingsReadBackEqual() throws Exception {
        PersistenceService.open(name);
        PersistenceElement app = PersistenceElementFactory.getInstance("app");
        PersistenceElement window = PersistenceElementFactory.getInstance("window");
        window.peAddChild(PersistenceElementFactory.getInstance("width", 640));
        // The long literal 480L is read back with peGetChildLongValue, while width stays an int
        // read with peGetChildIntValue.
        window.peAddChild(PersistenceElementFactory.getInstance("height", 480L));
        app.peAddChild(window);
        app.peAddChild(PersistenceElementFactory.getInstance("user", "alice"));
        app.peAddChild(PersistenceElementFactory.getInstance("recent", "/tmp/a"));
        // Two children share the name recent; the readback checks that both survive and that
        // /tmp/b is still second.
        app.peAddChild(PersistenceElementFactory.getInstance("recent", "/tmp/b"));
        PersistenceService.setPersistentData(app);
        Client client = new Client();
        PersistenceService.register(client, name);
        client.hash.put("toolSize", Integer.valueOf(3));
        client.hash.put("title", "FSA");
        for (int i = 0; i < 300; i++)
            client.hash.put("scan" + i, "/data" + i);
        // One-element array so the anonymous listener can record the event type; it stays -1 if no
        // event arrives during close.
        final int[] closing = { -1 };
        PersistenceListener l = new PersistenceListener() {
            public void stateChanged(PersistenceEvent e) {
                closing[0] = e.getType();
            }
        };
        PersistenceService.addPersistenceListener(l);
        PersistenceService.close();
        PersistenceService.removePersistenceListener(l);
        assertEquals(PersistenceEvent.PERSISTENCE_CLOSING, closing[0]);

        // a later opening reads both files back
        PersistenceService.open(name);
        try {
            PersistenceElement back = PersistenceService.getPersistentData("app");
            // What comes back is a new object read from the saved file, not the instance passed to
            // setPersistentData.
            assertNotSame(app, back);
            assertEquals(640, back.peGetChild("window").peGetChildIntValue("width"));
            assertEquals(480L, back.peGetChild("window").peGetChildLongValue("height"));
            assertEquals("alice", back.peGetChildValue("user"));
            List recent = back.peGetChildren("recent");
            assertEquals(2, recent.size());
            assertEquals("/tmp/b", ((PersistenceElement) recent.get(1)).peGetValue());
            // The window element has children but no value of its own, and it reads back as an
            // empty string, not null.
            assertEquals("", back.peGetChild("window").peGetValue());

            Client later = new Client();
            PersistenceService.register(later, name);
            // A fresh client registered under the same name gets the earlier hash, compared with
            // equals, including all 300 scan entries.
            assertEquals(client.hash, PersistenceService.getClientData(later));
        } finally {
            PersistenceService.close();
        }
    }

    @Test
    public void unreadableSettingsFileGivesEmptySettings() throws Exception {
        // Opening and closing once lets the service set up its files before both are overwritten
        // below.
        PersistenceService.open(name);
        PersistenceService.close();
        for (String n : new String[] { name, name + ".XML" }) {
            FileOutputStream out = new FileOutputStream(new PersistenceFile(n).getPath());
            out.write("<PERSISTENCE><app>broken".getBytes("UTF-8"));
            out.close();
        }

        PersistenceService.open(name);
        // Neither file parses, so both the element data and the client data come back null instead
        // of raising an exception.
        assertNull(PersistenceService.getPersistentData("app"));
        Client client = new Client();
        PersistenceService.register(client, name);
        assertNull(PersistenceService.getClientData(client));
        PersistenceService.setPersistentData(PersistenceElementFactory.getInstance("app", "ok"));
        PersistenceService.close();

        // the service wrote a good file again
        PersistenceService.open(name);
        try {
            assertEquals("ok", PersistenceService.getPersistentData("app").peGetValue());
        } finally {
            PersistenceService.close();
        }
    }
}
