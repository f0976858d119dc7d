/*
 * Computes MD5 digests incrementally. state holds the four chaining words, a 64-bit bit count
 * split over two ints and a 64-byte block buffer. updateState appends input, running transform
 * once per full 64-byte block and keeping the rest in the buffer. digest pads a copy of the state,
 * appends the bit count and caches the result in finalState, so the running state can take more
 * input and repeat digest calls reuse the cache until the next update or reset.
 */
package register;

public class MD5 {
	MD5State state;

	/**
	 * Null means digest must pad afresh; every updateState call clears it, including those digest
	 * makes on its own copy.
	 */
	MD5State finalState;

	/**
	 * 0x80 followed by 63 zero bytes; digest takes between 1 and 64 of them.
	 */
	static byte[] padding = { Byte.MIN_VALUE, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0,
			0, 0, 0, 0, 0, 0, 0, 0 };

	public synchronized void reset() {
		this.state = new MD5State();
		this.finalState = null;
	}

	public MD5() {
		this.reset();
	}

	/**
	 * Hashes the object's toString text through update(String).
	 */
	public MD5(final Object o) {
		this();
		this.update(o.toString());
	}

	private int rotateLeft(final int n, final int n2) {
		// Example: rotateLeft(0x80000001, 1) gives 0x00000003, the top bit wrapping round to bit
		// 0.
		return n << n2 | n >>> 32 - n2;
	}

	/**
	 * Same as int addition wrapping mod 2^32: 0xFFFFFFFF plus 1 gives 0.
	 */
	private int add(final int n, final int n2) {
		final long n3 = (long) n & 0xFFFFFFFFL;
		final long n4 = (long) n2 & 0xFFFFFFFFL;
		return (int) (n3 + n4 & 0xFFFFFFFFL);
	}

	private int addThree(final int n, final int n2, final int n3) {
		return this.add(this.add(n, n2), n3);
	}

	private int addFour(final int n, final int n2, final int n3, final int n4) {
		return this.add(this.addThree(n, n2, n3), n4);
	}

	/**
	 * Round-one step: with n to n7 as a, b, c, d, x, s, t it returns b + rotl(a + F + x + t, s),
	 * where F takes c's bit wherever b has a 1 and d's bit elsewhere.
	 */
	private int stepF(final int n, final int n2, final int n3, final int n4,
			final int n5, final int n6, final int n7) {
		return this.add(this.rotateLeft(
				this.addFour(n, n2 & n3 | ~n2 & n4, n5, n7), n6), n2);
	}

	/**
	 * Round two selects by d, taking b's bit where d has a 1 and c's bit elsewhere.
	 */
	private int stepG(final int n, final int n2, final int n3, final int n4,
			final int n5, final int n6, final int n7) {
		return this.add(this.rotateLeft(
				this.addFour(n, n2 & n4 | n3 & ~n4, n5, n7), n6), n2);
	}

	/**
	 * Round three mixes b, c and d by XOR.
	 */
	private int stepH(final int n, final int n2, final int n3, final int n4,
			final int n5, final int n6, final int n7) {
		return this.add(this.rotateLeft(
				this.addFour(n, n2 ^ n3 ^ n4, n5, n7), n6), n2);
	}

	/**
	 * Round four uses c XOR (b OR NOT d).
	 */
	private int stepI(final int n, final int n2, final int n3, final int n4,
			final int n5, final int n6, final int n7) {
		return this.add(this.rotateLeft(
				this.addFour(n, n3 ^ (n2 | ~n4), n5, n7), n6), n2);
	}

	/**
	 * Packs n bytes from offset n2 little-endian into up to 16 words: bytes 01 02 03 04 become
	 * 0x04030201.
	 */
	private int[] bytesToWords(final byte[] array, final int n, final int n2) {
		final int[] array2 = new int[16];
		for (int i = 0, j = 0; i < n; i += 4) {
			if (register.JDlgLogin.flowControl != 0) {
				break;
			}
			array2[j++] = ((int) array[i + n2] & 0xFF)
					+ (((int) array[i + 1 + n2] & 0xFF) << 8)
					+ (((int) array[i + 2 + n2] & 0xFF) << 16)
					+ (((int) array[i + 3 + n2] & 0xFF) << 24);
		}

		return array2;
	}

