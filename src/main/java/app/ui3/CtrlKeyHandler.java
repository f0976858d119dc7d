/*
 * Routes each key press and release to the selectable panel's onCtrlPressed and onCtrlReleased
 * methods; any key reaches them, not only Ctrl.
 */
package app.ui3;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class CtrlKeyHandler extends KeyAdapter
{
	final SelectablePanel panel;

	CtrlKeyHandler(SelectablePanel panel) {
		this.panel = panel;
	}

	public void keyPressed(KeyEvent event)
	{
		this.panel.onCtrlPressed(event);
	}

	public void keyReleased(KeyEvent event) {
		this.panel.onCtrlReleased(event);
	}
}
