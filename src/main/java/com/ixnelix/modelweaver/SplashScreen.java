/*
 * Shows an undecorated dialog holding an ImageViewPanel with the given image, a right-aligned
 * message label, and a scrolling text panel placed over it. showSplash builds the dialog, fills in
 * image, lines, text position and message, sizes the dialog to the image and centers it on the
 * parent. The text starts scrolling when the window opens. A modal splash closes on a mouse press;
 * a non-modal one closes when the parent fires componentShown. Both paths stop the scroller before
 * dispose.
 */
package com.ixnelix.modelweaver;

import app.ui.view.ImageViewPanel;
import app.ui.view.ScrollingTextPanel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;

public class SplashScreen extends JDialog {

    private ImageViewPanel panel;
    private javax.swing.JLabel messageLabel;
    private ScrollingTextPanel splashPanel;

    /**
     * Only showSplash constructs it. initComponents must run before initListeners, which uses the
     * panels it creates.
     */
    private SplashScreen(Frame frmParent, boolean isModal) {
        super(frmParent, isModal);
        initComponents();
        initListeners();
    }

    private void initComponents() {

        panel = new ImageViewPanel();
        messageLabel = new javax.swing.JLabel();
        splashPanel = new ScrollingTextPanel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setUndecorated(true);
        addWindowListener(new java.awt.event.WindowAdapter() {

            @Override
            public void windowOpened(java.awt.event.WindowEvent evt) {
                onWindowOpened(evt);
            }
        });

        // With no layout manager, each child is placed only by its setBounds call.
        panel.setLayout(null);

         messageLabel.setSize(new java.awt.Dimension(200, 15));
        messageLabel.setBounds(200, 80, 200, 15);
        messageLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        panel.add(messageLabel);

        panel.add(splashPanel);
        splashPanel.setSize(new java.awt.Dimension(200, 200));
        splashPanel.setBounds(110, 90, 200, 200);
        getContentPane().add(panel, java.awt.BorderLayout.CENTER);

        pack();
    }

    private void onWindowOpened(java.awt.event.WindowEvent evt) {
        splashPanel.start();
    }

    private void initListeners() {

        splashPanel.setBackground(Color.WHITE);

        // Reads the modality that the constructor passed to the JDialog constructor.
        if (isModal()) {
            panel.addMouseListener(new MouseAdapter() {

                @Override
                public void mousePressed(MouseEvent evt) {
                    splashPanel.stop();
                    dispose();
                }

            });
        } else {
            // getParent() is the frame given to showSplash, so the splash closes as soon as that
            // frame is shown.
            getParent().addComponentListener(new ComponentAdapter() {

                @Override
                public void componentShown(ComponentEvent evt) {
                    splashPanel.stop();
                    dispose();
                }
            });
        }
    }

    private void setImage(Image img) {
        panel.setImage(img);
        panel.repaint();
    }

    private void setLines(String[] lines) {
        splashPanel.setTextLines(lines);
    }

    private void setPosition(Point ptPosition) {
        // Replaces the bounds set in initComponents: the point sets only the location, and the
        // size is always 200 by 130.
        splashPanel.setBounds(ptPosition.x, ptPosition.y, 200, 130);
    }

    private void setMessage(String strMessage) {

        // Edition 2 takes its prefix from strings[2]; any other edition uses strings[1].
        if (SoftProperty.getEdition() == 2) {
            messageLabel.setText(strings[2] + strMessage);
        }  else {
            messageLabel.setText(strings[1]  + strMessage);
        }
    }

    public static void showSplash(Frame frmParent, boolean isModal, Image img, String[] lines, Point ptPosition, String strMessage) {
        SplashScreen splashScreen = new SplashScreen(frmParent, isModal);
        splashScreen.setImage(img);
        splashScreen.setLines(lines);
        splashScreen.setPosition(ptPosition);
        splashScreen.setMessage(strMessage);

        //Size
        Dimension dimSize = new Dimension(img.getWidth(null), img.getHeight(null));
        // Minimum, maximum and preferred sizes are all the image size, so pack gives the dialog
        // exactly that size. If the image is not loaded yet, getWidth and getHeight return -1.
        splashScreen.setMinimumSize(dimSize);
        splashScreen.setMaximumSize(dimSize);
        splashScreen.setPreferredSize(dimSize);
        splashScreen.pack();
        splashScreen.setLocationRelativeTo(frmParent);
        // For a modal dialog this call blocks until the splash is disposed.
        splashScreen.setVisible(true);
    }

    //Strings
    private static String[] strings;

    // each string is XOR-decoded in place with a five-value key
    static {
        // The static initializer builds all three entries the same way and stores them in strings,
        // which setMessage then indexes.
        String[] encrypted = new String[3];

        char[] chars0 = "".toCharArray();
        int i = 0;
        while (i < chars0.length) {
            chars0[i] = (char) ((chars0[i]) ^ (i % 5 == 0 ? 103 : (i % 5 == 1 ? 31 : (i % 5 == 2 ? 80 : (i % 5 == 3 ? 41 : 45)))));
            i++;
        }
        encrypted[0] = new String(chars0).intern();

        char[] chars1 = "".toCharArray();
        i = 0;
        while (i < chars1.length) {
            chars1[i] = (char) ((chars1[i]) ^ (i % 5 == 0 ? 103 : (i % 5 == 1 ? 31 : (i % 5 == 2 ? 80 : (i % 5 == 3 ? 41 : 45)))));
            i++;
        }
        encrypted[1] = new String(chars1).intern();

        char[] chars2 = "".toCharArray();
        i = 0;
        while (i < chars2.length) {
            chars2[i] = (char) ((chars2[i]) ^ (i % 5 == 0 ? 103 : (i % 5 == 1 ? 31 : (i % 5 == 2 ? 80 : (i % 5 == 3 ? 41 : 45)))));
            i++;
        }
        encrypted[2] = new String(chars2).intern();
        strings = encrypted;
    }
}
