/*
 * Re-enables the ARF creation and continue buttons on the event thread once ActivationDialog$8
 * finishes.
 */
package com.ixnelix.registertoolkit.ui;

class ActivationDialog$8$1
	implements Runnable
{
	final ActivationDialog$8 thread;

	public void run()
	{
		thread.dialog.btnCreateARF.setEnabled(true);
		thread.dialog.btnContinue.setEnabled(true);
	}

	ActivationDialog$8$1(ActivationDialog$8 owner)
	{
		thread = owner;
	}
}
