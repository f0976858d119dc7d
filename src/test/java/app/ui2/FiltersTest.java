package app.ui2;

import static org.junit.Assert.*;

import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;
import java.awt.image.PixelGrabber;

import org.junit.Test;

public class FiltersTest {

	// pixels: orange, green, half-transparent red, fully transparent blue
	private static final int[] PIXELS = { 0xFFC86400, 0xFF00FF00, 0x80FF0000, 0x000000FF };

	private static int[] filter(ImageFilter f) throws InterruptedException {
		BufferedImage image = new BufferedImage(PIXELS.length, 1, BufferedImage.TYPE_INT_ARGB);
		image.setRGB(0, 0, PIXELS.length, 1, PIXELS, 0, PIXELS.length);
		int[] out = new int[PIXELS.length];
		PixelGrabber grabber = new PixelGrabber(new FilteredImageSource(image.getSource(), f), 0, 0, PIXELS.length, 1, out, 0, PIXELS.length);
		assertTrue(grabber.grabPixels(5000));
		return out;
	}

	@Test(timeout = 10000)
	public void grayscaleMixesTowardWhiteAndSparesTheExcludedColor() throws Exception {
		int[] out = filter(new GrayscaleFilter(0.5, 0xFF00FF00));
		assertEquals(0xFFB2B2B2, out[0]); // round(127.5 + 0.5 * (200 + 100 + 0) / 3) = 178
		assertEquals(0xFF00FF00, out[1]);
		assertEquals(0x80AAAAAA, out[2]); // alpha kept
		assertEquals(0xFF555555, filter(new GrayscaleFilter())[1]);
	}

	@Test(timeout = 10000)
	public void opacitySetsAlphaOfVisiblePixelsOnly() throws Exception {
		int[] out = filter(new OpacityFilter(100));
		assertEquals(0x64C86400, out[0]);
		assertEquals(0x64FF0000, out[2]);
		assertEquals(0, out[3] >>> 24);
		try {
			new OpacityFilter(256);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test(timeout = 10000)
	public void hsbAdjustMovesBrightnessAndSaturation() throws Exception {
		assertEquals(0x80800000, filter(new HsbAdjustFilter(0, 0, -50))[2]); // alpha kept
		assertEquals(0xFFFFFFFF, filter(new HsbAdjustFilter(0, -100, 0))[1]);
		assertEquals(0xFFFF8000, filter(new HsbAdjustFilter(0, 0, 100))[0]);
		assertEquals(0xFF0000FF, filter(new HsbAdjustFilter(50, 0, 0))[1]); // green moves toward blue
		assertArrayEquals(new int[] { 0xFFC86400, 0xFF00FF00 }, java.util.Arrays.copyOf(filter(new HsbAdjustFilter()), 2));
		try {
			new HsbAdjustFilter(0, 101, 0);
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}
}
