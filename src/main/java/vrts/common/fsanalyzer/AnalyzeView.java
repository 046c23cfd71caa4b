/*
 * Shows a modal Analyze dialog for picking file systems on the current server and returns the
 * choice. The constructor builds the panel once: a directions line naming ServerData.szServer,
 * then the file system list with its label. create() shows that panel in a JOptionPane with custom
 * Analyze and Cancel buttons, and only after LoginDialog.isCorrectPassword() passes. It returns
 * the selection only when the pane's value ends up as the Analyze button. A double-click or an
 * Enter release on ServerData.list, or the Analyze button, sets that value.
 */
package vrts.common.fsanalyzer;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

public class AnalyzeView extends JFrame implements MouseListener, 
                                                   KeyListener {

    String[] pszSelectedFileSystems;

    JPanel localViewArea = new JPanel();
    CommonLabel lblFileSystems;
    FileSystemList list;
    CommonImageButton banalyze;
    CommonImageButton bcancel;
    JOptionPane pane;
    Object[] options;
    JDialog dialog;
    Object obj;
    JPanel InputPanel;
    JDesktopPane desktop;
    CommonLabel lblDirections;

    public AnalyzeView () {
        InputPanel = new JPanel();
	InputPanel.setLayout( new GridLayout(2,1) );

	desktop = new JDesktopPane();

        list = new FileSystemList();
	list.create();
	// Listeners go on the shared ServerData.list; their handlers act on pane and banalyze, which
	// exist only after create() runs.
	ServerData.list.addMouseListener( this );
        ServerData.list.addKeyListener( this );
	String szDirections =ResourceTranslator.translateDefaultBundle(
                                 "JhMFA_AzeDr1",
	                         "Please select one or more file systems on {0} to analyze.");
        // The {0} in the directions text is replaced by the server name.
        szDirections = Util.format(szDirections, ServerData.szServer);
	lblDirections = new CommonLabel(szDirections);
        InputPanel.add( lblDirections );

        Container fp = new JPanel();
        fp.setLayout( new GridLayout(1,2) );

        String szFileSystem =ResourceTranslator.translateDefaultBundle(
                             "JhMFA_Azefls", "File systems: |F|");
	lblFileSystems = new CommonLabel(szFileSystem);

	fp.add( lblFileSystems );

	fp.add( list );
	lblFileSystems.setLabelFor(list.getList());
	list.selectItem();

        InputPanel.add( fp );

    }

    public String[] create (){
	// Without a correct password no dialog is shown and null is returned.
	if( LoginDialog.isCorrectPassword() ) {
	    
	    pane = new JOptionPane(InputPanel);

            String szAnalyze =ResourceTranslator.translateDefaultBundle
                              ("JhMFA_AzeOp1", "Analyze|A|");
            String szCancel = ResourceTranslator.translateDefaultBundle
                              ("JhMFA_AzeOp2", "Cancel|C|");

	    // Text such as "Analyze|A|" is split by CommonImageButton.setText into the shown text and
	    // a mnemonic.
	    banalyze = new CommonImageButton(szAnalyze);
	    bcancel = new CommonImageButton(szCancel);

	    banalyze.addActionListener(new SymAction());
	    bcancel.addActionListener(new SymAction());

	    options = new Object[2];
            options[0] = banalyze;
            options[1] = bcancel;

            // With custom component options the pane adds no listeners of its own, so its value is
            // set only by the handlers in this class.
            pane.setOptions(options);
            pane.setInitialValue(banalyze);

            String szTitle = ResourceTranslator.translateDefaultBundle
                              ("JhMFA_AzeOp3", "Analyze");

            // createDialog gives a modal dialog, so show() blocks until it is hidden or disposed;
            // setting the pane's value also hides it through the listener createDialog installs.
            dialog = pane.createDialog(desktop, szTitle + " " + ServerData.szServer);
            dialog.setResizable(false);
            dialog.show();

            // Cancel, closing the window, or any exit without Analyze leaves a value other than
            // banalyze, so null is returned.
            obj = pane.getValue();

            if(options[0].equals(obj)) {
		return list.getSelectedFileSystems();
	    }
	}

	return null;
    }

    public void mouseClicked(MouseEvent e)
    {
        // A double-click in the list counts as pressing Analyze.
        if(e.getClickCount() == 2)
        {
            pane.setValue(banalyze);
        }
    }

    public void mouseEntered(MouseEvent e)
    {
    }

    public void mouseExited(MouseEvent e)
    {
    }

    public void mousePressed(MouseEvent e)
    {
    }

    public void mouseReleased(MouseEvent e)
    {
    }

    public void keyPressed(KeyEvent e) {
    }

    public void keyTyped(KeyEvent e) {
    }

    public void keyReleased(KeyEvent e) {
        // getKeyChar() returns '\n' for Enter, which has the same value, 10, as VK_ENTER.
        if ((e.getKeyChar()==KeyEvent.VK_ENTER))
            pane.setValue(banalyze);
    }

    class SymAction implements ActionListener {
        public void actionPerformed(ActionEvent e) {
            // Cancel only disposes the dialog, leaving the value unset so create() returns null;
            // Analyze sets the value before the dispose.
            if (e.getSource() == banalyze)
            {
                pane.setValue(banalyze);
            }
            dialog.dispose();
        }
    }
}
