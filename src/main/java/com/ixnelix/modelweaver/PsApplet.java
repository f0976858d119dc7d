package com.ixnelix.modelweaver;

import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.net.URL;

/**
 * The viewer of a published page: an applet that loads the strip named by its
 * "image" parameter, beside the page, and shows its "frames" frames in a
 * {@link Pspanel}. The publishers write the page that starts it and the
 * archive that holds it.
 */
@SuppressWarnings("removal")
public class PsApplet extends Applet implements PsInterface {
    public static final String IMAGE_PARAM = "image";
    public static final String FRAMES_PARAM = "frames";

    private Pspanel panel;

    public void init() {
        setLayout(new BorderLayout());
        panel = new Pspanel(this, getParameter(IMAGE_PARAM), Integer.parseInt(getParameter(FRAMES_PARAM)));
        add(panel, BorderLayout.CENTER);
    }

    public void destroy() {
        panel.stop();
    }

    public Dimension getViewSize() {
        return getSize();
    }

    public Image loadImage(String name) {
        return getImage(getDocumentBase(), name);
    }

    public void setStatus(String message) {
        showStatus(message);
    }

    public void loadUrl(URL url) {
        getAppletContext().showDocument(url);
    }

    public void paintBackground(Graphics g) {
    }

    public void paintForeground(Graphics g) {
    }

    public void moveTo(Point point) {
    }

    public void setOrigin(Point point) {
    }

    public void selectAt(Point point, boolean paused) {
    }
}
