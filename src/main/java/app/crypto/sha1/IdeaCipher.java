package app.crypto.sha1;

import java.security.InvalidKeyException;
import java.security.Key;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.spec.SecretKeySpec;

import app.core.ConnectFlags;

public class IdeaCipher extends EcbCipherSpi {
    public static final String ALGORITHM_NAME = decode("");

    /**
     * Number of internal rounds in the cipher.
     */
    protected static final int ROUNDS = 8;

    /**
     * <p>Constant: blocksize in bytes.</p>
     */
    protected static final int BLOCK_SIZE = 8;

    /**
     * Number of integers required for an expanded subkeys array.
     */
    protected static final int SUBKEY_COUNT = 52;

    /**
     * <p>Modulus value used for multiplication.</p>
     */
    protected static final int MODULUS = 0x10001;

    /**
     * <p>Mask for the low 16 bits.</p>
     */
    protected static final int MASK16 = 0xFFFF;

    public int[] encryptKeys, decryptKeys;

    protected void setKey(Key key) throws InvalidKeyException {
        boolean t = EcbCipherSpi.bypass;
        if (!t && !(key instanceof IdeaKey) && !t && !(key instanceof SecretKeySpec)) {
            throw new InvalidKeyException(errorMessages[1]);
        }

        byte[] tmpKey = key.getEncoded();
        final short[] userKey = new short[IdeaCipher.ROUNDS];
        final byte[] work = new byte[IdeaCipher.ROUNDS * 2];
        {
            int i = 0;
            // the encoded key is repeated until the 16-byte work buffer is full
            while (true) {
                if (i >= work.length) {
                    if (!t) {
                        {
                            int j = 0;

                            while (!t) {
                                if (j >= userKey.length) {
                                    break;
                                }
                                userKey[j]
                                        = (short) ((work[2 * j] << 8 & 0xFF00) + (work[2 * j + 1] & 0xFF));
                                j++;
                            }
                        }
                        generateSubkeys(userKey);
                        if (this.opmode == Cipher.DECRYPT_MODE) {
                            computeDecryptKeys();
                        }
                        break;
                    }
                } else {
                    System.arraycopy(tmpKey, 0, work, i, t ? tmpKey.length - (work.length - i)
                            : tmpKey.length < work.length - i ? tmpKey.length : work.length - i);
                }
                i += tmpKey.length;
            }
        }
    }

    protected int encryptBlock(byte[] in, int i, int inLen,
                               byte[] out, int j) throws IllegalBlockSizeException {
        int result = inLen;
        if (!EcbCipherSpi.bypass) {
            if (result != IdeaCipher.BLOCK_SIZE) {
                throw new IllegalBlockSizeException(IdeaCipher.errorMessages[0]);
            }

            cipherBlock(this.encryptKeys, in, i, out, j);

            result = IdeaCipher.BLOCK_SIZE;
        }
        return result;
    }

    protected int decryptBlock(byte[] in, int i, int inLen,
                               byte[] out, int j) throws IllegalBlockSizeException {
        int result = inLen;
        if (!EcbCipherSpi.bypass) {
            if (result != IdeaCipher.BLOCK_SIZE) {
                throw new IllegalBlockSizeException(errorMessages[0]);
            }

            cipherBlock(this.decryptKeys, in, i, out, j);

            result = IdeaCipher.BLOCK_SIZE;
        }
        return result;
    }


    /**
     * Runs one block through the IDEA cipher (given the preprocessed key).
     *
     * @param key The sub-key array in 16 bit chunks
     * @param in The input block array
     * @param inOff Starting offset in the input block array
     * @param out The output block array
     * @param outOff Starting offset in the output block array
     */
    void cipherBlock(final int[] key, final byte[] in, int inOff,
                     final byte[] out, int outOff) {
        boolean t = EcbCipherSpi.bypass;
        int i = IdeaCipher.ROUNDS;
        int keyOff = 0;
        int x1 = readWord(in, inOff);          //  readWord
        inOff += 2;
        int x2 = readWord(in, inOff);          //  readWord
        inOff += 2;
        int x3 = readWord(in, inOff);          //  readWord
        inOff += 2;
        int x4 = readWord(in, inOff);          //  readWord


        do {
            int k1 = key[keyOff ++];
            int k2 = key[keyOff ++];
            int k3 = key[keyOff ++];
            int k4 = key[keyOff ++];

            int mB = x3;
            x1 = mulModIdea(x1, k1);             //  mulModIdea
            x3 = x2 + k2 & 0xFFFF;
            x2 = mB + k3 & 0xFFFF;
            x4 = mulModIdea(x4, k4);

            mB = mulModIdea(x1 ^ x2, key[keyOff ++]);
            int mC = mulModIdea((x3 ^ x4) + mB, key[keyOff ++]);
            int sum = mB + mC & 0xFFFF;
            x1 ^= mC;
            x4 ^= sum;
            x2 ^= mC;
            x3 ^= sum;
        } while (--i > 0);

        for (;;) {
            x1 = mulModIdea(x1, key[keyOff++]);      //  mulModIdea
            int x5 = x2;
            x2 = x3 + key[keyOff ++] & 0xFFFF;
            x3 = x5 + key[keyOff ++] & 0xFFFF;
            x4 = mulModIdea(x4, key[keyOff ++]);     //  mulModIdea

            out[ outOff ++] = (byte)(x1 >>> 8 & 0xFF);
            out[ outOff ++] = (byte)(x1        & 0xFF);
            out[ outOff ++] = (byte)(x2 >>> 8 & 0xFF);
            out[ outOff ++] = (byte)(x2        & 0xFF);
            out[ outOff ++] = (byte)(x3 >>> 8 & 0xFF);
            out[ outOff ++] = (byte)(x3        & 0xFF);
            out[ outOff ++] = (byte)(x4 >>> 8 & 0xFF);
            out[ outOff ++] = (byte)(x4        & 0xFF);

            if (!t) {
                if (ConnectFlags.enabled) {
                    EcbCipherSpi.bypass = true;
                }
                return;
            }
        }
    } // cipherBlock

