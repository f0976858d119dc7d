package app.crypto.sha1;

import javax.crypto.SecretKey;

/** A raw triple-DES key of 24 bytes (three DES keys). */
public class TripleDesKey implements SecretKey {
    private static final long serialVersionUID = 1L;

    private final byte[] key;

    public TripleDesKey(byte[] key) {
        this.key = key.clone();
    }

    public String getAlgorithm() {
        return BlockCipher.CIPHER_NAME;
    }

    public String getFormat() {
        return "RAW";
    }

    public byte[] getEncoded() {
        return key.clone();
    }
}
