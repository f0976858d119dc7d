/*
 * Relays every action event to the button panel's handleAction, without passing on the event
 * itself.
 */
package app.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class DialogActionListener implements ActionListener
{
	final ButtonPanel panel;
	
	DialogActionListener(ButtonPanel panel)
	{
		this.panel = panel;
	}
	
	public void actionPerformed(ActionEvent event)
	{
		this.panel.handleAction();
	}
}
