package com.ixnelix.modelweaver;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

import imaging.ImageSource;

/**
 * The camera dialog: it checks the camera ({@link CheckCamera}), takes one
 * picture a capture and then turns the turntable by {@link ControlPam}'s
 * angle, shows the pictures as {@link BorderLabel} thumbnails with a selection,
 * and hands them to the main window as frames.
 */
public class JDlgCam extends JDialog {
	private static final Dimension THUMB_SIZE = new Dimension(80, 60);

	private final JFrmPrj owner;
	/** The captured pictures by name; a thumbnail that takes the focus selects its own. */
	java.awt.List selector = new java.awt.List(6);
	private final JPanel thumbs = new JPanel(new FlowLayout(FlowLayout.LEFT));
	private final JLabel status = new JLabel(" ");
	private final JTextField levelField = new JTextField(String.valueOf(ControlPam.getLevel()), 4);
	private final JTextField scaleField = new JTextField(String.valueOf(ControlPam.getScale()), 4);
	private final JButton connectButton = new JButton("Connect");
	private final JButton captureButton = new JButton("Capture");
	private final JButton deleteButton = new JButton("Delete");
	private final JButton clearButton = new JButton("Clear");
	private final JButton okButton = new JButton("OK");
	private final JButton cancelButton = new JButton("Cancel");
	/** The files of the pictures, in the thumbnails' order. */
	private final ArrayList files = new ArrayList();
	private File captureFile;
	/** 1 while no capture runs. */
	private int addState = 1;

	public JDlgCam(JFrmPrj owner) {
		super(owner, "Camera", true);
		this.owner = owner;
		CamProtocol.setReady(false);
		initComponents();
		pack();
		setLocationRelativeTo(owner);
	}

	private void initComponents() {
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		levelField.addKeyListener(new JDlgCam$1(this));
		scaleField.addKeyListener(new JDlgCam$2(this));
		connectButton.addActionListener(new JDlgCam$3(this));
		captureButton.addActionListener(new JDlgCam$4(this));
		deleteButton.addActionListener(new JDlgCam$5(this));
		clearButton.addActionListener(new JDlgCam$6(this));
		addWindowListener(new JDlgCam$7(this));
		okButton.addActionListener(new JDlgCam$8(this));
		cancelButton.addActionListener(new JDlgCam$9(this));
		thumbs.addMouseListener(new JDlgCam$10(this));

		JPanel top = new JPanel(new FlowLayout(FlowLayout.LEFT));
		top.add(connectButton);
		top.add(new JLabel("Pictures per turn"));
		top.add(levelField);
		top.add(new JLabel("Angle"));
		top.add(scaleField);
		top.add(status);
		JScrollPane scroll = new JScrollPane(thumbs);
		scroll.setPreferredSize(new Dimension(480, 100));
		JPanel bottom = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		bottom.add(captureButton);
		bottom.add(deleteButton);
		bottom.add(clearButton);
		bottom.add(okButton);
		bottom.add(cancelButton);
		getContentPane().add(top, BorderLayout.NORTH);
		getContentPane().add(scroll, BorderLayout.CENTER);
		getContentPane().add(selector, BorderLayout.EAST);
		getContentPane().add(bottom, BorderLayout.SOUTH);
	}

	/** Pictures per turn typed: the angle follows. */
	void levelKeyReleased(KeyEvent evt) {
		try {
			int level = Integer.parseInt(levelField.getText().trim());
			if (level > 0) {
				ControlPam.setLevel(level);
				ControlPam.setScale(360d / level);
				scaleField.setText(String.valueOf(ControlPam.getScale()));
			}
		} catch (NumberFormatException e) {
		}
	}

	/** Angle typed: the pictures per turn follow. */
	void scaleKeyReleased(KeyEvent evt) {
		try {
			double scale = Double.parseDouble(scaleField.getText().trim());
			if (scale > 0) {
				ControlPam.setScale(scale);
				ControlPam.setLevel((int) Math.max(1, Math.round(360d / scale)));
				levelField.setText(String.valueOf(ControlPam.getLevel()));
			}
		} catch (NumberFormatException e) {
		}
	}

	void connectActionPerformed(ActionEvent evt) {
		checkCamera();
	}

