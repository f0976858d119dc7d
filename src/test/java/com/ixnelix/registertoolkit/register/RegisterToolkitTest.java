package com.ixnelix.registertoolkit.register;

import static org.junit.Assert.*;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import com.ixnelix.modelweaver.JFrmPrj;
import com.ixnelix.modelweaver.Modelweaver;
import com.ixnelix.modelweaver.SoftProperty;
import com.ixnelix.registertoolkit.ui.AboutPanel;
import com.jt.gui.TrialDlg;

public class RegisterToolkitTest {

	@BeforeClass
	public static void startWithoutLicence() throws Exception {
		MouseEvent.getMouseModifiersText(0);
		System.setProperty("user.home", Files.createTempDirectory("home").toString());
	}

	static <T extends Component> T find(Container root, Class<T> type) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c)) {
				return type.cast(c);
			}
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	static <T extends Window> T showing(Class<T> type) throws InterruptedException {
		while (true) {
			for (Window w : Window.getWindows()) {
				if (type.isInstance(w) && w.isShowing()) {
					return type.cast(w);
				}
			}
			Thread.sleep(50);
		}
	}

	@Test(timeout = 60000)
	public void startWithoutLicenceShowsTheTrialDialogAndGoesOnAsTrial() throws Exception {
		Thread main = new Thread(() -> Modelweaver.main(new String[0]));
		main.start();
		TrialDlg trial = showing(TrialDlg.class);
		assertNotEquals(1, RegisterToolkit.getRegisterState());
		assertFalse(SoftProperty.isRegistered());
		assertTrue(new File(System.getProperty("user.home"), ".modelweaver/modelweaver.trial").isFile());

		Thread.sleep(200); // the dialog, shown from the start's thread, enters its modal loop first
		SwingUtilities.invokeAndWait(() -> find(trial.getContentPane(), AbstractButton.class).doClick());
		main.join(20000);
		assertFalse(main.isAlive());
		assertFalse(trial.isDisplayable());
		assertTrue(Modelweaver.frame.isShowing());
		assertEquals(RegisterToolkit.TRIAL, RegisterToolkit.getRegisterState());
		SwingUtilities.invokeAndWait(Modelweaver.frame::dispose);
	}

	@Test(timeout = 60000)
	public void theAboutCommandOpensTheAboutPanel() throws Exception {
		JFrmPrj frame = new JFrmPrj();
		SwingUtilities.invokeLater(frame.aboutMenuItem::doClick);
		AboutPanel panel = null;
		while (panel == null || !panel.isShowing()) {
			Thread.sleep(50);
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && panel == null) {
					panel = find(((JDialog) w).getContentPane(), AboutPanel.class);
				}
			}
		}
		JDialog about = (JDialog) SwingUtilities.getWindowAncestor(panel);
		AboutPanel shown = panel;
		BufferedImage image = new BufferedImage(panel.getWidth(), panel.getHeight(), BufferedImage.TYPE_INT_RGB);
		SwingUtilities.invokeAndWait(() -> shown.paint(image.getGraphics()));
		SwingUtilities.invokeAndWait(() -> {
			about.dispose();
			frame.dispose();
		});
	}
}
