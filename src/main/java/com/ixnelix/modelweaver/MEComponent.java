/*
 * Image panel built on DraggableImagePanel that sends its key, mouse-press and mouse-drag events
 * to its own handlers. Each constructor passes the image, given either as an Image or as a path,
 * to the superclass, then registers the three listener adapters. A failure during registration is
 * printed, and construction still completes.
 */
package com.ixnelix.modelweaver;

import java.awt.Image;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import app.ui3.DraggableImagePanel;

public class MEComponent extends DraggableImagePanel {
	public MEComponent(Image image, boolean selected, Point origin, Point offset) {
		super(image, selected, origin, offset);

		try {
			this.addListeners();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	public MEComponent(String imagePath, boolean selected, Point origin, Point offset) {
		super(imagePath, selected, origin, offset);

		try {
			this.addListeners();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Declared to throw Exception so that each constructor can catch and print a failure here
	 * instead of passing it on.
	 */
	private void addListeners() throws Exception {
		this.addKeyListener(new MEComponent$1(this));
		this.addMouseListener(new MEComponent$2(this));
		this.addMouseMotionListener(new MEComponent$3(this));
	}

	void onMouseDragged(MouseEvent event) {
	}

	void onMousePressed(MouseEvent event) {
	}

	void onKeyPressed(KeyEvent event) {
		boolean flag = JFrmPrj.controlFlag;
		if (!flag) {
			if (event.getKeyCode() == KeyEvent.VK_LEFT) {
				return;
			}

			if (event.getKeyCode() == KeyEvent.VK_RIGHT) {
				return;
			}

			if (event.getKeyCode() == KeyEvent.VK_UP) {
				return;
			}

			if (!flag) {
				if (event.getKeyCode() == KeyEvent.VK_DOWN) {
					return;
				}

				return;
			}
		}

	}
}
