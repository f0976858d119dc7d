package com.ixnelix.modelweaver.publish;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.WindowEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.text.DefaultFormatterFactory;

/**
 * The publish dialog: edits {@link PublishSettings} (destinations, output
 * path, overwrite, open after publish, confirm close, output size, JPEG
 * quality). {@link #getResult()} is 0 after Publish and 2 after Cancel or
 * close; Cancel and close put back the settings as they were on opening.
 */
public class PublishDialog extends JDialog {
    static boolean skipChecks;

    public static final int PUBLISH_OPTION = 0;
    public static final int CANCEL_OPTION = 2;

    private PublishSettings settings = PublishSettings.getInstance ();
    private PublishSettings saved = new PublishSettings ();
    private int result = CANCEL_OPTION;

    private JCheckBox local, ftp, web;
    private JTextField outputPath;
    private JButton browse;
    private JCheckBox overwrite, openAfterPublish, confirmClose, sizeMode;
    private JFormattedTextField width, height;
    private JSlider quality;
    private JButton publish, cancel, help;

    public PublishDialog(Frame parent, boolean modal) {
        super (parent, "Publish", modal);
        copy (this.settings, this.saved);
        initComponents ();
        pack ();
        setLocationRelativeTo (parent);
    }

    private void initComponents() {
        local = new JCheckBox ("Local folder", settings.getLocalEnabled ());
        local.addItemListener (new PublishDialog$1 (this));
        ftp = new JCheckBox ("FTP server", settings.getFtpEnabled ());
        ftp.addItemListener (new PublishDialog$2 (this));
        web = new JCheckBox ("Web server", settings.getWebEnabled ());
        web.addItemListener (new PublishDialog$3 (this));
        outputPath = new JTextField (settings.getOutputPath (), 28);
        browse = new JButton ("Browse...");
        browse.addActionListener (new PublishDialog$4 (this));
        overwrite = new JCheckBox ("Overwrite existing files", settings.getOverwrite ());
        overwrite.addItemListener (new PublishDialog$5 (this));
        openAfterPublish = new JCheckBox ("Open after publish", settings.getOpenAfterPublish ());
        openAfterPublish.addItemListener (new PublishDialog$6 (this));
        confirmClose = new JCheckBox ("Confirm close", settings.getConfirmClose ());
        confirmClose.addItemListener (new PublishDialog$7 (this));
        sizeMode = new JCheckBox ("Custom size",
                settings.getMode () == PublishSettings.SIZE_CUSTOM);
        sizeMode.addItemListener (new PublishDialog$8 (this));
        width = new JFormattedTextField (
                new DefaultFormatterFactory (new PublishDialog$9 (this)),
                new Integer (settings.getImageSize ().width));
        height = new JFormattedTextField (
                new DefaultFormatterFactory (new PublishDialog$10 (this)),
                new Integer (settings.getImageSize ().height));
        width.setColumns (5);
        height.setColumns (5);
        quality = new JSlider (0, 100, settings.getJpegQuality ().intValue ());
        quality.setMajorTickSpacing (25);
        quality.setPaintTicks (true);
        quality.setPaintLabels (true);
        quality.addChangeListener (new PublishDialog$11 (this));
        publish = new JButton ("Publish");
        publish.addActionListener (new PublishDialog$12 (this));
        cancel = new JButton ("Cancel");
        cancel.addActionListener (new PublishDialog$13 (this));
        help = new JButton ("Help");
        help.addActionListener (new PublishDialog$14 (this));
        updateSizeFields ();

        JPanel p = new JPanel (new GridBagLayout ());
        place (p, new JLabel ("Publish to:"), 0, row (local, ftp, web));
        JPanel path = new JPanel (new BorderLayout (5, 0));
        path.add (outputPath, BorderLayout.CENTER);
        path.add (browse, BorderLayout.EAST);
        place (p, new JLabel ("Output path:"), 1, path);
        place (p, new JLabel (), 2, overwrite);
        place (p, new JLabel (), 3, openAfterPublish);
        place (p, new JLabel (), 4, confirmClose);
        place (p, new JLabel ("Frame size:"), 5, row (sizeMode, width, new JLabel ("x"), height));
        place (p, new JLabel ("JPEG quality:"), 6, quality);
        place (p, new JLabel (), 7, row (publish, cancel, help));
        setContentPane (p);
        getRootPane ().setDefaultButton (publish);
    }

    private static JPanel row(JComponent a, JComponent b, JComponent c) {
        JPanel row = new JPanel (new FlowLayout (FlowLayout.LEFT, 5, 0));
        row.add (a);
        row.add (b);
        row.add (c);
        return row;
    }

    private static JPanel row(JComponent a, JComponent b, JComponent c, JComponent d) {
        JPanel row = row (a, b, c);
        row.add (d);
        return row;
    }

    private static void place(JPanel p, JComponent label, int y, JComponent c) {
        GridBagConstraints g = new GridBagConstraints ();
        g.gridy = y;
        g.anchor = GridBagConstraints.WEST;
        g.insets = new Insets (3, 5, 3, 5);
        p.add (label, g);
        g.fill = GridBagConstraints.HORIZONTAL;
        g.weightx = 1;
        p.add (c, g);
    }

