/*
 * Shows a dialog that captures a single key. A key press in the text field stores its code in a
 * class-wide field and shows its name there. OK and Cancel record the choice and close the dialog.
 * confirm builds a modal instance, blocks in setVisible until it is disposed, then reports whether
 * OK was pressed; the key is read afterwards through getLastKey. Because lastKey is static, it
 * keeps the last key pressed in any instance, even a cancelled one.
 */
package app.ui;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.ResourceBundle;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class KeyCaptureDialog extends JDialog {
    /**
     * Static fields are set up in the order they are written, so the bundle exists before the
     * three strings are looked up in it. getString throws while the class loads if a key is
     * absent.
     */
    static ResourceBundle bundle = EmptyBundle.load(decodeString(decodeChars("")));
    static final String promptText = bundle.getString(decodeString(decodeChars("")));
    static final String okText = bundle.getString(decodeString(decodeChars("")));
    static final String cancelText = bundle.getString(decodeString(decodeChars("")));
    static int lastKey;
    boolean confirmed;
    JPanel panel = new JPanel();
    JTextField keyField = new JTextField();
    JButton okButton = new JButton();
    JButton cancelButton = new JButton();
    BorderLayout layout = new BorderLayout();
    JLabel messageLabel = new JLabel();
    private static String[] labels = new String[] {
        decodeString(decodeChars("")),
        decodeString(decodeChars("")),
    };

    /**
     * Layout failures are printed and swallowed, so the dialog is still built, though possibly
     * without its parts.
     */
    public KeyCaptureDialog(Frame f, String t, boolean m) {
        super(f, t, m);
        try {
            initComponents();
            pack();
        } catch (Exception e) { e.printStackTrace(); }
    }
    public KeyCaptureDialog() { this(null, "", false); }
    void initComponents() throws Exception {
        panel.setLayout(null);
        // the panel places its parts itself, so it gives its size to pack()
        panel.setPreferredSize(new Dimension(375, 200));
        keyField.setText("" + promptText + "");
        keyField.setBounds(new Rectangle(86, 65, 224, 35));
        keyField.addKeyListener(new KeyPressAdapter(this));
        // Neither button can become the root pane's default button, so Enter does not press OK or
        // Cancel.
        okButton.setDefaultCapable(false);
        okButton.setText(okText);
        okButton.setBounds(new Rectangle(187, 153, 79, 31));
        okButton.addActionListener(new OkButtonListener(this));
        cancelButton.setDefaultCapable(false);
        cancelButton.setText(cancelText);
        cancelButton.setBounds(new Rectangle(282, 153, 79, 31));
        cancelButton.addActionListener(new CancelButtonListener(this));
        getContentPane().setLayout(layout);
        messageLabel.setToolTipText("");
        // The message text is the bundle entry whose key is labels[1].
        messageLabel.setText(bundle.getString(labels[1]));
        messageLabel.setBounds(new Rectangle(6, 8, 266, 18));
        getContentPane().add(panel, BorderLayout.CENTER);
        panel.add(keyField, null);
        panel.add(cancelButton, null);
        panel.add(okButton, null);
        panel.add(messageLabel, null);
    }
    void onKeyPressed(KeyEvent v) {
        // Each press overwrites the shared code, so only the last key before OK or Cancel counts.
        lastKey = v.getKeyCode();
        keyField.setText(KeyEvent.getKeyText(lastKey));
    }
    /**
     * confirmed is set before dispose, so the confirm call blocked in setVisible reads the final
     * value once it returns.
     */
    void onOk(ActionEvent v) { confirmed = true; dispose(); }
    void onCancel(ActionEvent v) { confirmed = false; dispose(); }
    /**
     * A dialog closed without either button keeps the default false.
     */
    boolean isConfirmed() { return confirmed; }
    static int getLastKey() { return lastKey; }
    static boolean confirm(Frame f, String t) {
        KeyCaptureDialog dialog = new KeyCaptureDialog(f, t, true);
        dialog.setVisible(true);
        return dialog.isConfirmed();
    }
    // reverses the XOR applied to the embedded strings
    private static char[] decodeChars(String v) {
        char[] a = v.toCharArray();
        int length;
        do {
            length = a.length;
            if (length != 1) return a;
        } while (length == 0);
        // As with the other helpers, only a lone character changes, here by flipping with 49.
        a[0] ^= 49;
        return a;
    }
    private static String decodeString(char[] a) {
        int i = 0;
        while (i < a.length) {
            int key;
            switch (i % 5) {
            // Keys repeat every five chars: 117, 49, 55, 102, 49.
            case 0: key = 117; break;
            case 1: key = 49; break;
            case 2: key = 55; break;
            case 3: key = 102; break;
            default: key = 49; break;
            }
            a[i] ^= key;
            i++;
        }
        return new String(a).intern();
    }
}
