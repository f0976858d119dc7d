package app.chooser;

import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.filechooser.FileView;

/** The file chooser's view: folders and files get their icons from {@link IconAssets}. */
public class FileViewHelper extends FileView {
    public static FileView instance = new FileViewHelper();

    public Icon getIcon(File f) {
        ImageIcon icon = f.isDirectory() ? IconAssets.icon1 : IconAssets.icon2;
        // an icon whose (hidden) file does not load leaves the look's own icon
        return icon.getIconWidth() > 0 ? icon : null;
    }
}
