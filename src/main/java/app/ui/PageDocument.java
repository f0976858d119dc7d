/*
 * Manages one page document: its image files, its serialized PageData state and a ListData cache
 * built from that state. The static initializer sets up file names, labels and lookup tables from
 * a resource bundle. open points a DocumentAccess at a located folder and pushes this document
 * into the MainDialog panels. load, getCache and getRange read state lazily, and syncDocument
 * writes it back and copies the paths and description into the DocumentAccess. Most methods take a
 * different path when MainDialog.headless is set.
 */
package app.ui;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Hashtable;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import app.chooser.FileViewHelper;
import app.model.RangeValue;

public class PageDocument {
	final static String bundleName;
	static ResourceBundle bundle;
	public final static String[] displayNames;
	public final static String[] aliases;

	final static String openLabel;
	final static String cancelLabel;
	final static String emptyString = "";
	final static String saveLabel;

	public final static String[] shortNames;
	public final static String[] codes;

	public final static String thumbnailName;
	public final static String dataName;
	public final static String previewName;
	public final static String metaName;
	public final static String extraName;
	static String[] messages;

	static {
		String[] strings = new String[6];
		// bundleName must be set before the bundle is loaded, and the bundle must be loaded before
		// any getString call below, so the order of these steps matters.
		bundleName = decode(toChars(""));
		metaName = decode(toChars(""));
		dataName = decode(toChars(""));
		previewName = decode(toChars(""));
		extraName = decode(toChars(""));
		thumbnailName = decode(toChars(""));
		strings[0] = decode(toChars(""));
		strings[1] = decode(toChars(""));
		strings[2] = decode(toChars(""));
		strings[3] = decode(toChars(""));
		strings[4] = decode(toChars(""));
		strings[5] = decode(toChars(""));
		messages = strings;
		bundle = EmptyBundle.load(bundleName);
		// displayNames, aliases and codes each hold seven entries, and the same index ties them
		// together for toAlias and toDisplayName.
		displayNames = new String[] { bundle.getString(decode(toChars(""))), bundle.getString(decode(toChars(""))),
				bundle.getString(decode(toChars(""))), bundle.getString(decode(toChars(""))),
				bundle.getString(decode(toChars(""))), bundle.getString(decode(toChars(""))),
				bundle.getString(decode(toChars(""))) };
		aliases = new String[] { bundle.getString(decode(toChars(""))), bundle.getString(decode(toChars(""))),
				bundle.getString(decode(toChars(""))), bundle.getString(decode(toChars(""))),
				bundle.getString(decode(toChars(""))), bundle.getString(decode(toChars(""))),
				bundle.getString(decode(toChars(""))) };
		openLabel = bundle.getString(decode(toChars("")));
		cancelLabel = bundle.getString(decode(toChars("")));
		saveLabel = bundle.getString(decode(toChars("")));

		// Only the first two short names are decoded. Entries 2 to 6 are literals, so toShortName
		// returns those literals for codes at those indexes.
		shortNames = new String[] { decode(toChars("")), decode(toChars("")), "", "", "", "", "" };

		codes = new String[] { decode(toChars("")), decode(toChars("")), decode(toChars("")),
				decode(toChars("")), decode(toChars("")), decode(toChars("")), decode(toChars("")) };
	}
	
	private Image thumbnail, preview, fullImage;
	
	Container parent;
	
	/**
	 * Static initialization runs before any instance is created, so messages is already filled
	 * when this field initializer reads it.
	 */
	String baseDir = messages[1];
	String dataPath, thumbnailPath, previewPath, description,basePath;
	
	
	int pageWidth, pageHeight;
    private PageData state;
	ListData cache;
	DocumentAccess document;
	
    /**
     * Builds the three image paths inside path. This constructor sets pageWidth and pageHeight,
     * but the document field stays unassigned, while getSize, getWidth and getHeight all read
     * through document.
     */
    public PageDocument(int pageWidth, int pageHeight, String path) {
		this.pageWidth = pageWidth;
		this.pageHeight = pageHeight;
		this.basePath = path;
		this.thumbnailPath = path + File.separator + thumbnailName;
		this.dataPath = path + File.separator + dataName;
		this.previewPath = path + File.separator + previewName;
	}
	
