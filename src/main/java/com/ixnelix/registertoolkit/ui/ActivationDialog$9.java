/*
 * Worker thread that calls ActivationDialog.runTaskAlternate, then queues ActivationDialog$9$1 so
 * the three buttons are re-enabled on the event thread.
 */
package com.ixnelix.registertoolkit.ui;

import javax.swing.SwingUtilities;

class ActivationDialog$9 extends Thread
{

	final ActivationDialog dialog;

	public void run()
	{
		ActivationDialog.runTaskAlternate(dialog);
		SwingUtilities.invokeLater(new ActivationDialog$9$1(this));
	}

	ActivationDialog$9(ActivationDialog activationdialog)
	{
		super();
		dialog = activationdialog;
	}
}
