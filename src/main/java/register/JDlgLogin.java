package register;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

import com.ixnelix.modelweaver.SoftProperty;
import com.jt.dog.protocol.DogConnect;
import com.jt.dog.protocol.Killer;

import ui.dialog.MessageDialog;

/**
 * Sign-in on the dongle server: user name and password. Only a seat that
 * the server gives registers the program.
 */
public class JDlgLogin extends JDialog {
	private static final long serialVersionUID = 1L;

	public static int flowControl;
	public static int R;

	/** The product's scope on the dongle server. */
	static final String SCOPE = "modelweaver";

	/** How the dialog was left. */
	public static final int CANCEL = 0, OK = 1, REGISTER = 2;

	JTextField userField = new JTextField(16);
	JPasswordField passwordField = new JPasswordField(16);
	JCheckBox optionBox = new JCheckBox("Show password");
	JLabel messageLabel = new JLabel(" ");
	JButton okButton = new JButton("OK");
	JButton cancelButton = new JButton("Cancel");
	JButton registerButton = new JButton("Register...");
	JButton helpButton = new JButton("Help");
	int result = CANCEL;

	private final Killer killer;
	private final char echoChar;

	/** @param killer ends the program when the server says so */
	public JDlgLogin(Frame owner, Killer killer) {
		super(owner, "Sign in", true);
		this.killer = killer;
		echoChar = passwordField.getEchoChar();
		JPanel fields = new JPanel(new GridLayout(0, 2, 6, 6));
		fields.add(new JLabel("User"));
		fields.add(userField);
		fields.add(new JLabel("Password"));
		fields.add(passwordField);
		fields.add(new JLabel());
		fields.add(optionBox);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(okButton);
		buttons.add(cancelButton);
		buttons.add(registerButton);
		buttons.add(helpButton);
		JPanel content = new JPanel(new BorderLayout(6, 6));
		content.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		content.add(fields, BorderLayout.CENTER);
		content.add(messageLabel, BorderLayout.NORTH);
		content.add(buttons, BorderLayout.SOUTH);
		setContentPane(content);
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		addWindowListener(new JDlgLogin$1(this));
		okButton.addActionListener(new JDlgLogin$2(this));
		cancelButton.addActionListener(new JDlgLogin$3(this));
		registerButton.addActionListener(new JDlgLogin$4(this));
		helpButton.addActionListener(new JDlgLogin$5(this));
		optionBox.addItemListener(new JDlgLogin$6(this));
		getRootPane().setDefaultButton(okButton);
		pack();
		setLocationRelativeTo(owner);
	}

	/** Shows the dialog; gives {@link #OK} once the server took the seat, {@link #REGISTER} or {@link #CANCEL}. */
	public static int showDialog(Frame owner, Killer killer) {
		JDlgLogin dialog = new JDlgLogin(owner, killer);
		dialog.setVisible(true);
		return dialog.result;
	}

	static void handleWindowClosing(JDlgLogin dialog) {
		dialog.close(CANCEL);
	}

	private void close(int how) {
		result = how;
		dispose();
	}

	void okActionPerformed(ActionEvent e) {
		String user = userField.getText().trim();
		char[] secret = passwordField.getPassword();
		if (user.length() == 0 || secret.length == 0) {
			messageLabel.setText("Enter your user name and password.");
			return;
		}
		if (!DogConnect.login(SCOPE, user, new String(secret), killer)) {
			messageLabel.setText("The dongle server refused the sign-in.");
			return;
		}
		SoftProperty.setRegistered(true);
		RegTool.startChecking();
		close(OK);
	}

	void cancelActionPerformed(ActionEvent e) {
		close(CANCEL);
	}

	void registerActionPerformed(ActionEvent e) {
		close(REGISTER);
	}

	void helpActionPerformed(ActionEvent e) {
		MessageDialog.show(this, JOptionPane.INFORMATION_MESSAGE, "Sign in with the user name and password of your seat on the dongle server.\n"
				+ "Register... leaves this dialog for the registration.");
	}

	void optionItemStateChanged(ItemEvent e) {
		passwordField.setEchoChar(e.getStateChange() == ItemEvent.SELECTED ? (char) 0 : echoChar);
	}
}
