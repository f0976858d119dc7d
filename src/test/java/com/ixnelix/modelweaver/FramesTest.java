package com.ixnelix.modelweaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import app.ui2.FileSelectionDialog;
import app.ui3.DraggableImagePanel;
import app.ui3.FileBrowserPane;

/** The frame jobs of the main window: open, insert, arrange, align. */
public class FramesTest {
	static JFrmPrj frame;
	static File dir;

	@BeforeClass
	public static void setUp() throws Exception {
		dir = Files.createTempDirectory("frames").toFile();
		String[] names = { "a", "b", "c", "d", "e" };
		for (int i = 0; i < names.length; i++) {
			BufferedImage image = new BufferedImage(400, 300, BufferedImage.TYPE_INT_RGB);
			Graphics g = image.getGraphics();
			g.setColor(new Color(40 * i, 200, 100));
			g.fillRect(0, 0, 400, 300);
			g.setColor(Color.red);
			g.fillRect(0, 240, 400, 60);
			ImageIO.write(image, "png", new File(dir, names[i] + ".png"));
		}
		new File(dir, "sub").mkdir();
		SwingUtilities.invokeAndWait(() -> frame = new JFrmPrj());
	}

	@AfterClass
	public static void tearDown() throws Exception {
		SwingUtilities.invokeAndWait(() -> frame.dispose());
	}

