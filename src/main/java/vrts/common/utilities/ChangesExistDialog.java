/*
 * Asks the user whether to discard unsaved changes, using a Yes/No AttentionDialog built once in
 * the constructor. setVisible forwards to that dialog, and getResult afterwards maps the button
 * pressed to YES or NO.
 */
package vrts.common.utilities;

import java.awt.Frame;

import vrts.LocalizedConstants;

public class ChangesExistDialog implements LocalizedConstants

{
	/**
	Dialog return status.
	@see #getResult
	*/
	static public final int NO = 0;
	static public final int YES = 1;

	private static final String myMessage =
			ResourceTranslator.translateDefaultBundle("JcMMN__Msg01",
                                "Changes have been made that are not saved." );

	/**
	 * Appended to myMessage, and its leading newlines put the question on its own line.
	 */
	private static final String myQuestion =
			ResourceTranslator.translateDefaultBundle("JcMMN__Qst01",
			    "\n\nDo you want to discard these changes and continue?");

	private AttentionDialog myAttnDlg = null;

	public ChangesExistDialog( Frame parent)
	{
		String[] Buttons = new String[2];

		Buttons[0] = LocalizedConstants.BT_Yes;
		Buttons[1] = LocalizedConstants.BT_No;

		String attnMsg = myMessage + myQuestion;

		myAttnDlg = new AttentionDialog( parent, attnMsg,
			Buttons, 400, 125 );
	}

	public void setVisible(boolean bVisible)
	{
		myAttnDlg.setVisible( bVisible );
	}

	public int getResult()
	{
		// Index 0 is Yes, in the button order set in the constructor. Any other index maps to NO.
		if( myAttnDlg.getSelectedButtonIndex() == 0 )
			return ChangesExistDialog.YES;
		else
			return ChangesExistDialog.NO;
	}
}
