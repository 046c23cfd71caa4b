/*
 * Lets the user pick or type a host name in an editable combo box and confirm it with OK or
 * Cancel. Each time the dialog is shown, setVisible resets the status to CANCEL and centres the
 * dialog on its parent. OK runs the registered validators in order against the current choice, and
 * sets OK and hides the dialog only when every one of them passes. Cancel and closing from the
 * system menu just hide the dialog, leaving CANCEL. After each show, FocusRequestor moves focus
 * into the combo box editor on the first window activation.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import vrts.LocalizedConstants;

public class ChangeMasterServerDialog extends CommonDialog
			    implements LocalizedConstants

{
	/**
	Dialog return status.
	@see #getStatus
	*/
	static public final int OK = 1;
	static public final int CANCEL = 2;

	/**
	 * Read through getStatus. setVisible(true) sets it to CANCEL, and only
	 * okButton_ActionPerformed sets it to OK, after every validator has accepted the choice.
	 */
	private int		status;		//return status from this
	/**
	 * Set again on each show and cleared by FocusRequestor, so focus moves to the editor on the
	 * first activation only and not each time the window regains focus.
	 */
	private boolean          requestFocusUponActivation_ = true;
	private Frame          parent;

	/**
	 * Checked in insertion order on OK. The first validator that rejects the choice supplies the
	 * error message shown.
	 */
	private Vector  validators = new Vector(3);   // validator for the data in Dialog Box

	/**
	@param frame owner of this dialog
	*/
	public ChangeMasterServerDialog(Frame frame, boolean modal, String[] list) {
		super( frame, modal);
		parent = frame;
		createDialog(list, LocalizedConstants.MN_Change_Master_Server, LocalizedConstants.LB_Select_new_Master_server);
	}

	/**
	@param frame owner of this dialog
	*/
	public ChangeMasterServerDialog(Frame frame, boolean modal, String[] list, String title, String label) {
		super( frame, modal);
		parent = frame;
		createDialog(list, title, label);
	}

	/**
	Builds the dialog contents.
	*/
	public void createDialog(String[] list, String title, String label)
	{
		setTitle(title);
		// Sets the size to 250 by 100 plus the insets known at this moment. addNotify later adds
		// the insets once more, one time only.
		setSize(getInsets().left + getInsets().right + 250,
		    getInsets().top + getInsets().bottom + 100);

		setLayout( new BorderLayout(5,5));

		JPanel ct = new JPanel(new BorderLayout(0, 5 ));
		ct.setBorder(new EmptyBorder(5,5,5,5)); // 5 5 5 5

		// Selection UI.
		JPanel selectPanel = new JPanel();
		selectPanel.setLayout( new StackLayout(1));

		masterServerDataModel = new DefaultArrayComboBoxModel();
		masterServerCB = new LightComboBox(masterServerDataModel);
		// A null list leaves the model empty. The list is not required, since the combo box is
		// editable below and a name can be typed.
		if (list != null) {
			masterServerDataModel.changeModel(list);
		}
		masterServerCB.setEditable(true);

		selectPanel.add(GUIHelper.createLabelWidgetPanel(label,
		    masterServerCB), "Top Left Wide");

		ct.add(selectPanel, "Center");

		// Button UI.
		buttonPanel = new JPanel();
		buttonPanel.setLayout( new GridLayout(1,0,10,0));

		okButton = new CommonImageButton( BT_OK );
		okButton.setActionCommand( BT_OK );
		setDefaultButton(okButton);
		buttonPanel.add(okButton);

		cancelButton = new CommonImageButton( BT_Cancel );
		cancelButton.setActionCommand( BT_Cancel );
		buttonPanel.add(cancelButton);

		JPanel tempPanel2 = new JPanel( new BorderLayout());
		tempPanel2.add( buttonPanel, "East");
		ct.add( tempPanel2, "South");


		setContentPane( ct );

		addWindowListener(new SymWindow( this ));
		SymAction lSymAction = new SymAction();
		okButton.addActionListener( lSymAction );
		cancelButton.addActionListener( lSymAction );
		// A second window listener that handles activation only. Closing is handled by SymWindow.
		addWindowListener( new FocusRequestor( this ) );
	}


	public void setHostList(String[] list) {
		// A null list is ignored and the current entries stay.
		if (list != null) {
			masterServerDataModel.changeModel(list);
		}
	}

	/**
		Grows the dialog by its insets and shifts the components once.
	*/
	public void addNotify()
	{
		// The size is read before super.addNotify because the real insets are only known once the
		// peer exists.
		Dimension dim = getSize();
		super.addNotify();
		// The flag stops a later addNotify from growing the dialog and shifting the components a
		// second time.
		if( fComponentsAdjusted )
			return;

		//adjust the components by the insets
		Insets insets = getInsets();
		setSize( insets.left + insets.right  + dim.width,
			 insets.top  + insets.bottom + dim.height );
		Component[] components = getComponents();
		for( int i = 0; i < components.length; i++ )
		{
		  Point p = components[i].getLocation();
		  p.translate( insets.left, insets.top );
		  components[i].setLocation( p );
		}
		fComponentsAdjusted = true;
	}


	boolean fComponentsAdjusted = false;



	CommonLabel		masterServerLB;
	LightComboBox	masterServerCB;
	DefaultArrayComboBoxModel	masterServerDataModel;

	JPanel		buttonPanel;

	CommonImageButton		okButton;
	CommonImageButton		cancelButton;

	public void setVisible(boolean bState )
	{
		if( bState )
		{
			requestFocusUponActivation_ = true;
			// Resetting here means that a close through Cancel or the system menu reports CANCEL
			// even when an earlier showing ended with OK.
			this.status = CANCEL;
			Rectangle r1 = this.getParent().getBounds();
			Rectangle r2 = this.getBounds();
			// Centres the dialog on the parent. For example, a parent at x 100 with width 800 and
			// a dialog of width 250 give x = 100 + (800 - 250) / 2 = 375.
			int x = r1.x + ( r1.width - r2.width ) / 2;
			int y = r1.y + ( r1.height - r2.height ) / 2;
			this.setLocation( x, y );

			masterServerCB.requestDefaultFocus();
			okButton.requestFocus();
			setDefaultButton(okButton);
		}

		super.setVisible( bState );
	}


	static class FocusRequestor extends WindowAdapter implements Runnable
	{
		private final ChangeMasterServerDialog owner;
		FocusRequestor( ChangeMasterServerDialog owner ) { this.owner = owner; }

		public void run()
		{
			// Runs from the deferred call queued in windowActivated and focuses the editor
			// component, not the combo box as a whole.
			owner.masterServerCB.getEditor().getEditorComponent().
			requestFocus();
		}

		public void windowActivated( WindowEvent event)
		{
			// Reacts only while the dialog is visible and only once per show, because the flag is
			// cleared before the run is queued.
			if( owner.isVisible() && owner.requestFocusUponActivation_)
			{
				owner.requestFocusUponActivation_ = false;
				CommonUtil.invokeLater( this );
			}
		}
	}


	static class SymWindow extends WindowAdapter
	{
		private final ChangeMasterServerDialog owner;
		SymWindow( ChangeMasterServerDialog owner ) { this.owner = owner; }

		public void windowClosing(WindowEvent event)
		{
			if( event.getSource() == owner )
				owner.Dialog1_WindowClosing(event);
		}
	}
	//setVisible(false) if user closes dlg via system menu
	void Dialog1_WindowClosing(WindowEvent event)
	{
		setVisible(false);		//status = CANCEL
	}


	class SymAction implements java.awt.event.ActionListener
	{
		public void actionPerformed(java.awt.event.ActionEvent event)
		{
			Object object = event.getSource();
			if(object == ChangeMasterServerDialog.this.okButton )
			{
				okButton_ActionPerformed();
			}
			else
			if( object == cancelButton )
			{
				cancelButton_ActionPerformed();
			}
		}
	}


	void okButton_ActionPerformed() {
		int selectedRow = 0;
		String name = getChoice();

 		// If no validator was ever registered, a non-empty check is added on the first OK. It
 		// stays for later clicks because the vector is then no longer empty.
 		if( validators.isEmpty() )
			addEmptyStringValidator(LocalizedConstants.ST_Master_Server_Name_Required);

		Enumeration e = validators.elements();
		while ( e.hasMoreElements() )
		{
			boolean valid = true;
			int i = 1;
			// The wait cursor is shown only around each isValid call and is restored before any
			// error dialog appears.
			setCursor( new Cursor( Cursor.WAIT_CURSOR ) );
			Validator v = (Validator)e.nextElement();
			valid = v.validator.isValid(name);
			setCursor( new Cursor( Cursor.DEFAULT_CURSOR ) );
			if ( !valid )
			{
				// The error dialog is owned by the parent frame but centred over this dialog,
				// using the same arithmetic as setVisible.
				AttentionDialog dlg = new AttentionDialog( parent,
				    v.errorMessage, ST_Invalid_Input );
				Rectangle r1 = getBounds();
				Rectangle r2 = dlg.getBounds();

				int x = r1.x + ( r1.width - r2.width ) / 2;
				int y = r1.y + ( r1.height - r2.height ) / 2;
				dlg.setLocation( x, y );
				dlg.setModal( true );
				// This dialog is disabled while the modal error dialog is up and then enabled
				// again. The return leaves status at CANCEL and keeps the dialog open so the user
				// can correct the entry.
				setEnabled(false);
				dlg.setVisible( true );
				setEnabled(true);
				return ;
			}
		}

		//Use setVisible(false to indicate done, and see getStatus to
		//determine the user's action.
		//Use setVisible(false) instead of dispose() to supports
		//reuse of this dialog.
		status = OK;
		// Reached only when every validator has accepted the name.
		setVisible( false );
		return ;
	}



	void cancelButton_ActionPerformed() {
			setVisible(false);
	}

	/**
	As an alternative to using WindowListener.windowClosing
	and checking e.getSource(), you can call this method.<p>
	<B>USE THE CONSTANTS OK AND CANCEL RATHER THAN 1 & 2.</B>
	@return CANCEL if dialog ended via the system menu,
		where return from setVisible would be OK.
	*/
	public int getStatus()
	{
		return status;
	}

   /**
	Sets display choice.
	@param String
	*/
	public void setChoice(String name)
	{
		masterServerCB.setSelectedItem(name);
	}

   /**
	Gets choice.
	@return String
	*/
	public String getChoice()
	{
		// Returns what the combo box currently holds, which may be a list entry or typed text.
		return (String)masterServerCB.getSelectedItem();
	}

	public Dimension getMinimumSize(){
		return new Dimension(1, 2);
	}


	public void addValidator(InputTextValidator val, String errMsg)
	{
		// Validators run in the order they are added, so add the most basic check first.
		validators.addElement(new Validator( val, errMsg ));
	}

	public void addEmptyStringValidator(String errMsg) {
		validators.addElement(new Validator(new EmptyStringValidator(), errMsg));
	}

	public void addEmbeddedSpacesValidator(String errMsg) {
		validators.addElement(new Validator(new SpacesInNameValidator(), errMsg));
	}

