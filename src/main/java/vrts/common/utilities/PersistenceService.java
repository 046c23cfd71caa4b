package vrts.common.utilities;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Stack;

import javax.swing.event.EventListenerList;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;
import org.xml.sax.AttributeList;
import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.DocumentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.Locator;
import org.xml.sax.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.ParserFactory;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * The PersistenceService provides a mechanism for storing and restoring
 * application state as a hashtable of name/value pairs in a file
 * accessible by the user, and presumably maintained by the application.
 * A small number of client objects can be registered to provide/accept
 * a hashtable of persistent objects.
 * <P>
 * General use of the service calls for opening the service with a name
 * for the persistence file, registering one or more clients, and then,
 * at a later time, closing the service.
 * <P>
 * Persistence listeners are notified when the service is closed,
 * after the client data has been written to the persistence file.
 */
public class PersistenceService {
    static final int DEBUG_LEVEL = 1;
                               
    static final int TIMING_DEBUG_LEVEL = 8192;
	
    // name of the root node
    static final String PERSISTENCE_ROOT = "PERSISTENCE";
    // exception string indicating close was called before the service was opened
    static final String OUT_OF_STATE_CLOSE_ERROR = 
        "PersistenceService.close() called before the service was opened";
    // exception string indicating register was called before the service was opened
    static final String OUT_OF_STATE_REGISTER_ERROR = 
        "PersistenceService.register() called before the service was opened";
    // exception string indicating register was called for a registered client object
    static final String ALREADY_REGISTERED_ERROR = 
        "PersistenceService.register() called with a PersistenceClient that is already registered: client = {0}, client name = {1}";
    // exception string indicating open was called after the service was already open
    static final String OUT_OF_STATE_OPEN_ERROR = 
        "PersistenceService.open() called after the service was already opened";
    // exception string indicating get data was called before service was opened
    static final String OUT_OF_STATE_GET_DATA_ERROR = 
        "Attempted to get application data before the persistence service was opened";
    // exception string indicating set data was called before service was opened
    static final String OUT_OF_STATE_SET_DATA_ERROR = 
        "Attempted to set application data before the persistence service was opened";
    /**
     * Non-null exactly while the service is open; holds the file name given to open().
     */
    private static String owner = null;
    private static PersistenceFile persistenceFile = null;
    private static PersistenceFile xmlPersistenceFile = null;
    private static Document root = null;
    private static EventListenerList listenerList = new EventListenerList();
    private static Hashtable registeredClients = new Hashtable();
    private static PersistenceHash clientData = new PersistenceHash();

    /**
     * The registered shutdown hook thread, if any.
     */
    private static Thread shutdownThread = null;

    /**
     * All state is static, so this class is never instantiated.
     */
    private PersistenceService() {
    }

    /**
     * Register a PersistenceClient to receive its persistent data
     * and to receive notification when to provide its persistent data.
     * It is an error to register a PersistenceClient that is
     * already registered.
     */
    public static synchronized void register(PersistenceClient client, String clientName) throws PersistenceStateException  {
        if (Debug.doDebug(DEBUG_LEVEL)) 
            Debug.println(PersistenceService.class, DEBUG_LEVEL,
                "register(): " + clientName + ", " + client);

        // Unlike the data methods, these errors are thrown to the caller as
        // PersistenceStateException instead of ending the JVM.
        if (owner == null)
            stateException(OUT_OF_STATE_REGISTER_ERROR);
        // Hashtable.put has already stored the new name before the duplicate is reported, so the
        // client stays registered under the name from this call.
        if (registeredClients.put(client, clientName) != null) 
            stateException(Util.format(ALREADY_REGISTERED_ERROR, new Object [] {client, clientName}));
    }

