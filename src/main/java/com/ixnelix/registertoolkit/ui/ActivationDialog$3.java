/*
 * Mouse listener that hands one fixed URL to BrowserControl.openUrl on every press. The class
 * builds that URL a single time at load by XORing each stored character with a five-character key
 * repeated by position.
 */
package com.ixnelix.registertoolkit.ui;

import com.ixnelix.registertoolkit.util.BrowserControl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ActivationDialog$3 extends MouseAdapter
{
	final ActivationDialog dialog;
	private static String url;
	static {
		String s = "";

		char[] ach = s.toCharArray();

		for (int i = 0; i < ach.length; i++) {
			int j = 0;

			switch (i % 5) {
			case 0:
				j = 'x';
				break;

			case 1:
				j = '?';
				break;

			case 2:
				j = 'e';
				break;

			case 3:
				j = '}';
				break;

			default:
				j = '\017';
				break;
			}
			ach[i] ^= j;
		}

		url = (new String(ach)).intern();
	}

	public void mousePressed(MouseEvent mouseevent)
	{
		BrowserControl.openUrl(url);
	}

	ActivationDialog$3(ActivationDialog activationdialog)
	{
		super();
		dialog = activationdialog;
	}
}
