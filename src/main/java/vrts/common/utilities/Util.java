package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Toolkit;
import java.awt.Window;
import java.io.IOException;
import java.net.URL;
import java.text.MessageFormat;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

/**
 * Static helpers used across the common widgets: message formatting,
 * resource and image loading, window lookup, cursors, fonts and help.
 * <p>
 * The static initialiser touches neither ResourceTranslator nor
 * LocalizedConstants, both of which call this class from theirs.
 */
public class Util {

    /** The window showing help topics, reused between calls. */
    private static JFrame helpFrame = null;
    private static JEditorPane helpPane = null;

    private Util() {
    }

    /**
     * Formats a message with java.text.MessageFormat rules.
     */
    public static String format(String pattern, Object[] args) {
	return MessageFormat.format(pattern, args);
    }

    public static String format(String pattern, Object arg) {
	return format(pattern, new Object[] { arg });
    }

    /**
     * @return the URL of a class-path resource, or null when there is none.
     */
    public static URL getURL(String resourcePath) {
	return getURL(resourcePath, null, null);
    }

    /**
     * @return the URL of a class-path resource, looked up through the class
     *         loader of the requester first, or null when there is none.
     */
    public static URL getURL(String path, Component owner, Object requester) {
	if (path == null) {
	    return null;
	}
	String name = path.replace('\\', '/');
	while (name.startsWith("/")) {
	    name = name.substring(1);
	}
	URL url = null;
	if (requester != null && requester.getClass().getClassLoader() != null) {
	    url = requester.getClass().getClassLoader().getResource(name);
	}
	if (url == null) {
	    url = Util.class.getClassLoader().getResource(name);
	}
	return url;
    }

    public static Image getImage(URL url) {
	if (url == null) {
	    return null;
	}
	return Toolkit.getDefaultToolkit().getImage(url);
    }

    /**
     * Waits until the image is loaded.
     */
    public static void waitForImage(Image image, Component component) {
	if (image == null || component == null) {
	    return;
	}
	MediaTracker tracker = new MediaTracker(component);
	tracker.addImage(image, 0);
	try {
	    tracker.waitForID(0);
	} catch (InterruptedException e) {
	    Thread.currentThread().interrupt();
	}
    }

    /**
     * @return the component itself when it is a window, else its window ancestor.
     */
    public static Window getWindow(Component c) {
	if (c == null || c instanceof Window) {
	    return (Window) c;
	}
	return SwingUtilities.getWindowAncestor(c);
    }

    /**
     * @return the component itself when it is a frame, else the frame holding it, or null.
     */
    public static Frame getFrame(Component c) {
	while (c != null && !(c instanceof Frame)) {
	    c = c.getParent();
	}
	return (Frame) c;
    }

    public static Font deriveFont(Font font, int style) {
	return font.deriveFont(style);
    }

    /**
     * Shows a help topic of a help set in the help window. The topic is the
     * page &lt;help set path&gt;/&lt;topic&gt;.html on the class path.
     */
    public static void showHelpTopic(int helpSet, String topic, boolean hideContents, Window owner) {
	URL url = getHelpTopicURL(helpSet, topic);
	if (url == null) {
	    Debug.println(1, "Util-> showHelpTopic(): no page for help set " + helpSet + ", topic " + topic);
	    return;
	}
	if (helpFrame == null) {
	    helpPane = new JEditorPane();
	    helpPane.setEditable(false);
	    helpFrame = new JFrame();
	    helpFrame.getContentPane().add(new JScrollPane(helpPane));
	    helpFrame.setBounds(HelpConstants.DISPLAY_X_COORDINATE, HelpConstants.DISPLAY_Y_COORDINATE,
				HelpConstants.WIDTH, HelpConstants.HEIGHT);
	}
	try {
	    helpPane.setPage(url);
	} catch (IOException e) {
	    Debug.println(1, "Util-> showHelpTopic(): " + e);
	    return;
	}
	helpFrame.setTitle(topic);
	helpFrame.setVisible(true);
	helpFrame.toFront();
    }

