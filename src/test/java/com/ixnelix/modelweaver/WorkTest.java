package com.ixnelix.modelweaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.io.File;
import java.io.FileWriter;

import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.Test;

import app.ui2.FileSelectionDialog;

/** The window's work: save, new, open, the changed prompt, an unreadable file. */
public class WorkTest {

	@Test(timeout = 120000)
	public void saveNewOpenBringTheSameFramesBack() throws Exception {
		JFrmPrj frame = Ui.frame();
		File[] files = Ui.images("work", 3, 60, 40);
		Ui.load(frame, new File[] {files[2], files[0], files[1]}, 0.25f, 1);
		assertEquals("sorted by name", "frame0.png", frame.listModel.get(0));
		FileManage.getViewer(1).setOffset(new Point(5, -3));
		File saved = new File(files[0].getParentFile(), "work.mwp");

		Ui.click(frame.saveAsMenuItem);
		Ui.choose(saved);
		Ui.sync();
		assertTrue(saved.isFile());

		// an insert with no frame selected shows the selected row's frame; new then asks first
		File[] extra = Ui.images("extra", 1, 60, 40);
		SwingUtilities.invokeAndWait(frame.fileList::clearSelection);
		Ui.click(frame.insertButton);
		FileSelectionDialog insert = Ui.await(FileSelectionDialog.class);
		SwingUtilities.invokeAndWait(() -> {
			insert.getSelection().setDirectory(extra[0].getParentFile());
			((JList) insert.getSelection().getViewport().getView()).setSelectedIndex(0);
		});
		FramesTest.clickIn(insert, UIManager.getString("OptionPane.okButtonText"));
		FramesTest.waitFor(() -> FileManage.count() == 4 && frame.insertButton.isEnabled());
		Ui.sync();
		assertEquals(extra[0], Ui.shown(frame));
		Ui.click(frame.newMenuItem);
		Ui.answer(JOptionPane.NO_OPTION);
		Ui.sync();
		assertEquals(0, frame.listModel.getSize());
		assertEquals(0, FileManage.count());

		Ui.click(frame.openMenuItem);
		Ui.choose(saved);
		Ui.sync();
		assertEquals(3, FileManage.count());
		for (int i = 0; i < 3; i++) {
			assertEquals(files[i], FileManage.getFile(i));
		}
		assertEquals(new Point(5, -3), FileManage.getViewer(1).getOffset());
		assertEquals(files[0], Ui.shown(frame));
		assertEquals(0.25f, frame.getImageInfo().getCropX(), 1e-6);
		assertEquals(1, frame.getImageInfo().getRotation());
		assertEquals("cropped and turned a quarter", 30, FileManage.getViewer(0).getImageWidth());
		assertEquals(60, FileManage.getViewer(0).getImageHeight());

		// with unsaved changes, new, close and exit ask first, and cancel keeps the work
		Ui.click(frame.reverseMenuItem);
		Ui.sync();
		javax.swing.JMenuItem[] droppers = {frame.newMenuItem, frame.closeMenuItem, frame.exitMenuItem};
		for (javax.swing.JMenuItem item : droppers) {
			Ui.click(item);
			Ui.answer(JOptionPane.CANCEL_OPTION);
			Ui.sync();
			assertEquals(3, FileManage.count());
			assertEquals(files[2], FileManage.getFile(0));
			assertTrue(frame.isDisplayable());
		}

		// an unreadable file shows the error and leaves the window as it was
		File bad = new File(saved.getParentFile(), "bad.mwp");
		FileWriter out = new FileWriter(bad);
		out.write("count=2\nfile.0=/nowhere.png\n");
		out.close();
		Ui.click(frame.openMenuItem);
		Ui.choose(bad);
		Ui.answer(JOptionPane.NO_OPTION);
		Ui.answer(JOptionPane.OK_OPTION);
		Ui.sync();
		assertEquals(3, FileManage.count());
		assertEquals(files[2], FileManage.getFile(0));
	}
}
