package com.ixnelix.modelweaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Preview and export of the object view from the main window, on frames made for the test. */
public class ObjectViewTest {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	static JFrmPrj frame;
	static final int W = 64, H = 48, YELLOW = 0xffffff00;
	static final Color[] COLORS = {Color.red, Color.green, Color.blue};
	static final int[][] OFFSETS = {{0, 0}, {8, 4}, {-4, -2}};

	@BeforeClass
	public static void start() throws Exception {
		frame = Ui.frame();
	}

	@After
	public void closeWindows() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDlgApplet && w.isShowing()) {
					w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
				}
			}
			FileManage.clear();
			frame.updateFileList();
			frame.setControlsEnabled(true);
		});
	}

	/** Frames of one colour each with a yellow square at (16, 6), opened as the crop dialog opens them. */
	static void openFrames() throws Exception {
		File[] files = new File[COLORS.length];
		for (int i = 0; i < files.length; i++) {
			BufferedImage img = new BufferedImage(W, H, BufferedImage.TYPE_INT_RGB);
			Graphics g = img.getGraphics();
			g.setColor(COLORS[i]);
			g.fillRect(0, 0, W, H);
			g.setColor(Color.yellow);
			g.fillRect(16, 6, 8, 8);
			g.dispose();
			files[i] = new File(tmp.getRoot(), "f" + i + ".png");
			ImageIO.write(img, "png", files[i]);
		}
		Ui.load(frame, files, 0, 0);
	}

	/** Runs the button's handlers as a click would, though the button is disabled for want of frames. */
	static void fire(AbstractButton b) {
		SwingUtilities.invokeLater(() -> {
			for (ActionListener l : b.getActionListeners()) {
				l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, ""));
			}
		});
	}

	/** The index of the frame colour that the viewer shows at the middle of its bottom. */
	static int shown(Pspanel panel) throws Exception {
		JDlgApplet dlg = (JDlgApplet) SwingUtilities.getWindowAncestor(panel);
		int[] rgb = new int[1];
		SwingUtilities.invokeAndWait(() -> {
			Dimension d = dlg.getViewSize();
			BufferedImage img = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
			Graphics g = img.getGraphics();
			panel.paint(g);
			g.dispose();
			rgb[0] = img.getRGB(d.width / 2, d.height - 2);
		});
		for (int i = 0; i < COLORS.length; i++) {
			if (COLORS[i].getRGB() == (rgb[0] | 0xff000000)) {
				return i;
			}
		}
		throw new AssertionError(Integer.toHexString(rgb[0]));
	}

	static void mouse(Component c, int id, int x) throws Exception {
		SwingUtilities.invokeAndWait(() -> c.dispatchEvent(
				new MouseEvent(c, id, System.currentTimeMillis(), 0, x, 10, 1, false, MouseEvent.BUTTON1)));
	}

	static void assertErrorShown() throws Exception {
		assertEquals(JOptionPane.ERROR_MESSAGE, Ui.await(JOptionPane.class).getMessageType());
		Ui.answer(JOptionPane.OK_OPTION);
	}

	@Test(timeout = 30000)
	public void previewShowsTheFramesAndADragTurnsThem() throws Exception {
		openFrames();
		Ui.click(frame.previewButton);
		Pspanel panel = Ui.await(Pspanel.class);
		// a press stops the turning by itself; the second press starts the drag
		mouse(panel, MouseEvent.MOUSE_PRESSED, 40);
		Thread.sleep(300);
		mouse(panel, MouseEvent.MOUSE_PRESSED, 40);
		int first = shown(panel);
		mouse(panel, MouseEvent.MOUSE_DRAGGED, 20);
		assertEquals((first + 1) % 3, shown(panel));
		mouse(panel, MouseEvent.MOUSE_DRAGGED, 80);
		assertEquals((first + 1) % 3, shown(panel));
		// closed, it opens again
		Window dlg = SwingUtilities.getWindowAncestor(panel);
		dlg.dispatchEvent(new WindowEvent(dlg, WindowEvent.WINDOW_CLOSING));
		Ui.click(frame.previewButton);
		assertNotSame(panel, Ui.await(Pspanel.class));
	}

	@Test(timeout = 30000)
	public void exportWritesTheShiftedLabelledFrames() throws Exception {
		openFrames();
		SwingUtilities.invokeAndWait(() -> {
			for (int f = 0; f < 3; f++) {
				FileManage.getViewer(f).setOffset(new Point(OFFSETS[f][0], OFFSETS[f][1]));
			}
		});
		Ui.click(frame.exportButton);
		File out = new File(tmp.getRoot(), "strip.png");
		Ui.choose(out);
		while (!frame.exportButton.isEnabled() || !out.isFile()) {
			Thread.sleep(50);
		}
		BufferedImage strip = ImageIO.read(out);
		assertEquals(W, strip.getWidth());
		assertEquals(H * 3, strip.getHeight());
		for (int f = 0; f < 3; f++) {
			int x = 16 - OFFSETS[f][0], y = 6 - OFFSETS[f][1] + f * H;
			assertEquals(YELLOW, strip.getRGB(x, y));
			assertEquals(YELLOW, strip.getRGB(x + 7, y + 7));
			assertEquals(COLORS[f].getRGB(), strip.getRGB(x - 1, y));
			assertEquals(COLORS[f].getRGB(), strip.getRGB(x + 8, y + 8));
			boolean label = false;
			for (int i = f * W * H; i < (f + 1) * W * H; i++) {
				label |= strip.getRGB(i % W, i / W) == 0xff000000;
			}
			assertTrue("label on frame " + f, label);
		}
	}

	@Test(timeout = 30000)
	public void withoutFramesPreviewAndExportShowTheError() throws Exception {
		fire(frame.previewButton);
		assertErrorShown();
		fire(frame.exportButton);
		assertErrorShown();
		Ui.sync();
		for (Window w : Window.getWindows()) {
			assertNull(w instanceof JDlgApplet && w.isShowing() ? w : null);
		}
	}

	@Test(timeout = 30000)
	public void aPreviewThatFailsDoesNotBlockTheNext() throws Exception {
		try {
			JDlgApplet.showDialog(frame, "", new Dimension(100, 100), null, 0);
		} catch (NullPointerException expected) {
		}
		openFrames();
		Ui.click(frame.previewButton);
		Ui.await(Pspanel.class);
	}
}
