package app.ui3;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class DraggableImagePanelTest {

	private static BufferedImage image(int width, int height) {
		BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.red);
		g.fillRect(0, 0, width / 2, height);
		g.setColor(Color.green);
		g.fillRect(width / 2, 0, width, height);
		return image;
	}

	/** A panel made without an image takes one later: it shows a larger one whole, and the arrow keys pan it. */
	@Test(timeout = 10000)
	public void panelMadeEmptyShowsAndPansTheImagesSetLater() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			JFrame frame = new JFrame();
			try {
				DraggableImagePanel panel = new DraggableImagePanel();
				frame.getContentPane().setLayout(null);
				frame.add(panel);
				frame.pack();
				panel.setOpaque(false);
				panel.setSize(50, 50); // no image to dim yet
				panel.setOpaque(true);

				BufferedImage shot = new BufferedImage(108, 58, BufferedImage.TYPE_INT_RGB);
				panel.setImage(image(20, 10));
				panel.fitToImage();
				panel.paint(shot.getGraphics());
				panel.setImage(image(100, 50));
				panel.fitToImage();
				panel.paint(shot.getGraphics());
				assertEquals(Color.green.getRGB(), shot.getRGB(4 + 80, 4 + 25));

				KeyEvent left = new KeyEvent(panel, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED);
				for (KeyListener listener : panel.getKeyListeners())
					listener.keyPressed(left);
				assertEquals(new Point(10, 0), panel.getOffset());
			} finally {
				frame.dispose();
			}
		});
	}
}
