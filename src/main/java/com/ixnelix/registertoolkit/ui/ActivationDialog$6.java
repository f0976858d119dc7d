/*
 * Background thread that runs ActivationDialog.runTask off the event thread, then queues
 * ActivationDialog$6$1 to re-enable controls.
 */
package com.ixnelix.registertoolkit.ui;

import javax.swing.SwingUtilities;

class ActivationDialog$6 extends Thread
{
	final ActivationDialog dialog;

	public void run()
	{
		ActivationDialog.runTask(dialog);
		SwingUtilities.invokeLater(new ActivationDialog$6$1(this));
	}

	ActivationDialog$6(ActivationDialog activationdialog)
	{
		super();
		dialog = activationdialog;
	}
}
