package vrts.common.utilities;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

import javax.swing.Box;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import vrts.common.utilities.resettable.WidgetPanel;

/**
* Helper methods for simplifying GUI layout.
*/

public class GUIHelper
{
	//------------------------  Constants  --------------------------------

	private static final int DEFAULT_DEBUG_LEVEL = 32;

	/*
	* Zero insets on all sides.
	*/
	private static final java.awt.Insets NO_INSETS = new java.awt.Insets(0,0,0,0);

	//-- These are the default GridBagConstraint values.
	private static final int DEFAULT_ANCHOR = java.awt.GridBagConstraints.NORTHWEST;
	private static final int DEFAULT_FILL = java.awt.GridBagConstraints.NONE;
	private static final int DEFAULT_GRIDHEIGHT = 1; //one cell
	private static final int DEFAULT_GRIDWIDTH = 1; //one cell
	private static final java.awt.Insets DEFAULT_INSETS = NO_INSETS;
	private static final int DEFAULT_IPAD_X = 0;
	private static final int DEFAULT_IPAD_Y = 0;
	private static final double DEFAULT_WEIGHT_X = 0.0;
	private static final double DEFAULT_WEIGHT_Y = 0.0;

	//----------------------------  static  ----------------------------------
	//------------------------  static methods  ------------------------------

	/**
	* The twelve argument addTo() method.
	* @param ca java.awt.Container to add to.
	* @param cb java.awt.Component to add.
	* @param x column position in grid.
	* @param y row position in grid.
	* @param gridwidth java.awt.GridBagConstraints.gridwidth
	* @param gridheight java.awt.GridBagConstraints.gridheight
	*/
	public static void addTo( Container ca, Component cb, int x, int y,
	java.awt.Insets i, int fill, double weightX, double weightY, int padX, int padY, int gridwidth, int gridheight )
	{
		// Anchor is always NORTHWEST here; every other constraint comes from the caller. The
		// container's layout must be a GridBagLayout, or the cast below throws ClassCastException.
		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
		c.anchor = DEFAULT_ANCHOR;
		c.fill = fill;
		c.gridwidth = gridwidth;
		c.gridheight = gridheight;
		c.gridx = x;
		c.gridy = y;
		c.insets = i;
		c.weightx = weightX;
		c.weighty = weightY;
		c.ipadx = padX;
		c.ipady = padY;

		((java.awt.GridBagLayout) ca.getLayout()).setConstraints(cb, c);
		// Constraints are registered for cb before the add, so the plain add() places it with
		// them.
		ca.add( cb);
	}

	/**
	* The nine argument addTo() method.
	* @param ca java.awt.Container to add to.
	* @param cb java.awt.Component to add.
	* @param x column position in grid.
	* @param y row position in grid.
	*/
	public static void addTo( Container ca, Component cb, int x, int y,
	java.awt.Insets i, int fill, double weightX, double weightY, int padX )
	{
		// Same as the ten-argument form with ipady fixed at 0; the component spans exactly one
		// cell.
		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
		c.anchor = DEFAULT_ANCHOR;
		c.fill = fill;
		c.gridwidth = DEFAULT_GRIDWIDTH;
		c.gridheight = DEFAULT_GRIDHEIGHT;
		c.gridx = x;
		c.gridy = y;
		c.insets = i;
		c.weightx = weightX;
		c.weighty = weightY;
		c.ipadx = padX;
		c.ipady = DEFAULT_IPAD_Y;

		((java.awt.GridBagLayout) ca.getLayout()).setConstraints(cb, c);
		ca.add( cb);
	}

	/**
	* The ten argument addTo() method.
	* @param ca java.awt.Container to add to.
	* @param cb java.awt.Component to add.
	* @param x column position in grid.
	* @param y row position in grid.
	*/
	public static void addTo( Container ca, Component cb, int x, int y,
	java.awt.Insets i, int fill, double weightX, double weightY, int padX, int padY )
	{
		// Pads come last here. The overload at 266 takes the pads before the weights instead, so
		// check the argument order when calling.
		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
		c.anchor = DEFAULT_ANCHOR;
		c.fill = fill;
		c.gridwidth = DEFAULT_GRIDWIDTH;
		c.gridheight = DEFAULT_GRIDHEIGHT;
		c.gridx = x;
		c.gridy = y;
		c.insets = i;
		c.weightx = weightX;
		c.weighty = weightY;
		c.ipadx = padX;
		c.ipady = padY;

		((java.awt.GridBagLayout) ca.getLayout()).setConstraints(cb, c);
		ca.add( cb);
	}

