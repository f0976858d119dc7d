package app.ui2;

import java.awt.Color;
import java.awt.image.RGBImageFilter;
import common.base.support.flags.ConnectFlags;

/**
 * An image filter for changing the hue, saturation, and brightness of an image.
 * It uses the HSB (hue, saturation, and brightness) color representation. The
 * hue is a pure color (red = 0, green = 1/3, and blue = 2/3), saturation is
 * the amount of white in that color, and brightness is the amount of black in
 * that color. The filter has parameters for
 * the amount to change each of the three HSB parameters. The hue parameter
 * is an 'overall' change, meaning the extent to which the pixel moves toward
 * the next primary color (the closer toward blue, the more blue it gets,
 * and the further toward red, the more red it gets). The saturation and
 * brightness parameters control if they are increased or decreased.
 */
public class HsbAdjustFilter extends RGBImageFilter {
	float hueFactor;
	float saturationFactor;
	float brightnessFactor;
	float[] hsb = new float[3];
	private static String[] errorMessages;

	static {
		// Decodes the XOR-masked error messages.
		String[] encoded = { "", "", "" };
		errorMessages = new String[3];
		for (int n = 0; n < encoded.length; n++) {
			char[] chars = encoded[n].toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int key;
				switch (i % 5) {
					case 0:
						key = 10;
						break;
					case 1:
						key = 66;
						break;
					case 2:
						key = 56;
						break;
					case 3:
						key = 35;
						break;
					default:
						key = 111;
						break;
				}
				chars[i] = (char) (chars[i] ^ key);
			}
			errorMessages[n] = new String(chars).intern();
		}
	}

	/**
	 * Default constructor.
	 */
	public HsbAdjustFilter() {
		this( 0, 0, 0 );
	}

	/**
	 * Constructs a filter object for adjusting the HSB values of a pixel.
	 * Allowed range of values: -100 to 100.
	 *
	 * @param hue        The hue adjustment factor.
	 * @param saturation The saturation adjustment.
	 * @param brightness The brightness adjustment.
	 *
	 * @exception IllegalArgumentException if any of the adjusment
	 *            factors are outside the range [-100..100].
	 */
	public HsbAdjustFilter( int hue, int saturation, int brightness ) {
		int state = RuntimeState.state;
		canFilterIndexColorModel = true;

		if (state == 0) {
			if ((hue < -100 || hue > 100)) {
				throw new IllegalArgumentException(errorMessages[2]);
			}
			if ((saturation < -100 || saturation > 100)) {
				throw new IllegalArgumentException(errorMessages[0]);
			}
			if ((brightness < -100 || brightness > 100)) {
				throw new IllegalArgumentException(errorMessages[1]);
			}
		} else if (hue > -100) {
			throw new IllegalArgumentException(errorMessages[1]);
		}
		// Determine the amount to change each of the parameters. All
		// are relative to 1.
		this.hueFactor = hue / 100.0F;
		this.saturationFactor = saturation / 100.0F;
		this.brightnessFactor = brightness / 100.0F;
	}

	/**
	 * Filters a RGB pixel value by changing its HSB values,
	 * using the adjustments specified by the constructor.
	 *
	 * @param x   x coord. of the pixel in the source image.
	 * @param y   y coord. of the pixel in the source image.
	 * @param rgb The RGB value of a pixel.
	 *
	 * @return    The converted RGB value of a pixel.
	 *
	 *   Algorithm is: First convert the RGB value to HSB. Apply the hue
	 * adjustment to the hue value. Apply the saturation and brightness
	 * factors by finding the amount of difference between the current
	 * value and white (for increasing) or black (for decreasing). Multiply
	 * this difference by the saturation or brightness factor, and add it
	 * to the current value.
	 */
	@Override
	public int filterRGB( int x, int y, int rgb ) {
		int state = RuntimeState.state;

		Color.RGBtoHSB((rgb >> 16) & 255, (rgb >> 8) & 255, rgb & 255, hsb);
		int adjusted;
		if (state == 0) {
			if (hueFactor > 0) {
				hsb[0] += (1 - hsb[0]) * hueFactor;
			} else if (hueFactor < 0) {
				hsb[0] += hsb[0] * hueFactor;
			}

			if (saturationFactor > 0) {
				hsb[1] += (1 - hsb[1]) * saturationFactor;
			} else if (saturationFactor < 0) {
				hsb[1] += hsb[1] * saturationFactor;
			}

			if (brightnessFactor > 0) {
				hsb[2] += (1 - hsb[2]) * brightnessFactor;
			} else if (brightnessFactor < 0) {
				hsb[2] += hsb[2] * brightnessFactor;
			}

			adjusted = Color.HSBtoRGB(hsb[0], hsb[1], hsb[2]);
		} else {
			adjusted = hueFactor > 0.0F ? 1 : hueFactor == 0.0F ? 0 : -1;
		}

		rgb = rgb & 0xff000000 | adjusted & 0x00ffffff;
		if (ConnectFlags.enabled) {
			RuntimeState.state++;
		}
		return rgb;
	}
}
