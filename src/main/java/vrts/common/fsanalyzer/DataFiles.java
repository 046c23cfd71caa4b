/*
 * Turns one analyzer input file into six chart data files plus a file named wi in a chosen
 * directory, and offers static checks and warning dialogs for the analyzer UI. Callers set the
 * input file and output directory with setInputFile and setPath before calling createDataFiles.
 * createDataFiles reads six blocks in order, pairs each block with size or time labels and a file
 * name from FileNames, and heads each file with the units string from getUnits. isZeroData reads
 * back a file in that layout, or pie.dat in its own layout, to tell whether it holds only zero
 * values. The evil methods show the matching warnings.
 */
package vrts.common.fsanalyzer;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.StringTokenizer;

import javax.swing.JDesktopPane;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import vrts.common.utilities.AttentionDialog;
import vrts.common.utilities.ResourceTranslator;

public class DataFiles {
    
    // A full file path.
    String szInputFile = new String();                
    
    // A directory path.
    String szPath = new String();
    
    String szOutputFile = new String(); 

    
    public DataFiles() {
    }
    
    public void setInputFile(String s) {
        szInputFile = s;
    }
        
    /**
     * Output names are appended after a '/', so this is the directory part only; FileWriter does
     * not create it, so it must already exist.
     */
    public void setPath(String s) {
        szPath = s;
    }
    
    /**
     * Expects the input to hold an ignored first line, a units line, then six blocks, each made of
     * optional blank lines, a start-range line, an end-range line, a data line, a non-migrated
     * line and a migrated line; everything after the sixth block goes unchanged into wi.
     */
    public void createDataFiles() {
        PrintWriter Out;
        File f = new File(szInputFile);        
        // The size check only shows a message and the method still goes on to read; a missing file
        // has length 0, shows the message, and then FileReader throws FileNotFoundException, which
        // the IOException handler turns into a silent return.
        if (f.length() < 100L) {
            JOptionPane.showMessageDialog(new JDesktopPane(), ResourceTranslator.translateDefaultBundle("JhMFA__Bad66", "Data input file is corrupt."), ResourceTranslator.translateDefaultBundle("JhMFA__Lgn67", "Invalid Data Input file"), JOptionPane.INFORMATION_MESSAGE);
        }
        try {
            
            String NameStatus = ResourceTranslator.translateDefaultBundle("JhMFA__DFLB1", "File Status");
            NameStatus = "'"+NameStatus+"'";
            // A translation may carry a prefix ending in ^^^; only the text after that marker is
            // kept for the heading.
            if (NameStatus.indexOf("^^^") != -1)
                NameStatus = NameStatus.substring(NameStatus.indexOf("^^^")+3, NameStatus.length());
            
            String NameMiger = ResourceTranslator.translateDefaultBundle("JhMFA__DFLB2", "Migrated");
            NameMiger = "'"+NameMiger+"'";
            
            String NameNonMigr = ResourceTranslator.translateDefaultBundle("JhMFA__DFLB3", "Non-Migrated");
            NameNonMigr = "'"+NameNonMigr+"'";
            
            ResourceTranslator.translateDefaultBundle("JhMFA__DFLB4", "What If");
            
            
            String labels = new String();
            String szTemp = new String();
            BufferedReader In = new BufferedReader(new FileReader(szInputFile));
            // The first line is skipped; the second one holds the units.
            In.readLine();
            szTemp = In.readLine();
            String s="";
            // Blocks 0 and 1 get size labels and blocks 2 to 5 get time labels; block i is written
            // to the i-th name from FileNames.getFileNames().
            for (int i=0;i<6;i++) {
                int found=0;
                // Blank lines before a start-range line are skipped; at end of input readLine
                // returns null and s.length() throws NullPointerException, which the handler below
                // turns into a silent return.
                while (found ==0){
                    s=In.readLine();
                    if (s.length() >0 ) {
                        found = 1;
                    }
                }
                String szStartRange1 = new String(s);
                
                // The end range line is read but not written out.
                new String(In.readLine());
                
                if (i<2) {
                    String[] Files = new FileNames().getSizeLabels();
                    labels = new String();
                    for (int j=0;j<Files.length;j++)
                        labels += "'"+Files[j]+"' ";
                    
                } else {
                    String[] Files = new FileNames().getTimeLabels();
                    labels = new String();
                    for (int j=0;j<Files.length;j++)
                        labels += "'"+Files[j]+"' ";
                    
                }
                // The next three lines are copied as they are: the column values, then the
                // non-migrated and migrated rows, each later prefixed with its quoted row name.
                String szFile1data1 = new String(In.readLine());
                
                String szNonMig1  = new String(In.readLine());
                
                String szMig1   = new String(In.readLine());
                
                
                String szTitle = new FileNames().getFileNames()[i];
                // An existing file of the same name is overwritten.
                Out = new PrintWriter(new BufferedWriter(new FileWriter(szPath+"/"+szTitle)));
                // Example: a units line of 20 gives a header of ##Mbytes, because getUnits already
                // returns a leading #.
                Out.println("#"+getUnits(szTemp) );
                // Each file gets six lines: header, this ARRAY line, quoted labels, data, then the
                // two named rows; isZeroData later checks the last two.
                Out.println("ARRAY "+NameStatus+" 2 "+szStartRange1);
                Out.println(labels);
                Out.println(szFile1data1);
                Out.println(NameNonMigr+" "+szNonMig1);
                Out.println(NameMiger+" "+szMig1);
                Out.flush();
                Out.close();
            }
            
            // Whatever follows the sixth block, blank lines included, is copied verbatim.
            Out = new PrintWriter(new BufferedWriter(new FileWriter(szPath+"/"+"wi")));
            String szLine;
            while ((szLine = In.readLine()) != null) {
                Out.println(szLine);
            }
            
            
            
            Out.flush();
            Out.close();
            In.close();
        } // end try
        catch (IOException e){
            return;
        } // end catch
        catch (NullPointerException e){
            return;
        } // end catch
        
    } // end create file
    
