package app.ui2;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;

import app.ui3.FileBrowserPane;

/**
 * Takes the files selected in a file browser when the action (the OK of
 * FileSelectionDialog) fires; getFiles() is null until then.
 */
public class SelectedFilesListener implements ActionListener
{
	private FileBrowserPane selection;
	private File[] files = null;

	public SelectedFilesListener(FileBrowserPane selection)
	{
		this.selection = selection;
	}

	public void actionPerformed(ActionEvent event)
	{
		files = selection.getSelectedFiles();
	}

	public File[] getFiles()
	{
		return files;
	}
}
