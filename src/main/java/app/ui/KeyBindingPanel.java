package app.ui;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.DefaultListModel;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * The key bindings tab: the list of the document's bindings, the key of the
 * selected one, and a button that captures a new key through {@link KeyCaptureDialog}.
 */
@SuppressWarnings("serial")
class KeyBindingPanel extends JPanel implements ListSelectionListener, ActionListener {
    KeyBindingListModel model;
    JList list = new JList();
    KeyCaptureField keyField = new KeyCaptureField();
    JButton captureButton = new JButton("...");

    KeyBindingPanel(PageDocument doc) {
        super(new BorderLayout());
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setFixedCellHeight(18);
        list.addListSelectionListener(this);
        keyField.setColumns(12);
        captureButton.addActionListener(this);
        JPanel south = new JPanel();
        south.add(keyField);
        south.add(captureButton);
        add(new JScrollPane(list), BorderLayout.CENTER);
        add(south, BorderLayout.SOUTH);
        setDocument(doc);
    }

    void setDocument(PageDocument doc) {
        try {
            model = new KeyBindingListModel(doc, doc.getCache());
            list.setModel(model);
        } catch (Exception e) {
            e.printStackTrace();
            model = null;
            list.setModel(new DefaultListModel());
        }
    }

    public void valueChanged(ListSelectionEvent e) {
        int i = list.getSelectedIndex();
        if (i >= 0)
            keyField.setKeyCode(model.getValue(i));
    }

    public void actionPerformed(ActionEvent e) {
        int i = list.getSelectedIndex();
        if (i < 0)
            return;
        if (KeyCaptureDialog.confirm(JOptionPane.getFrameForComponent(this), (String) model.getElementAt(i))) {
            int code = KeyCaptureDialog.getLastKey();
            model.setValueAt(Integer.valueOf(code), i);
            keyField.setKeyCode(code);
            list.repaint();
        }
    }
}
