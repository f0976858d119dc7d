package lib.crypto;

import javax.crypto.IllegalBlockSizeException;

/** Thrown by a block cipher given a block of the wrong size. */
public class InvalidDataException extends IllegalBlockSizeException {
	private static final long serialVersionUID = 1L;

	public InvalidDataException(String message) {
		super(message);
	}
}
