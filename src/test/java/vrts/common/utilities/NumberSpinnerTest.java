/*
 * Both spinners are driven past a maximum of 10 and must stop there, while a change listener
 * counts the notices. A typed value out of range is clamped by CommonNumberSpinner and refused by
 * AutoNumberSpinner's doValidate.
 */
package vrts.common.utilities;

import static org.junit.Assert.*;

import org.junit.Test;

public class NumberSpinnerTest {

    @Test
    public void commonSpinnerClampsAtLimitsAndTellsListener() {
	CommonNumberSpinner s = new CommonNumberSpinner(8, 1, 3);
	s.setMaximumValue(10);
	int[] told = {0};
	s.addChangeListener(e -> told[0]++);
	// From 8 with a maximum of 10 the three increments give 9, 10 and 10; the last changes
	// nothing, so only two notices arrive.
	for (int i = 0; i < 3; i++)
	    s.spinner.increment();
	assertEquals(10, s.getCurrentValue());
	assertEquals(2, told[0]);

	s.selectAllText();
	s.spinner.setValue(0);
	((javax.swing.JTextField)s.getComponent(0)).replaceSelection("99");
	assertEquals(10, s.getCurrentValue());
    }

    @Test
    public void autoSpinnerClampsAtLimitsAndRefusesTypedValueOutside() {
	AutoNumberSpinner s = new AutoNumberSpinner(2, 9, 1, 10);
	int[] told = {0};
	s.addChangeListener(e -> told[0]++);
	s.intSpinField.spinUp();
	// The second spin-up is already at the maximum 10, so only one notice is counted.
	s.intSpinField.spinUp();
	assertEquals(10, s.getValue());
	assertEquals(1, told[0]);

	// "55" is refused and the value stays 10; "3" is accepted and notifies, bringing the count to
	// 2.
	assertFalse(s.doValidate("55"));
	assertEquals(10, s.getValue());
	assertTrue(s.doValidate("3"));
	assertEquals(3, s.getValue());
	assertEquals(2, told[0]);
    }
}
