package register;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;

public class KeyFactory {

	public static TEA defaultKey() {
		final int[] array = { 0, 0, 0, 0 };
		return new TEA(array);
	}

	static TEA fromHex(final String s) {
		final TEA tea = new TEA(new BigInteger(s, 16).toByteArray());
		return tea;
	}

	static TEA fromText(final String s) {
		final TEA tea = new TEA(Checksum.digestText(s));
		return tea;
	}

	static TEA fromFile(final String s) {
		final TEA tea = new TEA(Checksum.digestFile(new File(s)));
		return tea;
	}

	// files shorter than 20000 bytes are digested whole, others by their first 20000 bytes
	static TEA fromFilePrefix(final String s) {
		final File file = new File(s);
		final long size = file.length();
		int length = (size < 20000L) ? -1 : ((size == 20000L) ? 0 : 1);
		if (JDlgLogin.flowControl == 0) {
			if (length < 0) {
				final TEA tea = new TEA(Checksum.digestFile(file));
				return tea;
			}
			length = 20000;
		}
		final byte[] array = new byte[length];
		try {
			new FileInputStream(s).read(array);
		} catch (Exception ex) {
		}
		final TEA tea2 = new TEA(Checksum.digestBytes(array));
		return tea2;
	}

}
