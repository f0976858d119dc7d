/*
 * Forwards every key press from its component to the draggable image panel's onKeyPressed handler.
 */
package app.ui3;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class ArrowKeyHandler extends KeyAdapter
{
	final DraggableImagePanel panel;

	ArrowKeyHandler(DraggableImagePanel panel)
	{
		this.panel = panel;
	}
	
	public void keyPressed(KeyEvent event)
	{
		this.panel.onKeyPressed(event);
	}
}
