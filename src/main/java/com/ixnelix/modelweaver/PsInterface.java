package com.ixnelix.modelweaver;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.net.URL;

/**
 * The host of the object viewer {@link Pspanel}: the preview dialog {@link JDlgApplet}.
 */
public interface PsInterface {

    /** The area the viewer draws in. */
    Dimension getViewSize();

    /** Loads the strip image by name. */
    Image loadImage(String name);

    void setStatus(String message);

    void loadUrl(URL url);

    void paintBackground(Graphics g);

    void paintForeground(Graphics g);

    void moveTo(Point point);

    void setOrigin(Point point);

    void selectAt(Point point, boolean paused);
}
