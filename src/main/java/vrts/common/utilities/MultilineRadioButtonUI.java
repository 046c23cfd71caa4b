/*
 * A radio button look-and-feel delegate that, when the label is not HTML, lays out the icon and a
 * text renderer component itself and stamps the renderer into the button through a
 * CellRendererPane. installUI adds that pane and a property listener that keeps the pane attached
 * only while the text is not HTML. paint computes the room inside the insets into shared static
 * scratch objects, calls layoutLabel, which reads that room, and hands the resulting focus
 * rectangle to the button as its logical bounds, which contains later uses for hit testing. For
 * HTML labels, painting, preferred size and hit testing defer to BasicRadioButtonUI.
 */
package vrts.common.utilities;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.CellRendererPane;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicHTML;
import javax.swing.plaf.basic.BasicRadioButtonUI;
import javax.swing.text.View;

public class MultilineRadioButtonUI extends BasicRadioButtonUI {
  private static final int DEFAULT_DEBUG_LEVEL = 32;
  /**
   * Maximum number of pixels a top-positioned icon is moved down in layoutLabel.
   */
  private static final int VERTICAL_ICON_ADJUSTMENT = 2;

  // instance variables - instance initializer
  private boolean defaults_initialized = false;
  /**
   * The button most recently passed to installUI, paint or getPreferredSize; contains reads
   * logical bounds from it rather than from its argument.
   */
  private AbstractButton button = null;
  /**
   * Stamps the renderer; it is a child of the button only while the label is not HTML.
   */
  private RadioButtonRendererPane rendererPane = null;
  protected Color focusColor;
  protected PropertyChangeListener propertyChangeListener;

  /** Create PLAF. */
  public static ComponentUI createUI(JComponent b) {
    // A new delegate per call, since each holds its own button, pane and listener.
    return new MultilineRadioButtonUI();
  }

  public void installUI(JComponent c) {
    button = (AbstractButton) c;
    // Created before super.installUI because that call runs the overridden installListeners, which
    // registers this listener.
    propertyChangeListener = createPropertyChangeListener(button);
    rendererPane = new RadioButtonRendererPane(this);
    if (!usingHtmlLabel(button)) {
      button.add(rendererPane);
    }
    super.installUI(c);

    // Set the focus color from the defaults table, only once
    if (!defaults_initialized) {
      // The key is the look-and-feel prefix plus focus, e.g. RadioButton.focus; it is read once
      // per delegate instance.
      focusColor = UIManager.getColor(getPropertyPrefix() + "focus");
      defaults_initialized = true;
    }

    installListeners(button);
  }

  public void uninstallUI(JComponent c) {
    // The pane and listener are detached and references dropped so the delegate no longer holds
    // the button.
    super.uninstallUI(c);
    button = (AbstractButton) c;
    button.remove(rendererPane);
    uninstallListeners(button);
    rendererPane = null;
    button = null;
    propertyChangeListener = null;
  }

  // static class variables for paint method
  private static Dimension buttonSize = new Dimension();
  /**
   * Scratch objects shared by every instance and overwritten on each paint; layoutLabel reads
   * availableSize from here, so it depends on paint having filled it first.
   */
  private static Insets buttonInsets = new Insets(0, 0, 0, 0);
  private static Rectangle iconRect = new Rectangle();
  private static Rectangle textRect = new Rectangle();
  private static Dimension maxIconTextSize = new Dimension();
  private static Dimension availableSize = new Dimension();
  private static Rectangle focusRect = new Rectangle();

