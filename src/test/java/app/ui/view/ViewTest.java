package app.ui.view;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.Test;

public class ViewTest {

	// MouseEvent's class init takes the AWT lock: done before any window shows, it can't deadlock with the toolkit thread
	@org.junit.BeforeClass
	public static void initMouseEvent() {
		MouseEvent.getMouseModifiersText(0);
	}

	private static BufferedImage snapshot(javax.swing.JComponent c) {
		BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		c.paint(g);
		g.dispose();
		return image;
	}

	@Test(timeout = 10000)
	public void imageViewZoomsAroundItsOffsetAndReportsDrags() {
		BufferedImage red = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = red.createGraphics();
		g.setColor(Color.red);
		g.fillRect(0, 0, 40, 20);
		g.dispose();
		ImageViewPanel view = new ImageViewPanel();
		view.setBackground(Color.white);
		view.setSize(100, 100);
		view.setImage(red);
		assertEquals(new Point(20, 10), view.getOffset());
		view.setZoom(2);
		assertEquals(new Point(50, 50), view.imageToView(new Point(20, 10)));
		assertEquals(new Point(25, 10), view.viewToImage(new Point(60, 50)));
		BufferedImage shot = snapshot(view);
		assertEquals(Color.red.getRGB(), shot.getRGB(11, 50));
		assertEquals(Color.white.getRGB(), shot.getRGB(5, 50));

		List<PropertyChangeEvent> drags = new ArrayList<>();
		view.addPropertyChangeListener(ImageViewPanel.dragPropertyName, drags::add);
		view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_PRESSED, 0L, 0, 10, 10, 1, false));
		view.dispatchEvent(new MouseEvent(view, MouseEvent.MOUSE_DRAGGED, 0L, 0, 15, 12, 0, false));
		PropertyChangeEvent last = drags.get(drags.size() - 1);
		assertEquals(new Point(10, 10), last.getOldValue());
		assertEquals(new Point(15, 12), last.getNewValue());
	}

	@Test(timeout = 20000)
	public void scrollingTextRisesIntoView() throws Exception {
		List<Thread> others = scrollingThreads();
		JFrame frame = new JFrame();
		ScrollingTextPanel text = new ScrollingTextPanel();
		try {
			SwingUtilities.invokeAndWait(() -> {
				text.setBackground(Color.white);
				text.setForeground(Color.black);
				text.setTextLines(new String[] { "MMMM", "", "MMMM" });
				text.setFrameDelay(5);
				frame.setUndecorated(true);
				frame.add(text);
				frame.setSize(80, 40);
				frame.setVisible(true);
			});
			int[] top = new int[1];
			SwingUtilities.invokeAndWait(() -> top[0] = topDarkRow(snapshot(text)));
			int start = top[0];
			assertTrue(start > 20); // the text starts at the bottom of the panel
			text.start();
			while (top[0] > start - 10) {
				Thread.sleep(20);
				SwingUtilities.invokeAndWait(() -> top[0] = topDarkRow(snapshot(text)));
			}
			// stopped and started again at once, only the new thread scrolls: the old one ends
			text.setFrameDelay(1000);
			Thread.sleep(50);
			List<Thread> old = scrollingThreads();
			old.removeAll(others);
			assertEquals(1, old.size());
			text.stop();
			text.start();
			old.get(0).join(2000);
			assertFalse(old.get(0).isAlive());
			text.stop();
			SwingUtilities.invokeAndWait(() -> {
				text.setTextLines(new String[] { "" }); // empty lines paint nothing and throw nothing
				assertEquals(text.getHeight(), topDarkRow(snapshot(text)));
			});
		} finally {
			text.stop();
			frame.dispose();
		}
	}

	private static List<Thread> scrollingThreads() {
		List<Thread> threads = new ArrayList<>();
		for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet())
			for (StackTraceElement frame : e.getValue())
				if (frame.getClassName().equals(ScrollingTextPanel.class.getName()) && frame.getMethodName().equals("run"))
					threads.add(e.getKey());
		return threads;
	}

	private static int topDarkRow(BufferedImage image) {
		for (int y = 0; y < image.getHeight(); y++) {
			for (int x = 0; x < image.getWidth(); x++) {
				if ((image.getRGB(x, y) & 0xFF) < 128) return y;
			}
		}
		return image.getHeight();
	}
}
