package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class OkButtonListener implements ActionListener {
    final ConfirmDialog target;
    OkButtonListener(ConfirmDialog v) { target = v; }
    public void actionPerformed(ActionEvent v) { target.onOk(v); }
}
