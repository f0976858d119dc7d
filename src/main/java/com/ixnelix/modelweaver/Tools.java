package com.ixnelix.modelweaver;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

import com.jt.util.Tk;

/**
 * Image and window helpers of the program. Rotation codes: 1 turns a quarter
 * clockwise, 2 a quarter counter-clockwise, 3 a half turn.
 */
public class Tools {

	public static Image loadImage(Component comp, String path) {
		return Tk.loadImage(comp, path);
	}

	public static boolean waitForImage(Component comp, Image image) {
		return Tk.waitForImage(comp, image);
	}

	public static Image rotateImage(Component comp, Image image, int code) {
		waitForImage(comp, image);
		int w = image.getWidth(comp);
		int h = image.getHeight(comp);
		int[] pixels = new int[w * h];
		try {
			new PixelGrabber(image, 0, 0, w, h, pixels, 0, w).grabPixels();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		int[] rotated = rotatePixels(pixels, w, h, code);
		int dw = code == 3 ? w : h;
		Image result = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(dw, w * h / dw, rotated, 0, dw));
		waitForImage(comp, result);
		return result;
	}

	public static int[] rotatePixels(int[] src, int srcW, int srcH, int code) {
		int[] dst = new int[srcW * srcH];
		for (int y = 0; y < srcH; y++) {
			for (int x = 0; x < srcW; x++) {
				int p = src[y * srcW + x];
				switch (code) {
					case 1:
						dst[x * srcH + (srcH - 1 - y)] = p;
						break;
					case 2:
						dst[(srcW - 1 - x) * srcH + y] = p;
						break;
					case 3:
						dst[(srcH - 1 - y) * srcW + (srcW - 1 - x)] = p;
						break;
					default:
						dst[y * srcW + x] = p;
				}
			}
		}
		return dst;
	}

	/** Scales the image down, keeping its proportions, to fit inside max; a smaller image stays as it is. */
	public static Image fitImage(Component comp, Image image, Dimension max) {
		waitForImage(comp, image);
		int w = image.getWidth(comp);
		int h = image.getHeight(comp);
		if (w <= max.width && h <= max.height) {
			return image;
		}
		Image fitted = (long) h * max.width > (long) w * max.height
				? image.getScaledInstance(-1, max.height, Image.SCALE_SMOOTH)
				: image.getScaledInstance(max.width, -1, Image.SCALE_SMOOTH);
		waitForImage(comp, fitted);
		return fitted;
	}

	public static void centerWindow(Window window) {
		Dimension screen = Toolkit.getDefaultToolkit().getScreenSize();
		window.setLocation(Math.max(0, (screen.width - window.getWidth()) / 2),
				Math.max(0, (screen.height - window.getHeight()) / 2));
	}

	public static void invoke(String program, String argument) throws Exception {
		new ProcessBuilder(program, argument).start();
	}
}