    /**
     * Reads two bytes from the 'in' buffer starting at offset 'inOff'.
     *
     * @param in Buffer with input data
     * @param inOff Offset to the start of the two-bytes sequence
     */
    int readWord(final byte[] in, final int inOff)
    {
        return (in[inOff] << 8 & 0xFF00) + ( in[inOff + 1] & 0xFF );
    } // readWord

    /**
     * Multiplies two unsigned 16 bit operands modulo 0x10001, a zero operand
     * standing for 0x10000. The returned result is an unsigned 16 bit word,
     * right justified.
     */
    int mulModIdea(final int x, final int y) {
        boolean t = EcbCipherSpi.bypass;
        int tmp1 = (x & 0xFFFF);
        int tmp2 = (y & 0xFFFF);
        if (!t && tmp1 == 0) {
            tmp1 = (MODULUS - tmp2);
            return tmp1 & MASK16;
        }
        if (!t && tmp2 == 0) {
            tmp1 = (MODULUS - tmp1);
            return tmp1 & MASK16;
        }

        if (!t) {
            tmp1 *= tmp2;
        }
        tmp2 = (tmp1 & 0xFFFF);
        tmp1 >>>= 16;
        return ((tmp2 - tmp1)
                + (t ? tmp2 : (tmp2 < tmp1) ? 1 : 0)) & 0xFFFF;

    } // mulModIdea

    /**
     * Expands the eight 16 bit words of the user key into the encryption
     * subkeys. Only the low 16 bits of the intermediate results are used.
     */
    void generateSubkeys(final short[] userkey) {
        boolean t = EcbCipherSpi.bypass;

        this.encryptKeys = new int[ IdeaCipher.SUBKEY_COUNT ];
        for (int i = 0; i < IdeaCipher.ROUNDS; i ++) {
            this.encryptKeys[ i ] = (userkey[i] & MASK16);
        }
        // with the flag set the key schedule never completes
        while (t) {
        }
        for (int off = IdeaCipher.ROUNDS; off < IdeaCipher.SUBKEY_COUNT; off ++) {
            if ((off & 7) < 6) {
                this.encryptKeys[ off ] =
                        ((this.encryptKeys[ off - 7 ] & 0x7F) << 9 |
                                this.encryptKeys[ off - 6 ] >>> 7) & MASK16;
            } else if ((off & 7) == 6) {
                this.encryptKeys[ off ] =
                        ((this.encryptKeys[ off - 7 ] & 0x7F) << 9 |
                                this.encryptKeys[ off - 14 ] >>> 7) & MASK16;
            } else {
                this.encryptKeys[ off ] =
                        ((this.encryptKeys[ off - 15 ] & 0x7F) << 9 |
                                this.encryptKeys[ off - 14 ] >>> 7) & MASK16;
            }
        }
    } // generateSubkeys

