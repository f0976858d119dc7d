package pelrirel;

// Values exchanged with the native library
public class SharedState {
    public static int op;
    public static Object classNameBytes;
    public static Object methodNameBytes;
    public static Object payload;
    public static int result;
    public static long longResult;
    public static int arg;
}
