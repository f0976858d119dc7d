package app.ui3.render;

import java.awt.Component;
import java.io.File;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.UIManager;

/**
 * Shows a File of a FileBrowserPane by its name, with a folder or file icon.
 */
public class FileListCellRenderer extends DefaultListCellRenderer
{
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focused)
	{
		super.getListCellRendererComponent(list, value, index, selected, focused);
		if (value instanceof File)
		{
			File file = (File) value;
			setText(file.getName());
			setIcon(UIManager.getIcon(file.isDirectory() ? "FileView.directoryIcon" : "FileView.fileIcon"));
		}
		return this;
	}
}
