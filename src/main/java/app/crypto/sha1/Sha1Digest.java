/*
 * Computes a SHA-1 hash as a java.security.MessageDigest engine: bytes from either engineUpdate
 * overload collect in the 64-byte buffer, and each filled block is loaded as 16 big-endian words
 * into schedule and folded by processBlock into the running state h0 to h4. engineDigest pads with
 * 0x80, zeros and the 64-bit bit length, processes the last block, writes the state as 20 bytes
 * and resets for a new message. byteCount is shared by all paths; its low six bits give the next
 * buffer slot.
 */
package app.crypto.sha1;

import java.security.MessageDigest;

public class Sha1Digest extends MessageDigest {
	public static final String algorithmName;

    /**
     * Algorithm name handed to the MessageDigest super constructor.
     */
    private static String digestAlgorithm;

    /**
     * Size of the digest output by this MessageDigest (5 32-bit words, or 20 bytes).
     */
    public static final int DIGEST_LENGTH = 20;

    private static final boolean DEBUG = false;

    /**
     * Running chaining state; engineReset loads the start values and processBlock adds each
     * block's result in, with int addition wrapping mod 2^32.
     */
    private int h0, h1, h2, h3, h4;
    /**
     * Callers fill words 0..15 before processBlock, which expands words 16..79 in place.
     */
    private int[] schedule;

    private int[] scratch = new int[5];
    private byte[] buffer;
    /**
     * Bytes consumed for the current message; byteCount & 0x3f is the buffer slot, e.g. 130 gives
     * slot 2.
     */
    private int byteCount;

    private boolean finished;

    /**
     * One additive constant per 20-step group in processBlock.
     */
    static final int K0 = 0x5a827999;
    static final int K1 = 0x6ed9eba1;
    static final int K2 = 0x8f1bbcdc;
    static final int K3 = 0xca62c1d6;

    public Sha1Digest() {
        // The static initializer sets digestAlgorithm when the class is initialized, before any
        // instance is built, so the super constructor receives it.
        super(digestAlgorithm);

        schedule = new int[80];
        buffer = new byte[64];
        engineReset();
    }

    /**
     * Assembles four bytes big-endian; the masks drop sign extension, so bytes 0x12, 0x34, 0x56,
     * 0x78 give 0x12345678 and a byte 0xff contributes only 0xff.
     */
    private final int readInt(final byte[] b, final int offset) {
        return ((b[offset] << 24) & 0xff000000)
            | ((b[offset + 1] << 16) & 0x00ff0000)
            | ((b[offset + 2] << 8) & 0x0000ff00)
            | (b[offset + 3] & 0x000000ff);
    }

    private final void writeInt(final byte[] b, final int offset, final int value) {
        b[offset] = (byte) ((value >> 24) & 0xff);
        b[offset + 1] = (byte) ((value >> 16) & 0xff);
        b[offset + 2] = (byte) ((value >> 8) & 0xff);
        b[offset + 3] = (byte) (value & 0xff);
    }

    protected void engineReset() {
        h0 = 0x67452301;
        h1 = 0xefcdab89;
        h2 = 0x98badcfe;
        h3 = 0x10325476;
        h4 = 0xc3d2e1f0;

        byteCount = 0;
    }

    protected synchronized void engineUpdate(final byte input) {
        buffer[byteCount & 0x3f] = input;

        // Slot 63 is the last of a block, so writing it completes 64 bytes; the block is decoded
        // and processed before byteCount advances, and later bytes overwrite the buffer from slot
        // 0.
        if ((byteCount & 0x3f) == 63) {
            for (int i = 0; i < 16; i++) {
                schedule[i] = readInt(buffer, i * 4);
            }

            processBlock();
        }

        byteCount++;
    }

    protected synchronized void engineUpdate(byte[] input, final int inOffset, int len) {
        int offset = inOffset;
        // Feeds single bytes until the next byte would complete a block; e.g. byteCount 10 and len
        // 200 feed 53 bytes (slots 10..62), one more completes the block, leaving 146 aligned
        // bytes.
        while ((byteCount & 0x3f) != 63 && len > 0) {
            engineUpdate(input[offset++]);
            --len;
        }

        if (len == 0) {
            return;
        }

        // Completes the partially filled block so whole blocks can be read directly
        engineUpdate(input[offset++]);
        --len;

        // Whole blocks are read straight from input, bypassing buffer; with 146 left, two blocks
        // run and 18 bytes remain for the tail loop.
        while (len > 64) {
            for (int i = 0; i < 16; i++) {
                schedule[i] = readInt(input, offset);
                offset += 4;
            }

            // Advanced by hand because these bytes never pass through engineUpdate(byte).
            byteCount += 64;
            len -= 64;

            processBlock();
        }

        for (int i = 0; i != len; i++) {
            engineUpdate(input[offset + i]);
        }
    }

