/*
 * Restores the continue, ALF import and ARF creation buttons on the event thread after
 * ActivationDialog$9 has run its task.
 */
package com.ixnelix.registertoolkit.ui;

class ActivationDialog$9$1
	implements Runnable
{
	final ActivationDialog$9 thread;

	public void run()
	{
		thread.dialog.btnContinue.setEnabled(true);
		thread.dialog.btnImportALF.setEnabled(true);
		thread.dialog.btnCreateARF.setEnabled(true);
	}

	ActivationDialog$9$1(ActivationDialog$9 owner)
	{
		thread = owner;
	}
}
