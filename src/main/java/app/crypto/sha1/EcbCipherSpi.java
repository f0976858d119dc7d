package app.crypto.sha1;

import java.io.ByteArrayOutputStream;
import java.security.AlgorithmParameters;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.Cipher;
import javax.crypto.CipherSpi;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.ShortBufferException;

/**
 * Base of the provider's 8-byte block ciphers: electronic code book, no
 * padding. A subclass sets its key and runs one block at a time.
 */
public abstract class EcbCipherSpi extends CipherSpi {
    public static boolean bypass;

    /** 1 encrypts, 2 decrypts. */
    protected int opmode;

    private final ByteArrayOutputStream pending = new ByteArrayOutputStream();

    protected abstract void setKey(Key key) throws InvalidKeyException;

    protected abstract int encryptBlock(byte[] in, int inOff, int inLen, byte[] out, int outOff)
            throws IllegalBlockSizeException;

    protected abstract int decryptBlock(byte[] in, int inOff, int inLen, byte[] out, int outOff)
            throws IllegalBlockSizeException;

    protected void engineSetMode(String mode) throws NoSuchAlgorithmException {
        if (!mode.equalsIgnoreCase("ECB"))
            throw new NoSuchAlgorithmException(mode);
    }

    protected void engineSetPadding(String padding) throws NoSuchPaddingException {
        if (!padding.equalsIgnoreCase("NoPadding"))
            throw new NoSuchPaddingException(padding);
    }

    protected int engineGetBlockSize() {
        return 8;
    }

    protected int engineGetOutputSize(int inputLen) {
        return pending.size() + inputLen;
    }

    protected byte[] engineGetIV() {
        return null;
    }

    protected AlgorithmParameters engineGetParameters() {
        return null;
    }

    protected void engineInit(int mode, Key key, SecureRandom random) throws InvalidKeyException {
        opmode = mode;
        pending.reset();
        setKey(key);
    }

    protected void engineInit(int mode, Key key, AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidKeyException {
        engineInit(mode, key, random);
    }

    protected void engineInit(int mode, Key key, AlgorithmParameters params, SecureRandom random)
            throws InvalidKeyException {
        engineInit(mode, key, random);
    }

    protected byte[] engineUpdate(byte[] in, int inOff, int inLen) {
        pending.write(in, inOff, inLen);
        return new byte[0];
    }

    protected int engineUpdate(byte[] in, int inOff, int inLen, byte[] out, int outOff) {
        pending.write(in, inOff, inLen);
        return 0;
    }

    protected byte[] engineDoFinal(byte[] in, int inOff, int inLen) throws IllegalBlockSizeException {
        if (in != null)
            pending.write(in, inOff, inLen);
        byte[] data = pending.toByteArray();
        pending.reset();
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i += 8) {
            int n = Math.min(8, data.length - i);
            if (opmode == Cipher.ENCRYPT_MODE)
                encryptBlock(data, i, n, out, i);
            else
                decryptBlock(data, i, n, out, i);
        }
        return out;
    }

    protected int engineDoFinal(byte[] in, int inOff, int inLen, byte[] out, int outOff)
            throws ShortBufferException, IllegalBlockSizeException {
        if (out.length - outOff < pending.size() + inLen)
            throw new ShortBufferException();
        byte[] result = engineDoFinal(in, inOff, inLen);
        System.arraycopy(result, 0, out, outOff, result.length);
        return result.length;
    }
}
