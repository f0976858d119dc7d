package org.crypto.core.keys;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.KeySpec;

/** Key factory by algorithm name: hands on to {@link KeyFactory}. */
public class KeyFactoryWrapper {
	private final KeyFactory factory;

	private KeyFactoryWrapper(KeyFactory factory) {
		this.factory = factory;
	}

	public static KeyFactoryWrapper getInstance(String algorithm) throws GeneralSecurityException {
		return new KeyFactoryWrapper(KeyFactory.getInstance(algorithm));
	}

	public PrivateKey generatePrivate(KeySpec spec) throws GeneralSecurityException {
		return factory.generatePrivate(spec);
	}

	public PublicKey generatePublic(KeySpec spec) throws GeneralSecurityException {
		return factory.generatePublic(spec);
	}
}
