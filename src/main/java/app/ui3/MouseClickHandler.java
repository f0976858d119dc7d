/*
 * Passes each mouse click on its component to the file browser pane's handleMouseClick.
 */
package app.ui3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickHandler extends MouseAdapter
{
	final FileBrowserPane pane;

	MouseClickHandler(FileBrowserPane pane) {
		this.pane = pane;
	}

	public void mouseClicked(MouseEvent event) {
		this.pane.handleMouseClick(event);
	}
}
