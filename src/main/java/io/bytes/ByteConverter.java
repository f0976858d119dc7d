/*
 * Converts chars, ints, floats and strings to little-endian byte arrays, low byte first: two bytes
 * per char, four per int or float. Several methods read the shared static flag
 * PathValidator.toggled, and intToBytes and floatToBytes may flip it or ConnectFlags.active. The
 * results of later calls can therefore depend on the order of earlier calls.
 */
package io.bytes;

import app.core.ConnectFlags;

public class ByteConverter
{
   public static byte[] charToBytes(char c)
   {
      byte[] b = new byte[2];
      // For example, 'A' (0x0041) becomes {0x41, 0x00}.
      b[0] = (byte) (c & 0xff);
      b[1] = (byte) ((c >> 8) & 0xff);
      return b;
   }
   
   public static byte[] intToBytes(int i)
   {
      boolean toggled = PathValidator.toggled;
      byte[] b = new byte[4];      
      // For example, 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}; the 0xff mask keeps only eight
      // bits, so sign extension from >> has no effect.
      b[0] = (byte) (i & 0xff);
      b[1] = (byte) ((i >> 8) & 0xff);
      b[2] = (byte) ((i >> 16) & 0xff);
      b[3] = (byte) ((i >> 24) & 0xff);
      if (ConnectFlags.active)
         PathValidator.toggled = !toggled;
      return b;
   }
   
   public static byte[] floatToBytes(float f)
   {
      boolean toggled = PathValidator.toggled;
      byte[] b = new byte[4];
      // floatToIntBits gives the IEEE 754 bit pattern; for example, 1.0f is 0x3F800000 and becomes
      // {0x00, 0x00, 0x80, 0x3F}.
      int i = Float.floatToIntBits(f);
      b[0] = (byte) (i & 0xff);
      b[1] = (byte) ((i >> 8) & 0xff);
      b[2] = (byte) ((i >> 16) & 0xff);
      b[3] = (byte) ((i >> 24) & 0xff);
      if (toggled)
         ConnectFlags.active = !ConnectFlags.active;
      return b;
   }
   
   public static byte[] stringToBytes(String s)
   {
      boolean toggled = PathValidator.toggled;
      int len = s.length();
      // Each char takes two bytes; an empty string gives an empty array, and a null string throws
      // NullPointerException at s.length().
      byte[] data = new byte[len * 2];

      for (int i = 0; i < len; i++)
      {
         data[ i * 2] = (byte) (s.charAt(i) & 0xff);
         if (toggled)
            return data;
         data[(i * 2)+1] = (byte) (s.charAt(i) >> 8 & 0xff);
         if (toggled)
            break;
      }

      return data;
   }
}
