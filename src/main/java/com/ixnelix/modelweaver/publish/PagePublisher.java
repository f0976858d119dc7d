package com.ixnelix.modelweaver.publish;

import app.imaging.ImageAssembler;

import com.ixnelix.modelweaver.FileManage;
import com.ixnelix.modelweaver.ImageInfo;
import com.ixnelix.modelweaver.PsApplet;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarOutputStream;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

/**
 * What the three publishers share: it composes the files of a published view
 * (the strip as JPEG, the page that starts the viewer on it, and the viewer's
 * archive) and hands each to {@link #write}, after checking that the output
 * path suits the destination and, unless overwriting, that none of the files
 * is there yet. The dialog has refused an empty output path.
 */
abstract class PagePublisher implements Publisher {
    static final String PAGE = "index.html";
    static final String STRIP = "object.jpg";
    static final String ARCHIVE = "viewer.jar";

    /** The viewer's classes, beside {@link PsApplet}. */
    private static final String[] VIEWER_CLASSES = {
        "PsApplet", "PsInterface", "Pspanel", "Pspanel$1", "Pspanel$2", "Pspanel$3",
        "Pspanel$4", "Pspanel$Autorun",
    };

    /** Refuses an output path that this destination can't take. */
    abstract void checkPath(String path) throws PublishException;

    abstract boolean exists(String path, String name) throws IOException;

    abstract void write(String path, String name, byte[] data) throws IOException;

    abstract String describe();

    public boolean publish(ImageInfo imageInfo) throws PublishException, Exception {
        PublishSettings settings = PublishSettings.getInstance ();
        String path = settings.getOutputPath ();
        checkPath (path);

        Dimension dim = new Dimension ();
        Image strip = ImageAssembler.composeStripWithInfo (false, dim, imageInfo);
        if (strip == null) {
            return false;
        }
        Map<String, byte[]> files = new LinkedHashMap<String, byte[]> ();
        files.put (STRIP, encodeJpeg (strip, settings.getJpegQuality ().intValue ()));
        files.put (PAGE, page (dim, FileManage.count ()).getBytes ("UTF-8"));
        files.put (ARCHIVE, viewerArchive ());

        try {
            if (!settings.getOverwrite ()) {
                for (String name : files.keySet ()) {
                    if (exists (path, name)) {
                        throw new PublishException ("The file " + name
                                + " is already there; choose Overwrite to replace it.");
                    }
                }
            }
            for (Map.Entry<String, byte[]> entry : files.entrySet ()) {
                write (path, entry.getKey (), entry.getValue ());
            }
        } catch (IOException e) {
            // the message may hold the address: its user and password are left out
            throw new PublishException (describe () + " publish failed: "
                    + String.valueOf (e.getMessage ()).replaceAll ("//[^/@\\s]*@", "//"));
        }
        return true;
    }

    public void start() {
    }

    public void finish() {
    }

    static byte[] encodeJpeg(Image strip, int quality) throws IOException {
        int w = strip.getWidth (null);
        int h = strip.getHeight (null);
        BufferedImage rgb = new BufferedImage (w, h, BufferedImage.TYPE_INT_RGB);
        rgb.setRGB (0, 0, w, h, ImageAssembler.grabPixels (strip, w, h), 0, w);

        ImageWriter writer = ImageIO.getImageWritersByFormatName ("jpeg").next ();
        ImageWriteParam param = writer.getDefaultWriteParam ();
        param.setCompressionMode (ImageWriteParam.MODE_EXPLICIT);
        param.setCompressionQuality (quality / 100f);
        ByteArrayOutputStream out = new ByteArrayOutputStream ();
        ImageOutputStream ios = ImageIO.createImageOutputStream (out);
        try {
            writer.setOutput (ios);
            writer.write (null, new IIOImage (rgb, null, null), param);
        } finally {
            ios.close ();
            writer.dispose ();
        }
        return out.toByteArray ();
    }

    static String page(Dimension frameSize, int frames) {
        return "<html>\n<body>\n"
                + "<applet code=\"" + PsApplet.class.getName () + "\" archive=\"" + ARCHIVE
                + "\" width=\"" + frameSize.width + "\" height=\"" + frameSize.height + "\">\n"
                + "<param name=\"" + PsApplet.IMAGE_PARAM + "\" value=\"" + STRIP + "\">\n"
                + "<param name=\"" + PsApplet.FRAMES_PARAM + "\" value=\"" + frames + "\">\n"
                + "</applet>\n</body>\n</html>\n";
    }

    static byte[] viewerArchive() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream ();
        JarOutputStream jar = new JarOutputStream (bytes);
        String dir = PsApplet.class.getPackage ().getName ().replace ('.', '/') + "/";
        for (int i = 0; i < VIEWER_CLASSES.length; i++) {
            InputStream in = PsApplet.class.getResourceAsStream (VIEWER_CLASSES[i] + ".class");
            try {
                jar.putNextEntry (new JarEntry (dir + VIEWER_CLASSES[i] + ".class"));
                jar.write (in.readAllBytes ());
            } finally {
                in.close ();
            }
        }
        jar.close ();
        return bytes.toByteArray ();
    }
}
