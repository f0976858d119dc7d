package app.ui2;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.filechooser.FileSystemView;

import app.ui3.EntryComboBox;
import app.ui3.FileBrowserPane;
import app.ui3.FileRootComboBox;

/**
 * The file dialog that chooses the images to insert: a file system root and
 * directory chain on top, the directory's sub-directories and files (several
 * can be selected) in the middle, the file type and OK / Cancel below.
 * getResult() is RESULT_OK once OK was pressed, RESULT_CANCEL otherwise.
 */
public class FileSelectionDialog extends JDialog
{
	public static final int RESULT_OK = 0;
	public static final int RESULT_CANCEL = 2;

	private int result = RESULT_CANCEL;
	private FileBrowserPane browser;
	private JButton okButton;

	public FileSelectionDialog(Frame owner, String title, boolean modal)
	{
		super(owner, title, modal);

		FileRootComboBox roots = new FileRootComboBox();
		browser = new FileBrowserPane(roots);
		browser.setSelectionMode(FileBrowserPane.SELECTION_MULTIPLE);
		browser.setPreferredSize(new Dimension(400, 260));
		browser.setDirectory(FileSystemView.getFileSystemView().getDefaultDirectory());
		EntryComboBox types = new EntryComboBox(browser);

		okButton = new JButton(UIManager.getString("OptionPane.okButtonText"));
		okButton.addActionListener(new OkButtonHandler(this));
		JButton cancelButton = new JButton(UIManager.getString("OptionPane.cancelButtonText"));
		cancelButton.addActionListener(new CancelButtonHandler(this));

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);
		JPanel south = new JPanel(new BorderLayout());
		south.add(types, BorderLayout.NORTH);
		south.add(buttons, BorderLayout.SOUTH);

		getContentPane().add(roots, BorderLayout.NORTH);
		getContentPane().add(browser, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);

		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
		addWindowListener(new WindowCloseHandler(this));
		pack();
		setLocationRelativeTo(owner);
	}

	/**
	 * The live file browser: its selection is the files chosen.
	 */
	public FileBrowserPane getSelection()
	{
		return browser;
	}

	public int getResult()
	{
		return result;
	}

	/**
	 * Adds a listener that OK informs (as JFrmPrj.showInsertDialog attaches
	 * the SelectedFilesListener before it shows this dialog).
	 */
	public void addActionListener(ActionListener listener)
	{
		okButton.addActionListener(listener);
	}

	void handleOk(ActionEvent event)
	{
		result = RESULT_OK;
		dispose();
	}

	void handleCancel(ActionEvent event)
	{
		result = RESULT_CANCEL;
		dispose();
	}

	static void cancel(FileSelectionDialog dialog)
	{
		dialog.result = RESULT_CANCEL;
		dialog.dispose();
	}
}
