/*
 * Provides the encrypt-mode counterpart of DataConvert.encrypt, using DataConvert's generated key
 * and a transformation string decoded at load. On load it also stores its own internal class name
 * and one public method name as bytes in SharedState.
 */
package pelrirel;

public class LyttonCall {
    private static String transform;

    public static byte[] encrypt(byte[] input) {
        return SecurityTool.encryptData(input, DataConvert.cipher, transform);
    }

    static {
        transform = decodeString("".toCharArray());

        // Class and method names handed to the native library
        SharedState.classNameBytes = LyttonCall.class.getName().replace('.', '/').getBytes();
        // Which name lands here depends on the order getMethods returns, and the JDK does not
        // specify that order.
        SharedState.methodNameBytes = LyttonCall.class.getMethods()[0].getName().replace('.', '/').getBytes();
    }

    // XOR with a repeating five-value key
    private static String decodeString(char[] chars) {
        for (int i = 0, len = chars.length; i < len; i++) {
            // Index i%5 = 0..4 uses 100, 90, 78, 37, 110.
            chars[i] ^= (i % 5 == 1 ? 90 : i % 5 == 2 ? 78 : i % 5 == 3 ? 37 : i % 5 == 0 ? 100 : 110);
        }
        return new String(chars).intern();
    }
}
