package lib.crypto;

import java.security.GeneralSecurityException;
import java.security.Key;

/** Cipher by transformation name: hands on to {@link javax.crypto.Cipher}. */
public class PopupMouseListener {
	private final javax.crypto.Cipher cipher;

	private PopupMouseListener(javax.crypto.Cipher cipher) {
		this.cipher = cipher;
	}

	public static PopupMouseListener getInstance(String transformation) throws GeneralSecurityException {
		return new PopupMouseListener(javax.crypto.Cipher.getInstance(transformation));
	}

	/** @param mode 1 encrypts, 2 decrypts */
	public void init(int mode, Key key) throws GeneralSecurityException {
		cipher.init(mode, key);
	}

	public byte[] doFinal(byte[] input) throws GeneralSecurityException {
		return cipher.doFinal(input);
	}
}
