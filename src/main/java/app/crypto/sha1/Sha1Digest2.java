/*
 * Computes SHA-1 digests as a MessageDigest engine. Bytes are collected in a 64-byte buffer, and
 * each full block is unpacked into the first 16 entries of an 80-word schedule, then compressed
 * into five running hash words. Bulk updates skip the buffer for whole blocks and read words
 * straight from the input. Finishing appends the 0x80 marker, zero padding and the 64-bit bit
 * length, compresses the last block, writes the hash words big-endian into 20 bytes and resets for
 * reuse. Update and digest are synchronized because they share the buffer, schedule and counters.
 */
package app.crypto.sha1;

import java.security.MessageDigest;

public class Sha1Digest2 extends MessageDigest {
    public static final int   DIGEST_LENGTH = 20;
    private static final boolean ENABLED = true;

    /**
     * Chaining values carried between blocks; engineReset loads the standard initial constants.
     */
    private int hashA;
    private int hashB;
    private int hashC;
    private int hashD;
    private int hashE;

    static final int K_ROUND1 = 0x5a827999;
    static final int K_ROUND2 = 0x6ed9eba1;
    static final int K_ROUND3 = 0x8f1bbcdc;
    static final int K_ROUND4 = 0xca62c1d6;

    private byte[] buffer;
    private int[]  words;

    /**
     * Counts every byte fed in, including padding; its low six bits give the next buffer position.
     */
    private int byteCount;

    private int[] stateWords = new int[5];
    private boolean flag;

    static {
        // Must run before any constructor, because the constructor passes algorithm to the
        // superclass.
        algorithm = decode("");
        encodedLabel = decode("");
    }

