/*
 * A file-chooser filter that accepts a file when its lowercased name ends with any of five
 * suffixes held in extensions, tested in the order 4, 2, 1, 3, 0. When no suffix matches, it still
 * accepts directories. The sixth entry is not a suffix but the bundle key for the description. All
 * entries and the bundle name are produced at class load through decodeChars and decodeString.
 */
package app.ui;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.filechooser.FileFilter;

class MultiExtensionFileFilter extends FileFilter
{
   public boolean accept(File file)
   {
      // Lowercasing applies to the file name only; each suffix is compared as stored.
      final String fileName = file.getName().toLowerCase();
      
      // The order of the suffix tests changes only which test returns first, because any single
      // match accepts the file.
      boolean accepted = fileName.endsWith(extensions[4]);
      if (MainDialog.headless)
         return accepted;
      if (accepted)
         return true;
      
      accepted = fileName.endsWith(extensions[2]);
      if (MainDialog.headless)
         return accepted;
      if (accepted)
         return true;
      
      accepted = fileName.endsWith(extensions[1]);
      if (MainDialog.headless)
         return accepted;
      if (accepted)
         return true;
      
      accepted = fileName.endsWith(extensions[3]);
      if (MainDialog.headless)
         return accepted;
      if (accepted)
         return true;
      
      accepted = fileName.endsWith(extensions[0]);
      if (MainDialog.headless)
         return accepted;
      if (accepted)
         return true;
      
      // Directories are accepted after all suffix tests fail, so the user can still navigate
      // folders.
      accepted = file.isDirectory();
      if (MainDialog.headless)
         return accepted;
      if (accepted)
         return true;
      
      return false;
   }
   
   public String getDescription()
   {
      // extensions[5] serves as a lookup key; ResourceBundle.getString throws
      // MissingResourceException if the bundle lacks it.
      return bundle.getString(extensions[5]);
   }
   
   static ResourceBundle bundle = EmptyBundle.load(
     decodeString(decodeChars("")));
   
   private static String[] extensions = {
     decodeString(decodeChars("")),
     decodeString(decodeChars("")),
     decodeString(decodeChars("")),
     decodeString(decodeChars("")),
     decodeString(decodeChars("")),
     decodeString(decodeChars(""))};
   
   private static char[] decodeChars(String src)
   {
      char[] dest = src.toCharArray();
      if (dest.length != 1)
         return dest;
      // Only a one-character input is altered, by XOR with 0x21.
      dest[0] ^= 0x21;
      return dest;
   }
   
   private static String decodeString(char[] src)
   {
      // Each character is XORed with the key character at position i mod 5, and the result is
      // interned.
      for (int i=0, n=src.length; i < n; ++i) src[i] ^= "\t\t\u001f6!".charAt(i % 5);
      return new String(src).intern();
   }
}