    /**
     * Get the persistent data element corresponding to the given name.
     * This method is called at the time of the data request, NOT only when
     * the persistence file is first read.
     * It is an error to ask for persistent data before the service is open.
     */
    public static synchronized PersistenceElement getPersistentData(String name) {
        if (owner == null) 
            fatalStateException(OUT_OF_STATE_GET_DATA_ERROR); 
        // Returns null when there is no root document or the root has no child of this name.
        PersistenceElement root = getRootElement();
        PersistenceElement element = null;
        if (root != null) {
            element = root.peGetChild(name);
        }
        return element;
    }

    /**
     * Set the persistent data element in the existing data;
     * any previous value will be replaced.
     * The time at which data is written for the object is unknown.
     * It is an error to attempt to set persistent data before
     * the service is open.
     */
    public static synchronized void setPersistentData(PersistenceElement element) {
        if (owner == null) 
            fatalStateException(OUT_OF_STATE_SET_DATA_ERROR); 
        PersistenceElement root = getRootElement();
        if (root != null) {
            // Removing by name first keeps at most one child per name under the root. When there
            // is no root, the element is silently dropped.
            root.peRemoveChild(element.peGetName());
            root.peAddChild(element);
        }
    }

    /**
     * Add a PersistenceListener that will be notified when the
     * state of the PersistenceService changes.
     */
    public static void addPersistenceListener(PersistenceListener l) {
        listenerList.add(PersistenceListener.class,
            l);
    }

    /**
     * Remove a PersistenceListener from the notification list.
     * It is not an error to try to remove a listener that is not
     * in the the list.
     */
    public static void removePersistenceListener(PersistenceListener l) {
        listenerList.remove(PersistenceListener.class,
            l);
    }

    /**
     * Notify all PersistenceListeners of a state change.
     * @param state of the PersistentService at notification
     */
    private static void fireStateChanged(int state) {
        if (Debug.doDebug(DEBUG_LEVEL)) 
            Debug.println(PersistenceService.class, DEBUG_LEVEL,
                "notifying persistence listeners");
        Object[] listeners = listenerList.getListenerList();
        // Event to send if any listener wants one
        PersistenceEvent pe = null;
        // Reverse order from add
        for (int i = listeners.length - 2; i >= 0; i-=2) {
            if (listeners[i]==PersistenceListener.class) {
                // One event is built only when a matching listener exists and is shared by every
                // listener.
                if (pe == null)
                    pe = new PersistenceEvent(PersistenceService.class, state);
                if (Debug.doDebug(DEBUG_LEVEL)) 
                    Debug.println(PersistenceService.class, DEBUG_LEVEL,
                        "sending PersistenceEvent to "+listeners[i]);
                ((PersistenceListener) listeners[i+1]).stateChanged(pe);
            }         
        }
    }

    /**
     * Get the data for the given client, as loaded from the
     * persistence file when the service was opened.
     * The client must be registered with the persistence service
     * before its data can be retrieved; otherwise null is returned.
     * Subsequent retrieves of client data return the same
     * hashtable that was loaded from the persistence file.
     * It is the responsibility of the application to add or set
     * persistent data into the hashtable that is obtained from
     * the service.
     * It is an error to attempt to get persistent data before the
     * service is open.
     */
    public static synchronized PersistenceHash getClientData(
        PersistenceClient client) {
        // Returns null when the client is not registered or no data was loaded under its name;
        // repeated calls return the same hash until close() clears it.
        PersistenceHash hash = null;
        if (owner == null) 
            fatalStateException(OUT_OF_STATE_GET_DATA_ERROR); 
        if (Debug.doDebug(DEBUG_LEVEL)) 
            Debug.println(PersistenceService.class, DEBUG_LEVEL,
                "getClientData(): getting data for " + client);
        String clientName = (String) registeredClients.get(client);
        if (clientName != null) {
            hash = (PersistenceHash) clientData.get(clientName);
        }
        if (Debug.doDebug(DEBUG_LEVEL)) 
            Debug.println(PersistenceService.class, DEBUG_LEVEL,
                "getClientData(): returning " + hash);
        return hash;
    }

