/*
 * Loads one image file and wraps it in a DraggableImagePanel, optionally cropping, shrinking and
 * rotating it first according to an ImageInfo. When an ImageInfo is given, load maps its crop
 * fractions onto the unrotated source, crops with crop, limits the size with fitToScreen and then
 * rotates, in that order, and the result goes into a new viewer. Cropping comes first so the
 * fractions apply to full-resolution pixels. fitToScreen also records the pre-scale size in
 * imageSize, which getImageSize returns.
 */
package com.ixnelix.modelweaver;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Label;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;

import app.ui3.DraggableImagePanel;

class FileEle {

    /**
     * Bounding box for fitToScreen: an image wider than 640 or taller than 480 is scaled down,
     * keeping its aspect, to fit inside it.
     */
    private static final Dimension defaultSize = new Dimension(640, 480);

    private File file = null;
    private DraggableImagePanel viewer = null;
    /**
     * Cropped size before scaling, in the orientation it will be shown in. Only fitToScreen sets
     * it, and only when size limiting is on, so it stays null until then.
     */
    private Dimension imageSize = null;

    public FileEle(File file) {
        this(file, null);
    }

    public FileEle(File file, ImageInfo imageInfo) {
        load(file, imageInfo);
    }

    public void load(File file) {
        load(file, null);
    }

    /**
     * Replaces the file and viewer of this element. The label serves only as the ImageObserver for
     * size queries. With a null imageInfo the loaded image goes into the viewer unchanged.
     */
    public void load(File file, ImageInfo imageInfo) {
        this.file = file;
        Component comp = new Label();
        Image image = Tools.loadImage(Modelweaver.frame, file.getAbsolutePath());

        Tools.waitForImage(Modelweaver.frame, image);
        if (imageInfo != null) {
            // Crop fractions describe the displayed image, so for quarter turns x/y and
            // width/height swap roles and one edge is measured back from 1. For example, rotation
            // 1 with cropX 0.2 and cropWidth 0.3 crops the source from y = 1 - 0.2 - 0.3 = 0.5
            // with a height fraction of 0.3.
            switch (imageInfo.getRotation()) {
                case 1:
                    image = crop(comp, image, imageInfo.getCropY(), 1 - imageInfo.getCropX() - imageInfo.getCropWidth(), imageInfo.getCropHeight(), imageInfo.getCropWidth());
                    image = fitToScreen(comp, image, 1);
                    image = Tools.rotateImage(comp, image, 1);
                    break;
                case 2:
                    // A half turn mirrors both axes: cropX 0.1 with cropWidth 0.5 starts the
                    // source crop at x = 1 - 0.5 - 0.1 = 0.4.
                    image = crop(comp, image, 1 - imageInfo.getCropWidth() - imageInfo.getCropX(), 1 - imageInfo.getCropHeight() - imageInfo.getCropY(), imageInfo.getCropWidth(), imageInfo.getCropHeight());
                    image = fitToScreen(comp, image, 2);
                    image = Tools.rotateImage(comp, image, 3);
                    break;
                case 3:
                    image = crop(comp, image, 1 - imageInfo.getCropY() - imageInfo.getCropHeight(), imageInfo.getCropX(), imageInfo.getCropHeight(), imageInfo.getCropWidth());
                    image = fitToScreen(comp, image, 3);
                    image = Tools.rotateImage(comp, image, 2);
                    break;
                default:
                    // If any step here throws, image keeps the uncropped source, because it is
                    // reassigned only at the end.
                    try {
                        Image fitted = crop(comp, image, imageInfo.getCropX(), imageInfo.getCropY(), imageInfo.getCropWidth(), imageInfo.getCropHeight());
                        fitted = fitToScreen(comp, fitted, 0);
                        Tools.waitForImage(comp, fitted);
                        int width = fitted.getWidth(comp);
                        int height = fitted.getHeight(comp);
                        int[] pixels = new int[width * height];
                        // Copying the pixels into a MemoryImageSource forces the scaled instance
                        // to be produced now, leaving an image backed by an in-memory array. A
                        // failed grab leaves unfilled entries at zero.
                        PixelGrabber pg = new PixelGrabber(fitted, 0, 0, width, height, pixels, 0, width);
                        try {
                            pg.grabPixels();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                        image = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(width, height, pixels, 0, width));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }

            Tools.waitForImage(Modelweaver.frame, image);
        }
        try {
            viewer = new DraggableImagePanel(image, false, new Point(0, 0), new Point(0, 0));
        } catch (OutOfMemoryError e) {
            throw e;
        }
    }

    /**
     * Fractions are taken of the current size and truncated to whole pixels. On a 1000x800 image,
     * 0.25, 0.1, 0.5 and 0.5 give a 500x400 rectangle at (250, 80). When the rectangle covers the
     * whole image, the same image is returned without copying.
     */
    private Image crop(Component comp, Image image, float xPercent, float yPercent, float wPercent, float hPercent) {
        int x, y, w, h;
        // Sizes are read only after Tools.waitForImage, since Image.getWidth returns -1 while the
        // size is still unknown.
        Tools.waitForImage(comp, image);
        x = (int) (image.getWidth(comp) * xPercent);
        y = (int) (image.getHeight(comp) * yPercent);
        w = (int) (image.getWidth(comp) * wPercent);
        h = (int) (image.getHeight(comp) * hPercent);

        if ((x != 0) || (y != 0) || (w != image.getWidth(comp)) || (h != image.getHeight(comp))) {
            int[] pixels = new int[w * h];
            PixelGrabber pg;

            pg = new PixelGrabber(image, x, y, w, h, pixels, 0, w);

            try {
                pg.grabPixels();
            } catch (Exception exception) {
                exception.printStackTrace();
            }

            image = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(w, h, pixels, 0, w));
        }
        return image;
    }

