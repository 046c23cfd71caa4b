/*
 * Resolves resource paths to URLs. The two key-based overloads first turn a resource key and
 * fallback path into a localized path through ResourceTranslator, then pass that path to the
 * path-based overload, which delegates to Util.getURL with the owner component and this loader.
 * Each step logs at debug level 8 first.
 */
package vrts;

import java.awt.Component;
import java.net.URL;

import vrts.common.utilities.Debug;
import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

public class URLLoader
{

    public URL getURL(String resourceKey, String defaultPath, Object obj, Component comp)
    {
        if (Debug.doDebug(8))
        {
            // obj.getClass() runs only when level 8 debugging is on, so a null obj fails here only
            // in that case.
            debugPrintln(8, "getURL(): key = " + resourceKey + ", path = " + defaultPath + ", class instance name = " + obj.getClass().getName() + ", component = " + comp);
        }
        String strCorrectedPath = null;
        strCorrectedPath = ResourceTranslator.translateDefaultBundle(resourceKey, defaultPath);
        return getURL(strCorrectedPath, comp);
    }

    public URL getURL(String resourceKey, String defaultPath, String bundleName, Component comp)
    {
        if (Debug.doDebug(8))
        {
            debugPrintln(8, "getURL(): key = " + resourceKey + ", path = " + defaultPath + ", bundle name = " + bundleName + ", component = " + comp);
        }
        String strCorrectedPath = null;
        strCorrectedPath = ResourceTranslator.translateDefaultBundle(resourceKey, defaultPath, bundleName);
        return getURL(strCorrectedPath, comp);
    }

    public URL getURL(String path, Component owner)
    {
        if (Debug.doDebug(8))
        {
            debugPrintln(8, "getURL(): path = " + path + ", component = " + owner);
        }
        URL url = null;
        url = Util.getURL(path, owner, this);
        return url;
    }

    private void debugPrintln(int level, String szDebugMsg)
    {
        // The runtime class name is used, so a subclass logs under its own name.
        Debug.println(level, (new StringBuffer()).append(this.getClass().getName()).append("-> ").append(szDebugMsg).toString());
    }

}
