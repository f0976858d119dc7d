package app.ui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ResetActionListener implements ActionListener {
    final MainDialog target;
    ResetActionListener(MainDialog v) { target = v; }
    public void actionPerformed(ActionEvent v) { target.onApply(v); }
}
