package app.ui;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.event.ActionEvent;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The general tab: the document's description, and its thumbnail, data and
 * preview images, each picked through a file chooser.
 */
@SuppressWarnings("serial")
class GeneralTab extends JPanel {
    static final String THUMBNAIL = "thumbnail", DATA = "data", PREVIEW = "preview";
    final PageDocument doc;
    JTextField descriptionField = new JTextField(30);
    JTextField thumbnailField = new JTextField(30);
    JTextField dataField = new JTextField(30);
    JTextField previewField = new JTextField(30);
    JLabel thumbnailLabel = new JLabel();
    JPanel rows = new JPanel();

    GeneralTab(PageDocument doc) {
        super(new BorderLayout());
        this.doc = doc;
        rows.setLayout(new BoxLayout(rows, BoxLayout.Y_AXIS));
        add(rows, BorderLayout.NORTH);
        descriptionField.addActionListener(new DescriptionListener(this));
        addRow(descriptionField, null);
        addRow(thumbnailField, THUMBNAIL);
        addRow(dataField, DATA);
        addRow(previewField, PREVIEW);
        add(thumbnailLabel, BorderLayout.CENTER);
        reload();
    }

    private void addRow(JTextField field, String command) {
        JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
        row.add(field);
        if (command != null) {
            field.setEditable(false);
            JButton button = new JButton("...");
            button.setActionCommand(command);
            button.addActionListener(new ChooseImageListener(this));
            row.add(button);
        }
        rows.add(row);
    }

    void reload() {
        descriptionField.setText(doc.getDescription());
        thumbnailField.setText(doc.thumbnailPath);
        dataField.setText(doc.dataPath);
        previewField.setText(doc.previewPath);
        Image image = doc.getThumbnail();
        ImageIcon icon = image == null ? null : new ImageIcon(image);
        thumbnailLabel.setIcon(icon != null && icon.getIconWidth() > 0 ? icon : null);
    }

    /** A chooser button: picks the image and shows it. */
    void onChooseImage(ActionEvent e) {
        String command = e.getActionCommand();
        boolean chosen;
        if (THUMBNAIL.equals(command))
            chosen = doc.chooseThumbnail();
        else if (DATA.equals(command))
            chosen = doc.chooseData();
        else
            chosen = doc.choosePreview();
        if (chosen) {
            doc.clearImages();
            reload();
        }
    }

    /** Enter in the description field keeps it. */
    void onDescriptionEntered(ActionEvent e) {
        doc.setDescription(descriptionField.getText());
    }
}
