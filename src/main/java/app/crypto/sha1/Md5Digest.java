package app.crypto.sha1;

import java.security.MessageDigest;

public class Md5Digest extends MessageDigest {

    private final static int INIT_A =  0x67452301 ;
    private final static int INIT_B = ~0x10325476 ;
    private final static int INIT_C = ~0x67452301 ;
    private final static int INIT_D =  0x10325476 ;
    private final static int S11 =  7, S12 = 12,
                             S13 = 17, S14 = 22,
                             S21 =  5, S22 =  9,
                             S23 = 14, S24 = 20,
                             S31 =  4, S32 = 11,
                             S33 = 16, S34 = 23,
                             S41 =  6, S42 = 10,
                             S43 = 15, S44 = 21 ;
    public final static String ALGORITHM_NAME = "".intern() ;
    private static String algorithmName = "".intern() ;

    int h0, h1, h2, h3 ;
    private byte buffer[] = new byte[64] ;
    int words[] ;
    int byteCount ;

    private final int readLittleEndianInt(final byte input[], int offset) {
        return (  (input[offset    ] &   0xff        )  |
                      ((input[offset + 1] << 8) &   0xff00    )  |
                      ((input[offset + 2] << 16) &  0xff0000  )  |
                      ((input[offset + 3] << 24) & ~0xffffff  ) ) ;
    }

     private final void writeLittleEndianInt( byte outBuffer[],
                                             int outOffset, int value ) {
        outBuffer[outOffset    ] =  (byte)(value & 0xff);
        outBuffer[outOffset + 1] =  (byte)((value >>> 8) & 0xff);
        outBuffer[outOffset + 2] =  (byte)((value >>> 16) & 0xff);
        outBuffer[outOffset + 3] =  (byte)((value >>> 24) & 0xff);
    }

    public Md5Digest() {
        super( algorithmName ) ;
        engineReset() ;
        words = new int[16] ;
    }

    protected void engineReset() {
        h0 = INIT_A ;
        h1 = INIT_B ;
        h2 = INIT_C ;
        h3 = INIT_D ;
        byteCount = 0 ;
    }

    protected synchronized void engineUpdate(byte b) {
        buffer[byteCount & 0x3f] = b;
        if ((byteCount & 0x3f) == 0x3f) {
            for (int i = 0; i < 16; i++) {
                words[i] = readLittleEndianInt(buffer, i * 4);
            }
            transform() ;
        }
        byteCount++ ;
    }

    protected synchronized void engineUpdate(byte input[], int offset, int length) {
        int offset0 ;
        while ///// stuff bytes into buffer till we have a boundary break
              ///// bytes and itterate through
              (  ((byteCount & 0x3f) != 0x3f)  &&  (length > 0)  ) {
            engineUpdate(input[offset++]);
            length-- ;
        }
        if (length == 0) {
            return ;
        }
        ///// complete the buffered block so the input is block aligned
        engineUpdate(input[offset++]);
        length-- ;
        while ///// pull in as many blocks as possible
                (length > 64) {
            offset0 = offset ;
            for ( int i = 0; i < 16; i++, offset0 += 4) {
                words[i] = readLittleEndianInt(input, offset0);
            }
            transform() ;
            byteCount += 64 ;
            length -= 64 ;
            offset += 64 ;
        }
        while ///// stuff remaining bytes into buffer
              (  (length > 0) ) {
            engineUpdate(input[offset++]);
            length-- ;
        }
    }

    protected synchronized byte[] engineDigest() {
        final long lengthInBits = (long) byteCount << 3 ;
        engineUpdate( (byte) 0x80 ) ;
        while ///// pad with zero bytes until 56 bytes of the block are used
              ( (byteCount & 0x3f) != 0x38 ) {
            engineUpdate( (byte) 0 ) ;
        }
        for ( int i = 0; i < 14; i++) {
            words[i] = readLittleEndianInt(buffer, i * 4);
        }
        words[14] = (int) (lengthInBits & 0xffffffff);
        words[15] = (int) ( (lengthInBits >>> 32) & 0xffffffff );

        transform();

        byte digest[] = new byte[16] ;
        int offset = 0 ;
        writeLittleEndianInt( digest, offset, h0 ) ;
        offset += 4 ;
        writeLittleEndianInt( digest, offset, h1 ) ;
        offset += 4 ;
        writeLittleEndianInt( digest, offset, h2 ) ;
        offset += 4 ;
        writeLittleEndianInt( digest, offset, h3 ) ;
        engineReset() ;
        return digest ;
    }

