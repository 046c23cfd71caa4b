/*
 * Builds a panel that holds one left-aligned label showing the image from ServerData.banner_gif
 * inside a raised etched border. The one-cell grid layout stretches the label over the whole
 * panel.
 */
package vrts.common.fsanalyzer;

import java.awt.GridLayout;

import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

public class VrtsHeader
extends JPanel
{
	ImageIcon	iiHeader;
	JLabel	IconLabel;
	EtchedBorder bevel;

	public
	VrtsHeader()
	{
		setLayout(new GridLayout(1, 1));

		// create and load the header bar image.
		bevel = new EtchedBorder(EtchedBorder.RAISED);
		iiHeader = new ImageIcon(ServerData.banner_gif);
		IconLabel = new JLabel(iiHeader);
		IconLabel.setHorizontalAlignment(JLabel.LEFT);
		IconLabel.setBorder(bevel);
		add(IconLabel);
	}
}
