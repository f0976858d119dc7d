package ui.dialog;

import java.awt.Component;

import javax.swing.JOptionPane;

/** A message box over a window. */
public class MessageDialog {
	/** @param type a {@link JOptionPane} message type: 0 error, 1 information, 2 warning */
	public static void show(Component parent, int type, String message) {
		JOptionPane.showMessageDialog(parent, message, "", type);
	}
}
