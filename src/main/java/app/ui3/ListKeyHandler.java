package app.ui3;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ListKeyHandler extends KeyAdapter
{
	final DraggableImagePanel panel;

	ListKeyHandler(DraggableImagePanel panel)
	{
		this.panel = panel;
	}
	
	/**
	 * Only key presses are forwarded; releases and typed keys are ignored.
	 */
	public void keyPressed(KeyEvent event)
	{
		this.panel.onKeyPressed(event);
	}
}
