/*
 * Shows a date and time in a masked spin field, optionally next to a button that opens a calendar
 * dialog. The spinner holds the value: getDate reads it back and accepts either a Date or a
 * Calendar. setDate writes both the spinner and myDate, and setTime(int,int,int) builds on myDate.
 * Leaving the field or releasing Enter commits typed text by passing getDate back through setDate.
 * Focus events from the inner editor are re-sent with the panel as their source.
 */
package vrts.common.utilities;

import com.klg.jclass.field.JCSpinField;
import com.klg.jclass.field.validate.JCDateTimeValidator;
import com.klg.jclass.util.value.CalendarValueModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Calendar;

import javax.swing.JTextField;

import vrts.LocalizedConstants;

public class DateTimeSpinner extends javax.swing.JPanel implements LocalizedConstants {

	JCDateTimeValidator dateTimeValidator;
	JCSpinField dateTimeSpinner;

	CommonImageButton JButton1;
	

	private Component m_frame;

	String calDlgTitle = "";
	private Calendar dateCal = Calendar.getInstance();
	private Calendar timeCal = Calendar.getInstance();
	
	/**
	 * Last value passed to setDate or the constructor; typed text reaches it only after
	 * validateDisplayedText runs.
	 */
	private java.util.Date myDate;
	private java.util.Date myTime;
	private Color defaultBackground = null;
	
	public DateTimeSpinner(java.util.Date cd) {
		this(cd, true);
	}	
	
	public DateTimeSpinner(java.util.Date cd, boolean calbtnvis) {
		// A null argument starts the spinner at the current time.
		if(cd!=null)
			myDate = cd;
		else
			myDate = new java.util.Date();
		this.setLayout(new GridBagLayout());

		FontMetrics fontMetric = this.getFontMetrics(this.getFont());		
		// Field height is the font height plus 6 pixels, e.g. a 15-pixel font gives 21.
		int compHeight = fontMetric.getHeight() + 6; //adjust for centering with button.		
		// The pattern is the locale date format followed by 24-hour hours, minutes and seconds,
		// using ResourceTranslator's separators; the same string sizes the field below.
		String dateFormat = ResourceTranslator.DATE_FORMAT + " HH" + 
							ResourceTranslator.FIRST_TIME_SEPARATOR + 
							"mm"+
							ResourceTranslator.SECOND_TIME_SEPARATOR +
							"ss"+
							ResourceTranslator.THIRD_TIME_SEPARATOR;
		
		dateTimeValidator = new JCDateTimeValidator();		
		dateTimeValidator.setMaskInput(true);
		dateTimeValidator.setFormat(dateFormat);
		dateTimeValidator.setDefaultValue(myDate);
		
		dateTimeSpinner = new JCSpinField(new CalendarValueModel(), dateTimeValidator);
		dateTimeSpinner.setContinuousScroll(true);
		
		GridBagConstraints cons = new GridBagConstraints();
		cons.gridx = 0;
		cons.anchor = GridBagConstraints.WEST;
		cons.fill = GridBagConstraints.NONE;
		cons.insets = new Insets(0,0,0,0);	
		((GridBagLayout)getLayout()).setConstraints(dateTimeSpinner, cons);
		this.add(dateTimeSpinner);				
		
		// Width is measured on the pattern text, not on a formatted date, plus 10 pixels.
		dateTimeSpinner.setPreferredSize(new java.awt.Dimension(fontMetric.stringWidth(dateFormat)+10, compHeight));		
		try {
			((JTextField)dateTimeSpinner.getEditor().getEditorComponent()).setHorizontalAlignment(JTextField.CENTER);
		}catch (Exception ex){}		
		
		// Kept before the white background is applied, so setEnabled(false) can restore it.
		defaultBackground = dateTimeSpinner.getBackground();
		dateTimeSpinner.setOpaque(true);
		dateTimeSpinner.setBackground(Color.white);
		
		// Created even when it is not shown, so setEnabled and the listener below need no null
		// checks.
		JButton1 = new CommonImageButton();
		if(calbtnvis) {
			JButton1.setImage(URL_GF_OPEN_CAL);
			JButton1.setBorder(2, 2, 2, 2);
			
			cons = new GridBagConstraints();
			// Column 3 places the button to the right of the spinner in column 0.
			cons.gridx = 3;
			cons.weightx = 0.0;
			cons.anchor = GridBagConstraints.WEST;
			cons.fill = GridBagConstraints.NONE;
			cons.insets = new Insets(0,5,0,0);	
			((GridBagLayout)getLayout()).setConstraints(JButton1, cons);
			this.add(JButton1);
			JButton1.setToolTipText(TT_SetDateTime);
		}

		
		ButtonAction al = new ButtonAction();
		JButton1.addActionListener(al);
		
		dateTimeSpinner.setValue(myDate);

		// If the editor is not a JTextField, getInputField returns null and no focus or Enter
		// commit is attached.
		Component ifield = getInputField();
		if (ifield == null) {
			return;
		}
		ifield.addFocusListener(new TextFieldFocusListener());
		ifield.addKeyListener(new TextFieldKeyListener(this));			
	}
	
