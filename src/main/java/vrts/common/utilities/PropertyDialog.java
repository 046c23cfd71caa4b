package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.PropertyEditor;
import java.lang.reflect.Method;

import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import vrts.LocalizedConstants;
import vrts.common.utilities.framework.BaseDialog;

/**
 * Dialog with a tabbed pane above an OK/Cancel button panel. After it is hidden, callers read
 * saveChanges() or getChangedValues() to learn whether OK was pressed.
 */
public class PropertyDialog extends BaseDialog implements LocalizedConstants {

  private CommonTabbedPane tabbedPane;
  
  private JPanel buttonPanel;

  private PropertySheet sheet;

  /**
   * Set true by showObject() and OK. Set false by Cancel and by closing the window.
   * getChangedValues() returns null while it is false.
   */
  boolean commitChanges = false;

  static private final int INSET = 8;


  public PropertyDialog(Frame f)
  {
    super(f, true);
    setTitle(BT_Properties);

    tabbedPane = new CommonTabbedPane();
    sheet = new PropertySheet();
    buttonPanel = createButtonPanel(false, false); // OK, Cancel
    setDefaultButton(super.okButton_);

    setLayout(new GridBagLayout());
    // A gridwidth of 0 (REMAINDER) ends the row. Weights of 1.0 give the tabbed pane all extra
    // space, while the button panel (weights 0.0) keeps its size at the bottom right.
    constrain(tabbedPane, this,
        GridBagConstraints.NORTHWEST, GridBagConstraints.BOTH,
        new Insets(INSET, INSET, INSET, INSET), 1.0, 1.0, 0, 1);
    constrain(buttonPanel, this, GridBagConstraints.SOUTHEAST,
        GridBagConstraints.HORIZONTAL, new Insets(0, INSET, INSET, INSET),
        0.0, 0.0, 0, 0);
    pack();
    // Called after the sheet exists; it has no editors yet, so Cancel stays hidden until
    // showObject() finds an editable property.
    layoutButtonPanel();

    addWindowListener(
      new WindowAdapter() 
      { 
        public void windowClosing(WindowEvent e) 
        {
          // Closing the window counts as a cancel.
          commitChanges = false;
          setVisible(false);
        }

        public void windowOpened(WindowEvent e)
        {
          if (okButton_.isVisible())
          {
            okButton_.requestFocus();
          }
        }
      }
    );

    tabbedPane.addChangeListener(
      new ChangeListener()
      {
        public void stateChanged(ChangeEvent e)
        {
          // Invalidate the components in the
          // tabbed pane's sub pages, too.
          try
          {
            // Invalidating every page lets the dialog's validate() re-lay out the newly selected
            // page too. Errors while walking the tabs are swallowed so that validate() still runs.
            int count = tabbedPane.getTabCount();
            for (int i=0; i<count; i++)
            {
              Component c = tabbedPane.getComponentAt(i);
              if (c != null)
              {
                c.invalidate();
              }
            }
          }
          catch (Exception ex) 
          {
            // continuing...
          }
          PropertyDialog.this.validate();
        }
      }
    );
  }

  /**
   * Tells whether the changes are to be committed.
   * @return false if the dialog was cancelled or closed.
   */
  public boolean saveChanges()
  {
    return commitChanges;
  }

  /*
   * A callback function, called from BaseDialog
   * when the user presses the 'OK' button.
   */
  public void okButton_clicked() 
  {
    commitChanges = true;
    setVisible(false);
  }

  /*
   * A callback function, called from BaseDialog
   * when the user presses the 'Cancel' button.
   */
  public void cancelButton_clicked() 
  {
    commitChanges = false;
    setVisible(false);
  }


  /**
   * Use this to check what changes were made, after
   * this dialog was closed.
   * @return null if changes were cancelled, or not allowed,
   * or the sheet's change history otherwise.
   */
  public PropertyChangeHistory getChangedValues()
  {
    // Null after Cancel or window close. Otherwise the result is whatever the sheet reports, which
    // may also be null.
    if (commitChanges == false)
    {
      return null;
    }

    return sheet.getChangedValues();
  }

  /**
   * Adds a new tab
   */
  public void addTab(String title, Component tab)
  {
    tabbedPane.addTab(title, tab);
  }

