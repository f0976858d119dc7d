/*
 * Passes mouse presses, releases and clicks to Pspanel's relay methods: a press records the drag
 * start, a release sets the paused flag, and a click moves the host origin.
 */
package com.ixnelix.modelweaver;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class Pspanel$2 extends MouseAdapter {

	final Pspanel panel;

	Pspanel$2(Pspanel pspanel) {
		super();
		panel = pspanel;
	}

	public void mousePressed(MouseEvent e) {
		Pspanel.relayMousePressed(panel, e);
	}

	public void mouseReleased(MouseEvent e) {
		Pspanel.relayMouseReleased(panel, e);
	}

	public void mouseClicked(MouseEvent e) {
		Pspanel.relayMouseClicked(panel, e);
	}
}
