/*
 * Holds the running MD5 working values: the 64-byte block buffer, a two-word counter and the
 * four-word chaining state.
 */
package register;

class MD5State {
	public MD5State() {
		buffer = new byte[64];
		count = new int[2];
		state = new int[4];
		state[0] = 1732584193;
		state[1] = -271733879;
		state[2] = -1732584194;
		state[3] = 271733878;
		count[1] = count[0] = 0;
	}

	/**
	 * Copies every array element from the given state so the copy can advance without changing the
	 * original.
	 */
	public MD5State(MD5State md5state) {
		this();
		for (int i = 0; i < buffer.length; i++)
			buffer[i] = md5state.buffer[i];

		for (int i = 0; i < state.length; i++)
			state[i] = md5state.state[i];

		for (int i = 0; i < count.length; i++)
			count[i] = md5state.count[i];

	}

	byte buffer[];
	int count[];
	int state[];
}
