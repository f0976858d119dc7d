package app.ui3;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class KeyPressAdapter extends KeyAdapter
{
	final FileBrowserPane pane;

	KeyPressAdapter(FileBrowserPane pane)
	{
		this.pane = pane;
	}

	public void keyPressed(KeyEvent event)
	{
		this.pane.handleKeyPress(event);
	}
}
