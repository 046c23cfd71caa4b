package vrts.nbu;

import java.net.URL;

import vrts.common.utilities.ResourceTranslator;
import vrts.common.utilities.Util;

/**
 * Localized constants of the NetBackup classes: the check-mark images
 * that show the selection state (0 not marked, 1 partly marked, 2 marked)
 * of selectable tree nodes and table rows, for selectable objects and,
 * dimmed (NOSEL), for objects that can't be selected.
 */
public interface LocalizedConstants
{
    String GF_UNMARK = ResourceTranslator.translateDefaultBundle("JnBGF_Unmark",
            "vrts/nbu/images/unmark.gif");

    URL URL_GF_UNMARK = Util.getURL(GF_UNMARK);

    String GF_PARTMARK = ResourceTranslator.translateDefaultBundle("JnBGF_Partmk",
            "vrts/nbu/images/partmark.gif");

    URL URL_GF_PARTMARK = Util.getURL(GF_PARTMARK);

    String GF_MARK = ResourceTranslator.translateDefaultBundle("JnBGF_Mark",
            "vrts/nbu/images/mark.gif");

    URL URL_GF_MARK = Util.getURL(GF_MARK);

    String GF_NOSEL_UNMARK = ResourceTranslator.translateDefaultBundle("JnBGF_NSUnmk",
            "vrts/nbu/images/nosel_unmark.gif");

    URL URL_GF_NOSEL_UNMARK = Util.getURL(GF_NOSEL_UNMARK);

    String GF_NOSEL_PARTMARK = ResourceTranslator.translateDefaultBundle("JnBGF_NSPtmk",
            "vrts/nbu/images/nosel_partmark.gif");

    URL URL_GF_NOSEL_PARTMARK = Util.getURL(GF_NOSEL_PARTMARK);

    String GF_NOSEL_MARK = ResourceTranslator.translateDefaultBundle("JnBGF_NSMark",
            "vrts/nbu/images/nosel_mark.gif");

    URL URL_GF_NOSEL_MARK = Util.getURL(GF_NOSEL_MARK);
}
