/*
 * Holds shared command level numbers, two timeouts in milliseconds, and a process-wide readiness
 * flag that starts false and is read and written through static methods.
 */
package com.ixnelix.modelweaver;

public class CamProtocol {

	public final static int CMD_LEVEL_19 = 19;
	public final static int CMD_LEVEL_18 = 18;
	public final static int CMD_LEVEL_17 = 17;
	public final static int CMD_LEVEL_16 = 16;
	public final static int CMD_LEVEL_15 = 15;
	public final static int CMD_LEVEL_14 = 14;
	public final static int CMD_LEVEL_9 = 9;
	public final static int CMD_LEVEL_8 = 8;
	public final static int CMD_LEVEL_7 = 7;
	public final static int CMD_LEVEL_3 = 3;
	public final static int CMD_LEVEL_2 = 2;
	public final static int CMD_LEVEL_1 = 1;

	public final static int TIMEOUT_SHORT_MS = 5000;
	public final static int TIMEOUT_LONG_MS = 10000;

	private static boolean ready = false;

	/**
	 * Writes are synchronized on the class, while isReady reads the field without taking that
	 * lock.
	 */
	public synchronized static void setReady(boolean flag) {
		ready = flag;
	}

	public static boolean isReady() {
		return ready;
	}

	public CamProtocol() {
	}

}
