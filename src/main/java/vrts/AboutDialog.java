package vrts;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JViewport;
import javax.swing.border.EmptyBorder;

import vrts.common.utilities.CommonImageButton;
import vrts.common.utilities.FocusedLineBorder;

/*********************************************************************************
 *
 * Class AboutDialog - a universal about dialog
 * This dialog displays product name, version, third party copyrights,
 * evaluation period.
 *
 ********************************************************************************/
public class AboutDialog extends JDialog
{

    //////////////////////////////////////////////////////////////////////////////
    // Members
    //////////////////////////////////////////////////////////////////////////////
    private ImageIcon logoImageIcon;
    private String productName;
    private String productDynamicName;
    private String versionNumberString;
    private String copyrightStartYearString;
    private String copyrightEndYearString;
    private String thirdPartyCRFileString;
    private JTextArea thirdPartyCopyrightJTextArea;
    private ImageIcon watermarkImageIcon;
    private String evaluationPeriodString;
    private JViewport thirdPartyCRJViewport;

    //////////////////////////////////////////////////////////////////////////////
    // Constructor
    //////////////////////////////////////////////////////////////////////////////
    /**
     * AboutDialog(Frame frame, String title, String productName, String productDynamicName, 
     *      String versionNumberString, String copyrightStartYearString, 
     *      String copyrightEndYearString, String thirdPartyCRFileString, String evaluationPeriodString)
     * Creates a product about dialog.
     *
     * @param Frame frame - for specifying parent frame, pass null if none frame is associated.
     * @param String title - window title
     * @param String productName - product name
     * @param String productDynamicName - product dynamic name, used after product name
     * @param String versionNumberString -product version in string format. Example: "Version 1.0", 
     *			"a(alpha) 59.6.7", "b(beta) 59.6.7", "preview 59.6.7" etc.
     * @param String copyrightStartYearString - the first copyright year of the product.
     * @param String copyrightEndYearString - the current copyright year of the product,
     *			pass null if there is only one copyright year.
     * @param String thirdPartyCRFileString - the file to read for third party copyrights, pass null if none third party.
     * @param String evaluationPeriodString - evaluation period, pass null if this product is not evaluation.
     *
     */
    public AboutDialog(Frame frame, String title, String productName, String productDynamicName, 
        String versionNumberString, String copyrightStartYearString, String copyrightEndYearString, 
        String thirdPartyCRFileString, String evaluationPeriodString)
    {
        // Call the super...
	super(frame, title, true);

	// Initialize instance variables
        this.productName = productName;
        this.productDynamicName = productDynamicName;
        this.versionNumberString = versionNumberString;
        this.copyrightStartYearString = copyrightStartYearString;
        this.copyrightEndYearString = copyrightEndYearString;
        this.evaluationPeriodString = evaluationPeriodString;
        this.thirdPartyCRFileString = thirdPartyCRFileString;

	// Initialize the UI
	init();

	// By default, size the dialog to 500x400
	setSize(500, 400);

	// Center the dialog to parent frame by default
	setLocationRelativeTo(frame);
    }

    //////////////////////////////////////////////////////////////////////////////
    // Private methods
    //////////////////////////////////////////////////////////////////////////////
    /**
     * init()
     *
     * Generic dialog initialization
     */
    private void init()
    {
        // Create the three panels that compose this dialog
        createPanels();
    }