    protected synchronized byte[] engineDigest() {
        // Captured before padding, since padding bytes also raise byteCount.
        final long bitsHashed = (long) byteCount << 3;

        engineUpdate((byte) 0x80);
        // For 3 bytes hashed, 0x80 lands in slot 3 and zeros fill to slot 55; for 60 bytes, zeros
        // through slot 63 trigger a block, then slots 0..55 of a fresh block are zeroed.
        while ((byteCount & 0x3f) != 56) {
            engineUpdate((byte) 0);
        }

        // Only 14 words come from buffer; words 14 and 15 hold the bit length big-endian in place
        // of buffer bytes 56..63.
        for (int i = 0; i < 14; i++) {
            schedule[i] = readInt(buffer, i * 4);
        }

        schedule[14] = (int) (bitsHashed >>> 32);
        schedule[15] = (int) (bitsHashed & 0xffffffff);

        processBlock();

        byte[] out = new byte[DIGEST_LENGTH];
        writeInt(out, 0, h0);
        writeInt(out, 4, h1);
        writeInt(out, 8, h2);
        writeInt(out, 12, h3);
        writeInt(out, 16, h4);

        // Clears the state so the next message starts fresh.
        engineReset();
        return out;
    }

    private final int ch(final int x, final int y, final int z) {
        return (x & y) | (~x & z);
    }

    private final int parity(final int x, final int y, final int z) {
        return x ^ y ^ z;
    }

    private final int majority(final int x, final int y, final int z) {
        return (x & y) | (x & z) | (y & z);
    }

    private final int rotateLeft(final int x, final int n) {
        // Valid for n in 1..31; calls here use 1, 5 and 30.
        return (x << n) | (x >>> (32 - n));
    }

    private void processBlock() {
        // Each expanded word depends on four earlier ones, so the loop must run in ascending
        // order.
        for (int i = 16; i <= 79; ++i) {
            schedule[i] = rotateLeft(schedule[i - 3] ^ schedule[i - 8] ^ schedule[i - 14] ^ schedule[i - 16], 1);
        }

        int a = this.h0;
        int b = this.h1;
        int c = this.h2;
        int d = this.h3;
        int e = this.h4;

        // The first 20 Steps use the Ch function
        for (int i = 0; i <= 19; i++) {
            int temp = rotateLeft(a, 5) + ch(b, c, d) + e + schedule[i] + K0;
            e = d;
            d = c;
            c = rotateLeft(b, 30);
            b = a;
            a = temp;
        }

        // The next 20 Steps use the Parity function
        for (int i = 20; i <= 39; i++) {
            int temp = rotateLeft(a, 5) + parity(b, c, d) + e + schedule[i] + K1;
            e = d;
            d = c;
            c = rotateLeft(b, 30);
            b = a;
            a = temp;
        }

        // The next 20 Steps use the Majority function
        for (int i = 40; i <= 59; i++) {
            int temp = rotateLeft(a, 5) + majority(b, c, d) + e + schedule[i] + K2;
            e = d;
            d = c;
            c = rotateLeft(b, 30);
            b = a;
            a = temp;
        }

        // The last 20 Steps use the Parity function
        for (int i = 60; i <= 79; i++) {
            int temp = rotateLeft(a, 5) + parity(b, c, d) + e + schedule[i] + K3;
            e = d;
            d = c;
            c = rotateLeft(b, 30);
            b = a;
            a = temp;
        }

        // Adding rather than assigning chains each block onto the previous state.
        this.h0 += a;
        this.h1 += b;
        this.h2 += c;
        this.h3 += d;
        this.h4 += e;
    }

    /**
     * Removes the XOR mask from an embedded string.
     */
    private static String unmask(String masked) {
        // Each char is XORed with a key chosen by its index mod 5 from five fixed values, so
        // applying the same key sequence again restores the input; the result is interned.
        char[] chars = masked.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 117;
                    break;
                case 1:
                    key = 107;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 9;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }
    
    static {
        // Runs once at class initialization, ahead of any constructor call.
        digestAlgorithm = unmask("");
        algorithmName = unmask("");
    }

}