	private void transform(final MD5State md5State, final byte[] array,
			final int n) {
		// n7 holds the incoming a; from the first step on, n2, n8, n9 and n10 carry a, b, c and d,
		// and each round uses its own word order and shift set.
		final int n7 = md5State.state[0];
		int n8 = md5State.state[1];
		int n9 = md5State.state[2];
		int n10 = md5State.state[3];
		int n2;
		final int[] words = this.bytesToWords(array, 64, n);
		n2 = this.stepF((int) n7, (int) n8, (int) n9, (int) n10, (int) words[0], 7,
				-680876936);
		n10 = this.stepF((int) n10, n2, (int) n8, (int) n9, (int) words[1], 12,
				-389564586);
		n9 = this.stepF((int) n9, n10, n2, (int) n8, (int) words[2], 17, 606105819);
		n8 = this.stepF((int) n8, n9, n10, n2, (int) words[3], 22, -1044525330);
		n2 = this.stepF(n2, (int) n8, n9, n10, (int) words[4], 7, -176418897);
		n10 = this.stepF(n10, n2, (int) n8, n9, (int) words[5], 12, 1200080426);
		n9 = this.stepF(n9, n10, n2, (int) n8, (int) words[6], 17, -1473231341);
		n8 = this.stepF((int) n8, n9, n10, n2, (int) words[7], 22, -45705983);
		n2 = this.stepF(n2, (int) n8, n9, n10, (int) words[8], 7, 1770035416);
		n10 = this.stepF(n10, n2, (int) n8, n9, (int) words[9], 12, -1958414417);
		n9 = this.stepF(n9, n10, n2, (int) n8, (int) words[10], 17, -42063);
		n8 = this.stepF((int) n8, n9, n10, n2, (int) words[11], 22, -1990404162);
		n2 = this.stepF(n2, (int) n8, n9, n10, (int) words[12], 7, 1804603682);
		n10 = this.stepF(n10, n2, (int) n8, n9, (int) words[13], 12, -40341101);
		n9 = this.stepF(n9, n10, n2, (int) n8, (int) words[14], 17, -1502002290);
		n8 = this.stepF((int) n8, n9, n10, n2, (int) words[15], 22, 1236535329);
		n2 = this.stepG(n2, n8, n9, n10, (int) words[1], 5, -165796510);
		n10 = this.stepG(n10, n2, (int) n8, n9, (int) words[6], 9, -1069501632);
		n9 = this.stepG(n9, n10, n2, (int) n8, (int) words[11], 14, 643717713);
		n8 = this.stepG((int) n8, n9, n10, n2, (int) words[0], 20, -373897302);
		n2 = this.stepG(n2, (int) n8, n9, n10, (int) words[5], 5, -701558691);
		n10 = this.stepG(n10, n2, (int) n8, n9, (int) words[10], 9, 38016083);
		n9 = this.stepG(n9, n10, n2, (int) n8, (int) words[15], 14, -660478335);
		n8 = this.stepG((int) n8, n9, n10, n2, (int) words[4], 20, -405537848);
		n2 = this.stepG(n2, (int) n8, n9, n10, (int) words[9], 5, 568446438);
		n10 = this.stepG(n10, n2, (int) n8, n9, (int) words[14], 9, -1019803690);
		n9 = this.stepG(n9, n10, n2, (int) n8, (int) words[3], 14, -187363961);
		n8 = this.stepG((int) n8, n9, n10, n2, (int) words[8], 20, 1163531501);
		n2 = this.stepG(n2, (int) n8, n9, n10, (int) words[13], 5, -1444681467);
		n10 = this.stepG(n10, n2, (int) n8, n9, (int) words[2], 9, -51403784);
		n9 = this.stepG(n9, n10, n2, (int) n8, (int) words[7], 14, 1735328473);
		n8 = this.stepG((int) n8, n9, n10, n2, (int) words[12], 20, -1926607734);
		n2 = this.stepH(n2, (int) n8, n9, n10, (int) words[5], 4, -378558);
		n10 = this.stepH(n10, n2, (int) n8, n9, (int) words[8], 11, -2022574463);
		n9 = this.stepH(n9, n10, n2, (int) n8, (int) words[11], 16, 1839030562);
		n8 = this.stepH((int) n8, n9, n10, n2, (int) words[14], 23, -35309556);
		n2 = this.stepH(n2, (int) n8, n9, n10, (int) words[1], 4, -1530992060);
		n10 = this.stepH(n10, n2, (int) n8, n9, (int) words[4], 11, 1272893353);
		n9 = this.stepH(n9, n10, n2, (int) n8, (int) words[7], 16, -155497632);
		n8 = this.stepH((int) n8, n9, n10, n2, (int) words[10], 23, -1094730640);
		n2 = this.stepH(n2, (int) n8, n9, n10, (int) words[13], 4, 681279174);
		n10 = this.stepH(n10, n2, (int) n8, n9, (int) words[0], 11, -358537222);
		n9 = this.stepH(n9, n10, n2, (int) n8, (int) words[3], 16, -722521979);
		n8 = this.stepH((int) n8, n9, n10, n2, (int) words[6], 23, 76029189);
		n2 = this.stepH(n2, (int) n8, n9, n10, (int) words[9], 4, -640364487);
		n10 = this.stepH(n10, n2, (int) n8, n9, (int) words[12], 11, -421815835);
		n9 = this.stepH(n9, n10, n2, (int) n8, (int) words[15], 16, 530742520);
		n8 = this.stepH((int) n8, n9, n10, n2, (int) words[2], 23, -995338651);
		n2 = this.stepI(n2, (int) n8, n9, n10, (int) words[0], 6, -198630844);
		n10 = this.stepI(n10, n2, (int) n8, n9, (int) words[7], 10, 1126891415);
		n9 = this.stepI(n9, n10, n2, (int) n8, (int) words[14], 15, -1416354905);
		n8 = this.stepI((int) n8, n9, n10, n2, (int) words[5], 21, -57434055);
		n2 = this.stepI(n2, (int) n8, n9, n10, (int) words[12], 6, 1700485571);
		n10 = this.stepI(n10, n2, (int) n8, n9, (int) words[3], 10, -1894986606);
		n9 = this.stepI(n9, n10, n2, (int) n8, (int) words[10], 15, -1051523);
		n8 = this.stepI((int) n8, n9, n10, n2, (int) words[1], 21, -2054922799);
		n2 = this.stepI(n2, (int) n8, n9, n10, (int) words[8], 6, 1873313359);
		n10 = this.stepI(n10, n2, (int) n8, n9, (int) words[15], 10, -30611744);
		n9 = this.stepI(n9, n10, n2, (int) n8, (int) words[6], 15, -1560198380);
		n8 = this.stepI((int) n8, n9, n10, n2, (int) words[13], 21, 1309151649);
		n2 = this.stepI(n2, (int) n8, n9, n10, (int) words[4], 6, -145523070);
		n10 = this.stepI(n10, n2, (int) n8, n9, (int) words[11], 10, -1120210379);
		n9 = this.stepI(n9, n10, n2, (int) n8, (int) words[2], 15, 718787259);
		n8 = this.stepI((int) n8, n9, n10, n2, (int) words[9], 21, -343485551);
		// Adding the block's result to the incoming state wraps mod 2^32, like add.
		md5State.state[0] += n2;
		md5State.state[1] += (int) n8;
		md5State.state[2] += n9;
		md5State.state[3] += n10;
	}