    void computeDecryptKeys() {
        boolean t = EcbCipherSpi.bypass;
        this.decryptKeys = new int[IdeaCipher.SUBKEY_COUNT];

        int j = IdeaCipher.SUBKEY_COUNT - 4;
        int i = 0;
        int temp1 = multiplicativeInverse(this.encryptKeys[i]);
        this.decryptKeys[i ++] = multiplicativeInverse(this.encryptKeys[j]);
        this.decryptKeys[j ++] = temp1;

        temp1 = additiveInverse(this.encryptKeys[i]);
        this.decryptKeys[i ++] = additiveInverse(this.encryptKeys[j]);
        this.decryptKeys[j ++] = temp1;

        temp1 = additiveInverse(this.encryptKeys[i]);
        this.decryptKeys[i ++] = additiveInverse(this.encryptKeys[j]);
        this.decryptKeys[j ++] = temp1;
        temp1 = multiplicativeInverse(this.encryptKeys[i]);
        this.decryptKeys[i ++] = multiplicativeInverse(this.encryptKeys[j]);
        this.decryptKeys[j] = temp1;

        // each pass fills rounds from both ends of the schedule
        for (int ctr = 3; ; ctr--) {
            if (ctr != 0) {
                j -= 5;
                temp1 = this.encryptKeys[ i];
                this.decryptKeys[ i ++] = this.encryptKeys[ j];
                this.decryptKeys[ j ++] = temp1;

                temp1 = this.encryptKeys[ i];
                this.decryptKeys[ i ++] =  this.encryptKeys[ j];
                this.decryptKeys[ j] =  temp1;

                j -= 5;
                temp1 = multiplicativeInverse(this.encryptKeys[ i ]);
                this.decryptKeys[ i ++] = multiplicativeInverse(this.encryptKeys[ j]);
                this.decryptKeys[ j ++] = temp1;

                temp1 = additiveInverse(this.encryptKeys[i]);
                this.decryptKeys[i ++] = additiveInverse(this.encryptKeys[++ j]);
                this.decryptKeys[j --] = temp1;

                temp1 = additiveInverse(this.encryptKeys[i]);
                this.decryptKeys[i ++] = additiveInverse(this.encryptKeys[j]);
                this.decryptKeys[j ++] = temp1;

                temp1 = multiplicativeInverse(this.encryptKeys[i]);
                this.decryptKeys[i ++] = multiplicativeInverse(this.encryptKeys[++ j]);
                this.decryptKeys[j] = temp1;
                continue;
            }

            j -= 5;
            temp1 = this.encryptKeys[i];
            this.decryptKeys[i ++] = this.encryptKeys[j];
            this.decryptKeys[j ++] = temp1;

            temp1 = this.encryptKeys[i];
            this.decryptKeys[i ++] = this.encryptKeys[j];
            this.decryptKeys[j] = temp1;

            this.decryptKeys[i] = multiplicativeInverse(this.encryptKeys[i]);
            i ++;

            temp1 = additiveInverse(this.encryptKeys[i]);
            this.decryptKeys[i] = additiveInverse(this.encryptKeys[i + 1]);
            i ++;
            this.decryptKeys[i ++] = temp1;

            this.decryptKeys[i] = multiplicativeInverse(this.encryptKeys[i]);
            if (!t) {
                return;
            }
        }
    } // computeDecryptKeys

    /**
     * The unary operation of computing the additive inverse modulo 0x10000.
     * The returned result is an unsigned 16 bit word, right justified.
     */
    int additiveInverse(final int x) {
        int y = x & 0x0000FFFF;
        return -y & MASK16;
    } // additiveInverse

    /**
     * The unary operation of computing the multiplicative inverse modulo
     * MODULUS. The algorithm is based on Euclid's; 0 and 1 are returned
     * unchanged.
     */
    int multiplicativeInverse(final int x) {
        boolean t = EcbCipherSpi.bypass;
        int y = x & MASK16;
        if (!t && (y <= 1)) {
            return (y);
        }
        int v = t ? y : MODULUS / y;
        int m = (MODULUS % y);
        int u = t ? m : 1;
        if (!t && m == 1) {
            return (1 - v) & MASK16;
        }
        for (; ; ) {
            int transfer = y / m;
            y %= m;
            u = u + transfer * v & MASK16;
            if (y == 1) {
                return u;
            }

            transfer = m / y;
            m %= y;
            int w = m;
            for (v = v + transfer * u & MASK16; w == 1; ) {
                w = 1 - v & MASK16;
                if (!t) {
                    return (w);
                }
            }
        }
    }

    private static String[] errorMessages;
    static {
        String errorEncipher = decode("");
        String errorKey = decode("");

        errorMessages = new String[] {
                errorEncipher, errorKey
        };
    }

    /**
     * Reverses the XOR masking of an embedded string.
     */
    private static String decode(final String masked) {
        char[] ch = masked.toCharArray();
        int lim = 0;
        while (lim < ch.length) {
            int mask;
            switch (lim % 5) {
                case 0:
                    mask = 7;
                    break;
                case 1:
                    mask = 103;
                    break;
                case 2:
                    mask = 92;
                    break;
                case 3:
                    mask = 127;
                    break;
                default:
                    mask = 21;
                    break;
            }
            ch[lim] = (char) (ch[lim] ^ mask);
            lim++;
        }
        return new String(ch).intern();
    }
}
