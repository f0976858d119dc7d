package app.crypto.sha1;

import java.math.BigInteger;
import java.security.interfaces.RSAKey;

/** Modulus and public exponent that the provider's RSA keys share. */
public abstract class RsaKeyBase implements RSAKey {
    protected BigInteger modulus;
    protected BigInteger publicExponent;

    public RsaKeyBase() {
    }

    public RsaKeyBase(BigInteger modulus, BigInteger publicExponent) {
        this.modulus = modulus;
        this.publicExponent = publicExponent;
    }

    public String getAlgorithm() {
        return RsaPrivateCrtKey.algorithmName;
    }

    public BigInteger getModulus() {
        return modulus;
    }

    public BigInteger getPublicExponent() {
        return publicExponent;
    }
}
