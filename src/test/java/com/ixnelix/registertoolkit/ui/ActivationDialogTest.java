package com.ixnelix.registertoolkit.ui;

import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.HexFormat;
import java.util.Properties;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.junit.Test;

import com.ixnelix.registertoolkit.register.RegisterEngine;
import com.ixnelix.registertoolkit.register.RegisterToolkit;
import com.ixnelix.registertoolkit.register.ec.ECRegisterEngine;

public class ActivationDialogTest {

	static ActivationDialog showing() throws InterruptedException {
		while (true) {
			for (Window w : Window.getWindows()) {
				if (w instanceof ActivationDialog && w.isShowing()) {
					return (ActivationDialog) w;
				}
			}
			Thread.sleep(50);
		}
	}

	/** Picks the file in the dialog's chooser, as its button opens it, and waits for the task's report. */
	static String choose(ActivationDialog dialog, javax.swing.JButton button, File file) throws Exception {
		SwingUtilities.invokeLater(button::doClick);
		while (!dialog.chooser.isShowing()) {
			Thread.sleep(50);
		}
		SwingUtilities.invokeAndWait(() -> {
			dialog.chooser.setSelectedFile(file);
			dialog.chooser.approveSelection();
		});
		while (!button.isEnabled() || !dialog.lblStatus.getText().contains(file.getName())) {
			Thread.sleep(50);
		}
		return dialog.lblStatus.getText();
	}

	@Test(timeout = 60000)
	public void writesTheRequestFileAndRefusesLicencesThatDoNotVerify() throws Exception {
		MouseEvent.getMouseModifiersText(0);
		File dir = Files.createTempDirectory("activation").toFile();
		assertEquals(RegisterToolkit.TRIAL, RegisterToolkit.initialize(dir, "Modelweaver", "101.22"));
		RegisterEngine engine = RegisterToolkit.getEngine();
		AtomicInteger state = new AtomicInteger(-1);
		Thread command = new Thread(() -> state.set(RegisterToolkit.showActivationDialog(null)));
		command.start();
		ActivationDialog dialog = showing();
		SwingUtilities.invokeAndWait(dialog.btnContinue::doClick);
		assertEquals(ActivationDialog.ACTIVATE, dialog.page);

		File request = new File(dir, "sent.arf");
		choose(dialog, dialog.btnCreateARF, request);
		Properties sent = new Properties();
		try (InputStream in = new FileInputStream(request)) {
			sent.load(in);
		}
		assertEquals("modelweaver", sent.getProperty("product"));
		assertEquals(ECRegisterEngine.getMachineCode(), sent.getProperty("machine"));

		// a well-formed licence for this product and machine, signed with a key that is not the vendor's
		KeyPair pair = KeyPairGenerator.getInstance("EC").generateKeyPair();
		Signature signer = Signature.getInstance("SHA256withECDSA");
		signer.initSign(pair.getPrivate());
		signer.update(("modelweaver|K-1|" + ECRegisterEngine.getMachineCode()).getBytes(StandardCharsets.UTF_8));
		Properties licence = new Properties();
		licence.putAll(sent);
		licence.setProperty("key", "K-1");
		licence.setProperty("activation", HexFormat.of().formatHex(signer.sign()));
		File forged = new File(dir, "forged.alf");
		try (OutputStream out = new FileOutputStream(forged)) {
			licence.store(out, null);
		}
		File empty = new File(dir, "empty.alf");
		assertTrue(empty.createNewFile());

		for (File file : new File[] { forged, empty }) {
			choose(dialog, dialog.btnImportALF, file);
			assertEquals(Color.RED, dialog.lblStatus.getForeground());
			assertFalse(engine.isLicensed());
			assertFalse(engine.getLicenseFile().exists());
		}

		SwingUtilities.invokeAndWait(dialog::dispose);
		command.join(10000);
		assertEquals(RegisterToolkit.TRIAL, state.get());
	}
}
