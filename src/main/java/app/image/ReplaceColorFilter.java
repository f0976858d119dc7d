package app.image;

import java.awt.Color;
import java.awt.Image;
import java.awt.image.PixelGrabber;
import java.awt.image.RGBImageFilter;

/**
 * Lays an overlay image on the filtered image: the overlay's pixels of the key
 * colour let the image show through, every other overlay pixel replaces the
 * image pixel at its place. Used to stamp the label on the output frames.
 */
public class ReplaceColorFilter extends RGBImageFilter {
	private int[] overlay;
	private int overlayWidth;
	private int overlayHeight;
	private int key;

	public ReplaceColorFilter(Image overlay, Color key) {
		this.key = key.getRGB() & 0xffffff;
		PixelGrabber grabber = new PixelGrabber(overlay, 0, 0, -1, -1, true);
		try {
			grabber.grabPixels();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		Object pixels = grabber.getPixels();
		if (pixels instanceof int[]) {
			this.overlay = (int[]) pixels;
			overlayWidth = grabber.getWidth();
			overlayHeight = grabber.getHeight();
		}
	}

	@Override
	public int filterRGB(int x, int y, int rgb) {
		if (overlay == null || x < 0 || y < 0 || x >= overlayWidth || y >= overlayHeight) {
			return rgb;
		}
		int p = overlay[y * overlayWidth + x];
		return (p & 0xffffff) == key ? rgb : p;
	}
}
