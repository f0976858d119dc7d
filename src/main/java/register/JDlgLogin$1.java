/*
 * Window listener that forwards a window-closing event to JDlgLogin.handleWindowClosing with the
 * dialog it was built for.
 */
package register;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class JDlgLogin$1 extends WindowAdapter {
	final JDlgLogin dialog;

	JDlgLogin$1(final JDlgLogin paramJDlgLogin) {
		this.dialog = paramJDlgLogin;
	}

	public void windowClosing(final WindowEvent paramWindowEvent) {
		JDlgLogin.handleWindowClosing(this.dialog);
	}
}