//////////////////////////////////////////////////////////////////////////////////
// Inner Class for validaton
///////////////////////////////////////////////////////////////////////////////////

	class Validator {
		InputTextValidator  validator;
		String            errorMessage;

		public Validator( InputTextValidator val, String errMsg ) {
			validator    = val;
			errorMessage = errMsg;
		}
	}

	class EmptyStringValidator implements InputTextValidator {
		public EmptyStringValidator() {

		}
		public boolean isValid(String s) {
  		// A null or whitespace-only string is rejected. For example, "  " trims to length 0 and
  		// fails, while " a " passes.
  		if (( s == null)|| (s.trim().length() <= 0))
  			return false;
  		else
  			return true;
		}
		/**
		 * Characters are not checked one at a time. Only whole strings are judged.
		 */
		public boolean isValid(char c) {
			return true;
		}

	}
	class SpacesInNameValidator implements InputTextValidator {
		public SpacesInNameValidator() {
		}
		public boolean isValid(String s) {
			boolean retVal = true;
			if(s == null) {
				retVal =  false;
			}
			else {
				// The string is trimmed first, so leading or trailing spaces pass, while "my host"
				// is rejected for its inner space. A null string is also rejected.
				s = s.trim();
				if(s.indexOf(" ") >= 0) {
					retVal = false;
				}
			}
			return retVal;
		}
		public boolean isValid(char c) {
			return true;
		}
	}
/////////////////////////////////////////////////////////////////////////////////
// end of Inner Class
/////////////////////////////////////////////////////////////////////////////////



}
