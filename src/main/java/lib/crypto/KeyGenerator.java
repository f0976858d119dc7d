package lib.crypto;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/** Secret-key generator: hands on to {@link javax.crypto.KeyGenerator}. */
public class KeyGenerator {
	private final javax.crypto.KeyGenerator generator;

	private KeyGenerator(javax.crypto.KeyGenerator generator) {
		this.generator = generator;
	}

	public static KeyGenerator getInstance(String algorithm) throws NoSuchAlgorithmException {
		return new KeyGenerator(javax.crypto.KeyGenerator.getInstance(algorithm));
	}

	public void init(SecureRandom random) {
		generator.init(random);
	}

	public ButtonWrapper generateKey() {
		return new ButtonWrapper(generator.generateKey());
	}
}
