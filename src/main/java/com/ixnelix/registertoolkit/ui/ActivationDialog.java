package com.ixnelix.registertoolkit.ui;

import com.ixnelix.registertoolkit.register.RegisterEngine;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.text.DefaultEditorKit;

/**
 * The activation wizard. Its first page offers the trial or the activation;
 * the second takes an activation code, writes this machine's activation
 * request file and imports the activation licence file made from it.
 * Continue goes on (and, on the second page, checks the code); Back returns
 * to the first page.
 */
public class ActivationDialog extends JDialog implements ActionListener
{
	// obfuscator flag: keeps its default
	static boolean locked;

	static final String INTRO = "intro";
	static final String ACTIVATE = "activate";

	JButton btnBack = new JButton("< Back");
	JButton btnContinue = new JButton("Continue >");
	JButton btnRetry = new JButton("Retry");
	JButton btnCreateARF = new JButton("Create Activation Request File...");
	JButton btnImportALF = new JButton("Import Activation Licence File...");
	JTextField txtCode = new JTextField(24);
	JPopupMenu popupMenu = new JPopupMenu();
	JLabel lblTrial = link("Continue the trial");
	JLabel lblBuy = link("Buy a licence");
	JLabel lblSite = link("Activation web site");
	JLabel lblInfo = new JLabel(UIManager.getIcon("OptionPane.informationIcon"));
	JLabel lblStatus = new JLabel(" ");
	JFileChooser chooser = new JFileChooser();
	CardLayout cards = new CardLayout();
	JPanel pages = new JPanel(cards);
	String page = INTRO;
	int delay;

	private final RegisterEngine engine;
	private File taskFile;
	private boolean importing;

	public ActivationDialog(Frame owner, RegisterEngine engine)
	{
		super(owner, "Activation", true);
		this.engine = engine;
		initComponents();
	}

	private static JLabel link(String text)
	{
		JLabel label = new JLabel(text);
		label.setForeground(Color.BLUE);
		label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		return label;
	}

	private static JTextArea text(String text)
	{
		JTextArea area = new JTextArea(text);
		area.setEditable(false);
		area.setOpaque(false);
		area.setLineWrap(true);
		area.setWrapStyleWord(true);
		return area;
	}

	private void initComponents()
	{
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);

		JPanel intro = new JPanel(new BorderLayout(0, 10));
		intro.add(text("This copy of " + engine.getProductName() + " " + engine.getProductVersion()
			+ " is not activated. Continue to activate it, with an activation code or with the activation licence file"
			+ " that your vendor makes from this machine's activation request file."), BorderLayout.CENTER);
		JPanel introLinks = new JPanel(new GridLayout(0, 1, 0, 6));
		introLinks.add(lblBuy);
		introLinks.add(lblTrial);
		intro.add(introLinks, BorderLayout.SOUTH);

		JPanel activate = new JPanel(new BorderLayout(0, 10));
		activate.add(text("Enter the activation code and continue. Or create the activation request file, send it to your vendor,"
			+ " and import the activation licence file that you get back."), BorderLayout.NORTH);
		JPanel code = new JPanel(new FlowLayout(FlowLayout.LEFT));
		code.add(new JLabel("Activation code:"));
		code.add(txtCode);
		code.add(lblInfo);
		JPanel actions = new JPanel(new GridLayout(0, 1, 0, 6));
		actions.add(code);
		actions.add(btnCreateARF);
		actions.add(btnImportALF);
		actions.add(btnRetry);
		actions.add(lblSite);
		JPanel top = new JPanel(new BorderLayout());
		top.add(actions, BorderLayout.NORTH);
		activate.add(top, BorderLayout.CENTER);

