/*
 * A fixed-size panel that paints one image, loaded as a class-path resource, at its top-left
 * corner. The static block builds the resource path once per class load, XORing each character
 * with a five-character key picked by position, so index 7 falls in case 2. The constructor then
 * loads the icon and sets both sizes, and paintComponent draws the icon whenever Swing repaints
 * the panel.
 */
package com.ixnelix.registertoolkit.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

public class AboutPanel extends JPanel {

	BorderLayout layout = new BorderLayout();

	private static String imageResource;
	static {
		String s = "";

		char[] ach = s.toCharArray();

		// XOR-decode the stored resource path
		for (int i = 0; i < ach.length; i++) {
			int j = 0;

			switch (i % 5) {
			case 0:
				j = '\033';
				break;

			case 1:
				j = '?';
				break;

			case 2:
				j = 'g';
				break;

			case 3:
				j = '4';
				break;

			default:
				j = '<';
				break;
			}
			ach[i] ^= j;
		}

		imageResource = (new String(ach)).intern();
	}

	private ImageIcon image = null;

	//Construct the panel
	public AboutPanel() {
		try {
			init();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	//Component initialization
	private void init() throws Exception {
		setLayout(layout);
		image = new ImageIcon(AboutPanel.class.getResource(imageResource));
		this.setMinimumSize(new Dimension(155, 403));
		this.setPreferredSize(new Dimension(155, 403));
	}

	public void paintComponent(Graphics g) {
		// The image stays null if init threw, and then painting draws nothing.
		if (image != null) {
			g.drawImage(image.getImage(), 0, 0, this);
		}
	}

}
