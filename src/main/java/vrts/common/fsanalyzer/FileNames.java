/*
 * Builds the fixed, translated text tables for the file-system analysis charts. There are seven
 * chart slots: slots 0 to 5 are three pairs of charts, grouped by size, by time since last access
 * and by time since last modification, and slot 6 is What If. Separate arrays hold the axis titles
 * and the bucket labels for the size and age axes. The constructor fills every slot once, and the
 * package-private getters hand the arrays out to the rest of the package.
 */
package vrts.common.fsanalyzer;

import vrts.common.utilities.ResourceTranslator;

public class FileNames extends Object {
    /**
     * Seven slots. In slots 0 to 5, even slots count files and odd slots total their sizes, and
     * slot 6 is What If. pszShortNames and pszFileNames use the same slot order.
     */
    String pszLongNames[];
    String pszShortNames[];
    String pszFileNames[];
    /**
     * Size-axis labels. Slot 0 is zero bytes, and from slot 1 on each slot doubles, so slot i
     * stands for 2^(12+i) bytes. For example, slot 8 is 2^20 (1 M) and slot 18 is 2^30 (1 G).
     */
    String pszSizeLabels[];
    /**
     * Age-axis labels in 15 slots with uneven steps: daily up to slot 6, weekly in slots 7 to 9,
     * monthly in slots 10 to 13 (the last of these is 6 months), then 1 year in slot 14.
     */
    String pszTimeLabels[];
    /**
     * Only six slots, one for each of charts 0 to 5. Reading slot 6 (What If) from this array or
     * from pszYTitles throws ArrayIndexOutOfBoundsException.
     */
    String pszXTitles[];
    String pszYTitles[];

