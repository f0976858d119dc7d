package org.crypto.core.keys.spec;

import java.security.spec.PKCS8EncodedKeySpec;

/** A private key in its PKCS#8 encoding. */
public class PrivateKeyData extends PKCS8EncodedKeySpec {
	public PrivateKeyData(byte[] encoded) {
		super(encoded);
	}
}
