package com.sun.jimi.core;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;
import javax.swing.ImageIcon;

/**
 * STAND-IN for the Jimi image library (not served by Maven Central): the one
 * call the program makes, handed on to javax.imageio. The format is a
 * format name or MIME type; one that no writer knows is written as PNG.
 */
public class Jimi {
	public static void putImage(String format, Image image, OutputStream out) throws IOException {
		Image loaded = new ImageIcon(image).getImage();
		int width = loaded.getWidth(null), height = loaded.getHeight(null);
		if (width <= 0 || height <= 0)
			throw new IOException("image not loaded");
		Iterator<ImageWriter> writers = ImageIO.getImageWritersByFormatName(format);
		if (!writers.hasNext())
			writers = ImageIO.getImageWritersByMIMEType(format);
		if (!writers.hasNext())
			writers = ImageIO.getImageWritersByFormatName("png");
		ImageWriter writer = writers.next();
		BufferedImage buffered = draw(loaded, BufferedImage.TYPE_INT_ARGB);
		if (!writer.getOriginatingProvider().canEncodeImage(buffered))
			buffered = draw(loaded, BufferedImage.TYPE_INT_RGB);
		try (ImageOutputStream ios = ImageIO.createImageOutputStream(out)) {
			writer.setOutput(ios);
			writer.write(buffered);
		} finally {
			writer.dispose();
		}
	}

	private static BufferedImage draw(Image image, int type) {
		BufferedImage buffered = new BufferedImage(image.getWidth(null), image.getHeight(null), type);
		Graphics2D g = buffered.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return buffered;
	}
}
