package com.ixnelix.modelweaver;

/**
 * Holds process-wide static scale and level settings with plain getters and setters; level starts
 * at 16, the same value as SIZE_MEDIUM, and scale starts at 15.
 */
public class ControlPam {
	public static final int SIZE_SMALL = 12;
	public static final int SIZE_MEDIUM = 16;
	public static final int SIZE_LARGE = 24;

	private static double scale = 15d;
	private static int level = 16;


	public static void setScale(double d) {
		scale = d;
	}

	public static double getScale() {
		return scale;
	}

	public static void setLevel(int i) {
		level = i;
	}

	public static int getLevel() {
		return level;
	}

}
