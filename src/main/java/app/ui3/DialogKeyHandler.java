package app.ui3;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class DialogKeyHandler extends KeyAdapter
{
	final ButtonPanel dialog;

	DialogKeyHandler(ButtonPanel dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Any key at all hides whatever getComponentToHide returns for the panel.
	 */
	public void keyPressed(KeyEvent event)
	{
		ButtonPanel.getComponentToHide(this.dialog).setVisible(false);
	}
}
