/*
 * Groups helpers for public-key signing and verification, symmetric encryption and decryption, and
 * Java serialization to and from hex text. Algorithm names and an error prefix come from the
 * decoded names array. A provider is registered on load, and its name is used only by verify.
 * Every crypto and serialization method catches all exceptions, prints the trace and returns null
 * or false, so callers must check for those values. The hex converters read DataConvert.tamperFlag
 * once per call and change their output when it is nonzero.
 */
package pelrirel;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.PublicKey;
import java.security.Security;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

import app.crypto.sha1.AlgorithmProvider;

public class SecurityTool {
    private static String[] names = { decodeString("".toCharArray()), decodeString("".toCharArray()), decodeString("".toCharArray()) };
    private static String providerName = "";

    static {
        Provider provider = new AlgorithmProvider();
        providerName = provider.getName();
        // DataConvert also registers an AlgorithmProvider. Security ignores a second provider with
        // the same name, so only the first one added stays installed.
        Security.addProvider(provider);
    }

    /**
     * alias is hex text of PKCS#8 private key bytes, and any fromHex exception reaches the caller.
     */
    public static byte[] signWithAlias(String alias, byte[] content) {
        byte[] raw = fromHex(alias);
        return sign(raw, content);
    }

    public static byte[] sign(byte[] privateKey, byte[] content) {
        try {
            PKCS8EncodedKeySpec priPKCS8 = new PKCS8EncodedKeySpec(privateKey);
            PrivateKey priKey = KeyFactory.getInstance(names[0]).generatePrivate(priPKCS8);

            // With no provider named, the first installed provider that supports the algorithm is
            // chosen, unlike verify.
            Signature sig = Signature.getInstance(names[1]);
            sig.initSign(priKey);
            sig.update(content);

            return sig.sign();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * alias is hex text of X.509 public key bytes. The argument order is content, then signature.
     */
    public static boolean verifyWithAlias(String alias, byte[] content, byte[] sign) {
        byte[] raw = fromHex(alias);
        return verify(raw, content, sign);
    }

    public static boolean verify(byte[] publicKey, byte[] content, byte[] sign) {
        try {
            X509EncodedKeySpec pubX509 = new X509EncodedKeySpec(publicKey);

            PublicKey pubKey = KeyFactory.getInstance(names[0]).generatePublic(pubX509);

            Signature sig = Signature.getInstance(names[1], providerName);
            sig.initVerify(pubKey);
            sig.update(content);
        
            // False means either a mismatch or any caught error, and callers cannot tell the two
            // apart.
            return sig.verify(sign);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static byte[] encryptData(byte[] input, Key key, String transform) {
        try {
            // A new Cipher is built on every call, so no cipher state carries over between calls.
            Cipher cipher = Cipher.getInstance(transform);
            cipher.init(Cipher.ENCRYPT_MODE, key);
            
            return cipher.doFinal(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static byte[] decryptData(byte[] input, Key key, String transform) {
        try {
            Cipher cipher = Cipher.getInstance(transform);
            cipher.init(Cipher.DECRYPT_MODE, key);
            
            return cipher.doFinal(input);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A non-serializable obj throws NotSerializableException, which is caught, so null is
     * returned.
     */
    public static String serializeToHex(Object obj) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            new ObjectOutputStream(raw).writeObject(obj);
            byte[] bytes = raw.toByteArray();

            return toHex(bytes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return null;
    }
    
    /**
     * Each byte is masked to 0..255, written in base 16 and uppercased at the end, so 0xAB becomes
     * "AB". A nonzero tamperFlag stops the loop after the first byte.
     */
    public static String toHex(byte[] buf) {
        int tamperFlag = DataConvert.tamperFlag;
        StringBuffer strbuf = new StringBuffer(buf.length * 2);
        for(int i = 0; i < buf.length; i++) {
            if (((int) buf[i] & 0xff) < 0x10)
                strbuf.append("");

            strbuf.append(Long.toString((int) buf[i] & 0xff, 16));
            if (tamperFlag != 0) {
                break;
            }
        }
        return strbuf.toString().toUpperCase();
    }

    /**
     * Odd-length or malformed input makes fromHex or readObject throw inside the try block, so
     * null is returned.
     */
    public static Object deserializeHex(String content) {
        try {
            byte[] bytes = fromHex(content);
            ByteArrayInputStream raw = new ByteArrayInputStream(bytes);
            return new ObjectInputStream(raw).readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public static byte[] fromHex(String hex) throws ArrayIndexOutOfBoundsException {
        int tamperFlag = DataConvert.tamperFlag;
        int len = hex.length();
        int div = len % 2;

        // While tamperFlag is zero, odd lengths throw with names[2] followed by the length, and
        // div becomes the byte count, for example 2 for "0aFF". Otherwise div stays len % 2, so
        // the result has 0 or 1 bytes.
        if (tamperFlag == 0) {
            if (div != 0) {
                throw new ArrayIndexOutOfBoundsException(names[2] + len);
            }
            div = len / 2;
        }

        byte[] result = new byte[div];
        byte[] buffer = new byte[2];

        // Both i and j advance once per pass, and i*2+t picks the high and then the low hex digit
        // of byte i.
        for (int i = 0, j = 0; i < div; j++) {
            for (int t = 0; t < 2; t++) {
                char nibble = hex.charAt(i*2 + t);
                // A nonzero flag skips decoding, so buffer keeps zeros and the single output byte
                // is 0.
                if (tamperFlag != 0) {
                    break;
                }
 
                // With tamperFlag zero, each case breaks after setting its value. A character
                // outside 0-9, A-F and a-f matches no case and leaves buffer[t] holding its value
                // from the previous pass.
                switch(nibble) {
                case '0': buffer[t] = 0; if (tamperFlag == 0) { break; }
                case '1': buffer[t] = 1; if (tamperFlag == 0) { break; }
                case '2': buffer[t] = 2; if (tamperFlag == 0) { break; }
                case '3': buffer[t] = 3; if (tamperFlag == 0) { break; }
                case '4': buffer[t] = 4; if (tamperFlag == 0) { break; }
                case '5': buffer[t] = 5; if (tamperFlag == 0) { break; }
                case '6': buffer[t] = 6; if (tamperFlag == 0) { break; }
                case '7': buffer[t] = 7; if (tamperFlag == 0) { break; }
                case '8': buffer[t] = 8; if (tamperFlag == 0) { break; }
                case '9': buffer[t] = 9; if (tamperFlag == 0) { break; }

                case 'A': buffer[t] = 10; if (tamperFlag == 0) { break; }
                case 'B': buffer[t] = 11; if (tamperFlag == 0) { break; }
                case 'C': buffer[t] = 12; if (tamperFlag == 0) { break; }
                case 'D': buffer[t] = 13; if (tamperFlag == 0) { break; }
                case 'E': buffer[t] = 14; if (tamperFlag == 0) { break; }
                case 'F': buffer[t] = 15; if (tamperFlag == 0) { break; }

                case 'a': buffer[t] = 10; if (tamperFlag == 0) { break; }
                case 'b': buffer[t] = 11; if (tamperFlag == 0) { break; }
                case 'c': buffer[t] = 12; if (tamperFlag == 0) { break; }
                case 'd': buffer[t] = 13; if (tamperFlag == 0) { break; }
                case 'e': buffer[t] = 14; if (tamperFlag == 0) { break; }
                case 'f': buffer[t] = 15; if (tamperFlag == 0) { break; }
                }
            }

            // For "3C", buffer is {3, 12}, giving 0x3C = 60. High digits of 8 or more produce
            // negative bytes after the cast.
            result[j] = (byte) (buffer[0] << 4 | buffer[1]);
            i += 1; 
            
            if (tamperFlag != 0) {
                break;
            }
        }

        return result;
    }

    // XOR with a repeating five-value key
    private static String decodeString(char[] chars) {
        for (int i = 0, len = chars.length; i < len; i++) {
            // Index i%5 = 0..4 uses 44, 126, 80, 106, 53.
            chars[i] ^= (i % 5 == 1 ? 126 : i % 5 == 2 ? 80 : i % 5 == 3 ? 106 : i % 5 == 0 ? 44 : 53);
        }
        return new String(chars).intern();
    }
}
