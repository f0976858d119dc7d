package app.imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ixnelix.modelweaver.FileManage;
import com.ixnelix.modelweaver.ImageInfo;
import com.ixnelix.modelweaver.JFrmPrj;
import com.ixnelix.modelweaver.Ui;

/** The strip rules: crop, turn and shift per frame; the label on unregistered output. */
public class ImageAssemblerTest {
	@ClassRule
	public static TemporaryFolder tmp = new TemporaryFolder();
	static JFrmPrj frame;
	static File photo;
	static final int RED = 0xffff0000, GREEN = 0xff00ff00, BLUE = 0xff0000ff, YELLOW = 0xffffff00;

	@BeforeClass
	public static void start() throws Exception {
		frame = Ui.frame();
		// a photo in quarters: red, green over blue, yellow
		BufferedImage img = new BufferedImage(80, 60, BufferedImage.TYPE_INT_RGB);
		int[] quarters = {RED, GREEN, BLUE, YELLOW};
		for (int i = 0; i < 80 * 60; i++) {
			img.setRGB(i % 80, i / 80, quarters[i % 80 / 40 + i / 80 / 30 * 2]);
		}
		photo = new File(tmp.getRoot(), "photo.png");
		ImageIO.write(img, "png", photo);
	}

	/** Opens the photo as the crop dialog does, cut from cropX on, with the frame's offset as given. */
	static ImageInfo open(int rotation, float cropX, Point offset) throws Exception {
		SwingUtilities.invokeAndWait(() -> {
			FileManage.clear();
			frame.updateFileList();
		});
		Ui.load(frame, new File[] {photo}, cropX, rotation);
		SwingUtilities.invokeAndWait(() -> FileManage.getViewer(0).setOffset(offset));
		return frame.getImageInfo();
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
		// the right half of the turned photo: top and bottom colour for turns 1, 2, 3
		int[][] expected = {{RED, GREEN}, {BLUE, RED}, {YELLOW, BLUE}};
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
		ImageInfo info = open(0, 0, new Point(40, 0));
		Dimension d = new Dimension();
		int[] pix = pixels(ImageAssembler.composeStripWithInfo(false, d, info), d);
		assertEquals(GREEN, pix[d.width + 1]);
		assertEquals(YELLOW, pix[(d.height - 2) * d.width + 1]);
	}

	@Test(timeout = 60000)
	public void unregisteredLabelMarksTheStripFromOriginalsButNotThePreview() throws Exception {
		ImageInfo info = open(0, 0, new Point(0, 0));
		Dimension d = new Dimension();
		assertFalse(hasBlack(pixels(ImageAssembler.composeStrip(true, d), d)));
		assertTrue(hasBlack(pixels(ImageAssembler.composeStripWithInfo(true, d, info), d)));
	}
}
