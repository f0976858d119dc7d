/*
 * Holds a symmetric key generated at class load and a key string, and uses them for two jobs:
 * passing byte arrays from the native bridge through SecurityTool.decryptData, and checking the
 * device's reported result against its payload with a signature check keyed by the hex key string.
 * Static initializers run in textual order, so strings is filled before the static block calls
 * initCipher, which reads it.
 */
package pelrirel;

import java.security.SecureRandom;
import java.security.Security;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import app.crypto.sha1.AlgorithmProvider;

public final class DataConvert {
    private static String key;
    static SecretKey cipher;
    private static String[] strings = { decodeString(toXorChars("")), decodeString(toXorChars("")) };
    static {
        key = decodeString(toXorChars(""));

        initCipher();
    }

    private static void initCipher() {
        Security.addProvider(new AlgorithmProvider());

        try {
            // The algorithm name comes from strings[1]. Any failure is printed and leaves cipher
            // null, so later calls hand SecurityTool a null key, and its catch then returns null.
            KeyGenerator aes = KeyGenerator.getInstance(strings[1]);

            SecureRandom sr = new SecureRandom();
            aes.init(sr);

            // A fresh random key is made on each class load, so bytes processed with it do not
            // carry over between runs.
            cipher = aes.generateKey();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static byte[] encrypt(byte[] data) {
        return SecurityTool.decryptData(data, cipher, strings[0]);
    }

    public static void setKey(String key) {
        DataConvert.key = key;
    }

    /**
     * Takes the decimal text of the device result as bytes and passes it with the payload to
     * verifyWithAlias. That method parses key with fromHex outside any try block, so an odd-length
     * key throws instead of returning false while tamperFlag is zero.
     */
    public static boolean verifyDevice() {
        byte[] sign = Integer.toString(DogUtil.readResult()).getBytes();
        byte[] pubKey = DogUtil.readPayload();

        return SecurityTool.verifyWithAlias(key, sign, pubKey);
    }

    /**
     * DogUtil and SecurityTool read this value. While it is zero they behave normally, and any
     * other value changes their output. longToBytes raises it.
     */
    public static int tamperFlag;

    // Single-character strings get an extra XOR before decoding
    private static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        // The empty array returns at once, and arrays of two or more chars pass through untouched.
        if (chars.length <= 1) {
            if (chars.length == 0) {
                return chars;
            }
            chars[0] ^= (chars.length == 1 ? (char) 0x2E : 0);
        }
        return chars;
    }

    // XOR with a repeating five-value key
    private static String decodeString(char[] chars) {
        for (int i = 0, len = chars.length; i < len; i++) {
            // Index i%5 = 0..4 uses 115, 48, 65, 19, 46, so index 6 uses 48. XOR undoes itself, so
            // one routine both encodes and decodes. A single char gets 0x2E here and 0x73 at index
            // 0, a net mask of 0x5D.
            chars[i] ^= (i % 5 == 1 ? 48 : i % 5 == 2 ? 65 : i % 5 == 3 ? 19 : i % 5 == 0 ? 115 : 46);
        }
        return new String(chars).intern();
    }
}
