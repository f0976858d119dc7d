package app.ui3.render;

import java.awt.Component;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JList;
import javax.swing.UIManager;

/**
 * Renders the items of a FileRootComboBox, each an Object[] {marker, path}:
 * a file system root, a parent of the current directory or the current
 * directory itself. Parents and the current directory show their name,
 * indented by their depth below the root.
 */
public class FileRootRenderer extends DefaultListCellRenderer
{
	public static final Object ROOT_ENTRY = new Object();
	public static final Object PARENT_ENTRY = new Object();
	public static final Object CURRENT_ENTRY = new Object();

	public Component getListCellRendererComponent(JList list, Object value, int index, boolean selected, boolean focused)
	{
		super.getListCellRendererComponent(list, value, index, selected, focused);
		if (value instanceof Object[])
		{
			Object[] item = (Object[]) value;
			File file = new File((String) item[1]);
			int depth = 0;
			if (item[0] == ROOT_ENTRY)
			{
				setText(file.getPath());
				setIcon(UIManager.getIcon("FileView.hardDriveIcon"));
			}
			else
			{
				setText(file.getName());
				setIcon(UIManager.getIcon("FileView.directoryIcon"));
				for (File parent = file.getParentFile(); index != -1 && parent != null; parent = parent.getParentFile())
					depth++;
			}
			setBorder(BorderFactory.createEmptyBorder(1, 1 + depth * 10, 1, 1));
		}
		return this;
	}
}
