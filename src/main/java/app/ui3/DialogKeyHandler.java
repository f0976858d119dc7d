/*
 * Whenever any key is pressed, hides the component that ButtonPanel.getComponentToHide returns for
 * the panel.
 */
package app.ui3;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DialogKeyHandler extends KeyAdapter
{
	final ButtonPanel panel;

	DialogKeyHandler(ButtonPanel panel) {
		this.panel = panel;
	}
	
	public void keyPressed(KeyEvent event)
	{
		ButtonPanel.getComponentToHide(this.panel).setVisible(false);
	}
}
