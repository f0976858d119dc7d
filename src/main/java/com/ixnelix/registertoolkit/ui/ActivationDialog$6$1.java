/*
 * Re-enables the continue button, ALF import button and code field on the event thread after the
 * ActivationDialog$6 task returns.
 */
package com.ixnelix.registertoolkit.ui;

class ActivationDialog$6$1
	implements Runnable
{
	final ActivationDialog$6 thread;

	public void run()
	{
		thread.dialog.btnContinue.setEnabled(true);
		thread.dialog.btnImportALF.setEnabled(true);
		thread.dialog.txtCode.setEnabled(true);
	}

	ActivationDialog$6$1(ActivationDialog$6 owner)
	{
		thread = owner;
	}
}