    /**
     * Open the persistence file and initialize.
     * It is an error to open the persistence service more than once
     * before it is closed.
     * @param fileName name of the persistence file to open
     */
    public static synchronized void open(String fileName) {
        if (owner != null) 
            fatalStateException(OUT_OF_STATE_OPEN_ERROR); 
        // owner is set only after initialize() returns, so the service counts as open only once
        // loading has been attempted.
        initialize(fileName);
        owner = fileName;
    }

    /**
     * Close the persistence file and write data from clients
     * registered at the time of close.
     * Data from clients not registered, but for which data was loaded,
     * is written back to the persistence file.
     * The XML persistence data is written afterwards.
     * It is an error to close the persistence service before it has
     * been opened.
     * Objects that must be persisted to the persistence file must
     * implement the java.io.Serializable interface.
     */

    public static synchronized void close() {
        if (owner == null)  {
            fatalStateException(OUT_OF_STATE_CLOSE_ERROR); 
        }

        // Take the hook and clear the field before removing it, so a later close() after a reopen
        // never acts on the same thread again.
        Thread thisShutdownThread = shutdownThread;
        shutdownThread = null;

        // Remove the shutdown hook, if any, before writing the data
        if (thisShutdownThread != null)
            Runtime.getRuntime().removeShutdownHook(thisShutdownThread);

        try {
            if (Debug.doDebug(DEBUG_LEVEL)) 
                Debug.println(PersistenceService.class, DEBUG_LEVEL,
                    "close(): persistenceFile = " + persistenceFile);
            OutputStream outFile = persistenceFile.getOutputStream();
            if (Debug.doDebug(DEBUG_LEVEL)) 
                Debug.println(PersistenceService.class, DEBUG_LEVEL,
                    "close(): got FileOutputStream " + outFile);
            ObjectOutputStream objOut = 
                new ObjectOutputStream(
                    new BufferedOutputStream(outFile, 8 * 1024));
            try {
                if (Debug.doDebug(TIMING_DEBUG_LEVEL)) 
                    Debug.println(PersistenceService.class, TIMING_DEBUG_LEVEL, "start write objects");

                // Write all currently registered clients
                for (Enumeration clientsEnumeration = 
                        registeredClients.keys();
                    clientsEnumeration.hasMoreElements();) {
                    // Each pair is written as name then hash, the same order initialize() reads
                    // them back. Two clients registered under one name are both written, and on
                    // reading the later pair replaces the earlier.
                    PersistenceClient client = (PersistenceClient) clientsEnumeration.nextElement();
                    String clientName = (String) registeredClients.get(client);
                    if (Debug.doDebug(DEBUG_LEVEL)) 
                        Debug.println(PersistenceService.class, DEBUG_LEVEL,
                            "close(): client name " + clientName);
                    PersistenceHash hash = client.getPersistentObjects();
                    objOut.writeObject(clientName);
                    objOut.writeObject(hash);
                    // Remove data for client that we have written out
                    clientData.remove(clientName);
                }

                // Write data that we loaded, but clients have disappeared
                for (Enumeration clientDataEnum = clientData.keys();
                     clientDataEnum.hasMoreElements();) {
                     String name = (String) clientDataEnum.nextElement();
                     PersistenceHash hash = (PersistenceHash) clientData.get(name);
                     if (Debug.doDebug(DEBUG_LEVEL)) {
                         Debug.println(PersistenceService.class, DEBUG_LEVEL,
                             "close(): writing back old data");
                         Debug.println(PersistenceService.class, DEBUG_LEVEL,
                             "close(): old data key " + name);
                         Debug.println(PersistenceService.class, DEBUG_LEVEL,
                             "close(): old data value " + hash);
                     }
                     objOut.writeObject(name);
                     objOut.writeObject(hash);
                }

                // Now make sure data is removed from the local hashtable of
                // data obtained from the persistence file, so that it
                // does not get rewritten
                clientData.clear();
            } catch (IOException ex) {
                System.out.println("PersistenceService.close(): io exception writing state: " + ex);
            } catch (NullPointerException ex) {
                System.out.println("null pointer exception caught in PersistenceService.close(): " + ex);
                ex.printStackTrace(System.out);
            }

            // These run after a write failure as well, so the file is closed holding only the
            // pairs written before the failure. An IOException here goes to the outer catch.
            objOut.flush();
            objOut.close();
            outFile.flush();
            outFile.close();
            if (Debug.doDebug(TIMING_DEBUG_LEVEL)) 
                Debug.println(PersistenceService.class, TIMING_DEBUG_LEVEL, "end write objects");
        } catch (IOException ex) {
             System.out.println("PersistenceService.close(): io exception creating stream: " + ex);
        }

        // Listeners are notified while owner is still set and before the XML is written, so a
        // listener can still call setPersistentData() and have its element saved.
        fireStateChanged(PersistenceEvent.PERSISTENCE_CLOSING);

        // write to the XML persistence file

        try {
            if (Debug.doDebug(DEBUG_LEVEL)) 
                Debug.println(PersistenceService.class, DEBUG_LEVEL,
                    "close(): xmlPersistenceFile = " + xmlPersistenceFile);
            if (Debug.doDebug(TIMING_DEBUG_LEVEL)) 
                Debug.println(PersistenceService.class, TIMING_DEBUG_LEVEL, 
                    "start write XML data");
            OutputStream outFile = xmlPersistenceFile.getOutputStream();
            if (Debug.doDebug(DEBUG_LEVEL)) 
                Debug.println(PersistenceService.class, DEBUG_LEVEL,
                    "close(): got FileOutputStream " + outFile);

            XMLOutputter outputter =
                new XMLOutputter("  ", true, "UTF-8");
            try {
                outputter.output(root, outFile);
            } catch (IOException ex) {
                System.out.println("PersistenceService.close(): io exception creating stream: " + ex);
            } catch (Exception ex) {
                System.out.println("PersistenceService.close(): exception outputting XML persistence data: " + ex);
            }

            outFile.flush();
            outFile.close();
            if (Debug.doDebug(TIMING_DEBUG_LEVEL)) 
                Debug.println(PersistenceService.class, TIMING_DEBUG_LEVEL, "end write XML data");
        } catch (IOException ex) {
             System.out.println("PersistenceService.close(): io exception creating stream: " + ex);
        } catch (NoClassDefFoundError ex) {
             System.out.println("PersistenceService.close(): error creating or writing persistence stream: " + ex);
        }
        // Cleared even when writing failed, so the service can always be opened again after
        // close().
        owner = null;
    }

