package com.ixnelix.modelweaver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;

import org.junit.Test;

public class ModelweaverTest {

	/** The start opens the main window with its menus, toolbar, frame list and preview, and lays its splash over it. */
	@Test(timeout = 60000)
	public void startShowsTheMainWindow() throws Exception {
		JFrmPrj frame = Ui.frame();
		Ui.sync();
		assertTrue(frame.isShowing());
		assertEquals(4, frame.getJMenuBar().getMenuCount());
		assertTrue(frame.toolBar.isShowing() && frame.fileList.isShowing() && frame.preview.isShowing());
		assertTrue(frame.openButton.isEnabled());
		assertFalse("no frames: nothing to save", frame.saveButton.isEnabled());
		for (Window w : Window.getWindows()) {
			assertFalse("the splash closes once the window shows", w instanceof SplashScreen && w.isShowing());
		}
	}
}
