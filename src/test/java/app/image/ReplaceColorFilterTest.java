package app.image;

import static org.junit.Assert.assertArrayEquals;

import java.awt.Color;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

import org.junit.Test;

public class ReplaceColorFilterTest {

	private static Image image(int w, int h, int[] pix) {
		return Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(w, h, pix, 0, w));
	}

	private static int[] filter(Image src, int w, int h, Image overlay) throws InterruptedException {
		Image out = Toolkit.getDefaultToolkit().createImage(
				new FilteredImageSource(src.getSource(), new ReplaceColorFilter(overlay, Color.white)));
		int[] pix = new int[w * h];
		new PixelGrabber(out, 0, 0, w, h, pix, 0, w).grabPixels();
		return pix;
	}

	@Test(timeout = 10000)
	public void overlayShowsExceptWhereItHasTheKeyColour() throws Exception {
		int r = 0xffff0000, g = 0xff00ff00, k = 0xff000000, wh = 0xffffffff;
		int[] src = {r, g, r, g, r, g};
		int[] overlay = {wh, k, wh, k, wh, wh};
		assertArrayEquals(new int[] {r, k, r, k, r, g}, filter(image(3, 2, src), 3, 2, image(3, 2, overlay)));
	}

	@Test(timeout = 10000)
	public void pixelsOutsideASmallerOverlayKeepTheImage() throws Exception {
		int r = 0xffff0000, k = 0xff000000;
		int[] src = {r, r, r, r, r, r};
		assertArrayEquals(new int[] {k, r, r, r, r, r}, filter(image(3, 2, src), 3, 2, image(1, 1, new int[] {k})));
	}
}
