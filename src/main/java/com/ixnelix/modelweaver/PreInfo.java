package com.ixnelix.modelweaver;

/** The frame size of the preview strip, taken from the first frame when frames load. */
public class PreInfo {
	private static int width = 400;
	private static int height = 300;

	public static void setWidth(int w) {
		width = w;
	}

	public static void setHeight(int h) {
		height = h;
	}

	public static int getPreviewWidth() {
		return width;
	}

	public static int getPreviewHeight() {
		return height;
	}
}
