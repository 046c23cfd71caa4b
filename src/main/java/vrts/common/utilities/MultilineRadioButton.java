/*
 * A radio button whose plain text is drawn by a separate text renderer component, sized from the
 * button's own size. For plain text, each size request goes through setSize, which records it,
 * subtracts the icon width, insets and text gap, and gives the rest to the renderer before
 * revalidating the parent. HTML text skips the renderer sizing and uses the standard Swing size
 * handling. A resize listener and setFont both replay the current size through the same path.
 */
package vrts.common.utilities;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.Icon;
import javax.swing.JRadioButton;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.basic.BasicRadioButtonUI;
import javax.swing.text.View;

public class MultilineRadioButton extends JRadioButton
  implements MultilineToggleButton {
  private static final int DEFAULT_DEBUG_LEVEL = 32;
  private static final int MINIMUM_HEIGHT = 1;
  private static final int MINIMUM_WIDTH = 200;

  // Area covered by icon and text as laid out by the UI, used to represent
  // the whole button by one rectangle.
  private Rectangle logicalBounds = null;
  /**
   * Last size applied for plain text; a request equal to it is ignored, so repeated resize events
   * do no work. It starts at 0x0, so the first nonzero request always applies.
   */
  private Dimension oldSize = new Dimension(0, 0);

  /**
   * True when the current text is HTML; every sizing path checks it.
   */
  boolean usingHtmlText = false;

  // The object that does the drawing
  private MultilineToggleButtonTextRenderer renderer = null;

  public MultilineRadioButton() {
    this(null);
  }

  public MultilineRadioButton(String text) {
    this(text, MINIMUM_WIDTH, false);
  }

  public MultilineRadioButton(String text, boolean selected) {
    this(text, MINIMUM_WIDTH, selected);
  }

  public MultilineRadioButton(String text, int width) {
    this(text, width, false);
  }

  public MultilineRadioButton(String text, int width, boolean selected) {
    super(text, selected);
    renderer = new DefaultMultilineToggleButtonTextRenderer();

    // Comes after super so the check can read the UI or the HTML client property that the
    // superclass constructor installed.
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

    // Runs after the renderer and listener exist. Because oldSize is 0x0, plain text sets the
    // renderer from this size, e.g. 200 by 1 by default.
    setSize(width, MINIMUM_HEIGHT);
  }

  public Rectangle getLogicalBounds() {
    Rectangle ret = getBounds();
    // Falls back to the component bounds for HTML text, or before setLogicalBounds has been
    // called.
    if (!usingHtmlText && null != logicalBounds) {
      ret = logicalBounds;
    }
    return ret;
  }

  public Component prepareRenderer() {
    return renderer.getTextRendererComponent(
      getText(), getModel().isEnabled(), getBackground(), getForeground(), getFont());
  }

  public void setFont(Font f) {
    super.setFont(f);
    // The superclass constructor can call setFont before the renderer field is assigned, so it may
    // still be null here.
    if (null != renderer) {
      resetRendererSize();
    }
  }

  /**
   * Reuses the existing rectangle, so a Rectangle returned earlier by getLogicalBounds sees the
   * new values.
   */
  public void setLogicalBounds(int x, int y, int width, int height) {
    if (null == logicalBounds) {
      logicalBounds = new Rectangle(x, y, width, height);
    } else {
      logicalBounds.x = x;
      logicalBounds.y = y;
      logicalBounds.width = width;
      logicalBounds.height = height;
    }
  }

  public void setSize(Dimension d) {
    if (usingHtmlText) {
      super.setSize(d);
    } else {
      setSize(d.width, d.height);
    }
  }

  public void setSize(int width, int height) {
    if (usingHtmlText) {
      super.setSize(width, height);
    } else if (oldSize.width != width || oldSize.height != height) {
      oldSize.width = width;
      oldSize.height = height;
      setRendererSize(width, height);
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
    super.setText(text);
    // Set after super.setText so the check sees the state for the new text.
    usingHtmlText = isHtmlText(text);
  }

  public void updateUI() {
    setUI(MultilineRadioButtonUI.createUI(this));
  }

  protected boolean isHtmlText(String text) {
    boolean ret = false;
    if (null != ui) {
      // The cast relies on updateUI having installed a MultilineRadioButtonUI.
      ret = ((MultilineRadioButtonUI) ui).usingHtmlLabel(this);
    } else {
      ret = null != (View) getClientProperty(
        BasicHTML.propertyKey);
    }
    if (Debug.doDebug(DEFAULT_DEBUG_LEVEL)) {
      debugPrintln("isHtmlText(): is html = " + ret);
    }
    return ret;
  }

  /**
   * Replays the current size; setSize ignores it unless it differs from oldSize.
   */
  final void resetRendererSize() {
    Dimension r = getSize();
    if (null != r) {
      setSize(r.width, r.height);
    }
  }

  private void setDefaults() {
    setVerticalAlignment(TOP);
    setHorizontalAlignment(LEFT);
    setVerticalTextPosition(TOP);
    // Balance the top and bottom margins.
    Insets ti = getMargin();
    // Example: top 2 and bottom 6 both become 4. Nothing changes when bottom is not larger than
    // top.
    if (ti.bottom > ti.top) {
      int i = (ti.top + ti.bottom) / 2;
      ti.top = i;
      ti.bottom = i;
      setMargin(ti);
    }
  }

  private void setRendererSize(int width, int height) {
    int rw = width;
    int rh = height;
    Icon i = getIcon();
    if (i == null) {
      // Uses the UI's default radio icon so there is always an icon width to subtract.
      i = ((BasicRadioButtonUI) ui).getDefaultIcon();
    }
    Insets b = getInsets();
    // Example: width 200, icon 13, insets 4 and 4, gap 4 leaves 175 for the text renderer.
    rw -= (i.getIconWidth() +
        b.right + b.left + ((BasicRadioButtonUI) ui).getDefaultTextIconGap(this));
    rh -= (b.top + b.bottom);
    Component c = prepareRenderer();
    c.setSize(rw, rh);
    c.invalidate();
    /* Do not necessarily need to validate since not in a container or don't
     * know the parent, or what the parent is doing.
     */
  }

  protected void debugPrintln(String s) {
    Debug.println(this, DEFAULT_DEBUG_LEVEL, s);
  }
}
