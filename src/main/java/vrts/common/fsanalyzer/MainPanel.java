package vrts.common.fsanalyzer;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextField;
import javax.swing.JWindow;

import vrts.common.utilities.CommonToolBar;
import vrts.common.utilities.framework.UIArgumentSupplier;

/**
 * Top-level File System Analyzer panel: a tree on the left and a view area on the right. The
 * header, menu, toolbar and status bar are added only when no UIArgumentSupplier is given (uiarg
 * null).
 */
public class MainPanel extends JPanel implements Runnable {

    JPanel TopPanel;
    JPanel CenterPanel;
    JPanel CenterLeft;
    JPanel CenterRight;
    JPanel statusPane;
    JTextField statusText;
    Index indexTree;
    JScrollPane spScrollPane;
    JLabel SplashIconLabel;
    JSplitPane sp;
    MenuPanel mpMenuPanel;
    ActionToolBar atoolbar;
    UIArgumentSupplier uiarg = null;
    public JFrame jfm = null;

    // The next method is the run method invoked by the thread started by the
    // constructor to display the splash screen for three seconds only if the
    // FSA is being called as a standalone application.
    public void run() {
        // The splash is shown only when there is neither an argument supplier nor a host frame.
        if ((uiarg == null) && (jfm == null)) {
            showSplashScreen(3000);
            // the constructor sleeps as long as the splash: wait until the applet holds this panel
            while (ServerData.mApplet.mpMainPanel != this) {
                try { Thread.sleep(100); } catch (InterruptedException e) { return; }
            }
            // The status is set only after the constructor has finished and the applet refers to
            // this panel.
            StatusMessages smsg = new StatusMessages();
            smsg.setStatus(StatusMessages.INIT_LOCALHOST);
        }
    }

    public MainPanel (UIArgumentSupplier args, JFrame jfm) {

        uiarg = args;
        this.jfm = jfm;

		// Retrieve the server parameter that is specified only via parameters
		// in the HTML file to allow the user to change the font size of all
		// fields on all of the panels. The default has been specified to be 12
		// point font.
		try {
			// A missing parameter gives 12. A non-numeric value makes parseInt throw, and the
			// catch below also falls back to 12.
			String sFSize =	ServerData.mApplet.getParameter("FontSize");

			if (sFSize != null) {
                ServerData.nFontSize = Integer.parseInt(sFSize);
            } else {
                ServerData.nFontSize = 12;
            }

		} // end try block
		catch (Exception e) {
			ServerData.nFontSize = 12;     // Use default font size of 12 point.
		}

        // Create and start the splash screen on its own thread.
        new Thread(this).start();

        // This sleep always runs, even when no splash is shown. It matches the 3000 ms splash, so
        // the panel is built after the splash is hidden.
        try {
            Thread.sleep(3000);
        } catch (Exception e) {
        }
        

        setLayout(new BorderLayout());

        TopPanel = new JPanel();
        TopPanel.setLayout(new BorderLayout());
        if (uiarg == null) {
            TopPanel.add(new VrtsHeader(),BorderLayout.NORTH);
        }
        CenterPanel =  new JPanel();
        CenterPanel.setLayout(new GridLayout(1,1));

        CenterLeft = new JPanel();

        CenterLeft.setLayout(new GridLayout(1,1));
        CenterLeft.setBackground(Color.white);
        CenterRight = new JPanel();

        CenterRight.setLayout(new GridLayout(1,1));
        indexTree = new Index();
        indexTree.setViewArea(CenterRight);
        indexTree.createTree();
        indexTree.setBackground(Color.white);
        spScrollPane = new JScrollPane(indexTree);
        CenterLeft.add(spScrollPane);
       
        // This replaces the GridLayout set above. CenterRight ends with a BorderLayout.
        CenterRight.setLayout(new BorderLayout());
        CenterRight.setBackground(Color.white);
        // The same panel is published for printing (MenuPanel reads ServerData.localViewArea).
        ServerData.localViewArea = CenterRight;

        sp = new JSplitPane(JSplitPane.HORIZONTAL_SPLIT,CenterLeft,CenterRight);
        // The tree pane starts 200 pixels wide.
        sp.setDividerLocation(200);   
        CenterPanel.add(sp);
        mpMenuPanel = new MenuPanel(this);
        mpMenuPanel.setPanel(CenterRight);
        if (uiarg == null) {
            TopPanel.add(mpMenuPanel, BorderLayout.CENTER);
        }
        atoolbar = new ActionToolBar();
        if (uiarg == null) {
            TopPanel.add(atoolbar, BorderLayout.SOUTH);
        }
        add(TopPanel, BorderLayout.NORTH);
        add(CenterPanel, BorderLayout.CENTER);
        statusPane = new JPanel();
        statusPane.setLayout(new BorderLayout());
        statusPane.setBounds(0,0,340,40);
        statusPane.setBorder(BorderFactory.createEmptyBorder());
        statusText = new JTextField("");
        statusText.setEditable(false);    	
        // tFocus reads atoolbar, which is created above, before any focus listener is attached.
        statusText.addFocusListener(new tFocus());
        statusText.setBackground(Color.lightGray);
        statusText.setBorder(BorderFactory.createEmptyBorder());
        statusPane.setMinimumSize( new Dimension(340,80));
        statusPane.setSize( new Dimension(340,80));
        statusPane.add(statusText);
        statusPane.addFocusListener(new tFocus());
        if (uiarg == null) {
            add(statusPane, BorderLayout.SOUTH);
        }  	
    } // end of main panel constructor

