package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.lang.reflect.Method;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import vrts.common.utilities.framework.ConfigTypeInf;

/**
 * A PropertySheet displays labelled editors 
 * of the passed in PropertySheetObject.
 * <P>
 *
 */
public class PropertySheet extends JPanel
{
  /**
   * Rows are label/editor pairs in a GridBagLayout panel inside a scroll pane. editors[] and
   * descriptors[] are indexed like the object's properties.
   */
  private JScrollPane scrollPane;
  private JPanel panel;

  static private final int OUTER_BORDER = 8;

  static private final int MIN_WIDTH = 200; 
  static private final int MIN_HEIGHT = 200; 

  private PropertyEditor editors[] = null;
  private PropertyDescriptor descriptors[] = null;
  private PropertySheetObject object = null;

  public PropertySheet()
  {
    panel = new JPanel();
    panel.setLayout(new GridBagLayout());
    scrollPane = new JScrollPane(panel);

    setLayout(new BorderLayout());
    add(scrollPane, BorderLayout.CENTER);
  }

  public void showObject(PropertySheetObject opSheet)
  {
    // The sheet is cleared before the null and count checks. A null object or zero properties
    // leaves an empty panel with editors null, so hasEditableFields() is false and
    // getChangedValues() returns null.
    panel.removeAll();
    editors = null;
    object = opSheet;

    if (opSheet == null)
    {
      return;
    }
    int cnt = opSheet.getNumberProperties();
    if (cnt < 1)
    {
      return;
    }
    this.editors = new PropertyEditor[cnt];
    this.descriptors = new PropertyDescriptor[cnt];

    // Add all properties; label
    // followed by editor.
    for (int i=0; i<cnt; i++)
    {
      // 'last' row flag: this row should be the last line
      // (2-column row) of the panel.
      boolean last = (i == cnt-1);
      // 'first' row flag: this row should be the first line
      // (2-column row) of the panel.
      boolean first = (i == 0);

      // first, label.
      String label = opSheet.getPropertyLabel(i);
      if (label == null)
      {
        label = "";
      }
      
      // The label takes column 1 (gridwidth 1) and the editor ends the row (gridwidth 0). Only the
      // last editor gets weighty 1.0, gridheight 0 and a bottom border. With cnt=3, rows 0 and 1
      // stay compact and row 2 absorbs the extra height.
      PropertyDialog.constrain(new JLabel(label), panel, GridBagConstraints.NORTHEAST,
          GridBagConstraints.HORIZONTAL, 
          new Insets(first ? OUTER_BORDER : 0, OUTER_BORDER, 2, 5), 0.0, 0.0, 1, 1);

      // next, the editor.
      // 
      // If the property editor supplies a custom editor component, that
      // component is shown; otherwise the value is displayed on a
      // non-editable label.
      editors[i] = opSheet.getPropertyEditor(i);
      descriptors[i] = opSheet.getPropertyDescriptor(i);
      Object val = opSheet.getPropertyValue(i);
      // Null values become "", so neither editors nor labels are ever given null.
      if (val == null)
      {
        val = "";
      }
      Component comp = null;
      if (editors[i] != null)
      {
        // The value is set before getCustomEditor(), so a custom component can show the current
        // value.
        editors[i].setValue(val);
      }
      if ((editors[i] != null) && (editors[i].supportsCustomEditor()))
      {
        comp = editors[i].getCustomEditor();
        if (comp == null)
        {
          debugPrint("showObject():"
                  + " ERROR - NULL custom editor for property " + i);
        }
      }

      if (comp == null)
      {
        // The above didn't yield a component.
        // Display it on a non-editable Label.
        CommonLabel cl = new CommonLabel();
        // Only String and ConfigTypeInf values get text. Any other type shows as a blank label.
        if (val != null)
        {
          if (val instanceof String)
          {
            cl.setText((String)val);
          }
          else if (val instanceof ConfigTypeInf)
          {
            cl.setText(((ConfigTypeInf)val).getFullDisplayName());
          }
        }
        if (cl.getText().length() == 0)
        {
          // A single space keeps an empty label as tall as a text row.
          cl.setText(new String(" ")); // make sure height is correct
        }
        cl.setOpaque(true);
        cl.setBackground(Color.white);

        comp = cl;
      }

      // Now with the label and the editor...

      PropertyDialog.constrain(comp, panel, GridBagConstraints.NORTHEAST,
          GridBagConstraints.HORIZONTAL, 
          new Insets(first ? OUTER_BORDER : 0, 0, last ? OUTER_BORDER : 2, OUTER_BORDER), 1.0, last ? 1.0 : 0.0,
          0, last ? 0 : 1);
    }
  }

