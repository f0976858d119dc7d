/*
 * Worker thread that calls ActivationDialog.runTaskAlternate, then queues ActivationDialog$8$1 so
 * the button changes happen on the event thread.
 */
package com.ixnelix.registertoolkit.ui;

import javax.swing.SwingUtilities;

class ActivationDialog$8 extends Thread
{
	final ActivationDialog dialog;

	public void run()
	{
		ActivationDialog.runTaskAlternate(dialog);
		SwingUtilities.invokeLater(new ActivationDialog$8$1(this));
	}

	ActivationDialog$8(ActivationDialog activationdialog)
	{
		super();
		dialog = activationdialog;
	}
}
