package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import vrts.LocalizedConstants;

/**
* GUI Component to display the current host.
*/

public class HostPanel extends JPanel implements LocalizedConstants
{
	
	/**
	* Show the host border only when mouse is over the button.
	*/
	public static final int BORDER_MOUSEOVER = 3;
	/**
	* Show the host border always.
	*/
	public static final int BORDER_ALWAYS = 4;
	/**
	* Never show the host border.
	*/
	public static final int BORDER_NEVER = 5;

	//-------------------------  variables  -------------------------------
	String hostname = "";

	/**
	* Button that causes the HostName ChangeHost Dialog to appear
	*/
	CommonImageButton GsChangeHostButton;

	CommonLabel HostNameLabel;
	CommonLabel HostNameStatusLabel;
	private int inset = 0;
	
	//--------------------------  Constructor  ---------------------------
	/**
	* Constructs a HostPanel. Some default setup gets done in the constructor.
	*/
	public HostPanel()
	{
		// Gives an empty hostname and, through the one-argument constructor, BORDER_MOUSEOVER.
		this(  "" );
	}
	
	/**
	* Constructs a HostPanel. Some default setup gets done in the constructor.
	* @param hostname name of host to display.
	* @param borderVisibility one of BORDER_MOUSEOVER, BORDER_ALWAYS, or BORDER_NEVER.
	*/
	public HostPanel(  String hostname,  int borderVisibility )
	{
		setBorder( BorderFactory.createEtchedBorder());

		this.hostname  =  hostname;
		GsChangeHostButton  =  new CommonImageButton( URL_Gs_ChangeHost, 
		LBc_Host );
		// The visibility value passes straight to the button, which alone draws the host border.
		GsChangeHostButton.setBorderVisibility( borderVisibility );
		GsChangeHostButton.setAlignment( CommonImageButton.HORIZONTAL );
		GsChangeHostButton.setToolTipText( TT_Change_Master_Server );
		GsChangeHostButton.setMouseOverForeground(  Color.blue  );
		GsChangeHostButton.setName( "change-host" );
		GsChangeHostButton.setActionCommand("change-host");
		GsChangeHostButton.setText( BTc_Master_server );

		HostNameLabel  =  new CommonLabel(  hostname );
		
		// Blank text reserves width in the EAST region before any status is set.
		HostNameStatusLabel  =  new CommonLabel(  "           " );

		// An inset of 0 leaves no gap between the button, hostname and status.
		this.setLayout(  new BorderLayout( inset, inset ));
		this.add(  GsChangeHostButton, BorderLayout.WEST );
		this.add(  HostNameLabel, BorderLayout.CENTER );

		this.add(  HostNameStatusLabel, BorderLayout.EAST );
	}

	public HostPanel(  String hostname )
	{
		this(  hostname, BORDER_MOUSEOVER );
	}

	//--------------------  Implementation of Container Methods  ---------------
	public void addNotify(  )
	{
		// This runs each time the panel gets a peer, so re-adding the panel applies the font
		// again.
		super.addNotify(  );

		//first check that there is a font set
		Font f = GsChangeHostButton.getFont(  );
		if(  f == null  )
		{
			// Falls back to 12-point bold SansSerif when the button has no font yet.
			GsChangeHostButton.setFont(new Font("SansSerif", Font.BOLD, 12));
			this.repaint(  );
		}
		else
		{
			f = Util.deriveFont(  f,  Font.BOLD );
			GsChangeHostButton.setFont(  f );
			this.repaint(  );
		}
	}

	//---------------------  Public Interface Methods  -----------------------
	public void setToolTipText(  String tip )
	{
		// Tooltips go to the button, not to the panel itself; getToolTipText reads them back from
		// there.
		GsChangeHostButton.setToolTipText(  tip );
	}

	public void setStatusToolTipText(  String tip )
	{
		HostNameStatusLabel.setToolTipText(  tip );
	}

	public String getToolTipText(  )
	{
		return GsChangeHostButton.getToolTipText(  );
	}

	public void setHostLabelText(  String text )
	{
		GsChangeHostButton.setText(  text );
		this.repaint(  );
	}

	public void setStatusLabel( String status )
	{
		// The trailing spaces pad the status from the right edge. A text change can alter the EAST
		// region's width, so the parent is invalidated and laid out again.
		HostNameStatusLabel.setText(  status + "   " );
		Container c = HostNameStatusLabel.getParent(  );
		c.invalidate(  );
		c.validate(  );
	}

	public void setHostname( String name )
	{
		// The field and the label are kept equal here; getHostname reads the label.
		hostname = name;
		HostNameLabel.setText(  hostname );
	}

	public String getHostname(  )
	{
		return HostNameLabel.getText(  );
	}

	/**
	* Adds a mouse listener to listen for mouse clicks on the
	* host.
	*/
	public void addMouseListener(  MouseListener mListener )
	{
		// Listeners attach to the button only, so clicks on the hostname or status labels are not
		// reported.
		GsChangeHostButton.addMouseListener(  mListener );
	}

	public void addActionListener(  ActionListener aListener )
	{
		GsChangeHostButton.addActionListener(  aListener );
	}

	//------------------  Local and Helper  Methods  -------------------------

	/**
	* Prints to the screen(s) if Debug has been set to print.
	*/
	private static void debugPrint( String s )
	{
		Debug.println( 512 , "vrts.common.utilities.HostPanel-> " + s, true );
	}

	public void setBorderVisibility( int type )
	{
		GsChangeHostButton.setBorderVisibility( type );
	}
	
	/**
	 * Only the three children change state; super.setEnabled is not called, so the panel's own
	 * enabled flag stays unchanged.
	 */
	public void setEnabled( boolean isEnabled )
	{
		GsChangeHostButton.setEnabled( isEnabled );
		HostNameLabel.setEnabled( isEnabled );
		HostNameStatusLabel.setEnabled( isEnabled );
	}

}
