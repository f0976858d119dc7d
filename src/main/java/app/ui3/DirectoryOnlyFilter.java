package app.ui3;

import java.io.File;
import java.io.FilenameFilter;

class DirectoryOnlyFilter implements FilenameFilter
{
	final FileBrowserPane pane;

	DirectoryOnlyFilter(FileBrowserPane pane)
	{
		this.pane = pane;
	}

	public boolean accept(File dir, String name)
	{
		return new File(dir, name).isDirectory();
	}
}
