/*
 * Passes key presses and releases to Pspanel's static relay methods, which call the panel's
 * private key handlers.
 */
package com.ixnelix.modelweaver;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class Pspanel$1 extends KeyAdapter {

	final Pspanel panel;

	Pspanel$1(Pspanel pspanel) {
		super();
		panel = pspanel;
	}

	public void keyPressed(KeyEvent e) {
		Pspanel.relayKeyPressed(panel, e);
	}
	public void keyReleased(KeyEvent e) {
		Pspanel.relayKeyReleased(panel, e);
	}
}
