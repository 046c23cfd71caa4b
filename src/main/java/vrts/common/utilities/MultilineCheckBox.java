package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.AbstractButton;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.basic.BasicRadioButtonUI;
import javax.swing.text.View;

public class MultilineCheckBox extends JCheckBox implements MultilineToggleButton
{
    public MultilineCheckBox() {
        this(null);
    }

    public MultilineCheckBox(String text) {
        this(text, MINIMUM_WIDTH, false);
    }

    public MultilineCheckBox(String text, boolean selected) {
        this(text, MINIMUM_WIDTH, selected);
    }

    public MultilineCheckBox(String text, int width) {
        this(text, width, false);
    }

    public MultilineCheckBox(String text, int width, boolean selected) {
        super(text, selected);
	renderer = (MultilineToggleButtonTextRenderer)(new DefaultMultilineToggleButtonTextRenderer());

	usingHtmlText = isHtmlText(text);
	setDefaults();

        addComponentListener(new ComponentAdapter() {
            public void componentResized(ComponentEvent e) {
                if (!usingHtmlText) {
                    if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                        debugPrintln("componentResized(): e = " + e);
                    }
		    resetRendererSize();
                }
            }
        });

        setSize(width, MINIMUM_HEIGHT);
    }

    public Rectangle getLogicalBounds() {
        if (!usingHtmlText && (null != logicalBounds)) {
            if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                debugPrintln("getLogicalBounds(" + getText() + "): returning logicalBounds = " + logicalBounds);
            }
            return logicalBounds;
        } else {
            if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
                debugPrintln("getLogicalBounds(" + getText() + "): returning this.getBounds(), logicalBounds = " + logicalBounds + ", usingHtmlText = " + usingHtmlText);
            }
            return getBounds();
        }
    }

    public Component prepareRenderer() {
        return renderer.getTextRendererComponent(getText(),
                                                 getModel().isEnabled(),
                                                 getBackground(),
                                                 getForeground(),
                                                 getFont());
    }

    public void setFont(Font f) {
        super.setFont(f);

	if (null != renderer) {
            resetRendererSize();
	}
    }

    public void setLogicalBounds(int x,
                                 int y,
                                 int width,
                                 int height) {
        if (null == logicalBounds) {
            logicalBounds = new Rectangle(x, y, width, height);
        } else {
            logicalBounds.x      = x;
            logicalBounds.y      = y;
            logicalBounds.width  = width;
            logicalBounds.height = height;
        }
    }

    /**
     * Ensure that the size is set up as appropriate, based
     * on whether using HTML text or not.
     */
    public void setSize(Dimension d) {

        if (usingHtmlText) {
            super.setSize(d);
        } else {
            setSize(d.width, d.height);
        }
    }

    /**
     * Ensure that the size is set up as appropriate, based
     * on whether using HTML text or not.
     */
    public void setSize(int newWidth, int newHeight) {

        if (usingHtmlText) {
            super.setSize(newWidth, newHeight);
        } else if ((oldSize.width != newWidth) || (oldSize.height != newHeight)) {

            oldSize.width  = newWidth;
            oldSize.height = newHeight;

            setRendererSize(newWidth, newHeight);

            invalidate();
            if (null != getParent()) {
                getParent().validate();
            }
            if (isVisible()) {
                repaint();
            }
        }
    }

    public void setText(String text) {
        //
        // The manner in which this gets called via super()'s constructor
        // may cause some interesting side effects, but at the moment
        // this odd behavior appears to be mainly benign.
        //
        super.setText(text);
        usingHtmlText = isHtmlText(text);
    }

    public void updateUI() {
        setUI(MultilineCheckBoxUI.createUI(this));
    }

    protected boolean isHtmlText(String text) {
        boolean usingHtmlLabel = false;
        if (null != ui) {
            usingHtmlLabel = ((MultilineCheckBoxUI)ui).usingHtmlLabel(this);
        } else {
            //
            // The manner in which this gets called via super()'s constructor
            // may cause some interesting side effects, but at the moment
            // this odd behavior appears to be mainly benign.
            //
            View view = (View)getClientProperty(BasicHTML.propertyKey);
            usingHtmlLabel = (null != view);
        }

        if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
            debugPrintln("isHtmlText(): is html = " + usingHtmlLabel);
        }

        return usingHtmlLabel;
    }

    private static final int DEFAULT_DEBUG_LEVEL = 32;

    private final static int MINIMUM_HEIGHT = 1;

    private final static int MINIMUM_WIDTH  = 200;

    private Rectangle logicalBounds = null;
    private MultilineToggleButtonTextRenderer renderer = null;

    private Dimension oldSize = new Dimension(0, 0);

    boolean usingHtmlText = false;

    final void resetRendererSize() {
        Dimension currentSize = getSize();

        if (null != currentSize) {
            setSize(currentSize.width, currentSize.height);
        }
    }

    private void setDefaults() {

        //
        // Fiddle with the alignment so that the label always renders at the top.
        // That way when the layout pads extra space, the text won't do as many
        // weird, undesirable things.
        //

        setVerticalAlignment(AbstractButton.TOP);
        setHorizontalAlignment(AbstractButton.LEFT);
        setVerticalTextPosition(AbstractButton.TOP);

        //
        // If the button's insets seem to be bottom heavy, even it out.
        //

        Insets margins = getMargin();

        if (margins.bottom > margins.top) {
            int newMargin = (margins.top + margins.bottom) / 2;

            margins.top    = newMargin;
            margins.bottom = newMargin;

            setMargin(margins);
        }
    }

    private void setRendererSize(int newWidth, int newHeight) {

        int maximumTextWidth  = newWidth;
        int maximumTextHeight = newHeight;

        //
        // Determine the maximum size needed for the unwrapped label text.
        //

        Icon stateIcon = getIcon();
        if (stateIcon == null) {
            stateIcon = ((BasicRadioButtonUI)ui).getDefaultIcon();
        }

        Insets imgInsets  = getInsets();
        int    extraWidth = (stateIcon.getIconWidth() +
                             imgInsets.right + imgInsets.left +
                             ((BasicRadioButtonUI)ui).getDefaultTextIconGap(this));
        int    extraHeight = (imgInsets.top + imgInsets.bottom);

        maximumTextWidth  -= extraWidth;
        maximumTextHeight -= extraHeight;

        Component textRendererComponent = prepareRenderer();

        textRendererComponent.setSize(maximumTextWidth, maximumTextHeight);
        textRendererComponent.invalidate();
    }

    protected void debugPrintln(String str) {
        Debug.println(this, DEFAULT_DEBUG_LEVEL, str);
    }
}
