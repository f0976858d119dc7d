/*
 * Loads the chosen image files away from the event thread, then opens a zone dialog on them. The
 * constructor builds an ImageInfo for the frame and gives it the files. run first disables the
 * frame's controls through the start task. It then loads each file, scales it to fit 400 by 300
 * and advances the progress bar. Finally it resets the bar and shows a JDlgZone titled by a
 * localized text. Afterwards it drops the image array and asks for garbage collection.
 */
package com.ixnelix.modelweaver;

import java.awt.Dimension;
import java.awt.Image;
import java.io.File;

import javax.swing.SwingUtilities;

import com.ixnelix.registertoolkit.language.MultiLanguage;

class JFrmPrj$ThrdOpenImage extends Thread {
	ImageInfo imageInfo = null;
	private Runnable endTask;
	private Runnable startTask;
	final JFrmPrj owner;
	private static String text;

	static {
		// Builds the key for the dialog title: each character is XOR-ed with a key that cycles
		// every five positions, and the result is interned.
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		// a one-character string is decoded before the first length check
		boolean decode = length == 1;

		while (true) {
			if (decode) {
				int key;
				switch (index % 5) {
					case 0:
						key = 37;
						break;
					case 1:
						key = 31;
						break;
					case 2:
						key = 115;
						break;
					case 3:
						key = 29;
						break;
					default:
						key = 119;
				}

				chars[index] = (char)(chars[index] ^ key);
				++index;
				decode = false;
				continue;
			}

			if (length <= index) {
				text = (new String(chars)).intern();
				break;
			}

			decode = true;
		}
	}

	public JFrmPrj$ThrdOpenImage(JFrmPrj owner, File[] files) {
		this.owner = owner;

		try {
			this.imageInfo = new ImageInfo(owner);
		} catch (Exception ignored) {
		}

		this.imageInfo.onFilesChosen(files);
		this.startTask = new JFrmPrj$ThrdOpenImage$1(this, owner);
	}

	@Override
	public void run() {
		boolean flag = JFrmPrj.controlFlag;

		try {
			SwingUtilities.invokeAndWait(this.startTask);
		} catch (Exception e) {
			e.printStackTrace();
		}

		Image[] images = new Image[this.imageInfo.getFiles().length];
		// Each file adds an equal share of 100. With 4 files the step is 25, so the bar reads 25,
		// 50, 75 and 100.
		float step = 100.0F / images.length;
		float progress = 0.0F;

		// Breaking out of this labelled block skips both the progress reset and the dialog, and
		// goes straight to the cleanup.
		showDialog: {
			for (int i = 0; i < images.length; ++i) {
				images[i] = Tools.fitImage(this.owner, Tools.loadImage(this.owner, this.imageInfo.getFiles()[i].getPath()), new Dimension(400, 300));
				progress += step;
				this.owner.progressBar.setValue((int)progress);
				PrcState.updateMemoryLabels();
				// The control flag is read once at the start of run, so this check sees that same
				// value on every pass.
				if (flag) {
					break showDialog;
				}
			}

			this.owner.progressBar.setValue(0);
			(new JDlgZone(this.owner, this.imageInfo, MultiLanguage.getText(text), images)).setVisible(true);
		}

		images = null;
		System.gc();
		PrcState.updateMemoryLabels();
	}
}
