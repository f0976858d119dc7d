/*
 * A file-chooser filter that accepts a file whose lowercased name ends with the second entry of
 * extensions, and also accepts directories. Its description is the first entry. Both entries and
 * the bundle are built at class load by passing string literals through decodeChars and then
 * decodeString.
 */
package app.ui;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.filechooser.FileFilter;

class FolderFileFilter extends FileFilter
{
   public boolean accept(File file)
   {
      // Lowercasing affects only the file name; the stored suffix is compared exactly as it is
      // held.
      final String fileName = file.getName().toLowerCase();
      
      boolean accepted = fileName.endsWith(extensions[1]);
      if (MainDialog.headless)
         return accepted;
      if (accepted)
         return true;
      
      // Accepting directories lets the chooser keep browsing into folders.
      accepted = file.isDirectory();
      if (MainDialog.headless)
         return accepted;
      if (accepted)
         return true;
      
      return false;
   }
   
   public String getDescription()
   {
      return extensions[0];
   }
   
   static ResourceBundle bundle = EmptyBundle.load(
     decodeString(decodeChars("")));
   
   private static String[] extensions = {
     decodeString(decodeChars("")),
     decodeString(decodeChars(""))};
   
   /**
    * Only a one-character input is changed, by XOR with 0x63; inputs of any other length come back
    * unchanged.
    */
   private static char[] decodeChars(String src)
   {
      char[] dest = src.toCharArray();
      if (dest.length != 1)
         return dest;
      dest[0] ^= 0x63;
      return dest;
   }
   
   private static String decodeString(char[] src)
   {
      // Each character is XORed with the key character at position i mod 5, so the key repeats
      // every five characters; interning makes equal results share one String instance.
      for (int i=0, n=src.length; i < n; ++i) src[i] ^= "\u0016s\u001f(c".charAt(i % 5);
      return new String(src).intern();
   }
}
