package com.ixnelix.modelweaver;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.UIManager;

/**
 * The crop and rotate dialog of "open images": the thumbnails of the chosen
 * files in a RangePanel, turned by the chosen quarter turns, with the crop
 * region on top. OK stores the crop ratios, which are those of the turned
 * thumbnails as FileEle.load expects, and the turn (0-3, clockwise) in the
 * ImageInfo and applies it; cancel or closing leaves it as it was.
 */
class JDlgZone extends JDialog implements ActionListener {
	/** Tools.rotateImage code for 0-3 clockwise quarter turns. */
	private static final int[] ROTATE_CODES = { 0, 1, 3, 2 };

	private ImageInfo info;
	private Image[] thumbs;
	private int rotation;
	private RangePanel range;
	private JButton leftButton = new JButton("\u21ba");
	private JButton rightButton = new JButton("\u21bb");
	private JButton okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));
	private JButton cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));

	public JDlgZone(JFrmPrj owner, ImageInfo info, String title, Image[] thumbs) {
		super(owner, title, true);
		this.info = info;
		this.thumbs = thumbs;
		this.rotation = info.getRotation();

		JLabel pageLabel = new JLabel("1");
		range = new RangePanel(pageLabel, null, null, null, null);
		range.setPreferredSize(new Dimension(440, 330));

		JPanel buttons = new JPanel(new FlowLayout());
		buttons.add(pageLabel);
		JButton[] all = { leftButton, rightButton, okButton, cancelButton };
		for (int i = 0; i < all.length; i++) {
			all[i].addActionListener(this);
			buttons.add(all[i]);
		}
		getContentPane().add(range, BorderLayout.CENTER);
		getContentPane().add(buttons, BorderLayout.SOUTH);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		pack();
		setLocationRelativeTo(owner);
		showTurned();
	}

	/** Shows the thumbnails turned by the current rotation; the crop region is reset. */
	private void showTurned() {
		Image[] turned = thumbs;
		if (rotation != 0) {
			turned = new Image[thumbs.length];
			for (int i = 0; i < thumbs.length; i++)
				turned[i] = Tools.rotateImage(this, thumbs[i], ROTATE_CODES[rotation]);
		}
		range.setImages(turned);
	}

	public void actionPerformed(ActionEvent event) {
		Object source = event.getSource();
		if (source == leftButton || source == rightButton) {
			rotation = (rotation + (source == rightButton ? 1 : 3)) % 4;
			showTurned();
		} else if (source == okButton) {
			info.setCropX(range.getXRatio());
			info.setCropY(range.getYRatio());
			info.setCropWidth(range.getWidthRatio());
			info.setCropHeight(range.getHeightRatio());
			info.setRotation(rotation);
			dispose();
			info.apply();
		} else {
			dispose();
			PrcState.refreshButtons();
		}
	}

	protected void processWindowEvent(WindowEvent event) {
		super.processWindowEvent(event);
		if (event.getID() == WindowEvent.WINDOW_CLOSING)
			PrcState.refreshButtons();
	}
}