  public synchronized void paint(Graphics g, JComponent c) {
    button = (AbstractButton) c;
    g.setFont(((AbstractButton) c).getFont());

    // HTML labels get the standard painting plus a focus outline around the whole button.
    if (usingHtmlLabel(button)) {
      super.paint(g, button);
      if (button.hasFocus() && button.isFocusPainted()) {
        paintFocus(g, button.getSize());
      }
    } else {
      buttonSize = button.getSize(buttonSize);
      buttonInsets = button.getInsets(buttonInsets);
      // Insets totals, e.g. top 2 and bottom 2 give 4; subtracted from the size, clamped at zero,
      // to get the room for icon and text.
      int vpp = buttonInsets.top + buttonInsets.bottom; //vertical padding
      int hpp = buttonInsets.left + buttonInsets.right; //horizontal

      // Ensure that the available area is large enough
      availableSize.height =
        Math.max(0, buttonSize.height - vpp);
      availableSize.width =
        Math.max(0, buttonSize.width - hpp);
      boolean labelLaidOut = false;
      // Only a room of at least one pixel each way is laid out; otherwise just an outline of the
      // button is drawn, whatever the focus state.
      if (availableSize.height >= 1 &&
          availableSize.width >= 1) {
        Icon in = button.getIcon();
        Icon icon = (in != null) ? in : getDefaultIcon();
        //get the renderer
        Component rend = ((MultilineToggleButton) button).prepareRenderer();
        // layoutLabel fills the static iconRect, textRect and focusRect and reports whether the
        // text got any width; focusRect is then stored on the button for contains.
        labelLaidOut =
          layoutLabel(
          buttonSize, buttonInsets, iconRect, textRect, focusRect,
            button, icon, rend, g.getFontMetrics(button.getFont()));
        ((MultilineToggleButton) button).setLogicalBounds(
                                               focusRect.x, focusRect.y,
                                               focusRect.width,
                                               focusRect.height);

        // Paint the Background
        if (button.isOpaque()) {
          // Opaque buttons show the parent's colour over the whole area and their own background
          // only over the laid-out label.
          if (null != button.getParent()) {
            g.setColor(button.getParent().getBackground());
            g.fillRect(0, 0, buttonSize.width, buttonSize.height);
          }
          g.setColor(button.getBackground());
          g.fillRect(focusRect.x, focusRect.y,
                     focusRect.width, focusRect.height);
        }

        // Paint the Icon
        if (in != null) {
          // Custom icons are chosen by model state in the order disabled, pressed and armed,
          // selected (with rollover), rollover; each missing variant falls back, finally to the
          // plain icon.
          ButtonModel model = button.getModel();
          if (!model.isEnabled()) {
            if (model.isSelected()) {
              icon = button.getDisabledSelectedIcon();
            } else {
              icon = button.getDisabledIcon();
            }
          } else if (model.isPressed() && model.isArmed()) {
            icon = button.getPressedIcon();
            if (icon == null) {
              // Use selected icon
              icon = button.getSelectedIcon();
            }
          } else if (model.isSelected()) {
            if (button.isRolloverEnabled() && model.isRollover()) {
              icon = button.getRolloverSelectedIcon();
              if (icon == null) {
                icon = button.getSelectedIcon();
              }
            } else {
              icon = button.getSelectedIcon();
            }
          } else if (button.isRolloverEnabled() && model.isRollover()) {
            icon = button.getRolloverIcon();
          }

          if (icon == null) {
            icon = button.getIcon();
          }
          icon.paintIcon(c, g, iconRect.x, iconRect.y);
        } else {
          // Without a custom icon the look-and-feel default radio icon is painted.
          getDefaultIcon().paintIcon(c, g, iconRect.x, iconRect.y);
        }

        // Paint the Text
        if (button.getText() != null && labelLaidOut) {
          // Text is skipped when layoutLabel found no horizontal room after the icon and gap.
          rendererPane.paintComponent(g, rend, button, textRect, true);
        }

        // Paint the Focus
        if (button.hasFocus() && button.isFocusPainted()) {
          paintFocus(g, focusRect);
        }
      } else {
        // The space is too small, at least paint the focus
        paintFocus(g, buttonSize);
      }
    }

  } // paint

