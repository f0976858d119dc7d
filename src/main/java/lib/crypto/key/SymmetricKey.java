package lib.crypto.key;

import javax.crypto.spec.SecretKeySpec;

/** A raw secret key of any symmetric algorithm. */
public class SymmetricKey extends SecretKeySpec {
	private static final long serialVersionUID = 1L;

	public SymmetricKey(byte[] key, String algorithm) {
		super(key, algorithm);
	}
}
