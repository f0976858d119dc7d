package com.ixnelix.modelweaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Window;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import camdevice.Camera;

/** The camera dialog, opened by the main window's camera button, with the stand-in camera. */
public class JDlgCamTest {
	private JFrmPrj frame;
	private final List<String> messages = new ArrayList<>();
	private volatile boolean done;

	@Before
	public void setUp() throws Exception {
		frame = Ui.frame();
		SwingUtilities.invokeAndWait(() -> {
			FileManage.clear();
			frame.updateFileList();
		});
		Thread watcher = new Thread(() -> {
			while (!done) {
				for (Window w : Window.getWindows()) {
					List<JOptionPane> panes = all(w, JOptionPane.class);
					if (w.isShowing() && !panes.isEmpty()) {
						sleep(200); // a message shown from a worker enters its modal loop first
						synchronized (messages) {
							messages.add(String.valueOf(panes.get(0).getMessage()));
						}
						SwingUtilities.invokeLater(w::dispose);
					}
				}
				sleep(50);
			}
		});
		watcher.setDaemon(true);
		watcher.start();
	}

	@After
	public void tearDown() throws Exception {
		done = true;
		SwingUtilities.invokeAndWait(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDlgCam)
					w.dispose();
		});
	}

	@Test(timeout = 30000)
	public void capturedPicturesBecomeFrames() throws Exception {
		useCamera(photos(Color.RED, Color.BLUE));
		JDialog dlg = openCamera();
		// half a turn a picture: the second capture shows the second photo
		type(all(dlg, JTextField.class).get(1), "180");
		capture(dlg, 1);
		capture(dlg, 2);
		click(dlg, "OK");
		waitFor(() -> !dlg.isShowing());
		assertEquals(2, FileManage.count());
		assertEquals(2, frame.fileList.getModel().getSize());
		assertEquals(Color.RED, tone(FileManage.getFile(0)));
		assertEquals(Color.BLUE, tone(FileManage.getFile(1)));
	}

	@Test(timeout = 30000)
	public void deleteRemovesTheSelectedPicture() throws Exception {
		useCamera(photos(Color.RED, Color.BLUE));
		JDlgCam dlg = openCamera();
		capture(dlg, 1);
		capture(dlg, 2);
		String first = dlg.selector.getItem(0);
		BorderLabel second = all(dlg, BorderLabel.class).get(1);
		SwingUtilities.invokeAndWait(() -> second.dispatchEvent(new FocusEvent(second, FocusEvent.FOCUS_GAINED)));
		assertEquals(1, dlg.selector.getSelectedIndex());
		click(dlg, "Delete");
		waitFor(() -> all(dlg, BorderLabel.class).size() == 1);
		click(dlg, "OK");
		waitFor(() -> !dlg.isShowing());
		assertEquals(1, FileManage.count());
		assertEquals(first, FileManage.getFile(0).getName());
	}

	@Test(timeout = 30000)
	public void absentCameraIsReportedAndAddsNothing() throws Exception {
		useCamera(new File(Files.createTempDirectory("cam").toFile(), "none"));
		JDlgCam dlg = openCamera();
		click(dlg, "Capture");
		waitFor(() -> {
			synchronized (messages) {
				return !messages.isEmpty();
			}
		});
		assertTrue(messages.get(0).length() > 0);
		click(dlg, "OK");
		waitFor(() -> !dlg.isShowing());
		assertEquals(0, all(dlg, BorderLabel.class).size());
		assertEquals(0, FileManage.count());
	}

	private JDlgCam openCamera() {
		Ui.click(frame.cameraButton);
		JDlgCam[] found = new JDlgCam[1];
		waitFor(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDlgCam && w.isShowing())
					found[0] = (JDlgCam) w;
			return found[0] != null;
		});
		return found[0];
	}

	private static void useCamera(File dir) {
		System.setProperty(Camera.DIR_PROPERTY, dir.getPath());
	}

	private static File photos(Color... colors) throws Exception {
		File dir = Files.createTempDirectory("cam").toFile();
		for (int i = 0; i < colors.length; i++) {
			BufferedImage img = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
			Graphics g = img.getGraphics();
			g.setColor(colors[i]);
			g.fillRect(0, 0, 64, 48);
			ImageIO.write(img, "png", new File(dir, "p" + i + ".png"));
		}
		return dir;
	}

	private static Color tone(File file) throws Exception {
		Color c = new Color(ImageIO.read(file).getRGB(32, 24));
		return c.getRed() > 200 && c.getBlue() < 60 ? Color.RED : c.getBlue() > 200 && c.getRed() < 60 ? Color.BLUE : c;
	}

	private void capture(JDialog dlg, int thumbs) {
		click(dlg, "Capture");
		waitFor(() -> all(dlg, BorderLabel.class).size() == thumbs);
	}

	private static void type(JTextField field, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			field.setText(text);
			for (KeyListener l : field.getKeyListeners())
				l.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_0, '0'));
		});
	}

	private static void click(Container c, String text) {
		for (AbstractButton b : all(c, AbstractButton.class))
			if (text.equals(b.getText())) {
				waitFor(b::isEnabled);
				SwingUtilities.invokeLater(b::doClick);
			}
	}

	private static <T> List<T> all(Container c, Class<T> type) {
		List<T> found = new ArrayList<>();
		for (Component k : c.getComponents()) {
			if (type.isInstance(k))
				found.add(type.cast(k));
			if (k instanceof Container)
				found.addAll(all((Container) k, type));
		}
		return found;
	}

	private static void waitFor(BooleanSupplier cond) {
		while (!cond.getAsBoolean())
			sleep(20);
	}

	private static void sleep(long ms) {
		try {
			Thread.sleep(ms);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}
}
