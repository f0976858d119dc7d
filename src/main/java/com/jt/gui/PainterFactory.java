/*
 * Static helpers that build a CenterPainter from an image given either as a path string or as a
 * File.
 */
package com.jt.gui;

import com.jt.gui.imagepanel.painters.CenterPainter;

import java.io.File;

public class PainterFactory {
  public static CenterPainter createCenterPainter(String img) {
    return new CenterPainter(img);
  }
  
  public static CenterPainter createCenterPainter(File img) {
    return new CenterPainter(img);
  }
}
