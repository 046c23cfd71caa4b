/*
 * Shows a modal login form for host, user and password and, once the input is accepted, uses those
 * credentials to open the analyzer view. create() lays out the fields inside a JOptionPane dialog
 * and blocks until the dialog closes. The Login button or the Enter key runs ValidateInput before
 * setting the pane's value; create() then copies the fields into the shared ServerData statics.
 * isCorrectPassword authenticates against those statics, and on failure create() restores the
 * previous credentials; on success it builds an AnalyzeMaster inside the view area.
 */
package vrts.common.fsanalyzer;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDesktopPane;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;

import vrts.common.server.ServerException;
import vrts.common.server.ServerRequest;
import vrts.common.server.ServerRequestPacket;
import vrts.common.utilities.CommonLabel;
import vrts.common.utilities.CommonTextField;
import vrts.common.utilities.ResourceTranslator;

/**
 * Registers itself as the key listener of all three input fields so that Enter can submit the
 * form.
 */
public class LoginDialog extends JFrame implements KeyListener
{
	/**
	 * Its value records which button closed the dialog; SymAction and keyReleased set it, and
	 * create() reads it after show() returns.
	 */
	JOptionPane pane;
	Object [] options;
	JDialog dialog;
	Object  obj;
	JPanel InputPanel;
	JDesktopPane f;
	CommonLabel		lblServer;
	CommonLabel		lblPassword;
	CommonLabel		lblLogin;
	CommonTextField	tfServer;
	CommonTextField	tfLogin;
	JPasswordField	pfPassword;
	String szTitle;
	CommonImageButton blogin;
	CommonImageButton bcancel;
	/**
	 * Starts as an empty panel and is replaced by setPanel; AnalyzeMaster is attached to whichever
	 * panel is held here when a login succeeds.
	 */
	JPanel localViewArea = new JPanel();

	public LoginDialog()
	{
		String szLoginTitle = ResourceTranslator.translateDefaultBundle("JhMFA_LgnTtl","Login");
		szTitle = new String(szLoginTitle);

		InputPanel = new JPanel();
		// Six rows, one for each label and field pair, which create() adds in host, user, password
		// order.
		InputPanel.setLayout (new java.awt.GridLayout (6,1));

        f = new JDesktopPane();
		String pszDlg = ResourceTranslator.translateDefaultBundle("JhMFA___Lgn2", "Host name|H| ");
		lblServer = new CommonLabel(pszDlg);
		pszDlg = ResourceTranslator.translateDefaultBundle("JhMFA___Lgn3", "Password|P| ");
		lblPassword = new CommonLabel(pszDlg);
		pszDlg = ResourceTranslator.translateDefaultBundle("JhMFA___Lgn4", "User|U| ");
		lblLogin = new CommonLabel(pszDlg);

		tfServer = new CommonTextField(20);
		tfServer.setPreferredSize(new java.awt.Dimension(300, 30));
		tfServer.setBackground(Color.white);
		tfServer.addKeyListener(this);
		tfLogin = new CommonTextField(20);
		tfLogin.setPreferredSize(new java.awt.Dimension(300, 30));
		tfLogin.setBackground(Color.white);
		tfLogin.addKeyListener(this);
		pfPassword = new JPasswordField(20);
		pfPassword.setPreferredSize(new java.awt.Dimension(300, 30));

		lblServer.setLabelFor(tfServer);
		lblLogin.setLabelFor(tfLogin);
		lblPassword.setLabelFor(pfPassword);

		pfPassword.setBackground(Color.white);
		pfPassword.addKeyListener(this);

	} //end of constructor

	public void setPanel(JPanel viewArea)
	{
		localViewArea = viewArea;
	}
	public void setTitle(String pszTitle)
	{
		szTitle = pszTitle;
	}