	/**
	 * Appends n2 bytes of array from offset n to the given state; n5 is how many bytes already
	 * wait in the buffer, taken from the bit count: 60 bytes hashed so far gives 480 >>> 3 & 0x3F
	 * = 60.
	 */
	public void updateState(final MD5State md5State, final byte[] array,
			final int n, final int n2) {
		this.finalState = null;
		int n4 = n2;
		int n5 = 0;
		if (!(register.JDlgLogin.flowControl != 0)) {
			// the length is clipped to what the array holds past the offset
			if (n2 - n > array.length) {
				n4 = array.length - n;
			}
			n5 = md5State.count[0] >>> 3 & 0x3F;
		}
		md5State.count[0] += n4 << 3;
		if (register.JDlgLogin.flowControl != 0) {
			return;
		}
		if (md5State.count[0] < n4 << 3) {
			++md5State.count[1];
		}
		// Adds the part of n4 * 8 that does not fit in 32 bits to the high count word.
		md5State.count[1] += n4 >>> 29;
		final int n6 = 64 - n5;
		int n8;
		// Example: with 60 bytes buffered and 70 new ones, 4 bytes complete the buffer for one
		// transform, bytes 4 to 67 go through transform straight from the array, and bytes 68 and
		// 69 land at buffer[0] and buffer[1].
		if (n4 >= n6) {
			for (int i = 0; i < n6; ++i) {
				md5State.buffer[i + n5] = array[i + n];
			}
			this.transform(md5State, md5State.buffer, 0);
			n8 = n6;
			// Each pass needs a full 64 bytes left, that is n8 + 64 <= n4.
			while (n8 + 63 < n4) {
				this.transform(md5State, array, n8 + n);
				n8 += 64;
			}
			n5 = 0;
		} else {
			n8 = 0;
		}
		if (!(n8 < n4))
			return;
		// keep the remaining bytes for the next block
		for (int i = n8; i < n4; ++i) {
			md5State.buffer[n5 + i - n8] = array[i + n];
		}
	}

