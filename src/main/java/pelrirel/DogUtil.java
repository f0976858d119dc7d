/*
 * Turns the single native entry point NativeLib.cc into typed read and write calls on the device.
 * Each call puts an operation code, plus an offset and payload where needed, into SharedState's
 * static fields, calls cc, then reads back what is left in payload or result. Reads pass the
 * returned bytes through DataConvert.encrypt before decoding them big-endian, while writes send
 * raw big-endian bytes. Calls must not overlap across threads, because every exchange shares the
 * same unguarded statics. Float and double calls reuse the int and long paths by reinterpreting
 * bits.
 */
package pelrirel;

import org.crypto.core.keys.ConnectFlags;

public class DogUtil {
    public static byte[] readPayload() {
        SharedState.op = 1001;
        NativeLib.cc();

        // The cast throws ClassCastException if payload holds anything other than a byte array
        // after the call.
        return (byte[]) SharedState.payload;
    }

    public static int readResult() {
        SharedState.op = 2001;
        NativeLib.cc();

        return SharedState.result;
    }

    /**
     * Sends op 888 with no argument and reads nothing back.
     */
    public static void ping() {
        SharedState.op = 888;
        NativeLib.cc();
    }

    /**
     * arg and op are both set before cc runs. If DataConvert.encrypt returns null after a caught
     * crypto error, bytesToInt throws NullPointerException.
     */
    public static int readInt(int offset) {
        SharedState.arg = offset;
        SharedState.op = 3000;
        NativeLib.cc();
        
        var data = (byte[]) SharedState.payload;
        return bytesToInt(DataConvert.encrypt((byte[]) SharedState.payload));
    }

    /**
     * This follows the same path as readInt with op 3100 and expects at least eight bytes back.
     */
    public static long readLong(int offset) {
        SharedState.arg = offset;
        SharedState.op = 3100;
        NativeLib.cc();

        var data = (byte[]) SharedState.payload;
        return bytesToLong(DataConvert.encrypt((byte[]) SharedState.payload));
    }

    public static float readFloat(int offset) {
        // The int bits are reused as they are, so 0x3F800000 yields 1.0f.
        return Float.intBitsToFloat(readInt(offset));
    }

    public static double readDouble(int offset) {
        return Double.longBitsToDouble(readLong(offset));
    }

    /**
     * The value goes out unconverted by any cipher, so 258 is sent as {0, 0, 1, 2}.
     */
    public static void writeInt(int offset, int value) {
        SharedState.arg = offset;
        SharedState.payload = intToBytes(value);
        SharedState.op = 8000;
        NativeLib.cc();
    }

    public static void writeLong(int offset, long value) {
        SharedState.arg = offset;
        SharedState.payload = longToBytes(value);
        SharedState.op = 8100;
        NativeLib.cc();
    }

    public static void writeFloat(int offset, float value) {
        writeInt(offset, Float.floatToIntBits(value));
    }
    
    public static void writeDouble(int offset, double value) {
        writeLong(offset, Double.doubleToLongBits(value));
    }

    /**
     * Each mask strips the sign extension from byte promotion, so 0xFF contributes 0x000000FF
     * rather than -1. For example, {0, 0, 1, 2} gives 258. Fewer than four bytes throws
     * ArrayIndexOutOfBoundsException, and extra bytes are ignored.
     */
    static int bytesToInt(byte[] megencedBytes) {
        int i = 0;
        i |= megencedBytes[0] << 24 & 0xFF000000;
        i |= megencedBytes[1] << 16 & 0x00FF0000;
        i |= megencedBytes[2] << 8 & 0x0000FF00;
        i |= megencedBytes[3] & 0x000000FF;
        return i;
    }

	static byte[] intToBytes (int value) {
		byte[] data = new byte[4];
		data [0] = (byte) ((value >> 24) & 0xFF);
		data [1] = (byte) ((value >> 16) & 0xFF);
		data [2] = (byte) ((value >>  8) & 0xFF);
		data [3] = (byte) (value & 0xFF);
		return data;
	}

    /**
     * Each byte is widened to long before shifting, because an int shift of 32 or more would wrap
     * modulo 32. At least eight bytes are required.
     */
    static long bytesToLong(byte[] megencedBytes) {
        int tamperFlag = DataConvert.tamperFlag;
        long j = 0;
        j |= ((long) megencedBytes[0] << (8*7)) & 0xFF00000000000000L;
        j |= ((long) megencedBytes[1] << (8*6)) & 0x00FF000000000000L;
        j |= ((long) megencedBytes[2] << (8*5)) & 0x0000FF0000000000L;
        j |= ((long) megencedBytes[3] << (8*4)) & 0x000000FF00000000L;

        j |= ((long) megencedBytes[4] << (8*3)) & 0x00000000FF000000L;
        j |= ((long) megencedBytes[5] << (8*2)) & 0x0000000000FF0000L;
        j |= ((long) megencedBytes[6] << (8*1)) & 0x000000000000FF00L;
        j |= megencedBytes[7] & 0x00000000000000FF;

        // The value is the same on both branches. A nonzero flag also flips ConnectFlags.flag, so
        // successive reads alternate it.
        if (tamperFlag == 0) {
            return j;
        } else {
            ConnectFlags.flag = !ConnectFlags.flag;
            return j;
        }
    }

    static byte[] longToBytes(long value) {
        int tamperFlag = DataConvert.tamperFlag;
		byte[] data = new byte[8];
		data [0] = (byte) ((value >> (8*7)) & 0xFF);
		data [1] = (byte) ((value >> (8*6)) & 0xFF);
		data [2] = (byte) ((value >> (8*5)) & 0xFF);
		data [3] = (byte) ((value >> (8*4)) & 0xFF);

        data [4] = (byte) ((value >> (8*3)) & 0xFF);
		data [5] = (byte) ((value >> (8*2)) & 0xFF);
		data [6] = (byte) ((value >> (8*1)) & 0xFF);
		data [7] = (byte) (value & 0xFF);

        // While ConnectFlags.flag is true, every call raises DataConvert.tamperFlag by one, which
        // changes the hex and long helpers from then on.
        if (ConnectFlags.flag) {
            tamperFlag++;
            DataConvert.tamperFlag = tamperFlag;
        }
        return data;
	}
}