    /**
     * Maps the units code to a header string: 0, 10, 20, 30, 40 and 50 select #bytes through
     * #Pbytes, and any other integer such as 5 keeps #bytes; text that is not an integer makes new
     * Integer throw NumberFormatException, which createDataFiles does not catch.
     */
    public String getUnits(String szTemp) {
        Integer i = new Integer(szTemp);
        String szValue = new String("#bytes");
        switch (i) {
            case 0:     szValue=ResourceTranslator.translateDefaultBundle("JhMFA__DFLu0", "#bytes");
            break;
            case 10:     szValue=ResourceTranslator.translateDefaultBundle("JhMFA__DFLu1", "#kbytes");
            break;
            case 20:     szValue=ResourceTranslator.translateDefaultBundle("JhMFA__DFLu2", "#Mbytes");
            break;
            case 30:     szValue=ResourceTranslator.translateDefaultBundle("JhMFA__DFLu3", "#Gbytes");
            break;
            case 40:     szValue=ResourceTranslator.translateDefaultBundle("JhMFA__DFLu4", "#Tbytes");
            break;
            case 50:     szValue=ResourceTranslator.translateDefaultBundle("JhMFA__DFLu5", "#Pbytes");
            break;
            default:
            break;
        } // end switch
        return szValue;
    } // end getUnits
    