	/**
	 * n is the offset and n2 the count of bytes.
	 */
	public void update(final byte[] array, final int n, final int n2) {
		this.updateState(this.state, array, n, n2);
	}

	public void update(final byte[] array, final int n) {
		this.updateState(this.state, array, 0, n);
	}

	public void update(final byte[] array) {
		this.update(array, 0, array.length);
	}

	public void update(final byte b) {
		final byte[] array = new byte[1];
		array[0] = b;
		this.update(array, 1);
	}

	/**
	 * The deprecated String.getBytes keeps only the low 8 bits of each char, so chars above 0xFF
	 * lose their high byte.
	 */
	public void update(final String s) {
		final byte[] array = new byte[s.length()];
		s.getBytes(0, s.length(), array, 0);
		this.update(array, array.length);
	}

	/**
	 * Writes n bytes from n/4 words, each word little-endian; used for the 8-byte count and the
	 * 16-byte digest.
	 */
	private byte[] wordsToBytes(final int[] array, final int n) {
		final byte[] array2 = new byte[n];
		for (int i = 0, j = 0; i < n; i += 4) {
			array2[i] = (byte) (array[j] & 0xFF);
			array2[i + 1] = (byte) (array[j] >>> 8 & 0xFF);
			array2[i + 2] = (byte) (array[j] >>> 16 & 0xFF);
			if (register.JDlgLogin.flowControl != 0) {
				break;
			}
			array2[i + 3] = (byte) (array[j] >>> 24 & 0xFF);
			++j;
		}

		return array2;
	}

	public synchronized byte[] digest() {
		final MD5 md5 = this;
		if (!(register.JDlgLogin.flowControl != 0) && md5.finalState == null) {
			// Working on a copy leaves state free to take more input after this digest.
			final MD5State finalState = new MD5State(this.state);
			// The bit count is captured before padding changes it.
			final byte[] wordsToBytes = this.wordsToBytes(finalState.count, 8);
			final int n = finalState.count[0] >>> 3 & 0x3F;
			int n2;
			// Pads to 56 bytes mod 64 so the 8 count bytes end a block: 3 bytes hashed gives 53
			// pad bytes and one final block, while 60 bytes gives 60 pad bytes and two.
			if (n < 56) {
				n2 = 56 - n;
			} else {
				n2 = 120 - n;
			}
			this.updateState(finalState, MD5.padding, 0, n2);
			this.updateState(finalState, wordsToBytes, 0, 8);
			// Stored after both updateState calls, since each of them resets finalState to null.
			this.finalState = finalState;
		}
		return this.wordsToBytes(this.finalState.state, 16);
	}

	/**
	 * Two lowercase hex digits per byte, with a leading zero below 16: {0x0a, (byte) 0xff} gives
	 * "0aff".
	 */
	public static String toHex(final byte[] array) {
		final StringBuffer sb = new StringBuffer(array.length * 2);
		for (int i = 0; i < array.length; ++i) {
			if ((array[i] & 0xFF) < 16) {
				sb.append("0");
			}
			sb.append(Long.toString(array[i] & 0xFF, 16));
			if (register.JDlgLogin.flowControl != 0) {
				break;
			}
		}
		return sb.toString();
	}

	public String hexDigest() {
		return toHex(this.digest());
	}

	/**
	 * One-shot MD5 of the whole array in a fresh instance.
	 */
	public static byte[] hashBytes(final byte[] array) {
		final MD5 md5 = new MD5();
		md5.update(array);
		return md5.digest();
	}

}
