/*
 * Turns any mouse press into a WINDOW_CLOSING event on the splash window, so it closes through its
 * normal window-closing handling.
 */
package app.ui3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

class CloseOnPressHandler extends MouseAdapter
{
	final SplashScreen window;

	CloseOnPressHandler(SplashScreen window) {
		this.window = window;
	}

	public void mousePressed(MouseEvent event) {
		this.window.dispatchEvent(new WindowEvent(this.window, WindowEvent.WINDOW_CLOSING));
	}
}
