package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelButtonListener implements ActionListener {
    final KeyCaptureDialog target;
    CancelButtonListener(KeyCaptureDialog v) { target = v; }
    public void actionPerformed(ActionEvent v) { target.onCancel(v); }
}