    private Image fitToScreen(Component comp, Image image, int rotation) {
        Image toReturn = image;
        Tools.waitForImage(comp, image);
        // With limiting off, the image is returned as is and imageSize is not updated.
        if (SoftProperty.shouldLimitImageSize() == false) {
            return toReturn;
        }

        // For quarter turns the size is judged as it will look after rotation, so the target goes
        // on the other axis. A 2000x1000 source gives imageSize 1000x2000, whose ratio of 2
        // exceeds 0.75. The source width is therefore scaled to 480 (height 240), and the image
        // ends up 240x480 once turned.
        switch (rotation) {
            case 1:
            case 3:
                // width and height are swapped for quarter turns
                imageSize = new Dimension(image.getHeight(comp), image.getWidth(comp));
                if ((imageSize.width > defaultSize.width) || (imageSize.height > defaultSize.height)) {
                    if (((float) imageSize.height / (float) imageSize.width) > ((float) defaultSize.height / (float) defaultSize.width)) {
                        toReturn = image.getScaledInstance(480, -1, Image.SCALE_FAST);
                    } else {
                        toReturn = image.getScaledInstance(-1, 640, Image.SCALE_FAST);
                    }
                }
                return toReturn;
        }

        // Rotations 0 and 2 both arrive here, since a half turn keeps the dimensions.
        imageSize = new Dimension(image.getWidth(comp), image.getHeight(comp));
        if ((imageSize.width > defaultSize.width) || (imageSize.height > defaultSize.height)) {
            // Images taller than 4:3 are limited by height and the rest by width: 1600x900 becomes
            // 640x360, and 800x1000 becomes 384x480.
            if (((float) imageSize.height / (float) imageSize.width) > ((float) defaultSize.height / (float) defaultSize.width)) {
                toReturn = image.getScaledInstance(-1, 480, Image.SCALE_FAST);
            } else {
                toReturn = image.getScaledInstance(640, -1, Image.SCALE_FAST);
            }
        }

        return toReturn;
    }

    public File getFile() {
        return file;
    }

    /**
     * Returns the viewer's image, or null while no viewer exists.
     */
    public Image getImage() {
        if (viewer == null)
            return null;
        return viewer.getImage();
    }

    public Dimension getImageSize() {
        return imageSize;
    }

    public DraggableImagePanel getViewer() {
        return viewer;
    }
}
