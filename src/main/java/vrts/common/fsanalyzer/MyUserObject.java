package vrts.common.fsanalyzer;

import java.io.File;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

public class MyUserObject {

    // This variable tracks the depth of the recursive getTreeNode calls so
    // the string can be corrected to be presented on the tree.
    public static int nLevel = 0;
    
    // This variable contains the title of the tree node that will be displayed
    // in the tree view of the file system analyzer data.
    String szTitle;

    // This variable contains the full filename of the tree node that will be
    // displayed in the tree view of the file system analyzer data.
    String szFilename;

    /**
    * This is a constructor for the user object which acts as a datamodel to the tree
    * and contains all information required about the tree.
    * No variables are passed in directly as the tree contents are determined at
    * a later stage.
    */
    public MyUserObject() {

        szTitle = new String();

        szFilename = new String("default");

    } // End constructor A

    /**
    * This is a constructor for the user object which acts as a datamodel to the tree
    * and contains all information required about the tree.
    * This constructor sets the variable titlename for the node in the tree.
    */    
    public MyUserObject(String strTitle) {

        szTitle = new String(strTitle);

        szFilename = new String("default");

    } // End constructor B

    /**
    * Returns the string of the contents of szTitle determined by the user object.
    * @return String
    */
    public String getTitle() {
        return(szTitle);
    }
    
    /**
    * Returns the string of the contents of szFilename determined by the user object.
    * @return String
    */
    public String getFilename() {
        return(szFilename);
    }
  
    /**
    * Sets the string of the contents of szTitle for the user object tree.
    */    
    public void setTitle(String szTitl) {
        szTitle = szTitl;
    }
    
    /**
    * Sets the string of the contents of szFilename for the user object tree.
    */
    public void setFilename(String szFilenam) {
        szFilename = szFilenam;
    }

    /**
    * Returns the contents of szTitle.
    * @return String
    */
    public String toString() {
        return szTitle;
    }

	/**
	* This method creates a tree given all nodes within the specified path 
	* @param s contains the path of the directories to be added to the tree
	* @return tree structure
	*/
    public static DefaultMutableTreeNode getTreeNode(String s)
    {	
        MyUserObject o = new MyUserObject(s);
        String s1 = new String(s);
        DefaultMutableTreeNode defaultmutabletreenode = new DefaultMutableTreeNode(o);
        for(File file = new File(s1);file.isDirectory();)
        {
            String as[] = file.list();
            String as1[] = sortList(as);
            for(int i = 0; i < as1.length; i++){
				nLevel = 1;				
                defaultmutabletreenode.add(getTreeNode(s, as1[i]));
			}

            return defaultmutabletreenode;
        }

        return defaultmutabletreenode;
    }

	/**
	* This method builds the node for an entry within the specified path
	* @param s contains the path of the parent directory
	* @param s1 contains the name of the entry to be added to the tree
	* @return tree structure
	*/
    public static DefaultMutableTreeNode getTreeNode(String s, String s1)
    {
        // Increment the level counter when this method is recursively called.
        nLevel++;
		MyUserObject o = new MyUserObject(s1);
				
		    // The following replaces any "." with "/" in the displayed title.
		      	if ((s1.indexOf(".") != -1) && nLevel != 2) {
		      	    o.setFilename(s1);
		      	    o.setTitle( new String(s1).replace('.','/'));      	    
		        }
			if (DatePath.isStringUTC(s1)== true) {			    
			    o.setFilename(s1);
			    o.setTitle( DatePath.DateForUTC(s1));			    
			}
			if (DatePath.isStringDataFile(s1) == true ) {
			    o.setFilename(s1);
			    o.setTitle(DatePath.TitleForDataFile(s1));
			}
			
        String s2 = new String(s + "/" + s1);
        DefaultMutableTreeNode defaultmutabletreenode = new DefaultMutableTreeNode(o);
        for(File file = new File(s2);file.isDirectory();)
        {
            String as[] = file.list();
            String as1[] = sortList(as);
            for(int i = 0; i < as1.length; i++)
                defaultmutabletreenode.add(getTreeNode(s2, as1[i]));

            return defaultmutabletreenode;
        }

        return defaultmutabletreenode;
    }

    /**
    * This method sorts tree structure so it is in alphabetical order
    * @param as is the list to be sorted
    * @return sorted list
    */
    public static String[] sortList(String as[])
    {
        String as1[] = null;
        if(as != null)
        {
            Vector vector = new Vector();
            for(int i = 0; i < as.length; i++){				
                vector.add(as[i]);		
			}
            int j = 0;
            as1 = new String[as.length];
     
            for(; !vector.isEmpty(); j++)
            {
                String s0 = (String)vector.firstElement();                
                vector.removeElementAt(0);
                for(int k = 0; k < vector.size(); k++)
                {
                    if(s0.compareTo((String)vector.get(k)) > 0)
                    {
                        String s = (String)vector.get(k);
                        vector.set(k, s0);
                        s0 = s;
                    }
                }

                as1[j] = s0;
            }

            return as1;
        } else {
            return as1;
        }
    }

} // End of myUserObject
