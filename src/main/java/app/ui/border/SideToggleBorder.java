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
		setInsets(new Insets(top ? 2 : 0, left ? 2 : 0, bottom ? 2 : 0, right ? 2 : 0));
	}

	public SideToggleBorder() {
		this(false, false, true, false);
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width,
							int height) {
		boolean str = RaisedLineBorder.paintFlag;
		g.setColor(Color.white);
		boolean str1 = topVisible;
		if ( !str) {
			if (str1) {
				// top
				g.drawLine(x + 1, y + 1, x + width - 2, y + 1);
			}
			str1 = leftVisible;
		}
		if ( !str) {
			if (str1) {
				// left
				g.drawLine(x + 1, y + 1, x + 1, y + height - 2);
			}
			str1 = bottomVisible;
		}
		if ( !str) {
			if (str1) {
				// bottom
				g.drawLine(x + 1, y + height - 1, x + width, y + height - 1);
			}
			str1 = rightVisible;
		}
		if ( !str) {
			if (str1) {
				// right
				g.drawLine(x + width - 1, y + 1, x + width - 1, y + height);
			}
			g.setColor(SystemColor.controlDkShadow);
			str1 = topVisible;
		}
		if ( !str) {
			if (str1) {
				// top
				g.drawLine(x, y, x + width - 1, y);
			}
			str1 = leftVisible;
		}
		if ( !str) {
			if (str1) {
				// left
				g.drawLine(x, y, x, y + height - 1);
			}
			str1 = bottomVisible;
		}
		if ( !str) {
			if (str1) {
				// bottom
				g.drawLine(x, y + height - 2, x + width - 1, y + height - 2);
			}
			str1 = rightVisible;
		}
		if (str1) {
			// right
			g.drawLine(x + width - 2, y, x + width - 2, y + height - 1);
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
