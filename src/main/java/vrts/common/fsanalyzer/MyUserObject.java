package vrts.common.fsanalyzer;

import java.io.File;
import java.util.Vector;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Tree node payload. toString supplies the displayed title, while szFilename keeps the raw entry
 * name whenever a renaming rule applied.
 */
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

        // The filename stays "default" until one of the renaming rules in getTreeNode(String,
        // String) sets it.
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
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(o);
        // This loop runs at most once because its body returns. It acts as an if on isDirectory.
        for(File file = new File(s);file.isDirectory();)
        {
            String names[] = file.list();
            String sortedNames[] = sortList(names);
            for(int i = 0; i < sortedNames.length; i++){
				// The counter is reset before each top-level entry, so that entry sees 2 and keeps
				// its dots. Every deeper call sees 3 or more. Example: under the root, "a.b" shows
				// as "a.b", but its child "c.d" shows as "c/d".
				nLevel = 1;				
                node.add(getTreeNode(s, sortedNames[i]));
			}

            return node;
        }

        return node;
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
		      	    o.setTitle( s1.replace('.','/'));      	    
		        }
			// The UTC and data-file rules run after the dot rule and overwrite its title. The
			// data-file title wins when several rules match.
			if (DatePath.isStringUTC(s1)== true) {			    
			    o.setFilename(s1);
			    o.setTitle( DatePath.DateForUTC(s1));			    
			}
			if (DatePath.isStringDataFile(s1) == true ) {
			    o.setFilename(s1);
			    o.setTitle(DatePath.TitleForDataFile(s1));
			}
			
        // The child path is joined with "/". Recursion follows directories to any depth.
        String path = s + "/" + s1;
        DefaultMutableTreeNode node = new DefaultMutableTreeNode(o);
        for(File file = new File(path);file.isDirectory();)
        {
            String names[] = file.list();
            String sortedNames[] = sortList(names);
            for(int i = 0; i < sortedNames.length; i++)
                node.add(getTreeNode(path, sortedNames[i]));

            return node;
        }

        return node;
    }

    /**
    * This method sorts tree structure so it is in alphabetical order
    * @param names is the list to be sorted
    * @return sorted list
    */
    public static String[] sortList(String names[])
    {
        String sortedNames[] = null;
        if(names != null)
        {
            Vector vector = new Vector();
            for(int i = 0; i < names.length; i++){				
                vector.add(names[i]);		
			}
            int j = 0;
            sortedNames = new String[names.length];
     
            for(; !vector.isEmpty(); j++)
            {
                // Each pass removes the head and swaps in any smaller element found, so smallest
                // ends as the minimum while the rest stay in the vector.
                String smallest = (String)vector.firstElement();                
                vector.removeElementAt(0);
                for(int k = 0; k < vector.size(); k++)
                {
                    if(smallest.compareTo((String)vector.get(k)) > 0)
                    {
                        String s = (String)vector.get(k);
                        vector.set(k, smallest);
                        smallest = s;
                    }
                }

                sortedNames[j] = smallest;
            }

            return sortedNames;
        } else {
            return sortedNames;
        }
    }

} // End of myUserObject
