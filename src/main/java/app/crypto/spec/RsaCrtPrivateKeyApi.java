package app.crypto.spec;

import java.security.interfaces.RSAPrivateCrtKey;

/** An RSA private key with its Chinese-remainder values. */
public interface RsaCrtPrivateKeyApi extends RSAPrivateCrtKey {
}
