package register;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import javax.swing.ImageIcon;

import org.junit.Test;

/** TEA, the keys made from digests, and images written and read back through TEA. */
public class ImageCryptoTest {
	@Test(timeout = 10000)
	public void teaGivesTheVectorAndDecryptsIt() {
		byte[] block = new byte[8];
		KeyFactory.defaultKey().encryptBlock(block, 0);
		assertEquals("41ea3a0a94baa940", MD5.toHex(block));
		KeyFactory.defaultKey().decryptBlock(block, 0);
		assertArrayEquals(new byte[8], block);
	}

	@Test(timeout = 20000)
	public void anImageWrittenThroughImageWriterReadsBack() throws Exception {
		BufferedImage image = new BufferedImage(5, 3, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 5; x++)
			for (int y = 0; y < 3; y++)
				image.setRGB(x, y, x * 0x330000 + y * 0x5500 + 0x77);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new ImageWriter(Checksum.digestText("owner")).write(out, image);

		Image back = new ImageReader(KeyFactory.fromText("owner")).read(new ByteArrayInputStream(out.toByteArray()));
		Image loaded = new ImageIcon(back).getImage();
		BufferedImage pixels = new BufferedImage(5, 3, BufferedImage.TYPE_INT_RGB);
		pixels.getGraphics().drawImage(loaded, 0, 0, null);
		for (int x = 0; x < 5; x++)
			for (int y = 0; y < 3; y++)
				assertEquals(image.getRGB(x, y), pixels.getRGB(x, y));
	}

	@Test(timeout = 10000)
	public void fileKeysDigestTheWholeFileOrItsFirst20000Bytes() throws Exception {
		File file = File.createTempFile("key", ".bin");
		file.deleteOnExit();
		byte[] data = new byte[20001];
		data[20000] = 1;
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data, 0, 100);
		}
		assertArrayEquals(encrypted(new TEA(MD5.hashBytes(java.util.Arrays.copyOf(data, 100)))),
				encrypted(KeyFactory.fromFilePrefix(file.getPath())));
		assertArrayEquals(encrypted(KeyFactory.fromFile(file.getPath())), encrypted(KeyFactory.fromFilePrefix(file.getPath())));
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(data);
		}
		assertArrayEquals(encrypted(new TEA(MD5.hashBytes(java.util.Arrays.copyOf(data, 20000)))),
				encrypted(KeyFactory.fromFilePrefix(file.getPath())));
	}

	private static byte[] encrypted(TEA key) {
		byte[] block = new byte[8];
		key.encryptBlock(block, 0);
		return block;
	}
}
