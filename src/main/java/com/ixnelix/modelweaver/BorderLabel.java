/*
 * Image panel that highlights itself while focused: it listens to its own focus and mouse events,
 * so hovering requests focus, and gaining or losing focus swaps a red line border for an empty
 * one.
 */
package com.ixnelix.modelweaver;

import java.awt.Color;
import java.awt.event.FocusListener;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.border.Border;

import app.ui3.ImagePanel;

class BorderLabel extends ImagePanel implements FocusListener, MouseListener {
	/**
	 * Both borders are two pixels wide, so swapping them changes the look without changing the
	 * insets.
	 */
	Border emptyBorder = BorderFactory.createEmptyBorder(2, 2, 2, 2);
	Border redBorder = BorderFactory.createLineBorder(Color.red, 2);

	public BorderLabel(java.awt.Image image) {

		super.setImage(image);
		this.addFocusListener(this);
		this.addMouseListener(this);
	}

	public void focusGained(java.awt.event.FocusEvent focusEvent) {
		this.setBorder(redBorder);
	}

	public void focusLost(java.awt.event.FocusEvent focusEvent) {
		this.setBorder(emptyBorder);
	}

	public void mouseEntered(java.awt.event.MouseEvent mouseEvent) {
		// Only hovering moves focus; the press, release, click and exit handlers do nothing.
		this.requestFocus();
	}

	public void mouseExited(java.awt.event.MouseEvent mouseEvent) {
	}

	public void mousePressed(java.awt.event.MouseEvent mouseEvent) {
	}

	public void mouseReleased(java.awt.event.MouseEvent mouseEvent) {
	}

	public void mouseClicked(java.awt.event.MouseEvent mouseEvent) {
	}

	/** The thumbnail's place among those of its panel. */
	public int getIndex() {
		java.awt.Container parent = getParent();
		// Returns -1 when the panel has no parent; otherwise it returns the z-order index, where 0
		// is the topmost child.
		return parent == null ? -1 : parent.getComponentZOrder(this);
	}

}
