/*
 * Starts the program. The static initializer builds two text keys, each by XOR-ing characters with
 * a key that cycles every five positions, and creates the shared event queue. main reads the file
 * named by the second key and sets the product properties. It uses language 11, the code the
 * insert dialog maps to English. It then creates the main JFrmPrj frame and starts the
 * registration check, and it exits if that check reports EXPIRED.
 */
package com.ixnelix.modelweaver;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

import com.ixnelix.registertoolkit.register.RegisterToolkit;

public class Modelweaver {
	public static JFrmPrj frame = null;
	/**
	 * Created once in the static initializer and shared through this public field.
	 */
	public static QOEventQueue eventQueue;
	private static String[] texts;

	static {
		String[] values = new String[2];
		char[] chars = "".toCharArray();
		int length = chars.length;
		int index = 0;
		// a string of one character is decoded before the first length check
		boolean decode = length == 1;

		while (true) {
			if (decode) {
				int key;
				switch (index % 5) {
					case 0:
						key = 114;
						break;
					case 1:
						key = 83;
						break;
					case 2:
						key = 7;
						break;
					case 3:
						key = 86;
						break;
					default:
						key = 26;
				}

				chars[index] = (char)(chars[index] ^ key);
				++index;
				decode = false;
				continue;
			}

			if (length <= index) {
				values[0] = (new String(chars)).intern();
				break;
			}

			decode = true;
		}

		// The second key reuses the same locals and the same key cycle as the first one.
		chars = "".toCharArray();
		length = chars.length;
		index = 0;
		decode = length == 1;

		while (true) {
			if (decode) {
				int key;
				switch (index % 5) {
					case 0:
						key = 114;
						break;
					case 1:
						key = 83;
						break;
					case 2:
						key = 7;
						break;
					case 3:
						key = 86;
						break;
					default:
						key = 26;
				}

				chars[index] = (char)(chars[index] ^ key);
				++index;
				decode = false;
				continue;
			}

			if (length <= index) {
				values[1] = (new String(chars)).intern();
				break;
			}

			decode = true;
		}

		texts = values;
		frame = null;
		eventQueue = new QOEventQueue();
	}

	public static void main(String[] args) {
		boolean flag = JFrmPrj.controlFlag;

		try {
			// A failure to open or read this file is only printed, so startup goes on without it.
			File file = new File(texts[1]);
			byte[] data = new byte[(int) file.length()];
			DataInputStream is = new DataInputStream(new FileInputStream(file));
			is.read(data);
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}

		SoftProperty.setProductType(2);
		SoftProperty.setLanguage(11);
		SoftProperty.setVersion(101);
		SoftProperty.setRelease(22);
		SoftProperty.setEdition(1);
		SoftProperty.setDebugMode(false);
		if (!flag) {
			if (args.length >= 2) {
				int mode = args.length;
				if (!flag && mode >= 2) {
					// mode becomes 1 when the second argument equals the first text key, and 0
					// otherwise.
					mode = args[1].equals(texts[0]) ? 1 : 0;
				}
			}

			frame = new JFrmPrj();
			// RegisterToolkit.start receives the new frame. An EXPIRED result ends the process
			// with status 0.
			if (RegisterToolkit.start(frame) == RegisterToolkit.EXPIRED) {
				System.exit(0);
			}
		}
	}
}
