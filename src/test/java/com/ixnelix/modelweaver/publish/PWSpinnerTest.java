package com.ixnelix.modelweaver.publish;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class PWSpinnerTest {

	/** A typed value outside the limits is replaced by the limit; a value within them is kept. */
	@Test(timeout = 20000)
	public void clampsToLimits() {
		PWSpinner spinner = new PWSpinner();
		spinner.setMaximum(50);
		spinner.setValue(75);
		assertEquals(50, spinner.getValue());
		spinner.setValue(0);
		assertEquals(1, spinner.getValue());
		spinner.setValue(42);
		assertEquals(42, spinner.getValue());
	}

	/** Without a given minimum, zero and negative numbers are taken as typed. */
	@Test(timeout = 20000)
	public void noMinimumTakesZeroAndNegatives() throws Exception {
		NumberDocument plain = new NumberDocument();
		plain.insertString(0, "0", null);
		assertEquals("0", plain.getText(0, plain.getLength()));
		NumberDocument decimals = new NumberDocument(1);
		decimals.insertString(0, "-2.5", null);
		assertEquals("-2.5", decimals.getText(0, decimals.getLength()));
	}
}