    /**
     * Tells whether all values in the given data file are zero.
     */
    public static boolean isZeroData(String theFilePath) {
        // Starts from true and clears it on the first non-zero value found.
        String line1 = new String();
        String line2 = new String();
        int flag1 = 0;
        int flag2 = 0;
        int flag3 = 0;
        StringTokenizer st1;
        boolean result = true;
        
        // The name test compares the whole argument, so only the bare name pie.dat, in any case,
        // takes the second branch; a path with a directory in front takes the first.
        if (!theFilePath.equalsIgnoreCase("pie.dat")) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader(theFilePath));
                // Read pairs of lines; only the third pair is kept.
                for (int i=0;i<3;i++) {
                    // After three passes line1 and line2 hold lines five and six, the non-migrated
                    // and migrated rows in the layout createDataFiles writes. If the file can't be
                    // opened, both stay empty and the result is true; if it has fewer lines, a
                    // null line makes the StringTokenizer constructor below throw
                    // NullPointerException.
                    line1 = reader.readLine();
                    line2 = reader.readLine();
                }
                reader.close();
            } catch (Exception exc) {}
            st1 = new StringTokenizer(line1);
            while (st1.hasMoreTokens()) {
                String nextToken = st1.nextToken();
                // Tokens containing a lowercase g are skipped, which passes over the default row
                // names 'Non-Migrated' and 'Migrated'; every other token must be exactly 0.0, so 0
                // or 0.00 counts as non-zero.
                if (nextToken.lastIndexOf("g") < 0) {
                    if (!nextToken.equalsIgnoreCase("0.0")) {
                        result = false;
                    }
                }
            }
            st1 = new StringTokenizer(line2);
            while (st1.hasMoreTokens()) {
                String nextToken = st1.nextToken();
                if (nextToken.lastIndexOf("g") < 0) {
                    if (!nextToken.equalsIgnoreCase("0.0")) {
                        result = false;
                    }
                }
            }
        } else {
            String line3 = new String();
            try {
                
                // pie.dat is checked at its fourth, sixth and eighth lines, and all three must
                // read exactly 0 for a true result.
                BufferedReader reader = new BufferedReader(new FileReader(theFilePath));
                // Loop 4 times
                for (int i=0;i<4;i++) line1 = reader.readLine();
                for (int i=0;i<2;i++) line2 = reader.readLine();
                for (int i=0;i<2;i++) line3 = reader.readLine();
                
                // If the file is shorter, a null line makes equalsIgnoreCase throw before result
                // is cleared, and the swallowed exception leaves the answer true; a missing file
                // also gives true.
                if (line1.equalsIgnoreCase("0")) { flag1 = 1;}
                if (line2.equalsIgnoreCase("0")) { flag2 = 1;}
                if (line3.equalsIgnoreCase("0")) { flag3 = 1;}
                
                if (flag1 == 0 || flag2 == 0 || flag3 == 0) { result = false;}
                reader.close();
            } catch (Exception exc) {}
        }
        return result;
    }
    
    /**
     * Shows a modal No Data message with one localized button and returns true in every case.
     * JOptionPane adds no listener to a custom component option, so SymAction stores the button as
     * the pane value, which hides the dialog from createDialog and lets show() return.
     */
    public static boolean evilZeroDataWarning() {
        boolean result = true;
        JPanel panelList = new JPanel();
        panelList.setLayout(new GridLayout(1, 1));
        JDesktopPane desktopPane = new JDesktopPane();
        String szMsg = ResourceTranslator.translateDefaultBundle("JhMFA__02Eve", "The file system selected contained no data.");
        panelList.add(new JLabel(szMsg));
        String buttonName = ResourceTranslator.translateDefaultBundle("JhMFA__AboEv", "Ok|O|");
        CommonImageButton myOKButton = new CommonImageButton(buttonName);
        Object[] myButtonArray = new Object[1];
        myButtonArray[0] = myOKButton;
        JOptionPane optionPane = new JOptionPane(panelList);
        optionPane.setOptions(myButtonArray);
        myOKButton.addActionListener(new SymAction(optionPane, myOKButton));
        
        Dialog dialog = optionPane.createDialog(desktopPane, ResourceTranslator.translateDefaultBundle("JhMFA__AbEve", "No Data"));
        
        dialog.setResizable(false);
        dialog.show();
        optionPane.getValue();
        return result;
    }
    
    /**
     * Walks up from ServerData.mApplet to its enclosing Frame and shows the message only when one
     * is found; with no Frame nothing appears.
     */
    public static void evilHP1020Warning() {
        String[] values = new String[1];
        values[0] = ResourceTranslator.translateDefaultBundle("JhMFA_SAboEv", "Ok");
        Component parent = ServerData.mApplet;
        do parent = parent.getParent(); while (parent != null && !(parent instanceof Frame));
        if (parent != null) {
            AttentionDialog dialog = new AttentionDialog((Frame)parent, ResourceTranslator.translateDefaultBundle("JhMFA__03Eve", "The File System Analyzer user interface is not supported on HP-UX 10.20.\n\nTo analyze file systems on an HP-UX 10.20 Netbackup 3.4 Server, use the Change Server command from a supported user interface platform."), values);
            dialog.setSize(300, 100);
            dialog.setVisible(true);
        }
    }
    
    /**
     * FSApplet.moreInit calls this when the Scans directory is not writable or can't be created.
     */
    public static void evilPermissionsWarning() {
        JOptionPane.showMessageDialog(new JDesktopPane(),
        ResourceTranslator.translateDefaultBundle("JhMLB__Jjb03", "Unable to access the Scans directory with read/write permissions."),
        ResourceTranslator.translateDefaultBundle("JhMLB__Gkc03","Insufficient permissions"),
        JOptionPane.WARNING_MESSAGE);
    }
    
    /**
     * Pressing the button stores it as the pane value, which closes the dialog from
     * evilZeroDataWarning.
     */
    static class SymAction implements ActionListener {
        JOptionPane pane;
        CommonImageButton bok;
        
        SymAction(JOptionPane pane, CommonImageButton bok) {
            this.pane = pane;
            this.bok = bok;
        }
        
        public void actionPerformed(ActionEvent event) {
            pane.setValue(bok);
        }
    }
} //end Class DataFiles
