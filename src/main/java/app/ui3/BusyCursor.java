package app.ui3;

import java.awt.Cursor;
import java.awt.Window;

/**
 * The busy state that the program shows while a splash screen stands in front.
 */
public class BusyCursor
{
	/**
	 * Ends the busy state: every window gets its default cursor back.
	 */
	public static void endBusy()
	{
		Window[] windows = Window.getWindows();
		for (int i = 0; i < windows.length; i++)
		{
			windows[i].setCursor(Cursor.getDefaultCursor());
		}
	}
}
