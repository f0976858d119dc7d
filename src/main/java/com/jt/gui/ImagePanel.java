/*
 * A Swing panel that fills its area by calling a list of Painter objects in the order they were
 * added, after the standard component painting. Each painter gets either the whole panel or one
 * shared rectangle set by setPaintBounds or setPaintRegion. No painter runs while TrialDlg.bypass
 * is true.
 */
package com.jt.gui;

import com.jt.gui.imagepanel.Painter;

import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;

import javax.swing.JPanel;

public class ImagePanel extends JPanel {
  Vector painters = new Vector(1,1);
  Rectangle bounds = null;
  
  public ImagePanel() {
    super();
  }
  
  public void addPainter(Painter painter) {
    painters.addElement(painter);
  }
  
  public void setPaintBounds(Rectangle rect) {
    // The rectangle is copied, so later changes to the caller's object do not move the paint
    // region.
    bounds  = new Rectangle(rect);
  }
  
  public void setPaintRegion(int x, int y, int width, int height) {
    bounds = new Rectangle(x, y, width, height);
  }
  
  @Override
  public void paintComponent(Graphics g) {
    // The flag is read once per paint, so a change made during the loop is not seen until the next
    // repaint.
    boolean bypassed = TrialDlg.bypass;
    super.paintComponent(g);
    // An exception from any painter ends the loop, so the remaining painters are skipped for this
    // paint.
    try {
      int i = 0;
      while ((i < painters.size()) && (!bypassed)) {
        // without explicit bounds every painter covers the whole panel
        if (bounds == null) {
          ((Painter) painters.elementAt(i)).paint(g, 0, 0, getWidth(), getHeight(), this);
        } else {
          ((Painter) painters.elementAt(i)).paint(g, bounds.x, bounds.y, bounds.width, bounds.height, this);
        }
        i++;
      }
    } catch (Exception e) {}
  }
}
