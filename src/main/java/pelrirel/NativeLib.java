/*
 * Loads a native library whose name is decoded at class load, and declares cc, the sole native
 * method that DogUtil drives through SharedState. The static block runs on the first call to cc.
 * If loading fails, it prints a decoded message and exits the process with -1 for a link failure
 * or -2 when a security manager forbids loading.
 */
package pelrirel;

public class NativeLib {
    static {
        String libName = decodeString(toXorChars(""));

        try {
            System.loadLibrary(libName);
        } catch (UnsatisfiedLinkError e) {
            System.err.println(decodeString(toXorChars("")));
            System.exit(-1);
        } catch (SecurityException e) {
            System.err.println(decodeString(toXorChars("")));
            System.exit(-2);
        }
    }

    public static native void cc();

    // Single-character strings get an extra XOR before decoding
    private static char[] toXorChars(String str) {
        char[] chars = str.toCharArray();
        if (chars.length <= 1) {
            if (chars.length == 0) {
                return chars;
            }
            // The extra 0x1F combines with the index-0 mask 53 into a net mask of 0x2A.
            chars[0] ^= (chars.length == 1 ? (char) 0x1F : 0);
        }
        return chars;
    }

    // XOR with a repeating five-value key
    private static String decodeString(char[] chars) {
        for (int i = 0, len = chars.length; i < len; i++) {
            // Index i%5 = 0..4 uses 53, 108, 92, 69, 31.
            chars[i] ^= (i % 5 == 1 ? 108 : i % 5 == 2 ? 92 : i % 5 == 3 ? 69 : i % 5 == 0 ? 53 : 31);
        }
        return new String(chars).intern();
    }
}
