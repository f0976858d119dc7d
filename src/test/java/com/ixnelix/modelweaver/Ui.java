package com.ixnelix.modelweaver;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.jt.gui.TrialDlg;

/** Test support: starts the program once, drives its modal dialogs, makes images. */
public class Ui {

	/** The main window, started from the program's own start. */
	public static synchronized JFrmPrj frame() throws Exception {
		if (Modelweaver.frame == null) {
			// a fresh trial in a temporary home; its trial dialog is closed as a user would
			System.setProperty("user.home", Files.createTempDirectory("home").toString());
			Thread closer = new Thread(Ui::closeTrialDialog);
			closer.setDaemon(true);
			closer.start();
			Modelweaver.main(new String[0]);
		}
		return Modelweaver.frame;
	}

	private static void closeTrialDialog() {
		try {
			while (true) {
				for (Window w : Window.getWindows()) {
					if (w instanceof TrialDlg && w.isShowing()) {
						final AbstractButton ok = find(w, AbstractButton.class);
						Thread.sleep(200);
						while (w.isShowing()) {
							SwingUtilities.invokeLater(() -> ok.doClick());
							Thread.sleep(100);
						}
						return;
					}
				}
				Thread.sleep(20);
			}
		} catch (InterruptedException e) {
			// the test ended first
		}
	}

	/** Clicks the control on the event thread without waiting, for commands that open modal dialogs. */
	public static void click(final AbstractButton button) {
		SwingUtilities.invokeLater(() -> button.doClick());
	}

	/**
	 * Waits for a showing dialog that holds a component of the given type, and a little longer:
	 * a modal dialog hidden before its modal loop has begun would block its caller for good.
	 */
	public static <T extends Component> T await(Class<T> type) throws Exception {
		for (int i = 0; i < 500; i++) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing()) {
					T found = find(w, type);
					if (found != null) {
						Thread.sleep(200);
						sync();
						return found;
					}
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no dialog with " + type.getSimpleName());
	}

	public static <T extends Component> T find(Component c, Class<T> type) {
		if (type.isInstance(c)) {
			return type.cast(c);
		}
		if (c instanceof Container) {
			for (Component child : ((Container) c).getComponents()) {
				T found = find(child, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Chooses the file in the next file dialog. */
	public static void choose(File... files) throws Exception {
		final JFileChooser chooser = await(JFileChooser.class);
		Window dialog = SwingUtilities.getWindowAncestor(chooser);
		// answer until the dialog's modal loop has taken it
		while (dialog.isShowing()) {
			SwingUtilities.invokeAndWait(() -> {
				if (chooser.isMultiSelectionEnabled()) {
					chooser.setSelectedFiles(files);
				}
				chooser.setSelectedFile(files[0]);
				chooser.approveSelection();
			});
			Thread.sleep(100);
		}
	}

	/** Answers the next option pane with the value (an option such as JOptionPane.CANCEL_OPTION); returns its message. */
	public static Object answer(final int value) throws Exception {
		final JOptionPane pane = await(JOptionPane.class);
		Object message = pane.getMessage();
		Window dialog = SwingUtilities.getWindowAncestor(pane);
		while (dialog.isShowing()) {
			SwingUtilities.invokeAndWait(() -> pane.setValue(Integer.valueOf(value)));
			Thread.sleep(100);
		}
		return message;
	}

	/** Runs on the event thread and waits, so that what it queued has run. */
	public static void sync() throws Exception {
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** The selected frame's file, once the work area and the preview show that frame. */
	public static File shown(JFrmPrj frame) {
		int i = frame.fileList.getSelectedIndex();
		org.junit.Assert.assertSame(frame.workArea, FileManage.getViewer(i).getParent());
		org.junit.Assert.assertSame(FileManage.getImage(i), frame.preview.getImage());
		return FileManage.getFile(i);
	}

	/** Writes count images of w x h, each filled with its own grey, into a new folder. */
	public static File[] images(String name, int count, int w, int h) throws Exception {
		File dir = Files.createTempDirectory(name).toFile();
		File[] files = new File[count];
		for (int i = 0; i < count; i++) {
			BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
			int grey = 40 + 60 * i;
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					image.setRGB(x, y, x < w / 2 ? grey << 16 | grey << 8 | grey : 0xff0000);
				}
			}
			files[i] = new File(dir, "frame" + i + ".png");
			ImageIO.write(image, "png", files[i]);
		}
		return files;
	}

	/** Loads the files as frames through the open path that the crop dialog ends in. */
	public static void load(JFrmPrj frame, File[] files, float cropX, int rotation) throws Exception {
		ImageInfo info = new ImageInfo(frame);
		info.onFilesChosen(files);
		info.setCropX(cropX);
		info.setCropWidth(1 - cropX);
		info.setRotation(rotation);
		info.apply();
		for (int i = 0; i < 500 && !(frame.listModel.getSize() == files.length && frame.newButton.isEnabled()); i++) {
			Thread.sleep(20);
		}
		sync();
	}
}
