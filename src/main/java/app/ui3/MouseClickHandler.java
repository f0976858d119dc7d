package app.ui3;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MouseClickHandler extends MouseAdapter
{
	final FileBrowserPane listener;

	MouseClickHandler(FileBrowserPane listener) {
		this.listener = listener;
	}

	/**
	 * Every click, of any button or count, goes to the pane unfiltered.
	 */
	public void mouseClicked(MouseEvent event) {
		this.listener.handleMouseClick(event);
	}
}
