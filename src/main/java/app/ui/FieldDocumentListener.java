package app.ui;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

class FieldDocumentListener implements DocumentListener {
    final RangePanel target;
    final JTextField field;
    FieldDocumentListener(RangePanel v, JTextField f) { target = v; field = f; }
    public void insertUpdate(DocumentEvent v) { target.onDocumentChanged(v, field); }
    public void removeUpdate(DocumentEvent v) { target.onDocumentChanged(v, field); }
    public void changedUpdate(DocumentEvent v) { target.onDocumentChanged(v, field); }
}
