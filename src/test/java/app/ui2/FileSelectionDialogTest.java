package app.ui2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.SwingUtilities;

import org.junit.Test;

import app.ui3.EntryComboBox;
import app.ui3.FileBrowserPane;
import app.ui3.render.ComboEntry;

public class FileSelectionDialogTest {
	private FileSelectionDialog dialog;

	private void onEdt(Runnable task) throws Exception {
		SwingUtilities.invokeAndWait(task);
	}

	/** Closing the window is a cancel, and the loader then has no files. */
	@Test(timeout = 20000)
	public void closingTheWindowCancels() throws Exception {
		onEdt(new Runnable() {
			public void run() {
				dialog = new FileSelectionDialog(null, null, true);
			}
		});
		final SelectedFilesListener loader = new SelectedFilesListener(dialog.getSelection());
		dialog.addActionListener(loader);
		Thread shower = new Thread() {
			public void run() {
				dialog.setVisible(true);
			}
		};
		shower.start();
		while (!dialog.isShowing())
			Thread.sleep(20);
		onEdt(new Runnable() {
			public void run() {
				dialog.dispatchEvent(new WindowEvent(dialog, WindowEvent.WINDOW_CLOSING));
			}
		});
		shower.join(5000);
		assertFalse(dialog.isDisplayable());
		assertEquals(FileSelectionDialog.RESULT_CANCEL, dialog.getResult());
		assertNull(loader.getFiles());
	}

	/** The default type lists sub-directories and image files only; Enter opens a directory; the directory mode lists no files. */
	@Test(timeout = 20000)
	public void browserListsImagesAndOpensDirectories() throws Exception {
		final File dir = Files.createTempDirectory("browse").toFile();
		new File(dir, "sub").mkdir();
		new File(dir, "sub/inner.jpg").createNewFile();
		new File(dir, "a.PNG").createNewFile();
		new File(dir, "notes.txt").createNewFile();
		onEdt(new Runnable() {
			public void run() {
				dialog = new FileSelectionDialog(null, null, true);
				FileBrowserPane pane = dialog.getSelection();
				pane.setDirectory(dir);
				ListModel model = pane.getModel();
				assertEquals(2, model.getSize());
				assertEquals(new File(dir, "sub"), model.getElementAt(0));
				assertEquals(new File(dir, "a.PNG"), model.getElementAt(1));

				JList list = (JList) pane.getViewport().getView();
				list.setSelectedIndex(0);
				KeyEvent enter = new KeyEvent(list, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n');
				for (KeyListener listener : list.getKeyListeners())
					listener.keyPressed(enter);
				assertEquals(1, pane.getFileCount());
				assertEquals("inner.jpg", pane.getFileAt(0).getName());
				pane.setListMode(FileBrowserPane.MODE_DIRECTORIES);
				pane.setDirectory(dir);
				assertEquals(1, pane.getFileCount());
				assertEquals(new File(dir, "sub"), pane.getFileAt(0));
				dialog.dispose();
			}
		});
	}

	/** Taking the default type away while it is chosen leaves the other type chosen, and the list follows it. */
	@Test(timeout = 20000)
	public void removingTheChosenTypeChoosesTheOther() throws Exception {
		final File dir = Files.createTempDirectory("types").toFile();
		new File(dir, "a.png").createNewFile();
		new File(dir, "notes.txt").createNewFile();
		onEdt(() -> {
			FileBrowserPane pane = new FileBrowserPane();
			EntryComboBox types = new EntryComboBox(pane);
			ComboEntry text = new ComboEntry() {
				public boolean accept(File parent, String name) {
					return name.endsWith(".txt");
				}

				public Object getDisplayValue() {
					return "*.txt";
				}
			};
			types.addEntry(text);
			types.setSelectedIndex(0);
			pane.setDirectory(dir);
			types.setActive(false);
			assertEquals(1, types.getItemCount());
			assertSame(text, types.getSelectedEntry());
			assertEquals(1, pane.getFileCount());
			assertEquals("notes.txt", pane.getFileAt(0).getName());
		});
	}
}
