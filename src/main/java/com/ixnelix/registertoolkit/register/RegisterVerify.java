package com.ixnelix.registertoolkit.register;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Base of the registration engines: the signature check that codes and
 * licence files rest on. {@code verifyFlag} is an obfuscator flag; it keeps
 * its default.
 */
public abstract class RegisterVerify
{
    public static boolean verifyFlag;

    /**
     * Checks a signature over the data with the given X.509 public key.
     * Returns false when the key, the algorithm or the signature is unusable.
     */
    protected static boolean verifySignature(String keyAlgorithm, String signatureAlgorithm, byte[] publicKey, byte[] data, byte[] signature)
    {
        try
        {
            PublicKey key = KeyFactory.getInstance(keyAlgorithm).generatePublic(new X509EncodedKeySpec(publicKey));
            Signature verifier = Signature.getInstance(signatureAlgorithm);
            verifier.initVerify(key);
            verifier.update(data);
            return verifier.verify(signature);
        }
        catch (GeneralSecurityException | RuntimeException e)
        {
            return false;
        }
    }
}
