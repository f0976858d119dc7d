package com.jt.util;

import static org.junit.Assert.*;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Test;

public class TkTest {

	@Test(timeout = 10000)
	public void loadImageReturnsAFullyLoadedImage() throws Exception {
		File file = File.createTempFile("tkimage", ".png");
		file.deleteOnExit();
		ImageIO.write(new BufferedImage(7, 3, BufferedImage.TYPE_INT_RGB), "png", file);
		Image image = Tk.loadImage(null, file.getPath());
		assertEquals(7, image.getWidth(null));
		assertEquals(3, image.getHeight(null));
	}
}
