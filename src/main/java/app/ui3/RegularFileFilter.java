package app.ui3;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the plain files of a directory; FileBrowserPane lists the
 * directories separately.
 */
class RegularFileFilter implements FilenameFilter
{
	final FileBrowserPane pane;

	RegularFileFilter(FileBrowserPane pane)
	{
		this.pane = pane;
	}

	public boolean accept(File dir, String name)
	{
		return new File(dir, name).isFile();
	}
}
