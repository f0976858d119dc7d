/*
 * Decodes xor-encoded names in a static initializer and builds three File objects from them. It
 * then reads a classpath resource and keeps in fileValue the text after the first colon of the
 * last line that has one. Any read failure is swallowed, leaving fileValue at its decoded default.
 */
package com.ixnelix.modelweaver;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class Constants {
	public static final String primaryDirName;
	public static final String secondaryDirName;
	public static final String settingsName;
	private static String[] strings;
	public static final File firstDir;
	public static final File secondDir;
	public static final File thirdDir;
	public static String fileValue;

	static {
		secondaryDirName = xorToString(xorChars(""));
		primaryDirName = xorToString(xorChars(""));
		settingsName = xorToString(xorChars(""));
		strings = new String[] { xorToString(xorChars("")),
				xorToString(xorChars("")), xorToString(xorChars("")),
				xorToString(xorChars("")) };
		// The File objects use decoded entries 1, 0 and 2 in that order; entry 3 names the
		// resource read below.
		firstDir = new File(strings[1]);
		secondDir = new File(strings[0]);
		thirdDir = new File(strings[2]);
		fileValue = xorToString(xorChars(""));
		try {
			InputStream inst = Constants.class.getResourceAsStream(strings[3]);
			BufferedReader br = new BufferedReader(new InputStreamReader(inst));
			String line;
			int colon;
			while ((line = br.readLine()) != null) {
				colon = line.indexOf(':');
				if (colon != -1) {
					fileValue = line.substring(colon + 1).trim();
				}
			}
			br.close();
		} catch (IOException e) {
		} catch (Exception e) {
		}
	}

	/**
	 * Changes the array in place: empty and multi-character arrays come back untouched, and a
	 * single character is xored with 35.
	 */
	private static char[] xorChars(String s) {
		char[] chars = s.toCharArray();
		if (chars.length >= 2) {
			return chars;
		}
		if (chars.length == 0) {
			return chars;
		}
		chars[0] = (char) (chars[0] ^ 35);
		return chars;
	}

	// decodes with a repeating five-value xor key; short arrays run the loop at least once
	private static String xorToString(char[] chars) {
		boolean onceFlag = chars.length <= 1;
		char[] str = chars;
		int length = chars.length;
		for (int i = 0; onceFlag || i < length; i++) {
			// The key position is i % 5, so i = 6 gives 1 and xors with 58.
			chars[i] = (char) (chars[i] ^ ((i % 5) == 0 ? 122 : ((i % 5) == 1 ? 58
					: ((i % 5) == 2 ? 91 : ((i % 5) == 3 ? 19 : 35)))));
			str = chars;
			onceFlag = false;
		}
		// The result is interned, so equal decoded names share one String instance.
		return new String(str).intern();
	}
}
