/*
 * Bundles a help set number, a topic string and a hideContent flag into one public, mutable value.
 */
package vrts.common.utilities;

public class HelpTopicInfo {

	/**
	 * The constructor always overwrites these initial values.
	 */
	public int helpSet						= -1;
	public String helpTopic				= null;
	public boolean hideContent   = true;

	public HelpTopicInfo( 
		int helpSet,
		String helpTopic,
	    boolean hideContent
		)
	{
		this.helpSet = helpSet;
		this.helpTopic = helpTopic;
		this.hideContent = hideContent;
	}

}
