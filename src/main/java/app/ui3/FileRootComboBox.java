/*
 * Lists the file system roots reported by JFileChooser's FileSystemView and returns the chosen
 * root as a path or File. Each default item is a two-element array of the renderer's root marker
 * and the root's absolute path.
 */
package app.ui3;

import java.io.File;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;

import app.ui3.render.FileRootRenderer;

public class FileRootComboBox extends JComboBox
{
	JFileChooser fileChooser = new JFileChooser();
	File[] roots;
	
	public FileRootComboBox()
	{
		this(null);
	}
	
	public FileRootComboBox(ComboBoxModel model)
	{
		this.roots = fileChooser.getFileSystemView().getRoots();
		if(model == null)
		{
			// Each item holds the renderer's root marker and the root's absolute path
			DefaultComboBoxModel dcbm = new DefaultComboBoxModel();
			
			for(int i=0; i<this.roots.length; ++i)
			{
				Object[] item = { FileRootRenderer.ROOT_ENTRY, this.roots[i].getAbsolutePath() };
				dcbm.addElement(item);
			}
			this.setModel(dcbm);
		}
		else
		{
			// A supplied model must hold the same Object[] shape, since getSelectedPath reads
			// index 1 of the selected item.
			this.setModel(model);
		}
		this.setRenderer(new FileRootRenderer());
		this.setEditable(false);
		
		// An exception from init is only printed; construction still completes.
		try
		{
			this.init();
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private void init() throws Exception
	{
	}
	
	public File getSelectedFile()
	{
		return new File(this.getSelectedPath());
	}
	
	public String getSelectedPath()
	{
		return (String) ((Object[]) this.getSelectedItem())[1];
	}
}
