package vrts.common.utilities;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.ActionListener;
import java.awt.event.TextListener;

/**
 * The field an EditableTable edits its rows in.
 */
public interface EditableTableEditField {

    public String getText();

    public void setText(String text);

    public void selectAll();

    public void requestFocus();

    public void setBackground(Color color);

    public Dimension getPreferredSize();

    public void addActionListener(ActionListener listener);

    /** The listener is told of every change of the text. */
    public void addTextListener(TextListener listener);

    public void removeTextListener(TextListener listener);
}
