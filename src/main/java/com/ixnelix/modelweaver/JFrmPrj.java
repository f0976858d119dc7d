package com.ixnelix.modelweaver;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.ComponentEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JProgressBar;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JToolBar;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.filechooser.FileNameExtensionFilter;

import app.imaging.ImageAssembler;
import app.ui.view.ImageViewPanel;
import app.ui3.DraggableImagePanel;
import com.ixnelix.modelweaver.publish.PublishDialog;
import com.ixnelix.modelweaver.publish.PublishOp;
import com.ixnelix.modelweaver.publish.PublisherFactory;
import com.ixnelix.registertoolkit.register.RegisterToolkit;
import register.JDlgLogin;
import register.ServerKilling;

/**
 * The main window: the frame list, the work area where the selected frame is
 * aligned, its preview, the toolbar, the menus and the status bar. Its
 * listeners are the {@code JFrmPrj$N} classes; each calls one handler here.
 */
public class JFrmPrj extends JFrame {
	static boolean controlFlag;
	static boolean Sc;
	static boolean flowFlag;

	public JMenuItem newMenuItem;
	public JMenuItem openMenuItem;
	public JMenuItem importMenuItem;
	public JMenuItem insertMenuItem;
	public JMenuItem saveMenuItem;
	public JMenuItem saveAsMenuItem;
	public JMenuItem closeMenuItem;
	public JMenuItem exportMenuItem;
	public JMenuItem exportSpecialMenuItem;
	public JMenuItem publishMenuItem;
	public JMenuItem settingsMenuItem;
	public JMenuItem exitMenuItem;
	public JMenuItem moveUpMenuItem;
	public JMenuItem moveDownMenuItem;
	public JMenuItem removeMenuItem;
	public JMenuItem sortByNameMenuItem;
	public JMenuItem sortByDateMenuItem;
	public JMenuItem reverseMenuItem;
	public JMenuItem cameraMenuItem;
	public JMenuItem previewMenuItem;
	public JMenuItem helpMenuItem;
	public JMenuItem registerMenuItem;
	public JMenuItem aboutMenuItem;
	public JMenuItem loginMenuItem;
	public JCheckBoxMenuItem toolBarMenuItem;
	public JCheckBoxMenuItem statusBarMenuItem;
	JMenuItem popupInsertItem;
	JMenuItem popupMoveUpItem;
	JMenuItem popupMoveDownItem;
	JMenuItem popupRemoveItem;
	JMenuItem popupSortByNameItem;
	JMenuItem popupSortByDateItem;
	JMenuItem popupReverseItem;

	public JButton newButton;
	public JButton openButton;
	public JButton saveButton;
	public JButton insertButton;
	public JButton exportButton;
	public JButton publishButton;
	public JButton previewButton;
	public JButton addButton;
	public JButton removeButton;
	public JButton moveUpButton;
	public JButton moveDownButton;
	public JButton cameraButton;

	public JList fileList;
	public ImageViewPanel preview;
	public JProgressBar progressBar;
	public StatusBar statusBar;
	public String envKey = "MODELWEAVER_HELP";

	final DefaultListModel listModel = new DefaultListModel();
	final JPanel workArea = new JPanel(null);
	final JScrollBar frameBar = new JScrollBar(JScrollBar.HORIZONTAL, 0, 1, 0, 1);
	final JToolBar toolBar = new JToolBar();
	final JPopupMenu listMenu = new JPopupMenu();

	static final String WORK_SUFFIX = "mwp";

	private ImageInfo imageInfo;
	private DraggableImagePanel current;
	private File projectFile;
	private File exportFile;
	private boolean changed;
	private String savedWork = "";