    private final synchronized void transform() {
        int a = h0, b = h1, c = h2, d = h3;

        // Round 1
        a = roundFF(a, b, c, d, words[ 0], S11, 0xd76aa478 /* (1) */);
        d = roundFF(d, a, b, c, words[ 1], S12, 0xe8c7b756 /* (2) */);
        c = roundFF(c, d, a, b, words[ 2], S13, 0x242070db /* (3) */);
        b = roundFF(b, c, d, a, words[ 3], S14, 0xc1bdceee /* (4) */);
        a = roundFF(a, b, c, d, words[ 4], S11, 0xf57c0faf /* (5) */);
        d = roundFF(d, a, b, c, words[ 5], S12, 0x4787c62a /* (6) */);
        c = roundFF(c, d, a, b, words[ 6], S13, 0xa8304613 /* (7) */);
        b = roundFF(b, c, d, a, words[ 7], S14, 0xfd469501 /* (8) */);
        a = roundFF(a, b, c, d, words[ 8], S11, 0x698098d8 /* (9) */);
        d = roundFF(d, a, b, c, words[ 9], S12, 0x8b44f7af /* (10) */);
        c = roundFF(c, d, a, b, words[10], S13, 0xffff5bb1 /* (11) */);
        b = roundFF(b, c, d, a, words[11], S14, 0x895cd7be /* (12) */);
        a = roundFF(a, b, c, d, words[12], S11, 0x6b901122 /* (13) */);
        d = roundFF(d, a, b, c, words[13], S12, 0xfd987193 /* (14) */);
        c = roundFF(c, d, a, b, words[14], S13, 0xa679438e /* (15) */);
        b = roundFF(b, c, d, a, words[15], S14, 0x49b40821 /* (16) */);

        // Round 2
        a = roundGG(a, b, c, d, words[ 1], S21, 0xf61e2562 /* (17) */);
        d = roundGG(d, a, b, c, words[ 6], S22, 0xc040b340 /* (18) */);
        c = roundGG(c, d, a, b, words[11], S23, 0x265e5a51 /* (19) */);
        b = roundGG(b, c, d, a, words[ 0], S24, 0xe9b6c7aa /* (20) */);
        a = roundGG(a, b, c, d, words[ 5], S21, 0xd62f105d /* (21) */);
        d = roundGG(d, a, b, c, words[10], S22,  0x2441453 /* (22) */);
        c = roundGG(c, d, a, b, words[15], S23, 0xd8a1e681 /* (23) */);
        b = roundGG(b, c, d, a, words[ 4], S24, 0xe7d3fbc8 /* (24) */);
        a = roundGG(a, b, c, d, words[ 9], S21, 0x21e1cde6 /* (25) */);
        d = roundGG(d, a, b, c, words[14], S22, 0xc33707d6 /* (26) */);
        c = roundGG(c, d, a, b, words[ 3], S23, 0xf4d50d87 /* (27) */);
        b = roundGG(b, c, d, a, words[ 8], S24, 0x455a14ed /* (28) */);
        a = roundGG(a, b, c, d, words[13], S21, 0xa9e3e905 /* (29) */);
        d = roundGG(d, a, b, c, words[ 2], S22, 0xfcefa3f8 /* (30) */);
        c = roundGG(c, d, a, b, words[ 7], S23, 0x676f02d9 /* (31) */);
        b = roundGG(b, c, d, a, words[12], S24, 0x8d2a4c8a /* (32) */);

        // Round 3
        a = roundHH(a, b, c, d, words[ 5], S31, 0xfffa3942 /* (33) */);
        d = roundHH(d, a, b, c, words[ 8], S32, 0x8771f681 /* (34) */);
        c = roundHH(c, d, a, b, words[11], S33, 0x6d9d6122 /* (35) */);
        b = roundHH(b, c, d, a, words[14], S34, 0xfde5380c /* (36) */);
        a = roundHH(a, b, c, d, words[ 1], S31, 0xa4beea44 /* (37) */);
        d = roundHH(d, a, b, c, words[ 4], S32, 0x4bdecfa9 /* (38) */);
        c = roundHH(c, d, a, b, words[ 7], S33, 0xf6bb4b60 /* (39) */);
        b = roundHH(b, c, d, a, words[10], S34, 0xbebfbc70 /* (40) */);
        a = roundHH(a, b, c, d, words[13], S31, 0x289b7ec6 /* (41) */);
        d = roundHH(d, a, b, c, words[ 0], S32, 0xeaa127fa /* (42) */);
        c = roundHH(c, d, a, b, words[ 3], S33, 0xd4ef3085 /* (43) */);
        b = roundHH(b, c, d, a, words[ 6], S34,  0x4881d05 /* (44) */);
        a = roundHH(a, b, c, d, words[ 9], S31, 0xd9d4d039 /* (45) */);
        d = roundHH(d, a, b, c, words[12], S32, 0xe6db99e5 /* (46) */);
        c = roundHH(c, d, a, b, words[15], S33, 0x1fa27cf8 /* (47) */);
        b = roundHH(b, c, d, a, words[ 2], S34, 0xc4ac5665 /* (48) */);

        // Round 4
        a = roundII(a, b, c, d, words[ 0], S41, 0xf4292244 /* (49) */);
        d = roundII(d, a, b, c, words[ 7], S42, 0x432aff97 /* (50) */);
        c = roundII(c, d, a, b, words[14], S43, 0xab9423a7 /* (51) */);
        b = roundII(b, c, d, a, words[ 5], S44, 0xfc93a039 /* (52) */);
        a = roundII(a, b, c, d, words[12], S41, 0x655b59c3 /* (53) */);
        d = roundII(d, a, b, c, words[ 3], S42, 0x8f0ccc92 /* (54) */);
        c = roundII(c, d, a, b, words[10], S43, 0xffeff47d /* (55) */);
        b = roundII(b, c, d, a, words[ 1], S44, 0x85845DD1 /* (56) */);
        a = roundII(a, b, c, d, words[ 8], S41, 0x6fa87e4f /* (57) */);
        d = roundII(d, a, b, c, words[15], S42, 0xfe2ce6e0 /* (58) */);
        c = roundII(c, d, a, b, words[ 6], S43, 0xa3014314 /* (59) */);
        b = roundII(b, c, d, a, words[13], S44, 0x4e0811a1 /* (60) */);
        a = roundII(a, b, c, d, words[ 4], S41, 0xf7537e82 /* (61) */);
        d = roundII(d, a, b, c, words[11], S42, 0xbd3af235 /* (62) */);
        c = roundII(c, d, a, b, words[ 2], S43, 0x2ad7d2bb /* (63) */);
        b = roundII(b, c, d, a, words[ 9], S44, 0xeb86d391 /* (64) */);

        h0 += a ;
        h1 += b ;
        h2 += c ;
        h3 += d ;

        for (int i = 0; i < words.length; i++) {
            words[i] = 0;
        }
    }

