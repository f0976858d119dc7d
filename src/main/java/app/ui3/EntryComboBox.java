/*
 * Keeps a combo box of display strings in step with a parallel vector of ComboEntry objects, so
 * the selected index maps back to its entry. Adding, removing and user selection each report the
 * selected entry to an optional FileBrowserPane. A default entry is present while the box is
 * active and dropped while it is inactive.
 */
package app.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JComboBox;

import app.ui3.render.ComboEntry;

public class EntryComboBox extends JComboBox implements ActionListener
{
	/**
	 * Parallel to the combo box items: the entry at index i supplies the display value at index i,
	 * which getSelectedEntry relies on.
	 */
	private Vector items = new Vector();
	private FileBrowserPane listener = null;
	private boolean active = true;
	
	private ComboEntry defaultEntry = new ExtensionFilter(this);
	
	public EntryComboBox()
	{
		this(null);
	}
	
	public EntryComboBox(FileBrowserPane listener)
	{
		this.setListener(listener);
		this.setEditable(false);
		this.addActionListener(this);
		
		// Because active starts true, a new box always holds the default entry and reports it at
		// once if a listener was given.
		if(this.active)
		{
			this.addEntry(this.defaultEntry);
		}
	}
	
	public void addEntry(ComboEntry entry)
	{
		if(entry == null)
		{
			return;
		}
		
		this.items.addElement(entry);
		// Adding and selecting the display value can fire actionPerformed, so the listener may
		// hear of the same selection more than once.
		this.addItem(entry.getDisplayValue());
		this.setSelectedItem(entry.getDisplayValue());
		this.notifyListener();
	}
	
	public void removeEntry(ComboEntry entry)
	{
		// indexOf matches by equals and finds the first occurrence, so an entry added twice loses
		// its earliest copy first.
		int index = this.items.indexOf(entry);
		
		if(index == -1)
		{
			return;
		}
		
		// Remove the display representation of the given entry from the combo box first: removing the
		// selected item selects another, which fires actionPerformed while the entries still match the items
		this.removeItemAt(index);
		this.items.removeElementAt(index);
		
		// Notify the file browser pane that an entry was removed
		this.notifyListener();
	}
	
	/**
	 * Returns null when nothing is selected, for example after the last entry is removed.
	 */
	public ComboEntry getSelectedEntry()
	{
		int index = this.getSelectedIndex();
		if(index != -1)
		{
			return (ComboEntry) items.elementAt(index);
		}
		else
		{
			return null;
		}
	}
	
	public boolean isActive()
	{
		return this.active;
	}
	
	public void setActive(boolean active)
	{
		this.active = active;
		
		if(this.active)
		{
			// The contains checks stop the default entry being added twice or removed when absent.
			if(!this.items.contains(this.defaultEntry))
			{
				this.addEntry(this.defaultEntry);
			}
		}
		else
		{
			if(this.items.contains(this.defaultEntry))
			{
				this.removeEntry(this.defaultEntry);
			}
		}
	}
	
	public void setListener(FileBrowserPane listener)
	{
		this.listener = listener;
	}
	
	private void notifyListener()
	{
		if(this.listener != null)
		{
			this.listener.onEntrySelected(this.getSelectedEntry());
		}
	}

	public void actionPerformed(ActionEvent event)
	{
		this.notifyListener();
	}
}