	/**
	 * Checks host, then user, then password, stopping at the first empty one with a message and
	 * returning false; only when all three are non-empty does it return true.
	 */
	boolean ValidateInput()
	{
		boolean bValid = true;
		String pszMsg;


		String pszLoginFailed = ResourceTranslator.translateDefaultBundle("JhMFA_ULgn67", "Unable to Login!");
		String server = new String(tfServer.getText());
		String login = new String(tfLogin.getText());
		String passwd = new String(pfPassword.getPassword());


		if (server.length() <=0)
		{
			pszMsg = ResourceTranslator.translateDefaultBundle("JhMFA__LgnIV", "Invalid Host name.");
			JOptionPane.showMessageDialog (dialog, pszMsg, pszLoginFailed, JOptionPane.INFORMATION_MESSAGE);
			return false;
		}

		if (login.length() <=0)
		{
			pszMsg = ResourceTranslator.translateDefaultBundle("JhMFA__LgnUr", "Invalid User.");
			JOptionPane.showMessageDialog (dialog, pszMsg, pszLoginFailed, JOptionPane.INFORMATION_MESSAGE);
			return false;
		}

		if (passwd.length() <=0                                )
		{
			pszMsg = ResourceTranslator.translateDefaultBundle("JhMFA__LgnPs", "Invalid Password.");
			JOptionPane.showMessageDialog (dialog, pszMsg, pszLoginFailed, JOptionPane.INFORMATION_MESSAGE);
			return false;
		}
		return bValid;
	}

	/**
	 * Must run after the constructor and setPanel, since it adds the constructed fields and hands
	 * localViewArea to AnalyzeMaster.
	 */
	public boolean create() {

		String szLoginFailed = ResourceTranslator.translateDefaultBundle("JhMFA__Lgn66", "Login failed.");
		String pszLoginFailed = ResourceTranslator.translateDefaultBundle("JhMFA_ULgn67", "Unable to Login!");

		InputPanel.add(lblServer);	// server host name label
		InputPanel.add(tfServer);	// server host name text field
		InputPanel.add(lblLogin);	// server login label
		InputPanel.add(tfLogin);	// server login text field
		InputPanel.add(lblPassword);	// server password label
		InputPanel.add(pfPassword);	// server password text field

		pane = new JOptionPane(InputPanel);
		String pszNext = ResourceTranslator.translateDefaultBundle("JhMFA___Lgn5", "Login|L|");
		String pszCancel = ResourceTranslator.translateDefaultBundle("JhMFA___Lgn6", "Cancel|C|");

		blogin = new CommonImageButton(pszNext);
		bcancel = new CommonImageButton(pszCancel);

		blogin.addActionListener(new SymAction());
		bcancel.addActionListener(new SymAction());
		options = new Object[2];
		options[0] = blogin;
		options[1] = bcancel;
		pane.setOptions(options);

		// createDialog yields a modal dialog that closes when the pane's value changes, so show()
		// blocks until SymAction or keyReleased sets a value.
		dialog = pane.createDialog(f,szTitle);

		dialog.addWindowListener( new loginWindowListener(this) );
		dialog.setResizable(false);
		dialog.show();

		// Holds blogin, bcancel, or null when the window is closed from its title bar; null and
		// bcancel both take the dispose branch.
		obj = pane.getValue();

			if(options[0] == obj)
			{
				// Saves the current shared credentials so that a failed attempt leaves ServerData
				// as it was.
				String pszSvr = ServerData.szServer;
				String pszLogin = ServerData.szLogin;
				String pszPassword = ServerData.szPassword;

				// isCorrectPassword reads only the ServerData statics, so the new values must be
				// stored before the call.
				ServerData.szPassword = new String(pfPassword.getPassword());
				ServerData.szServer = tfServer.getText();
				ServerData.szLogin = tfLogin.getText();


				if (!isCorrectPassword())
				{
					JOptionPane.showMessageDialog (new JDesktopPane(), szLoginFailed, pszLoginFailed, JOptionPane.INFORMATION_MESSAGE);

					ServerData.szServer = pszSvr;
					ServerData.szLogin = pszLogin;
					ServerData.szPassword = pszPassword;

					return false;
				}

				AnalyzeMaster panel= new AnalyzeMaster();
				panel.setPanel(localViewArea);
				panel.create();
				localViewArea.updateUI();

			}
			else
			{
				dialog.dispose();
			}
			// Reached after a successful login and after a cancel alike, so those paths return
			// false just as a failed login does.
			return false;

	}


