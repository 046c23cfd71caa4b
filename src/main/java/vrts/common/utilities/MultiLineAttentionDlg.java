/*
 * Builds a dialog that shows an optional image on the left, one label per string stacked in a
 * column, and a row of buttons along the bottom. Pressing a button stores that button's index and
 * hides the dialog, so a caller shows it and then reads getSelectedButtonIndex. Constructors that
 * take a title call the untitled form and then set the title. Those without an image use
 * defaultImage, and those without buttons pass null, which initialize turns into a single OK
 * button. Closing the window hides the dialog without storing an index, so the result stays -1,
 * which is reset on every show.
 */
package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

import vrts.LocalizedConstants;

public class MultiLineAttentionDlg extends CommonDialog implements LocalizedConstants, ActionListener
{
    /**
     * Loaded once for the class from the URL_GF_warning constant of LocalizedConstants and used by
     * every constructor that takes no image argument.
     */
    static final Image defaultImage = Toolkit.getDefaultToolkit().getImage(URL_GF_warning);

    public MultiLineAttentionDlg(Frame owner, Image image, String labels[], String buttons[], String title)
    {
        this(owner, image, labels, buttons);
        setTitle(title);
    }

	public MultiLineAttentionDlg(Frame owner, String labels[], String buttons[], String title)
	{
        this(owner, labels, buttons);
        setTitle(title);
	}
    
    public MultiLineAttentionDlg(Frame owner, Image image, String labels[], String buttons[])
    {
		super(owner, true);
        initialize(image, labels, buttons);
    }


	public MultiLineAttentionDlg(Frame owner, String labels[], String buttons[])
	{
        this(owner, defaultImage, labels, buttons);
	}    
    
    /**
     * Passes null buttons, so initialize creates a single BT_OK button, and the chained
     * constructor adds defaultImage.
     */
    public MultiLineAttentionDlg(Frame owner, String labels[])
    {
        this(owner, labels, null);
    }

    public MultiLineAttentionDlg(Dialog owner, Image image, String labels[], String buttons[], String title)
    {
        this(owner, image, labels, buttons);
        setTitle(title);
    }

	public MultiLineAttentionDlg(Dialog owner, String labels[], String buttons[], String title)
	{
        this(owner, labels, buttons);
        setTitle(title);
	}
    
    public MultiLineAttentionDlg(Dialog owner, Image image, String labels[], String buttons[])
    {
		super(owner, true);
        initialize(image, labels, buttons);
    }

	public MultiLineAttentionDlg(Dialog owner, String labels[], String buttons[])
	{
        this(owner, defaultImage, labels, buttons);
	}    

    public MultiLineAttentionDlg(Dialog owner, String labels[])
    {
        this(owner, labels, null);
    }

    /**
     * labels must not be null, because labels.length is read directly; an empty array just shows
     * no text. A null image leaves out the whole West panel.
     */
    private void initialize(Image image, String labels[], String buttons[])
    {
        setLayout(new BorderLayout(0,0));
        
		// The pack call at the end resizes the window to its preferred size. Because this is the
		// overridden setVisible called with false, it skips the centering and the index reset and
		// only hides.
		setSize(430, 190);
		setVisible(false);
        
        if (image != null)
        {
            JPanel pic = new JPanel();
            pic.setLayout(new GridBagLayout());
            add("West", pic);
            
            LightImageCanvas img = new LightImageCanvas(image, this);
            GridBagConstraints picconst = new GridBagConstraints();
            picconst.gridx=0;
            picconst.weightx=1;
            picconst.weighty=1;
            picconst.anchor=picconst.NORTHWEST;
            picconst.fill=picconst.NONE;
            picconst.insets= new Insets(15,10,0,0);  
            ((GridBagLayout)pic.getLayout()).setConstraints(img,picconst);
            pic.add(img);  
        }
    
        JPanel base = new JPanel();
        base.setLayout(new GridBagLayout());
        add("Center", base);
        
        JPanel tbase = new JPanel();
        tbase.setLayout(new GridBagLayout());
        GridBagConstraints tconst = new GridBagConstraints();
        tconst.weightx=1;
        tconst.weighty=1;
        tconst.anchor=tconst.CENTER;
        tconst.fill=tconst.BOTH;
        tconst.insets= new Insets(10,10,10,10);  
        ((GridBagLayout)base.getLayout()).setConstraints(tbase,tconst);
        base.add(tbase);
                
        // Each label has gridx=0 and the default relative gridy, so the labels stack top to bottom
        // in one left-aligned column with a 10-pixel indent.
        for(int i=0; i < labels.length; i++) {
            CommonLabel lab = new CommonLabel(labels[i]);
            GridBagConstraints labconst = new GridBagConstraints();
            labconst.gridx=0;
            labconst.weightx=1;
            labconst.anchor=labconst.NORTHWEST;
            labconst.fill=labconst.NONE;
            labconst.insets= new Insets(0,10,0,0);  
            ((GridBagLayout)tbase.getLayout()).setConstraints(lab,labconst);
            tbase.add(lab);  
        }
        
        JPanel base2 = new JPanel();
        base2.setLayout(new GridBagLayout());
        add("South", base2);
        
        // null becomes one OK button. An empty array gives no buttons, and GridLayout(1, 0) allows
        // that, so the dialog can then only be closed from the window.
        String[] realbutts = buttons;
        if(null == realbutts) {
            realbutts = new String[1];
            realbutts[0] = LocalizedConstants.BT_OK;   //default
        }            
	buttonArr = new CommonImageButton[realbutts.length];
        JPanel base3 = new JPanel();
        // One row with one cell per button and a 10-pixel gap, so all buttons get equal width.
        base3.setLayout(new GridLayout(1, realbutts.length, 10, 0));
        GridBagConstraints oksc = new GridBagConstraints();
        oksc.gridx=0;
        oksc.anchor=oksc.CENTER;
        oksc.fill=oksc.NONE;
        oksc.insets = new Insets(5,0,10,0);
        ((GridBagLayout)base2.getLayout()).setConstraints(base3,oksc);  
        base2.add(base3);

        // Each slot in buttonArr keeps the button's position from the caller's array, and that
        // position is the index actionPerformed reports.
        for (int i = 0; i < realbutts.length; i++) {
                buttonArr[i] = new CommonImageButton(realbutts[i]);
                base3.add(buttonArr[i]);
                buttonArr[i].addActionListener(this);
        }
        
        SymWindow aSymWindow = new SymWindow(this);
        this.addWindowListener(aSymWindow);
    	this.pack();
    }

