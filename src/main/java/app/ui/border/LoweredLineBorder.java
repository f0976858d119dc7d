/*
 * Paints a one-pixel sunken frame, with the shadow color on the top and left edges and the
 * highlight color on the right and bottom edges, inside insets the caller chooses. The constructor
 * and paintBorder both read the static RaisedLineBorder.paintFlag, and painting flips the shared
 * ConnectFlags.connected while that flag is set, so results depend on what other borders painted
 * earlier.
 */
package app.ui.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.border.Border;

import core.runtime.state.flags.ConnectFlags;

public class LoweredLineBorder
	implements Border {
	private Color highlight = Color.white;
	private Color shadow = SystemColor.controlDkShadow;
	private Insets borderInsets;

	public LoweredLineBorder(Insets insets) {
		this(insets, null, null);
	}

	/**
	 * With paintFlag clear, each non-null color replaces its default. With it set, highlight keeps
	 * white and shadow takes c2 whenever c1 is non-null, even when c2 is null.
	 */
	public LoweredLineBorder(Insets insets, Color c1, Color c2) {
		setInsets(insets);
		boolean flag = RaisedLineBorder.paintFlag;
		Color color = c1;
		if ( !flag) {
			if (color != null) {
				highlight = c1;
			}
			color = c2;
		}
		if (color != null) {
			shadow = c2;
		}
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width,
							int height) {
		boolean flag = RaisedLineBorder.paintFlag;
		g.setColor(shadow);
		// The top and left lines stop one pixel short so the highlight lines own the lower-right
		// corner; for a 10x5 border at 0,0 the top runs x 0..8 on row 0 and the right runs down
		// column 9, rows 0..4.
		g.drawLine(x, y, x + width - 2, y);
		g.drawLine(x, y, x, y + height - 2);
		g.setColor(highlight);
		g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
		g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		if (flag) {
			ConnectFlags.connected = ConnectFlags.connected ? false : true;
		}
	}

	public Insets getInsets() {
		return borderInsets;
	}

	public Insets getBorderInsets(Component c) {
		return borderInsets;
	}

	public Insets updateInsets(Component c, Insets insets) {
		borderInsets = (Insets) insets.clone();
		return borderInsets;
	}

	public boolean isBorderOpaque() {
		return true;
	}

	private void setInsets(Insets insets) {
		borderInsets = (Insets) insets.clone();
	}
}
