/*
 * Mouse listener that passes the dialog and its delay to ActivationDialog.waitFor on each press,
 * except while the dialog is unlocked with its continue button disabled; when unlocked, delay is
 * first set to 15.
 */
package com.ixnelix.registertoolkit.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ActivationDialog$1 extends MouseAdapter
{
	final ActivationDialog dialog;

	public void mousePressed(MouseEvent mouseevent)
	{
		if(!ActivationDialog.locked)
		{
			// ignore clicks while the continue button is disabled
			if(!dialog.btnContinue.isEnabled())
				return;
			dialog.delay = 15;
		}
		ActivationDialog.waitFor(dialog, dialog.delay);
	}

	ActivationDialog$1(ActivationDialog activationdialog)
	{
		super();
		dialog = activationdialog;
	}
}