	/**
	 * Focus on the status field or pane moves server focus to the toolbar. Losing focus does
	 * nothing.
	 */
	class tFocus implements FocusListener {
		public void focusLost(FocusEvent evt) {

        }
		public void focusGained(FocusEvent evt) {
            atoolbar.SetServerFocus();
        }
    }

    public void showSplashScreen(int time) {

        JWindow jwSplash = new JWindow(); 
        // The cast relies on the JWindow content pane being a JPanel, which is the Swing default.
        Container jpSplash = (JPanel)jwSplash.getContentPane();
        int nWidth = 500;
        int nHeight = 380;

        //Center And Show Window

        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();

        // This centres the window. Example: on a 1280x1024 screen it is placed at (390, 322), from
        // (1280-500)/2 and (1024-380)/2.
        jwSplash.setBounds((dim.width-nWidth)/2, (dim.height-nHeight)/2,
		nWidth, nHeight);

        // Without a splash image nothing is shown and the method returns at once, without
        // sleeping.
        if (ServerData.splash_gif != null) {
            SplashIconLabel = new JLabel(new ImageIcon(ServerData.splash_gif));
            jpSplash.add(SplashIconLabel,BorderLayout.CENTER);
            jwSplash.setVisible(true);
            try {
                Thread.sleep(time);
            } catch (Exception e) {
            }
            jwSplash.setVisible(false);
        }

    }

    public void showStatus (String szStatus) {
         statusText.setText(szStatus);
    }

    public JMenuBar getAppMenuBar() {
        return mpMenuPanel.getAppMenuBar();
    }

    public CommonToolBar getAppToolBar() {
        return atoolbar.getAppToolBar();
    }

    public void setToolBarVisible(boolean toolbarVisible) {
        atoolbar.setToolBarVisible(toolbarVisible);
        if (toolbarVisible) {
            // If the toolbar is already a child of TopPanel, Container.add moves it rather than
            // adding a second copy.
            TopPanel.add(atoolbar, BorderLayout.SOUTH);
        } else {
            TopPanel.remove(atoolbar);
        }
        TopPanel.revalidate();	// lay out again, or the toolbar shows only at the next layout
    }

} // end of MainPanel class
