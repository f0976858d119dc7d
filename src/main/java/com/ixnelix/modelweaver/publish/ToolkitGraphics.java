/*
 * Resizes images with an affine transform, either by a fixed factor, to an exact size, or down to
 * fit inside a box while keeping the aspect ratio. fitScale picks one uniform factor, scaleToFit
 * feeds it to scaleBy for both axes, and scaleToSize scales each axis separately. Every path
 * builds a new image of the target size and filters the source into it, using a default rendering
 * hint when none is given.
 */
package com.ixnelix.modelweaver.publish;

import java.awt.Dimension;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;

public class ToolkitGraphics {

    private ToolkitGraphics() {}

    /**
     * Returns 1.0 when the source already fits, so it only ever shrinks. Otherwise the axis that
     * overflows most relative to the box decides: 800x600 into 400x400 gives ratios 1.33 > 1.0, so
     * the scale is 400/800 = 0.5.
     */
    public static double fitScale(int srcWidth, int srcHeight, int dstWidth, int dstHeight) {
        double scale = 1.0D;
        if (srcWidth > dstWidth || srcHeight > dstHeight) {
            double srcRatio = (double) srcWidth / srcHeight;
            double dstRatio = (double) dstWidth / dstHeight;
            if (srcRatio > dstRatio) {
                scale = (double) dstWidth / srcWidth;
            } else {
                scale = (double) dstHeight / srcHeight;
            }
        }
        return scale;
    }

    public static BufferedImage scaleToFit(BufferedImage src, Dimension new_size, RenderingHints renderhints) {
        Dimension old_size = new Dimension(src.getWidth(), src.getHeight());
        // The same factor on both axes keeps the aspect ratio.
        double sc = fitScale(old_size.width, old_size.height, new_size.width, new_size.height);
        return scaleBy(src, sc, sc, renderhints);
    }

    public static BufferedImage scaleToSize(BufferedImage src, int new_width, int new_height, RenderingHints renderhints) {
        // Float division gives separate axis factors, so the aspect ratio can change: 200x100 to
        // 100x100 gives sx 0.5 and sy 1.0.
        float sx = (float) new_width / src.getWidth();
        float sy = (float) new_height / src.getHeight();
        AffineTransform transform = new AffineTransform();
        transform.scale(sx, sy);
        RenderingHints hints;
        if (renderhints == null) {
            hints = new RenderingHints(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_DEFAULT);
        } else {
            hints = renderhints;
        }

        AffineTransformOp op = new AffineTransformOp(transform, hints);
        // TYPE_CUSTOM cannot be passed to this constructor, so TYPE_INT_ARGB is used instead.
        BufferedImage result = new BufferedImage(new_width, new_height, src.getType() != BufferedImage.TYPE_CUSTOM ? src.getType() : BufferedImage.TYPE_INT_ARGB);
        op.filter(src, result);
        return result;
    }

    public static BufferedImage scaleBy(BufferedImage src, double xFactor, double yFactor, RenderingHints renderhints) {
        // Casting truncates, so 801 wide at 0.5 becomes 400, not 401.
        int new_width = (int) (src.getWidth() * xFactor);
        int new_height = (int) (src.getHeight() * yFactor);
        AffineTransform transform = new AffineTransform();
        transform.scale(xFactor, yFactor);
        RenderingHints hints;
        if (renderhints == null) {
            hints = new RenderingHints(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_DEFAULT);
        } else {
            hints = renderhints;
        }
        AffineTransformOp op = new AffineTransformOp(transform, hints);
        BufferedImage result = new BufferedImage(new_width, new_height, src.getType() != BufferedImage.TYPE_CUSTOM ? src.getType() : BufferedImage.TYPE_INT_ARGB);
        op.filter(src, result);
        return result;
    }
}
