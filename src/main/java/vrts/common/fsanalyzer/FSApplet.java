/*
 * Builds the File System Analyzer panel, either inside a host through a UIArgumentSupplier or on
 * its own through main with a null supplier. Both constructors run init, which reads the HP1020
 * system property and may show a warning, then moreInit. moreInit creates ServerData, registers
 * this panel in the static ServerData.mApplet, adds the MainPanel and checks the Scans directory.
 * Menu bar, tool bar and status text are passed through to MainPanel or the supplier, and
 * getParameter reads settings from a local properties file.
 */
package vrts.common.fsanalyzer;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;

import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JToolBar;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.SystemStrings;
import vrts.common.utilities.framework.UIArgumentSupplier;

public class FSApplet extends JPanel {
    ServerData everything;
    MainPanel mpMainPanel;
    UIArgumentSupplier uiarg = null; 
    /**
     * The frame handed to MainPanel; null with the one-argument constructor.
     */
    JFrame	jfm = null;

    public FSApplet(UIArgumentSupplier uiarg) {
        this.uiarg = uiarg;
        init();
        moreInit(); 
    }

    
    public FSApplet(UIArgumentSupplier uiarg, JFrame jfm) {
        this.uiarg = uiarg;
		this.jfm = jfm;
        init();
        moreInit(); 
    }
	
    public void init() {
        try {
            // When the property is unset, getProperty returns null and equals throws; the catch
            // leaves ServerData.hp1020 as it was.
            ServerData.hp1020 = System.getProperty("HP1020").equals("true");
        } // end try
        catch (Exception e) {}
        
        if (ServerData.hp1020) {
            DataFiles.evilHP1020Warning();
        } // end if
    } // end init
    
    public void moreInit() {
        everything = new ServerData(this);
        // Static, so a later FSApplet replaces this one as the component
        // DataFiles.evilHP1020Warning searches from.
        ServerData.mApplet = this;
		Container parent =  this;
        // A frame is found only if this panel already sits inside one while the constructor runs;
        // main adds the panel to its JFrame after construction, so there parent is null and the
        // icon, resize and title steps are skipped.
        do parent = parent.getParent(); while (parent != null && !(parent instanceof Frame));
        if (parent != null) {
            ((Frame)parent).setIconImage(ServerData.fsaicon_gif);
        }
		
		ResourceTranslator.translateDefaultBundle("JhMFA_AppTtl", "File System Analyzer");
        setSize(1000,800);
        this.setLayout(new GridLayout(1, 1));
        mpMainPanel = new MainPanel(uiarg, jfm); 
        add(mpMainPanel);
        
        if (parent != null) {
            parent.invalidate();
            parent.validate();
            parent.repaint();
            
            SystemStrings ss = new SystemStrings(false);
            String separator = ss.getFileSeparator();
            
            // On Windows the frame is resized in steps to force a relayout.
            if (separator.equals("\\")) {
                // Growing by 0, 1, 5 and 10 pixels in turn leaves the frame 10 pixels larger each
                // way, e.g. 800x600 ends at 810x610.
                Dimension d = parent.getSize();
                parent.setSize(d.width,d.height);
                parent.setSize(d.width+1,d.height+1);
                parent.setSize(d.width+5,d.height+5);
                parent.setSize(d.width+10,d.height+10);
            } 
            
            parent.invalidate();
            parent.validate();
            parent.repaint();

            // Uses the title entry from FSApplet.properties when present.
            String szNewTitle = getParameter("title");
            if (szNewTitle != null) {
                ((JFrame)(parent)).setTitle(szNewTitle);
            }  
        }

        try {
            // Scans is resolved against the working directory; if it exists but is not writable,
            // or mkdir fails, the warning is shown and ServerData.bPermissionsOk is cleared.
            String szBase2 = ResourceTranslator.translateDefaultBundle("JhMFA___Igb4", "Scans");
            File f2 = new File(szBase2);
            if (f2.exists()) {
                if (!f2.canWrite()) { 
                    DataFiles.evilPermissionsWarning();
                    ServerData.bPermissionsOk = false;
                } // end if
            }
            else {
                if (!f2.mkdir()) {
                    DataFiles.evilPermissionsWarning();
                    ServerData.bPermissionsOk = false;
                } // end if
            } // end else
        } // end try
        catch (Exception e) {}
        
    }
    
    
    public JPanel getMainPanel() {
        return this;
    }
    
    public JMenuBar getAppMenuBar() {
        return mpMainPanel.getAppMenuBar();
    }

    public JToolBar getAppToolBar() {
        return mpMainPanel.getAppToolBar();
    }

    /**
     * Reads every line of FSApplet.properties in the working directory; a line matches if it
     * starts with the name, and its value is the text after the last '='. With several matches the
     * last wins; with no file or no match the result is null. Example: title=FSA Main gives FSA
     * Main.
     */
    public String getParameter(String szParm) {
        String szLine = null;
        String szValue = null;
         
        try {
            LineNumberReader in = new LineNumberReader(new FileReader("FSApplet.properties"));
            while ((szLine = in.readLine()) != null) {
                if (szLine.startsWith(szParm)) {
                    szValue = szLine.substring(szLine.lastIndexOf("=")+1);
                } // end if 
            } // end while
            in.close();
        } // end try
        catch (Exception exception) {}            
        return szValue;
    }
    
    /**
     * A null supplier means the standalone case, so status goes to MainPanel once it has been
     * built.
     */
    public void showStatus(String s) {
        if (uiarg == null) {
            if (mpMainPanel != null) mpMainPanel.showStatus(s);
        } else {
            uiarg.showStatus(s);
        }  
    }
    
    /**
     * Runs the analyzer on its own with a null supplier, so status text goes to MainPanel.
     */
    public static void main(String[] args) {
        JFrame jfm = new JFrame(); // will contain FSApplet
        FSApplet lApp = new FSApplet(null);
        String szTitle = lApp.getParameter("title");
        if (szTitle != null) jfm.setTitle(szTitle);
        jfm.setSize(800,600);
        jfm.getContentPane().setLayout(new GridLayout(1,1));
        jfm.getContentPane().add(lApp);
        jfm.setIconImage(ServerData.fsaicon_gif);
        jfm.setVisible(true);
    }
} // end Class FSApplet
