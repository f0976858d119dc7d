/*
 * Worker thread that calls ActivationDialog.runTask, then queues ActivationDialog$7$1 on the event
 * thread to restore three buttons.
 */
package com.ixnelix.registertoolkit.ui;

import javax.swing.SwingUtilities;

class ActivationDialog$7 extends Thread
{
	final ActivationDialog dialog;

	public void run()
	{
		ActivationDialog.runTask(dialog);
		SwingUtilities.invokeLater(new ActivationDialog$7$1(this));
	}

	ActivationDialog$7(ActivationDialog activationdialog)
	{
		super();
		dialog = activationdialog;
	}
}
