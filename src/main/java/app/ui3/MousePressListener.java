package app.ui3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MousePressListener extends MouseAdapter
{
	final DraggableImagePanel panel;

	MousePressListener(DraggableImagePanel panel)
	{
		this.panel = panel;
	}

	public void mousePressed(MouseEvent event)
	{
		this.panel.onMousePressed(event);
	}
}
