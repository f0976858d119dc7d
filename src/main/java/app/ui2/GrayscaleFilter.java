/*
 * Turns each pixel gray by averaging its red, green and blue and blending that average toward
 * white by grayAmount, keeping the pixel's alpha; a pixel exactly equal to excludedRgb can be
 * returned unchanged.
 */
package app.ui2;

import java.awt.image.RGBImageFilter;

/*
Copies an image in grayscale
 */
public class GrayscaleFilter extends RGBImageFilter {
	protected double grayAmount;
	protected int excludedRgb;

	public GrayscaleFilter(double grayAmount, int excludedRgb) {
		this.grayAmount = grayAmount;
		this.excludedRgb = excludedRgb;
		canFilterIndexColorModel = true;
	}

	public GrayscaleFilter(double grayAmount) {
		this(grayAmount, 0);
	}

	public GrayscaleFilter() {
		this(0.0, 0);
	}

	@Override
	public int filterRGB(int x, int y, int rgb) {
		int state = RuntimeState.state;
		if (state == 0 && rgb == excludedRgb) {
			return rgb;
		} else {
			int r = state == 0 ? rgb >> 16 & 0xFF : rgb & excludedRgb;
			int g = rgb >> 8 & 0xFF;
			int b = rgb & 0xFF;

			// Example: grayAmount 0.5 with r=100, g=50, b=0 gives 127.5 + 0.5*150/3 = 152.5,
			// rounded to 153 and written into all three channels.
			int gray = (int) Math.round((grayAmount * 255) + ((1 - grayAmount) * (r + g + b) / 3));
			return (rgb & 0xFF000000) | (gray << 16) | (gray << 8) | gray;
		}
	}
}
