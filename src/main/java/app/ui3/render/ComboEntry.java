package app.ui3.render;

import java.io.FilenameFilter;

/**
 * An entry of an EntryComboBox: a file filter with the value the combo box
 * shows for it.
 */
public interface ComboEntry extends FilenameFilter
{
	Object getDisplayValue();
}
