/*
 * Item listener that hands each item state change to optionItemStateChanged on the dialog it was
 * built for.
 */
package register;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class JDlgLogin$6 implements ItemListener {
	final JDlgLogin dialog;

	JDlgLogin$6(final JDlgLogin paramJDlgLogin) {
		this.dialog = paramJDlgLogin;
	}

	public void itemStateChanged(final ItemEvent paramItemEvent) {
		this.dialog.optionItemStateChanged(paramItemEvent);
	}
}
