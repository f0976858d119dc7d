package app.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards every action event to the panel's handleAction and ignores the event itself.
 */
class DialogActionListener implements ActionListener
{
	final ButtonPanel dialog;
	
	DialogActionListener(ButtonPanel dialog)
	{
		this.dialog = dialog;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		this.dialog.handleAction();
	}
}
