package app.ui3;

import java.io.File;

import app.ui3.render.ComboEntry;

/**
 * The default entry of an EntryComboBox: the image files that the program
 * loads, chosen by their extension.
 */
class ExtensionFilter implements ComboEntry
{
	private static final String[] extensions = { ".jpg", ".jpeg", ".gif", ".png" };

	final EntryComboBox comboBox;

	ExtensionFilter(EntryComboBox comboBox)
	{
		this.comboBox = comboBox;
	}

	public boolean accept(File dir, String name)
	{
		String lower = name.toLowerCase();
		for (int i = 0; i < extensions.length; i++)
		{
			if (lower.endsWith(extensions[i]))
				return new File(dir, name).isFile();
		}
		return false;
	}

	public Object getDisplayValue()
	{
		StringBuffer text = new StringBuffer();
		for (int i = 0; i < extensions.length; i++)
		{
			if (i > 0)
				text.append(';');
			text.append('*').append(extensions[i]);
		}
		return text.toString();
	}
}
