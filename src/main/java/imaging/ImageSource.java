package imaging;

import java.io.File;

import camdevice.Camera;

/**
 * One picture taken by the camera into a file, on its own thread;
 * {@link #isFinished()} and {@link #isSuccessful()} tell how it went.
 */
public class ImageSource extends Thread {
	private final Camera camera;
	private final File file;
	private volatile boolean finished = false;
	private volatile boolean successful = false;

	public ImageSource(Camera camera, File file) {
		this.camera = camera;
		this.file = file;
	}

	public void run() {
		try {
			successful = camera.capture(file);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finished = true;
	}

	public boolean isFinished() {
		return finished;
	}

	public boolean isSuccessful() {
		return successful;
	}
}
