package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class CancelActionListener implements ActionListener {
    final MainDialog target;
    CancelActionListener(MainDialog v) { target = v; }
    public void actionPerformed(ActionEvent v) { target.onCancel(v); }
}
