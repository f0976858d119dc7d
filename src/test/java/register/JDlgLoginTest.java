package register;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.net.ServerSocket;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;

import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.ixnelix.modelweaver.JFrmPrj;
import com.ixnelix.modelweaver.SoftProperty;
import com.jt.dog.protocol.ServerProvideImpl;

/** The main window's sign-in against the refusing stand-in dongle server. */
public class JDlgLoginTest {
	private Registry registry;
	private JFrmPrj frame;

	@Before
	public void startServer() throws Exception {
		try (ServerSocket free = new ServerSocket(0)) {
			System.setProperty("dongle.port", String.valueOf(free.getLocalPort()));
		}
		registry = ServerProvideImpl.start();
	}

	@After
	public void stopServer() throws Exception {
		UnicastRemoteObject.unexportObject(registry, true);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				for (Window w : Window.getWindows())
					if (w instanceof JDlgLogin || w instanceof JFrmPrj)
						w.dispose();
			}
		});
	}

	private static JDlgLogin showing() throws InterruptedException {
		for (int i = 0; i < 200; i++) {
			for (Window w : Window.getWindows())
				if (w instanceof JDlgLogin && w.isShowing())
					return (JDlgLogin) w;
			Thread.sleep(50);
		}
		throw new AssertionError("no sign-in dialog");
	}

	@Test(timeout = 30000)
	public void theDialogRefusesAnEmptyAndAWrongEntry() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame = new JFrmPrj();
			}
		});
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				frame.loginMenuItem.doClick();
			}
		});
		final JDlgLogin dialog = showing();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dialog.okButton.doClick();
			}
		});
		assertTrue(dialog.isShowing());
		String empty = dialog.messageLabel.getText();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dialog.userField.setText("user");
				dialog.passwordField.setText("wrong");
				dialog.okButton.doClick();
			}
		});
		assertTrue(dialog.isShowing());
		assertFalse(empty.equals(dialog.messageLabel.getText()));
		assertFalse(SoftProperty.isRegistered());
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				dialog.cancelButton.doClick();
			}
		});
		assertFalse(dialog.isDisplayable());
		assertEquals(JDlgLogin.CANCEL, dialog.result);
		assertFalse(SoftProperty.isRegistered());
	}
}
