package register;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Blocks of data encrypted with {@link TEA}: the length of the plain data
 * (4 bytes, big-endian), then the data in 8-byte blocks, the last one filled
 * up with zeros.
 */
public class CryptoOp {
	public static void writeEncrypted(OutputStream out, byte[] data, TEA cipher) throws IOException {
		byte[] blocks = new byte[(data.length + 7) & ~7];
		System.arraycopy(data, 0, blocks, 0, data.length);
		for (int i = 0; i < blocks.length; i += 8)
			cipher.encryptBlock(blocks, i);
		DataOutputStream dos = new DataOutputStream(out);
		dos.writeInt(data.length);
		dos.write(blocks);
		dos.flush();
	}

	/** Reads one block of data that {@link #writeEncrypted} wrote, and decrypts it. */
	public static byte[] readEncrypted(InputStream in, TEA cipher) throws IOException {
		DataInputStream dis = new DataInputStream(in);
		int length = dis.readInt();
		if (length < 0)
			throw new IOException("bad block length " + length);
		byte[] blocks = new byte[(length + 7) & ~7];
		dis.readFully(blocks);
		for (int i = 0; i < blocks.length; i += 8)
			cipher.decryptBlock(blocks, i);
		byte[] data = new byte[length];
		System.arraycopy(blocks, 0, data, 0, length);
		return data;
	}

	/** Decrypts bytes in the form {@link #writeEncrypted} gives. */
	public static byte[] decryptBytes(byte[] data, TEA cipher) throws IOException {
		return readEncrypted(new ByteArrayInputStream(data), cipher);
	}
}
