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
}