    /**
     * private JPanel createSouthPanel()
     *
     * Creates the bottom panel displaying the OK button and the evaluation period
     *
     * Returns: the resulting JPanel component
     */
    private JPanel createSouthPanel()
    {
	Insets insets = new Insets(6,0,0,0);

	JPanel southPanel = new JPanel() {
	    public void paint(Graphics g) {
		super.paint(g);

		//
		// Paint a fixed thickness 3D line at the top of the panel to
		// provide the illusion that the buttons on the dialog are protruding
		// out of the panel itself.
		//
		// This line is not painted in the margin insets area
		// to provide the illusion that the line only spans the width
		// of the real estate defined by the insets.
		//
		int width   = getSize().width - insets.left;
		int height  = 0;
		int spacing = 1;

		Color bgColor = getBackground();

		// The darker line is drawn first and the brighter line just below it, which gives the
		// etched look. Swapping the order makes the line look raised instead.
		g.setColor(bgColor.darker());
		g.fillRect(insets.left,height,width,spacing);

		g.setColor(bgColor.brighter());
		g.fillRect(insets.left,height+spacing,width,spacing);
	    }
	};

	southPanel.setLayout(new BorderLayout());
	southPanel.setBorder(new EmptyBorder(insets));
	
	// OK Button
        CommonImageButton okButton = new CommonImageButton(LocalizedConstants.BT_OK);
	// Disposing the modal dialog also returns control to the code that called setVisible(true).
	okButton.addActionListener(new ActionListener() {
	    public void actionPerformed(ActionEvent ev) {
		dispose();
	    }
	});

	// Set the default button to the OK button...
	JRootPane rp = getRootPane();
	// This runs from the constructor through init(). Pressing Enter anywhere in the dialog fires
	// OK unless a focused component consumes the key.
	if (rp != null) {
	    rp.setDefaultButton(okButton);
	    rp = null;
	}

	southPanel.add("East", okButton);

	okButton = null;
	
	// The label text is fixed when the dialog is built. A later setEvaluationPeiod call only
	// changes the field, not this label.
	if (evaluationPeriodString != null)
	{
	    JLabel evaluationLabel = new JLabel(evaluationPeriodString);
	    evaluationLabel.setFont(AboutDialogConstants.ABOUT_FONT_2);
	    southPanel.add("West", evaluationLabel);
	}
	
	return southPanel;
    }

