/*
 * This selection task for the insert thread runs on the event thread. It builds a
 * FileSelectionDialog titled by a localized text. It wraps the dialog's selection in a
 * SelectedFilesListener and stores that listener on the thread. It shows the dialog through the
 * frame, then records the dialog's result as the thread's state, which the thread reads after this
 * task returns.
 */
package com.ixnelix.modelweaver;

import java.util.Locale;

import app.ui2.FileSelectionDialog;
import app.ui2.SelectedFilesListener;
import com.ixnelix.registertoolkit.language.MultiLanguage;

class JFrmPrj$ThreadInsertFile$2 implements Runnable {
	final JFrmPrj frame;
	final JFrmPrj$ThreadInsertFile owner;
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
						key = 111;
						break;
					case 1:
						key = 12;
						break;
					case 2:
						key = 28;
						break;
					case 3:
						key = 96;
						break;
					default:
						key = 73;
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

	JFrmPrj$ThreadInsertFile$2(JFrmPrj$ThreadInsertFile owner, JFrmPrj frame) {
		this.owner = owner;
		this.frame = frame;
	}

	public void run() {
		Locale locale = null;
		switch (SoftProperty.getLanguage()) {
			case 10:
				locale = Locale.SIMPLIFIED_CHINESE;
				break;
			case 11:
				locale = Locale.ENGLISH;
				break;
			case 12:
				locale = Locale.TRADITIONAL_CHINESE;
		}

		FileSelectionDialog controller = new FileSelectionDialog(this.owner.frame, MultiLanguage.getText(text), true);
		// The listener must be stored before showInsertDialog runs, because that call gets it back
		// through getLoader.
		JFrmPrj$ThreadInsertFile.setLoader(this.owner, new SelectedFilesListener(controller.getSelection()));
		JFrmPrj.showInsertDialog(this.owner.frame, controller, JFrmPrj$ThreadInsertFile.getLoader(this.owner));
		// The thread reads the listener's files only when this state is 0.
		JFrmPrj$ThreadInsertFile.setState(this.owner, controller.getResult());
	}
}
