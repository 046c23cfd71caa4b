package vrts.common.utilities;

import java.awt.Adjustable;
import java.awt.AWTEventMulticaster;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;

import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.plaf.basic.BasicArrowButton;

/**
 * A pair of up/down arrow buttons acting as a vertical Adjustable: the up arrow
 * (or increment()) raises the value by the unit increment, the down arrow (or
 * decrement()) lowers it, never past the minimum and maximum. Each step tells the
 * AdjustmentListeners the new value, even when it is stuck at a limit; setValue
 * does not tell them.
 */
public class CommonVerticalSpinnerControl extends JPanel implements Adjustable
{
	private int value = 0;
	private int minimum = 0;
	private int maximum = 100;
	private int unitIncrement = 1;
	private int blockIncrement = 10;
	private int visibleAmount = 0;
	private AdjustmentListener adjustmentListener = null;

	private final BasicArrowButton upButton = new BasicArrowButton(SwingConstants.NORTH);
	private final BasicArrowButton downButton = new BasicArrowButton(SwingConstants.SOUTH);

	public CommonVerticalSpinnerControl() {
		super(new GridLayout(2, 1));
		add(upButton);
		add(downButton);
		upButton.setFocusable(false);
		downButton.setFocusable(false);
		upButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				increment();
			}
		});
		downButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				decrement();
			}
		});
	}

	/** Raises the value by one unit increment and tells the listeners. */
	public void increment() {
		step(unitIncrement, AdjustmentEvent.UNIT_INCREMENT);
	}

	/** Lowers the value by one unit increment and tells the listeners. */
	public void decrement() {
		step(-unitIncrement, AdjustmentEvent.UNIT_DECREMENT);
	}

	private void step(int delta, int type) {
		if (!isEnabled())
			return;
		value = Math.max(minimum, Math.min(maximum, value + delta));
		if (adjustmentListener != null)
			adjustmentListener.adjustmentValueChanged(
				new AdjustmentEvent(this, AdjustmentEvent.ADJUSTMENT_VALUE_CHANGED, type, value));
	}

	public Dimension getPreferredSize() {
		return new Dimension(16, 22);
	}

	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		upButton.setEnabled(enabled);
		downButton.setEnabled(enabled);
	}

	public int getOrientation() {
		return Adjustable.VERTICAL;
	}

	public void setMinimum(int min) {
		minimum = min;
		value = Math.max(minimum, value);
	}

	public int getMinimum() {
		return minimum;
	}

	public void setMaximum(int max) {
		maximum = max;
		value = Math.min(maximum, value);
	}

	public int getMaximum() {
		return maximum;
	}

	public void setUnitIncrement(int u) {
		unitIncrement = u;
	}

	public int getUnitIncrement() {
		return unitIncrement;
	}

	public void setBlockIncrement(int b) {
		blockIncrement = b;
	}

	public int getBlockIncrement() {
		return blockIncrement;
	}

	public void setVisibleAmount(int v) {
		visibleAmount = v;
	}

	public int getVisibleAmount() {
		return visibleAmount;
	}

	/** Sets the value, kept within the limits, without telling the listeners. */
	public void setValue(int v) {
		value = Math.max(minimum, Math.min(maximum, v));
	}

	public int getValue() {
		return value;
	}

	public void addAdjustmentListener(AdjustmentListener l) {
		adjustmentListener = AWTEventMulticaster.add(adjustmentListener, l);
	}

	public void removeAdjustmentListener(AdjustmentListener l) {
		adjustmentListener = AWTEventMulticaster.remove(adjustmentListener, l);
	}
}
