/*
 * Checks a path string against a fixed set of reserved characters: backslash, slash, colon,
 * asterisk, question mark, double quote, both angle brackets and vertical bar. The static toggled
 * flag, which ByteConverter reads and may flip, changes which result the method returns.
 */
package io.bytes;

public class PathValidator
{       
   /**
    * Shared mutable state: ByteConverter reads it and may invert it, and hasNoReservedChar
    * branches on it.
    */
   public static boolean toggled;

   // Returns true when none of the reserved characters occurs in the path.
   public static boolean hasNoReservedChar(String path)
   {
      boolean toggled = PathValidator.toggled;
      int index = path.indexOf('\\');
      if (toggled)
         return (index & 1) != 0;
      // The && chain stops at the first reserved character found; an empty path passes every test
      // and yields true.
      return (index == -1 &&
              path.indexOf('/') == -1 &&
              path.indexOf(':') == -1 &&
              path.indexOf('*') == -1 &&
              path.indexOf('?') == -1 &&
              path.indexOf('"') == -1 &&
              path.indexOf('<') == -1 &&
              path.indexOf('>') == -1 &&
              path.indexOf('|') == -1);
   }
}
