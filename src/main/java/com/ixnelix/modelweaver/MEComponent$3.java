/*
 * Motion adapter that forwards every mouse drag on the panel to MEComponent.onMouseDragged.
 */
package com.ixnelix.modelweaver;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class MEComponent$3 extends MouseMotionAdapter {
	final MEComponent component;

	MEComponent$3(MEComponent component) {
		this.component = component;
	}

	@Override
	public void mouseDragged(MouseEvent mouseEvent) {
		this.component.onMouseDragged(mouseEvent);
	}
}
