/*
 * Maps an owner to its own settings file under a home directory and hands out streams to read or
 * write that file. The constructor fixes the path as home/.nbjava/<full name of
 * PersistenceService>/<owner name>/settings. getInputStream requires the file to exist already,
 * while getOutputStream creates the directories on demand, so a write has to happen before any
 * read can succeed.
 */
package vrts.common.utilities;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * InputStream/OutputStream based persistence storage
 *
 * @see Debug
 *
 */
public class PersistenceFile {


    private final static int DEBUG_LEVEL = 1;

    ///////////////////////////////////////////////////////////////////////////
    // private:
    ///////////////////////////////////////////////////////////////////////////

    private Object owner = null;

    private File homeDir = null;
    private File persistenceDir = null;
    private File persistenceFile = null;


    ///////////////////////////////////////////////////////////////////////////
    // static constants
    ///////////////////////////////////////////////////////////////////////////

    /** Base persistence directory */
    private  static String PERSISTENCE_ROOT_DIR = ".nbjava";

    /** Persistence file name */
    private  static String PERSISTENCE_DATA = "settings";

    /** Users home directory */
    private static String USER_HOME = System.getProperty("user.home");

    static {
        // A non-empty vrts.common.utilities.USER_HOME system property replaces user.home as the
        // default root; an empty or absent one leaves user.home in force.
        String userHomeProperty = System.getProperty("vrts.common.utilities.USER_HOME");
        if ((userHomeProperty != null) && (userHomeProperty.length() > 0)) {
            USER_HOME = userHomeProperty;
        }     
    }

    //
    // constructors
    //

    public PersistenceFile(Object owner) {
        this(USER_HOME, owner);
    }
   

    public PersistenceFile(String homeDirectory, Object owner) {
        homeDir = new File(homeDirectory);
        // get the class name of -owner
        String className = null;
        // The owner name is a Class's full name, a String as given, or otherwise the object's
        // runtime class name. A null owner therefore fails here with NullPointerException.
        if (owner instanceof Class) {
            className = ((Class)owner).getName();
        } else if (owner instanceof String) {
            className = (String)owner;
        } else {
            className = owner.getClass().getName();
        }
        persistenceDir  = new File(homeDir,
                    PERSISTENCE_ROOT_DIR + File.separator +
                    PersistenceService.class.getName() + File.separator +
                    className);
        persistenceFile = getPersistenceFile();
    }
 
    public String getPath() {
        return getPersistenceFile().getPath();
    }
        
    private File getPersistenceFile() {
        return new File(persistenceDir, PERSISTENCE_DATA);
    }

    public InputStream getInputStream() throws IOException {
        InputStream inputStream = null;
        try {
            // Existence and readability are checked up front, so the caller gets a specific
            // message instead of the stream constructor's error.
            if (!persistenceFile.exists()) {
                throw new FileNotFoundException("Persistence file doesn't exist");
            }
            if (!persistenceFile.canRead()) {
                throw new IOException("Can't read persistence file");
            }
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(this, DEBUG_LEVEL,
                    "getInputStream(): can read persistenceFile");
            }
            inputStream = new FileInputStream(persistenceFile);
        } catch (NullPointerException npe) {
            // A NullPointerException from the checks above is reported as FileNotFoundException,
            // so callers only need to handle IOException.
            throw new FileNotFoundException("Persistence file or parent directory doesn't exist");
        }
        return inputStream;
    }

    public OutputStream getOutputStream() throws IOException {
        OutputStream  outputStream = null ;
        // Writing requires a home directory that exists and is readable and writable; only the
        // directories below it are created.
        if ((!homeDir.exists()) ||
                    (!homeDir.canRead()) || (!homeDir.canWrite())) {
            throw new IOException(homeDir.getName() +
                 " does not exist, or can't read from/write to directory");
        }
        if (!persistenceDir.exists()) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(this, DEBUG_LEVEL,
                        "getOutputStream(): making directories " +
                        persistenceDir.getName());
            }
            // The result of mkdirs is not used. Instead, the check that follows re-tests existence
            // and writability before the file is opened.
            persistenceDir.mkdirs();
        }
        if (persistenceDir.exists() && persistenceDir.canWrite()) {
            if (Debug.doDebug(DEBUG_LEVEL)) {
                Debug.println(this, DEBUG_LEVEL,
                    "getOutputStream(): can write to " +
                    persistenceDir.getName());
            }
            if (persistenceFile == null) {
                persistenceFile = getPersistenceFile();
            }
            // FileOutputStream truncates an existing settings file, so each write replaces the
            // whole previous content.
            outputStream = new FileOutputStream(persistenceFile);
        } else {
            throw new IOException(persistenceDir.getName() +
        " does not exist, or can't write to directory");
        }

        return outputStream;
    }
}
