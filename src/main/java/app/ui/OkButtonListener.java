package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener {
    final KeyCaptureDialog target;
    OkButtonListener(KeyCaptureDialog v) { target = v; }
    public void actionPerformed(ActionEvent v) { target.onOk(v); }
}
