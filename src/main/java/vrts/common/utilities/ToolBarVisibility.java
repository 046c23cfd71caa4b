package vrts.common.utilities;

//class to keep track of toolbar button visibility
public class ToolBarVisibility
{
	private String name;
	private String label;
	private boolean visible; // true is show, false is hidden and not shown on toolbar

	public ToolBarVisibility (String inname, String inlabel, boolean inVis)
	{
		name = inname;
		label = inlabel;
		visible = inVis;
	}

	public String getName ()
	{
		return name;
	}

	public String getLabel ()
	{
		return label;
	}

	public boolean getVisibility ()
	{
		return visible;
	}

	public void setVisibility(boolean inVis)
	{
		visible = inVis;
	}

	public String toString ()
	{
		String temp = "";
		temp += "Name:"+name;
		temp += " Label:``"+label+"''";
		temp += " Visibility:"+(visible ? "show" : "hidden");
		return temp;
	}

}
