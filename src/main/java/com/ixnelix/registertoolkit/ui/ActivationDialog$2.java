/*
 * Mouse listener that opens one fixed URL through BrowserControl on every press. The URL is built
 * once, when the class loads, by XORing each character of a stored string with one of five key
 * characters chosen by its position modulo 5.
 */
package com.ixnelix.registertoolkit.ui;

import com.ixnelix.registertoolkit.util.BrowserControl;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ActivationDialog$2 extends MouseAdapter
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
				j = ',';
				break;

			case 1:
				j = '9';
				break;

			case 2:
				j = 'u';
				break;

			case 3:
				j = 'y';
				break;

			default:
				j = '\035';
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

	ActivationDialog$2(ActivationDialog activationdialog)
	{
		super();
		dialog = activationdialog;
	}
}
