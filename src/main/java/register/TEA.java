package register;

/**
 * The Tiny Encryption Algorithm: 64-bit blocks, a 128-bit key, 32 cycles.
 */
public class TEA {
	private static final int DELTA = 0x9E3779B9;

	private final int[] key = new int[4];

	/** The key as four words. */
	public TEA(int[] key) {
		System.arraycopy(key, 0, this.key, 0, 4);
	}

	/** The key as bytes, big-endian: the first 16 count, missing ones are 0. */
	public TEA(byte[] key) {
		for (int i = 0; i < 16 && i < key.length; i++)
			this.key[i / 4] |= (key[i] & 0xFF) << (24 - i % 4 * 8);
	}

	/** Encrypts the 8 bytes at {@code offset} in place. */
	public void encryptBlock(byte[] data, int offset) {
		int y = readInt(data, offset), z = readInt(data, offset + 4), sum = 0;
		for (int i = 0; i < 32; i++) {
			sum += DELTA;
			y += (z << 4) + key[0] ^ z + sum ^ (z >>> 5) + key[1];
			z += (y << 4) + key[2] ^ y + sum ^ (y >>> 5) + key[3];
		}
		writeInt(data, offset, y);
		writeInt(data, offset + 4, z);
	}

	/** Decrypts the 8 bytes at {@code offset} in place. */
	public void decryptBlock(byte[] data, int offset) {
		int y = readInt(data, offset), z = readInt(data, offset + 4), sum = DELTA << 5;
		for (int i = 0; i < 32; i++) {
			z -= (y << 4) + key[2] ^ y + sum ^ (y >>> 5) + key[3];
			y -= (z << 4) + key[0] ^ z + sum ^ (z >>> 5) + key[1];
			sum -= DELTA;
		}
		writeInt(data, offset, y);
		writeInt(data, offset + 4, z);
	}

	private static int readInt(byte[] b, int off) {
		return (b[off] & 0xFF) << 24 | (b[off + 1] & 0xFF) << 16 | (b[off + 2] & 0xFF) << 8 | b[off + 3] & 0xFF;
	}

	private static void writeInt(byte[] b, int off, int v) {
		b[off] = (byte) (v >>> 24);
		b[off + 1] = (byte) (v >>> 16);
		b[off + 2] = (byte) (v >>> 8);
		b[off + 3] = (byte) v;
	}
}
