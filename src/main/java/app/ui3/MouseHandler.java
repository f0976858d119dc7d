package app.ui3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseHandler extends MouseAdapter
{
	final SelectablePanel panel;

	MouseHandler(SelectablePanel panel) {
		this.panel = panel;
	}

	public void mousePressed(MouseEvent event) {
		this.panel.onMousePressed(event);
	}
}
