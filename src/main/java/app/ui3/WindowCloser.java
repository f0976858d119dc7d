package app.ui3;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloser extends WindowAdapter
{
	final SplashScreen window;

	WindowCloser(SplashScreen window) {
		this.window = window;
	}

	public void windowClosing(WindowEvent event) {
		SplashScreen.dismiss(this.window);
	}
}
