/*
 * Action listener that hands each action event to helpActionPerformed on the dialog passed to its
 * constructor.
 */
package register;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JDlgLogin$5 implements ActionListener {
	final JDlgLogin dialog;

	JDlgLogin$5(final JDlgLogin paramJDlgLogin) {
		this.dialog = paramJDlgLogin;
	}

	public void actionPerformed(final ActionEvent paramActionEvent) {
		this.dialog.helpActionPerformed(paramActionEvent);
	}
}
