package app.crypto.sha1;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.SecureRandom;
import java.util.IdentityHashMap;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES rounds for ciphers built of DES passes: each key schedule stands for
 * one single-DES pass, which the JDK's DES runs.
 */
public abstract class DesCipherBase extends EcbCipherSpi {
    /** 1 encrypts, 2 decrypts. */
    protected int mode;
    protected int[] schedule = new int[32];
    protected int[] block = new int[2];

    private final Map<int[], Cipher> passes = new IdentityHashMap<int[], Cipher>();

    protected void engineInit(int opmode, Key key, SecureRandom random) throws InvalidKeyException {
        mode = opmode;
        super.engineInit(opmode, key, random);
    }

    /** Makes {@code sched} a DES pass with the 8-byte key, 1 encrypting, 2 decrypting. */
    protected void makeKeySchedule(int direction, byte[] key, int[] sched) throws InvalidKeyException {
        try {
            Cipher des = Cipher.getInstance("DES/ECB/NoPadding");
            des.init(direction, new SecretKeySpec(key, "DES"));
            passes.put(sched, des);
        } catch (GeneralSecurityException e) {
            throw new InvalidKeyException(e);
        }
    }

    protected void unpackBlock(byte[] in, int offset, int[] words) {
        for (int i = 0; i < 2; i++, offset += 4)
            words[i] = (in[offset] & 0xFF) << 24 | (in[offset + 1] & 0xFF) << 16
                    | (in[offset + 2] & 0xFF) << 8 | in[offset + 3] & 0xFF;
    }

    protected void packBlock(int[] words, byte[] out, int offset) {
        for (int i = 0; i < 2; i++)
            for (int shift = 24; shift >= 0; shift -= 8)
                out[offset++] = (byte) (words[i] >>> shift);
    }

    /** Runs the block through the DES pass that {@code sched} stands for. */
    protected void applyRounds(int[] words, int[] sched) {
        byte[] data = new byte[8];
        packBlock(words, data, 0);
        unpackBlock(passes.get(sched).update(data), 0, words);
    }
}
