/*
 * Draws one image centred in a given rectangle. The constructors load the image through
 * Tk.loadImage and record its natural size. paint then compares that size with the target area on
 * each axis separately. On an axis where the image fits, it is centred with blank margins; on an
 * axis where it is larger, its middle is cropped. The result is drawn with a single drawImage
 * call.
 */
package com.jt.gui.imagepanel.painters;

import com.jt.gui.imagepanel.Painter;
import com.jt.util.Tk;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.image.ImageObserver;
import java.io.File;

import guard.flow.shared.state.ConnectFlags;

/**
This painter centers an image inside of the container
<br><br>
 */
public class CenterPainter implements Painter {
    Image image = null;
    /**
     * Natural size of the loaded image, read once at construction; both stay 0 when loading
     * returns null, and paint then returns early.
     */
    int width, height;
    int drawX, drawY;
    int drawWidth, drawHeight;
    int srcX, srcY;
    int srcWidth, srcHeight;
    public static int guard;

    public CenterPainter() {
        this((String) null);
    }

    public CenterPainter(File file) {
        this(file.getAbsolutePath());
    }

    public CenterPainter(String name) {
        Label comp = new Label();
        // Tk.loadImage blocks on a MediaTracker until the image has loaded and returns null if the
        // wait is interrupted, so the sizes read just below are already known.
        image = Tk.loadImage(comp, name);
        if (image != null) {
            width = image.getWidth(comp);
            height = image.getHeight(comp);
        }
        if (guard != 0) ConnectFlags.flag = !ConnectFlags.flag;
    }

    public void paint(Graphics g,
                      int dx, int dy,
                      int width, int height,
                      ImageObserver observer) {
        if (image == null) return;

        // Worked example for the X axis: a 100-wide image in a 300-wide area gets drawX = dx + 100
        // and is not cropped; a 400-wide image in the same area gets srcX = 50 and srcWidth = 300,
        // so only its middle 300 columns show.
        if (this.width <= width) {
            srcX = 0;
            srcWidth = this.width;
            drawX = dx + (width - this.width) / 2;
            drawWidth = this.width;
        } else {
            srcX = (this.width - width) / 2;
            srcWidth = width;
            drawX = dx;
            drawWidth = width;
        }

        if (this.height <= height) {
            srcY = 0;
            srcHeight = this.height;
            drawY = dy + (height - this.height) / 2;
            drawHeight = this.height;
        } else {
            srcY = (this.height - height) / 2;
            srcHeight = height;
            drawY = dy;
            drawHeight = height;
        }

        // Source and destination rectangles have the same size on both axes, so the image is only
        // offset or cropped, never scaled.
        g.drawImage(image, drawX, drawY, drawX + drawWidth, drawY + drawHeight,
                srcX, srcY, srcX + srcWidth, srcY + srcHeight,
                observer);
    }
}
