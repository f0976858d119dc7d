package register;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

/** MD5 digests of bytes, text and files, through {@link MD5}. */
public class Checksum {
	public static byte[] digestBytes(byte[] data) {
		return MD5.hashBytes(data);
	}

	/** The digest of the text, one byte (the low 8 bits) a character. */
	public static byte[] digestText(String text) {
		return new MD5(text).digest();
	}

	public static byte[] digestFile(File file) {
		try (MD5InputStream in = new MD5InputStream(new FileInputStream(file))) {
			byte[] buffer = new byte[8192];
			while (in.read(buffer, 0, buffer.length) >= 0) {
			}
			return in.getDigest();
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
