/*
 * Key adapter that forwards every key press on the panel to MEComponent.onKeyPressed.
 */
package com.ixnelix.modelweaver;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class MEComponent$1 extends KeyAdapter {
	final MEComponent component;

	MEComponent$1(MEComponent component) {
		this.component = component;
	}

	@Override
	public void keyPressed(KeyEvent keyEvent) {
		this.component.onKeyPressed(keyEvent);
	}
}