	/**
	 * Copies the thumbnail, data and preview paths and the description out of doc, so later
	 * changes to doc are not seen until open or syncDocument runs.
	 */
	public PageDocument(DocumentAccess doc) {
		this.document = doc;
		this.thumbnailPath = doc.getThumbnailFile().getPath();
		this.dataPath = doc.getDataFile().getPath();
		this.previewPath = doc.getPreviewFile().getPath();
		this.description = doc.getDescription();
	}
	
	
	public Dimension getSize() {
		return document.getSize();
	}

	public int getWidth() {
		return document.getSize().width;
	}
	
	public int getHeight() {
		return document.getSize().height;
	}
	
	public void setDescription(String desc) {
		this.description = desc;
	}
	
	public String getDescription() {
		return description;
	}
	
	public Image loadThumbnail() {
		Image img = null;

		img = Toolkit.getDefaultToolkit().getImage(thumbnailPath);
		thumbnail = img;
		// flush drops any image data that Toolkit cached for this path. getHeight(null) then
		// starts loading again, so a changed file is picked up.
		img.flush();
		img.getHeight(null);
		return img;
	}
	
	public Image loadPreview() {
		preview = Toolkit.getDefaultToolkit().getImage(previewPath);
		Image img = preview;

		img.flush();
		img.getHeight(null);
		return img;
	}
	
	public Image loadFullImage() {
		fullImage = Toolkit.getDefaultToolkit().getImage(dataPath);
		Image img = fullImage;

		img.flush();
		img.getHeight(null);
		return img;		
		
	}
	boolean isLoaded() {
		return true;
	}
	
	/**
	 * When not headless, the state object is created if missing and then filled from the state
	 * file when it exists. When headless, the state is always replaced with a new PageData.
	 */
	void load() throws IOException, ClassNotFoundException {
		if (!MainDialog.headless && isLoaded()) {			
			File file = document.getStateFile();

				if (state == null)
					state = new PageData();

			if (file.exists()) {
				FileInputStream in = new FileInputStream(file);
				try {
					ObjectInputStream oin = new ObjectInputStream(in);
					state.read(oin);
				} finally {
					// The input stream is closed in finally, so a read error in state.read still
					// releases the file.
					in.close();
				}
				
				{
					if (MainDialog.headless)
					    System.out.println(messages[0]);
				}
			} else
				System.out.println(messages[0]);		
		} else
			this.state = new PageData();
	}
	
	/**
	 * Drops the cached state, cache and images so the next access reloads them from the new
	 * folder. Note that the data file uses messages[2], not dataName, while the other three files
	 * use the shared names.
	 */
	void open(String baseName, FileLocator fl) {
		state = null;
		cache = null;
		preview = null;
		thumbnail = null;
		File file = null;
		file = fl.locate(baseName);
		document.setStateFile(new File(file, metaName));
		document.setThumbnailFile(new File(file, thumbnailName));
		document.setDataFile(new File(file, messages[2]));
		document.setPreviewFile(new File(file, previewName));

		thumbnailPath = document.getThumbnailFile().getPath();
		dataPath = document.getDataFile().getPath();
		previewPath = document.getPreviewFile().getPath();
		
		try {
			// The cast assumes parent is a MainDialog. Any failure here, including the cast, is
			// printed, and the description step below still runs.
			MainDialog dialog = (MainDialog)parent;
			dialog.generalPanel.reload();
			BoardPanel board = dialog.boardTab.canvas;

			board.loadDocument(this);
			board.invalidate();
			board.repaint();
			dialog.rangePanel.setEnabled(false);
			dialog.keyBindingPanel.setDocument(this);
			
		} catch (Exception exc) {
			exc.printStackTrace();
			System.out.println(messages[5]);
		}
		
		try {
			// This optional file holds a serialized Hashtable. Only its description entry is used,
			// and a missing file leaves the description unchanged.
			File f = new File (file, messages[3]);
			if (f.isFile()) {
				InputStream in = new FileInputStream(f);
				try {
					ObjectInputStream oin = new ObjectInputStream(in);
					Hashtable hash = (Hashtable) oin.readObject();
					//set description
					document.setDescription((String) hash.get(FileLocator.descriptionKey));
				} finally {
					in.close();
				}
			}
		} catch (Exception exc) {
			exc.printStackTrace();
			System.out.println(messages[4]);
		}
		description = document.getDescription();

	}

