package app.ui3;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;

import javax.swing.JPanel;

/**
 * A panel that paints one image inside its insets, scaled to the space it has;
 * its preferred size is the image's size.
 */
public class ImagePanel extends JPanel {
	private Image image;

	public ImagePanel() {
		setOpaque(false);
	}

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
		if (image != null) {
			Insets in = getInsets();
			setPreferredSize(new Dimension(Math.max(0, image.getWidth(this)) + in.left + in.right,
					Math.max(0, image.getHeight(this)) + in.top + in.bottom));
		}
		revalidate();
		repaint();
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		if (image != null) {
			Insets in = getInsets();
			g.drawImage(image, in.left, in.top, getWidth() - in.left - in.right,
					getHeight() - in.top - in.bottom, this);
		}
	}
}
