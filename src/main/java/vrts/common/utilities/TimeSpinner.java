/*
 * Edits a time of day in a JClass spin field, using masked input shown as hours:minutes or
 * hours:minutes:seconds with the ResourceTranslator separators. A time is set from a Date or from
 * hour, minute and second through a Calendar. It is read back either as a Date or as milliseconds
 * since midnight, and seconds count only when they are shown. setEnabled switches the editor
 * background between white and the spinner's original background, so the disabled state is
 * visible.
 */
package vrts.common.utilities;

import com.klg.jclass.field.JCSpinField;
import com.klg.jclass.field.validate.JCDateTimeValidator;
import com.klg.jclass.field.validate.JCTimeValidator;
import com.klg.jclass.util.swing.AbstractSpinBox;
import com.klg.jclass.util.value.DateValueModel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import vrts.LocalizedConstants;

public class TimeSpinner extends JPanel implements LocalizedConstants {

    private Frame m_frame;
    JCSpinField timeSpinner = null;
    boolean m_showSeconds = false;
    private Color defaultBackground = null;
    
    public TimeSpinner(Date initialTime, boolean showSeconds) {
	super();
	setLayout(new GridBagLayout());
	m_showSeconds = showSeconds;

	FontMetrics fm = getFontMetrics(getFont());
	String timeFormat = "HH" + ResourceTranslator.FIRST_TIME_SEPARATOR + "mm";
	// The mask only sizes the field: its string width plus 10 pixels becomes the preferred width.
	// The format string is what drives the validator.
	String timeMask = "9999" + ResourceTranslator.FIRST_TIME_SEPARATOR + "99";
	if (showSeconds) {
	    timeMask += (ResourceTranslator.SECOND_TIME_SEPARATOR + "99" + ResourceTranslator.THIRD_TIME_SEPARATOR);
	    timeFormat += (ResourceTranslator.SECOND_TIME_SEPARATOR + "ss" + ResourceTranslator.THIRD_TIME_SEPARATOR);
	}
	// The height is the font's line height plus 8 pixels of padding.
	int height = fm.getHeight() + 8;

	//Set up the time field to be in the given format.
     	JCDateTimeValidator validator = new JCTimeValidator();	
     	validator.setMaskInput(true);
    	validator.setFormat(timeFormat);

	timeSpinner  = new JCSpinField(new DateValueModel(), validator);
	((AbstractSpinBox) timeSpinner).setContinuousScroll(true);
	((JComponent) timeSpinner).setPreferredSize(new Dimension(fm.stringWidth(timeMask) + 10, height));	
	// This is captured before the background is forced to white, so setEnabled(false) can restore
	// it.
	defaultBackground = ((Component) timeSpinner).getBackground();
	timeSpinner.setBackground(Color.white);
	((JComponent) timeSpinner).setOpaque(true);

	//Center the text in the spin box editor.
	try {
	    ((JTextField) ((AbstractSpinBox) timeSpinner).getEditor().getEditorComponent()).setHorizontalAlignment(SwingConstants.CENTER);	
	}
	catch (Exception e) {
	    //Cover case where the alignment cannot be changed for the spin box.
	}	
	
	//Put the time spinner (date spinner) into this panel.
	GridBagConstraints gc = new GridBagConstraints();
	gc.gridx = 0;
	gc.anchor = GridBagConstraints.WEST;
	gc.fill = GridBagConstraints.BOTH;
	gc.insets = new Insets(0, 0, 0, 0);
	((GridBagLayout)getLayout()).setConstraints(timeSpinner, gc);
	add(timeSpinner);
	// It must run last, because setTime writes into the spinner built above.
	setTime(initialTime);
    }
    
    private String getTimeSeparator( ) {
		String timeSeparator = ResourceTranslator.FIRST_TIME_SEPARATOR;
		return timeSeparator;
    }    
    
    //override setEnabled in order to give the user a visual cue that 
    //the spin box is disabled.
    public void setEnabled(boolean enable) {
	if ( enable ) {
		((AbstractSpinBox) timeSpinner).getEditor().getEditorComponent().setBackground(Color.white);
	}
	else {
		((AbstractSpinBox) timeSpinner).getEditor().getEditorComponent().setBackground(defaultBackground);
	}
	((AbstractSpinBox) timeSpinner).setEnabled(enable);

	super.setEnabled(enable);
    }

    public Dimension getMinimumSize() {
	return super.getMinimumSize();
    }

    public Dimension getPreferredSize() {
	return super.getPreferredSize();
    }

    public void setTime(int h, int m, int s) {
   
	// The Calendar starts at the current date and time and only hour, minute and second are
	// replaced. The date and milliseconds therefore keep their current values.
	Calendar cal =  Calendar.getInstance();
	cal.set(java.util.Calendar.HOUR_OF_DAY, h);
	cal.set(java.util.Calendar.MINUTE, m);
	cal.set(java.util.Calendar.SECOND, s);
	timeSpinner.setValue(cal);
    }
    
    public void setTime(Date d) {
	Calendar cal =  Calendar.getInstance();
	cal.setTime(d);
	timeSpinner.setValue(cal);
    }
    
    /**
     * For example, 13:45:30 gives 13*3600000 + 45*60000 = 49500000, and 49530000 only when seconds
     * are shown. The result is 0 when the value is neither a Date nor a Calendar, which includes
     * null.
     */
    public int getIntegerTime() {
	Calendar cal = null;
        Object valueObject = timeSpinner.getValue();
        if ( valueObject instanceof Date ) {
	      Date d = (Date)valueObject;
	      cal = Calendar.getInstance();
	      cal.setTime(d);
        }
        else if ( valueObject instanceof Calendar ) {
	      cal = (Calendar)valueObject;
        }
 		
	int offset =0;
	if(cal!=null){
		offset =  cal.get(java.util.Calendar.HOUR_OF_DAY) * 3600000;
		offset += cal.get(java.util.Calendar.MINUTE) * 60000;
		
		if(m_showSeconds){
			offset += cal.get(java.util.Calendar.SECOND) * 1000;
		}
	}
	
	return offset;
    }

    /**
     * Returns null when the spinner's value is neither a Date nor a Calendar.
     */
    public Date getTime() {
	Date d = null;
        Object valueObject = timeSpinner.getValue();
        
        if ( valueObject instanceof Date ) {
	         d = (Date)valueObject;
        }
        else if ( valueObject instanceof Calendar ) {
	         Calendar cal = (Calendar)valueObject;
	         d = cal.getTime();
        }
		
	return d;
    }
}