  /**
   * Examines the one of the child
   * CommonTabbedPane, and uses the
   * title to figure out what corresponds
   * to what. Then selects the tab
   * with the correct title.
   * @param title The name under which
   * this tab was added.
   */
  public void showTab(String title)
  {
    try
    {
      if (title == null)
      {
        return;
      }
      // An unknown title gives -1 here. Whatever the selection call then throws is only printed to
      // Debug.out, never passed to the caller.
      int cnt = tabbedPane.indexOfTab(title);
      tabbedPane.setSelectedIndex(cnt);
    }
    catch (Exception ex)
    {
      ex.printStackTrace(Debug.out);
    }
  }

  /*
   * Manually adjust the button panel's layout.
   */
  private void layoutButtonPanel() 
  {
    // Don't show the "Cancel" button if there
    // aren't any editable properties.
    cancelButton_.setVisible(sheet.hasEditableFields());
  }

  /**
   * Builds a constraints object and sets it into the 
   * layout for the specified component and adds that 
   * component to its container. This constrains a component
   * for a standard good-looking popup dialog.
   */
      
  protected static void constrain(Component c, Container cont, int anchor, 
      int fill, Insets insets, double wx, double wy, int gridwidth, 
      int gridheight) 
  {

    // The container must already use a GridBagLayout, or the cast below throws. gridx and gridy
    // stay RELATIVE, so components fill cells in the order they are added.
    GridBagConstraints con = new GridBagConstraints();
    con.anchor = anchor;  // place in the container
    con.fill = fill;      // How the component changes if more or less space
    con.insets = insets;  // Margins around the component
    con.weightx = wx;     // How to distribute extra horizontal space.
    con.weighty = wy;     // How to distribute extra vertical space.
    con.gridwidth = gridwidth;
    con.gridheight = gridheight;
    ((GridBagLayout)cont.getLayout()).setConstraints(c, con);
    cont.add(c);
  }

  /**
   * Shows the passed in object. If this is already being
   * shown (i.e. this dialog), does an 'update' - doesn't
   * close and re-open.
   */
  public void showObject(PropertySheetObject opSheet)
  {
    // This is set even when opSheet is null, so a later getChangedValues() defers to the sheet.
    commitChanges = true; // startoff with true

    if (opSheet == null)
    {
      return;
    }

    String dName = opSheet.getDisplayName();
    if (dName != null)
    {
      setTitle(dName);
    }
    // get "Properties" tab name.
    String tabName = opSheet.getPropertySheetTabName();
    // A blank or whitespace-only name falls back to the default tab title.
    if ((tabName == null) || (tabName.trim().equals("")))
    {
      tabName = BT_Properties;
    }
    
    // Only one tab for the 'properties' version
    // of this dialog.
    try
    {
      // Only tab 0 is removed and the sheet is appended. Selecting index 0 shows the sheet only
      // when it is the sole tab.
      tabbedPane.removeTabAt(0);
    }
    catch (IndexOutOfBoundsException ex)
    {
      // Nothing to do. We're about to add the first
      // tab.
    }
    // now select the correct (only) tab.
    tabbedPane.addTab(tabName, sheet); 
    tabbedPane.setSelectedIndex(0);

    //show the fields for the object
    sheet.showObject(opSheet);
    // This must follow sheet.showObject(), because Cancel's visibility depends on the editors
    // built there.
    layoutButtonPanel(); // re-layout: maybe set cancel button visible now, or not.
  }

  /**
   * Returns the fixed minimum width and height of this dialog.
   * <P>
   */
  public Dimension getMinimumSize()
  {
    return new Dimension(500, 350);
  }

  /**
   * Returns the preferred width and height of this dialog,
   * which is the same as its minimum size.
   * <P>
   */
  public Dimension getPreferredSize() 
  {
    // pack() sizes the dialog from this, so it always opens at 500x350 whatever the content.
    return getMinimumSize();
  }


  public static void main(String[] args)
  {
    Debug.debugLevel  = 513;

    // Demo object with 10 properties. Only property 0 has an editor, so Cancel is shown.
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
      
    Frame f = new Frame("Test");
    f.setSize(200, 100);
    f.setLocation(200, 100);

    PropertyDialog pd = new PropertyDialog(f);
    pd.showObject(opSheet);

    f.setVisible(true);
    pd.setVisible(true);
    PropertyChangeHistory cv = pd.getChangedValues();
    System.out.println("CHANGEs:" + cv);

    
    System.exit(0);
  }
}
