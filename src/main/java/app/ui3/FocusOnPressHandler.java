package app.ui3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class FocusOnPressHandler extends MouseAdapter
{
	final SelectablePanel panel;

	FocusOnPressHandler(SelectablePanel panel) {
		this.panel = panel;
	}

	public void mousePressed(MouseEvent event) {
		this.panel.onMousePressed(event);
	}
}
