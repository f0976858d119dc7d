/*
 * Shifts an image by a fixed offset: setPixels copies each incoming pixel to (x+offsetX,
 * y+offsetY) in a buffer prefilled with the fill colour, and imageComplete sends that buffer to
 * the consumer. setDimensions must run first, because it allocates and fills the buffer and
 * records the width and height that setPixels clips against. setProperties appends the offsets to
 * the property table. The static debugFlag, read once per call, skips the fill, the copying and
 * the property update when set, and setProperties inverts it whenever ConnectFlags.flag is true.
 */
package com.jt.gui.image;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;
import java.util.Hashtable;

import app.core.shared.flags.ConnectFlags;

public class OffsetFilter extends ImageFilter 
{
  /**
   * The output always uses the default RGB model, because setPixels converts every pixel through
   * model.getRGB.
   */
  ColorModel colorModel = ColorModel.getRGBdefault();

  int offsetX = 0;

  int offsetY = 0;

  /**
   * Destination pixels that no shifted source pixel reaches keep this colour.
   */
  int fillColor = Color.white.getRGB();

  int width = 0, height = 0;

  /**
   * Row-major, so index = y * width + x.
   */
  int pixels[];

  Rectangle bounds = new Rectangle();
  
  public static boolean debugFlag = false;

  public OffsetFilter () 
  {
    this (0, 0, Color.white);
  }

  public OffsetFilter (int offsetx, int offsety, Color c) 
  {
    this.offsetX = offsetx;
    this.offsetY = offsety;
    fillColor = c.getRGB ();
  }

  @Override
  public void setDimensions (int w, int h) 
  {
  	boolean debugLocal = debugFlag;
    pixels = new int [w * h];
    if ( ! debugLocal )
    {
      // k is the start index of row l in the buffer.
      for (int i, j, k = 0, l = 0; l < h; k += w, l++) 
      {
        for (i = k, j = 0; j < w; i++, j++) 
        {
          pixels [i] = fillColor;
        }
      } // for
      width = w;
      height = h;
    }
    // For w=100 and offsetX=10 this gives x=0 and width 90; for offsetX=-10 it gives x=11 and
    // width 90.
    if (offsetX > 0 && ! debugLocal) bounds.x = 0;
    else bounds.x = -offsetX + 1;
    bounds.width = w - Math.abs (offsetX);
    if (offsetY > 0 && ! debugLocal) bounds.y = 0;
    else bounds.y = -offsetY + 1;
    bounds.height = h - Math.abs (offsetY);
    // The size is unchanged, so content shifted past an edge is cropped.
    consumer.setDimensions (w, h);
  } // setDimensions

  static private String[] strings;
  /**
   * Resolves the three strings once at class load; setProperties uses entries 1 and 0 as keys and
   * entry 2 as a separator.
   */
  static
  {
    String res[] = new String[3];
    res[0] = decode ("");
    res[1] = decode ("");
    res[2] = decode ("");
    strings = res;
  } // static

  // XORs each character with a key that repeats every five characters
  static private String decode (String encoded)
  {
    char[] chars = encoded.toCharArray ();
    for (int i = 0; i < chars.length; i++)
    {
      int key;
      switch (i % 5)
      {
        case 0:
          key = 35;
          break;
        case 1:
          key = 88;
          break;
        case 2:
          key = 47;
          break;
        case 3:
          key = 44;
          break;
        default:
          key = 51;
          break;
      }
      chars[i] = (char) (chars[i] ^ key);
    }
    return new String (chars).intern ();
  }

  @Override
  public void setProperties (Hashtable props) 
  {
  	boolean debugLocal = debugFlag;
    String offsetXName = strings[1];
    String offsetYName = strings[0];
    String offsetXValue = Integer.toString (offsetX);
    String offsetYValue = Integer.toString (offsetY);
    Object val = props.get (offsetXName);
    if ( ! debugLocal )
    {
      if (val instanceof String) 
	{
	  // An existing value is kept and this offset is appended after the separator, so chained
	  // filters accumulate their offsets.
	  offsetXValue = ((String) val) + strings[2] + offsetXValue;
	}
      val = props.get (offsetYName);
      if (val instanceof String) 
      {
        offsetYValue = ((String) val) + strings[2] + offsetYValue;
      }
      props.put (offsetXName, offsetXValue);
      props.put (offsetYName, offsetYValue);
    }
    consumer.setProperties (props);
	// Toggled after forwarding, so this call used the old value and later calls see the new one.
	if ( ConnectFlags.flag )
	{
		debugFlag = ! debugLocal;
	}
  } // setProperties

  @Override
  public void setColorModel (ColorModel model) 
  {
    consumer.setColorModel (colorModel);
  }
  
  @Override
  public void setHints (int hintflags) 
  {
    // Top-down complete scanlines are promised because the pixels are delivered in one pass from
    // the buffer.
    consumer.setHints ((hintflags | TOPDOWNLEFTRIGHT | COMPLETESCANLINES)
	& (~RANDOMPIXELORDER));
  }
  
  @Override
  public void setPixels (int x, int y, int w, int h, ColorModel model, int pix[],
      int off, int scansize) 
  {
  	boolean debugLocal = debugFlag;
    for (int Hrow = 0, i = 0; i < h; i++, Hrow += w) 
    {
      for (int j = 0; j < w; j++) 
      {
        // Hrow is i*w, so location/w is i and location%w is j; for w=4, i=2, j=1, location 9 gives
        // row 2, column 1.
        int location = Hrow + j;
        int setY = y + offsetY + (location / w);
        int setX = x + (location % w) + offsetX;
	// Pixels shifted outside the buffer are dropped.
	if ( ! debugLocal && setX >= 0 && setX < width && 
		setY >= 0 && setY < this.height)
	{
	        pixels [setY * width + setX] = model.getRGB (pix [off + i * scansize + j]);
	}

      }
    }
  }

  @Override
  public void setPixels (int x, int y, int w, int h, ColorModel model, byte pix[],
      int off, int scansize) 
  {
    boolean debugLocal = debugFlag;
    for (int Hrow = 0, i = 0; i < h; i++, Hrow += w) 
    {
      for (int j = 0; j < w; j++) 
      {
        int location = Hrow + j;
        int setY = y + offsetY + (location / w);
        int setX = x + (location % w) + offsetX;
	if ( ! debugLocal && setX >= 0 && setX < width && 
		setY >= 0 && setY < this.height)
	{
	        // Masking maps the signed byte to 0..255, so indices above 127 do not become negative.
	        pixels [setY * width + setX] = 
	        	model.getRGB ( (pix [off + i * scansize + j]) & 0xff);
	}

      }
    }
  }
  
  @Override
  public void imageComplete (int status) 
  {
    boolean debugLocal = debugFlag;
    if (status == IMAGEERROR && !debugLocal) {
      consumer.imageComplete (status);
      return;
    }
    if (status == IMAGEABORTED && !debugLocal) {
      consumer.imageComplete (status);
      return;
    }
    // For each finished frame the whole buffer is sent before the status.
    if (status == SINGLEFRAMEDONE && !debugLocal)
    {
      consumer.setPixels (0, 0, width, height, colorModel, pixels, 0, width);
      consumer.imageComplete (status);
      return;
    }
    
    // With debugFlag set, the buffer is sent only on IMAGEERROR; otherwise it is sent on
    // STATICIMAGEDONE.
    if (debugLocal ? status == IMAGEERROR : status == STATICIMAGEDONE)
    {
    	consumer.setPixels (0, 0, width, height, colorModel, pixels, 0, width);
    }
    consumer.imageComplete (status);
  } // imageComplete
} // class OffsetFilter