	public JFrmPrj() {
		super("Modelweaver");
		Modelweaver.frame = this;
		EventQueue queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
		if (queue != Modelweaver.eventQueue) {
			queue.push(Modelweaver.eventQueue);
		}
		try {
			imageInfo = new ImageInfo(this);
		} catch (Exception e) {
			e.printStackTrace();
		}
		ImageAssembler.setFrame(this);
		initComponents();
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new JFrmPrj$21(this));
		addComponentListener(new JFrmPrj$23(this));
		setSize(900, 640);
		Tools.centerWindow(this);
		SplashScreen.showSplash(this, false, createSplashImage(), new String[] {getTitle(), "Version " + SoftProperty.getVersion() / 100 + "." + SoftProperty.getVersion() % 100 + " (" + SoftProperty.getRelease() + ")"}, new Point(110, 90), "");
		setVisible(true);
		setControlsEnabled(true);
		PrcState.updateMemoryLabels();
	}

	private Image createSplashImage() {
		try {
			return ImageIO.read(JFrmPrj.class.getResource("splash.png"));
		} catch (Exception e) {
			return new BufferedImage(420, 300, BufferedImage.TYPE_INT_RGB);
		}
	}

	private JMenuItem item(JMenu menu, String text, int key, ActionListener listener) {
		JMenuItem item = new JMenuItem(text);
		if (key != 0) {
			item.setAccelerator(KeyStroke.getKeyStroke(key, Toolkit.getDefaultToolkit().getMenuShortcutKeyMask()));
		}
		item.addActionListener(listener);
		if (menu != null) {
			menu.add(item);
		}
		return item;
	}

	private JButton button(String text, String tip, ActionListener listener) {
		JButton button = new JButton(text);
		button.setToolTipText(tip);
		button.setFocusable(false);
		button.addActionListener(listener);
		toolBar.add(button);
		return button;
	}

	private void initComponents() {
		newButton = button("New", "New work", new JFrmPrj$2(this));
		openButton = button("Open", "Open images or a saved work", new JFrmPrj$3(this));
		saveButton = button("Save", "Save the work", new JFrmPrj$4(this));
		insertButton = button("Insert", "Insert images", new JFrmPrj$5(this));
		toolBar.addSeparator();
		addButton = button("Add", "Add images before the selected frame", new JFrmPrj$17(this));
		removeButton = button("Remove", "Remove the frame", new JFrmPrj$18(this));
		moveUpButton = button("Up", "Move the frame up", new JFrmPrj$19(this));
		moveDownButton = button("Down", "Move the frame down", new JFrmPrj$20(this));
		cameraButton = button("Camera", "Take the photos through the camera", new JFrmPrj$22(this));
		toolBar.addSeparator();
		previewButton = button("Preview", "Preview the object view", new JFrmPrj$15(this));
		exportButton = button("Export", "Export the strip", new JFrmPrj$12(this));
		publishButton = button("Publish", "Publish the object view", new JFrmPrj$13(this));

		JMenuBar menuBar = new JMenuBar();
		JMenu file = new JMenu("File");
		file.setMnemonic('F');
		newMenuItem = item(file, "New", KeyEvent.VK_N, new JFrmPrj$24(this));
		openMenuItem = item(file, "Open...", KeyEvent.VK_O, new JFrmPrj$25(this));
		importMenuItem = item(file, "Import Images...", 0, new JFrmPrj$26(this));
		insertMenuItem = item(file, "Insert Images...", KeyEvent.VK_I, new JFrmPrj$27(this));
		file.addSeparator();
		saveMenuItem = item(file, "Save", KeyEvent.VK_S, new JFrmPrj$28(this));
		saveAsMenuItem = item(file, "Save As...", 0, new JFrmPrj$29(this));
		closeMenuItem = item(file, "Close", KeyEvent.VK_W, new JFrmPrj$30(this));
		file.addSeparator();
		exportMenuItem = item(file, "Export...", KeyEvent.VK_E, new JFrmPrj$31(this));
		exportSpecialMenuItem = item(file, "Export from Originals...", 0, new JFrmPrj$32(this));
		publishMenuItem = item(file, "Publish...", KeyEvent.VK_P, new JFrmPrj$33(this));
		settingsMenuItem = item(file, "Settings...", 0, new JFrmPrj$34(this));
		file.addSeparator();
		exitMenuItem = item(file, "Exit", KeyEvent.VK_Q, new JFrmPrj$35(this));
		menuBar.add(file);

		JMenu frames = new JMenu("Frames");
		moveUpMenuItem = item(frames, "Move Up", 0, new JFrmPrj$36(this));
		moveDownMenuItem = item(frames, "Move Down", 0, new JFrmPrj$37(this));
		removeMenuItem = item(frames, "Remove", 0, new JFrmPrj$38(this));
		frames.addSeparator();
		sortByNameMenuItem = item(frames, "Sort by Name", 0, new JFrmPrj$39(this));
		sortByDateMenuItem = item(frames, "Sort by Date", 0, new JFrmPrj$40(this));
		reverseMenuItem = item(frames, "Reverse", 0, new JFrmPrj$41(this));
		frames.addSeparator();
		cameraMenuItem = item(frames, "Camera...", 0, new JFrmPrj$42(this));
		menuBar.add(frames);

		JMenu view = new JMenu("View");
		previewMenuItem = item(view, "Preview", KeyEvent.VK_R, new JFrmPrj$43(this));
		view.addSeparator();
		toolBarMenuItem = new JCheckBoxMenuItem("Toolbar", true);
		toolBarMenuItem.addItemListener(new JFrmPrj$50(this));
		view.add(toolBarMenuItem);
		statusBarMenuItem = new JCheckBoxMenuItem("Status Bar", true);
		statusBarMenuItem.addItemListener(new JFrmPrj$51(this));
		view.add(statusBarMenuItem);
		menuBar.add(view);

		JMenu help = new JMenu("Help");
		helpMenuItem = item(help, "Help", 0, new JFrmPrj$44(this));
		registerMenuItem = item(help, "Register...", 0, new JFrmPrj$45(this));
		loginMenuItem = item(help, "Sign In...", 0, new JFrmPrj$47(this));
		aboutMenuItem = item(help, "About", 0, new JFrmPrj$46(this));
		menuBar.add(help);
		setJMenuBar(menuBar);

		popupInsertItem = item(null, "Insert Images...", 0, new JFrmPrj$48(this));
		popupRemoveItem = item(null, "Remove", 0, new JFrmPrj$49(this));
		popupMoveUpItem = item(null, "Move Up", 0, new JFrmPrj$52(this));
		popupMoveDownItem = item(null, "Move Down", 0, new JFrmPrj$53(this));
		popupSortByNameItem = item(null, "Sort by Name", 0, new JFrmPrj$54(this));
		popupSortByDateItem = item(null, "Sort by Date", 0, new JFrmPrj$55(this));
		popupReverseItem = item(null, "Reverse", 0, new JFrmPrj$56(this));
		listMenu.add(popupInsertItem);
		listMenu.add(popupRemoveItem);
		listMenu.addSeparator();
		listMenu.add(popupMoveUpItem);
		listMenu.add(popupMoveDownItem);
		listMenu.addSeparator();
		listMenu.add(popupSortByNameItem);
		listMenu.add(popupSortByDateItem);
		listMenu.add(popupReverseItem);

		fileList = new JList(listModel);
		fileList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		fileList.addListSelectionListener(new JFrmPrj$10(this));
		fileList.setComponentPopupMenu(listMenu);

		preview = new ImageViewPanel();
		preview.setPreferredSize(new Dimension(200, 150));
		preview.addComponentListener(new JFrmPrj$16(this));

		JSplitPane left = new JSplitPane(JSplitPane.VERTICAL_SPLIT, new JScrollPane(fileList), preview);
		left.setResizeWeight(1.0);
		left.addPropertyChangeListener(JSplitPane.DIVIDER_LOCATION_PROPERTY, new JFrmPrj$11(this));
		left.setPreferredSize(new Dimension(220, 400));

		frameBar.addAdjustmentListener(new JFrmPrj$14(this));
		JPanel center = new JPanel(new BorderLayout());
		center.add(workArea, BorderLayout.CENTER);
		center.add(frameBar, BorderLayout.SOUTH);

		progressBar = new JProgressBar(0, 100);
		statusBar = new StatusBar(progressBar);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(toolBar, BorderLayout.NORTH);
		getContentPane().add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, center), BorderLayout.CENTER);
		getContentPane().add(statusBar, BorderLayout.SOUTH);
	}

	// ---- state shared with the worker threads

	public ImageInfo getImageInfo() {
		return imageInfo;
	}

	public void setControlsEnabled(boolean enabled) {
		boolean frames = enabled && FileManage.count() > 0;
		AbstractButton[] always = {newMenuItem, openMenuItem, importMenuItem, insertMenuItem, closeMenuItem, settingsMenuItem,
				exitMenuItem, cameraMenuItem, helpMenuItem, registerMenuItem, loginMenuItem, aboutMenuItem, newButton, openButton,
				insertButton, addButton, cameraButton, popupInsertItem, exportMenuItem, exportSpecialMenuItem, previewMenuItem,
				exportButton, previewButton};
		AbstractButton[] withFrames = {saveMenuItem, saveAsMenuItem, publishMenuItem, moveUpMenuItem, moveDownMenuItem, removeMenuItem, sortByNameMenuItem, sortByDateMenuItem,
				reverseMenuItem, saveButton, publishButton, removeButton, moveUpButton,
				moveDownButton, popupRemoveItem, popupMoveUpItem, popupMoveDownItem, popupSortByNameItem,
				popupSortByDateItem, popupReverseItem};
		for (int i = 0; i < always.length; i++) {
			always[i].setEnabled(enabled);
		}
		for (int i = 0; i < withFrames.length; i++) {
			withFrames[i].setEnabled(frames);
		}
	}

	/** Refills the frame list from FileManage, on the event thread, and keeps the selection where there is one. */
	public void updateFileList() {
		if (!javax.swing.SwingUtilities.isEventDispatchThread()) {
			try {
				javax.swing.SwingUtilities.invokeAndWait(this::updateFileList);
			} catch (Exception e) {
				e.printStackTrace();
			}
			return;
		}
		int selected = fileList.getSelectedIndex();
		listModel.clear();
		for (int i = 0; i < FileManage.count(); i++) {
			listModel.addElement(FileManage.getFile(i).getName());
		}
		frameBar.setMaximum(Math.max(1, FileManage.count()));
		if (selected >= FileManage.count()) {
			selected = FileManage.count() - 1;
		}
		if (selected >= 0) {
			fileList.setSelectedIndex(selected);
		} else {
			// the scrubber may have selected a row while the list grew
			showFrame(fileList.getSelectedIndex());
		}
	}

	public void applyImageInfo(ImageInfo info) {
		imageInfo = info;
		new JFrmPrj$ThrdSureFiles(this, info).start();
	}

	public void setProgress(float percent) {
		statusBar.setProgress(percent);
	}

	public void openPublished() {
		try {
			Desktop.getDesktop().browse(PublisherFactory.getPublishedPage());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	static void applyLoadedFiles(JFrmPrj frame) {
		frame.projectFile = null;
		frame.updateFileList();
	}

	/** Sets the changed flag and no more: the work still counts as changed where it differs from the saved one. */
	static void setChanged(JFrmPrj frame, boolean changed) {
		frame.changed = changed;
	}

	/** Takes the work as it stands now as the saved one. */
	private void markSaved() {
		changed = false;
		savedWork = describeWork();
	}

	static boolean acceptFile(JFrmPrj frame, File file) {
		return file.isFile() && ImageIO.getImageReadersBySuffix(suffix(file.getName())).hasNext();
	}

	private static String suffix(String name) {
		int dot = name.lastIndexOf('.');
		return dot < 0 ? "" : name.substring(dot + 1).toLowerCase();
	}

	static void exportDefault(JFrmPrj frame) {
		frame.export(false);
	}

	static void exportSpecial(JFrmPrj frame) {
		frame.export(true);
	}

	// ---- the frames

	private void showFrame(int index) {
		workArea.removeAll();
		preview.setImage(index < 0 ? null : FileManage.getImage(index));
		current = index < 0 ? null : FileManage.getViewer(index);
		if (current != null) {
			workArea.add(current);
			centerFrame();
			current.requestFocusInWindow();
			frameBar.setValue(index);
		}
		fitPreview();
		workArea.revalidate();
		workArea.repaint();
	}

	private void centerFrame() {
		if (current != null) {
			current.setLocation(Math.max(0, (workArea.getWidth() - current.getWidth()) / 2),
					Math.max(0, (workArea.getHeight() - current.getHeight()) / 2));
		}
	}

	private void fitPreview() {
		Image image = preview.getImage();
		if (image != null && image.getWidth(null) > 0 && preview.getWidth() > 0) {
			preview.setZoom(Math.min((double) preview.getWidth() / image.getWidth(null),
					(double) preview.getHeight() / image.getHeight(null)));
		}
	}

	/** Runs a list command on the selected frame and keeps that frame selected where it went. */
	private void arrange(int command) {
		int index = fileList.getSelectedIndex();
		int selected = index;
		FileEle frame = index < 0 ? null : FileManage.get(index);
		switch (command) {
			case 0:
				if (FileManage.moveUp(index)) {
					selected = index - 1;
				}
				break;
			case 1:
				if (FileManage.moveDown(index)) {
					selected = index + 1;
				}
				break;
			case 2:
				if (index < 0) {
					return;
				}
				FileManage.remove(index);
				selected = Math.min(index, FileManage.count() - 1);
				break;
			case 3:
				FileManage.sortByName();
				selected = indexOf(frame);
				break;
			case 4:
				FileManage.sortByDate();
				selected = indexOf(frame);
				break;
			default:
				FileManage.reverse();
				selected = index < 0 ? -1 : FileManage.count() - 1 - index;
		}
		fileList.clearSelection();
		updateFileList();
		if (selected >= 0 && FileManage.count() > 0) {
			fileList.setSelectedIndex(Math.max(0, selected));
		}
		setControlsEnabled(true);
	}

	private static int indexOf(FileEle frame) {
		int i = FileManage.count() - 1;
		while (i >= 0 && FileManage.get(i) != frame) {
			i--;
		}
		return i;
	}

	/** Opens images as new frames, or, where the one file chosen is a saved work, that work. */
	private void open(boolean images) {
		JFileChooser chooser = new JFileChooser(projectFile == null ? null : projectFile.getParentFile());
		String[] suffixes = ImageIO.getReaderFileSuffixes();
		if (!images) {
			String[] all = new String[suffixes.length + 1];
			System.arraycopy(suffixes, 0, all, 1, suffixes.length);
			all[0] = WORK_SUFFIX;
			suffixes = all;
		}
		chooser.setFileFilter(new FileNameExtensionFilter(images ? "Images" : "Images, Modelweaver work", suffixes));
		chooser.setMultiSelectionEnabled(true);
		File[] files = chooser.showOpenDialog(this) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFiles() : new File[0];
		if (files.length == 0 || !confirmDrop()) {
			return;
		}
		if (!images && files.length == 1 && suffix(files[0].getName()).equals(WORK_SUFFIX)) {
			try {
				readWork(files[0]);
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this, "The work could not be read: " + e, getTitle(), JOptionPane.ERROR_MESSAGE);
			}
		} else {
			new JFrmPrj$ThrdOpenImage(this, files).start();
		}
	}

	private void insertImages() {
		new JFrmPrj$ThreadInsertFile(this).start();
	}

	/** Shows the insert dialog modally; the loader takes the files that its OK chooses. */
	static void showInsertDialog(JFrmPrj frame, app.ui2.FileSelectionDialog controller, app.ui2.SelectedFilesListener loader) {
		controller.addActionListener(loader);
		controller.setVisible(true);
	}

	// ---- the work: new, save, open, close, exit

	private String describeWork() {
		StringBuffer work = new StringBuffer();
		for (int i = 0; i < FileManage.count(); i++) {
			Point offset = FileManage.getViewer(i).getOffset();
			work.append(FileManage.getFile(i)).append('|').append(offset.x).append(',').append(offset.y).append('\n');
		}
		return work.toString();
	}

	/** The work changed: marked so, or its frames, their order or offsets differ from the saved work. */
	private boolean isChanged() {
		return changed || !savedWork.equals(describeWork());
	}

	/** Asks before the changed work is dropped: true when it may go. */
	private boolean confirmDrop() {
		if (!isChanged()) {
			return true;
		}
		int answer = JOptionPane.showConfirmDialog(this, "The work has changed. Save it first?", getTitle(),
				JOptionPane.YES_NO_CANCEL_OPTION, JOptionPane.WARNING_MESSAGE);
		return answer == JOptionPane.NO_OPTION || (answer == JOptionPane.YES_OPTION && saveWork(false));
	}

	private void clearWork() {
		FileManage.clear();
		projectFile = null;
		fileList.clearSelection();
		updateFileList();
		markSaved();
		setControlsEnabled(true);
	}

	private boolean saveWork(boolean choose) {
		File file = projectFile;
		if (choose || file == null) {
			JFileChooser chooser = new JFileChooser(file);
			chooser.setFileFilter(new FileNameExtensionFilter("Modelweaver work", WORK_SUFFIX));
			if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
				return false;
			}
			file = chooser.getSelectedFile();
			if (suffix(file.getName()).length() == 0) {
				file = new File(file.getPath() + "." + WORK_SUFFIX);
			}
		}
		Properties work = new Properties();
		work.setProperty("cropX", String.valueOf(imageInfo.getCropX()));
		work.setProperty("cropY", String.valueOf(imageInfo.getCropY()));
		work.setProperty("cropWidth", String.valueOf(imageInfo.getCropWidth()));
		work.setProperty("cropHeight", String.valueOf(imageInfo.getCropHeight()));
		work.setProperty("rotation", String.valueOf(imageInfo.getRotation()));
		work.setProperty("count", String.valueOf(FileManage.count()));
		for (int i = 0; i < FileManage.count(); i++) {
			Point offset = FileManage.getViewer(i).getOffset();
			work.setProperty("file." + i, FileManage.getFile(i).getAbsolutePath());
			work.setProperty("cropped." + i, String.valueOf(isOpened(FileManage.getFile(i))));
			work.setProperty("offset." + i, offset.x + "," + offset.y);
		}
		try {
			OutputStream out = new FileOutputStream(file);
			try {
				work.store(out, "Modelweaver work");
			} finally {
				out.close();
			}
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this, "The work could not be saved: " + e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
			return false;
		}
		projectFile = file;
		markSaved();
		return true;
	}

	private boolean isOpened(File file) {
		File[] files = imageInfo.getFiles();
		for (int i = 0; files != null && i < files.length; i++) {
			if (files[i].equals(file)) {
				return true;
			}
		}
		return false;
	}

	/** Reads a saved work back into the frames; the window stays as it was when the file is unreadable. */
	void readWork(File file) throws Exception {
		Properties work = new Properties();
		InputStream in = new FileInputStream(file);
		try {
			work.load(in);
		} finally {
			in.close();
		}
		int count = Integer.parseInt(work.getProperty("count"));
		ImageInfo info = new ImageInfo(this);
		info.setCropX(Float.parseFloat(work.getProperty("cropX")));
		info.setCropY(Float.parseFloat(work.getProperty("cropY")));
		info.setCropWidth(Float.parseFloat(work.getProperty("cropWidth")));
		info.setCropHeight(Float.parseFloat(work.getProperty("cropHeight")));
		info.setRotation(Integer.parseInt(work.getProperty("rotation")));
		FileEle[] frames = new FileEle[count];
		java.util.ArrayList opened = new java.util.ArrayList();
		for (int i = 0; i < count; i++) {
			File frameFile = new File(work.getProperty("file." + i));
			if (!frameFile.isFile()) {
				throw new java.io.FileNotFoundException(frameFile.getPath());
			}
			boolean cropped = Boolean.valueOf(work.getProperty("cropped." + i)).booleanValue();
			String[] offset = work.getProperty("offset." + i).split(",");
			frames[i] = new FileEle(frameFile, cropped ? info : null);
			frames[i].getViewer().setOffset(new Point(Integer.parseInt(offset[0].trim()), Integer.parseInt(offset[1].trim())));
			if (cropped) {
				opened.add(frameFile);
			}
		}
		info.onFilesChosen((File[]) opened.toArray(new File[opened.size()]));
		FileManage.clear();
		for (int i = 0; i < count; i++) {
			FileManage.add(i, frames[i]);
		}
		imageInfo = info;
		projectFile = file;
		fileList.clearSelection();
		updateFileList();
		if (count > 0) {
			fileList.setSelectedIndex(0);
			PTInfo.setViewer(FileManage.getViewer(0));
			PTInfo.setProperties(FileManage.get(0).getImageSize());
			PreInfo.setWidth(PTInfo.getPreviewWidth());
			PreInfo.setHeight(PTInfo.getPreviewHeight());
		}
		markSaved();
		setControlsEnabled(true);
	}

	private void exit() {
		if (confirmDrop()) {
			dispose();
			System.exit(0);
		}
	}

	// ---- the object view: preview and export

	private void previewView() {
		Dimension frameSize = new Dimension();
		Image strip = ImageAssembler.composeStrip(true, frameSize);
		if (strip != null) {
			JDlgApplet.showDialog(this, getTitle(), new Dimension(frameSize.width, frameSize.height + 30), strip, FileManage.count());
		}
	}

	private void startExport(int mode) {
		exportFile = null;
		if (FileManage.count() > 0) {
			JFileChooser chooser = new JFileChooser(projectFile == null ? null : projectFile.getParentFile());
			chooser.setFileFilter(new FileNameExtensionFilter("JPEG, PNG, BMP", "jpg", "jpeg", "png", "bmp"));
			if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION) {
				return;
			}
			exportFile = chooser.getSelectedFile();
			if (suffix(exportFile.getName()).length() == 0) {
				exportFile = new File(exportFile.getPath() + ".jpg");
			}
		}
		new JFrmPrj$ThrdExport(this, mode).start();
	}

	/** Composes the strip and writes it to the chosen file, holding back input while it writes. */
	private void export(boolean special) {
		Image strip = special ? ImageAssembler.composeStripWithInfo(false, new Dimension(), imageInfo)
				: ImageAssembler.composeStrip(false, new Dimension());
		if (strip == null || exportFile == null) {
			return;
		}
		String format = suffix(exportFile.getName());
		boolean jpeg = format.equals("jpg") || format.equals("jpeg");
		String failure = null;
		Modelweaver.eventQueue.setFiltering(true);
		try {
			BufferedImage image = new BufferedImage(strip.getWidth(this), strip.getHeight(this),
					jpeg || format.equals("bmp") ? BufferedImage.TYPE_INT_RGB : BufferedImage.TYPE_INT_ARGB);
			image.getGraphics().drawImage(strip, 0, 0, this);
			if (!ImageIO.write(image, jpeg ? "jpg" : format, exportFile)) {
				failure = format;
			}
		} catch (Exception e) {
			failure = e.getMessage();
		} finally {
			Modelweaver.eventQueue.setFiltering(false);
		}
		if (failure != null) {
			JOptionPane.showMessageDialog(this, "The strip could not be written: " + failure, getTitle(), JOptionPane.ERROR_MESSAGE);
		}
	}

	// ---- handlers

	void onNewButton(ActionEvent event) {
		onNewMenuItem(event);
	}

	void onOpenButton(ActionEvent event) {
		open(false);
	}

	void onSaveButton(ActionEvent event) {
		saveWork(false);
	}

	void onInsertButton(ActionEvent event) {
		insertImages();
	}

	void onListSelectionChanged(ListSelectionEvent event) {
		if (!event.getValueIsAdjusting()) {
			showFrame(fileList.getSelectedIndex());
		}
	}

	/** The divider between the list and the preview moved: the preview fits its image again. */
	void onDividerMoved(PropertyChangeEvent event) {
		fitPreview();
	}

	void onExportButton(ActionEvent event) {
		startExport(0);
	}

	void onPublishButton(ActionEvent event) {
		publish();
	}

	void onFrameBarMoved(AdjustmentEvent event) {
		int index = event.getValue();
		if (index < FileManage.count() && index != fileList.getSelectedIndex()) {
			fileList.setSelectedIndex(index);
		}
	}

	void onPreviewButton(ActionEvent event) {
		previewView();
	}

	void onPreviewResized(ComponentEvent event) {
		fitPreview();
	}

	void onAddButton(ActionEvent event) {
		insertImages();
	}

	void onRemoveButton(ActionEvent event) {
		arrange(2);
	}

	void onMoveUpButton(ActionEvent event) {
		arrange(0);
	}

	void onMoveDownButton(ActionEvent event) {
		arrange(1);
	}

	void onWindowClosing() {
		exit();
	}

	void onCameraButton(ActionEvent event) {
		camera();
	}

	void onWindowResized(ComponentEvent event) {
		centerFrame();
	}

	void onNewMenuItem(ActionEvent event) {
		if (confirmDrop()) {
			clearWork();
		}
	}

	void onOpenMenuItem(ActionEvent event) {
		open(false);
	}

	void onImportMenuItem(ActionEvent event) {
		open(true);
	}

	void onInsertMenuItem(ActionEvent event) {
		insertImages();
	}

	void onSaveMenuItem(ActionEvent event) {
		saveWork(false);
	}

	void onSaveAsMenuItem(ActionEvent event) {
		saveWork(true);
	}

	void onCloseMenuItem(ActionEvent event) {
		if (confirmDrop()) {
			clearWork();
		}
	}

	void onExportMenuItem(ActionEvent event) {
		startExport(0);
	}

	void onExportSpecialMenuItem(ActionEvent event) {
		startExport(1);
	}

	void onPublishMenuItem(ActionEvent event) {
		publish();
	}

	void onSettingsMenuItem(ActionEvent event) {
		publish();
	}

	void onExitMenuItem(ActionEvent event) {
		exit();
	}

	void onMoveUpMenuItem(ActionEvent event) {
		arrange(0);
	}

	void onMoveDownMenuItem(ActionEvent event) {
		arrange(1);
	}

	void onRemoveMenuItem(ActionEvent event) {
		arrange(2);
	}

	void onSortByNameMenuItem(ActionEvent event) {
		arrange(3);
	}

	void onSortByDateMenuItem(ActionEvent event) {
		arrange(4);
	}

	void onReverseMenuItem(ActionEvent event) {
		arrange(5);
	}

	void onCameraMenuItem(ActionEvent event) {
		camera();
	}

	void onPreviewMenuItem(ActionEvent event) {
		previewView();
	}

	void onHelpMenuItem(ActionEvent event) {
		new JFrmPrj$1(this).start();
	}

	void onRegisterMenuItem(ActionEvent event) {
		register();
	}

	void onAboutMenuItem(ActionEvent event) {
		about();
	}

	void onLoginMenuItem(ActionEvent event) {
		login();
	}

	void onPopupInsertItem(ActionEvent event) {
		insertImages();
	}

	void onPopupRemoveItem(ActionEvent event) {
		arrange(2);
	}

	void onToolBarMenuItem(ItemEvent event) {
		toolBar.setVisible(event.getStateChange() == ItemEvent.SELECTED);
	}

	void onStatusBarMenuItem(ItemEvent event) {
		statusBar.setVisible(event.getStateChange() == ItemEvent.SELECTED);
	}

	void onPopupMoveUpItem(ActionEvent event) {
		arrange(0);
	}

	void onPopupMoveDownItem(ActionEvent event) {
		arrange(1);
	}

	void onPopupSortByNameItem(ActionEvent event) {
		arrange(3);
	}

	void onPopupSortByDateItem(ActionEvent event) {
		arrange(4);
	}

	void onPopupReverseItem(ActionEvent event) {
		arrange(5);
	}

	// ---- commands served by the publish, camera and registration parts

	private void publish() {
		PublishDialog dialog = new PublishDialog(this, true);
		dialog.setVisible(true);
		if (dialog.getResult() == 0) {
			new PublishOp(this, getImageInfo()).start();
		}
	}

	private void camera() {
		new JDlgCam(this).setVisible(true);
	}

	private void register() {
		RegisterToolkit.showActivationDialog(this);
	}

	private void about() {
		RegisterToolkit.showAbout(this);
	}

	private void login() {
		if (JDlgLogin.showDialog(this, new ServerKilling()) == JDlgLogin.REGISTER) {
			register();
		}
	}
}
