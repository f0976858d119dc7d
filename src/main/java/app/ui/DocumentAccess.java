/*
 * Declares paired getters and setters for a page's state, thumbnail, data and preview files and
 * its description, plus a read-only directory, original file and size.
 */
package app.ui;

import java.awt.Dimension;
import java.io.File;

public interface DocumentAccess {
	
	public void setStateFile(File file);
	
	public File getStateFile();
	public void setThumbnailFile(File file);
	
	public File getThumbnailFile();
	
	public void setDataFile(File file);
	
	public File getDataFile();
	
	public void setPreviewFile(File file);
	
	public File getPreviewFile();
	
	public void setDescription(String desc);
	
	public String getDescription();
	
	public File getDirectory();

	public File getOriginalFile();

	
	public Dimension getSize();
	

}
