package vrts.common.utilities;

import java.awt.Component;

/**
 * Placeholder component standing for a separator in a menu.
*/

public class MenuSeparator extends Component {

	private void debugPrint(String str) {
		System.out.println("MenuSeparator: " + str);
	}

	/**
	 * Has no painting or state of its own; only its type and toString() mark it as a separator.
	 */
	public MenuSeparator() {
	}

    public String toString() {
        return "vrts.common.utilities.MenuSeparator=[----------------------]";
    }
}
