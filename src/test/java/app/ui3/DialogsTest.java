package app.ui3;

import static org.junit.Assert.*;

import java.awt.Cursor;
import java.awt.Frame;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileSystemView;

import org.junit.Test;

public class DialogsTest {

	// MouseEvent's class init takes the AWT lock: done before any window shows, it can't deadlock with the toolkit thread
	@org.junit.BeforeClass
	public static void initMouseEvent() {
		MouseEvent.getMouseModifiersText(0);
	}

	@Test(timeout = 10000)
	public void buttonPanelHidesItsDialogOnPressOrAnyKey() throws Exception {
		SwingUtilities.invokeAndWait(DialogsTest::buttonPanel);
	}

	private static void buttonPanel() {
		JDialog dialog = new JDialog();
		try {
			ButtonPanel panel = new ButtonPanel("OK", dialog);
			dialog.add(panel);
			dialog.pack();
			JButton button = (JButton) panel.getComponent(0);
			dialog.setVisible(true);
			button.doClick();
			assertFalse(dialog.isVisible());

			dialog.setVisible(true);
			KeyEvent e = new KeyEvent(button, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_ESCAPE, KeyEvent.CHAR_UNDEFINED);
			for (KeyListener l : button.getKeyListeners()) {
				l.keyPressed(e);
			}
			assertFalse(dialog.isVisible());
		} finally {
			dialog.dispose();
		}
	}

	@Test(timeout = 10000)
	public void splashShowsItsImageAndClosesOnPress() throws Exception {
		File file = File.createTempFile("splash", ".png");
		file.deleteOnExit();
		ImageIO.write(new BufferedImage(120, 80, BufferedImage.TYPE_INT_RGB), "png", file);
		SwingUtilities.invokeAndWait(() -> splash(file));
	}

	private static void splash(File file) {
		Frame owner = new Frame();
		try {
			owner.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			SplashScreen splash = new SplashScreen(owner, file.getPath(), "1.0");
			assertEquals(120, splash.getWidth());
			ImagePanel panel = (ImagePanel) splash.getComponent(0);
			assertNotNull(panel.getImage());
			splash.setVisible(true);
			assertTrue(splash.isShowing());

			panel.dispatchEvent(new MouseEvent(panel, MouseEvent.MOUSE_PRESSED, 0L, 0, 5, 5, 1, false));
			assertFalse(splash.isDisplayable());
			assertEquals(Cursor.DEFAULT_CURSOR, owner.getCursor().getType());
		} finally {
			owner.dispose();
		}
	}

	/** A file system view whose root is a folder (as a desktop-rooted one): folders outside it still open. */
	@Test(timeout = 10000)
	public void browserOpensAFolderOutsideTheViewsRoots() throws Exception {
		File dir = Files.createTempDirectory("outside").toFile();
		new File(dir, "sub").mkdir();
		SwingUtilities.invokeAndWait(() -> {
			FileRootComboBox roots = new FileRootComboBox();
			roots.fileChooser.setFileSystemView(new FileSystemView() {
				public File createNewFolder(File parent) {
					return null;
				}

				public File[] getRoots() {
					return new File[] { new File(dir, "sub") };
				}
			});
			FileBrowserPane pane = new FileBrowserPane(roots);
			pane.setDirectory(dir);
			assertEquals(new File(dir, "sub"), pane.getFileAt(0));
		});
	}
}
