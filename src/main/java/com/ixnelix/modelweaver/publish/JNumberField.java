package com.ixnelix.modelweaver.publish;

import javax.swing.JTextField;

/**
 * A text field that takes numbers only, within limits: its document is a
 * {@link NumberDocument}. The editor of {@link PWSpinner}.
 */
public class JNumberField extends JTextField {
	private NumberDocument numberDocument;

	/**
	 * @param maxDecimals digits allowed after the point
	 * @param maxLength   characters allowed
	 * @param minValue    the least value
	 * @param maxValue    the greatest value
	 * @param clamp       whether a value out of the limits is replaced by the limit
	 * @param unused      a flag that the field's callers pass and nothing reads
	 */
	public JNumberField(int maxDecimals, int maxLength, double minValue, double maxValue, boolean clamp,
			boolean unused) {
		numberDocument = new NumberDocument(maxDecimals, maxLength, minValue, maxValue, clamp);
		setDocument(numberDocument);
	}

	public void setMinimum(int minValue) {
		numberDocument.setMinValue(minValue);
	}

	public void setMaximum(int maxValue) {
		numberDocument.setMaxValue(maxValue);
	}
}
