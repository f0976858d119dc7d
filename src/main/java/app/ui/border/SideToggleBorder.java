/*
 * Paints a two-pixel etched line along any chosen subset of a component's four sides: each visible
 * side gets a white line and a dark line one pixel apart, and only those sides get a two-pixel
 * inset. paintBorder steps through the sides in a fixed order, reusing one variable for the
 * current side's visibility. Every step except the last is gated by the static
 * RaisedLineBorder.paintFlag, which is read once on entry.
 */
package app.ui.border;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.SystemColor;

import javax.swing.border.Border;

public class SideToggleBorder
	implements Border {
	private Color highlight = Color.white;
	private Color shadow = Color.darkGray;
	private Insets borderInsets;
	private boolean topVisible = false;
	private boolean leftVisible = false;
	private boolean bottomVisible = true;
	private boolean rightVisible = false;

	public SideToggleBorder(boolean top, boolean left, boolean bottom,
							boolean right) {
		topVisible = top;
		leftVisible = left;
		bottomVisible = bottom;
		rightVisible = right;
		// A visible side gets an inset of 2 to match the two lines painted there, so the
		// no-argument constructor yields insets 0,0,2,0.
		setInsets(new Insets(top ? 2 : 0, left ? 2 : 0, bottom ? 2 : 0, right ? 2 : 0));
	}

	public SideToggleBorder() {
		this(false, false, true, false);
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width,
							int height) {
		// The white pass comes first and the controlShadow pass second, on the neighbouring pixel
		// row or column, so each side reads dark above or left of white. For a bottom-only 20x10
		// border at 0,0, white covers row 9 from x 1 to 20 and dark covers row 8 from x 0 to 19.
		boolean flag = RaisedLineBorder.paintFlag;
		g.setColor(Color.white);
		boolean sideVisible = topVisible;
		// When paintFlag is set, none of the gated steps run. sideVisible then still holds
		// topVisible and the color is still white, so the only line that can be drawn is the final
		// right-side line at x + width - 2, in white.
		if ( !flag) {
			if (sideVisible) {
				// top
				g.drawLine(x + 1, y + 1, x + width - 2, y + 1);
			}
			sideVisible = leftVisible;
		}
		if ( !flag) {
			if (sideVisible) {
				// left
				g.drawLine(x + 1, y + 1, x + 1, y + height - 2);
			}
			sideVisible = bottomVisible;
		}
		if ( !flag) {
			if (sideVisible) {
				// bottom
				g.drawLine(x + 1, y + height - 1, x + width, y + height - 1);
			}
			sideVisible = rightVisible;
		}
		if ( !flag) {
			if (sideVisible) {
				// right
				g.drawLine(x + width - 1, y + 1, x + width - 1, y + height);
			}
			g.setColor(SystemColor.controlDkShadow);
			sideVisible = topVisible;
		}
		if ( !flag) {
			if (sideVisible) {
				// top
				g.drawLine(x, y, x + width - 1, y);
			}
			sideVisible = leftVisible;
		}
		if ( !flag) {
			if (sideVisible) {
				// left
				g.drawLine(x, y, x, y + height - 1);
			}
			sideVisible = bottomVisible;
		}
		if ( !flag) {
			if (sideVisible) {
				// bottom
				g.drawLine(x, y + height - 2, x + width - 1, y + height - 2);
			}
			sideVisible = rightVisible;
		}
		if (sideVisible) {
			// right
			g.drawLine(x + width - 2, y, x + width - 2, y + height - 1);
		}
	}

	/**
	 * Returns the stored Insets object itself, so a caller that mutates it changes this border's
	 * insets.
	 */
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
