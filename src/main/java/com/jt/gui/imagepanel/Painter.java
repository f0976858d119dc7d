package com.jt.gui.imagepanel;

import java.awt.Graphics;
import java.awt.image.ImageObserver;

/**
This interface provides a very simple mechanism for custom painting.
<br><br>
*/
public interface Painter {
    public void paint(Graphics g,
      int dx, int dy,
      int width, int height,
      ImageObserver observer);
}