    /*
     * The basic auxiliary functions of the four MD5 rounds.
     */
    private final int auxF(int  x, int  y, int  z) {
        return x & y | ~x & z ;
    }

    private final int auxG(int  x, int  y, int  z) {
        return x & z | y & ~z ;
    }

    private final int auxH(int  x, int  y, int  z) {
        return x ^ y ^ z ;
    }

    private final int auxI(int  x, int  y, int  z) {
        return y ^ (x | ~z) ;
    }

    /*
     * Rotates x left by n bits.
     */
    private final int rotateLeft( int x, int n ) {
        return x << n |  x >>> (32 - n) ;
    }

    /*
     * One step of each of the four rounds: an auxiliary function, a piece of input data,
     * a constant and a rotation.
     */
    private final int roundFF(int a, int b, int c, int d, int x, int s, int ac) {
        a += auxF(b, c, d) + x + ac;
        a = rotateLeft( a, s );
        a += b;
        return a ;
    }

    private final int roundGG(int a, int b, int c, int d, int x, int s, int ac) {
        a += auxG(b, c, d) + x + ac;
        a = rotateLeft( a, s );
        a += b;
        return a ;
    }

    private final int roundHH(int a, int b, int c, int d, int x, int s, int ac) {
        a += auxH(b, c, d) + x + ac;
        a = rotateLeft( a, s );
        a += b;
        return a ;
    }

    private final int roundII(int a, int b, int c, int d, int x, int s, int ac) {
        a += auxI(b, c, d) + x + ac;
        a = rotateLeft( a, s );
        a += b;
        return a ;
    }

}