    /**
     * private JPanel createCenterPanel()
     *
     * Creates the center panel which displays the About information
     *
     * Returns: the resulting JPanel component
     */
    private JPanel createCenterPanel()
    {
 	JPanel centerPanel = new JPanel();
	centerPanel.setBorder(new EmptyBorder(5, 15, 15, 5));
    	GridBagLayout gridbag = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();

	//  Layout the center panel with the contents listed below.       
	centerPanel.setLayout(gridbag);

        c.weightx = 1.0;
        c.weighty = 0.0;

        // Icon
        c.gridx = 0;
        c.gridy = 0;
        c.ipady = 0;
        
        // Create the image Icon
        logoImageIcon = new ImageIcon(getClass().getResource(AboutDialogConstants.LOGO_IMAGE_FILE_NAME));
        // getResource resolves the name relative to the package of the runtime class, so the image
        // must be found on the class path under that package.
        JLabel iconLabel = new JLabel(logoImageIcon);
        gridbag.setConstraints(iconLabel, c);
        centerPanel.add(iconLabel);
        
        logoImageIcon = null;
        iconLabel = null;
        
        // Space    
        JLabel spaceLabel1 = new JLabel(" ");
        spaceLabel1.setFont(AboutDialogConstants.ABOUT_FONT_3);
        c.gridy++;
        gridbag.setConstraints(spaceLabel1, c);
        centerPanel.add(spaceLabel1);

        // Product Name
        JLabel productNameLabel = new JLabel(productName);
        // The product name gets the bold font. The "TM" label beside it uses the 5-point font so
        // it renders as a small mark.
        productNameLabel.setFont(AboutDialogConstants.ABOUT_FONT_1);
        
        // trademark sign
        JLabel registeredTMLabel = new JLabel("TM");
        registeredTMLabel.setFont(AboutDialogConstants.ABOUT_FONT_3);
        
        // Product Panel
        JPanel productNameJPanel = new JPanel();
    	GridBagLayout gridbagProductName = new GridBagLayout();
        GridBagConstraints gbcProductName = new GridBagConstraints();
    	productNameJPanel.setLayout(gridbagProductName);
	// The name and the "TM" label share one cell of the outer grid so they stay side by side. The
	// ipady of 4 is set only after the name is placed, so only the TM label gets the extra height.
	gbcProductName.anchor = GridBagConstraints.NORTHWEST;
	gbcProductName.gridx = 0; gbcProductName.gridy = 0; gbcProductName.ipadx = 2;
        gridbagProductName.setConstraints(productNameLabel, gbcProductName);
        productNameJPanel.add(productNameLabel);
	gbcProductName.ipady = 4;
	gbcProductName.gridx++;
        gridbagProductName.setConstraints(registeredTMLabel, gbcProductName);
        productNameJPanel.add(registeredTMLabel);
        
        registeredTMLabel = null;

        // This anchor stays on c for every later row. Only the logo and the first spacer use the
        // default CENTER anchor.
        c.anchor = GridBagConstraints.NORTHWEST;
        c.gridy++;
	gridbag.setConstraints(productNameJPanel, c);
	centerPanel.add(productNameJPanel);

	productNameJPanel = null;
	gridbagProductName = null;
	gbcProductName = null;
	
	productNameLabel = null;
        
        // Dynamic Product Name
        JLabel dynProductNameLabel = new JLabel(productDynamicName);
        dynProductNameLabel.setFont(AboutDialogConstants.ABOUT_FONT_2);
        c.gridy++;
        // Every row of the center panel sits in column 0, stacked by incrementing gridy.
        c.gridx = 0;
        gridbag.setConstraints(dynProductNameLabel, c);
        centerPanel.add(dynProductNameLabel);
        
        dynProductNameLabel = null;
        
        // Product Version
        JLabel productVersionLabel = new JLabel(versionNumberString);
        productVersionLabel.setFont(AboutDialogConstants.ABOUT_FONT_2);
        c.gridy++;
        gridbag.setConstraints(productVersionLabel, c);
        centerPanel.add(productVersionLabel);
        
        productVersionLabel = null;
        
        // Space    
        JLabel spaceLabel2 = new JLabel(" ");
        spaceLabel2.setFont(AboutDialogConstants.ABOUT_FONT_3);
        c.gridy++;
        gridbag.setConstraints(spaceLabel2, c);
        centerPanel.add(spaceLabel2);
        
        // Copyright Years
        JLabel copyrightLabel1;
        if (copyrightEndYearString == null)
        {
            copyrightLabel1 = new JLabel(AboutDialogConstants.COPYRIGHT_HEAD_STRING + copyrightStartYearString);
        }
        else
        {
            copyrightLabel1 = new JLabel(AboutDialogConstants.COPYRIGHT_HEAD_STRING + " "
                        + copyrightStartYearString + "-" + copyrightEndYearString);
        }
        copyrightLabel1.setFont(AboutDialogConstants.ABOUT_FONT_2);
        c.gridy++;
        gridbag.setConstraints(copyrightLabel1, c);
        centerPanel.add(copyrightLabel1);
        
        copyrightLabel1 = null;
        
        // Company Name
        JLabel copyrightLabel2 = new JLabel(AboutDialogConstants.VERITAS_COMPANY_NAME);
        copyrightLabel2.setFont(AboutDialogConstants.ABOUT_FONT_2);
        c.gridy++;
        gridbag.setConstraints(copyrightLabel2, c);
        centerPanel.add(copyrightLabel2);
        
        copyrightLabel2 = null;
        
        // All Rights Reserved
        JLabel rightsReserveLabel = new JLabel(AboutDialogConstants.ALL_RIGHTS_RESERVED);
        rightsReserveLabel.setFont(AboutDialogConstants.ABOUT_FONT_2);
        c.gridy++;
        gridbag.setConstraints(rightsReserveLabel, c);
        centerPanel.add(rightsReserveLabel);
        
        rightsReserveLabel = null;
        
        // Space    
        JLabel spaceLabel3 = new JLabel(" ");
        spaceLabel3.setFont(AboutDialogConstants.ABOUT_FONT_3);
        c.gridy++;
        gridbag.setConstraints(spaceLabel3, c);
        centerPanel.add(spaceLabel3);
        
        // Third Party Copyrights
        thirdPartyCopyrightJTextArea = new JTextArea(4, 1)
        {
            // Returning false lets Tab and Shift-Tab move focus out of the text area instead of
            // being consumed as input.
            public boolean isManagingFocus()
	    {
                return false;
            }

            // Enter presses and releases are dropped before the text area sees them. This leaves
            // the key to the root pane's default button, so Enter closes the dialog even while
            // this area has focus.
            protected void processKeyEvent(KeyEvent e)
	    {
                if (e.getKeyCode() == KeyEvent.VK_ENTER)
		{
                    return; // ignore Enter so it is not consumed by the text area
		}
                super.processKeyEvent(e);
            }
        };
        thirdPartyCopyrightJTextArea.setEditable(false);
        thirdPartyCopyrightJTextArea.setBorder(new EmptyBorder(5, 5, 5, 5));
	thirdPartyCopyrightJTextArea.setFont(AboutDialogConstants.ABOUT_FONT_2);
	JScrollPane thirdPartyJScrollPane = new JScrollPane(
			thirdPartyCopyrightJTextArea,
			JScrollPane.VERTICAL_SCROLLBAR_ALWAYS,
			JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
	// Set the Focus border to the viewport
	thirdPartyJScrollPane.setBorder(new FocusedLineBorder(
					getBackground(),
					thirdPartyCopyrightJTextArea,
					thirdPartyJScrollPane));
	// The viewport is read only after the scroll pane has wrapped the text area.
	thirdPartyCRJViewport = thirdPartyJScrollPane.getViewport();
	
	// Read the "Third Party Copyright Message" from the specified file
	addThirdPartyCopyrightInFile(thirdPartyCRFileString);
        
        c.gridy++;
        // The scroll pane is the only row with nonzero weighty, so it takes all extra vertical
        // space when the dialog is resized. fill BOTH stays set for every later row.
        c.weighty = 5.0;
        c.fill = c.BOTH;
        gridbag.setConstraints(thirdPartyJScrollPane, c);
        centerPanel.add(thirdPartyJScrollPane);
        
        thirdPartyJScrollPane = null;
        
        // Space    
        JLabel spaceLabel4 = new JLabel(" ");
        spaceLabel4.setFont(AboutDialogConstants.ABOUT_FONT_3);
        c.gridy++;
        // weighty is reset so the rows below keep their preferred height.
        c.weighty = 0.0;
        gridbag.setConstraints(spaceLabel4, c);
        centerPanel.add(spaceLabel4);

        spaceLabel4 = null;
        
        // Trademark and end   
        JTextArea tmJTextArea = new JTextArea(AboutDialogConstants.TRADEMARK_STRING_SUB1 + productName + 
        					    AboutDialogConstants.TRADEMARK_STRING_SUB3, 40, 5)
        {
            // The trademark text area is never focusable, so Tab skips it.
            public boolean isManagingFocus() 
	    {
                return false;
            }

            public boolean isFocusTraversable()
	    {
                return false;
            }
        };
        // Word wrap on a non-opaque area lets the long trademark sentence flow across the panel
        // width over the panel background.
        tmJTextArea.setEditable(false);
        tmJTextArea.setLineWrap(true);
        tmJTextArea.setWrapStyleWord(true);
        tmJTextArea.setFont(AboutDialogConstants.ABOUT_FONT_2);
        tmJTextArea.setOpaque(false);
        tmJTextArea.setBorder(new EmptyBorder(2, 2, 2, 2));
        
        c.gridy++;
        gridbag.setConstraints(tmJTextArea, c);
        centerPanel.add(tmJTextArea);
        
        tmJTextArea = null;
        
        gridbag = null;
        c = null;

	return centerPanel;
    }


    /**
     * private JLabel createLeftPanel()
     *
     * Create the left-hand JLabel which displays the watermark image
     *
     * Returns: the resulting JLabel component
     */
    private JLabel createLeftPanel() 
    {
	// This resolves the same way as the logo image. The icon is kept only by the returned label.
	watermarkImageIcon = new ImageIcon(getClass().getResource(AboutDialogConstants.WATERMARK_IMAGE_FILE_NAME));
	JLabel watermarkLabel = new JLabel(watermarkImageIcon);
	watermarkImageIcon = null;
        return watermarkLabel;
    }

    /**
     * private void createPanels()
     *
     * Creates the south, center and left panels and adds them to the content pane.
     *
     */
    private void createPanels()
    {
	// The south panel is built first. Creating it sets the root pane's default button.
	JPanel southPanel  = createSouthPanel();
	JPanel centerPanel = createCenterPanel();
	JLabel leftLabel = createLeftPanel();

	// Put all the panels together in the dialog.
	JComponent contentPane = (JComponent)getContentPane();
	// The string is the BorderLayout region used as the constraint.
	contentPane.add("West", leftLabel);
	contentPane.add("South", southPanel);
	contentPane.add("Center", centerPanel);
	contentPane.setBorder(new EmptyBorder(5,5,5,5));

	leftLabel 	= null;
	southPanel 	= null;
	centerPanel	= null;
	contentPane 	= null;
    }
    
    /*
     * Convert the escaped copyright, registered and trademark symbols.
     */
    private String convertSymbols(String inString)
    {
	int idx = 0;
	// Copyright symbol
	idx = inString.indexOf("\\u00a9");
	if (idx > -1)
	{
	    StringBuffer sb = new StringBuffer(inString);
	    sb.replace(idx, idx + "\\u00a9".length(), AboutDialogConstants.COPYRIGHT_CHAR);
	    
	    return convertSymbols(sb.toString());
	}

	// Registered sign 
	idx = inString.indexOf("\\u00ae");
	if (idx > -1)
	{
	    StringBuffer sb = new StringBuffer(inString);
	    sb.replace(idx, idx + "\\u00ae".length(), AboutDialogConstants.REGISTERED_TM_CHAR);
	    return convertSymbols(sb.toString());
	}

	// Trade mark sign
	idx = inString.indexOf("\\u0099");
	if (idx > -1)
	{
	    StringBuffer sb = new StringBuffer(inString);
	    sb.replace(idx, idx + "\\u0099".length(), AboutDialogConstants.TRADEMARK_CHAR);
	    return convertSymbols(sb.toString());
	}
	
	return inString;
    }

    /**
     * addThirdPartyCopyrightInFile(String filename) 
     *
     * add the "Third Party Copyright Message" read from the given file
     * in the dialog.
     *
     * @param String "Third Party Copyright Message" filename
     */
    public void addThirdPartyCopyrightInFile(String filename)
    { 
	if (filename != null)
	{
	    try
	    {
		StringBuffer sb = new StringBuffer();
		// A relative file name is resolved against the process working directory.
		BufferedReader br = new BufferedReader(new FileReader(filename));
		// Lines are read only while the reader reports buffered input. Each line is rejoined with
		// "\n", so the text always ends with a newline.
		while(br.ready())
		{
		   sb.append(convertSymbols(br.readLine()) + "\n");
		}
		addThirdPartyCopyright(sb.toString());
		br = null;
		sb = null;
	    }
	    catch (IOException e)
	    {
		// A missing or unreadable file, including FileNotFoundException, is only printed. The
		// dialog still opens, with the area empty.
		e.printStackTrace();
	    }
	}
    }
    
    /**
     * addThirdPartyCopyright(String message) 
     *
     * add a "Third Party Copyright Message" in the dialog.
     *
     * @param String "Third Party Copyright Message" to be added
     */
    public void addThirdPartyCopyright(String message)
    {
	thirdPartyCopyrightJTextArea.append(message);
	// After append the caret is at the end. Moving it to 0 makes the scroll pane show the top of
	// the text.
	thirdPartyCopyrightJTextArea.select(0, 0);
    }
    
    /**
     * setEvaluationPeiod(String evaluationPeriodString) 
     *
     * Update the evaluation period
     *
     * @param String evaluation period message
     */
    public void setEvaluationPeiod(String evaluationPeriodString)
    {
	// This affects only the field. The south panel label was already built in the constructor.
	this.evaluationPeriodString = evaluationPeriodString;
    }

    //////////////////////////////////////////////////////////////////////////////
    // Methods Under Test
    //////////////////////////////////////////////////////////////////////////////
    /**
     * main(String args[])
     * 
     * The main program for the AboutDialog class
     * 
     * @param String[] args - command line arguments
     */
  public static void main(String args[]) 
  {
        System.out.println("AboutDialog.main(): ");
        // Sample launch using the sample constants. "tpc.txt" is looked up in the working
        // directory.
        AboutDialog ad = new AboutDialog(null, "About Acme NetBackup", 
    					  AboutDialogConstants.NETBACKUP_PRODUCT_NAME,
	  				  AboutDialogConstants.NETBACKUP_PRODUCT_DYN_NAME,
	  				  "Version 4.5 Beta",
	  				  AboutDialogConstants.FIRST_YEAR,
	  				  AboutDialogConstants.CURRENT_YEAR, 
	  				  "tpc.txt",
	  				  "Evaluation time expired");
        ad.setVisible(true);
   }
}