    /**
     * The hook thread clears shutdownThread before calling close(), so close() does not try to
     * remove the hook while the JVM is already shutting down, which Runtime.removeShutdownHook
     * rejects with IllegalStateException.
     */
    private static void onShutdown() {
        shutdownThread = null;
        close();
    }

    /**
     * Initialize the persistence service, reading the persistence
     * file for data and loading it into the client data cache
     */
    private static synchronized void initialize(String fileName) {
        if (Debug.doDebug(DEBUG_LEVEL)) 
            Debug.println(PersistenceService.class, DEBUG_LEVEL,
                "initialize(): " + fileName);
        // the first big try is for the deserializing ObjectInputStream
    	try {
            persistenceFile = new PersistenceFile(fileName);
            if (Debug.doDebug(TIMING_DEBUG_LEVEL)) 
                Debug.println(PersistenceService.class, TIMING_DEBUG_LEVEL,
                    "getting persistence input stream");
            InputStream inFile = persistenceFile.getInputStream();
            ObjectInputStream objIn = new ObjectInputStream(
                new BufferedInputStream(inFile, 8 * 1024));
            if (Debug.doDebug(TIMING_DEBUG_LEVEL)) {
                Debug.println(PersistenceService.class, TIMING_DEBUG_LEVEL,
                    "got persistence input stream");
                Debug.println(PersistenceService.class, TIMING_DEBUG_LEVEL,
                    "start read objects");
            }


            // the second big try is really just to catch EOF and stop
            // the loop, and to also trap and discard old class definitions
            // that may have been in the persistence file

        	try {
                // loop until EOF
                while (true)   {
                    String clientName = (String) objIn.readObject();
                    if (Debug.doDebug(DEBUG_LEVEL)) 
                        Debug.println(PersistenceService.class, DEBUG_LEVEL,
                            "initialize(): clientName " + clientName);

                    // Hashtable rejects null keys and values, so a null name or hash in the file
                    // raises NullPointerException below and discards every pair, not just the bad
                    // one.
                    PersistenceHash hash = (PersistenceHash) objIn.readObject();
                    clientData.put(clientName, hash);
            	}
            } catch (ClassNotFoundException ex) {
                // Any undecodable pair discards all data loaded so far, so no client receives a
                // partial set.
                clientData.clear();
                System.out.println("PersistenceService.initialize(): class not found: " + ex);
            } catch (ClassCastException ex) {
                clientData.clear();
                System.out.println("PersistenceService.initialize(): class cast exception: " + ex);
                ex.printStackTrace(System.out);
            } catch (NullPointerException ex) {
                clientData.clear();
                System.out.println("PersistenceService.initialize(): null pointer exception: " + ex);
                ex.printStackTrace(System.out);
            } catch (IOException ex) {
                // catch and ignore, because it's likely EOF caught
                // at the beginning of readObject()
            }

            if (Debug.doDebug(TIMING_DEBUG_LEVEL)) 
                Debug.println(PersistenceService.class, TIMING_DEBUG_LEVEL,
                    "end read objects");
            if (Debug.doDebug(DEBUG_LEVEL)) 
                Debug.println(PersistenceService.class, DEBUG_LEVEL,
                    "initialize(): clientData " + clientData);
	        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) 
	            Debug.println(PersistenceService.class, TIMING_DEBUG_LEVEL,
	                "closing persistence input stream");
	        objIn.close();
	        inFile.close();
	        if (Debug.doDebug(TIMING_DEBUG_LEVEL)) 
	            Debug.println(PersistenceService.class, TIMING_DEBUG_LEVEL,
	                "closed persistence input stream");
        } catch (IOException ex) {
            // catch and ignore, because most likely there is no persistence
            // file
        }