		pages.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
		pages.add(intro, INTRO);
		pages.add(activate, ACTIVATE);

		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(btnBack);
		buttons.add(btnContinue);
		JPanel south = new JPanel(new BorderLayout());
		lblStatus.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 12));
		south.add(lblStatus, BorderLayout.NORTH);
		south.add(buttons, BorderLayout.SOUTH);

		getContentPane().add(new AboutPanel(), BorderLayout.WEST);
		getContentPane().add(pages, BorderLayout.CENTER);
		getContentPane().add(south, BorderLayout.SOUTH);

		popupMenu.add(new JMenuItem(new DefaultEditorKit.CutAction()));
		popupMenu.add(new JMenuItem(new DefaultEditorKit.CopyAction()));
		popupMenu.add(new JMenuItem(new DefaultEditorKit.PasteAction()));

		lblTrial.addMouseListener(new ActivationDialog$1(this));
		lblBuy.addMouseListener(new ActivationDialog$2(this));
		lblSite.addMouseListener(new ActivationDialog$3(this));
		lblInfo.addMouseListener(new ActivationDialog$4(this));
		txtCode.addMouseListener(new ActivationDialog$5(this));
		btnBack.addActionListener(new ActivationFrame_btnBack_actionAdapter(this));
		btnContinue.addActionListener(new ActivationFrame_btnContinue_actionAdapter(this));
		btnRetry.addActionListener(new ActivationFrame_btnRetry_actionAdapter(this));
		btnCreateARF.addActionListener(new ActivationFrame_btnCreateARF_actionAdapter(this));
		btnImportALF.addActionListener(new ActivationFrame_btnImportALF_actionAdapter(this));

		showPage(INTRO);
		setSize(640, 460);
		setResizable(false);
	}

	void showPage(String name)
	{
		page = name;
		cards.show(pages, name);
		btnBack.setEnabled(ACTIVATE.equals(name));
	}

	void showStatus(String text, boolean error)
	{
		lblStatus.setForeground(error ? Color.RED : UIManager.getColor("Label.foreground"));
		lblStatus.setText(text);
	}

	void onBack(ActionEvent e)
	{
		showStatus(" ", false);
		showPage(INTRO);
	}

	void onContinue(ActionEvent e)
	{
		if (engine.isLicensed())
		{
			dispose();
		}
		else if (INTRO.equals(page))
		{
			showPage(ACTIVATE);
		}
		else
		{
			btnContinue.setEnabled(false);
			btnImportALF.setEnabled(false);
			txtCode.setEnabled(false);
			new ActivationDialog$6(this).start();
		}
	}

	void onRetry(ActionEvent e)
	{
		btnContinue.setEnabled(false);
		btnImportALF.setEnabled(false);
		btnCreateARF.setEnabled(false);
		new ActivationDialog$7(this).start();
	}

	void onCreateARF(ActionEvent e)
	{
		chooser.setSelectedFile(new File(chooser.getCurrentDirectory(), engine.getKeyFile().getName()));
		if (chooser.showSaveDialog(this) != JFileChooser.APPROVE_OPTION)
		{
			return;
		}
		taskFile = chooser.getSelectedFile();
		importing = false;
		btnCreateARF.setEnabled(false);
		btnContinue.setEnabled(false);
		new ActivationDialog$8(this).start();
	}

	void onImportALF(ActionEvent e)
	{
		if (chooser.showOpenDialog(this) != JFileChooser.APPROVE_OPTION)
		{
			return;
		}
		taskFile = chooser.getSelectedFile();
		importing = true;
		btnContinue.setEnabled(false);
		btnImportALF.setEnabled(false);
		btnCreateARF.setEnabled(false);
		new ActivationDialog$9(this).start();
	}

	/** Checks the activation code in the code field. */
	static void runTask(ActivationDialog dialog)
	{
		String code = dialog.txtCode.getText().trim();
		if (code.length() == 0)
		{
			dialog.showStatus("Enter the activation code.", true);
		}
		else if (dialog.engine.verifyCode(code))
		{
			dialog.showStatus("This copy is activated. Continue to go on.", false);
		}
		else
		{
			dialog.showStatus("The activation code is not valid for this copy.", true);
		}
	}

	/** Writes the activation request file, or imports the activation licence file, that was chosen. */
	static void runTaskAlternate(ActivationDialog dialog)
	{
		File file = dialog.taskFile;
		if (dialog.importing)
		{
			if (dialog.engine.verifyLicenseFile(file))
			{
				dialog.showStatus("This copy is activated. Continue to go on.", false);
			}
			else
			{
				dialog.showStatus("The file " + file.getName() + " is not a valid activation licence for this copy.", true);
			}
			return;
		}
		try
		{
			Files.copy(dialog.engine.getKeyFile().toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			dialog.showStatus("The activation request was written to " + file + ".", false);
		}
		catch (IOException e)
		{
			dialog.showStatus("The activation request file could not be written: " + e.getMessage(), true);
		}
	}

	/** Continues the trial after a wait of the given seconds; not once the trial has ended. */
	static void waitFor(ActivationDialog dialog, int seconds)
	{
		if (dialog.engine.isExpired())
		{
			dialog.showStatus("The trial period has ended: activate this copy to go on.", true);
			return;
		}
		dialog.btnContinue.setEnabled(false);
		dialog.btnBack.setEnabled(false);
		dialog.showStatus("The trial goes on in " + seconds + " seconds.", false);
		Timer timer = new Timer(seconds * 1000, dialog);
		timer.setRepeats(false);
		timer.start();
	}

	/** The end of the trial wait: the dialog closes. */
	public void actionPerformed(ActionEvent e)
	{
		dispose();
	}
}
