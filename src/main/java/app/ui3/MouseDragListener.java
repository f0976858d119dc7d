package app.ui3;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MouseDragListener extends MouseMotionAdapter
{
	final DraggableImagePanel panel;

	MouseDragListener(DraggableImagePanel panel)
	{
		this.panel = panel;
	}

	public void mouseDragged(MouseEvent event)
	{
		this.panel.onMouseDragged(event);
	}
}