        // initialize the XML persistence file

        try {
            // For example "app.state" gives "app.state.XML".
            xmlPersistenceFile = new PersistenceFile(fileName + ".XML");
            if (Debug.doDebug(TIMING_DEBUG_LEVEL)) 
                Debug.println(PersistenceService.class, TIMING_DEBUG_LEVEL,
                    "getting persistence XML file stream");
            InputStream inFile = xmlPersistenceFile.getInputStream();

            DocBuilder handler =
                new DocBuilder();

            try {
                root = handler.build(inFile);
            } catch (Exception ex) {
                System.out.println("PersistenceService.initialize(): exception while parsing XML file stream: ");
                ex.printStackTrace();
                // root is static, so after a parse failure a document kept from an earlier open()
                // in this JVM is reused; only when there is none is an empty one made.
                if (root == null)
                    createDefaultRoot();
            }
            inFile.close();
            if (Debug.doDebug(TIMING_DEBUG_LEVEL)) 
                Debug.println(PersistenceService.class, TIMING_DEBUG_LEVEL,
                    "closed persistence XML file stream");
        } catch (FileNotFoundException ex) {
            // catch and ignore, because most likely there is no persistence
            // file
            if (Debug.doDebug(DEBUG_LEVEL)) 
                Debug.println(PersistenceService.class, DEBUG_LEVEL, 
                    "FileNotFoundException opening XML persistence: " + ex);
            createDefaultRoot();
        } catch (IOException ex) {
            // catch and ignore, because most likely there is no persistence
            // file
            if (Debug.doDebug(DEBUG_LEVEL)) 
                Debug.println(PersistenceService.class, DEBUG_LEVEL, 
                    "IOException opening XML persistence: " + ex);
            createDefaultRoot();
		} catch (NoClassDefFoundError ex) {
			// XML support classes may be unavailable
			System.out.println("PersistenceService.initialize(): error while parsing or reading XML file stream: ");
         ex.printStackTrace();
        }	
    }

    private static PersistenceElement getRootElement() {
        if (root != null) {
            // Need a cast here, since the compiler/compilers can't
            // figure out that only PersistenceElement can be set
            // using setRootElement() in the document builder.
            return (PersistenceElement) root.getRootElement();
        } else {
            return null;
        }
    }

    private static void createDefaultRoot() {

        // An empty document whose root element is named PERSISTENCE.
        root = new Document((Element)createRootElement());
    } 

    private static PersistenceElement  createRootElement() {
        return PersistenceElementFactory.getInstance(PERSISTENCE_ROOT);
    } 

    /**
     * Something is hosed up - let somebody know the service
     * is ruined.
     */
    private static void fatalStateException(String msg) 
    {
	    try 
	    {
	        stateException(msg);
	    } 
	    catch (Exception ex)
	    {
	        ex.printStackTrace();
	        // stateException always throws, so this catch always runs: every fatal state error
	        // prints its trace and ends the JVM with exit status 255, and callers never continue
	        // past this call.
	        System.exit(0xFF);
	    } 
    } // fatalStateException()

    /**
     * This method exists to imbed the logic for creating the exception so that
     * more information can be added here instead of requiring that it be
     * added to all of the throw sites.  It is not really for general use and
     * shouldn't be made public.
     *
     * @param msg Error message
     * @exception PersistenceStateException
     */
    private static void stateException(String msg) throws PersistenceStateException 
    {
        throw new PersistenceStateException(msg);
    } // stateException()

    /**
     * A SAX 1 / SAX 2 handler for mapping events into the
     * persistence element structure
     */
    private static class DocBuilder implements DocumentHandler,
                                                   ContentHandler {
        private static final String DEFAULT_SAX_DRIVER =
            "org.apache.xerces.parsers.SAXParser";
        Document doc = null;
        private Stack stack = new Stack();
        private StringBuffer buffer = new StringBuffer();

        DocBuilder() {
            // Set system property "org.xml.sax.driver" to the Xerces SAX driver if not set.
            Properties props = System.getProperties();
            String sax_driver = props.getProperty("org.xml.sax.driver");
            if (sax_driver == null || sax_driver.trim().length() == 0) {
                // This sets a JVM-wide property, so every later XMLReaderFactory call in the
                // process uses this driver unless another was already configured.
                props.put("org.xml.sax.driver", DEFAULT_SAX_DRIVER);
            }
        }


        Document build(InputStream input) throws SAXException,
                                                 IOException,
                                                 ClassNotFoundException,
                                                 IllegalAccessException,
                                                 InstantiationException {
            // The root starts as null so the first startElement knows to install the root element.
            doc = new Document((Element) null);


                try {
                    XMLReader r = 
                        XMLReaderFactory.createXMLReader();
                    // do not resolve external entities, where the driver supports it
                    try {
                        // Drivers that do not recognise these features throw SAXException, which
                        // is ignored so parsing still goes ahead.
                        r.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        r.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    } catch (SAXException ignored) {
                    }
                    r.setContentHandler(this);
                    r.parse(new InputSource(input));
                } catch (SAXException ex) {
                    // Only a driver class that cannot be loaded leads to the SAX 1 fallback; any
                    // other parse error reaches the caller. The fallback reads the same input
                    // stream.
                    if (ex.getException() instanceof ClassNotFoundException) {
                        // creating the SAX 2 reader failed, so
                        // fall back to the SAX 1 parser factory
                         Parser parser = ParserFactory.makeParser();
                         parser.setDocumentHandler(this);
                         parser.parse(new InputSource(input));
                     } else {
                         throw ex;
                     }
                } 

            return doc;
        }


        /**
         * SAX 1 - Start element with no namespace or attributes
         */
        public void startElement(String name, AttributeList atts) {
            startElement(null, name, name, null);
        }


        /**
         * SAX 2 - Start element
         */
        public void startElement(String namespaceURI, 
                                 String localName,
                                 String qName,
                                 Attributes atts) {
            if (Debug.doDebug(DEBUG_LEVEL)) 
                Debug.println(this, DEBUG_LEVEL,
                "startElement(): uri: " + namespaceURI + ", localName: " 
                    + localName +", qName: " + qName  
                    + ", attributes: " + atts);
            PersistenceElement element = PersistenceElementFactory.getInstance(localName);
            // The first element seen becomes the root; every later one is attached to the element
            // on top of the stack, which is its open parent.
            if (doc.getRootElement() == null) {
                if (!element.peGetName().equals(PERSISTENCE_ROOT)) {
                    // unexpected root: replace it with a root element
                    // of the expected name
                    System.out.println("PersistenceService Warning: unexpected document root name " +
                        element.peGetName() + ", changing name to " + PERSISTENCE_ROOT);
                    // Only the name is replaced: the children of the unexpected root are still
                    // added under the new PERSISTENCE element, since it is the one pushed.
                    element = null;
                    element = PersistenceElementFactory.getInstance(PERSISTENCE_ROOT);
                }
                doc.setRootElement((Element) element);
            } else {
                PersistenceElement parent = 
                    (PersistenceElement) stack.peek();
                parent.peAddChild(element);
            }
            stack.push(element);
        }


        /**
         * SAX 1 - End element with no namespace
         */
        public void endElement(String name) {
            endElement(null, name, name);
        }


        /**
         * SAX 2 - End element
         */
        public void endElement(String namespaceURI, 
                               String localName,
                               String qName) {
            if (Debug.doDebug(DEBUG_LEVEL)) 
                Debug.println(this, DEBUG_LEVEL,
                    "endElement(): uri: " + namespaceURI + ", localName: " 
                    + localName +", qName: " + qName);
            // Every startElement push is matched by this pop, so the stack top is always the
            // innermost open element.
            PersistenceElement element = 
                (PersistenceElement) stack.pop();
            // Text is trimmed on close, for example "\n  abc \n" becomes "abc", and
            // whitespace-only content is removed so indentation between tags is not kept as a
            // value.
            String trimValue =
                element.peGetValue().trim();
            if (trimValue.length() == 0)
                element.peRemoveValue();
            else
                element.peSetValue(trimValue);  
        }


        /**
         * SAX may split one run of text across several calls; each piece is added to the current
         * element and trimmed together in endElement.
         */
        public void characters(char[] ch,
                               int start,
                               int length) {
            String s = new String(ch, start, length);
            if (Debug.doDebug(DEBUG_LEVEL)) 
                Debug.println(this, DEBUG_LEVEL,
                    "characters(): " + s + ", start index: " + start 
                    + ", length: " + length);
            Element element = 
                (Element) stack.peek();
            element.addContent(s);
        }

        // empty methods to complete the interface
        public void startDocument() {
        }

        public void endDocument() {
        }

        public void endPrefixMapping(String prefix) {
        }

        /**
         * Whitespace the parser reports as ignorable is dropped.
         */
        public void ignorableWhitespace(char[] ch,
                                        int start,
                                        int length) {
        }

        public void processingInstruction(String target,
                                          String data) {
        }

        public void setDocumentLocator(Locator locator) {
        }

        public void skippedEntity(String name) {
        }

        public void startPrefixMapping(String prefix,
                                       String uri) {
        }
    }

}