	@Before
	public void clear() throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			FileManage.clear();
			frame.updateFileList();
			JFrmPrj.setChanged(frame, false);
		});
	}

	static void waitFor(BooleanSupplier condition) throws Exception {
		while (!condition.getAsBoolean())
			Thread.sleep(20);
	}

	static <T extends Window> T await(Class<T> type) throws Exception {
		while (true) {
			for (Window window : Window.getWindows())
				if (type.isInstance(window) && window.isShowing())
					return type.cast(window);
			Thread.sleep(20);
		}
	}

	static <T extends Component> T find(Container container, Class<T> type, String text) {
		for (Component child : container.getComponents()) {
			if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText())))
				return type.cast(child);
			if (child instanceof Container) {
				T found = find((Container) child, type, text);
				if (found != null)
					return found;
			}
		}
		return null;
	}

	static JFileChooser awaitChooser() throws Exception {
		while (true) {
			for (Window window : Window.getWindows()) {
				JFileChooser chooser = window.isShowing() ? find(window, JFileChooser.class, null) : null;
				if (chooser != null)
					return chooser;
			}
			Thread.sleep(20);
		}
	}

	static void click(AbstractButton button) {
		SwingUtilities.invokeLater(() -> button.doClick());
	}

	static void clickIn(Window window, String text) throws Exception {
		SwingUtilities.invokeAndWait(() -> find(window, AbstractButton.class, text).doClick());
	}

	static String[] names() {
		String[] names = new String[FileManage.count()];
		for (int i = 0; i < names.length; i++) {
			names[i] = FileManage.getFile(i).getName();
			assertEquals(names[i], frame.fileList.getModel().getElementAt(i));
		}
		assertEquals(names.length, frame.fileList.getModel().getSize());
		return names;
	}

	static MouseEvent mouse(Component c, int id, int x, int y) {
		return new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1);
	}

	/** Opens files through the chooser; then turns the thumbnails and crops the left fifth, when asked, and OKs. */
	static void open(boolean turnAndCrop, String... names) throws Exception {
		click(frame.openButton);
		JFileChooser chooser = awaitChooser();
		File[] files = new File[names.length];
		for (int i = 0; i < names.length; i++)
			files[i] = new File(dir, names[i]);
		SwingUtilities.invokeAndWait(() -> {
			chooser.setSelectedFiles(files);
			chooser.approveSelection();
		});
		JDlgZone zone = await(JDlgZone.class);
		if (turnAndCrop) {
			clickIn(zone, "\u21bb");
			SwingUtilities.invokeAndWait(() -> {
				RangePanel range = find(zone, RangePanel.class, null);
				int x = (range.getWidth() - 225) / 2 - 2, y = range.getHeight() / 2;
				range.dispatchEvent(mouse(range, MouseEvent.MOUSE_MOVED, x, y));
				range.dispatchEvent(mouse(range, MouseEvent.MOUSE_PRESSED, x, y));
				range.dispatchEvent(mouse(range, MouseEvent.MOUSE_DRAGGED, x + 45, y));
			});
		}
		clickIn(zone, UIManager.getString("OptionPane.okButtonText"));
		waitFor(() -> FileManage.count() == names.length && frame.openButton.isEnabled() && frame.fileList.getSelectedIndex() == 0);
	}

	@Test(timeout = 30000)
	public void openedFramesAreTurnedCroppedAndListedByName() throws Exception {
		open(true, "c.png", "a.png", "b.png");
		assertEquals(Arrays.asList("a.png", "b.png", "c.png"), Arrays.asList(names()));
		Image image = FileManage.getImage(0);
		assertEquals(240, image.getWidth(null));
		assertEquals(400, image.getHeight(null));
		int[] pixels = new int[240 * 400];
		new PixelGrabber(image, 0, 0, 240, 400, pixels, 0, 240).grabPixels();
		for (int i = 0; i < pixels.length; i++)
			assertFalse("the red bottom band, shown at the left once turned, is cropped", (pixels[i] & 0xffffff) == 0xff0000);
		assertTrue(FileManage.getViewer(0).isShowing());
	}

	@Test(timeout = 30000)
	public void insertedFilesGoBeforeTheSelectedFrame() throws Exception {
		open(false, "a.png", "b.png", "e.png");
		SwingUtilities.invokeAndWait(() -> frame.fileList.setSelectedIndex(2));
		click(frame.insertButton);
		FileSelectionDialog controller = await(FileSelectionDialog.class);
		SwingUtilities.invokeAndWait(() -> {
			FileBrowserPane pane = controller.getSelection();
			pane.setDirectory(dir);
			JList list = (JList) pane.getViewport().getView();
			for (int i = 0; i < pane.getFileCount(); i++) {
				String name = pane.getFileAt(i).getName();
				if (name.equals("sub") || name.equals("c.png") || name.equals("d.png"))
					list.addSelectionInterval(i, i);
			}
		});
		clickIn(controller, UIManager.getString("OptionPane.okButtonText"));
		waitFor(() -> FileManage.count() == 5 && frame.insertButton.isEnabled());
		String[] names = names();
		assertEquals(Arrays.asList("a.png", "b.png", "e.png"), Arrays.asList(names[0], names[1], names[4]));
		assertEquals(new HashSet<>(Arrays.asList("c.png", "d.png")), new HashSet<>(Arrays.asList(names[2], names[3])));
	}

	@Test(timeout = 30000)
	public void listCommandsReorderTheFrames() throws Exception {
		new File(dir, "a.png").setLastModified(3000000000000L);
		new File(dir, "b.png").setLastModified(2000000000000L);
		new File(dir, "e.png").setLastModified(1000000000000L);
		open(false, "a.png", "b.png", "e.png");
		AbstractButton[] commands = { frame.moveDownButton, frame.moveUpButton, frame.reverseMenuItem,
				frame.sortByNameMenuItem, frame.sortByDateMenuItem, frame.removeButton };
		String[] expected = { "b a e", "a b e", "e b a", "a b e", "e b a", "e b" };
		// the selected frame stays selected; after a removal, the one in its row
		String[] selected = { "a", "a", "a", "a", "a", "b" };
		for (int i = 0; i < commands.length; i++) {
			SwingUtilities.invokeAndWait(commands[i]::doClick);
			SwingUtilities.invokeAndWait(() -> {});
			assertEquals(expected[i], String.join(" ", names()).replace(".png", ""));
			assertEquals(selected[i] + ".png", Ui.shown(frame).getName());
		}
	}

	@Test(timeout = 30000)
	public void draggingOrArrowKeysMoveTheFrame() throws Exception {
		open(false, "a.png");
		DraggableImagePanel viewer = FileManage.getViewer(0);
		SwingUtilities.invokeAndWait(() -> {
			viewer.dispatchEvent(mouse(viewer, MouseEvent.MOUSE_PRESSED, 50, 50));
			viewer.dispatchEvent(mouse(viewer, MouseEvent.MOUSE_DRAGGED, 40, 45));
		});
		assertEquals(new Point(10, 5), viewer.getOffset());
		SwingUtilities.invokeAndWait(() -> {
			for (KeyListener listener : viewer.getKeyListeners()) {
				listener.keyPressed(new KeyEvent(viewer, KeyEvent.KEY_PRESSED, 0, InputEvent.CTRL_DOWN_MASK, KeyEvent.VK_LEFT, KeyEvent.CHAR_UNDEFINED));
				listener.keyPressed(new KeyEvent(viewer, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_UP, KeyEvent.CHAR_UNDEFINED));
			}
		});
		assertEquals(new Point(20, 6), viewer.getOffset());
	}

	@Test(timeout = 30000)
	public void noFileOrCancelledDialogsChangeNothing() throws Exception {
		open(false, "a.png", "b.png");
		click(frame.openButton);
		JFileChooser chooser = awaitChooser();
		SwingUtilities.invokeAndWait(chooser::cancelSelection);
		click(frame.openButton);
		JFileChooser second = awaitChooser();
		SwingUtilities.invokeAndWait(() -> {
			second.setSelectedFiles(new File[] { new File(dir, "e.png") });
			second.approveSelection();
		});
		// the opened frames are not saved: opening others asks first
		Ui.answer(JOptionPane.NO_OPTION);
		clickIn(await(JDlgZone.class), UIManager.getString("OptionPane.cancelButtonText"));
		waitFor(() -> frame.openButton.isEnabled());
		click(frame.insertButton);
		FileSelectionDialog controller = await(FileSelectionDialog.class);
		SwingUtilities.invokeAndWait(() -> {
			controller.getSelection().setDirectory(dir);
			((JList) controller.getSelection().getViewport().getView()).setSelectionInterval(0, 3);
		});
		clickIn(controller, UIManager.getString("OptionPane.cancelButtonText"));
		waitFor(() -> frame.insertButton.isEnabled());
		assertEquals(Arrays.asList("a.png", "b.png"), Arrays.asList(names()));
	}
}