	/**
	 * Only the editor component is recoloured, white when enabled and the saved default otherwise.
	 */
	public void setEnabled(boolean enable) {
		JButton1.setEnabled(enable);
		if (enable) {
			dateTimeSpinner.getEditor().getEditorComponent().setBackground(Color.white);
		} else {
			dateTimeSpinner.getEditor().getEditorComponent().setBackground(defaultBackground);
		}
		dateTimeSpinner.setEnabled(enable);				
		super.setEnabled(enable);
	}
	public void setDialogTitle(String title) {
		calDlgTitle = title;
	}
	public java.awt.Dimension getMinimumSize() {
		Dimension dim = super.getMinimumSize();
		return dim;
	}
	public java.awt.Dimension getPreferredSize() {
		Dimension dim = super.getPreferredSize();
		return dim;
	}
	class ButtonAction implements ActionListener 
	{
		public void actionPerformed(ActionEvent event)
		{
			JButton1_actionPerformed(event);
		}
	}
	
	void JButton1_actionPerformed(ActionEvent event)
	{
		JButton1_actionPerformed_Interaction1(event);
	}

	/**
	 * The dialog's owner is the enclosing window, used as a Dialog when it is one and cast to
	 * Frame otherwise. The current spinner value seeds both the date and time, and the result is
	 * read after setVisible returns; only OK writes the choice back.
	 */
	void JButton1_actionPerformed_Interaction1(ActionEvent event)
	{
		
		try {
			Component components = null;
			Window window = Util.getWindow(this);	
			CalendarDlg calDlg;
			if(window instanceof Dialog)
				calDlg = new CalendarDlg((Dialog)window);
			else 
				calDlg = new CalendarDlg((Frame)window);
			java.util.Date prevDate = getDate();
			
			calDlg.setDate(prevDate);
			calDlg.setTime(prevDate);
			calDlg.setTitle(calDlgTitle);
			calDlg.setVisible(true);
	
			int retValue = calDlg.getReturn();
	
			if (CalendarDlg.OK == retValue)
			{
				java.util.Date selDate = calDlg.getDateTime();
				setDate(selDate);		
			}		
		} catch (Exception ex) {}
	}
	
	public void setDate(java.util.Date d) {
		dateTimeSpinner.setValue(d);		
		myDate = d;
	}	
	
	private void setTime(java.util.Date t) {
	}
	
	/**
	 * Keeps the day of myDate and replaces the time. For example, myDate at 14:30:45 and
	 * setTime(9, 5, 0) give 09:05:00 on the same day, with milliseconds unchanged. Nothing happens
	 * while myDate is null.
	 */
	public void setTime(int hrs, int mins, int secs) {
		if (myDate != null) {
			Calendar cal = Calendar.getInstance();
			cal.setTime(myDate);
			
			cal.set(Calendar.HOUR_OF_DAY, hrs);
			cal.set(Calendar.MINUTE, mins);
			cal.set(Calendar.SECOND, secs);			
			setDate(cal.getTime());
		}
	}	
	
	/**
	 * Any spinner value that is neither Date nor Calendar yields null.
	 */
	public java.util.Date getDate() {
		java.util.Date udt = null;		
		Object spValue = dateTimeSpinner.getValue();
		
		if (spValue instanceof java.util.Date) {
			udt = (java.util.Date)spValue;
		} else if (spValue instanceof Calendar) {
			udt = ((Calendar)spValue).getTime();			
		}		
		return udt;
	}

	public long getUTCTime() {
		// Whole seconds since the epoch, truncated, e.g. 1500 ms gives 1.
		return (getDate().getTime()/1000);
	}
		

	public void setFrame(Frame frame) {
		m_frame = frame;
	}

	/**
	 * The focus request is wrapped in a Runnable and handed to CommonUtil.invokeLater rather than
	 * made directly.
	 */
	public void requestFocusToSpinField() {

		final JTextField jcomp = (JTextField)dateTimeSpinner.getEditor().getEditorComponent();
		Runnable doRequestFocus = new Runnable() {
			public void run() {
				jcomp.requestDefaultFocus();
				jcomp.requestFocus();		
			}
		};
		CommonUtil.invokeLater(doRequestFocus);				
		
	}	

	public void requestFocusToCalendarButton() {
		final CommonImageButton jcomp = JButton1;		
		Runnable doRequestFocus = new Runnable() {
			public void run() {
				jcomp.requestDefaultFocus();
				jcomp.requestFocus();							
			}			
		};
		CommonUtil.invokeLater(doRequestFocus);		
	}
	
	private JTextField getInputField() {
		try {
			return (JTextField)dateTimeSpinner.getEditor().getEditorComponent();
		}catch (Exception ex) {
			ex.printStackTrace(Debug.out);			
			return null; 
		}
	}
	/**
	 * Parses the displayed value and writes it back, which reformats the text and updates myDate.
	 */
	private void validateDisplayedText() {
		setDate(getDate());
	}	

	/**
	 * The panel's own focus listeners see the inner field's focus changes; focusLost commits the
	 * typed text before re-sending the event.
	 */
	class TextFieldFocusListener implements FocusListener {
		public void focusGained(FocusEvent event) {
						FocusEvent fe = new FocusEvent(DateTimeSpinner.this, event.getID(), event.isTemporary());
						DateTimeSpinner.super.processFocusEvent(fe);
		}

		public void focusLost(FocusEvent event) {
			validateDisplayedText();
			FocusEvent fe = new FocusEvent(DateTimeSpinner.this, event.getID(), event.isTemporary());
			DateTimeSpinner.super.processFocusEvent(fe);
		}
	}
	
	static class TextFieldKeyListener extends KeyAdapter {
		private final DateTimeSpinner owner;
		TextFieldKeyListener(DateTimeSpinner spinner) {
			owner = spinner;
		}
		public void keyReleased(KeyEvent event) {
			// Only the release of Enter commits; other keys are ignored.
			if (event.getKeyCode() == KeyEvent.VK_ENTER)
				owner.validateDisplayedText();
		}
	}
	
		
	
}
