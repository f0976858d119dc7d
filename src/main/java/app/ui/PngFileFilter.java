package app.ui;

import java.io.File;

import javax.swing.filechooser.FileFilter;

class PngFileFilter extends FileFilter
{
   public boolean accept(File file)
   {
      return file.getName().toLowerCase().endsWith(".png") || file.isDirectory();
   }
   
   public String getDescription()
   {
      return "PNG (*.png)";
   }
}
