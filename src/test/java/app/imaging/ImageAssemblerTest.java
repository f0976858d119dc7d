package app.imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ixnelix.modelweaver.FileManage;
import com.ixnelix.modelweaver.ImageInfo;
import com.ixnelix.modelweaver.JFrmPrj;

/** The strip rules: crop, turn and shift per frame; the label on unregistered output. */
public class ImageAssemblerTest {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	static JFrmPrj frame;
	static File photo;
	static final int RED = 0xffff0000, GREEN = 0xff00ff00, BLUE = 0xff0000ff, YELLOW = 0xffffff00;

	@BeforeClass
	public static void openMainWindow() throws Exception {
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				frame = new JFrmPrj();
			}
		});
		// a photo in quarters: red, green over blue, yellow
		BufferedImage img = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
		int[] quarters = {RED, GREEN, BLUE, YELLOW};
		Graphics g = img.getGraphics();
		for (int q = 0; q < 4; q++) {
			g.setColor(new Color(quarters[q]));
			g.fillRect(q % 2 * 40, q / 2 * 30, 40, 30);
		}
		g.dispose();
		photo = new File(tmp.getRoot(), "photo.png");
		ImageIO.write(img, "png", photo);
	}

	/** Opens the photo as the crop dialog does, with the frame's offset as given. */
	static ImageInfo open(int rotation, float cropWidth, final Point offset) throws Exception {
		ImageInfo info = new ImageInfo(frame);
		info.setRotation(rotation);
		info.setCropWidth(cropWidth);
		info.onFilesChosen(new File[] {photo});
		FileManage.clear();
		info.apply();
		while (FileManage.count() < 1 || !frame.previewButton.isEnabled()) {
			Thread.sleep(50);
		}
		EventQueue.invokeAndWait(new Runnable() {
			public void run() {
				FileManage.getViewer(0).setOffset(offset);
			}
		});
		return info;
	}

	static int[] pixels(Image img, Dimension d) throws InterruptedException {
		int[] pix = new int[d.width * d.height];
		new java.awt.image.PixelGrabber(img, 0, 0, d.width, d.height, pix, 0, d.width).grabPixels();
		return pix;
	}

	static boolean hasBlack(int[] pix) {
		for (int p : pix) {
			if (p == 0xff000000) {
				return true;
			}
		}
		return false;
	}

	@Test(timeout = 60000)
	public void stripFromOriginalsCropsTurnsAndShiftsEachFrame() throws Exception {
		// the left half of the turned photo: top and bottom colour for turns 1, 2, 3
		int[][] expected = {{BLUE, YELLOW}, {YELLOW, GREEN}, {GREEN, RED}};
		for (int r = 1; r <= 3; r++) {
			ImageInfo info = open(r, 0.5f, new Point(0, 0));
			Dimension d = new Dimension();
			int[] pix = pixels(ImageAssembler.composeStripWithInfo(false, d, info), d);
			assertEquals("turn " + r, r == 2 ? 40 : 30, d.width);
			assertEquals("turn " + r, expected[r - 1][0], pix[d.width + 1]);
			assertEquals("turn " + r, expected[r - 1][1], pix[(d.height - 2) * d.width + 1]);
			assertEquals("turn " + r, expected[r - 1][0], pix[2 * d.width - 2]);
		}
		// unturned, uncut, shifted left by half its width
		ImageInfo info = open(0, 1f, new Point(40, 0));
		Dimension d = new Dimension();
		int[] pix = pixels(ImageAssembler.composeStripWithInfo(false, d, info), d);
		assertEquals(GREEN, pix[d.width + 1]);
		assertEquals(YELLOW, pix[(d.height - 2) * d.width + 1]);
	}

	@Test(timeout = 60000)
	public void unregisteredLabelMarksTheStripFromOriginalsButNotThePreview() throws Exception {
		ImageInfo info = open(0, 1f, new Point(0, 0));
		Dimension d = new Dimension();
		assertFalse(hasBlack(pixels(ImageAssembler.composeStrip(true, d), d)));
		assertTrue(hasBlack(pixels(ImageAssembler.composeStripWithInfo(true, d, info), d)));
	}
}