	/**
	* The eight argument addTo() method.
	*/
	public static void addTo( Container ca, Component cb, int x, int y,
	int fill, java.awt.Insets i, double weightX, double weightY )
	{
		// This differs from the next overload only in whether fill comes before or after the
		// Insets. Both give the same constraints: one cell, NORTHWEST, no internal padding.
		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
		c.anchor = DEFAULT_ANCHOR;
		c.fill = fill;
		c.gridwidth = DEFAULT_GRIDWIDTH;
		c.gridheight = DEFAULT_GRIDHEIGHT;
		c.gridx = x;
		c.gridy = y;
		c.insets = i;
		c.weightx = weightX;
		c.weighty = weightY;
		c.ipadx = DEFAULT_IPAD_X;
		c.ipady = DEFAULT_IPAD_Y;

		((java.awt.GridBagLayout) ca.getLayout()).setConstraints(cb, c);
		ca.add( cb);
	}

	public static void addTo( Container ca, Component cb, int x, int y, java.awt.Insets i,
	int fill, double weightX, double weightY )
	{
		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
		c.anchor = DEFAULT_ANCHOR;
		c.fill = fill;
		c.gridwidth = DEFAULT_GRIDWIDTH;
		c.gridheight = DEFAULT_GRIDHEIGHT;
		c.gridx = x;
		c.gridy = y;
		c.insets = i;
		c.weightx = weightX;
		c.weighty = weightY;
		c.ipadx = DEFAULT_IPAD_X;
		c.ipady = DEFAULT_IPAD_Y;

		((java.awt.GridBagLayout) ca.getLayout()).setConstraints(cb, c);
		ca.add( cb);
	}

	/**
	* @param ca java.awt.Container to add to.
	* @param cb java.awt.Component to add.
	* @param x column position in grid.
	* @param y row position in grid.
	*/
	public static void addTo(Container ca, Component cb, int x, int y, int anchor, int fill,
	java.awt.Insets i, double weightX, double weightY )
	{
		// Like the overload at 155, but the caller chooses the anchor instead of NORTHWEST.
		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
		c.anchor = anchor;
		c.fill = fill;
		c.gridwidth = DEFAULT_GRIDWIDTH;
		c.gridheight = DEFAULT_GRIDHEIGHT;
		c.gridx = x;
		c.gridy = y;
		c.insets = i;
		c.weightx = weightX;
		c.weighty = weightY;
		c.ipadx = DEFAULT_IPAD_X;
		c.ipady = DEFAULT_IPAD_Y;

		((java.awt.GridBagLayout) ca.getLayout()).setConstraints(cb, c);
		ca.add(cb);
	}

	/**
	* @param ca java.awt.Container to add to.
	* @param cb java.awt.Component to add.
	* @param x column position in grid.
	* @param y row position in grid.
	*/
	public static void addTo(Container ca, Component cb, int x, int y, int anchor, int fill,
	java.awt.Insets i, double weightX, double weightY, int gridwidth, int gridheight )
	{
		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
		c.anchor = anchor;
		c.fill = fill;
		c.gridwidth = gridwidth;
		c.gridheight = gridheight;
		c.gridx = x;
		c.gridy = y;
		c.insets = i;
		c.weightx = weightX;
		c.weighty = weightY;
		c.ipadx = DEFAULT_IPAD_X;
		c.ipady = DEFAULT_IPAD_Y;

		((java.awt.GridBagLayout) ca.getLayout()).setConstraints(cb, c);
		ca.add(cb);
	}