  /**
   * Positions icon and text inside availableSize and derives focusRect; returns false when icon
   * plus gap fill the width, in which case the text gets zero width.
   */
  private boolean layoutLabel(
    Dimension size, Insets insets, Rectangle iconRect, Rectangle textRect,
    Rectangle focusRect, AbstractButton b, Icon icon, Component rend,
    FontMetrics fm) {
    boolean gotSpace = true;
    int vpad = insets.top + insets.bottom;
    int hpad = insets.left + insets.right;
    // The rectangles are shared statics, so they are cleared before use.
    iconRect.height = iconRect.width = iconRect.y = iconRect.x = 0;
    textRect.height = textRect.width = textRect.y = textRect.x = 0;
    MultilineRadioButtonUI.maxIconTextSize.height =
      MultilineRadioButtonUI.maxIconTextSize.width = 0;

    // Set the default sizes based on the renderer and the icon
    textRect.width = rend.getPreferredSize().width;
    textRect.height = rend.getPreferredSize().height;

    iconRect.height = icon.getIconHeight();
    iconRect.width = icon.getIconWidth();

    MultilineRadioButtonUI.maxIconTextSize.height =
      Math.max(iconRect.height, textRect.height);
    MultilineRadioButtonUI.maxIconTextSize.width =
      iconRect.width + textRect.width + defaultTextIconGap;

    // Check to see if we have enough space. If not, attempt to recover by
    // sizing the icon and text to fit.

    iconRect.x = insets.left;

    // If the iconWidth + textIconGap is greater or = to the availableSize,
    if (iconRect.width + defaultTextIconGap >= availableSize.width) {
      // Example: available width 10 with an icon 13 wide and gap 4 cuts the icon to 10 and starts
      // the empty text right after it.
      iconRect.width = Math.min(iconRect.width, availableSize.width);
      textRect.x =
        iconRect.x + iconRect.width;
      textRect.width = 0;
      gotSpace = false;
    } else { // there is plenty of horizontal space so at least the existing widths
      // can be used.
      if (MultilineRadioButtonUI.maxIconTextSize.width < availableSize.width) {

        // Alignment only shifts the pair when it fits with room to spare. Example: available 200,
        // icon 13, text 150, gap 4 leave 33 spare; CENTER moves the icon 16 right, RIGHT or
        // TRAILING 33.
        int align = b.getHorizontalAlignment();
        if ((SwingConstants.LEFT != align) &&
          (SwingConstants.LEADING != align)) {
          int sw = availableSize.width -
                   MultilineRadioButtonUI.maxIconTextSize.width;
          if ((SwingConstants.CENTER == align)) {
            iconRect.x += (sw / 2);
          } else if ((SwingConstants.RIGHT == align) ||
          (SwingConstants.TRAILING == align)) {
            iconRect.x += sw;
          }
        }
      }
      // With that example and CENTER, text starts at insets.left + 16 + 13 + 4.
      textRect.x = iconRect.x + iconRect.width + defaultTextIconGap;
    }

    // Specify the rectangles may overlap at this point
    textRect.height = Math.min(textRect.height, availableSize.height);
    // After clipping, a rectangle exactly as tall as the room needs no vertical placement.
    iconRect.height = Math.min(iconRect.height, availableSize.height);

    // Deal with vertical issues

    if ( ( (gotSpace && textRect.height != availableSize.height) ||
          iconRect.height != availableSize.height)) {
      // Placement is done on the taller rectangle and the shorter follows it; a tie counts the
      // text as taller.
      Rectangle biggestRect = null;
      Rectangle tinyRect = null;
      if (textRect.height >= iconRect.height) {
        biggestRect = textRect;
        tinyRect = iconRect;
      } else {
        biggestRect = iconRect;
        tinyRect = textRect;
      }
      // When both fit with spare height, BOTTOM puts the taller one at the spare rows and CENTER
      // at half, e.g. 20 spare give 20 or 10; TOP keeps 0.
      if (MultilineRadioButtonUI.maxIconTextSize.height < availableSize.height) {
        int align = b.getVerticalAlignment();
        if ((SwingConstants.BOTTOM == align) ||
            (SwingConstants.CENTER == align)) {
          int sh = availableSize.height -
                   MultilineRadioButtonUI.maxIconTextSize.height;
          biggestRect.y = sh;
          if ( (SwingConstants.CENTER == align)) {
            biggestRect.y = (sh / 2);
          }
        }
      }
      // Offsets so far are within the inset area; the top inset is added here.
      biggestRect.y += insets.top;
      tinyRect.y = biggestRect.y;
      if ( (tinyRect.height < biggestRect.height)) {
        // The vertical text position decides where the shorter rectangle sits inside the taller,
        // whichever it is: e.g. heights 48 and 13 with CENTER move it (48 - 13) / 2 = 17 down,
        // with BOTTOM 35.
        int ypos = b.getVerticalTextPosition();
        int diff = 0;
        if ( (SwingConstants.BOTTOM == ypos) ||
            (SwingConstants.CENTER == ypos)) {
          diff = biggestRect.height - tinyRect.height;
          if (SwingConstants.CENTER == ypos) {
            diff /= 2;
          }
        }
        tinyRect.y += diff;
        if ( (tinyRect == iconRect) && gotSpace) {
          if ( (SwingConstants.TOP == ypos)
            && (iconRect.height < textRect.height)) {
            // A top-positioned icon beside taller text moves down by at most
            // VERTICAL_ICON_ADJUSTMENT, and no further than the space before the available height
            // plus the bottom margin.
            int diff2 = Math.min(VERTICAL_ICON_ADJUSTMENT,
              (availableSize.height + b.getMargin().bottom) -
              (iconRect.y + iconRect.height));
            iconRect.y += diff2;
          } else if ( (SwingConstants.BOTTOM == ypos)) {
            // A bottom-positioned icon is raised by the font descent only if it stays at or below
            // the top inset.
            int fmDescent = fm.getDescent();
            if ( (fmDescent > 0) &&
                ( (iconRect.y - fmDescent) >= insets.top)) {
              iconRect.y -= fmDescent;
            }
          }
        }
      }
    } else {
      // Both already fill the available height, so they start at the top inset.
      iconRect.y = insets.top;
      textRect.y = insets.top;
    }

    // Label covers icon & text + spacing
    focusRect.x = iconRect.x;
    focusRect.y = Math.min(iconRect.y, textRect.y);
    focusRect.width = Math.min(availableSize.width,
                               MultilineRadioButtonUI.maxIconTextSize.width);
    focusRect.height = Math.min(availableSize.height,
                                MultilineRadioButtonUI.maxIconTextSize.height);
    focusRect.x = Math.max(0, focusRect.x - insets.left);
    focusRect.y = Math.max(0, focusRect.y - insets.top);
    focusRect.width = Math.min(size.width, focusRect.width + hpad);
    focusRect.height = Math.min(size.height, focusRect.height + vpad);
    return gotSpace;
  }

