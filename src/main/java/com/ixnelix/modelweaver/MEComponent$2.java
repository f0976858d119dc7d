/*
 * Mouse adapter that forwards every mouse press on the panel to MEComponent.onMousePressed.
 */
package com.ixnelix.modelweaver;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class MEComponent$2 extends MouseAdapter {
	final MEComponent component;

	MEComponent$2(MEComponent component) {
		this.component = component;
	}

	@Override
	public void mousePressed(MouseEvent mouseEvent) {
		this.component.onMousePressed(mouseEvent);
	}
}
