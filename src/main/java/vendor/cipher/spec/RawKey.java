package vendor.cipher.spec;

import javax.crypto.spec.SecretKeySpec;

/** A raw secret key of any symmetric algorithm. */
public class RawKey extends SecretKeySpec {
	private static final long serialVersionUID = 1L;

	public RawKey(byte[] key, String algorithm) {
		super(key, algorithm);
	}
}
