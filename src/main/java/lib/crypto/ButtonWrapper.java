package lib.crypto;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/** A generated secret key, as {@link KeyGenerator#generateKey()} gives it. */
public class ButtonWrapper extends SecretKeySpec {
	private static final long serialVersionUID = 1L;

	ButtonWrapper(SecretKey key) {
		super(key.getEncoded(), key.getAlgorithm());
	}
}