	/**
	 * Moves focus to the host field as soon as the dialog window opens.
	 */
	static class loginWindowListener extends WindowAdapter
	{
		boolean focusSet;
		private final LoginDialog loginDialog;

		loginWindowListener(LoginDialog loginDialog)
		{
			this.loginDialog = loginDialog;
			focusSet = false;
		}

		public void windowOpened(WindowEvent windowevent)
		{
			loginDialog.tfServer.requestFocus();
		}

	} //loginWindowListener

	/**
	 * Compares the host case-insensitively with the translated "localhost"; for a local host no
	 * connection is made and the method returns true. The wait cursor and the status bar messages
	 * bracket the check.
	 */
	public static boolean isCorrectPassword()
	{
		String pszLocalHost = ResourceTranslator.translateDefaultBundle("JhMFA_AzLHst","localhost");
		StatusMessages status = new StatusMessages();
		status.setStatus(StatusMessages.AUTH);

		boolean 			bLogin = true;
		ServerRequestPacket ClientRSVPServerRequestPacket;
		Cursor defaultCursor =   Cursor.getDefaultCursor();
		Cursor hourglassCursor = new Cursor(Cursor.WAIT_CURSOR);
		ServerData.mApplet.setCursor(hourglassCursor);

		if (!ServerData.szServer.equalsIgnoreCase( pszLocalHost ))
    	{
			// Stops and discards any earlier server connection before it is replaced by one built
			// from the new credentials.
			if( ServerData.server_request != null )
			{
				ServerData.server_request.StopServerIntf(true);
				ServerData.server_request = null;
			}


			ServerData.server_request = new ServerRequest(ServerData.szLogin,
                                                         ServerData.szPassword,
                                                         ServerData.szServer,
                                                         13722);

			ClientRSVPServerRequestPacket = new ServerRequestPacket();

			try
			{
				// If Logon throws, the variable keeps the empty packet created just above, so the
				// statusCode check below reads that packet rather than null.
				ClientRSVPServerRequestPacket = ServerData.server_request.Logon();

			}
			catch(ServerException ServerExceptionObj)
			{
				bLogin = false;
			}
			catch(Exception e)
			{
				bLogin = false;
			}
			// A nonzero status code counts as a failed login even when Logon returned normally.
			if( ClientRSVPServerRequestPacket.statusCode != 0)
			{
					bLogin = false;
			}
			// On failure the new connection is stopped and cleared, so ServerData.server_request
			// is null rather than holding an unauthenticated request.
			if( !bLogin )
			{
				ServerData.server_request.StopServerIntf(true);
				ServerData.server_request = null;
			}
   		}
		ServerData.mApplet.setCursor(defaultCursor);
		if ( bLogin ) {
			status.setStatus(StatusMessages.AUTH_SUCCESS);
		}
		else
		{
			status.setStatus(StatusMessages.AUTH_FAILURE);
		}
		return bLogin;
	}

	/**
	 * Sets the pane's value to blogin only after ValidateInput passes, so invalid input keeps the
	 * dialog open; any other source sets bcancel.
	 */
	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if ( object == blogin ) {
				if( ValidateInput()) {
					pane.setValue(blogin);
				}
			}
			else {
					pane.setValue(bcancel);
			}
		}
	}


	public void keyPressed (KeyEvent event)
	{
	}

	public void keyTyped (KeyEvent event)
	{
	}

	/**
	 * Enter released in any of the three fields acts like the Login button, including the same
	 * validation.
	 */
	public void keyReleased (KeyEvent event)
	{
	        if (event.getKeyChar() == '\n')
                {
                        if (ValidateInput()) {
                                pane.setValue(blogin);
                        }
                }

	}

} // end of class loginDialog
