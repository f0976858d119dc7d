/*
 * Dialog that hosts a Pspanel and acts as its PsInterface host. showDialog opens a new one only
 * while openCount shows none open. It sizes the dialog, sets up the panel with the image and
 * count, raises the count and shows the dialog without blocking. A window close runs close, which
 * stops the panel, lowers the count and disposes the window.
 */
package com.ixnelix.modelweaver;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.io.IOException;
import java.net.URL;

import javax.swing.JDialog;

public class JDlgApplet extends JDialog implements PsInterface {

    /**
     * Number of open dialogs, kept between 0 and 1 by the guards in incrementOpenCount and
     * decrementOpenCount.
     */
    private static int openCount = 0;
    private Pspanel panel;
    private static String[] strings = new String[2];

    public static void showDialog(JFrmPrj parent, String title, Dimension size, Image realViewerImage, int imageCount) {

        if (openCount < 1) {
            JDlgApplet dlgApplet = new JDlgApplet(parent, title);
            dlgApplet.setSize(size.width, size.height);
            dlgApplet.getPanel().setup(dlgApplet, realViewerImage, imageCount);
            // The count is raised before the dialog is shown, so another showDialog call made in
            // the meantime is refused.
            incrementOpenCount();

            // The constructor passes modal true. Clearing it before setVisible keeps setVisible
            // from blocking, so showDialog returns while the dialog stays open.
            dlgApplet.setModal(false);

            Tools.centerWindow(dlgApplet);
            dlgApplet.setVisible(true);
        }
    }

    public static int getOpenCount() {
        return openCount;
    }

    private static void incrementOpenCount() {
        if (openCount < 1) {
            openCount++;
        }
    }

    private static void decrementOpenCount() {
        if (openCount <= 0) {
            return;
        }
        openCount--;
    }

    public JDlgApplet(JFrmPrj parent, String title) {
        super(parent, title, true);
        Toolkit toolkit = Toolkit.getDefaultToolkit();

        panel = new Pspanel();

        Dimension screenSize = toolkit.getScreenSize();
        Dimension dialogSize = new Dimension(300, 300);

        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(panel, BorderLayout.CENTER);

        // Initial 300x300 bounds centred on the screen; showDialog then calls setSize and
        // Tools.centerWindow.
        setBounds((screenSize.width - dialogSize.width) / 2, (screenSize.height - dialogSize.height) / 2, dialogSize.width, dialogSize.height);

        addWindowListener(new JDlgApplet$1(this));

        try {
            init();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void init() throws Exception {
    }

    /**
     * Stops the panel before the count drops, then hides the window and releases its native
     * resources with dispose.
     */
    private void close() {
        panel.stop();
        decrementOpenCount();
        setVisible(false);
        dispose();
    }

    public Dimension getViewSize() {
        Dimension size = getSize();
        // Reports 30 pixels less height than the dialog, so a 640x510 dialog gives a 640x480 view.
        return new Dimension(size.width, size.height - 30);
    }

    public Image loadImage(String name) {
        return Toolkit.getDefaultToolkit().getImage(name);
    }

    /**
     * Status text goes to standard output only.
     */
    public void setStatus(String message) {
        System.out.println(message);
    }

    /**
     * Starts an external process whose command is strings[1] followed by the URL text. A failure
     * to start is printed and otherwise ignored.
     */
    public void loadUrl(URL url) {
        try {
            Runtime.getRuntime().exec(strings[1] + url.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * The painting, movement and selection callbacks of PsInterface have no effect in this dialog.
     */
    public void paintBackground(Graphics g) {
    }

    public void paintForeground(Graphics g) {
    }

    public void moveTo(Point point) {
    }

    public void setOrigin(Point point) {
    }

    public void selectAt(Point point, boolean paused) {
    }

    public Pspanel getPanel() {
        return panel;
    }

    @Override
    public void setVisible(boolean b) {
        super.setVisible(b);
        // Focus moves to the panel each time the dialog is shown, so the panel gets keyboard
        // input.
        if (b) {
            panel.requestFocus();
        }
    }

    static void closeDialog(JDlgApplet dialog) {
        dialog.close();
    }

    static {
        // each character is XOR-ed with a repeating five-value key
        char[] chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char key;
            switch (i % 5) {
                case 0:
                    key = 124;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 105;
                    break;
                case 3:
                    key = 62;
                    break;
                default:
                    key = 59;
                    break;
            }
            chars[i] ^= key;
        }

        strings[0] = (new String(chars)).intern();
        chars = "".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            char key;
            switch (i % 5) {
                case 0:
                    key = 124;
                    break;
                case 1:
                    key = 56;
                    break;
                case 2:
                    key = 105;
                    break;
                case 3:
                    key = 62;
                    break;
                default:
                    key = 59;
                    break;
            }
            chars[i] ^= key;
        }

        // This entry is the command prefix that loadUrl uses.
        strings[1] = (new String(chars)).intern();
        // openCount starts at 0 when the class loads.
        openCount = 0;
    }
}
