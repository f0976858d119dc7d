/*
 * Mouse listener that, on a right-button (BUTTON3) press, gives the code field focus and shows the
 * dialog's popup menu over it at the pointer's coordinates; other buttons are ignored.
 */
package com.ixnelix.registertoolkit.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ActivationDialog$5 extends MouseAdapter
{
	final ActivationDialog dialog;

	public void mousePressed(MouseEvent mouseevent)
	{
		// right mouse button opens the context menu
		if(mouseevent.getButton() == MouseEvent.BUTTON3)
		{
			dialog.txtCode.requestFocus();
			dialog.popupMenu.show(dialog.txtCode, mouseevent.getX(), mouseevent.getY());
		}
	}

	ActivationDialog$5(ActivationDialog activationdialog)
	{
		super();
		dialog = activationdialog;
	}
}