	/**
	* @param ca java.awt.Container to add to.
	* @param cb java.awt.Component to add.
	* @param anchor  GridBagConstaintAnchor (CENTER, NORTH, NORTHEAST, ...WEST, NORTHWEST).
	* @param fill GridBagConstraintFill( HORIZONTAL, NONE VERTICAL, BOTH ).
	* @param i java.awt.Insets( top, left, bottom, right).
	* @param weightX double value.
	* @param weightY double value.
	* @param gridwidth number columsn to span.
	* @param gridheight number rows to span.
	*/
	public static void addTo( Container ca, Component cb, int anchor, int fill,
	java.awt.Insets i, double weightX, double weightY, int gridwidth, int gridheight)
	{
		// gridx and gridy keep the GridBagConstraints default of RELATIVE, so the component goes
		// right after the one added before it. The pads stay at 0.
		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
		c.anchor = anchor;
		c.fill = fill;
		c.insets = i;
		c.weightx = weightX;
		c.weighty = weightY;
		c.gridwidth = gridwidth;
		c.gridheight = gridheight;

		((java.awt.GridBagLayout) ca.getLayout()).setConstraints(cb, c);
		ca.add( cb);
	}

	/**
	* @param ca java.awt.Container to add to.
	* @param cb java.awt.Component to add.
	* @param x column position in grid.
	* @param y row position in grid.
	*/
	public static void addTo( Container ca, Component cb, int x, int y,
	int anchor, int fill,
	java.awt.Insets i,
	int padX, int padY,
	double weightX, double weightY )
	{
		// Weights come after the pads in this signature, unlike the ten-argument form where the
		// pads come last.
		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
		c.anchor = anchor;
		c.fill = fill;
		c.gridwidth = DEFAULT_GRIDWIDTH;
		c.gridheight = DEFAULT_GRIDHEIGHT;
		c.gridx = x;
		c.gridy = y;
		c.insets = i;
		c.weightx = weightX;
		c.weighty = weightY;
		c.ipadx = padX;
		c.ipady = padY;

		((java.awt.GridBagLayout) ca.getLayout()).setConstraints(cb, c);
		ca.add( cb);
	}

	/**
	* @param ca java.awt.Container to add to.
	* @param cb java.awt.Component to add.
	* @param x column position in grid.
	* @param y row position in grid.
	* @param gridwidth Number of columns to span.
	* @param gridheight Number of rows to span.
	*/
	public static void addTo( Container ca, Component cb, int x, int y, Insets i, int gridwidth, int gridheight )
	{
		// Weights are 0, so this cell gets no extra space when the container grows. Fill is NONE,
		// so the component keeps its preferred size.
		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
		c.anchor = DEFAULT_ANCHOR;
		c.fill = DEFAULT_FILL;
		c.gridwidth = gridwidth;
		c.gridheight = gridheight;
		c.gridx = x;
		c.gridy = y;
		c.insets = i;
		c.weightx = DEFAULT_WEIGHT_X;
		c.weighty = DEFAULT_WEIGHT_Y;
		c.ipadx = DEFAULT_IPAD_X;
		c.ipady = DEFAULT_IPAD_Y;

		((java.awt.GridBagLayout) ca.getLayout()).setConstraints(cb, c);
		ca.add( cb);
	}

	/**
	* @param ca java.awt.Container to add to.
	* @param cb java.awt.Component to add.
	* @param x column position in grid.
	* @param y row position in grid.
	* @param gridwidth Number of columns to span.
	* @param gridheight Number of rows to span.
	*/
	public static void addTo( Container ca, Component cb, int x, int y, Insets i, int gridwidth, int gridheight,
	double weightX, double weightY )
	{
		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
		c.anchor = DEFAULT_ANCHOR;
		c.fill = DEFAULT_FILL;
		c.gridwidth = gridwidth;
		c.gridheight = gridheight;
		c.gridx = x;
		c.gridy = y;
		c.insets = i;
		c.weightx = weightX;
		c.weighty = weightY;
		c.ipadx = DEFAULT_IPAD_X;
		c.ipady = DEFAULT_IPAD_Y;

		((java.awt.GridBagLayout) ca.getLayout()).setConstraints(cb, c);
		ca.add( cb);
	}

