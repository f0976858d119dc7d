/*
 * Mouse listener that shows an information message box over the dialog, with title and text looked
 * up through MultiLanguage from two keys built when the class loads. A press is ignored only while
 * the dialog is unlocked and its continue button is disabled, the same gate the first listener
 * uses.
 */
package com.ixnelix.registertoolkit.ui;

import com.ixnelix.registertoolkit.language.MultiLanguage;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JOptionPane;

class ActivationDialog$4 extends MouseAdapter
{
	final ActivationDialog dialog;
	private static String messages[];

	static {
		// Index 0 holds the title key and index 1 the message key, matching the argument order of
		// showMessageDialog below.
		messages=new String[2];
		String s = "";

		char[] ach = s.toCharArray();

		for (int i = 0; i < ach.length; i++) {
			int j = 0;

			switch (i % 5) {
			case 0:
				j = 'w';
				break;

			case 1:
				j = 'S';
				break;

			case 2:
				j = '\007';
				break;

			case 3:
				j = '\003';
				break;

			default:
				j = '\177';
				break;
			}
			ach[i] ^= j;
		}

		messages[0] = (new String(ach)).intern();
		
		// The second key reuses the same five key characters, restarting the cycle at position 0.
		s = "";

		ach = s.toCharArray();

		for (int i = 0; i < ach.length; i++) {
			int j = 0;

			switch (i % 5) {
			case 0:
				j = 'w';
				break;

			case 1:
				j = 'S';
				break;

			case 2:
				j = '\007';
				break;

			case 3:
				j = '\003';
				break;

			default:
				j = '\177';
				break;
			}
			ach[i] ^= j;
		}

		messages[1] = (new String(ach)).intern();
	}

	public void mousePressed(MouseEvent mouseevent)
	{
		if(!ActivationDialog.locked && !dialog.btnContinue.isEnabled()) {
			return;
		}
		JOptionPane.showMessageDialog(dialog, MultiLanguage.getText(messages[1]), MultiLanguage.getText(messages[0]), JOptionPane.INFORMATION_MESSAGE);
	}

	ActivationDialog$4(ActivationDialog activationdialog)
	{
		super();
		dialog = activationdialog;
	}
}
