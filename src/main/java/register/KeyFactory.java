/*
 * Builds TEA ciphers from several key sources: four fixed ints, a hex number, or the digest of a
 * string, of a whole file or of a file's first 20000 bytes.
 */
package register;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;

public class KeyFactory {

	public static TEA defaultKey() {
		return new TEA(new int[] { 0, 0, 0, 0 });
	}

	static TEA fromHex(final String s) {
		// BigInteger.toByteArray gives minimal two's complement, so "ff" yields the two bytes {0,
		// -1} and "00ff" the same two.
		return new TEA(new BigInteger(s, 16).toByteArray());
	}

	static TEA fromText(final String s) {
		return new TEA(Checksum.digestText(s));
	}

	static TEA fromFile(final String s) {
		return new TEA(Checksum.digestFile(new File(s)));
	}

	// files shorter than 20000 bytes are digested whole, others by their first 20000 bytes
	static TEA fromFilePrefix(final String s) {
		final File file = new File(s);
		final long size = file.length();
		int length = (size < 20000L) ? -1 : ((size == 20000L) ? 0 : 1);
		if (JDlgLogin.flowControl == 0) {
			if (length < 0) {
				return new TEA(Checksum.digestFile(file));
			}
			length = 20000;
		}
		final byte[] array = new byte[length];
		try {
			// Any failure to open or read is ignored, and the digest is taken over whatever the
			// array then holds.
			new FileInputStream(s).read(array);
		} catch (Exception ex) {
		}
		return new TEA(Checksum.digestBytes(array));
	}

}
