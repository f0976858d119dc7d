package com.jt.gui.image;

import static org.junit.Assert.assertArrayEquals;

import java.awt.Color;
import java.awt.image.ColorModel;
import java.awt.image.ImageConsumer;
import java.awt.image.ImageFilter;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;

import org.junit.Test;

public class OffsetFilterTest {

	/** Pixels delivered in blocks narrower than the image land at their own columns, moved by the offset. */
	@Test(timeout = 10000)
	public void blocksLandAtTheirColumns() {
		ColorModel rgb = ColorModel.getRGBdefault();
		int white = Color.white.getRGB();
		int[] result = new int[8];
		PixelGrabber grabber = new PixelGrabber(new MemoryImageSource(1, 1, new int[1], 0, 1), 0, 0, 4, 2, result, 0, 4);
		ImageFilter filter = new OffsetFilter(1, 0, Color.white).getFilterInstance(grabber);
		filter.setDimensions(4, 2);
		filter.setPixels(0, 0, 2, 2, rgb, new int[] {0xff000001, 0xff000002, 0xff000005, 0xff000006}, 0, 2);
		filter.setPixels(2, 0, 2, 2, rgb, new int[] {0xff000003, 0xff000004, 0xff000007, 0xff000008}, 0, 2);
		filter.imageComplete(ImageConsumer.STATICIMAGEDONE);
		assertArrayEquals(new int[] {white, 0xff000001, 0xff000002, 0xff000003, white, 0xff000005, 0xff000006, 0xff000007}, result);
	}
}
