package org.crypto.core.keys.spec;

import java.security.spec.X509EncodedKeySpec;

/** A public key in its X.509 encoding. */
public class PublicKeyData extends X509EncodedKeySpec {
	public PublicKeyData(byte[] encoded) {
		super(encoded);
	}
}
