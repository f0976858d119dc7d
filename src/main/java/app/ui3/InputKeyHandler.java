package app.ui3;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class InputKeyHandler extends KeyAdapter
{
	final SelectablePanel inputPanel;

	InputKeyHandler(SelectablePanel inputPanel) {
		this.inputPanel = inputPanel;
	}

	/**
	 * Every press and every release goes to the panel, so it sees both halves.
	 */
	public void keyPressed(KeyEvent event)
	{
		this.inputPanel.onCtrlPressed(event);
	}

	public void keyReleased(KeyEvent event) {
		this.inputPanel.onCtrlReleased(event);
	}
}