    /**
     * Allocates each array at its fixed length, then fills every slot with translateDefaultBundle,
     * passing a resource key and an English default. All label text is therefore resolved once,
     * when the object is built.
     */
    public FileNames() {
        super();
        pszLongNames = new String[7];
        pszShortNames = new String[7];
        pszFileNames = new String[7];
        pszSizeLabels = new String[19];
        pszTimeLabels = new String[15];
        pszXTitles = new String[6];
        pszYTitles = new String[6];

        // Labels are stored in ascending bucket order. Because of the doubling from slot 1,
        // inserting a bucket would shift every later label and break the 2^(12+i) pattern.
        pszSizeLabels[0] = ResourceTranslator.translateDefaultBundle("JhMLB__svc99", "0 b");
        pszSizeLabels[1] = ResourceTranslator.translateDefaultBundle("JhMLB___svc6", "8 k");
        pszSizeLabels[2] = ResourceTranslator.translateDefaultBundle("JhMLB___svc7", "16 k");
        pszSizeLabels[3] = ResourceTranslator.translateDefaultBundle("JhMLB___svc8", "32 k");
        pszSizeLabels[4] = ResourceTranslator.translateDefaultBundle("JhMLB___svc9", "64 k");
        pszSizeLabels[5] = ResourceTranslator.translateDefaultBundle("JhMLB__svc10", "128 k");
        pszSizeLabels[6] = ResourceTranslator.translateDefaultBundle("JhMLB__svc11", "256 k");
        pszSizeLabels[7] = ResourceTranslator.translateDefaultBundle("JhMLB__svc12", "512 k");
        pszSizeLabels[8] = ResourceTranslator.translateDefaultBundle("JhMLB__svc13", "1 M");
        pszSizeLabels[9] = ResourceTranslator.translateDefaultBundle("JhMLB__svc14", "2 M");
        pszSizeLabels[10] = ResourceTranslator.translateDefaultBundle("JhMLB__svc15", "4 M");
        pszSizeLabels[11] = ResourceTranslator.translateDefaultBundle("JhMLB__svc16", "8 M");
        pszSizeLabels[12] = ResourceTranslator.translateDefaultBundle("JhMLB__svc17", "16 M");
        pszSizeLabels[13] = ResourceTranslator.translateDefaultBundle("JhMLB__svc18", "32 M");
        pszSizeLabels[14] = ResourceTranslator.translateDefaultBundle("JhMLB__svc19", "64 M");
        pszSizeLabels[15] = ResourceTranslator.translateDefaultBundle("JhMLB__svc20", "128 M");
        pszSizeLabels[16] = ResourceTranslator.translateDefaultBundle("JhMLB__svc21", "256 M");
        pszSizeLabels[17] = ResourceTranslator.translateDefaultBundle("JhMLB__svc22", "512 M");
        pszSizeLabels[18] = ResourceTranslator.translateDefaultBundle("JhMLB__svc23", "1 G");

        pszTimeLabels[0] = ResourceTranslator.translateDefaultBundle("JhMLB__svc97", "0 days");
        pszTimeLabels[1] = ResourceTranslator.translateDefaultBundle("JhMLB__svc35", "1 day");
        pszTimeLabels[2] = ResourceTranslator.translateDefaultBundle("JhMLB__svc36", "2 days");
        pszTimeLabels[3] = ResourceTranslator.translateDefaultBundle("JhMLB__svc37", "3 days");
        pszTimeLabels[4] = ResourceTranslator.translateDefaultBundle("JhMLB__svc38", "4 days");
        pszTimeLabels[5] = ResourceTranslator.translateDefaultBundle("JhMLB__svc39", "5 days");
        pszTimeLabels[6] = ResourceTranslator.translateDefaultBundle("JhMLB__svc40", "6 days");
        pszTimeLabels[7] = ResourceTranslator.translateDefaultBundle("JhMLB__svc41", "1 week");
        pszTimeLabels[8] = ResourceTranslator.translateDefaultBundle("JhMLB__svc42", "2 weeks");
        pszTimeLabels[9] = ResourceTranslator.translateDefaultBundle("JhMLB__svc43", "3 weeks");
        pszTimeLabels[10] = ResourceTranslator.translateDefaultBundle("JhMLB__svc44", "1 month");
        pszTimeLabels[11] = ResourceTranslator.translateDefaultBundle("JhMLB__svc45", "2 months");
        pszTimeLabels[12] = ResourceTranslator.translateDefaultBundle("JhMLB__svc46", "3 months");
        pszTimeLabels[13] = ResourceTranslator.translateDefaultBundle("JhMLB__svc47", "6 months");
        pszTimeLabels[14] = ResourceTranslator.translateDefaultBundle("JhMLB__svc48", "1 year");

        pszLongNames[0] = ResourceTranslator.translateDefaultBundle("JhMFA___IXs0", "Total Number of Files by Size");
        pszLongNames[1] = ResourceTranslator.translateDefaultBundle("JhMFA___IXs1", "Total Size of Files by Size");
        pszLongNames[2] = ResourceTranslator.translateDefaultBundle("JhMFA___IXs2", "Total Number of Files by Time since last Access");
        pszLongNames[3] = ResourceTranslator.translateDefaultBundle("JhMFA___IXs3", "Total Size of Files by Time since last Access");
        pszLongNames[4] = ResourceTranslator.translateDefaultBundle("JhMFA___IXs4", "Total Number of Files by Time since last Modification");
        pszLongNames[5] = ResourceTranslator.translateDefaultBundle("JhMFA___IXs5", "Total Size of Files by Time since last Modification");
        pszLongNames[6] = ResourceTranslator.translateDefaultBundle("JhMFA___IXs6", "What If");

        // Titles repeat in pairs because each pair of charts shares an x axis: slots 0 and 1 use
        // size, 2 and 3 use access age, and 4 and 5 use modification age.
        pszXTitles[0] = ResourceTranslator.translateDefaultBundle("JhMFA___IX0t", "Size");
        pszXTitles[1] = ResourceTranslator.translateDefaultBundle("JhMFA___IX1t", "Size");
        pszXTitles[2] = ResourceTranslator.translateDefaultBundle("JhMFA___IX2t", "Time since last Access");
        pszXTitles[3] = ResourceTranslator.translateDefaultBundle("JhMFA___IX3t", "Time since last Access");
        pszXTitles[4] = ResourceTranslator.translateDefaultBundle("JhMFA___IX4t", "Time since last Modification");
        pszXTitles[5] = ResourceTranslator.translateDefaultBundle("JhMFA___IX5t", "Time since last Modification");

        // Alternates by parity to match the long names: even slots count files and odd slots show
        // total size.
        pszYTitles[0] = ResourceTranslator.translateDefaultBundle("JhMFA___IX0u", "# Files");
        pszYTitles[1] = ResourceTranslator.translateDefaultBundle("JhMFA___IX1u", "Size");
        pszYTitles[2] = ResourceTranslator.translateDefaultBundle("JhMFA___IX2u", "# Files");
        pszYTitles[3] = ResourceTranslator.translateDefaultBundle("JhMFA___IX3u", "Size");
        pszYTitles[4] = ResourceTranslator.translateDefaultBundle("JhMFA___IX4u", "# Files");
        pszYTitles[5] = ResourceTranslator.translateDefaultBundle("JhMFA___IX5u", "Size");

        pszShortNames[0] = ResourceTranslator.translateDefaultBundle("JhMFA___IYs0", "Number by size");
        pszShortNames[1] = ResourceTranslator.translateDefaultBundle("JhMFA___IYs1", "Size by size");
        pszShortNames[2] = ResourceTranslator.translateDefaultBundle("JhMFA___IYs2", "Number by access time");
        pszShortNames[3] = ResourceTranslator.translateDefaultBundle("JhMFA___IYs3", "Size by access time");
        pszShortNames[4] = ResourceTranslator.translateDefaultBundle("JhMFA___IYs4", "Number by modification time");
        pszShortNames[5] = ResourceTranslator.translateDefaultBundle("JhMFA___IYs5", "Size by modification time");
        pszShortNames[6] = ResourceTranslator.translateDefaultBundle("JhMFA___IYs6", "What If");

        // Slot i here belongs to the chart named in pszLongNames[i], including slot 6.
        pszFileNames[0] = ResourceTranslator.translateDefaultBundle("JhMFA___IZs0", "cxs");
        pszFileNames[1] = ResourceTranslator.translateDefaultBundle("JhMFA___IZs1", "sxs");
        pszFileNames[2] = ResourceTranslator.translateDefaultBundle("JhMFA___IZs2", "cxa");
        pszFileNames[3] = ResourceTranslator.translateDefaultBundle("JhMFA___IZs3", "sxa");
        pszFileNames[4] = ResourceTranslator.translateDefaultBundle("JhMFA___IZs4", "cxm");
        pszFileNames[5] = ResourceTranslator.translateDefaultBundle("JhMFA___IZs5", "sxm");
        pszFileNames[6] = ResourceTranslator.translateDefaultBundle("JhMFA___IZs6", "wi");
    }

    /**
     * Each getter returns the field itself, not a copy. A caller that writes into the array
     * changes the text that every other holder of this instance sees.
     */
    String[] getXTitles() {
        return pszXTitles;
    }

    String[] getYTitles() {
        return pszYTitles;
    }

    String[] getTimeLabels() {
        return pszTimeLabels;
    }

    String[] getSizeLabels() {
        return pszSizeLabels;
    }

    String[] getFileNames() {
        return pszFileNames;
    }

    String[] getLongNames() {
        return pszLongNames;
    }

    String[] getShortNames() {
        return pszShortNames;
    }
}