	/**
	* Use this for FIXED column width
	* @param ca java.awt.Container to add to.
	* @param cb java.awt.Component to add.
	*/
	public static void addTo( Container ca, Component cb, int x, int y, Insets i, int fill )
	{
		// Zero weights keep the column from widening with the container, which gives the fixed
		// width.
		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
		c.anchor = DEFAULT_ANCHOR;
		c.fill = fill;
		c.gridwidth = DEFAULT_GRIDWIDTH;
		c.gridheight = DEFAULT_GRIDHEIGHT;
		c.gridx = x;
		c.gridy = y;
		c.insets = i;
		c.weightx = DEFAULT_WEIGHT_X;
		c.weighty = DEFAULT_WEIGHT_Y;
		c.ipadx = DEFAULT_IPAD_X;
		c.ipady = DEFAULT_IPAD_Y;

		((java.awt.GridBagLayout) ca.getLayout()).setConstraints(cb, c);
		ca.add( cb);
	}

	/**
	* @param x column position in grid.
	* @param y row position in grid.
	* @param i java.awt.Insets( top, left, bottom, right)
	*/
	public static void addTo(Container ca, Component cb, int x, int y,
	int gridwidth, int gridheight,
	double weightX, double weightY,
	int anchor, int fill, Insets i,
	int padX, int padY )
	{
		// This is the fullest form; the overload at 401 reaches it with ipady 0.
		java.awt.GridBagConstraints c = new java.awt.GridBagConstraints();
		c.anchor = anchor;
		c.fill = fill;
		c.gridwidth = gridwidth;
		c.gridheight = gridheight;
		c.gridx = x;
		c.gridy = y;
		c.insets = i;
		c.weightx = weightX;
		c.weighty = weightY;
		c.ipadx = padX;
		c.ipady = padY;

		((java.awt.GridBagLayout) ca.getLayout()).setConstraints(cb, c);
		ca.add( cb);
	}

	/**
	* @param x column position in grid.
	* @param y row position in grid.
	* @param i java.awt.Insets( top, left, bottom, right)
	*/
	public static void addTo(Container ca, Component cb, int x, int y,
	int gridwidth, int gridheight,
	double weightX, double weightY,
	int anchor, int fill, Insets i,
	int padX )
	{
		addTo( ca, cb, x, y, gridwidth, gridheight,
		weightX, weightY,
		anchor, fill, i,
		padX, 0 );
	}

	/**
	* Adds the component, passing NORTHWEST as the fill value.
	* @param ca java.awt.Container to add to.
	* @param cb java.awt.Component to add.
	*/
	public static void addTo( Container ca, Component cb, int x, int y, Insets i )
	{
		addTo( ca, cb, x, y,
		GridBagConstraints.NORTHWEST, i );
	}

	/**
	* Use this for RESIZABLE column width.
	* @param ca java.awt.Container to add to.
	* @param cb java.awt.Component to add.
	* @param x column position in grid.
	* @param y row position in grid.
	* @param fill One of GridBagConstraints.NONE, HORIZONTAL, VERTICAL, BOTH.
	*/
	public static void addTo( Container ca, Component cb, int x, int y, int fill, java.awt.Insets i )
	{
		// Passes ipadx 0. The overload it reaches gives weights of 1.0 in both directions, so the
		// cell shares extra width and height.
		addTo( ca, cb, x, y, fill, i, 0 );
	}

	/**
	* Use this for RESIZABLE column width.
	* @param ca java.awt.Container to add to.
	* @param cb java.awt.Component to add.
	* @param x column position in grid.
	* @param y row position in grid.
	* @param fill One of GridBagConstraints.NONE, HORIZONTAL, VERTICAL, BOTH.
	*/
	public static void addTo( Container ca, Component cb, int x, int y, int fill, java.awt.Insets i, int ipadx )
	{
		// This resolves to the twelve-argument overload at 401 and then to the thirteen-argument
		// one, ending with one cell, weights 1.0/1.0, NORTHWEST, and ipady 0.
		addTo( ca, cb, x, y, 1, 1,
		1.0, 1.0,
		java.awt.GridBagConstraints.NORTHWEST,
		fill, i, ipadx);
	}

	/**
	* Adds a horizontal strut of the given size at cell (x, y).
	*/
	public static void addHorizontalStrut( java.awt.Container ca,
	int x,
	int y,
	int size )
	{
		// No fill and zero weights keep the strut at exactly size pixels.
		addTo( ca, Box.createHorizontalStrut( size), x, y, NO_INSETS, GridBagConstraints.NONE, 0.0, 0.0 );
	}

