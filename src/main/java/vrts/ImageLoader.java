package vrts;

import java.awt.Component;
import java.awt.Image;
import java.net.URL;

import vrts.common.utilities.Debug;
import vrts.common.utilities.Util;

public class ImageLoader 
{
    /**
     * One URLLoader is shared by every ImageLoader instance and is created when the class loads.
     */
    private static URLLoader urlLoader;

    static {
	urlLoader = new URLLoader();
    }

	
    /**
     * getImage(String imageName, String imagePath, Object refObject, Component component)
     * Get the image given <code>image name</code>, <code>image path</code>,
     * <code>reference object</code> and the <code>component</code>.
     * @param imageName  the image name
     * @param relativeImagePath the relative path to the image
     * @param refObject the reference object to locate the class
     * @param component the container component 
     */
    public Image getImage(String imageName, String relativeImagePath, Object refObject, Component component)
    {
	// refObject must be non-null, because it is dereferenced to build the debug message before any
	// lookup.
	debugPrintln(8, "getImage(): " + 
		     "key = " + imageName + 
		     ", path = " + relativeImagePath + 
		     ", class instance name = " + refObject.getClass().getName() + 
		     ", component = " + component);
	URL url = null;
	url = urlLoader.getURL(imageName, relativeImagePath, refObject, component);
	return getImage(url, component);
    }
    
    /**
     * getImage(String imageName, String imagePath, String className, Component component)
     * Get the image given <code>image name</code>, <code>image path</code>,
     * <code>bundle name</code> and the <code>component</code>.
     * @param imageName  the image name
     * @param relativeImagePath the relative path to the image
     * @param className the bundle name
     * @param component the container component 
     */
    public Image getImage(String imageName, String relativeImagePath, String className, Component component)
    {
	debugPrintln(8, "getImage(): " + 
		     "key = " + imageName + 
		     ", path = " + relativeImagePath + 
		     ", bundle name = " + className + 
		     ", component = " + component);
	URL url = null;
	url = urlLoader.getURL(imageName, relativeImagePath, className, component);
	return getImage(url, component);
    }

    /**
     * getImage(String absImagePath, Component component)
     * Get the image at the given absolute image path.
     * @param absImagePath the absolute image path
     * @param component the component in which this image is used, required for 
     *         initializing the image
     * @return image the resulting Image 
     */
    public Image getImage(String absImagePath, Component component)
    {
	debugPrintln(8, "getImage(): " + 
		     "path = " + absImagePath + 
		     ", component = " + component);
	URL url = null;
	url = urlLoader.getURL(absImagePath, component);
	return getImage(url, component);
    }
    
     /**
      * getImage(URL url, Component component)
      * Gets the image associated with given <code>url</code> and the given <code>component</code> 
      * @param url  the image URL
      * @param component the component in which this image is used, required for 
      *         initializing the image
      */
     private Image getImage(URL url, Component component)
     {
 	// A null url, or a null result from Util.getImage, gives a null Image rather than an
 	// exception, so callers must check. The component is passed to Util.waitForImage only when an
 	// image was returned.
 	Image image = null;
 	if (url != null)
 	{
 	    image = Util.getImage(url);
 	    if (image != null)
 	    {
     		// Force loading
 	        Util.waitForImage(image, component);
 	    }
 	}
 	return image;
    }
    
    private void debugPrintln(int level, String outString)
    {
	    // The message is prefixed with the runtime class name so subclasses are identified in the
	    // debug output.
	    Debug.println(level, this.getClass().getName() + "-> " + outString);
    }
}
