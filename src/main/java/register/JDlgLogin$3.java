/*
 * Action listener that hands each action event to cancelActionPerformed on the dialog passed to
 * its constructor.
 */
package register;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class JDlgLogin$3 implements ActionListener {
	final JDlgLogin dialog;

	JDlgLogin$3(final JDlgLogin paramJDlgLogin) {
		this.dialog = paramJDlgLogin;
	}

	public void actionPerformed(final ActionEvent paramActionEvent) {
		this.dialog.cancelActionPerformed(paramActionEvent);
	}
}