    // Strings are stored XOR-masked with a repeating five-value key.
    private static String decode(final String value) {
        final char[] chars = value.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int key;
            switch (index % 5) {
                case 0:
                    key = 59;
                    break;
                case 1:
                    key = 99;
                    break;
                case 2:
                    key = 23;
                    break;
                case 3:
                    key = 67;
                    break;
                default:
                    key = 100;
                    break;
            }
            chars[index] = (char) (chars[index] ^ key);
        }
        // Because XOR undoes itself, applying decode to its own output restores the input; the
        // result is interned.
        return new String(chars).intern();
    }

    public Sha1Digest2() {
        super(Sha1Digest2.algorithm);
        // Eighty words hold the expanded schedule; the first 16 are loaded per block before
        // processBlock runs.
        words = new int[80];
        buffer = new byte[64];
        engineReset();
    }

    private final int readWord(final byte[] input, final int offset) {
        // The masks strip sign extension from Java's signed bytes: byte 0x80 shifted by 16 gives
        // 0xFF800000, which the mask reduces to 0x00800000.
        return (input[offset] << 24 & 0xff000000) | (input[offset + 1] << 16 & 0xff0000) | (input[offset + 2] << 8 & 0xff00) | (input[offset + 3] & 0xff);
    }

    private final void writeWord(final byte[] output, final int offset, final int word) {
        output[offset] = (byte) (word >>> 24 & 0xff);
        output[offset + 1] = (byte) (word >>> 16 & 0xff);
        output[offset + 2] = (byte) (word >>> 8 & 0xff);
        output[offset + 3] = (byte) (word & 0xff);
    }

    protected void engineReset() {
        hashA = 0x67452301;
        hashB = 0xefcdab89;
        hashC = 0x98badcfe;
        hashD = 0x10325476;
        hashE = 0xc3d2e1f0;
        byteCount = 0;
    }

    protected synchronized void engineUpdate(final byte input) {
        // index is the position before the increment, so when byteCount was 63 the byte lands in
        // slot 63 and the block is complete.
        final int index = byteCount++ & 0x3F;

        buffer[index] = input;

        if ((index & 0x3F) == 0x3F) {
            int counter = 0;
            do {
                if (counter >= 16) {
                    processBlock();
                    break;
                }
                words[counter] = this.readWord(buffer, counter * 4);
                counter++;
            } while (ENABLED);
        }
    }

    protected synchronized void engineUpdate(final byte[] input, int offset, int length) {
        // Feed single bytes until the current block is one byte short of full.
        while ((byteCount & 0x3F) != 0x3F && length > 0) {
            engineUpdate(input[offset++]);
            length--;
        }
        if (length == 0) {
            return;
        }
        // This byte fills the block, leaving byteCount a multiple of 64, so the loop below can
        // read whole blocks directly from input.
        engineUpdate(input[offset++]);
        length--;
        // The test is strict, so a final exact 64 bytes go through the single-byte path, whose
        // last byte triggers the compression.
        while (length > 64) {
            int counter = 0;
            while (ENABLED) {
                if (counter >= 16) {
                    break;
                }
                words[counter] = this.readWord(input, offset);
                offset += 4;
                ++counter;
            }
            // The buffer is bypassed here, so byteCount is advanced by hand to keep the position
            // and length correct.
            byteCount += 64;
            length -= 64;
            processBlock();
        }
        int counter = 0;
        while (counter != length) {
            engineUpdate(input[counter + offset]);
            ++counter;
        }
    }

    protected synchronized byte[] engineDigest() {
        // Captured before padding because the padding bytes also raise byteCount; for 3 bytes of
        // input this is 24.
        final long bitCount = (long) byteCount << 3;

        engineUpdate((byte) -128);

        while (ENABLED) {
            // If the marker leaves the position past 56, the zeros run to the end of that block,
            // which gets compressed, and stop at 56 in the next block.
            while ((byteCount & 0x3F) != 0x38) {
                engineUpdate((byte) 0);
            }
            // Only words 0 to 13 come from the buffer; words 14 and 15 receive the length, so
            // buffer bytes 56 to 63 are ignored.
            int counter = 0;
            while (ENABLED) {
                if (counter >= 14) {
                    words[14] = (int) (bitCount >>> 32);
                    // Setting and then XOR-ing the high 32 bits clears them, leaving only the low
                    // half of the bit count.
                    words[15] = (int) ((bitCount | 0xFFFFFFFF00000000L) ^ 0xFFFFFFFF00000000L);
                    processBlock();
                    final byte[] digestCopy = new byte[DIGEST_LENGTH];
                    writeWord(digestCopy, 0, this.hashA);
                    writeWord(digestCopy, 4, this.hashB);
                    writeWord(digestCopy, 8, this.hashC);
                    writeWord(digestCopy, 12, this.hashD);
                    writeWord(digestCopy, 16, this.hashE);
                    // Resetting lets the same instance hash a new message without an explicit
                    // reset call.
                    engineReset();
                    return digestCopy;
                }
                words[counter] = this.readWord(buffer, counter * 4);
                ++counter;
            }
        }
    }

    private final int choose(final int a, final int b, final int c) {
        return (a & b) | (~a & c);
    }

    private final int parity(final int a, final int b, final int c) {
        return a ^ b ^ c;
    }

    private final int majority(final int a, final int b, final int c) {
        return (a & b) | (a & c) | (b & c);
    }

    private final int rotateLeft(final int n, final int s) {
        // Called only with shifts of 1, 5 and 30.
        return (n << s) | (n >>> (32 - s));
    }

    // SHA-1 compression of the 16 words currently in the schedule.
    private void processBlock() {
        int counter = 16;
        while (ENABLED) {
            if (counter > 79) {
                break;
            }
            // Each new word mixes four earlier ones, e.g. words[16] is
            // words[13]^words[8]^words[2]^words[0] rotated left by one.
            words[counter] = rotateLeft(words[counter - 3] ^ words[counter - 8] ^ words[counter - 14] ^ words[counter - 16], 1);
            ++counter;
        }

        int a = hashA;
        int b = hashB;
        int c = hashC;
        int d = hashD;
        int e = hashE;

        // Eighty steps in four stages of 20: choose with K_ROUND1, parity with K_ROUND2, majority
        // with K_ROUND3, parity with K_ROUND4; each inner loop starts where the outer stage
        // stopped.
        int counter2 = 0;
        while (ENABLED) {
            if (counter2 > 19) {
                counter2 = 20;
                while (ENABLED) {
                    if (counter2 > 39) {
                        counter2 = 40;
                        while (ENABLED) {
                            if (counter2 > 59) {
                                counter2 = 60;
                                while (ENABLED) {
                                    if (counter2 > 79) {
                                        break;
                                    }
                                    final int temp = rotateLeft(a, 5) + parity(b, c, d) + e + words[counter2] + K_ROUND4;
                                    e = d;
                                    d = c;
                                    c = rotateLeft(b, 30);
                                    b = a;
                                    a = temp;
                                    ++counter2;
                                }
                                break;
                            }
                            final int temp = rotateLeft(a, 5) + majority(b, c, d) + e + words[counter2] + K_ROUND3;
                            e = d;
                            d = c;
                            c = rotateLeft(b, 30);
                            b = a;
                            a = temp;
                            ++counter2;
                        }
                        break;
                    }
                    final int temp = rotateLeft(a, 5) + parity(b, c, d) + e + words[counter2] + K_ROUND2;
                    e = d;
                    d = c;
                    c = rotateLeft(b, 30);
                    b = a;
                    a = temp;
                    ++counter2;
                }
                break;
            }
            final int temp = rotateLeft(a, 5) + choose(b, c, d) + e + words[counter2] + K_ROUND1;
            e = d;
            d = c;
            c = rotateLeft(b, 30);
            b = a;
            a = temp;
            ++counter2;
        }

        // Adding the working values back finishes the block; int overflow gives the required
        // arithmetic modulo 2^32.
        hashA += a;
        hashB += b;
        hashC += c;
        hashD += d;
        hashE += e;
    }

    private static String algorithm;
    public static final String encodedLabel;
}
