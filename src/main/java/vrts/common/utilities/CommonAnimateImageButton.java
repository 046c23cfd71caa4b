/*
 * Animates a horizontal strip of equal-width frames inside a label, drawing one frame per Swing
 * Timer tick straight onto the label's Graphics. The full constructor loads the strip as the icon
 * and turns frames per second into a timer delay. start() runs initialize() to measure the strip
 * and pick a vertical offset, then starts the timer. Each tick advances the frame and draws the
 * strip shifted left, so only that frame shows inside the clip.
 */
package vrts.common.utilities;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;
import javax.swing.Timer;

public class CommonAnimateImageButton extends JLabel implements ActionListener {


    private Graphics g = null;
    private Image imageStrip;
    private int imageWidth,stripHeight,
    numFrames;
    private int imageNumber = 0;
    private int yOffset = 0;
    private Timer timer = null;
    private int delay = 100;
    private boolean repaint = false;
    private int vertAlign = 0;
    //
    // if no image is to be used enter null for the image strip
    //
       public CommonAnimateImageButton() {
       
       }
       
       public CommonAnimateImageButton( Icon icon) {
           super(icon);
           
       }
       
       public CommonAnimateImageButton(Icon icon, int horizontalAlignment) {
           super(icon, horizontalAlignment);
          
       }
       
       public CommonAnimateImageButton( String text ) {
           super(text);
           
       }
        public CommonAnimateImageButton( String text, Icon icon, int horizontalAlignment){
            super(text, icon, horizontalAlignment);
    
        }
       
       public CommonAnimateImageButton( String text, int horizontalAlignment){
           super(text, horizontalAlignment);
           
       }
       
    public CommonAnimateImageButton( String imageStripFile,
                               String textLabel,
                               int sizeX,
                               int sizeY,
                               int frames,
                               int fps)
    {
        this(imageStripFile, textLabel, sizeX, sizeY, frames, fps, SwingConstants.CENTER );
    }
							
    public CommonAnimateImageButton( String imageStripFile,
				     String textLabel,
				     int sizeX,
				     int sizeY,
				     int frames,
                                     int fps,
                                     int vAlign)
    {
        setMinimumSize( new Dimension( sizeX, sizeY ) );
        setPreferredSize( new Dimension( sizeX, sizeY ) );
        numFrames = frames;

        if( !isBlank( textLabel ) ) {
            setText( textLabel );
        }

        ImageIcon icon = null;

        if (imageStripFile != null)
        {
            icon = new ImageIcon( Util.getURL(imageStripFile) );
            setBorder(null);
            setHorizontalAlignment(SwingConstants.LEFT);
            setVerticalAlignment( vAlign );
            setIcon( icon );
            vertAlign = vAlign;
           
        }
        imageStrip = (icon != null) ? icon.getImage() : null;
       
       	
 	// Integer division turns the rate into milliseconds: 20 fps gives 50 and 3 fps gives 333. Zero
 	// or negative rates fall back to 100.
 	delay = (fps > 0) ? 1000/fps : 100;
	timer = new Timer( delay, this );
	// A zero initial delay draws the first frame as soon as start() is called, and coalescing
	// merges ticks that pile up while the event thread is busy.
	timer.setInitialDelay( 0 );
	timer.setCoalesce(true);

    }

    public void start() {      
        initialize();     
        if ( !timer.isRunning() ) {          
            timer.start();        
        }    	   
    }
	
	public void initialize() {  	    
	    try { 	       
		// Measuring runs only while g is null; g is set on the first tick, so later starts keep
		// the first sizes.
		if (null == g && imageStrip != null) {
		    // first time this method is called
                    int iWidth = imageStrip.getWidth(this);
                    
		    
		    stripHeight = imageStrip.getHeight(this);
		    // Each frame is an equal slice of the strip: a 400-pixel strip with 8 frames gives
		    // 50-pixel frames.
		    imageWidth = iWidth/numFrames;
		    // Centres the strip vertically: a 40-pixel label with a 30-pixel strip gives 5. A
		    // strip taller than the label gives a negative value, which is clamped to 0 below.
		    yOffset = ( (int)getSize().getHeight() - stripHeight ) / 2;
		  
		    yOffset = yOffset > 0 ? yOffset : 0;
		   
		    if( vertAlign == SwingConstants.TOP ){
			yOffset = 0;
		    }
		    // Doubling the centred gap puts the strip flush at the bottom, so the 5 in the example
		    // above becomes 10.
		    if( vertAlign == SwingConstants.BOTTOM ){
			yOffset = 2 * yOffset;
		    }
		}               
		if (timer == null){
		    timer = new Timer( delay, this );
		    timer.setInitialDelay( 0 );
		    timer.setCoalesce( true );
		    
		} 
	    }catch (Exception e){}	  
	}
	
    public void actionPerformed(ActionEvent e) { 	
    	imageNumber ++;
       	if (imageNumber >= numFrames) {
            imageNumber = 0;
        }
	try {
            g = getGraphics();
            g.clipRect( 0, yOffset, imageWidth, stripHeight );
            // With repaint on, the frame slot is cleared first, so a frame with transparent pixels
            // does not show the previous frame beneath it.
            if (repaint){ g.clearRect(0, yOffset, imageWidth, stripHeight ); }  
            // Drawing at minus the frame's offset puts the wanted frame at x 0: frame 3 of
            // 50-pixel frames draws at -150, so strip columns 150 to 199 fill the clip.
            g.drawImage(imageStrip, (imageNumber*imageWidth)*(-1), yOffset, this);    
	}catch(Exception ex){}    	
    } 
    
    public void stop() {
        if( timer.isRunning() ) {
            timer.stop();
        }
    }

    /**
    set a new refresh rate. 
    @param fps frames per second.
    */
    public void setRefresh( int fps ) {
	int newDelay =  (fps > 0) ?  1000/fps : 100;
	timer.setDelay( newDelay );
    }
    
    public void setRepaint( boolean rp ) {
    	repaint = rp;   
    }

    private boolean isBlank( String value )
    {
        return ( value == null || value.trim().length() < 1 );
    }
}
