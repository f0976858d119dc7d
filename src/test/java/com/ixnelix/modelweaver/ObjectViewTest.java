package com.ixnelix.modelweaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.EventQueue;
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
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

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
	public static void openMainWindow() throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				frame = new JFrmPrj();
			}
		});
	}

	@After
	public void closeWindows() throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDlgApplet && w.isShowing()) {
						w.dispatchEvent(new WindowEvent(w, WindowEvent.WINDOW_CLOSING));
					} else if (w != frame) {
						w.dispose();
					}
				}
				FileManage.clear();
				frame.updateFileList();
				frame.setControlsEnabled(true);
			}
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
		ImageInfo info = new ImageInfo(frame);
		info.onFilesChosen(files);
		info.apply();
		while (FileManage.count() < files.length || !frame.previewButton.isEnabled()) {
			Thread.sleep(50);
		}
	}

	static void click(final AbstractButton b) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				b.doClick();
			}
		});
	}

	/** Runs the button's handlers as a click would, even where the button is disabled for want of frames. */
	static void fire(final AbstractButton b) {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				for (ActionListener l : b.getActionListeners()) {
					l.actionPerformed(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, ""));
				}
			}
		});
	}

	static Window await(Class<?> type, Window not) throws InterruptedException {
		while (true) {
			for (Window w : Window.getWindows()) {
				if (w != not && w.isShowing() && (type.isInstance(w) || find(w, type) != null)) {
					return w;
				}
			}
			Thread.sleep(50);
		}
	}

	static Component find(Container c, Class<?> type) {
		for (Component k : c.getComponents()) {
			Component f = type.isInstance(k) ? k : k instanceof Container ? find((Container) k, type) : null;
			if (f != null) {
				return f;
			}
		}
		return null;
	}

	/** The index of the frame colour that the viewer shows at the middle of its bottom. */
	static int shown(final JDlgApplet dlg) throws Exception {
		final int[] rgb = new int[1];
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				Dimension d = dlg.getSize2();
				BufferedImage img = new BufferedImage(d.width, d.height, BufferedImage.TYPE_INT_RGB);
				Graphics g = img.getGraphics();
				dlg.getPanel().paint(g);
				g.dispose();
				rgb[0] = img.getRGB(d.width / 2, d.height - 2);
			}
		});
		for (int i = 0; i < COLORS.length; i++) {
			if ((COLORS[i].getRGB() & 0xffffff) == (rgb[0] & 0xffffff)) {
				return i;
			}
		}
		throw new AssertionError(Integer.toHexString(rgb[0]));
	}

	static void mouse(final Component c, final int id, final int x) throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, 10, 1, false, MouseEvent.BUTTON1));
			}
		});
	}

	static void assertErrorShown() throws InterruptedException {
		Window w = await(JOptionPane.class, null);
		assertEquals(JOptionPane.ERROR_MESSAGE, ((JOptionPane) find(w, JOptionPane.class)).getMessageType());
		w.dispose();
	}

	@Test(timeout = 30000)
	public void previewShowsTheFramesAndADragTurnsThem() throws Exception {
		openFrames();
		click(frame.previewButton);
		JDlgApplet dlg = (JDlgApplet) await(JDlgApplet.class, null);
		Pspanel panel = dlg.getPanel();
		// a press stops the turning by itself; the second press starts the drag
		mouse(panel, MouseEvent.MOUSE_PRESSED, 40);
		Thread.sleep(300);
		mouse(panel, MouseEvent.MOUSE_PRESSED, 40);
		int first = shown(dlg);
		mouse(panel, MouseEvent.MOUSE_DRAGGED, 20);
		assertEquals((first + 1) % 3, shown(dlg));
		mouse(panel, MouseEvent.MOUSE_DRAGGED, 80);
		assertEquals((first + 1) % 3, shown(dlg));
		// closed, it opens again
		dlg.dispatchEvent(new WindowEvent(dlg, WindowEvent.WINDOW_CLOSING));
		click(frame.previewButton);
		assertNotSame(dlg, await(JDlgApplet.class, dlg));
	}

	@Test(timeout = 30000)
	public void exportWritesTheShiftedLabelledFrames() throws Exception {
		openFrames();
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				for (int f = 0; f < 3; f++) {
					FileManage.getViewer(f).setOffset(new Point(OFFSETS[f][0], OFFSETS[f][1]));
				}
			}
		});
		click(frame.exportButton);
		final JFileChooser chooser = (JFileChooser) find(await(JFileChooser.class, null), JFileChooser.class);
		final File out = new File(tmp.getRoot(), "strip.png");
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				chooser.setSelectedFile(out);
				chooser.approveSelection();
			}
		});
		while (!frame.exportButton.isEnabled() || !out.isFile()) {
			Thread.sleep(50);
		}
		BufferedImage strip = ImageIO.read(out);
		assertEquals(W, strip.getWidth());
		assertEquals(H * 3, strip.getHeight());
		for (int f = 0; f < 3; f++) {
			int dx = OFFSETS[f][0], dy = OFFSETS[f][1];
			assertEquals(YELLOW, strip.getRGB(16 - dx, 6 - dy + f * H));
			assertEquals(YELLOW, strip.getRGB(23 - dx, 13 - dy + f * H));
			assertEquals(COLORS[f].getRGB(), strip.getRGB(15 - dx, 6 - dy + f * H));
			assertEquals(COLORS[f].getRGB(), strip.getRGB(24 - dx, 14 - dy + f * H));
			boolean label = false;
			for (int y = f * H; y < (f + 1) * H; y++) {
				for (int x = 0; x < W; x++) {
					label |= strip.getRGB(x, y) == 0xff000000;
				}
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
		Thread.sleep(300);
		for (Window w : Window.getWindows()) {
			assertFalse(w instanceof JDlgApplet && w.isShowing());
		}
	}

	@Test(timeout = 30000)
	public void aPreviewThatFailsDoesNotBlockTheNext() throws Exception {
		try {
			JDlgApplet.showDialog(frame, "", new Dimension(100, 100), null, 0);
		} catch (NullPointerException expected) {
		}
		openFrames();
		click(frame.previewButton);
		await(JDlgApplet.class, null);
	}
}
