/*
 * Re-enables the continue, ALF import and ARF creation buttons on the event thread after the
 * ActivationDialog$7 task returns.
 */
package com.ixnelix.registertoolkit.ui;

class ActivationDialog$7$1
	implements Runnable
{
	final ActivationDialog$7 thread;

	public void run()
	{
		thread.dialog.btnContinue.setEnabled(true);
		thread.dialog.btnImportALF.setEnabled(true);
		thread.dialog.btnCreateARF.setEnabled(true);
	}

	ActivationDialog$7$1(ActivationDialog$7 owner)
	{
		thread = owner;
	}
}