	/**
	 * The size is read before the native peer exists, and the insets are only known after
	 * super.addNotify. The window then grows by the insets and every child shifts by the left and
	 * top insets. For example, 430x190 with insets 4/4/23/4 becomes 438x217, and the children move
	 * by (4,23). fComponentsAdjusted limits this to the first call.
	 */
	public void addNotify()
	{
		Dimension l = getSize();
            
        super.addNotify();

        
        if (fComponentsAdjusted)
			return;

		// Adjust components according to the insets
        
		Insets insets = getInsets();
		setSize(insets.left + insets.right + l.width, insets.top + insets.bottom + l.height);
        Component components[] = getComponents();
		for (int i = 0; i < components.length; i++)
		{
			Point p = components[i].getLocation();
			p.translate(insets.left, insets.top);
			components[i].setLocation(p);
		}
		fComponentsAdjusted = true;
	}

	boolean fComponentsAdjusted = false;
    CommonImageButton buttonArr[] = null;
    /**
     * -1 means no button was pressed.
     */
    int m_buttonSelected = -1;

	/**
	 * When showing, the dialog is centered on its owner and the previous choice is cleared before
	 * super.setVisible.
	 */
	public void setVisible(boolean b)
	{
        if(b)
        {
	        Component parent = getParent();
	        setLocationRelativeTo(parent);
	        m_buttonSelected = -1;
        }
		super.setVisible(b);
	}

    /**
     * Reacts only to events whose source is this dialog and sends closing through
     * MultiLineAttentionDlg_WindowClosing.
     */
    static class SymWindow extends WindowAdapter
    {
		private final MultiLineAttentionDlg dialog;
		
	SymWindow(MultiLineAttentionDlg dlg) {
		this.dialog = dlg;
	}
	
        public void windowClosing(WindowEvent event)
        {
            Object object = event.getSource();
            if (object == dialog)
                dialog.MultiLineAttentionDlg_WindowClosing(event);
        }
    }

    /**
     * Hides without touching m_buttonSelected, so the caller sees -1.
     */
    void MultiLineAttentionDlg_WindowClosing(WindowEvent event)
    {
        setVisible(false);
    }
    
    public int getSelectedButtonIndex()
    {
        return m_buttonSelected;
    }

	/**
	 * Makes the button at the given index the dialog's default button.
	 */
	public void setDefaultButton(int index)
	{
		// index is a position in buttonArr; values at or above its length are ignored.
		if (buttonArr != null && index < buttonArr.length)
			super.setDefaultButton(buttonArr[index]);
	}


    public void actionPerformed(ActionEvent events)
    {
        Object object = events.getSource();
        // Buttons are matched by identity, so a CommonImageButton that is not in buttonArr is
        // ignored.
        if (object instanceof CommonImageButton)
        {
            for(int i = 0; i < buttonArr.length; i++)
                if(object == buttonArr[i])
                {
                    // Stored before hiding because setVisible(false) leaves the index untouched,
                    // so it is ready when the caller reads it.
                    m_buttonSelected = i;
                    setVisible(false);
                    return;
                }

        }
    }
}