	/** Takes a picture; ThreadAddImage adds it when the camera is done. */
	void captureActionPerformed(ActionEvent evt) {
		if (addState != 1 || (!CamProtocol.isReady() && !checkCamera()))
			return;
		try {
			File dir = new File(System.getProperty("java.io.tmpdir"), "modelweaver-camera");
			dir.mkdirs();
			captureFile = File.createTempFile("cam", ".jpg", dir);
		} catch (IOException e) {
			JOptionPane.showMessageDialog(this, e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			return;
		}
		setAddState(this, 0);
		ImageSource source = new ImageSource(CameraHolder.camera, captureFile);
		source.start();
		new JDlgCam$ThreadAddImage(this, source).start();
	}

	/** Deletes the selected picture. */
	void deleteActionPerformed(ActionEvent evt) {
		int i = selector.getSelectedIndex();
		if (i >= 0)
			removePicture(i);
	}

	/** Deletes all pictures. */
	void clearActionPerformed(ActionEvent evt) {
		for (int i = files.size() - 1; i >= 0; i--)
			removePicture(i);
	}

	/** Cancel: the pictures are dropped. */
	void cancelActionPerformed(ActionEvent evt) {
		if (addState != 1)
			return;
		clearActionPerformed(evt);
		dispose();
	}

	/** OK: the pictures become frames at the end of the main window's list. */
	void okActionPerformed(ActionEvent evt) {
		if (addState != 1)
			return;
		int index = FileManage.count();
		for (int i = 0; i < files.size(); i++)
			FileManage.add(index + i, (File) files.get(i));
		if (!files.isEmpty()) {
			owner.updateFileList();
			JFrmPrj.setChanged(owner, true);
		}
		PrcState.refreshButtons();
		files.clear();
		dispose();
	}

	void dialogWindowClosing(WindowEvent evt) {
		cancelActionPerformed(null);
	}

	/** A click beside the thumbnails clears the selection. */
	void thumbsMouseClicked(MouseEvent evt) {
		int i = selector.getSelectedIndex();
		if (i >= 0)
			selector.deselect(i);
		thumbs.requestFocusInWindow();
	}

	/** Checks the camera; says so when it fails or does not answer in time. */
	private boolean checkCamera() {
		CheckCamera check = new CheckCamera(CamProtocol.TIMEOUT_SHORT_MS);
		check.setDaemon(true);
		check.start();
		int state = check.getCheckState();
		while (state == 10 || state == 11) {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
			state = check.getCheckState();
		}
		CamProtocol.setReady(state == 12 && check.getResult() == CheckCamera.RESULT_OK);
		if (CamProtocol.isReady()) {
			status.setText("Camera ready");
		} else {
			status.setText(state == 14 ? "The camera does not answer" : "No camera found");
			JOptionPane.showMessageDialog(this, status.getText(), getTitle(), JOptionPane.ERROR_MESSAGE);
		}
		return CamProtocol.isReady();
	}

	private void removePicture(int i) {
		thumbs.remove(i);
		selector.remove(i);
		((File) files.remove(i)).delete();
		thumbs.revalidate();
		thumbs.repaint();
	}

	/** Shows the captured picture as a thumbnail, then turns the table. */
	private void addImage() {
		Image image = Tools.loadImage(this, captureFile.getAbsolutePath());
		Tools.waitForImage(this, image);
		Image thumb = Tools.fitImage(this, image, THUMB_SIZE);
		Tools.waitForImage(this, thumb);
		BorderLabel label = new BorderLabel(thumb);
		label.addFocusListener(new JDlgCam$11(this));
		files.add(captureFile);
		thumbs.add(label);
		selector.add(captureFile.getName());
		thumbs.revalidate();
		thumbs.repaint();
		CameraHolder.camera.turn(ControlPam.getScale());
	}

	static void addImage(JDlgCam dlg) {
		dlg.addImage();
	}

	static void setAddState(JDlgCam dlg, int state) {
		dlg.addState = state;
		boolean idle = state == 1;
		dlg.connectButton.setEnabled(idle);
		dlg.captureButton.setEnabled(idle);
		dlg.deleteButton.setEnabled(idle);
		dlg.clearButton.setEnabled(idle);
		dlg.okButton.setEnabled(idle);
		dlg.cancelButton.setEnabled(idle);
	}
}
