/*
 * Builds one tall image by stacking every loaded page top to bottom, each scaled to one page size
 * taken from the preview or the output settings. composeStrip gets each page from loadLabeledPage,
 * which shifts the page by its viewer offset and can merge in a text label made by
 * createLabelImage. composeStripWithInfo instead uses renderPage, which crops, resamples and
 * rotates the file as an ImageInfo says, then offsets it and overlays the label. Both copy each
 * page's pixels into one shared int array, report progress on the frame and wrap the array in a
 * MemoryImageSource. setFrame must run first, because the static frame is dereferenced for
 * dialogs, progress, image creation and waiting.
 */
package app.imaging;

import com.ixnelix.modelweaver.FileManage;
import com.ixnelix.modelweaver.ImageInfo;
import com.ixnelix.modelweaver.JFrmPrj;
import com.ixnelix.modelweaver.PTInfo;
import com.ixnelix.modelweaver.PrcState;
import com.ixnelix.modelweaver.PreInfo;
import com.ixnelix.modelweaver.Tools;
import com.ixnelix.registertoolkit.register.RegisterToolkit;
import com.jt.gui.image.OffsetFilter;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;

import javax.swing.JOptionPane;

import com.ixnelix.registertoolkit.language.MultiLanguage;
import app.image.ReplaceColorFilter;
import app.image.Resampler;

public class ImageAssembler {

    /**
     * Used by every method for dialogs, progress, createImage and Tools.waitForImage; it stays
     * null until setFrame is called.
     */
    private static JFrmPrj frame;
    /**
     * 状态标志，默认为 0
     */
    public static int mode = 0;

    public static void setFrame(JFrmPrj jFrmPrj) {
        frame = jFrmPrj;
    }

    /**
     * 合成图片
     *
     * @param bDownPreview 是否为预览模式
     * @param dim          单张图片的大小
     * @return 合成后的图片
     */
    public static Image composeStrip(boolean bDownPreview, Dimension dim) {
        // Fallback size handed back through dim when there is nothing to compose.
        Dimension single_img_size = new Dimension(10, 10);
        Image img_org = null;

        System.gc();//先进行一次内存回收

        // With no files, an error dialog is shown, dim becomes 10x10 and null is returned.
        if (FileManage.count() <= 0) {
            JOptionPane.showMessageDialog(
                    frame,
                    MultiLanguage.getText(stringTable[4]),
                    MultiLanguage.getText(stringTable[1]),
                    JOptionPane.ERROR_MESSAGE);
            dim.setSize(single_img_size);
            return img_org;
        }

        //单张图片大小
        if (bDownPreview) {
            single_img_size = new Dimension(PreInfo.getPreviewWidth(),PreInfo.getPreviewHeight() );
        } else {
            single_img_size = new Dimension(PTInfo.getOutputWidth(), PTInfo.getOutputHeight());
        }


        int n_single_width_image =single_img_size.width;//每张图片的宽度

        // Pages are stacked vertically; for example, three 200x300 pages give a 200x900 strip.
        int n_all_heights_image = single_img_size.height * FileManage.count();//所有图片的高度

        try {
            // One int per ARGB pixel, so a 200x900 strip needs 180000 ints; running out of memory
            // here is caught below.
            int all_pix[] = new int[n_all_heights_image * n_single_width_image];
            // Dividing by count plus one keeps the loop below 100; three pages advance 25 each to
            // reach 75, and 100 is set only once the strip image exists.
            float fStep = 100.0f / (FileManage.count() + 1);
            float fPosition = 0;

            for (int j = 0; j < FileManage.count(); j++) {
                //非预览且注册状态不为 1 时叠加 label
                String strLabel = null;
                // A label is added only to final output, never to previews, and only when the
                // register state is not 1.
                if (!bDownPreview && RegisterToolkit.getRegisterState() != 1) {
                    strLabel = PTInfo.getLabelText();
                }
                // getScaledInstance forces each page to exactly the single size, so the grabbed
                // array fills its band; page j starts at j*width*height, so page 1 of 200x300
                // pages starts at index 60000.
                System.arraycopy(
                        grabPixels(ImageAssembler.loadLabeledPage(j, strLabel).getScaledInstance(single_img_size.width, single_img_size.height, Image.SCALE_FAST), single_img_size.width, single_img_size.height)
                        , 0, all_pix, j * n_single_width_image * single_img_size.height, n_single_width_image * single_img_size.height);
                fPosition += fStep;
                frame.setProgress(fPosition);

                PrcState.updateMemoryLabels();
            }

            MemoryImageSource mis = new MemoryImageSource(n_single_width_image, n_all_heights_image, all_pix, 0, n_single_width_image);
            img_org = frame.createImage(mis);
            Tools.waitForImage(frame, img_org);
            frame.setProgress(100.0f);
            all_pix = null;
            System.gc();
            // Progress goes back to zero once the strip is finished.
            frame.setProgress(0.0f);

            PrcState.updateMemoryLabels();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(
                    frame,
                    MultiLanguage.getText(stringTable[3]),
                    MultiLanguage.getText(stringTable[2]),
                    JOptionPane.ERROR_MESSAGE);
        }

        // dim receives the size of one page, not of the whole strip.
        dim.setSize(single_img_size);
        return img_org;
    }

