package app.ui2;

import java.io.File;

import app.ui3.FileBrowserPane;

/**
 * Hands on the files chosen in the insert dialog: those selected in its file
 * browser, read when asked, so after the dialog has closed.
 */
public class RemoveActionListener
{
	private FileBrowserPane selection;

	public RemoveActionListener(FileBrowserPane selection)
	{
		this.selection = selection;
	}

	public File[] getFiles()
	{
		return selection.getSelectedFiles();
	}
}
