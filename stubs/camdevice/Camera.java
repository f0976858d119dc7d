package camdevice;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Stand-in for the camera and its turntable, a device these machines lack
 * (README, "Camera"). It shows the photos of the folder that the system
 * property {@code modelweaver.camera.dir} (or else the environment setting
 * {@code MODELWEAVER_CAMERA_DIR}) names, taken in name order round one turn of
 * the table: a capture writes the photo at the table's angle as a JPEG file.
 * With no such folder the link check fails, as with no camera attached.
 * The checks answer 0 when all is well.
 */
public class Camera {
	public static final String DIR_PROPERTY = "modelweaver.camera.dir";
	public static final String DIR_ENV = "MODELWEAVER_CAMERA_DIR";

	private double angle;

	private static File folder() {
		String dir = System.getProperty(DIR_PROPERTY, System.getenv(DIR_ENV));
		if (dir == null || !new File(dir).isDirectory())
			return null;
		return new File(dir);
	}

	private static File[] photos() {
		File dir = folder();
		ArrayList list = new ArrayList();
		File[] files = dir == null ? null : dir.listFiles();
		if (files != null) {
			Arrays.sort(files);
			for (int i = 0; i < files.length; i++) {
				String name = files[i].getName().toLowerCase();
				if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
						|| name.endsWith(".gif") || name.endsWith(".bmp"))
					list.add(files[i]);
			}
		}
		return (File[]) list.toArray(new File[list.size()]);
	}

	public int checkLink() {
		return folder() == null ? 1 : 0;
	}

	public int checkDevice() {
		return photos().length == 0 ? 1 : 0;
	}

	public int checkStatus() {
		return 0;
	}

	/** Turns the table by the given angle in degrees. */
	public synchronized void turn(double degrees) {
		angle = ((angle + degrees) % 360 + 360) % 360;
	}

	/** Takes the photo at the table's angle into the file; false if there is none. */
	public synchronized boolean capture(File target) throws IOException {
		File[] photos = photos();
		if (photos.length == 0)
			return false;
		int i = (int) Math.round(angle / 360 * photos.length) % photos.length;
		BufferedImage photo = ImageIO.read(photos[i]);
		if (photo == null)
			return false;
		BufferedImage rgb = new BufferedImage(photo.getWidth(), photo.getHeight(), BufferedImage.TYPE_INT_RGB);
		rgb.createGraphics().drawImage(photo, 0, 0, null);
		return ImageIO.write(rgb, "jpg", target);
	}
}