    /**
     * 加载 label 转换后的图片
     */
    public static Image loadLabeledPage(int nIndex, String labelSpecial) {
        if (FileManage.count() <= 0)
            return null;
        // Label size comes from viewer 0 for every page index, so all labels share one size.
        int dst_width = FileManage.getViewer(0).getImageWidth();
        int dst_height = FileManage.getViewer(0).getImageHeight();
        // The page is shifted by the negated viewer offset, and the area it uncovers is filled
        // with the viewer's background color.
        Image img = Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(FileManage.getImage(nIndex).getSource(), new OffsetFilter(-FileManage.getViewer(nIndex).getOffset().x, -FileManage.getViewer(nIndex).getOffset().y, FileManage.getViewer(nIndex).getBackground())));
        Tools.waitForImage(frame, img);

        String strLabel = labelSpecial;
        // With no label text the shifted page is returned without merging.
        if (strLabel == null)
            return img;
        Image img_font = createLabelImage(strLabel, dst_width, dst_height, Color.white);
        // The label image is merged through ReplaceColorFilter, with white passed as the color to
        // replace.
        img = Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(img.getSource(), new ReplaceColorFilter(img_font, Color.white)));
        Tools.waitForImage(frame, img);
        return img;
    }

    /**
     * 创建图片 label
     *
     * @param bgcolor      背景色
     * @return             图片
     */
    public static Image createLabelImage(String str, int width, int height, Color bgcolor) {
        // Offscreen image from the frame, first filled entirely with bgcolor.
        Image img = frame.createImage(width, height);
        Graphics g = img.getGraphics();
        // The finally block disposes the Graphics even when drawing throws or mode returns early.
        try {
            g.setColor(bgcolor);
            g.fillRect(0, 0, width, height);
            if (mode != 0) return img;
            if (str != null) {
                drawFittedText(g, str, width, height);
            }
        } finally {
            g.dispose();
        }
        return img;
    }

    /**
     * Starts at 28 points and shrinks one point at a time until the text fits the width or the
     * size reaches 1; for example, text 140 wide at 28 points on a 100-wide image keeps shrinking
     * until it measures 100 or less.
     */
    private static void drawFittedText(Graphics g, String text, int width, int height) {
        int fontSize = 28;
        g.setColor(Color.black);
        // In XOR mode, black drawn over white yields black, so the text shows dark on the white
        // label background.
        g.setXORMode(Color.white);
        g.setFont(new Font(stringTable[0], Font.BOLD, fontSize));
        int strWidth = 0;
        do {
            if ((width >= (strWidth = g.getFontMetrics().stringWidth(text)))
                    || fontSize <= 1)
                break;
            fontSize--;
            g.setFont(new Font(stringTable[0], Font.BOLD, fontSize));
        } while (true);
        int fontHeight = g.getFontMetrics().getHeight();
        // Centered horizontally, with the baseline at half the spare height plus the font height;
        // for height 300 and font height 33 the baseline is 133+33=166. Text still too wide at
        // size 1 gets a negative x and is clipped.
        g.drawString(text, (width - strWidth) / 2, (height - fontHeight) / 2 + fontHeight);
    }

    //获取像素值

    public static int[] grabPixels(Image img_src, int dst_width, int dst_height) {
        // The array is packed row by row with stride dst_width; if the grab is interrupted, the
        // trace is printed and the array is returned as filled so far.
        int[] dst_pix = new int[dst_width * dst_height];
        PixelGrabber grabber = new PixelGrabber(img_src, 0, 0, dst_width, dst_height, dst_pix, 0, dst_width);
        try {
            grabber.grabPixels();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return dst_pix;
    }

    public static int[] grabPixelRegion(Image img_src, int offsetx, int offsety, int dst_width, int dst_height, int scansize) {
        int[] all_pix = new int[dst_width * dst_height];
        // scansize is the row stride inside all_pix; loadCroppedPixels passes the region width, so
        // the rows come out packed.
        PixelGrabber grabber = new PixelGrabber(img_src, offsetx, offsety, dst_width, dst_height, all_pix, 0, scansize);
        try {
            grabber.grabPixels();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return all_pix;
    }

    /**
     * Differs from composeStrip in two ways: the label is drawn once at page size before the loop,
     * and it is applied whenever the register state is not 1, previews included.
     */
    public static Image composeStripWithInfo(boolean bDownPreview, Dimension dim, ImageInfo ii) {

        Dimension single_img_size = new Dimension(10, 10);
        Image img_org = null;

        System.gc();//先进行一次内存回收

        if (FileManage.count() <= 0) {
            JOptionPane.showMessageDialog(
                    frame,
                    MultiLanguage.getText(stringTable[4]),
                    MultiLanguage.getText(stringTable[1]),
                    JOptionPane.ERROR_MESSAGE);
            dim.setSize(single_img_size);
            return img_org;
        }

        //单张图片大小
        if (bDownPreview) {
            single_img_size = new Dimension(PreInfo.getPreviewWidth(), PreInfo.getPreviewHeight());
        } else {
            single_img_size = new Dimension(PTInfo.getOutputWidth(), PTInfo.getOutputHeight());
        }


        int n_single_width_image = single_img_size.width;//每张图片的宽度

        int n_all_heights_image = single_img_size.height * FileManage.count();//所有图片的高度

        try {
            int all_pix[] = new int[n_all_heights_image * n_single_width_image];
            PrcState.updateMemoryLabels();

            float fStep = 100.0f / (FileManage.count() + 1);
            float fPosition = 0;

            Image img_font = null;
            if (RegisterToolkit.getRegisterState() != 1) // 注册状态不为 1 时叠加 label
            {
                img_font = createLabelImage(PTInfo.getLabelText(), single_img_size.width, single_img_size.height, Color.white);
            }

            for (int j = 0; j < FileManage.count(); j++) {
                // Each page is cropped, scaled, rotated, offset and overlaid by renderPage, so the
                // result already has the single page size.
                Image img_page = renderPage(frame, j, ii, single_img_size.width, single_img_size.height, img_font, Color.white);
                int[] res_pix = grabPixels(img_page, single_img_size.width, single_img_size.height);
                // Copies into the same row band layout as composeStrip, page j starting at
                // j*width*height.
                System.arraycopy(res_pix, 0, all_pix, j * n_single_width_image * single_img_size.height, n_single_width_image * single_img_size.height);
                fPosition += fStep;
                frame.setProgress(fPosition);
                PrcState.updateMemoryLabels();
            }

            MemoryImageSource mis = new MemoryImageSource(n_single_width_image, n_all_heights_image, all_pix, 0, n_single_width_image);
            img_org = frame.createImage(mis);
            Tools.waitForImage(frame, img_org);
            frame.setProgress(100.0f);
            all_pix = null;
            System.gc();
            frame.setProgress(0.0f);
            PrcState.updateMemoryLabels();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            JOptionPane.showMessageDialog(
                    frame,
                    MultiLanguage.getText(stringTable[3]),
                    MultiLanguage.getText(stringTable[2]),
                    JOptionPane.ERROR_MESSAGE);
        }

        dim.setSize(single_img_size);
        return img_org;
    }

    /**
     * The crop fractions in info are remapped to the unrotated source file for each rotation.
     * Cases 1 and 3 scale into a buffer with width and height swapped before Tools.rotatePixels,
     * and case 2 keeps the order. Only rotation values 1 to 3 rotate; any other value just crops
     * and scales.
     */
    public static Image renderPage(Component cmp, int pageIndex, ImageInfo info, int dst_width, int dst_height, Image img_merge, Color color) {
        Image img_tmp = null;
        Rectangle recRegion = new Rectangle();
        File file = FileManage.getFile(pageIndex);
        int[] all_pix = null;
        //load file and convert to image
        switch (info.getRotation()) {
            //裁剪后缩放并旋转（方式 1）
            case 1: {
                // Source x is cropY, and source y mirrors the x span: cropX 0.1 with cropWidth 0.5
                // gives y fraction 1-0.1-0.5=0.4.
                int[] res_pix = loadCroppedPixels(cmp, file, info.getCropY(), 1 - info.getCropX() - info.getCropWidth(), info.getCropHeight(), info.getCropWidth(), recRegion);
                res_pix = scalePixels(recRegion.width, recRegion.height, res_pix, dst_height, dst_width);
                all_pix = Tools.rotatePixels(res_pix, dst_height, dst_width, 1);
                break;
            }
            //裁剪后缩放并旋转（方式 3）
            case 2: {
                // Both axes are mirrored: the crop starts at one minus the crop size minus the
                // crop origin on each axis.
                int[] res_pix = loadCroppedPixels(cmp, file,
                        1 - info.getCropWidth() - info.getCropX(), 1 - info.getCropHeight() - info.getCropY(), info.getCropWidth(), info.getCropHeight(), recRegion);
                res_pix = scalePixels(recRegion.width, recRegion.height, res_pix, dst_width, dst_height);
                all_pix = Tools.rotatePixels(res_pix, dst_width, dst_height, 3);
                break;
            }
            //裁剪后缩放并旋转（方式 2）
            case 3: {
                // Source x mirrors the y span and source y is cropX, with width and height
                // fractions swapped.
                int[] res_pix = loadCroppedPixels(cmp, file,
                        1 - info.getCropY() - info.getCropHeight(), info.getCropX(), info.getCropHeight(), info.getCropWidth(), recRegion);
                res_pix = scalePixels(recRegion.width, recRegion.height, res_pix, dst_height, dst_width);
                all_pix = Tools.rotatePixels(res_pix, dst_height, dst_width, 2);
                break;
            }
            default: {//只裁剪并缩放
                int[] res_pix = loadCroppedPixels(cmp, file,
                        info.getCropX(), info.getCropY(), info.getCropWidth(), info.getCropHeight(), recRegion);
                all_pix = scalePixels(recRegion.width, recRegion.height, res_pix, dst_width, dst_height);
                break;
            }
        }

        // all_pix is laid out as dst_width by dst_height, whatever the rotation branch.
        img_tmp = Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(dst_width, dst_height, all_pix, 0, dst_width));
        Tools.waitForImage(frame, img_tmp);

        // The shift is the viewer ratio times the page size, negated; ratioX 0.1 on a 200-wide
        // page moves the image 20 pixels left, with the viewer's background filling the gap.
        img_tmp = offsetImage(img_tmp, dst_width, dst_height, -(int) (FileManage.getViewer(pageIndex).getRatioX() * dst_width), -(int) (FileManage.getViewer(pageIndex).getRatioY() * dst_height), FileManage.getViewer(pageIndex).getBackground());

        // The label is merged only when one was supplied, with color as the color to replace.
        if (img_merge != null) {
            img_tmp = overlayImage(img_tmp, img_merge, color);
        }
        return img_tmp;
    }

    /**
     * The fractions are of the loaded image's full size; recRegion returns the pixel rectangle so
     * the caller knows the dimensions of the returned array.
     */
    private static int[] loadCroppedPixels(Component cmp, File file, float xPro, float yPro,
                                           float wPro, float hPro, Rectangle recRegion) {
        //compute the crop region
        Image img_org = Tools.loadImage(cmp, file.getAbsolutePath());

        int x, y, w, h;
        // Truncating casts floor each edge; a 1000-wide image with xPro 0.25 starts at x 250.
        x = (int) (img_org.getWidth(cmp) * xPro);
        y = (int) (img_org.getHeight(cmp) * yPro);
        w = (int) (img_org.getWidth(cmp) * wPro);
        h = (int) (img_org.getHeight(cmp) * hPro);
        recRegion.setBounds(x, y, w, h);

        return grabPixelRegion(img_org, x, y, w, h, w);
    }

    /**
     * 缩放图片像素
     */
    private static int[] scalePixels(int srcWidth, int srcHeight, int[] pixbuffer, int dstWidth, int dstHeight) {
        final int[] pix;
        // When the size is unchanged, the input array itself is returned, not a copy.
        if (srcWidth == dstWidth) {
            if (srcHeight == dstHeight) {
                return pixbuffer;
            }
        }
        pix = new int[dstWidth * dstHeight];
        double xx = 0;
        double yy = 0;
        // The step maps destination pixels onto source coordinates; 101 source columns into 50
        // destination columns gives a step of 2.0, sampling x = 0, 2, ... 98.
        double scaleX = (double) (srcWidth - 1) / dstWidth;
        double scaleY = (double) (srcHeight - 1) / dstHeight;
        int offset_dst = 0;
        for (int i = 0; i < dstHeight; i++) {
            for (int j = 0; j < dstWidth; j++) {
                // Each destination pixel is a Lanczos sample at fractional source coordinates.
                int c = Resampler.sampleLanczos4(pixbuffer, srcWidth, srcHeight, xx, yy);
                pix[offset_dst + j] = c;
                xx += scaleX;
            }
            offset_dst += dstWidth;
            yy += scaleY;
            // xx restarts every row while yy keeps accumulating row by row.
            xx = 0;
        }

        return pix;
    }

    /**
     * 偏移图片
     */
    public static Image offsetImage(Image src_img, int dst_width, int dst_height,
                                    int xOffset, int yOffset, Color target_bgcolor) {
        Image img_tmp = null;
        // The filter shifts the image by the given offsets and fills the uncovered area with
        // target_bgcolor; waiting ensures the result is fully produced before it is returned.
        img_tmp = Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(src_img.getSource(),
                new OffsetFilter(xOffset, yOffset, target_bgcolor)));
        Tools.waitForImage(frame, img_tmp);
        return img_tmp;
    }

    /**
     * 图片替换颜色
     */
    public static Image overlayImage(Image src_img, Image img_merge, Color target_bgcolor) {
        Image img_tmp = src_img;
        // A null merge image returns src_img unchanged.
        if (img_merge != null) {
            img_tmp = Toolkit.getDefaultToolkit().createImage(new FilteredImageSource(src_img.getSource(), new ReplaceColorFilter(img_merge, target_bgcolor)));
            Tools.waitForImage(frame, img_tmp);
        }
        return img_tmp;
    }

    // 字符串按位置循环异或还原
    private static String decode(String str) {
        char[] chars = str.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 5) {
                case 0:
                    key = 74;
                    break;
                case 1:
                    key = 111;
                    break;
                case 2:
                    key = 99;
                    break;
                case 3:
                    key = 90;
                    break;
                default:
                    key = 108;
                    break;
            }
            chars[i] = (char) (chars[i] ^ key);
        }
        return new String(chars).intern();
    }

    /**
     * Built during class initialization. Entry 0 is the label font family; entries 1 and 4 are the
     * title and message of the no-files dialog; entries 2 and 3 are the title and message of the
     * out-of-memory dialog. Only the dialog entries go through MultiLanguage.getText.
     */
    private static String[] stringTable = new String[]{
            decode(""),
            decode(""),
            decode(""),
            decode(""),
            decode("")
    };
}
