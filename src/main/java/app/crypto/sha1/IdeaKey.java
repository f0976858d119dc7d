package app.crypto.sha1;

import javax.crypto.SecretKey;

/** A raw IDEA key of 16 bytes. */
public class IdeaKey implements SecretKey {
    private static final long serialVersionUID = 1L;

    private final byte[] key;

    public IdeaKey(byte[] key) {
        this.key = key.clone();
    }

    public String getAlgorithm() {
        return IdeaCipher.ALGORITHM_NAME;
    }

    public String getFormat() {
        return "RAW";
    }

    public byte[] getEncoded() {
        return key.clone();
    }
}
