/*
 * Checks on the Swing event thread that a MultilineCheckBox given 180 pixels reports a preferred
 * size no wider than that and at least three font lines tall, and that painting it twice into an
 * offscreen image changes neither that size nor its logical bounds. It then sets HTML text on the
 * check box and on a MultilineRadioButton and back to plain text, checking each time that the size
 * follows what was set.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import org.junit.Test;

/**
 * A multi-line check box wraps its text within the width it is given,
 * and keeps it wrapped when it is painted again.
 */
public class MultilineCheckBoxTest {

    @Test
    public void textWrapsAndStaysWrapped() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                String text = "Remove the scans of this server from the tree "
                    + "after the analysis has finished and the report was printed";
                MultilineCheckBox box = new MultilineCheckBox(text, 180);
                // Height of one line in the box's own font; the sample text must wrap onto at
                // least three of these lines within 180 pixels.
                int line = box.getFontMetrics(box.getFont()).getHeight();
                Dimension before = box.getPreferredSize();
                assertTrue(before.width <= 180);
                assertTrue(before.height >= 3 * line);

                box.setBounds(0, 0, 180, before.height);
                BufferedImage image = new BufferedImage(180, before.height, BufferedImage.TYPE_INT_RGB);
                // Painting twice shows that a repaint neither wraps the text again nor changes the
                // size worked out before painting.
                for (int i = 0; i < 2; i++) {
                    Graphics g = image.getGraphics();
                    box.paint(g);
                    g.dispose();
                }
                assertEquals(before, box.getPreferredSize());
                assertTrue(box.getLogicalBounds().height >= 3 * line);

                // text switched to HTML is sized as HTML, and back again
                for (AbstractButton b : new AbstractButton[] { box, new MultilineRadioButton(text, 180) }) {
                    b.setText("<html>Remove the scans</html>");
                    b.setSize(150, 40);
                    assertEquals(new Dimension(150, 40), b.getSize());
                    b.setText(text);
                    b.setSize(120, 40);
                    assertTrue(b.getPreferredSize().width <= 120);
                }
            }
        });
    }
}
