package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
* Helper methods for simplifying GUI layout.
*/
public class GridBagHelper {
	/**
	 * The full thirteen argument addTo() method.
	 * @param ca java.awt.Container to add to.
	 * @param cb java.awt.Component to add.
	 * @param gridx column position in grid.
	 * @param gridy row position in grid.
	 * @param gridwidth number columns to span.
	 * @param gridheight number rows to span.
	 * @param weightX
	 * @param weightY
	 * @param anchor GridBagContstraints.WEST, NORTH, etc.
	 * @param fill GridBagConstraints.NONE, HORIZONTAL, VERTICAL or BOTH.
	 * @param insets
	 * @param ipadx
	 * @param ipady
	 */
	public static void addTo( Container ca, Component cb, int gridx, int gridy,
	int gridwidth, int gridheight,
	double weightX, double weightY,
	int anchor, int fill, Insets insets,
	int ipadx, int ipady
	) {

		// This is the most general form; every other addTo in this class ends here.
		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
		c.gridx = gridx;
		c.gridy = gridy;
		c.gridwidth = gridwidth;
		c.gridheight = gridheight;
		c.weightx = weightX;
		c.weighty = weightY;
		c.anchor = anchor;
		c.fill = fill;
		c.insets = insets;
		c.ipadx = ipadx;
		c.ipady = ipady;

		((GridBagLayout) ca.getLayout()).setConstraints(cb, c);
		ca.add( cb);
	}

	/**
	 * The twelve argument addTo() method, with an ipady of 0.
	 * @param ca java.awt.Container to add to.
	 * @param cb java.awt.Component to add.
	 * @param gridx column position in grid.
	 * @param gridy row position in grid.
	 * @param gridwidth number columns to span.
	 * @param gridheight number rows to span.
	 * @param weightX
	 * @param weightY
	 * @param anchor GridBagContstraints.WEST, NORTH, etc.
	 * @param fill GridBagConstraints.NONE, HORIZONTAL, VERTICAL or BOTH.
	 * @param insets
	 * @param ipadx
	 */
	public static void addTo( Container ca, Component cb, int gridx, int gridy,
	int gridwidth, int gridheight,
	double weightX, double weightY,
	int anchor, int fill, Insets insets,
	int ipadx
	) {
		// Same as the full form with ipady fixed at 0.
		GridBagHelper.addTo(ca, cb, gridx, gridy,
		gridwidth, gridheight,
		weightX, weightY,
		anchor, fill, insets,
		ipadx, 0);
	}

	/**
	 * The basic addTo() method that fills horizontally.
	 * <p>
	 * This is the equivalent of calling
	 * <pre>
	 *   addTo(ca, cb, gridx, gridy, 1, 1, 1.0, 1.0, NORTHWEST, HORIZONTAL,
	 *         insets, 0, 0);
	 * </pre>
	 *
	 * @param insets the spacing added around this component.
	 */
	public static void addTo( Container ca, Component cb, int gridx, int gridy,
	Insets insets ) {
		// Unlike GUIHelper's overload with the same signature, this one fills HORIZONTAL, and
		// through 703 it uses weights of 1.0/1.0.
		addTo(ca, cb, gridx, gridy, GridBagConstraints.HORIZONTAL, insets);
	}

	/**
	 * Adds the component with a fill parameter. You might also want to
	 * call the add( ca, cb, gridx, gridy, fill, insets, external_pad )
	 * method if you are going to pad the cell giving the component extra space.
	 * <P>
	 * This is the equivalent of calling
	 * <pre>
	 *   addTo(ca, cb, gridx, gridy, 1, 1, 1.0, 1.0,
	 *         NORTHWEST, fill, insets, 0, 0);
	 * </pre>
	 *
	 * @param fill One of NONE, BOTH, HORIZONTAL, and VERTICAL.
	 * @param insets the spacing added around this component.
	 */
	public static void addTo( Container ca, Component cb, int gridx, int gridy,
	int fill, Insets insets ) {
		// Passes ipadx 0.
		addTo(ca, cb, gridx, gridy, fill, insets, 0);
	}

	/**
	 * Adds the component with a fill and padding parameters.
	 * <P>
	 * This is the equivalent of calling
	 * <pre>
	 *   addTo(ca, cb, gridx, gridy, 1, 1, 1.0, 1.0,
	 *         NORTHWEST, fill, insets, ipadx, 0);
	 * </pre>
	 * @param fill One of NONE, BOTH, HORIZONTAL, and VERTICAL.
	 * @param insets the spacing added around this component.
	 * @param ipadx horizontal internal padding (ipadx) measured in
	 * pixels.
	 */
	public static void addTo( Container ca, Component cb, int gridx, int gridy,
	int fill, Insets insets, int ipadx) {

		// Weights of 1.0 in both directions make the cell share extra space even when fill is
		// NONE; only the component's stretch depends on fill.
		addTo(ca, cb, gridx, gridy, 1, 1, 1.0, 1.0,
		GridBagConstraints.NORTHWEST, fill, insets, ipadx, 0);
	}
}