  /**
   * Showing some editors, because
   * properties available? See if any
   * fields can actually be edited.
   * @return true iff at least one editor
   * field was created.
   */
  public boolean hasEditableFields()
  {
    // Any non-null editor counts, even one without a custom editor whose value is shown on a
    // label.
    if ((editors == null) ||
        (editors.length < 1))
    {
      return false;
    }

    int cnt = editors.length;
    for (int i=0; i<cnt; i++)
    {
      if (editors[i] != null)
      {
        return true;
      }
    }
    return false;
  }

  /**
   * Records the original and the current value
   * of every property that has an editor in a
   * PropertyChangeHistory, keyed by the property
   * index.
   * Returns null if we don't have any
   * mappings at all.
   */
  public PropertyChangeHistory getChangedValues()
  {
    // Returns null only with no object or no properties shown. If properties exist but none has an
    // editor, the result is an empty history.
    if ((object == null) ||
        (editors == null) ||
        (editors.length < 1))
    {
      return null;
    }

    PropertyChangeHistory vLabels = new PropertyChangeHistory();

    int cnt = editors.length;
    for (int i=0; i<cnt; i++)
    {
      if (editors[i] != null)
      {
        Object newVal = editors[i].getValue();
        Object oldVal = object.getPropertyValue(i);

        // Every property with an editor is recorded, changed or not, keyed by its decimal index
        // ("0", "1", ...). The original value is re-read from the object on each call.
        vLabels.setChanged(Integer.toString(i), oldVal); // the original before 1st change
        vLabels.setChanged(Integer.toString(i), newVal);
      }
    }
    debugPrint("getChangedValues(): Returning: \n" + vLabels);
    return vLabels;
  }

  /** 
   * Returns the insets for this component.
   */
  public Insets getInsets() 
  {
    return new Insets(OUTER_BORDER, OUTER_BORDER, OUTER_BORDER, OUTER_BORDER);
  }

  /**
   * Returns the minimum width and height of this PropertySheet.
   * Takes the minimum width of the inner panel 
   * into account.
   * <P>
   */
  public Dimension getMinimumSize()
  {
    Dimension pSize = panel.getMinimumSize();

    // The width is at least 200 and at least the panel's own minimum; the height is fixed at 200
    // and the scroll pane handles longer lists. A panel minimum width of 350 gives 350x200; 120
    // gives 200x200.
    Dimension retSize = new Dimension(
      Math.max(pSize.width, MIN_WIDTH),
      MIN_HEIGHT);
      System.out.println("PropertySheet-> getMinimumSize(): Returning " + retSize);
    return retSize;
  }

  /**
   * Prints some debugging info.
   * Just prefixes it with a few
   * characters and then passes
   * it onto Debug.println().
   */
  private void debugPrint(String msg)
  {
    StringBuffer sb = new StringBuffer(200);
    sb.append("UTILS.PropertySheet-> ");
    sb.append(msg);
    Debug.println(512, sb.toString());
  }

  public static void main(String[] args)
  {
    Debug.debugLevel = 513;

    PropertySheetObject opSheet = new PropertySheetObject()
    {
      public String getDisplayName()
      {
        return "Object Display Name";
      }
      public String getPropertyLabel(int index)
      {
        return "Label #" + index;
      }
      public Object getPropertyValue(int index)
      {
        return "VALUE(" + index + ")";
      }
      public int getNumberProperties()
      {
        return 10;
      }
      public String getPropertySheetTabName()
      {
        return "Properties";
      }
      public PropertyEditor getPropertyEditor(int index)
      {
        if (index == 0)
        {
          return new DefaultLabelEditor();
        }
        return null;
      }
      public PropertyDescriptor getPropertyDescriptor(int index)
      {
        if (index == 0)
        {
          Method readMethod = null; Method writeMethod = null;
          PropertyDescriptor pDesc = null;
          try
          {
            pDesc = new PropertyDescriptor("property1", readMethod, writeMethod);
          }
          catch (IntrospectionException ex)
          {
            ex.printStackTrace(Debug.out);
          }
          return pDesc;
        }
        return null;
      }
    };
      
    JFrame f = new JFrame("Test");

    PropertySheet ps = new PropertySheet();
    f.getContentPane().setLayout(new BorderLayout());
    f.getContentPane().add(ps, BorderLayout.CENTER);

    ps.showObject(opSheet);
    f.pack();
    f.setSize(500, 600);
    f.setVisible(true);
      
  }
}