	/**
	* Adds a vertical strut of the given size at cell (x, y).
	*/
	public static void addVerticalStrut( java.awt.Container ca,
	int x,
	int y,
	int size )
	{
		addTo( ca, Box.createVerticalStrut( size), x, y, NO_INSETS, GridBagConstraints.NONE, 0.0, 0.0 );
	}

	/**
	* Adds a rigid area at cell (x, y) with a gridwidth of 0 and the given gridheight.
	*/
	public static void addRigidArea( Container ca, int x,int y, int vertSize, Dimension dim )
	{
		// A gridwidth of 0 equals GridBagConstraints.REMAINDER, so the area runs to the last
		// column of row y. vertSize is a count of rows to span, not pixels; dim sets the pixel
		// size.
		addTo( ca, Box.createRigidArea( dim ), x, y, NO_INSETS, 0, vertSize );
	}

	/**
	* @param labelString String to make into a label.
	* @param komponent java.awt.Component to add to WidgetPanel along with
	* label.
	*/
	public static WidgetPanel createLabelWidgetPanel( String labelString,
	Component komponent)
	{
		// This variant uses a left-aligned CommonLabel, while the String overload at 510 uses a
		// plain JLabel.
		return createLabelWidgetPanel(
		new CommonLabel( labelString,
		SwingConstants.LEFT),
		komponent );
	}

	/**
	* @param label Component to use as the label.
	* @param komponent java.awt.Component to add to WidgetPanel along with
	* label.
	*/
	public static WidgetPanel createLabelWidgetPanel( Component label,
	Component komponent)
	{
		// Defaults to fill = true, so the component stretches horizontally.
		return createLabelWidgetPanel( label, komponent, true );
	}

	/**
	* @param labelString String to make into a JLabel.
	* @param komponent java.awt.Component to add to WidgetPanel along with
	* label.
	*/
	public static WidgetPanel createLabelWidgetPanel( String labelString,
	Component komponent, boolean fill )
	{
		return createLabelWidgetPanel(
		new JLabel( labelString ),
		komponent,
		fill );
	}

	public static WidgetPanel createLabelWidgetPanel( Component label,
	Component cb, boolean fill )
	{
		WidgetPanel p = new WidgetPanel(new GridBagLayout());
		// fill = true stretches the component across the panel width; false keeps its preferred
		// width.
		int resize = ( ! fill )
		? GridBagConstraints.NONE : GridBagConstraints.HORIZONTAL;

		int y = 0;
		// The label goes in row 0 and the component directly below it in row 1, both in column 0.
		addTo( p, label, 0, y, NO_INSETS );

		y++;
		// A weightx of 1.0 makes this column take any extra width; a weighty of 0 keeps the rows
		// at their preferred height.
		addTo( p, cb, 0, y,
		NO_INSETS,
		resize, 1.0, 0.0 );

		return p;
	}

	/**
	* Creates a JPanel for the purpose of providing an Etched Titled Border
	* on the caller.
	*/
	public static JPanel createTitledBorderPanel( String title )
	{
		// The panel keeps JPanel's default FlowLayout; callers set the layout and add the content.
		JPanel panel = new JPanel();
		EtchedBorder b = new EtchedBorder( EtchedBorder.LOWERED );

		javax.swing.border.Border titledBorder =
		new TitledBorder( b, title );

		panel.setBorder( titledBorder );
		return panel;
	}

	/**
	* Prints to the screen(s) if Debug has been set to print.
	*/
	private static void debugPrint( String s )
	{
		// Uses level 32 (DEFAULT_DEBUG_LEVEL).
		debugPrint( DEFAULT_DEBUG_LEVEL, s );
	}

	private static void debugPrint( int level, String s )
	{
		Debug.println(level,  "SU.GUIHelper-> " + s );
	}

	/**
	* Prints the error through Debug at level -1.
	*/
	private static void errorPrint( String errString )
	{
		// Level -1 is the level used for errors.
		debugPrint( -1, errString );
	}
}