    /**
     * @return the URL of a help topic's page, or null when there is none.
     */
    private static URL getHelpTopicURL(int helpSet, String topic) {
	String path;
	switch (helpSet) {
	case HelpConstants.BUSINESS_SERVER_HELP_SET:
	case HelpConstants.BUSINESS_SERVER_WIZARD_HELP_SET:
	    path = HelpConstants.BUSINESS_SERVER_UNIX_PATH;
	    break;
	case HelpConstants.DATA_CENTER_HELP_SET:
	case HelpConstants.DATA_CENTER_WIZARD_HELP_SET:
	    path = HelpConstants.DATA_CENTER_UNIX_PATH;
	    break;
	case HelpConstants.FSA_HELP_SET:
	    path = HelpConstants.FSA_UNIX_PATH;
	    break;
	case HelpConstants.HSM_ADMINHELP_SET:
	case HelpConstants.HSM_FILEBROWSERHELP_SET:
	    path = HelpConstants.HSM_UNIX_PATH;
	    break;
	case HelpConstants.GDM_HELP_SET:
	    path = HelpConstants.GDM_UNIX_PATH;
	    break;
	case HelpConstants.VAULT_HELP_SET:
	    path = HelpConstants.VAULT_UNIX_PATH;
	    break;
	case HelpConstants.CLIENT_HELP_SET:
	    path = HelpConstants.CLIENT_UNIX_PATH;
	    break;
	default:
	    return null;
	}
	return getURL(path + "/" + topic + ".html");
    }

    /**
     * Sets the wait cursor on the component's frame.
     * @return the cursor the frame had, or null when there is no frame.
     */
    public static Cursor setFrameWaitCursor(Component c) {
	Cursor old = getFrameCursor(c);
	setFrameCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR), c);
	return old;
    }

    public static void setFrameCursor(Cursor cursor, Component c) {
	Frame frame = getFrame(c);
	if (frame != null) {
	    frame.setCursor(cursor);
	}
    }

    public static Cursor getFrameCursor(Component c) {
	Frame frame = getFrame(c);
	return (frame == null) ? null : frame.getCursor();
    }

    /**
     * @return true when the string is null or holds only white space.
     */
    public static boolean isBlank(String s) {
	return s == null || s.trim().length() == 0;
    }

    /**
     * @return the font as "family, style, size".
     */
    public static String getFontString(Font f) {
	if (f == null) {
	    return "null";
	}
	return f.getFamily() + ", " + getFontStyleString(f.getStyle()) + ", " + f.getSize();
    }

    public static boolean isInvalidFontStyle(int style) {
	return (style & ~(Font.BOLD | Font.ITALIC)) != 0;
    }

    public static String getFontStyleString(int style) {
	switch (style) {
	case Font.PLAIN:
	    return "plain";
	case Font.BOLD:
	    return "bold";
	case Font.ITALIC:
	    return "italic";
	case Font.BOLD | Font.ITALIC:
	    return "bold italic";
	default:
	    return "invalid style " + style;
	}
    }

    /**
     * Like Color.brighter(), with the given factor (0 &lt; factor &lt; 1).
     */
    public static Color brighter(Color c, double factor) {
	int r = c.getRed();
	int g = c.getGreen();
	int b = c.getBlue();
	int i = (int) (1.0 / (1.0 - factor));
	if (r == 0 && g == 0 && b == 0) {
	    return new Color(i, i, i);
	}
	if (r > 0 && r < i) r = i;
	if (g > 0 && g < i) g = i;
	if (b > 0 && b < i) b = i;
	return new Color(Math.min((int) (r / factor), 255),
			 Math.min((int) (g / factor), 255),
			 Math.min((int) (b / factor), 255));
    }
}
