package com.ixnelix.modelweaver;

import java.awt.Dimension;

import app.ui3.DraggableImagePanel;
import com.ixnelix.modelweaver.publish.PublishSettings;

/**
 * The output of the object view: the frame size of the exported and published
 * strip (the publish settings' custom size, or else the first frame's size), the
 * preview size that fits it into the viewer, and the label that an unregistered
 * copy puts on every output frame.
 */
public class PTInfo {
	private static final Dimension previewBox = new Dimension(400, 300);
	private static DraggableImagePanel viewer;
	private static Dimension properties;

	public static void setViewer(DraggableImagePanel firstViewer) {
		viewer = firstViewer;
	}

	/** The first frame's size before the trial's size limit, or null when no limit was applied. */
	public static void setProperties(Dimension size) {
		properties = size;
	}

	private static Dimension frameSize() {
		if (viewer == null) {
			return new Dimension(previewBox);
		}
		return new Dimension(Math.max(1, viewer.getImageWidth()), Math.max(1, viewer.getImageHeight()));
	}

	/** The output frame size: the publish settings' custom size, or else the first frame's size. */
	private static Dimension outputSize() {
		PublishSettings settings = PublishSettings.getInstance();
		return settings.getMode() == PublishSettings.SIZE_CUSTOM ? settings.getImageSize() : frameSize();
	}

	public static int getOutputWidth() {
		return outputSize().width;
	}

	public static int getOutputHeight() {
		return outputSize().height;
	}

	private static Dimension previewSize() {
		Dimension size = frameSize();
		double scale = Math.min(1.0, Math.min((double) previewBox.width / size.width, (double) previewBox.height / size.height));
		return new Dimension(Math.max(1, (int) (size.width * scale)), Math.max(1, (int) (size.height * scale)));
	}

	public static int getPreviewWidth() {
		return previewSize().width;
	}

	public static int getPreviewHeight() {
		return previewSize().height;
	}

	public static String getLabelText() {
		return "Unregistered copy";
	}
}