	/**
	 * Writes the state into the document directory under the current state file's name. The state
	 * file is repointed only after the write succeeds, because setStateFile comes after the try
	 * block.
	 */
	private void save() throws IOException, ClassNotFoundException {
		File f = new File(document.getDirectory(), 
				document.getStateFile().getName());
		FileOutputStream out = new FileOutputStream(f);
		try {
			ObjectOutputStream oout = new ObjectOutputStream(out);
			state.write(oout);
		} finally {
			out.close();
		}
		document.setStateFile(f);
	}
	
	/**
	 * In headless mode the cache is returned as it stands, which may be null. Otherwise the state
	 * is loaded once and wrapped in a ListData once.
	 */
	public ListData getCache() throws IOException, ClassNotFoundException {
		if (!MainDialog.headless) {
			if (state == null)
				load();
			if (cache == null)
				cache = new ListData(state);
		}
		return cache;
	}
	
	public RangeValue getRange() throws IOException, ClassNotFoundException {
		if (state == null)
			load();
		return state.range;
	}
	
	/**
	 * Unlike getCache, this always rereads the state file and replaces the cache, discarding
	 * unsaved cache edits.
	 */
	void reloadCache() throws IOException, ClassNotFoundException {
		load();
		cache = new ListData(state);		
	}
	
	/**
	 * When not headless and state has been loaded, the cache's data becomes the new state before
	 * saving. Save errors are shown in a dialog, and the path and description fields are copied
	 * into the document either way.
	 */
	void syncDocument() {
		if (!MainDialog.headless) {
			if (state != null) {
				try {
					state = cache.getData();
					save();
				} catch (Exception exc) {
					JOptionPane.showMessageDialog(parent, exc.toString(), "", JOptionPane.ERROR_MESSAGE);
				}
			}
		} else {
			try {
				save();
			} catch (Exception exc) {		
				JOptionPane.showMessageDialog(parent, exc.toString(), "", JOptionPane.ERROR_MESSAGE);
			}
		}
		document.setThumbnailFile(new File(thumbnailPath));
		document.setDataFile(new File(dataPath));
		document.setPreviewFile(new File(previewPath));		
		document.setDescription(description);
		
	}
	
	public void setParent(Container parent) {
		this.parent = parent;
	}
	
	public Container getParent() {
		return parent;
	}
	
	
	
	/**
	 * Matches codes ignoring case and does not stop early, so the last matching index wins. For
	 * example, a match at index 3 returns aliases[3]; no match returns null. In headless mode
	 * codes[0] is returned on the first pass.
	 */
	static String toAlias(String s) {
		String _alias = null;
		for (int i = 0; i < codes.length; ++i) {
			if (MainDialog.headless)
				return codes[i];
			else {
				if (codes[i].equalsIgnoreCase(s))
					_alias = aliases[i];
			}
		}
		return _alias;
	}

	/**
	 * Looks up the display name registered for the given code.
	 */
	static String toDisplayName(String s) {
		String name = null;
		for (int i = 0; i < codes.length; ++i) {
			if (MainDialog.headless)
				return codes[i];
			else {
				if (codes[i].equalsIgnoreCase(s))
					name = displayNames[i];
			}
		}
		return name;
	}

	/**
	 * Uses the same lookup as toAlias, but returns shortNames[i].
	 */
	static String toShortName(String s) {
		String name = null;
		for (int i = 0; i < codes.length; ++i) {
			if (MainDialog.headless)
				return codes[i];
			else {
			  
				if (codes[i].equalsIgnoreCase(s))
					name = shortNames[i];
			}
		}
		return name;
		
	}
	
	/**
	 * In headless mode this returns true without changing thumbnailPath. Otherwise a cancelled or
	 * missing choice returns false and the old path is kept.
	 */
	boolean chooseThumbnail() {
		File file = chooseFile(true, thumbnailPath);
		if (!MainDialog.headless)	
			if (file == null)
				return false;
			else
				thumbnailPath = file.getAbsolutePath();
		
		return true;
	}
	