  /**
   * Plain-text buttons accept a point only inside the component and inside the logical bounds from
   * the last paint; with no bounds stored they behave as the superclass.
   */
  public boolean contains(JComponent c, int x, int y) {
    boolean contains = false;
    if (usingHtmlLabel( (AbstractButton) c)) {
      contains = super.contains(c, x, y);
    } else {
      if (super.contains(c, x, y)) {
        Rectangle bounds = ( (MultilineToggleButton) button).getLogicalBounds();
        if (null != bounds) {
          contains = bounds.contains(x, y);
        } else {
          contains = super.contains(c, x, y);
        }
      }
    }
    return contains;
  }

  /**
   * Shared by every instance; getPreferredSize returns prefSize itself, so the next call on any
   * instance overwrites what a caller received.
   */
  private static Insets prefInsets = new Insets(0, 0, 0, 0);
  private static Dimension prefSize = new Dimension();

  /**
   * Plain text: width is icon + renderer preferred width + gap + left and right insets, height the
   * larger of icon and renderer plus top and bottom insets, e.g. 13 + 150 + 4 + 8 = 175 wide.
   */
  public Dimension getPreferredSize(JComponent c) {
    Dimension retDim = null;
    if ( (View) c.getClientProperty(BasicHTML.
      propertyKey) != null) {
      retDim = super.getPreferredSize(c);
    } else {
      button = (AbstractButton) c;
      Component rend = ( (MultilineToggleButton) button).prepareRenderer();
      Icon icon = (button.getIcon() != null) ? button.getIcon() :
                  getDefaultIcon();
      Dimension textSize = rend.getPreferredSize();
      int textIconGap = getDefaultTextIconGap(button);

      int iconHeight = icon.getIconHeight();
      int iconWidth = icon.getIconWidth();

      int labelWidth = iconWidth + textSize.width + textIconGap;
      int labelHeight = Math.max(iconHeight, textSize.height);

      prefInsets = button.getInsets(prefInsets);
      labelWidth += (prefInsets.left + prefInsets.right);
      labelHeight += (prefInsets.top + prefInsets.bottom);

      prefSize.width = labelWidth;
      prefSize.height = labelHeight;
      retDim = prefSize;
    }
    return retDim;
  }

  protected PropertyChangeListener createPropertyChangeListener(AbstractButton
    b) {
    return new PropertyChangeHandler();
  }

