package app.crypto.sha1;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigInteger;

/** The DER pieces of a PKCS#8 RSA private key. */
class KeyEncodingUtil {
    /** INTEGER 0. */
    static final byte[] version = { 0x02, 0x01, 0x00 };
    /** SEQUENCE { OID 1.2.840.113549.1.1.1 (rsaEncryption), NULL }. */
    static final byte[] algorithmIdentifier = { 0x30, 0x0d, 0x06, 0x09, 0x2a, (byte) 0x86, 0x48, (byte) 0x86,
            (byte) 0xf7, 0x0d, 0x01, 0x01, 0x01, 0x05, 0x00 };
    static final int sequenceTag = 0x10;
    static final int constructedFlag = 0x20;
    static final int octetStringTag = 0x04;
    static final int integerTag = 0x02;

    static void writeInteger(OutputStream out, BigInteger value) throws IOException {
        byte[] bytes = value.toByteArray();
        out.write(integerTag);
        writeLength(out, bytes.length);
        out.write(bytes);
    }

    static void writeLength(OutputStream out, int length) throws IOException {
        if (length < 0x80) {
            out.write(length);
            return;
        }
        int count = 0;
        for (int l = length; l != 0; l >>>= 8)
            count++;
        out.write(0x80 | count);
        for (int shift = (count - 1) * 8; shift >= 0; shift -= 8)
            out.write(length >>> shift);
    }

    static int readTag(InputStream in) throws IOException {
        int tag = in.read();
        if (tag < 0)
            throw new EOFException();
        return tag;
    }

    static int readLength(InputStream in) throws IOException {
        int first = readTag(in);
        if (first < 0x80)
            return first;
        int length = 0;
        for (int i = first & 0x7F; i > 0; i--)
            length = length << 8 | readTag(in);
        return length;
    }

    static BigInteger readInteger(InputStream in) throws IOException {
        if (readTag(in) != integerTag)
            throw new IOException("INTEGER expected");
        byte[] bytes = new byte[readLength(in)];
        if (in.read(bytes) != bytes.length)
            throw new EOFException();
        return new BigInteger(bytes);
    }
}
