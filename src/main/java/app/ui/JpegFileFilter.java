package app.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class JpegFileFilter extends FileFilter
{
   public boolean accept(File file)
   {
      final String fileName = file.getName().toLowerCase();
      return fileName.endsWith(".jpg") || fileName.endsWith(".jpeg") || file.isDirectory();
   }
   
   public String getDescription()
   {
      return "JPEG (*.jpg, *.jpeg)";
   }
}