    private void updateSizeFields() {
        boolean custom = sizeMode.isSelected ();
        width.setEnabled (custom);
        height.setEnabled (custom);
    }

    /** 0 after Publish, 2 after Cancel or close. */
    public int getResult() {
        return this.result;
    }

    static PublishSettings getSettings(PublishDialog d) {
        return d.settings;
    }

    static void localItemStateChanged(PublishDialog d, ItemEvent e) {
        d.settings.setLocalEnabled (d.local.isSelected ());
    }

    static void ftpItemStateChanged(PublishDialog d, ItemEvent e) {
        d.settings.setFtpEnabled (d.ftp.isSelected ());
    }

    static void webItemStateChanged(PublishDialog d, ItemEvent e) {
        d.settings.setWebEnabled (d.web.isSelected ());
    }

    static void browseActionPerformed(PublishDialog d, ActionEvent e) {
        JFileChooser chooser = new JFileChooser (d.outputPath.getText ());
        chooser.setFileSelectionMode (JFileChooser.DIRECTORIES_ONLY);
        if (chooser.showDialog (d, "Select") == JFileChooser.APPROVE_OPTION) {
            File dir = chooser.getSelectedFile ();
            d.outputPath.setText (dir.getPath ());
            d.settings.setOutputPath (dir.getPath ());
            d.settings.setOutputFile (dir);
        }
    }

    static void overwriteItemStateChanged(PublishDialog d, ItemEvent e) {
        d.settings.setOverwrite (d.overwrite.isSelected ());
    }

    static void openAfterPublishItemStateChanged(PublishDialog d, ItemEvent e) {
        d.settings.setOpenAfterPublish (d.openAfterPublish.isSelected ());
    }

    static void confirmCloseItemStateChanged(PublishDialog d, ItemEvent e) {
        d.settings.setConfirmClose (d.confirmClose.isSelected ());
    }

    static void sizeModeItemStateChanged(PublishDialog d, ItemEvent e) {
        d.settings.setMode (d.sizeMode.isSelected () ? PublishSettings.SIZE_CUSTOM
                : PublishSettings.SIZE_ORIGINAL);
        d.updateSizeFields ();
    }

    static void qualityStateChanged(PublishDialog d, ChangeEvent e) {
        d.settings.setJpegQuality (new Integer (d.quality.getValue ()));
    }

    static void publishActionPerformed(PublishDialog d, ActionEvent e) {
        String path = d.outputPath.getText ().trim ();
        String error = null;
        if (!d.local.isSelected () && !d.ftp.isSelected () && !d.web.isSelected ()) {
            error = "Choose at least one destination to publish to.";
        } else if (path.length () == 0) {
            error = "Enter the output path: a folder, or an ftp:// or http:// address.";
        }
        if (error != null) {
            JOptionPane.showMessageDialog (d, error, "Publish", JOptionPane.ERROR_MESSAGE);
            return;
        }
        d.settings.setOutputPath (path);
        if (d.sizeMode.isSelected ()) {
            d.settings.setImageSize (new Dimension (((Integer) d.width.getValue ()).intValue (),
                    ((Integer) d.height.getValue ()).intValue ()));
        }
        d.result = PUBLISH_OPTION;
        d.dispose ();
    }

    static void cancelActionPerformed(PublishDialog d, ActionEvent e) {
        d.cancel ();
    }

    static void helpActionPerformed(PublishDialog d, ActionEvent e) {
        JOptionPane.showMessageDialog (d,
                "Publish writes the object view (the strip image, its page and the viewer)\n"
                + "to each chosen destination. The output path is a local folder for Local,\n"
                + "an address such as ftp://user:password@host/folder for FTP, and an address\n"
                + "such as http://host/folder (the server takes HTTP PUT) for Web.",
                "Publish", JOptionPane.INFORMATION_MESSAGE);
    }

    private void cancel() {
        copy (this.saved, this.settings);
        this.result = CANCEL_OPTION;
        dispose ();
    }

    @Override
    protected void processWindowEvent(WindowEvent e) {
        super.processWindowEvent (e);
        if (e.getID () == WindowEvent.WINDOW_CLOSING) {
            cancel ();
        }
    }

    private static void copy(PublishSettings from, PublishSettings to) {
        to.setLocalEnabled (from.getLocalEnabled ());
        to.setFtpEnabled (from.getFtpEnabled ());
        to.setWebEnabled (from.getWebEnabled ());
        to.setOutputPath (from.getOutputPath ());
        to.setOutputFile (from.getOutputFile ());
        to.setOverwrite (from.getOverwrite ());
        to.setOpenAfterPublish (from.getOpenAfterPublish ());
        to.setConfirmClose (from.getConfirmClose ());
        // in original mode setImageSize takes the viewer's size, so the size is set in custom mode
        to.setMode (PublishSettings.SIZE_CUSTOM);
        to.setImageSize (from.getImageSize ());
        to.setMode (from.getMode ());
        to.setJpegQuality (from.getJpegQuality ());
    }

    public static void main(String[] args) {
        java.awt.EventQueue.invokeLater (new PublishDialog$15 ());
    }
}
