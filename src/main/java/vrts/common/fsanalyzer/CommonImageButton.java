package vrts.common.fsanalyzer;

import java.awt.Dimension;
import java.awt.Image;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;

import vrts.common.utilities.AccessibilityHelper;

/**
 * A button whose label text may carry a mnemonic marker, which is parsed
 * into the displayed text and the button mnemonic.
 */
public class CommonImageButton extends JButton
{

    /**
     * Flag to use an etched border
     */
    public final static int BORDER_ETCHED = 4;

    /**
     * Creates a button without a label.
     */
    public CommonImageButton()
    {
        // Only the no-argument constructor sets a minimum size.
        setMinimumSize(new Dimension(100, 40));
    }

    /**
     * CommonButton that accepts a text label for it's button if no image is applied
     */
    public CommonImageButton(String label)
    {
        /**
         * Set label
         */
        super(label);
        /**
         * Set text also, so the label is parsed for a mnemonic
         */
        setText(label);
    }

    /**
     * CommonButton that accepts a text label and an image
     */
    public CommonImageButton(String label, Image image)
    {
	super(label, new ImageIcon(image));
	// Calling setText again parses the mnemonic marker that super stored verbatim.
	setText(label);
    }

    public CommonImageButton(String label, Icon image) {
	super(label, image);
	setText(label);
    }

    /**
     * Override setBounds to enforce a fixed height of 40.
     */
    public void setBounds(int x, int y, int width, int height)
    {
        // The height argument is ignored, so layouts always get a height of 40.
        super.setBounds(x, y, width, 40);
    }

    /**
     * Override of the method to trap the string param and parse it per the
     * item spec.
     */
    public void setText(String text)
    {
        // Null text leaves both the current text and the mnemonic unchanged.
        if (text != null)
        {
            AccessibilityHelper acc = new AccessibilityHelper(text);

            if (acc.hasText())
            {
                // Without parsed text the raw string, markers included, is shown.
                text = acc.getText();
            }

            super.setText(text);

            if (acc.hasMnemonic())
            {
                setMnemonic(acc.getMnemonic());
            }
            else
            {
                if (getMnemonic() != 0)
                {
                    // Clears an earlier mnemonic so a label without a marker does not keep the old
                    // key.
                    setMnemonic(0);
                }
            }


        }
        else
        {
            AccessibilityHelper acc = null;
        }
    }
}
