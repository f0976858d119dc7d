package app.image;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ResamplerTest {

	private static int gray(int v) {
		return 0xff000000 | v << 16 | v << 8 | v;
	}

	@Test(timeout = 10000)
	public void sampleAtPixelCentresGivesThePixelItself() {
		int w = 9, h = 7;
		int[] pix = new int[w * h];
		for (int i = 0; i < pix.length; i++) {
			pix[i] = 0xff000000 | (i * 37 % 256) << 16 | (i * 91 % 256) << 8 | (i * 13 % 256);
		}
		for (int y = 0; y < h; y++) {
			for (int x = 0; x < w; x++) {
				assertEquals(x + "," + y, pix[y * w + x], Resampler.sampleLanczos4(pix, w, h, x, y));
			}
		}
	}

	@Test(timeout = 10000)
	public void positionsBeyondTheEdgesTakeTheEdgePixels() {
		int[] pix = new int[5 * 4];
		java.util.Arrays.fill(pix, 0x80402010);
		assertEquals(0x80402010, Resampler.sampleLanczos4(pix, 5, 4, 4.7, 3.9));
		assertEquals(0x80402010, Resampler.sampleLanczos4(pix, 5, 4, 0.3, 0.5));
		// a column image: only the clamped columns exist
		int[] col = {gray(10), gray(10), gray(10)};
		assertEquals(gray(10), Resampler.sampleLanczos4(col, 1, 3, 0.5, 1.5));
	}

	@Test(timeout = 10000)
	public void stepEdgeIsSymmetricAndChannelsStayInRange() {
		int w = 12;
		int[] pix = new int[w];
		for (int x = 0; x < w; x++) {
			pix[x] = gray(x < 6 ? 0 : 200);
		}
		// halfway across the step the taps weigh both sides alike
		assertEquals(gray(100), Resampler.sampleLanczos4(pix, w, 1, 5.5, 0));
		// beside the step the kernel rings below 0 and above 255 before clamping
		int[] white = new int[w];
		for (int x = 0; x < w; x++) {
			white[x] = x < 6 ? 0xff000000 : 0xffffffff;
		}
		for (double x = 3; x < 9; x += 0.125) {
			int c = Resampler.sampleLanczos4(white, w, 1, x, 0);
			assertEquals("at " + x, 0xff, c >>> 24);
			assertEquals("at " + x, gray(c & 0xff), c);
		}
	}
}
