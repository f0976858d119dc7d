/*
 * Sends mouse drags, which move through frames by horizontal distance, and plain moves, which
 * update host selection and position, into Pspanel.
 */
package com.ixnelix.modelweaver;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class Pspanel$3 extends MouseMotionAdapter {

	final Pspanel panel;

	Pspanel$3(Pspanel pspanel) {
		super();
		panel = pspanel;
	}

	public void mouseDragged(MouseEvent e) {
		Pspanel.relayMouseDragged(panel, e);
	}
	public void mouseMoved(MouseEvent e) {
		Pspanel.relayMouseMoved(panel, e);
	}
}
