package vrts.common.utilities;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JComponent;
import javax.swing.Timer;

/**
 * A dialog that plays an animation while work goes on. The animation
 * image is a strip of frames of equal size laid side by side; the frames
 * are shown in turn while the dialog is open.
 */
public class AnimationDialog extends CommonDialog {

    /** Milliseconds each frame is shown. */
    private static final int FRAME_DELAY = 100;

    private Image image;
    private int numberOfFrames;
    private int imageWidth;
    private int imageHeight;
    private int currentFrame = 0;
    private Timer timer;
    private AnimationCanvas canvas = new AnimationCanvas();

    /**
     * @param frame owner of the dialog
     * @param modal true for a modal dialog
     * @param imagePath class-path resource of the strip of frames
     * @param numberOfFrames number of frames in the strip
     * @param imageWidth width of one frame
     * @param imageHeight height of one frame
     */
    public AnimationDialog(Frame frame, boolean modal, String imagePath,
			   int numberOfFrames, int imageWidth, int imageHeight) {
	super(frame, modal);
	this.image = Util.getImage(Util.getURL(imagePath));
	this.numberOfFrames = Math.max(1, numberOfFrames);
	this.imageWidth = imageWidth;
	this.imageHeight = imageHeight;
	setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);

	setLayout(new BorderLayout());
	add(BorderLayout.CENTER, canvas);

	timer = new Timer(FRAME_DELAY, new ActionListener() {
	    public void actionPerformed(ActionEvent e) {
		currentFrame = (currentFrame + 1) % AnimationDialog.this.numberOfFrames;
		canvas.repaint();
	    }
	});
	addWindowListener(new WindowAdapter() {
	    public void windowOpened(WindowEvent e) {
		timer.start();
	    }
	});
    }

    public void dispose() {
	timer.stop();
	super.dispose();
    }

    private class AnimationCanvas extends JComponent {

	public Dimension getPreferredSize() {
	    return new Dimension(imageWidth, imageHeight);
	}

	protected void paintComponent(Graphics g) {
	    if (image == null)
		return;
	    int x = (getWidth() - imageWidth) / 2;
	    int y = (getHeight() - imageHeight) / 2;
	    int sx = currentFrame * imageWidth;
	    g.drawImage(image, x, y, x + imageWidth, y + imageHeight,
			sx, 0, sx + imageWidth, imageHeight, this);
	}
    }
}