  protected Color getFocusColor() {
    return focusColor;
  }

  /**
   * Swing stores a View under BasicHTML.propertyKey when the text is HTML, so a non-null value
   * means HTML.
   */
  protected boolean usingHtmlLabel(AbstractButton button) {
    return null != (View) button.getClientProperty(BasicHTML.
      propertyKey);
  }

  protected void installListeners(AbstractButton button) {
    super.installListeners(button);
    button.addPropertyChangeListener(propertyChangeListener);
  }

  protected void paintFocus(Graphics g, Dimension r) {
    paintFocus(g, null, r);
  }

  protected void paintFocus(Graphics g, Rectangle rect) {
    paintFocus(g, rect, null);
  }

  // paint a rectangle around all the field area showing keyboard focus
  protected void paintFocus(Graphics g, Rectangle rRect, Dimension dim) {
    // The rectangle form wins when both are given; width and height minus one keep the outline
    // inside the area, and with both null only the colour is set.
    g.setColor(getFocusColor());
    // paint rectangle showing focus
    if (null != rRect) {
      g.drawRect(rRect.x, rRect.y, rRect.width - 1, rRect.height - 1);
    } // if rRect
    else if (null != dim) {
      g.drawRect(0, 0, dim.width - 1, dim.height - 1);
    } // else if dim
  } // paintFocus(Graphics, *)

  protected void uninstallListeners(AbstractButton button) {
    super.uninstallListeners(button);
    button.removePropertyChangeListener(propertyChangeListener);
  }

  class PropertyChangeHandler implements PropertyChangeListener {
    public void propertyChange(PropertyChangeEvent e) {
      AbstractButton button = (AbstractButton) e.getSource();
      // Keeps the renderer pane attached only while the new text is not HTML, as installUI does at
      // install time.
      if (e.getPropertyName().equals("text")) {
        if (usingHtmlLabel(button)) {
          button.remove(rendererPane);
        } else {
          button.add(rendererPane);
        }
      } // if "text"
    } // propertyChange
  } // PropertyChangeHandler

  /**
   * A CellRendererPane that takes a Rectangle and, after stamping, leaves the renderer at the size
   * it was painted with.
   */
  static class RadioButtonRendererPane
    extends CellRendererPane {
    private final MultilineRadioButtonUI owner;

    public RadioButtonRendererPane(MultilineRadioButtonUI multilineRadioButtonUI) {
      super();
      owner = multilineRadioButtonUI;
    }

    public void paintComponent(Graphics g, Component c, Container p,
                               Rectangle r, boolean shouldValidate) {
      super.paintComponent(g, c, p, r.x, r.y, r.width, r.height, shouldValidate);
      c.setSize(r.width, r.height); // keep the wrapping width: CellRendererPane leaves it 0 x 0
    }

  }

  protected void debugPrintln(String s) {
    Debug.println(this, DEFAULT_DEBUG_LEVEL, s);
  }

  /**
   * Debug helper logging the horizontal and vertical text positions by name; values outside the
   * listed constants print as an empty string.
   */
  private void printAlignment(AbstractButton b) {

    int hpos = b.getHorizontalTextPosition();
    String hposString = "";
    switch (hpos) {
      case SwingConstants.CENTER:
        hposString = "CENTER";
        break;
      case SwingConstants.LEFT:
        hposString = "LEFT";
        break;
      case SwingConstants.RIGHT:
        hposString = "RIGHT";
        break;
      case SwingConstants.LEADING:
        hposString = "LEADING";
        break;
      case SwingConstants.TRAILING:
        hposString = "TRAILING";
        break;
    }
    debugPrintln("(" + b.getText() + ") ->printAlignment(): getHorizontalTextPosition() = " +
                       hposString);

    int vpos = b.getVerticalTextPosition();
    String vposString = "";
    switch (vpos) {
      case SwingConstants.CENTER:
        vposString = "CENTER";
        break;
      case SwingConstants.TOP:
        vposString = "TOP";
        break;
      case SwingConstants.BOTTOM:
        vposString = "BOTTOM";
        break;

    }
    debugPrintln("(" + b.getText() + ") ->printAlignment(): getVerticalTextPosition() = " +
                       vposString);

  }
} // MultilineRadioButtonUI
