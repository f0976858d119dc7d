/*
 * Rebuilds the panel's layout and off-screen buffer on every resize, creating a buffer of the
 * component's current size and waiting on it through the panel's media tracker.
 */
package com.ixnelix.modelweaver;

import java.awt.Component;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class Pspanel$4 extends ComponentAdapter {

	final Pspanel panel;

	Pspanel$4(Pspanel pspanel) {
		super();
		panel = pspanel;
	}

	public void componentResized(ComponentEvent e) {

		Component comp = (Component) e.getSource();
		Pspanel.relayLayout(panel);

		Pspanel.putBuffer(panel, null);

		System.gc(); 

		int width = comp.getSize().width;
		int height = comp.getSize().height;
		if (width > 0 && height > 0) {
			Pspanel.putBuffer(panel, panel.createImage(width, height));
		}
		// A zero width or height leaves the buffer null, so there is nothing to wait for.
		if (Pspanel.fetchBuffer(panel) == null) {
			return;
		}
		panel.awaitImage(Pspanel.fetchBuffer(panel));
	}
}