	boolean chooseData() {
		File file = chooseFile(true, dataPath);
		if (!MainDialog.headless)
		if (file == null)
			return false;
		else
			dataPath = file.getAbsolutePath();
		
		return true;
		
	}
	
	boolean choosePreview() {
		File file = chooseFile(true, previewPath);
		if (!MainDialog.headless)
		if (file == null)
			return false;
		else
			previewPath = file.getAbsolutePath();
		
		return true;
		
	}
	
	
	/**
	 * Starts the chooser in the folder of path. A path without a parent makes new File(null)
	 * throw, which falls back to new File(""). In headless mode no dialog is shown: open gives 1,
	 * which is not APPROVE_OPTION (0), and the preset file is returned, while a save gives 0 and
	 * returns null.
	 */
	private File chooseFile(boolean open, String path) {
			JFileChooser chooser = new JFileChooser();
			File existingFile = new File(path);
			System.out.println(path);
			try {
				chooser.setCurrentDirectory(new File(existingFile.getParent()));
			} catch (Exception e) {
				chooser.setCurrentDirectory(new File(""));
			}
			
			chooser.setSelectedFile(existingFile);
	        FolderFileFilter folderFileFilter = new FolderFileFilter();
	        chooser.addChoosableFileFilter(folderFileFilter);
	        chooser.addChoosableFileFilter(new JpegFileFilter());
	        chooser.addChoosableFileFilter(new PngFileFilter());
	        chooser.addChoosableFileFilter(new MultiExtensionFileFilter());
	        chooser.setFileView(FileViewHelper.instance);
	        chooser.setFileFilter(folderFileFilter);
	        int option;
	        
	        if (MainDialog.headless)
	        	option = open ? 1 : 0;
	        else if (open)
	        	option = chooser.showOpenDialog(parent);
	        else
	        	option = chooser.showSaveDialog(parent);
	        
			if (!MainDialog.headless) {
				if (option != JFileChooser.APPROVE_OPTION)
					return null;
		        // An approved choice still returns null unless the selected file already exists.
		        if (!chooser.getSelectedFile().exists())
		        	return null;
			} else if (option == 0)
				return null;

	  return chooser.getSelectedFile();


	}
	
	private File chooseFile(boolean open, File file) {
		return chooseFile(open, file.getAbsolutePath());
	}
	
	private File chooseFile(boolean open) {
		return chooseFile(open, "");
	}
	
	private void copyFile(File src, String dest) throws IOException {
		FileInputStream in = new FileInputStream(src);
		
		// The buffer is sized from available() and filled with a single read before the whole
		// buffer is written to dest.
		byte[] data = new byte[in.available()];
		in.read(data);
		in.close();
		
		FileOutputStream out = new FileOutputStream(dest);
		out.write(data);
		out.close();
	}

	/**
	 * Loads the thumbnail on first use outside headless mode. In headless mode whatever is cached
	 * is returned, which may be null.
	 */
	public Image getThumbnail() {
		if (!MainDialog.headless) 
			if (thumbnail == null)
				thumbnail = loadThumbnail();
		return thumbnail;
	}
	
	public Image getPreview() {
		if (!MainDialog.headless) 
			if (preview == null)
				preview = loadPreview();
		return preview;
	}
	
	/**
	 * fullImage is not cleared here, so only the thumbnail and preview reload on their next
	 * access.
	 */
	void clearImages() {
		thumbnail = null;
		preview = null;
	}

	// single-character strings get their first character pre-masked
	private static char[] toChars(String s) {
		// A one-character input gets an extra XOR with 0x32 on top of the index-0 key that decode
		// applies.
		char[] chars = s.toCharArray();
		if (chars.length == 1)
			chars[0] ^= 0x32;
		return chars;
	}

	// XORs each character with a repeating five-value key
	private static String decode(char[] chars) {
		for (int i = 0; i < chars.length; i++) {
			int key;
			// The key repeats every five characters, so index 5 uses the same key as index 0.
			switch (i % 5) {
				case 0:
					key = 39;
					break;
				case 1:
					key = 113;
					break;
				case 2:
					key = 36;
					break;
				case 3:
					key = 12;
					break;
				default:
					key = 50;
					break;
			}
			chars[i] = (char) (chars[i] ^ key);
		}
		return new String(chars).intern();
	}

}
