package vendor.cipher;

import javax.crypto.IllegalBlockSizeException;

/** Thrown by a block cipher given a block of the wrong size. */
public class EncryptionException extends IllegalBlockSizeException {
	private static final long serialVersionUID = 1L;

	public EncryptionException(String message) {
		super(message);
	}
}
