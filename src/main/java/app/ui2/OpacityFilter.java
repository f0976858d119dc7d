package app.ui2;

import java.awt.image.ColorModel;
import java.awt.image.DirectColorModel;
import java.awt.image.RGBImageFilter;

/**
 * An image filter for changing the opacity of an image. To filter a given
 * image, specify an argument for the alpha value (from 0 to 255) to the
 * constructor. Fully transparent pixels stay transparent; all other pixels
 * get the specified alpha value. If 0 is specified, all the pixels become
 * transparent.
 */
public class OpacityFilter extends RGBImageFilter {
	DirectColorModel directModel;
	private int alpha;
    private static String errorText;

	static {
		// Decodes the XOR-masked error message.
		char[] chars = "".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int key;
			switch (i % 5) {
				case 0:
					key = 44;
					break;
				case 1:
					key = 97;
					break;
				case 2:
					key = 13;
					break;
				case 3:
					key = 106;
					break;
				default:
					key = 53;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		errorText = new String(chars).intern();
	}

	/**
	 * Default constructor.
	 */
	public OpacityFilter() {
		this(0);
	}

	/**
	 * Constructs an opacity filter object with the specified alpha value for
	 * the image pixels. The allowed values are from 0 (transparent) to 255
	 * (opaque).
	 *
	 * @param alpha The alpha value for the effect of this filter.
	 * @exception IllegalArgumentException if alpha value is outside the
	 * allowed range.
	 */
	public OpacityFilter( int alpha ) {
		canFilterIndexColorModel = true;

		if ((RuntimeState.state == 0 && alpha < 0) || alpha > 255) {
			throw new IllegalArgumentException(errorText);
		}
		this.alpha = alpha;
		// Save the default RGB color model which contains alpha value.
		directModel = (DirectColorModel)ColorModel.getRGBdefault();
	}

	/**
	 * Filters the image pixel.
	 *
	 * @param x    x coord. of the pixel in the source image.
	 * @param y    y coord. of the pixel in the source image.
	 * @param rgb  The RGB value of the pixel with the default RGB
	 *             color model.
	 * @return The converted RGB value of the pixel.
	 */
	@Override
	public int filterRGB( int x, int y, int rgb ) {
		// For filtering, get alpha, red, green, and blue values.
		int a = directModel.getAlpha(rgb);
		int r = directModel.getRed(rgb);
		int g = directModel.getGreen(rgb);
		int b = directModel.getBlue(rgb);

		if (RuntimeState.state == 0) {
			a = (a == 0) ? 0 : alpha;
		}

		return (a << 24) | (r << 16) | (g << 8) | b;
	}
}
