/*
 * A scrollable list shows the directories and, in file mode, the filtered files of one current
 * directory. It can be linked to a FileRootComboBox, which then shows the path from a file-system
 * root down to that directory, placed among the other roots. Navigation arrives by three routes:
 * double-click or Enter on a directory entry, setDirectory/setPath, and the combo box's action
 * events. Where a combo box is linked, each route rebuilds its model, then sets currentDir and
 * calls refreshList, which replaces the list model. The shared updating flag keeps the pane's own
 * combo updates from re-entering actionPerformed.
 */
package app.ui3;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.FilenameFilter;
import java.util.Vector;

import javax.swing.DefaultComboBoxModel;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionListener;

import app.ui3.render.ComboEntry;
import app.ui3.render.FileListCellRenderer;
import app.ui3.render.FileRootRenderer;

/**
 * The JList is the scroll pane's view, and the pane itself is the action listener registered on
 * the linked combo box.
 */
public class FileBrowserPane
    extends JScrollPane
    implements ActionListener
{
  /**
   * MODE_FILES lists directories followed by files accepted by the filter; MODE_DIRECTORIES lists
   * directories only.
   */
  public static final int MODE_FILES = 1;
  public static final int MODE_DIRECTORIES = 2;

  public static final int SELECTION_SINGLE = 1;
  public static final int SELECTION_MULTIPLE = 2;

  private JList list = new JList();
  private FileRootComboBox comboBox;
  /**
   * Directory whose contents refreshList shows; refreshList dereferences it, so it must be
   * non-null before any refresh.
   */
  private File currentDir = null;
  private int selectionMode = SELECTION_SINGLE;
  private int listMode = MODE_FILES;
  /**
   * True while the pane writes to the combo box, so the action events those writes fire are
   * ignored by actionPerformed.
   */
  private boolean updating = false;
  private FilenameFilter filter = new RegularFileFilter(this);

  public FileBrowserPane()
  {
    this(null);
  }

  /**
   * setComboBox runs last because it calls refreshList, which needs the list, renderer and
   * selection mode in place; with a null box the working directory is listed.
   */
  public FileBrowserPane(FileRootComboBox comboBox)
  {
    getViewport().setView(list);
    try
    {
      addListeners();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    list.setCellRenderer(new FileListCellRenderer());
    setSelectionMode(selectionMode);
    setComboBox(comboBox);
  }

  /**
   * The old box is detached first so it no longer drives this pane; a null box falls back to the
   * absolute working directory.
   */
  public void setComboBox(FileRootComboBox fileRootComboBox)
  {
    if (comboBox != null)
      comboBox.removeActionListener(this);

    comboBox = fileRootComboBox;

    if (comboBox != null)
      comboBox.addActionListener(this);

    if (fileRootComboBox == null)
    {
      currentDir = new File("").getAbsoluteFile();
    }
    else
    {
      currentDir = fileRootComboBox.getSelectedFile();
    }

    refreshList();
  }

  /**
   * Maps the pane's constants onto Swing selection modes; any other value throws, leaving the
   * stored mode unchanged.
   */
  public void setSelectionMode(int mode)
  {
    switch (mode)
    {
      case SELECTION_SINGLE:
        selectionMode = mode;
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      break;

      case SELECTION_MULTIPLE:
        selectionMode = mode;
        list.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
      break;

      default:
        throw new IllegalArgumentException(stringTable[0]);
    }
  }

  /**
   * No refresh happens here, so a new mode shows only after the next refreshList.
   */
  public void setListMode(int mode)
  {
    if (listMode == MODE_DIRECTORIES || listMode == MODE_FILES)
    {
      listMode = mode;
    }
    else
    {
      throw new IllegalArgumentException(stringTable[1]);
    }
  }


  public int getListMode()
  {
    return listMode;
  }

  public void addSelectionListener(ListSelectionListener listener)
  {
    list.addListSelectionListener(listener);
  }

  public void removeSelectionListener(ListSelectionListener listener)
  {
    list.removeListSelectionListener(listener);
  }

  /**
   * A null filter restores the default filter, and the list is rebuilt at once with the new
   * filter.
   */
  public void setFilter(FilenameFilter filter)
  {
    if (filter == null)
    {
      this.filter = new RegularFileFilter(this);
    }
    else
    {
      this.filter = filter;
    }

    refreshList();
  }

  /**
   * The file type chosen in the linked EntryComboBox filters the listed files;
   * with none chosen, all plain files are listed.
   */
  void onEntrySelected(ComboEntry entry)
  {
    setFilter(entry);
  }

  public File getSelectedFile()
  {
    return (File)list.getSelectedValue();
  }

  /**
   * Returns an empty array when nothing is selected; elements are cast to File, as every model
   * entry is built from a File.
   */
  public File[] getSelectedFiles()
  {
    File[] selection = new File[list.getSelectedValues().length];
    Object[] values = list.getSelectedValues();

    for (int i = 0; i < selection.length; i++)
    {
      selection[i] = (File)values[i];
    }

    return selection;
  }

  public int getSelectedIndex()
  {
    return list.getSelectedIndex();
  }

  public int[] getSelectedIndices()
  {
    return list.getSelectedIndices();
  }

  public int getFileCount()
  {
    return list.getModel().getSize();
  }

  /**
   * Indexes follow refreshList's order: all directories first, then files.
   */
  public File getFileAt(int index)
  {
    return (File)list.getModel().getElementAt(index);
  }

  public ListModel getModel()
  {
    return list.getModel();
  }

  /**
   * Builds a fresh model on each call rather than editing the old one. File.list returns null when
   * currentDir is not a readable directory; in that case nothing is added and the list shows
   * empty.
   */
  private void refreshList()
  {
    FilenameFilter directoryFilter = new DirectoryOnlyFilter(this);
    String[] directories = new String[0];
    String[] files = new String[0];

    directories = currentDir.list(directoryFilter);

    if (listMode == MODE_FILES)
    {
      files = currentDir.list(filter);
    }

    DefaultListModel listModel = new DefaultListModel();

    if (directories != null)
    {
      for (int i = 0; i < directories.length; i++)
      {
        listModel.addElement(new File(currentDir, directories[i]));
      }

      if (listMode == MODE_FILES)
      {
        for (int i = 0; i < files.length; i++)
        {
          listModel.addElement(new File(currentDir, files[i]));
        }
      }
    }

    list.setModel(listModel);
  }

  /**
   * Non-directory entries are ignored, so opening a plain file does nothing.
   */
  private void openSelected()
  {
    if (!((File)list.getSelectedValue()).isDirectory())
      return;

    if (comboBox != null)
    {
      int rootIndex = findRootIndex((File)list.getSelectedValue());

      DefaultComboBoxModel model = new DefaultComboBoxModel();

      Vector chain = getPathChain((File)list.getSelectedValue());

      // Roots before the matched root keep their plain root entries.
      for (int i = 0; i < rootIndex; i++)
      {
        model.addElement(new Object[] {FileRootRenderer.ROOT_ENTRY, comboBox.roots[i].getAbsolutePath()});
      }

      // The chain's first element, the top of the canonical path, takes the matched root's slot.
      model.addElement(new Object[] {FileRootRenderer.ROOT_ENTRY, ((File)chain.elementAt(0)).getAbsolutePath()});

      if (chain.size() > 1)
      {
        // Entries between the top and the target become parent entries. For example, the chain /,
        // /home, /home/user adds /home here and /home/user as the current entry below.
        for (int i = 1; i < chain.size()-1; i++)
        {
          model.addElement(new Object[] {FileRootRenderer.PARENT_ENTRY, ((File)chain.elementAt(i)).getAbsolutePath()});
        }

        model.addElement(new Object[] {FileRootRenderer.CURRENT_ENTRY, ((File)chain.lastElement()).getAbsolutePath()});
      }

      // Index rootIndex itself is skipped because the chain replaced it. For example, roots [A, B,
      // C] with rootIndex 1 give A, chain..., C.
      for (int i = rootIndex+1; i < comboBox.roots.length; i++)
      {
        model.addElement(new Object[] {FileRootRenderer.ROOT_ENTRY, comboBox.roots[i].getAbsolutePath()});
      }

      updating = true;
      comboBox.setModel(model);
      // The current entry sits chain.size()-1 places after the matched root. For example,
      // rootIndex 1 and a chain of 3 select index 3.
      comboBox.setSelectedIndex(rootIndex + (chain.size()-1));
      updating = false;

      currentDir = (File)chain.lastElement();
      refreshList();
    }
    else
    {
      currentDir = (File)list.getSelectedValue();
      refreshList();
    }
  }

  /**
   * The path is made canonical first, keeping the given path if that fails. Parent names are then
   * walked upward until the chooser's FileSystemView reports a root or no parent remains. For
   * /home/user it tests /home, then /, and returns / if that is a root. A path with no parent is
   * returned as is.
   */
  private File getTopAncestor(File file)
  {
    File parent = file;

    try
    {
      parent = new File(parent.getCanonicalPath());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    String parentName = parent.getParent();

    // walk up until a file system root, or else the top ancestor, is reached
    if (parentName != null)
    {
      do
      {
        parent = new File(parentName);

        if (comboBox.fileChooser.getFileSystemView().isRoot(parent))
          break;

        parentName = parent.getParent();
      } while (parentName != null);
    }

    return parent;
  }

  /**
   * Absolute paths are compared ignoring case; the last matching root wins, and 0 is returned when
   * none match.
   */
  private int findRootIndex(File file)
  {
    int index = 0;

    File parent = getTopAncestor(file);

    for (int i = 0; i < comboBox.roots.length; i++)
    {
      boolean equal = parent.getAbsolutePath().equalsIgnoreCase(comboBox.roots[i].getAbsolutePath());

      if (equal)
        index = i;
    }

    return index;
  }

  // take path components of specified path and tokenise them
  private Vector getPathChain(File path)
  {
    File parent = path;

    try
    {
      parent = new File(parent.getCanonicalPath());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }

    String parentName = parent.getParent();
    Vector vector = new Vector();

    vector.addElement(parent);

    while (parentName != null)
    {
      parent = new File(parentName);
      vector.insertElementAt(parent, 0);
      parentName = parent.getParent();
    }

    return vector;
  }

  public void setPath(String path)
  {
    setDirectory(new File(path));
  }

  /**
   * Same model layout as openSelected, but built for the given file, which need not come from the
   * list.
   */
  public void setDirectory(File file)
  {
    if (comboBox != null)
    {
      int rootIndex = findRootIndex(file);

      DefaultComboBoxModel model = new DefaultComboBoxModel();

      Vector chain = getPathChain(file);

      for (int i = 0; i < rootIndex; i++)
      {
        model.addElement(new Object[] {FileRootRenderer.ROOT_ENTRY, comboBox.roots[i].getAbsolutePath()});
      }

      model.addElement(new Object[] {FileRootRenderer.ROOT_ENTRY, ((File)chain.elementAt(0)).getAbsolutePath()});

      if (chain.size() > 1)
      {
        for (int i = 1; i < chain.size()-1; i++)
        {
          model.addElement(new Object[] {FileRootRenderer.PARENT_ENTRY, ((File)chain.elementAt(i)).getAbsolutePath()});
        }

        model.addElement(new Object[] {FileRootRenderer.CURRENT_ENTRY, ((File)chain.lastElement()).getAbsolutePath()});
      }

      /* index of the current directory within the new model */
      int selectionIndex = rootIndex + chain.size() - 1;

      for (int i = rootIndex+1; i < comboBox.roots.length; i++)
      {
        model.addElement(new Object[] {FileRootRenderer.ROOT_ENTRY, comboBox.roots[i].getAbsolutePath()});
      }

      updating = true;
      comboBox.setModel(model);
      comboBox.setSelectedIndex(selectionIndex);
      updating = false;

      currentDir = (File)chain.lastElement();
      refreshList();
    }
    else
    {
      currentDir = file;
      refreshList();
    }
  }

  /**
   * Our <code>FileRootComboBox</code> has been changed, update our
   * list appropriately.
   */
  public void actionPerformed(ActionEvent e)
  {
    if (updating)
      return;

    int rootIndex = findRootIndex(comboBox.getSelectedFile());

    DefaultComboBoxModel model = new DefaultComboBoxModel();

    Vector chain = getPathChain(comboBox.getSelectedFile());

    for (int i = 0; i < rootIndex; i++)
    {
      model.addElement(new Object[] {FileRootRenderer.ROOT_ENTRY, comboBox.roots[i].getAbsolutePath()});
    }

    model.addElement(new Object[] {FileRootRenderer.ROOT_ENTRY, ((File)chain.elementAt(0)).getAbsolutePath()});

    if (chain.size() > 1)
    {
      for (int i = 1; i < chain.size()-1; i++)
      {
        model.addElement(new Object[] {FileRootRenderer.PARENT_ENTRY, ((File)chain.elementAt(i)).getAbsolutePath()});
      }

      model.addElement(new Object[] {FileRootRenderer.CURRENT_ENTRY, ((File)chain.lastElement()).getAbsolutePath()});
    }

    /* index of the current directory within the new model */
    int selectionIndex = rootIndex + chain.size() - 1;

    for (int i = rootIndex+1; i < comboBox.roots.length; i++)
    {
      model.addElement(new Object[] {FileRootRenderer.ROOT_ENTRY, comboBox.roots[i].getAbsolutePath()});
    }

    updating = true;
    comboBox.setModel(model);
    comboBox.setSelectedIndex(selectionIndex);
    updating = false;

    currentDir = comboBox.getSelectedFile();
    refreshList();
  }

  private void addListeners() throws Exception
  {
    list.addKeyListener(new KeyPressAdapter(this));
    list.addMouseListener(new MouseClickHandler(this));
  }

  /**
   * Opens only on an exact double-click with a non-empty list and a selection; openSelected relies
   * on that selection being present.
   */
  void handleMouseClick(MouseEvent e)
  {
    if (e.getClickCount() != 2 || list.getModel().getSize() <= 0 ||
        list.getSelectedIndex() == -1)
      return;

    openSelected();
  }

  /**
   * Enter is matched by its key character, with the same guards as the double-click.
   */
  void handleKeyPress(KeyEvent e)
  {
    if (e.getKeyChar() != KeyEvent.VK_ENTER || list.getModel().getSize() <= 0 ||
        list.getSelectedIndex() == -1)
      return;

    openSelected();
  }

  /**
   * Entries are decoded once, when the class is initialised. Index 0 is the invalid selection-mode
   * message and index 1 the invalid list-mode message.
   */
  private static String[] stringTable = new String[] {
    decode(""),
    decode(""),
  };

  // XOR-decodes an obfuscated string constant
  private static String decode(String encoded)
  {
    char[] chars = encoded.toCharArray();

    // Each character is XORed with a key picked by its position modulo 5, so the same routine
    // reverses its own encoding; the result is interned.
    for (int i = 0; i < chars.length; i++)
    {
      int key;

      switch (i % 5)
      {
        case 0:
          key = 93;
        break;

        case 1:
          key = 72;
        break;

        case 2:
          key = 122;
        break;

        case 3:
          key = 100;
        break;

        default:
          key = 5;
        break;
      }

      chars[i] = (char)(chars[i] ^ key);
    }

    return new String(chars).intern();
  }
}
